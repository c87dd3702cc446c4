/*
 * Defines a binder interface for a listener that reports a count, takes timestamped events and
 * head-tracking state changes, and is started and stopped remotely. The nested proxy turns each
 * call into a transaction on a remote IBinder, writing the interface token and arguments into a
 * Parcel. The stub's onTransact reads them back in the same order and dispatches to the abstract
 * methods a subclass implements. getCount and getHeadTrackingState wait for a reply, while
 * notifyEvent, start, stop and onHeadTrackingStateChanged are one-way, so proxy and stub must
 * agree on every transaction code and argument order.
 */
package com.google.vr.vrcore.common.api;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface DaydreamListener extends IInterface {

  int getCount() throws RemoteException;

  void notifyEvent(int event, long timestamp) throws RemoteException;

  void onHeadTrackingStateChanged(HeadTrackingState headTrackingState) throws RemoteException;

  HeadTrackingState getHeadTrackingState() throws RemoteException;

  void start() throws RemoteException;

  void stop() throws RemoteException;

  abstract class DaydreamListenerStub extends Binder implements DaydreamListener {

    /**
     * Client side used when the listener lives in another process; it holds only the remote binder
     * and keeps no other state, so every call costs one transaction.
     */
    static final class DaydreamListenerProxy implements DaydreamListener {

      private IBinder binder;

      DaydreamListenerProxy(IBinder binder) {
        this.binder = binder;
      }

      @Override
      public final int getCount() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("com.google.vr.vrcore.common.api.IDaydreamListener");
          // Code FIRST_CALL_TRANSACTION maps to getCount in onTransact; flag 0 makes the call
          // block until the reply arrives.
          binder.transact(IBinder.FIRST_CALL_TRANSACTION, data, reply, 0);
          // Rethrows any exception the remote side recorded; it must come before readInt because
          // the stub writes the no-exception header ahead of the count.
          reply.readException();
          int count = reply.readInt();
          return count;
        } finally {
          // Both parcels come from a shared pool, so they are recycled in finally even when
          // transact or readException throws.
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public final void notifyEvent(int event, long timestamp) throws RemoteException {
        Parcel data = Parcel.obtain();
        try {
          data.writeInterfaceToken("com.google.vr.vrcore.common.api.IDaydreamListener");
          data.writeInt(event);
          data.writeLong(timestamp);
          // One-way: no reply parcel is passed and the call returns without waiting, so exceptions
          // thrown by the remote implementation are not reported back, though a failed transport
          // still throws RemoteException.
          binder.transact(IBinder.FIRST_CALL_TRANSACTION + 2,
              data, null, IBinder.FLAG_ONEWAY);
        } finally {
          data.recycle();
        }
      }

      @Override
      public final void onHeadTrackingStateChanged(HeadTrackingState headTrackingState)
          throws RemoteException {
        Parcel data = Parcel.obtain();
        try {
          data.writeInterfaceToken("com.google.vr.vrcore.common.api.IDaydreamListener");
          // A leading int marks presence: 1 followed by the state, or 0 alone for null, which the
          // stub's matching case mirrors when rebuilding the argument.
          if (headTrackingState != null) {
            data.writeInt(1);
            headTrackingState.writeToParcel(data, 0);
          } else {
            data.writeInt(0);
          }
          binder.transact(IBinder.FIRST_CALL_TRANSACTION + 5,
              data, null, IBinder.FLAG_ONEWAY);
        } finally {
          data.recycle();
        }
      }

      @Override
      public final IBinder asBinder() {
        return binder;
      }

      @Override
      public final HeadTrackingState getHeadTrackingState() throws RemoteException {
        HeadTrackingState state = null;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("com.google.vr.vrcore.common.api.IDaydreamListener");
          binder.transact(IBinder.FIRST_CALL_TRANSACTION + 1,
              data, reply, 0);
          reply.readException();
          // Zero means the remote returned null, so null is returned here without reading a state.
          if (reply.readInt()!= 0) {
            state = HeadTrackingState.CREATOR.createFromParcel(reply);
          }
          return state;
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public final void start() throws RemoteException {
        Parcel data = Parcel.obtain();
        try {
          data.writeInterfaceToken("com.google.vr.vrcore.common.api.IDaydreamListener");
          binder.transact(IBinder.FIRST_CALL_TRANSACTION + 3,
              data, null, IBinder.FLAG_ONEWAY);
        } finally {
          data.recycle();
        }
      }

      @Override
      public final void stop() throws RemoteException {
        Parcel data = Parcel.obtain();
        try {
          data.writeInterfaceToken("com.google.vr.vrcore.common.api.IDaydreamListener");
          binder.transact(IBinder.FIRST_CALL_TRANSACTION + 4,
              data, null, IBinder.FLAG_ONEWAY);
        } finally {
          data.recycle();
        }
      }
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
            throws RemoteException {
      boolean handled = true;
      switch (code) {
        case INTERFACE_TRANSACTION:
          reply.writeString("com.google.vr.vrcore.common.api.IDaydreamListener");
          handled = true;
          break;
        case FIRST_CALL_TRANSACTION:
          // enforceInterface checks the token written by the proxy and throws SecurityException on
          // a mismatch before any argument is read.
          data.enforceInterface("com.google.vr.vrcore.common.api.IDaydreamListener");
          int count = getCount();
          reply.writeNoException();
          reply.writeInt(count);
          handled = true;
          break;
        case FIRST_CALL_TRANSACTION + 1:
          data.enforceInterface("com.google.vr.vrcore.common.api.IDaydreamListener");
          HeadTrackingState headTrackingState = getHeadTrackingState();
          reply.writeNoException();
          if (headTrackingState != null) {
            reply.writeInt(1);
            // Flag 1 is PARCELABLE_WRITE_RETURN_VALUE, marking the state as a return value.
            headTrackingState.writeToParcel(reply, 1);
          } else {
            reply.writeInt(0);
          }
          handled = true;
          break;
        case FIRST_CALL_TRANSACTION + 2:
          data.enforceInterface("com.google.vr.vrcore.common.api.IDaydreamListener");
          // Arguments are read in the order the proxy wrote them, int then long; no reply is
          // written because the call is one-way.
          notifyEvent(data.readInt(), data.readLong());
          handled = true;
          break;
        case FIRST_CALL_TRANSACTION + 3:
          data.enforceInterface("com.google.vr.vrcore.common.api.IDaydreamListener");
          start();
          handled = true;
          break;
        case FIRST_CALL_TRANSACTION + 4:
          data.enforceInterface("com.google.vr.vrcore.common.api.IDaydreamListener");
          stop();
          handled = true;
          break;
        case FIRST_CALL_TRANSACTION + 5:
          data.enforceInterface("com.google.vr.vrcore.common.api.IDaydreamListener");
          HeadTrackingState htState = null;
          if (data.readInt() != 0) {
            htState = HeadTrackingState.CREATOR.createFromParcel(data);
          }
          onHeadTrackingStateChanged(htState);
          handled = true;
          break;
        default:
          // Codes outside this set go to Binder's default handling, which returns false for codes
          // it does not know.
          return super.onTransact(code, data, reply, flags);
      }
      return handled;
    }
  }
}

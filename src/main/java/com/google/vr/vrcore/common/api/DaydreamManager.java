/*
 * Defines a binder interface for a manager that takes listener and callback registrations,
 * launches, checks, removes and cancels PendingIntents, reports whether it or a component is
 * active, accepts raw bytes, fills a head-tracking state for a component, and can be released or
 * shut down. asInterface turns a received IBinder into either a local implementation or a proxy.
 * The proxy serializes each call into a Parcel under the manager's interface token with a fixed
 * transaction code, and the stub's onTransact decodes the same layout and dispatches to the
 * abstract methods. Nullable parcelable arguments travel as a 0/1 marker followed by the object
 * when present.
 */
package com.google.vr.vrcore.common.api;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface DaydreamManager extends IInterface {

  boolean addListener(ComponentName componentName, DaydreamListener daydreamListener) throws RemoteException;

  boolean launchIntent(PendingIntent pendingIntent, ComponentName componentName) throws RemoteException;

  boolean hasIntent(PendingIntent pendingIntent) throws RemoteException;

  boolean removeIntent(PendingIntent pendingIntent) throws RemoteException;

  void cancelIntent(PendingIntent pendingIntent) throws RemoteException;

  boolean isActive() throws RemoteException;

  boolean isComponentActive(ComponentName componentName) throws RemoteException;

  boolean registerCallback(DaydreamCallback daydreamCallback) throws RemoteException;

  void sendBytes(byte[] bytes) throws RemoteException;

  int queryComponentState(ComponentName componentName, HeadTrackingState headTrackingState)
      throws RemoteException;

  void release() throws RemoteException;

  void shutdown() throws RemoteException;

  abstract class DaydreamManagerStub extends Binder implements DaydreamManager {

    /**
     * A null binder gives null. If the binder returns a local object for this descriptor that
     * implements DaydreamManager, it is used directly with no parceling; any other binder, such as
     * one from another process, is wrapped in a new proxy on each call.
     */
    public static DaydreamManager asInterface(IBinder iBinder) {
      if (iBinder == null) {
        return null;
      } else {
        IInterface iInterface = iBinder.queryLocalInterface(
            "com.google.vr.vrcore.common.api.IDaydreamManager");
        if (iInterface != null && iInterface instanceof DaydreamManager) {
          return (DaydreamManager) iInterface;
        } else {
          return new DaydreamManagerProxy(iBinder);
        }
      }
    }

    /**
     * Holds only the remote binder; each method obtains fresh parcels, writes the token first, and
     * recycles the parcels in finally so a thrown RemoteException does not leak them.
     */
    static final class DaydreamManagerProxy implements DaydreamManager {

      private IBinder binder;

      DaydreamManagerProxy(IBinder binder) {
        this.binder = binder;
      }

      @Override
      public final boolean addListener(ComponentName componentName,
                                       DaydreamListener daydreamListener)
          throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        boolean result = false;
        try {
          data.writeInterfaceToken("com.google.vr.vrcore.common.api.IDaydreamManager");
          // For example a null componentName writes only 0, so the stub reads 0 and passes null to
          // addListener without reading a ComponentName.
          if (componentName != null) {
            data.writeInt(1);
            componentName.writeToParcel(data, 0);
          } else {
            data.writeInt(0);
          }
          // The listener travels as its binder; a null listener writes a null binder, which the
          // stub turns back into a null listener.
          data.writeStrongBinder(
              daydreamListener != null ? daydreamListener.asBinder() : null);
          binder.transact(IBinder.FIRST_CALL_TRANSACTION, data, reply, 0);
          reply.readException();
          // The stub writes 1 for true and 0 for false after the no-exception header, so any
          // nonzero int reads as true.
          result = reply.readInt() != 0;
        } finally {
          reply.recycle();
          data.recycle();
        }
        return result;
      }

      @Override
      public final boolean launchIntent(PendingIntent pendingIntent,
                                        ComponentName component) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        boolean result = false;
        try {
          data.writeInterfaceToken("com.google.vr.vrcore.common.api.IDaydreamManager");
          // The PendingIntent is written before the component; the stub reads them in that order,
          // each with its own presence marker.
          if (pendingIntent != null) {
            data.writeInt(1);
            pendingIntent.writeToParcel(data, 0);
          } else {
            data.writeInt(0);
          }
          if (component != null) {
            data.writeInt(1);
            component.writeToParcel(data, 0);
          } else {
            data.writeInt(0);
          }
          // Code FIRST_CALL_TRANSACTION + 6 is handled by the launchIntent case in onTransact;
          // codes are not assigned in the order the methods are declared.
          binder.transact(IBinder.FIRST_CALL_TRANSACTION + 6, data, reply, 0);
          reply.readException();
          result = reply.readInt() != 0 ? true : false;
        } finally {
          reply.recycle();
          data.recycle();
        }
        return result;
      }

      @Override
      public final boolean hasIntent(PendingIntent pendingIntent) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        boolean result = false;
        try {
          data.writeInterfaceToken("com.google.vr.vrcore.common.api.IDaydreamManager");
          if (pendingIntent != null) {
            data.writeInt(1);
            pendingIntent.writeToParcel(data, 0);
          } else {
            data.writeInt(0);
          }
          binder.transact(IBinder.FIRST_CALL_TRANSACTION + 3, data, reply, 0);
          reply.readException();
          result = reply.readInt() != 0 ? true : false;
        } finally {
          reply.recycle();
          data.recycle();
        }
        return result;
      }

      @Override
      public final void cancelIntent(PendingIntent pendingIntent) throws RemoteException {
        Parcel data = Parcel.obtain();
        try {
          data.writeInterfaceToken("com.google.vr.vrcore.common.api.IDaydreamManager");
          if (pendingIntent != null) {
            data.writeInt(1);
            pendingIntent.writeToParcel(data, 0);
          } else {
            data.writeInt(0);
          }
          // One-way call: no reply is read, so cancelIntent returns before the remote side has run
          // and cannot see its exceptions.
          binder.transact(IBinder.FIRST_CALL_TRANSACTION + 4, data, null, IBinder.FLAG_ONEWAY);
        } finally {
          data.recycle();
        }
      }

      @Override
      public final boolean isActive() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        boolean result = false;
        try {
          data.writeInterfaceToken("com.google.vr.vrcore.common.api.IDaydreamManager");
          binder.transact(IBinder.FIRST_CALL_TRANSACTION + 7, data, reply, 0);
          reply.readException();
          result = reply.readInt() != 0 ? true : false;
        } finally {
          reply.recycle();
          data.recycle();
        }
        return result;
      }

      @Override
      public final boolean isComponentActive(ComponentName component) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        boolean result = false;
        try {
          data.writeInterfaceToken("com.google.vr.vrcore.common.api.IDaydreamManager");
          if (component != null) {
            data.writeInt(1);
            component.writeToParcel(data, 0);
          } else {
            data.writeInt(0);
          }
          // isComponentActive uses code +1 and isActive uses +7; a mismatch with onTransact would
          // dispatch to the wrong method.
          binder.transact(IBinder.FIRST_CALL_TRANSACTION + 1, data, reply, 0);
          reply.readException();
          result = reply.readInt() != 0 ? true : false;
        } finally {
          reply.recycle();
          data.recycle();
        }
        return result;
      }

      @Override
      public final boolean registerCallback(DaydreamCallback callback) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        boolean result = false;
        try {
          data.writeInterfaceToken("com.google.vr.vrcore.common.api.IDaydreamManager");
          // Only the callback's binder is sent; the stub rebuilds a DaydreamCallback from it with
          // the callback stub's asInterface.
          data.writeStrongBinder(callback != null ? callback.asBinder() : null);
          binder.transact(IBinder.FIRST_CALL_TRANSACTION + 8, data, reply, 0);
          reply.readException();
          result = reply.readInt() != 0;
        } finally {
          reply.recycle();
          data.recycle();
        }
        return result;
      }

      @Override
      public final void sendBytes(byte[] bytes) throws RemoteException {
        Parcel data = Parcel.obtain();
        try {
          data.writeInterfaceToken("com.google.vr.vrcore.common.api.IDaydreamManager");
          // writeByteArray records the length before the bytes and a null array as length -1,
          // which createByteArray in the stub reads back as null.
          data.writeByteArray(bytes);
          binder.transact(IBinder.FIRST_CALL_TRANSACTION + 10, data, null, IBinder.FLAG_ONEWAY);
        } finally {
          data.recycle();
        }
      }

      @Override
      public final int queryComponentState(ComponentName component,
                                           HeadTrackingState headTrackingState)
          throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("com.google.vr.vrcore.common.api.IDaydreamManager");
          if (component != null) {
            data.writeInt(1);
            component.writeToParcel(data, 0);
          } else {
            data.writeInt(0);
          }
          // Only the component is sent; the state argument is not written, since the remote fills
          // a fresh state and returns it in the reply.
          binder.transact(IBinder.FIRST_CALL_TRANSACTION + 2, data, reply, 0);
          reply.readException();
          // The reply holds the int result first, then a presence marker and the state, so the
          // reads must follow that order.
          int result = reply.readInt();
          // The state is an out parameter filled from the reply.
          if (reply.readInt() != 0) {
            // The stub always writes marker 1 and a state, so the caller must pass a non-null
            // headTrackingState, which is then filled in place through readFromParcel.
            headTrackingState.readFromParcel(reply);
          }
          return result;
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public final void release() throws RemoteException {
        Parcel data = Parcel.obtain();
        try {
          data.writeInterfaceToken("com.google.vr.vrcore.common.api.IDaydreamManager");
          // release (+5) and shutdown (+11) are both one-way and carry only the token.
          binder.transact(IBinder.FIRST_CALL_TRANSACTION + 5, data, null, IBinder.FLAG_ONEWAY);
        } finally {
          data.recycle();
        }
      }

      @Override
      public final void shutdown() throws RemoteException {
        Parcel data = Parcel.obtain();
        try {
          data.writeInterfaceToken("com.google.vr.vrcore.common.api.IDaydreamManager");
          binder.transact(IBinder.FIRST_CALL_TRANSACTION + 11, data, null, IBinder.FLAG_ONEWAY);
        } finally {
          data.recycle();
        }
      }

      @Override
      public final boolean removeIntent(PendingIntent pendingIntent) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        boolean result = false;
        try {
          data.writeInterfaceToken("com.google.vr.vrcore.common.api.IDaydreamManager");
          if (pendingIntent != null) {
            data.writeInt(1);
            pendingIntent.writeToParcel(data, 0);
          } else {
            data.writeInt(0);
          }
          binder.transact(IBinder.FIRST_CALL_TRANSACTION + 9, data, reply, 0);
          reply.readException();
          result = reply.readInt() != 0;
        } finally {
          reply.recycle();
          data.recycle();
        }
        return result;
      }

      @Override
      public final IBinder asBinder() {
        return binder;
      }
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
        throws RemoteException {
      // pendingIntent and componentName are shared across cases and reassigned in each case that
      // uses them, so a value decoded for one call is never reused.
      PendingIntent pendingIntent = null;
      ComponentName componentName;
      boolean handled = true;
      switch (code) {
        case INTERFACE_TRANSACTION:
          reply.writeString("com.google.vr.vrcore.common.api.IDaydreamManager");
          handled = true;
          break;
        case FIRST_CALL_TRANSACTION: {
          data.enforceInterface("com.google.vr.vrcore.common.api.IDaydreamManager");
          componentName =
              data.readInt() != 0 ? ComponentName.CREATOR.createFromParcel(data)
                  : null;
          // When the binder resolves to a local DaydreamListener in this process that object is
          // called directly; otherwise a listener proxy forwards calls back across the binder.
          IBinder binder = data.readStrongBinder();
          DaydreamListener daydreamListener = null;
          if (binder != null) {
            IInterface iface = binder
                .queryLocalInterface("com.google.vr.vrcore.common.api.IDaydreamListener");
            if (iface != null && iface instanceof DaydreamListener) {
              daydreamListener = (DaydreamListener) iface;
            } else {
              daydreamListener = new DaydreamListener.DaydreamListenerStub.DaydreamListenerProxy(
                  binder);
            }
          }
          boolean result = addListener(componentName, daydreamListener);
          reply.writeNoException();
          // The result goes out as 1 or 0 after writeNoException, so the proxy's readException
          // sees the header before the value.
          reply.writeInt(result ? 1 : 0);
          handled = true;
          break;
        }
        case FIRST_CALL_TRANSACTION + 2: {
          data.enforceInterface("com.google.vr.vrcore.common.api.IDaydreamManager");
          ComponentName component =
              data.readInt() != 0 ? ComponentName.CREATOR.createFromParcel(data)
                  : null;
          // A fresh state is created for the implementation to fill; it is sent back even if
          // queryComponentState leaves it unchanged.
          HeadTrackingState headTrackingState = new HeadTrackingState();
          int result = queryComponentState(component, headTrackingState);
          reply.writeNoException();
          reply.writeInt(result);
          // The marker is always 1 because the state is never null here, matching the proxy's read
          // of marker then state.
          reply.writeInt(1);
          // Flag 1 is PARCELABLE_WRITE_RETURN_VALUE.
          headTrackingState.writeToParcel(reply, 1);
          handled = true;
          break;
        }
        case FIRST_CALL_TRANSACTION + 1: {
          data.enforceInterface("com.google.vr.vrcore.common.api.IDaydreamManager");
          componentName =
              data.readInt() != 0 ? ComponentName.CREATOR.createFromParcel(data)
                  : null;
          boolean result = isComponentActive(componentName);
          reply.writeNoException();
          reply.writeInt(result ? 1 : 0);
          handled = true;
          break;
        }
        case FIRST_CALL_TRANSACTION + 3: {
          data.enforceInterface("com.google.vr.vrcore.common.api.IDaydreamManager");
          pendingIntent = null;
          if (data.readInt() != 0) {
            pendingIntent = PendingIntent.CREATOR.createFromParcel(data);
          }
          boolean result = hasIntent(pendingIntent);
          reply.writeNoException();
          reply.writeInt(result ? 1 : 0);
          handled = true;
          break;
        }
        case FIRST_CALL_TRANSACTION + 4: {
          data.enforceInterface("com.google.vr.vrcore.common.api.IDaydreamManager");
          pendingIntent = null;
          if (data.readInt() != 0) {
            pendingIntent = PendingIntent.CREATOR.createFromParcel(data);
          }
          // No reply is written for cancelIntent, release, sendBytes and shutdown, since their
          // proxies send them one-way with no reply parcel.
          cancelIntent(pendingIntent);
          handled = true;
          break;
        }
        case FIRST_CALL_TRANSACTION + 5:
          data.enforceInterface("com.google.vr.vrcore.common.api.IDaydreamManager");
          release();
          handled = true;
          break;
        case FIRST_CALL_TRANSACTION + 6: {
          data.enforceInterface("com.google.vr.vrcore.common.api.IDaydreamManager");
          pendingIntent = null;
          if (data.readInt() != 0) {
            pendingIntent = PendingIntent.CREATOR.createFromParcel(data);
          }
          componentName = null;
          if (data.readInt() != 0) {
            componentName = ComponentName.CREATOR.createFromParcel(data);
          }
          boolean result = launchIntent(pendingIntent, componentName);
          reply.writeNoException();
          reply.writeInt(result ? 1 : 0);
          handled = true;
          break;
        }
        case FIRST_CALL_TRANSACTION + 7: {
          data.enforceInterface("com.google.vr.vrcore.common.api.IDaydreamManager");
          boolean active = isActive();
          reply.writeNoException();
          reply.writeInt(active ? 1 : 0);
          handled = true;
          break;
        }
        case FIRST_CALL_TRANSACTION + 8: {
          data.enforceInterface("com.google.vr.vrcore.common.api.IDaydreamManager");
          DaydreamCallback callback =
              DaydreamCallback.DaydreamCallbackStub.asInterface(data.readStrongBinder());
          boolean result = registerCallback(callback);
          reply.writeNoException();
          reply.writeInt(result ? 1 : 0);
          handled = true;
          break;
        }
        case FIRST_CALL_TRANSACTION + 9: {
          data.enforceInterface("com.google.vr.vrcore.common.api.IDaydreamManager");
          pendingIntent = null;
          if (data.readInt() != 0) {
            pendingIntent = PendingIntent.CREATOR.createFromParcel(data);
          }
          boolean result = removeIntent(pendingIntent);
          reply.writeNoException();
          reply.writeInt(result ? 1 : 0);
          handled = true;
          break;
        }
        case FIRST_CALL_TRANSACTION + 10:
          data.enforceInterface("com.google.vr.vrcore.common.api.IDaydreamManager");
          // createByteArray returns null when the proxy sent a null array.
          sendBytes(data.createByteArray());
          handled = true;
          break;
        case FIRST_CALL_TRANSACTION + 11:
          data.enforceInterface("com.google.vr.vrcore.common.api.IDaydreamManager");
          shutdown();
          handled = true;
          break;
        default:
          // Unlisted codes fall through to Binder's default handling, which returns false for
          // codes it does not know.
          return super.onTransact(code, data, reply, flags);
      }
      return handled;
    }
  }
}

/*
 * Carries fence-trigger callbacks across a Binder boundary. asInterface gives callers either the
 * in-process implementation or a Proxy. The Proxy packs a FenceTriggerInfoImpl into a Parcel under
 * the interface token and sends transaction 1. On the receiving side, Stub.onTransact checks that
 * token, rebuilds the object and calls onFenceTriggered. Both sides must agree on the descriptor
 * string, the transaction code and the int presence flag written before the payload.
 */
package com.google.android.gms.contextmanager.fence.internal;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ContextFenceListener extends IInterface {
    void onFenceTriggered(FenceTriggerInfoImpl fenceTriggerInfoImpl) throws RemoteException;

    abstract class Stub extends Binder implements ContextFenceListener {
        /**
         * Returns null for a null binder. If the binder lives in this process and already
         * implements this interface, the local object is returned so calls skip parceling; any
         * other binder is wrapped in a Proxy.
         */
        public static ContextFenceListener asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface queryLocalInterface = binder.queryLocalInterface("com.google.android.gms.contextmanager.fence.internal.IContextFenceListener");
            return (queryLocalInterface == null || !(queryLocalInterface instanceof ContextFenceListener)) ? new Proxy(binder) : (ContextFenceListener) queryLocalInterface;
        }

        /**
         * Dispatches on the transaction code; the read order for code 1 must mirror what
         * Proxy.onFenceTriggered writes.
         */
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case 1:
                    data.enforceInterface("com.google.android.gms.contextmanager.fence.internal.IContextFenceListener");
                    // A nonzero flag means a FenceTriggerInfoImpl follows; zero delivers null to
                    // onFenceTriggered.
                    onFenceTriggered(data.readInt() != 0 ? FenceTriggerInfoImpl.CREATOR.createFromParcel(data) : null);
                    // Marks success in the reply, which the Proxy checks with readException.
                    reply.writeNoException();
                    return true;
                // Answers a descriptor query by writing the interface name, with no token check on
                // the incoming data.
                case 1598968902:
                    reply.writeString("com.google.android.gms.contextmanager.fence.internal.IContextFenceListener");
                    return true;
                default:
                    // Any other code falls through to Binder's default handling.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        static final class Proxy implements ContextFenceListener {
            private IBinder binder;

            Proxy(IBinder binder) {
                this.binder = binder;
            }

            @Override
            public final void onFenceTriggered(FenceTriggerInfoImpl fenceTriggerInfoImpl) throws RemoteException {
                // Both parcels come from the pool and are recycled in the finally block, even when
                // transact throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.google.android.gms.contextmanager.fence.internal.IContextFenceListener");
                    // The 1/0 flag lets null cross the boundary; onTransact reads it before
                    // deciding whether to unparcel.
                    if (fenceTriggerInfoImpl != null) {
                        data.writeInt(1);
                        fenceTriggerInfoImpl.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // Flags 0 make this a two-way call: the thread waits for the reply, and
                    // readException rethrows any exception the remote side recorded.
                    this.binder.transact(1, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public final IBinder asBinder() {
                return this.binder;
            }
        }
    }
}

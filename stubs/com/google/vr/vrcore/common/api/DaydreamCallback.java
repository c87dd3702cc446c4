// Stand-in for the Google VR SDK's DaydreamCallback Binder interface (com.google.vr:sdk-* is not served by
// any registry here), which DaydreamManager.registerCallback takes. Only asInterface is used: it gives the
// local callback for a binder of this process, else a proxy holding the remote binder.
package com.google.vr.vrcore.common.api;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface DaydreamCallback extends IInterface {

    abstract class DaydreamCallbackStub extends Binder implements DaydreamCallback {
        static final String DESCRIPTOR = "com.google.vr.vrcore.common.api.IDaydreamCallback";

        public DaydreamCallbackStub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        public static DaydreamCallback asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface iInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            if (iInterface instanceof DaydreamCallback) {
                return (DaydreamCallback) iInterface;
            }
            return new DaydreamCallbackProxy(iBinder);
        }

        static final class DaydreamCallbackProxy implements DaydreamCallback {
            private final IBinder binder;

            DaydreamCallbackProxy(IBinder binder) {
                this.binder = binder;
            }

            @Override
            public IBinder asBinder() {
                return binder;
            }
        }
    }
}

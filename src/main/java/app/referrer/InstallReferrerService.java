/*
 * Client side of a Binder interface for fetching install referrer data. Stub.Proxy wraps a remote
 * IBinder and turns getInstallReferrer into one transaction. It writes the interface token and the
 * request Bundle, sends them, and reads back an optional Bundle.
 */
package app.referrer;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface of the Play Store install referrer service.
 */
public interface InstallReferrerService extends IInterface {


    Bundle getInstallReferrer(Bundle bundle) throws RemoteException;


    abstract class Stub extends Binder implements InstallReferrerService {


        public static final int transactionCode = 0;


        public static class Proxy implements InstallReferrerService {


            /**
             * Receives the transactions, and asBinder returns it.
             */
            public IBinder remote;


            public Proxy(IBinder remote) {
                this.remote = remote;
            }


            /**
             * Requests the install referrer data from the remote service.
             */
            @Override
            public Bundle getInstallReferrer(Bundle bundle) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                Bundle read;

                try {
                    data.writeInterfaceToken("com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
                    // The 1 marks a present bundle, mirroring the flag read back below. The bundle
                    // must not be null, because its writeToParcel is called.
                    data.writeInt(1);
                    bundle.writeToParcel(data, 0);

                    remote.transact(1, data, reply, 0);

                    // Rethrows an exception that the remote side reported, before any result is
                    // read.
                    reply.readException();

                    // A zero flag means the service returned no Bundle, so null is returned.
                    if (reply.readInt() != 0) {
                        read = Bundle.CREATOR.createFromParcel(reply);
                    } else {
                        read = null;
                    }
                } finally {
                    // Both parcels are recycled even when the transaction throws.
                    reply.recycle();
                    data.recycle();
                }
                return read;
            }


            @Override
            public IBinder asBinder() {
                return this.remote;
            }

        }

    }

}

/*
 * Holds a version code plus a listener binder and a callback binder. Each binder is turned into
 * its typed form, y or yl, as the object is built. writeToParcel hands the object and the parcel
 * to f.a.
 */
package com.google.android.gms.fitness.request;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.internal.yl;

public class StopBleScanRequest extends AbstractSafeParcelable {
    public static final Parcelable.Creator<StopBleScanRequest> CREATOR;
    final yl c;
    final y b;
    final int a_4;

    static {
        CREATOR = new f();
    }

    /**
     * Package-private, so code outside this package cannot construct the request directly.
     */
    StopBleScanRequest(int versionCode, IBinder listener, IBinder callback) {
        this.a_4 = versionCode;
        this.b = y.a.a(listener);
        this.c = com.google.android.gms.internal.yl.a.a(callback);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        f.a(this, dest);
    }
}

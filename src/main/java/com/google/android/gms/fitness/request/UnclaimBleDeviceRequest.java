/*
 * Holds a device address string, a callback typed as yl and a version code. writeToParcel hands
 * the object and the parcel to h.a.
 */
package com.google.android.gms.fitness.request;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.internal.yl;

public class UnclaimBleDeviceRequest extends AbstractSafeParcelable {
    public static final Parcelable.Creator<UnclaimBleDeviceRequest> CREATOR;
    final yl c;
    final String b;
    final int a_4;

    static {
        CREATOR = new h();
    }

    UnclaimBleDeviceRequest(int versionCode, String deviceAddress, IBinder callback) {
        this.a_4 = versionCode;
        this.b = deviceAddress;
        this.c = com.google.android.gms.internal.yl.a.a(callback);
    }

    @Override
    public String toString() {
        // The address goes in through %s, so address dev1 gives UnclaimBleDeviceRequest{dev1} and
        // a null address gives UnclaimBleDeviceRequest{null}.
        return String.format("UnclaimBleDeviceRequest{%s}", new Object[]{this.b});
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        h.a(this, dest);
    }
}

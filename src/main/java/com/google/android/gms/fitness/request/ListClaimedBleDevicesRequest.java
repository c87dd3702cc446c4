/*
 * Holds a version code and a yn callback derived from a binder; with no toString, equals or
 * hashCode here, the inherited versions apply.
 */
package com.google.android.gms.fitness.request;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.internal.yn;

public class ListClaimedBleDevicesRequest extends AbstractSafeParcelable
{
    public static final Parcelable.Creator<ListClaimedBleDevicesRequest> CREATOR = new z();
    final yn callback;
    final int versionCode;

    ListClaimedBleDevicesRequest(int versionCode, IBinder callbackBinder)
    {
        this.versionCode = versionCode;
        callback = yn.a.a(callbackBinder);
    }

    public void writeToParcel(Parcel parcel, int flags)
    {
        // Writing goes to z.a, whose class also supplies CREATOR; flags is not forwarded.
        z.a(this, parcel);
    }

}

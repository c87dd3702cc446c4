/*
 * Holds a version code and a callback of type ym derived from a binder. x.a writes it and the
 * CREATOR instance of x reads it back.
 */
package com.google.android.gms.fitness.request;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.internal.ym;

public class GetSyncInfoRequest extends AbstractSafeParcelable
{
    public static final Parcelable.Creator<GetSyncInfoRequest> CREATOR = new x();
    final ym callback;
    final int versionCode;

    GetSyncInfoRequest(int versionCode, IBinder callbackBinder)
    {
        this.versionCode = versionCode;
        callback = ym.a.a(callbackBinder);
    }

    public String toString()
    {
        // Prints both fields, so version 1 gives "GetSyncInfoRequest {1, " followed by the
        // callback's own string, or "null" when the callback is null.
        return String.format("GetSyncInfoRequest {%d, %s}", new Object[] {
            Integer.valueOf(versionCode), callback
        });
    }

    public void writeToParcel(Parcel parcel, int flags)
    {
        x.a(this, parcel);
    }

}

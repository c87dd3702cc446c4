/*
 * Holds a version code and a callback derived from a binder, so it can be sent across a process
 * boundary. v.a writes it and the CREATOR instance of v reads it back.
 */
package com.google.android.gms.fitness.request;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.internal.yl;

public class DeleteAllUserDataRequest extends AbstractSafeParcelable
{
    public static final Parcelable.Creator<DeleteAllUserDataRequest> CREATOR = new v();
    final yl callback;
    final int versionCode;

    DeleteAllUserDataRequest(int versionCode, IBinder callbackBinder)
    {
        this.versionCode = versionCode;
        callback = yl.a.a(callbackBinder);
    }

    public String toString()
    {
        // The pattern has no format specifiers, so this always returns the bare class name.
        return String.format("DeleteAllUserDataRequest", new Object[0]);
    }

    public void writeToParcel(Parcel parcel, int flags)
    {
        // flags is not passed on to v.a.
        v.a(this, parcel);
    }

}

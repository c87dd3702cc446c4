/*
 * Holds only a version code and a callback derived from a binder. w.a writes it to a Parcel and
 * the CREATOR instance of w rebuilds it.
 */
package com.google.android.gms.fitness.request;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.internal.yl;

public class DisableFitRequest extends AbstractSafeParcelable
{
    public static final Parcelable.Creator<DisableFitRequest> CREATOR = new w();
    final yl callback;
    final int versionCode;

    DisableFitRequest(int versionCode, IBinder binder)
    {
        this.versionCode = versionCode;
        callback = yl.a.a(binder);
    }

    public String toString()
    {
        // With no specifiers in the pattern, the output is just the class name and no field
        // values.
        return String.format("DisableFitRequest", new Object[0]);
    }

    public void writeToParcel(Parcel parcel, int flags)
    {
        // Only this object and the parcel go to w.a; flags is dropped.
        w.a(this, parcel);
    }
}

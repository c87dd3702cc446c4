/*
 * Holds a PendingIntent and a callback derived from a binder. d.a writes it and an instance of d
 * is the CREATOR. Equality, hashing and toString depend on the PendingIntent only.
 */
package com.google.android.gms.fitness.request;

import android.app.PendingIntent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.internal.yl;

import java.util.Arrays;

public class SessionUnregistrationRequest extends AbstractSafeParcelable
{
    public static final Parcelable.Creator<SessionUnregistrationRequest> CREATOR = new d();
    final yl callback;
    final PendingIntent pendingIntent;
    final int versionCode;

    SessionUnregistrationRequest(int versionCode, PendingIntent pendingIntent, IBinder callbackBinder)
    {
        this.versionCode = versionCode;
        this.pendingIntent = pendingIntent;
        // There is no null check on the binder, unlike SessionRegistrationRequest, which maps a
        // null binder to a null callback.
        callback = yl.a.a(callbackBinder);
    }

    public boolean equals(Object obj)
    {
        if(this == obj)
            return true;
        if(!(obj instanceof SessionUnregistrationRequest))
            return false;
        SessionUnregistrationRequest request = (SessionUnregistrationRequest)obj;
        // Requests with the same PendingIntent are equal whatever their callbacks, so the
        // PendingIntent alone identifies the request.
        return com.google.android.gms.common.internal.b.a(pendingIntent, request.pendingIntent);
    }

    public int hashCode()
    {
        // Hashes a one-element array, so the result follows the PendingIntent's own hash.
        return Arrays.hashCode(new Object[] {
            pendingIntent
        });
    }

    public String toString()
    {
        return com.google.android.gms.common.internal.b.a(this).a("pendingIntent", pendingIntent).toString();
    }

    public void writeToParcel(Parcel parcel, int flags)
    {
        // flags goes on to d.a together with the request and the parcel.
        d.a(this, parcel, flags);
    }

}

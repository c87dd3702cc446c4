/*
 * Pairs a PendingIntent with an int option and an optional callback. a.a writes it and an instance
 * of a is the CREATOR. Equality and hashing use only the PendingIntent and the option.
 */
package com.google.android.gms.fitness.request;

import android.app.PendingIntent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.internal.yl;

import java.util.Arrays;

public class SessionRegistrationRequest extends AbstractSafeParcelable
{
    public static final Parcelable.Creator<SessionRegistrationRequest> CREATOR = new a();
    final yl callback;
    final PendingIntent pendingIntent;
    final int sessionRegistrationOption;
    final int versionCode;

    SessionRegistrationRequest(int versionCode, PendingIntent pendingIntent, IBinder callbackBinder, int sessionRegistrationOption)
    {
        this.versionCode = versionCode;
        this.pendingIntent = pendingIntent;
        // Unlike most requests here, a null binder is accepted and gives a null callback without
        // calling yl.a.a.
        callback = callbackBinder == null ? null : yl.a.a(callbackBinder);
        this.sessionRegistrationOption = sessionRegistrationOption;
    }

    public boolean equals(Object obj)
    {
        if(this == obj)
            return true;
        if(!(obj instanceof SessionRegistrationRequest))
            return false;
        SessionRegistrationRequest request = (SessionRegistrationRequest)obj;
        // The callback is excluded, so registrations with the same PendingIntent and option
        // compare equal whether or not a callback is set.
        return sessionRegistrationOption == request.sessionRegistrationOption && com.google.android.gms.common.internal.b.a(pendingIntent, request.pendingIntent);
    }

    public int hashCode()
    {
        // Uses the two compared fields; the option is boxed so it fits in the Object array.
        return Arrays.hashCode(new Object[] {
            pendingIntent, Integer.valueOf(sessionRegistrationOption)
        });
    }

    public String toString()
    {
        // Shows pendingIntent and the option; the callback is not printed.
        return com.google.android.gms.common.internal.b.a(this).a("pendingIntent", pendingIntent).a("sessionRegistrationOption", Integer.valueOf(sessionRegistrationOption)).toString();
    }

    public void writeToParcel(Parcel parcel, int flags)
    {
        a.a(this, parcel, flags);
    }

}

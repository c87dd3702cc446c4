/*
 * Carries one Session and a callback derived from a binder. b.a writes it and an instance of b is
 * the CREATOR. Equality and hashing depend on the session alone.
 */
package com.google.android.gms.fitness.request;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.fitness.data.Session;
import com.google.android.gms.internal.yl;

import java.util.Arrays;

public class SessionStartRequest extends AbstractSafeParcelable
{
    public static final Parcelable.Creator<SessionStartRequest> CREATOR = new b();
    final yl callback;
    final Session session;
    final int versionCode;

    SessionStartRequest(int versionCode, Session session, IBinder callbackBinder)
    {
        this.versionCode = versionCode;
        this.session = session;
        // The binder goes straight to yl.a.a with no null check.
        callback = yl.a.a(callbackBinder);
    }

    public boolean equals(Object obj)
    {
        if(obj == this)
            return true;
        if(!(obj instanceof SessionStartRequest))
            return false;
        SessionStartRequest request = (SessionStartRequest)obj;
        // Two requests for the same session are equal even when their callbacks or version codes
        // differ.
        return com.google.android.gms.common.internal.b.a(session, request.session);
    }

    public int hashCode()
    {
        // Hashes a one-element array holding the session, matching what equals compares.
        return Arrays.hashCode(new Object[] {
            session
        });
    }

    public String toString()
    {
        // Only the session is shown; the callback and version code are omitted.
        return com.google.android.gms.common.internal.b.a(this).a("session", session).toString();
    }

    public void writeToParcel(Parcel parcel, int flags)
    {
        b.a(this, parcel, flags);
    }

}

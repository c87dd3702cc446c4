/*
 * Names a session by name and identifier, with a callback of type yk derived from a binder. c.a
 * writes it and an instance of c is the CREATOR. equals, hashCode and toString all use name and
 * identifier only.
 */
package com.google.android.gms.fitness.request;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.internal.yk;

import java.util.Arrays;

public class SessionStopRequest extends AbstractSafeParcelable
{
    public static final Parcelable.Creator<SessionStopRequest> CREATOR = new c();
    final yk callback;
    final String identifier;
    final String name;
    final int versionCode;

    SessionStopRequest(int versionCode, String name, String identifier, IBinder callbackBinder)
    {
        this.versionCode = versionCode;
        this.name = name;
        this.identifier = identifier;
        // This callback is built through yk, not the yl used by most requests in this package.
        callback = yk.a.a(callbackBinder);
    }

    public boolean equals(Object obj)
    {
        if(obj == this)
            return true;
        if(!(obj instanceof SessionStopRequest))
            return false;
        SessionStopRequest request = (SessionStopRequest)obj;
        // Each pair of strings goes to b.a; the callback and version code are ignored.
        return com.google.android.gms.common.internal.b.a(name, request.name) && com.google.android.gms.common.internal.b.a(identifier, request.identifier);
    }

    public int hashCode()
    {
        // Hashes name then identifier, the same pair equals compares; Arrays.hashCode counts a
        // null element as 0.
        return Arrays.hashCode(new Object[] {
            name, identifier
        });
    }

    public String toString()
    {
        return com.google.android.gms.common.internal.b.a(this).a("name", name).a("identifier", identifier).toString();
    }

    public void writeToParcel(Parcel parcel, int flags)
    {
        // flags is not forwarded to c.a.
        c.a(this, parcel);
    }

}

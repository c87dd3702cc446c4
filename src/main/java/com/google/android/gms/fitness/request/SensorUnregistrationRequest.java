/*
 * Holds an optional sensor listener, a PendingIntent and a callback, each of the two binders
 * resolved in the constructor. ae.a writes the request and an ae instance is the CREATOR.
 */
package com.google.android.gms.fitness.request;

import android.app.PendingIntent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.internal.yl;

public class SensorUnregistrationRequest extends AbstractSafeParcelable
{
    public static final Parcelable.Creator<SensorUnregistrationRequest> CREATOR = new ae();
    final yl callback;
    final com.google.android.gms.fitness.data.k listener;
    final PendingIntent pendingIntent;
    final int versionCode;

    SensorUnregistrationRequest(int versionCode, IBinder listenerBinder, PendingIntent pendingIntent, IBinder callbackBinder)
    {
        com.google.android.gms.fitness.data.k sensorListener;
        // A null listener binder leaves the listener null. Going through the local variable lets
        // the final field be assigned exactly once on both branches.
        if(listenerBinder == null)
            sensorListener = null;
        else
            sensorListener = com.google.android.gms.fitness.data.k.a.a(listenerBinder);
        listener = sensorListener;
        this.versionCode = versionCode;
        this.pendingIntent = pendingIntent;
        callback = yl.a.a(callbackBinder);
    }

    public String toString()
    {
        // Only the listener is printed, so the PendingIntent never appears; a null listener prints
        // as "null".
        return String.format("SensorUnregistrationRequest{%s}", new Object[] {
            listener
        });
    }

    public void writeToParcel(Parcel parcel, int flags)
    {
        ae.a(this, parcel, flags);
    }

}

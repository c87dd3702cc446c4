/*
 * Converts SensorRegistrationRequest to and from a parcel. The request has thirteen numbered
 * fields plus a version under id 1000: data source, data type, listener binder, sensor type, a
 * mode value, three millisecond times, a pending intent, an accuracy, location requests, a batch
 * latency and a callback binder. createFromParcel collects each field by id into a local and
 * passes them all to the constructor at once.
 */
package com.google.android.gms.fitness.request;

import android.app.PendingIntent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.zza;
import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.location.LocationRequest;

import java.util.ArrayList;

public final class ad implements Parcelable.Creator {
    static void a(SensorRegistrationRequest sensorRegistrationRequest, Parcel out, int flags) {
        // start is passed to the closing call at the end, so every field write, including any new
        // one, must come before that call.
        int start = com.google.android.gms.common.internal.safeparcel.a.a(out, 20293);
        com.google.android.gms.common.internal.safeparcel.a.a(out, 1, sensorRegistrationRequest.dataSource, flags, false);
        com.google.android.gms.common.internal.safeparcel.a.a(out, 2, sensorRegistrationRequest.dataType, flags, false);
        // sensorListener and callback are null-checked before asBinder, so either may be null and is written as null.
        com.google.android.gms.common.internal.safeparcel.a.a(out, 3, sensorRegistrationRequest.sensorListener == null ? null : sensorRegistrationRequest.sensorListener.asBinder());
        com.google.android.gms.common.internal.safeparcel.a.b(out, 4, sensorRegistrationRequest.sensorType);
        com.google.android.gms.common.internal.safeparcel.a.b(out, 5, sensorRegistrationRequest.sensorMode);
        // Ids 6, 7, 9 and 12 carry long millisecond values, while ids 4, 5 and 10 carry ints.
        com.google.android.gms.common.internal.safeparcel.a.a(out, 6, sensorRegistrationRequest.intervalMillis);
        com.google.android.gms.common.internal.safeparcel.a.a(out, 7, sensorRegistrationRequest.maxDeliveryLatencyMillis);
        // The version is written between ids 7 and 8. The reader still accepts it because it
        // dispatches on id, not on position.
        com.google.android.gms.common.internal.safeparcel.a.b(out, 1000, sensorRegistrationRequest.versionCode);
        com.google.android.gms.common.internal.safeparcel.a.a(out, 8, sensorRegistrationRequest.pendingIntent, flags, false);
        com.google.android.gms.common.internal.safeparcel.a.a(out, 9, sensorRegistrationRequest.fastestIntervalMillis);
        com.google.android.gms.common.internal.safeparcel.a.b(out, 10, sensorRegistrationRequest.accuracy);
        // The location requests list is written under id 11 and read back with
        // LocationRequest.CREATOR.
        com.google.android.gms.common.internal.safeparcel.a.a(out, 11, sensorRegistrationRequest.locationRequests, false);
        com.google.android.gms.common.internal.safeparcel.a.a(out, 12, sensorRegistrationRequest.batchLatency);
        com.google.android.gms.common.internal.safeparcel.a.a(out, 13, sensorRegistrationRequest.callback != null ? sensorRegistrationRequest.callback.asBinder() : null);
        com.google.android.gms.common.internal.safeparcel.a.b(out, start);
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Every local starts at null or 0, so any field missing from the parcel reaches the
        // constructor as that default.
        int parcelableStart = zza.a(parcel);
        long intervalMillis = 0;
        long maxDeliveryLatencyMillis = 0;
        long fastestIntervalMillis = 0;
        long batchLatency = 0;
        DataSource dataSource = null;
        DataType dataType = null;
        IBinder sensorListener = null;
        PendingIntent pendingIntent = null;
        ArrayList locationRequests = null;
        IBinder callback = null;
        int versionCode = 0;
        int sensorType = 0;
        int accuracyMode = 0;
        int accuracy = 0;
        while (parcel.dataPosition() < parcelableStart) {
            int fieldHeader = parcel.readInt();
            // The low 16 bits of the header give the id. Ids 1 to 13 and 1000 are handled; any
            // other id goes to the default branch.
            switch (65535 & fieldHeader) {
                case 1:
                    dataSource = zza.a(parcel, fieldHeader, DataSource.CREATOR);
                    break;
                case 2:
                    dataType = zza.a(parcel, fieldHeader, DataType.CREATOR);
                    break;
                case 3:
                    sensorListener = zza.p(parcel, fieldHeader);
                    break;
                case 4:
                    sensorType = zza.f(parcel, fieldHeader);
                    break;
                case 5:
                    // The value written from sensorMode under id 5 is read into accuracyMode and
                    // becomes the constructor's sixth argument.
                    accuracyMode = zza.f(parcel, fieldHeader);
                    break;
                case 6:
                    intervalMillis = zza.h(parcel, fieldHeader);
                    break;
                case 7:
                    maxDeliveryLatencyMillis = zza.h(parcel, fieldHeader);
                    break;
                case 8:
                    pendingIntent = zza.a(parcel, fieldHeader, PendingIntent.CREATOR);
                    break;
                case 9:
                    fastestIntervalMillis = zza.h(parcel, fieldHeader);
                    break;
                case 10:
                    // Id 10 is a separate int from id 5 and is read into accuracy.
                    accuracy = zza.f(parcel, fieldHeader);
                    break;
                case 11:
                    locationRequests = zza.c(parcel, fieldHeader, LocationRequest.CREATOR);
                    break;
                case 12:
                    batchLatency = zza.h(parcel, fieldHeader);
                    break;
                case 13:
                    // Id 13 holds the callback binder, kept apart from the listener binder under
                    // id 3.
                    callback = zza.p(parcel, fieldHeader);
                    break;
                case 1000:
                    versionCode = zza.f(parcel, fieldHeader);
                    break;
                default:
                    zza.b(parcel, fieldHeader);
                    break;
            }
        }
        // The argument order follows ids 1 to 13 after the version. Any reordering here must match
        // the constructor, or values of the same type such as the longs would be silently swapped.
        if (parcel.dataPosition() == parcelableStart) {
            return new SensorRegistrationRequest(versionCode, dataSource, dataType, sensorListener, sensorType, accuracyMode, intervalMillis, maxDeliveryLatencyMillis, pendingIntent, fastestIntervalMillis, accuracy, locationRequests, batchLatency, callback);
        }
        throw new zza.zza_2(new StringBuilder(37).append("Overread allowed size end=").append(parcelableStart).toString(), parcel);
    }

    @Override
    public final Object[] newArray(int i) {
        return new SensorRegistrationRequest[i];
    }
}

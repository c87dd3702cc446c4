/*
 * Holds a sensor registration: data source and type, interval, fastest interval, delivery latency,
 * accuracy and location requests, plus an optional listener, a PendingIntent and a callback. The
 * constructor resolves the two binders and folds the int fallbacks into the long interval and
 * latency. equals and hashCode use the source, the type, the three timings, accuracy and the
 * location requests, while toString shows the type, the source and the timings. ad.a writes the
 * request and an ad instance is the CREATOR.
 */
package com.google.android.gms.fitness.request;

import android.app.PendingIntent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.internal.yl;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.internal.ClientIdentity;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class SensorRegistrationRequest extends AbstractSafeParcelable
{
    public static final Parcelable.Creator<SensorRegistrationRequest> CREATOR = new ad();
    final int accuracy;
    final yl callback;
    private final List<ClientIdentity> clientIdentities;
    final long batchLatency;
    /**
     * dataSource, dataType, sensorListener, sensorType and sensorMode are not final and can be
     * reassigned after construction. Because dataSource and dataType feed equals and hashCode,
     * changing them while the request sits in a hash-based collection breaks lookups.
     */
    DataSource dataSource;
    DataType dataType;
    final long fastestIntervalMillis;
    final long intervalMillis;
    final List<LocationRequest> locationRequests;
    final long maxDeliveryLatencyMillis;
    final PendingIntent pendingIntent;
    com.google.android.gms.fitness.data.k sensorListener;
    int sensorType;
    int sensorMode;
    final int versionCode;

    SensorRegistrationRequest(int versionCode, DataSource dataSource, DataType dataType, IBinder listenerBinder, int legacyInterval, int legacyLatency, long intervalMillis, long maxDeliveryLatencyMillis, 
            PendingIntent pendingIntent, long fastestIntervalMillis, int accuracy, List<LocationRequest> locationRequests, long batchLatency, IBinder callbackBinder)
    {
        this.versionCode = versionCode;
        this.dataSource = dataSource;
        this.dataType = dataType;
        // A null listener binder yields a null sensorListener without calling k.a.a; the callback
        // binder below gets no such check.
        if(listenerBinder == null)
            sensorListener = null;
        else
            sensorListener = com.google.android.gms.fitness.data.k.a.a(listenerBinder);
        // A zero value falls back to the int interval and latency
        if(intervalMillis == 0L)
            intervalMillis = legacyInterval;
        // For example, intervalMillis 0 with legacyInterval 5000 stores 5000, and intervalMillis
        // 2000 stores 2000 whatever the int holds. If both are 0, 0 is stored.
        this.intervalMillis = intervalMillis;
        // fastestIntervalMillis has no int fallback and is stored as given.
        this.fastestIntervalMillis = fastestIntervalMillis;
        if(maxDeliveryLatencyMillis == 0L)
            maxDeliveryLatencyMillis = legacyLatency;
        // Latency follows the same rule, so 0 with legacyLatency 100 stores 100.
        this.maxDeliveryLatencyMillis = maxDeliveryLatencyMillis;
        this.locationRequests = locationRequests;
        this.pendingIntent = pendingIntent;
        this.accuracy = accuracy;
        // clientIdentities has no constructor parameter and always starts as the immutable empty
        // list.
        clientIdentities = Collections.emptyList();
        this.batchLatency = batchLatency;
        callback = yl.a.a(callbackBinder);
    }

    public boolean equals(Object obj)
    {
        if(this == obj)
            return true;
        if(obj instanceof SensorRegistrationRequest)
        {
            SensorRegistrationRequest request = (SensorRegistrationRequest)obj;
            // pendingIntent, sensorListener, batchLatency, callback, sensorType, sensorMode and
            // versionCode are not compared, so registrations that differ only in these fields are
            // equal.
            if(com.google.android.gms.common.internal.b.a(dataSource, request.dataSource) && com.google.android.gms.common.internal.b.a(dataType, request.dataType) && intervalMillis == request.intervalMillis && fastestIntervalMillis == request.fastestIntervalMillis && maxDeliveryLatencyMillis == request.maxDeliveryLatencyMillis && accuracy == request.accuracy && com.google.android.gms.common.internal.b.a(locationRequests, request.locationRequests))
            {
                return true;
            }
        }
        return false;
    }

    public int hashCode()
    {
        // Mixes the seven fields equals compares, so equal requests share a hash code.
        return Arrays.hashCode(new Object[] {
            dataSource, dataType, Long.valueOf(intervalMillis), Long.valueOf(fastestIntervalMillis), Long.valueOf(maxDeliveryLatencyMillis), Integer.valueOf(accuracy), locationRequests
        });
    }

    public String toString()
    {
        // The timings print as raw longs, e.g. "interval 5000"; accuracy and the location requests
        // are not shown.
        String format = "SensorRegistrationRequest{type %s source %s interval %s fastest %s latency %s}";
        Object args[] = new Object[5];
        args[0] = dataType;
        args[1] = dataSource;
        args[2] = Long.valueOf(intervalMillis);
        args[3] = Long.valueOf(fastestIntervalMillis);
        args[4] = Long.valueOf(maxDeliveryLatencyMillis);
        return String.format(format, args);
    }

    public void writeToParcel(Parcel parcel, int flags)
    {
        ad.a(this, parcel, flags);
    }

}

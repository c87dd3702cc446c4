/*
 * Converts SessionInsertRequest to and from a parcel. The session goes under id 1, the data sets
 * list under 2, the aggregate data points list under 3, the callback binder under 4 and the
 * version under 1000. createFromParcel reads fields by id until the bound, then builds the
 * request.
 */
package com.google.android.gms.fitness.request;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.zza;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.Session;

import java.util.ArrayList;

public final class af implements Parcelable.Creator {
    static void a(SessionInsertRequest sessionInsertRequest, Parcel out, int flags) {
        int start = com.google.android.gms.common.internal.safeparcel.a.a(out, 20293);
        // The session is written with the flags, as a nested parcelable, and is read back with
        // Session.CREATOR.
        com.google.android.gms.common.internal.safeparcel.a.a(out, 1, sessionInsertRequest.session, flags, false);
        com.google.android.gms.common.internal.safeparcel.a.a(out, 2, sessionInsertRequest.dataSets, false);
        com.google.android.gms.common.internal.safeparcel.a.a(out, 3, sessionInsertRequest.aggregateDataPoints, false);
        // A null callback is written as null instead of calling asBinder on it.
        com.google.android.gms.common.internal.safeparcel.a.a(out, 4, sessionInsertRequest.callback == null ? null : sessionInsertRequest.callback.asBinder());
        com.google.android.gms.common.internal.safeparcel.a.b(out, 1000, sessionInsertRequest.versionCode);
        com.google.android.gms.common.internal.safeparcel.a.b(out, start);
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Both lists stay null, not empty, when their fields are absent from the parcel.
        ArrayList dataSets = null;
        ArrayList dataPoints = null;
        IBinder iBinder = null;
        int versionCode = 0;
        int parcelableStart = zza.a(parcel);
        Session session = null;
        while (parcel.dataPosition() < parcelableStart) {
            int fieldHeader = parcel.readInt();
            // The low 16 bits of each header choose the field. Id 2 is read as DataSet items and
            // id 3 as DataPoint items, so swapping these ids in the writer would break the reader.
            switch (65535 & fieldHeader) {
                case 1:
                    session = zza.a(parcel, fieldHeader, Session.CREATOR);
                    break;
                case 2:
                    dataSets = zza.c(parcel, fieldHeader, DataSet.CREATOR);
                    break;
                case 3:
                    dataPoints = zza.c(parcel, fieldHeader, DataPoint.CREATOR);
                    break;
                case 4:
                    iBinder = zza.p(parcel, fieldHeader);
                    break;
                case 1000:
                    versionCode = zza.f(parcel, fieldHeader);
                    break;
                default:
                    zza.b(parcel, fieldHeader);
                    break;
            }
        }
        // The argument order is version, session, data sets, data points, binder. Reading past the
        // bound throws zza_2 instead.
        if (parcel.dataPosition() == parcelableStart) {
            return new SessionInsertRequest(versionCode, session, dataSets, dataPoints, iBinder);
        }
        throw new zza.zza_2(new StringBuilder(37).append("Overread allowed size end=").append(parcelableStart).toString(), parcel);
    }

    @Override
    public final Object[] newArray(int i) {
        return new SessionInsertRequest[i];
    }
}

/*
 * Converts ReadRawRequest to and from a parcel. The callback binder goes under id 1, the list of
 * query parameters under 3, the flush and server flags under 4 and 5, and the version under 1000.
 * createFromParcel reverses this by id and passes the values to the constructor in that order.
 */
package com.google.android.gms.fitness.request;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.zza;

import java.util.ArrayList;

public final class ab implements Parcelable.Creator {
    static void a(ReadRawRequest readRawRequest, Parcel out) {
        int start = com.google.android.gms.common.internal.safeparcel.a.a(out, 20293);
        // A null callback is written as null instead of calling asBinder on it.
        com.google.android.gms.common.internal.safeparcel.a.a(out, 1, readRawRequest.callback != null ? readRawRequest.callback.asBinder() : null);
        com.google.android.gms.common.internal.safeparcel.a.a(out, 3, readRawRequest.queryParams, false);
        com.google.android.gms.common.internal.safeparcel.a.a(out, 4, readRawRequest.flush);
        com.google.android.gms.common.internal.safeparcel.a.a(out, 5, readRawRequest.server);
        com.google.android.gms.common.internal.safeparcel.a.b(out, 1000, readRawRequest.versionCode);
        com.google.android.gms.common.internal.safeparcel.a.b(out, start);
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // The list stays null and both flags stay false unless their fields appear in the parcel.
        ArrayList list = null;
        boolean server = false;
        int versionCode = 0;
        int parcelableStart = zza.a(parcel);
        boolean flush = false;
        IBinder iBinder = null;
        while (parcel.dataPosition() < parcelableStart) {
            int fieldHeader = parcel.readInt();
            // No id 2 is written or read here, so a field 2 in the parcel reaches the default
            // branch like any other unknown id.
            switch (65535 & fieldHeader) {
                case 1:
                    iBinder = zza.p(parcel, fieldHeader);
                    break;
                case 3:
                    // Id 3 is read as a list of DataSourceQueryParams, matching the list the
                    // writer puts under the same id.
                    list = zza.c(parcel, fieldHeader, DataSourceQueryParams.CREATOR);
                    break;
                case 4:
                    flush = zza.c(parcel, fieldHeader);
                    break;
                case 5:
                    server = zza.c(parcel, fieldHeader);
                    break;
                case 1000:
                    versionCode = zza.f(parcel, fieldHeader);
                    break;
                default:
                    zza.b(parcel, fieldHeader);
                    break;
            }
        }
        // Arguments follow field order, with the version first: version, binder, list, flush,
        // server. Swapping flush and server here would silently exchange the two flags.
        if (parcel.dataPosition() == parcelableStart) {
            return new ReadRawRequest(versionCode, iBinder, list, flush, server);
        }
        throw new zza.zza_2(new StringBuilder(37).append("Overread allowed size end=").append(parcelableStart).toString(), parcel);
    }

    @Override
    public final Object[] newArray(int i) {
        return new ReadRawRequest[i];
    }
}

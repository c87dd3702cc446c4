/*
 * Converts ReadStatsRequest to and from a parcel. The callback binder goes under id 1, the list of
 * data sources under 3 and the version under 1000. createFromParcel reads these back by id into
 * the constructor.
 */
package com.google.android.gms.fitness.request;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.zza;
import com.google.android.gms.fitness.data.DataSource;

import java.util.ArrayList;

public final class ac implements Parcelable.Creator {
    static void a(ReadStatsRequest readStatsRequest, Parcel out) {
        int start = com.google.android.gms.common.internal.safeparcel.a.a(out, 20293);
        // asBinder is called with no null check, unlike the other writers here, so callback must
        // be set before this request is written.
        com.google.android.gms.common.internal.safeparcel.a.a(out, 1, readStatsRequest.callback.asBinder());
        com.google.android.gms.common.internal.safeparcel.a.a(out, 3, readStatsRequest.dataSources, false);
        com.google.android.gms.common.internal.safeparcel.a.b(out, 1000, readStatsRequest.versionCode);
        com.google.android.gms.common.internal.safeparcel.a.b(out, start);
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        ArrayList list = null;
        int versionCode = 0;
        int parcelableStart = zza.a(parcel);
        IBinder iBinder = null;
        // Loops until the read position reaches the bound from zza.a. Ids other than 1, 3 and 1000
        // go to the default branch.
        while (parcel.dataPosition() < parcelableStart) {
            int fieldHeader = parcel.readInt();
            switch (65535 & fieldHeader) {
                case 1:
                    iBinder = zza.p(parcel, fieldHeader);
                    break;
                case 3:
                    list = zza.c(parcel, fieldHeader, DataSource.CREATOR);
                    break;
                case 1000:
                    versionCode = zza.f(parcel, fieldHeader);
                    break;
                default:
                    zza.b(parcel, fieldHeader);
                    break;
            }
        }
        // A missing list stays null and a missing binder stays null. An overrun throws zza_2 with
        // the bound in its message.
        if (parcel.dataPosition() == parcelableStart) {
            return new ReadStatsRequest(versionCode, iBinder, list);
        }
        throw new zza.zza_2(new StringBuilder(37).append("Overread allowed size end=").append(parcelableStart).toString(), parcel);
    }

    @Override
    public final Object[] newArray(int i) {
        return new ReadStatsRequest[i];
    }
}

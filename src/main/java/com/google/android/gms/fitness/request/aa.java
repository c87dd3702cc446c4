/*
 * Converts ListSubscriptionsRequest to and from a parcel. The static writer emits the data type,
 * the callback binder and the version code under fixed ids. createFromParcel loops over the
 * fields, dispatches on each id and builds the request from whatever it found.
 */
package com.google.android.gms.fitness.request;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.zza;
import com.google.android.gms.fitness.data.DataType;

public final class aa implements Parcelable.Creator {
    /**
     * This writer and createFromParcel must agree on ids: 1 for dataType, 2 for the callback
     * binder, 1000 for the version code.
     */
    static void a(ListSubscriptionsRequest listSubscriptionsRequest, Parcel out, int flags) {
        // The start value returned here is passed to the final call, so any new field write must
        // stay between the two.
        int start = com.google.android.gms.common.internal.safeparcel.a.a(out, 20293);
        com.google.android.gms.common.internal.safeparcel.a.a(out, 1, listSubscriptionsRequest.dataType, flags, false);
        // A null callback is written as null instead of calling asBinder on it.
        com.google.android.gms.common.internal.safeparcel.a.a(out, 2, listSubscriptionsRequest.callback == null ? null : listSubscriptionsRequest.callback.asBinder());
        com.google.android.gms.common.internal.safeparcel.a.b(out, 1000, listSubscriptionsRequest.versionCode);
        com.google.android.gms.common.internal.safeparcel.a.b(out, start);
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        IBinder iBinder = null;
        int versionCode = 0;
        int parcelableStart = zza.a(parcel);
        DataType dataType = null;
        // Reading continues while the position is below the bound from zza.a. Each pass reads at
        // least the header int, so the position moves forward.
        while (parcel.dataPosition() < parcelableStart) {
            int fieldHeader = parcel.readInt();
            // The low 16 bits of the header select the field: 1 sets the data type, 2 the binder
            // and 1000 the version code. Every other id falls to the default branch.
            switch (65535 & fieldHeader) {
                case 1:
                    dataType = zza.a(parcel, fieldHeader, DataType.CREATOR);
                    break;
                case 2:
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
        // Absent fields stay null or 0, so a parcel holding only id 1000 yields a request with a
        // null data type and a null binder. A position beyond the bound throws zza_2.
        if (parcel.dataPosition() == parcelableStart) {
            return new ListSubscriptionsRequest(versionCode, dataType, iBinder);
        }
        throw new zza.zza_2(new StringBuilder(37).append("Overread allowed size end=").append(parcelableStart).toString(), parcel);
    }

    @Override
    public final Object[] newArray(int i) {
        return new ListSubscriptionsRequest[i];
    }
}

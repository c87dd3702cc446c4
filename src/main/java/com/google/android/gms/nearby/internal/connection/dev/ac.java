/*
 * Writes and reads RejectConnectionRequestParams: a binder-backed object as field 1, a string as
 * field 2 and a version as field 1000. createFromParcel collects the fields in any order they
 * appear and then calls the constructor with the version first.
 */
package com.google.android.gms.nearby.internal.connection.dev;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.zza;

public final class ac implements Parcelable.Creator {
    static void a(RejectConnectionRequestParams that, Parcel out) {
        int objectHeaderPosition = com.google.android.gms.common.internal.safeparcel.a.a(out, 20293);
        // A null field is written as a null binder instead of calling asBinder() on it.
        com.google.android.gms.common.internal.safeparcel.a.a(out, 1, that.b_3 == null ? null : that.b_3.asBinder());
        // Field 2 is the object's string, written with the same call form that a uses for its
        // string field.
        com.google.android.gms.common.internal.safeparcel.a.a(out, 2, that.c, false);
        com.google.android.gms.common.internal.safeparcel.a.b(out, 1000, that.a_4);
        com.google.android.gms.common.internal.safeparcel.a.b(out, objectHeaderPosition);
    }

    @Override
    public final Object[] newArray(int size) {
        return new RejectConnectionRequestParams[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // end bounds the loop; fields absent from the parcel stay null or 0.
        int end = zza.a(parcel);
        String str = null;
        int i = 0;
        IBinder iBinder = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The low 16 bits of the header int give the field id; any id not listed goes to zza.b
            // and is not stored.
            switch (65535 & readInt) {
                case 1:
                    iBinder = zza.p(parcel, readInt);
                    break;
                case 2:
                    str = zza.o(parcel, readInt);
                    break;
                case 1000:
                    i = zza.f(parcel, readInt);
                    break;
                default:
                    zza.b(parcel, readInt);
                    break;
            }
        }
        if (parcel.dataPosition() == end) {
            // The order is version, binder, string, matching the RejectConnectionRequestParams
            // constructor.
            return new RejectConnectionRequestParams(i, iBinder, str);
        }
        // Thrown when the last read went past end, so a short or malformed block never yields an
        // object.
        throw new zza.zza_2(new StringBuilder(37).append("Overread allowed size end=").append(end).toString(), parcel);
    }
}

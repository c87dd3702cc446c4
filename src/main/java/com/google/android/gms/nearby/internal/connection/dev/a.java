/*
 * Writes and reads AcceptConnectionRequestParams as a block of numbered fields. The write uses ids
 * 1 and 2 for two binder-backed objects, 3 for a string, 4 for a byte array and 1000 for the
 * version. createFromParcel walks the block header by header, stores each field by its id and then
 * builds the object through its constructor. Changing an id on one side without the other would
 * move a value into the wrong argument.
 */
package com.google.android.gms.nearby.internal.connection.dev;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.zza;

public final class a implements Parcelable.Creator {
    /**
     * Each binder-backed field is written as its asBinder() result, or as null when the field is
     * null, so a missing callback never causes a NullPointerException here.
     */
    static void a(AcceptConnectionRequestParams that, Parcel out) {
        // The int returned here is handed back to the final call, so every field write must stay
        // between these two calls.
        int objectHeaderPosition = com.google.android.gms.common.internal.safeparcel.a.a(out, 20293);
        com.google.android.gms.common.internal.safeparcel.a.a(out, 1, that.b_3 == null ? null : that.b_3.asBinder());
        com.google.android.gms.common.internal.safeparcel.a.a(out, 2, that.c == null ? null : that.c.asBinder());
        com.google.android.gms.common.internal.safeparcel.a.a(out, 3, that.d, false);
        com.google.android.gms.common.internal.safeparcel.a.a(out, 4, that.e);
        com.google.android.gms.common.internal.safeparcel.a.b(out, 1000, that.a_4);
        com.google.android.gms.common.internal.safeparcel.a.b(out, objectHeaderPosition);
    }

    @Override
    public final Object[] newArray(int size) {
        return new AcceptConnectionRequestParams[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // end is the bound the loop reads up to. Locals start at null or 0, so any field missing
        // from the parcel reaches the constructor with that default.
        int end = zza.a(parcel);
        String str = null;
        int i = 0;
        byte[] bytes = null;
        IBinder responseBinder = null;
        IBinder requestBinder = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // Only the low 16 bits of the header int choose the case. A header whose low half is
            // 1000 reaches the version case whatever its upper bits hold, and the full readInt is
            // still passed to the read call.
            switch (65535 & readInt) {
                case 1:
                    requestBinder = zza.p(parcel, readInt);
                    break;
                case 2:
                    responseBinder = zza.p(parcel, readInt);
                    break;
                case 3:
                    str = zza.o(parcel, readInt);
                    break;
                case 4:
                    bytes = zza.r(parcel, readInt);
                    break;
                case 1000:
                    i = zza.f(parcel, readInt);
                    break;
                default:
                    // Ids other than 1 to 4 and 1000 are not stored; their header goes to zza.b so
                    // the loop can carry on.
                    zza.b(parcel, readInt);
                    break;
            }
        }
        // The loop stops once the position reaches end or goes past it. Only an exact match builds
        // the object; any position past end throws with the Overread message.
        if (parcel.dataPosition() == end) {
            return new AcceptConnectionRequestParams(i, requestBinder, responseBinder, str, bytes);
        }
        throw new zza.zza_2(new StringBuilder(37).append("Overread allowed size end=").append(end).toString(), parcel);
    }
}

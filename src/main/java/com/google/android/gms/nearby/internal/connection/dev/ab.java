/*
 * Writes and reads ParcelablePayload as an int field 1, a byte array field 2, a
 * ParcelFileDescriptor field 3 and a version field 1000. The write takes the caller's flags
 * because field 3 is itself a Parcelable, and the read rebuilds it through
 * ParcelFileDescriptor.CREATOR. A payload may therefore carry bytes, a descriptor, both or
 * neither.
 */
package com.google.android.gms.nearby.internal.connection.dev;

import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.zza;

public final class ab implements Parcelable.Creator {
    /**
     * flags reaches only the field 3 write, since the descriptor is the only nested Parcelable in
     * this layout.
     */
    static void a(ParcelablePayload that, Parcel out, int flags) {
        int objectHeaderPosition = com.google.android.gms.common.internal.safeparcel.a.a(out, 20293);
        com.google.android.gms.common.internal.safeparcel.a.b(out, 1, that.b_3);
        com.google.android.gms.common.internal.safeparcel.a.a(out, 2, that.c);
        com.google.android.gms.common.internal.safeparcel.a.a(out, 3, that.d, flags, false);
        com.google.android.gms.common.internal.safeparcel.a.b(out, 1000, that.a);
        com.google.android.gms.common.internal.safeparcel.a.b(out, objectHeaderPosition);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ParcelablePayload[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Every local starts as null or 0, so a payload parcel missing field 2 or 3 yields a null
        // byte array or a null descriptor.
        int end = zza.a(parcel);
        ParcelFileDescriptor parcelFileDescriptor = null;
        byte[] bytes = null;
        int i = 0;
        int version = 0;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            switch (65535 & readInt) {
                case 1:
                    i = zza.f(parcel, readInt);
                    break;
                case 2:
                    bytes = zza.r(parcel, readInt);
                    break;
                case 3:
                    // The nested descriptor is read with its own CREATOR, using the full header
                    // word so the nested read stays within this field.
                    parcelFileDescriptor = zza.a(parcel, readInt, ParcelFileDescriptor.CREATOR);
                    break;
                case 1000:
                    version = zza.f(parcel, readInt);
                    break;
                default:
                    zza.b(parcel, readInt);
                    break;
            }
        }
        if (parcel.dataPosition() == end) {
            // The argument order is version, field 1, field 2, field 3, which differs from the
            // order the fields are read.
            return new ParcelablePayload(version, i, bytes, parcelFileDescriptor);
        }
        // Reached only when the loop has read past end; the object is never built from such a
        // parcel.
        throw new zza.zza_2(new StringBuilder(37).append("Overread allowed size end=").append(end).toString(), parcel);
    }
}

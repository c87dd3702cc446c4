/*
 * Writes and reads SendPayloadParams: a binder-backed callback as field 1, a String array as 2, a
 * nested ParcelablePayload as 3, a boolean as 4 and the version as 1000. The write threads the
 * caller's flags into the nested payload, and the read rebuilds that payload through
 * ParcelablePayload.CREATOR before calling the SendPayloadParams constructor.
 */
package com.google.android.gms.nearby.internal.connection.dev;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.zza;

public final class c implements Parcelable.Creator {
    /**
     * flags is used only for field 3, because the payload is the one nested Parcelable in this
     * layout.
     */
    static void a(SendPayloadParams that, Parcel out, int flags) {
        int objectHeaderPosition = com.google.android.gms.common.internal.safeparcel.a.a(out, 20293);
        // A null callback is written as a null binder instead of calling asBinder() on it.
        com.google.android.gms.common.internal.safeparcel.a.a(out, 1, that.b_3 == null ? null : that.b_3.asBinder());
        com.google.android.gms.common.internal.safeparcel.a.a(out, 2, that.c_3);
        com.google.android.gms.common.internal.safeparcel.a.a(out, 3, that.d, flags, false);
        com.google.android.gms.common.internal.safeparcel.a.a(out, 4, that.e);
        com.google.android.gms.common.internal.safeparcel.a.b(out, 1000, that.a_4);
        com.google.android.gms.common.internal.safeparcel.a.b(out, objectHeaderPosition);
    }

    @Override
    public final Object[] newArray(int size) {
        return new SendPayloadParams[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // end bounds the loop; an absent boolean field leaves z false, and absent object fields
        // stay null.
        int end = zza.a(parcel);
        boolean z = false;
        ParcelablePayload parcelablePayload = null;
        String[] endpointIds = null;
        IBinder iBinder = null;
        int i = 0;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // Only the low 16 bits of the header pick the field id, and the full word goes to each
            // read call.
            switch (65535 & readInt) {
                case 1:
                    iBinder = zza.p(parcel, readInt);
                    break;
                case 2:
                    endpointIds = zza.y(parcel, readInt);
                    break;
                case 3:
                    // The nested payload is read with its own CREATOR from the full header word,
                    // so its fields are handled inside this one field.
                    parcelablePayload = zza.a(parcel, readInt, ParcelablePayload.CREATOR);
                    break;
                case 4:
                    z = zza.c(parcel, readInt);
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
            // The arguments are the version, then fields 1 to 4 in id order, matching the
            // SendPayloadParams constructor.
            return new SendPayloadParams(i, iBinder, endpointIds, parcelablePayload, z);
        }
        // Thrown when the last read went past end, so no object is built from an overread parcel.
        throw new zza.zza_2(new StringBuilder(37).append("Overread allowed size end=").append(end).toString(), parcel);
    }
}

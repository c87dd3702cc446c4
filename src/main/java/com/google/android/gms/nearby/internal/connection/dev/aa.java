/*
 * Writes and reads OnStoppedDiscoveryParams, which holds only two ints: a status code as field 1
 * and a version as field 1000. Both directions use the same header open and close pattern as the
 * other creators here.
 */
package com.google.android.gms.nearby.internal.connection.dev;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.zza;

public final class aa implements Parcelable.Creator {
    /**
     * The int from the opening call is passed to the closing call, so both field writes must sit
     * between them.
     */
    static void a(OnStoppedDiscoveryParams that, Parcel out) {
        int objectHeaderPosition = com.google.android.gms.common.internal.safeparcel.a.a(out, 20293);
        com.google.android.gms.common.internal.safeparcel.a.b(out, 1, that.b_3);
        com.google.android.gms.common.internal.safeparcel.a.b(out, 1000, that.a);
        com.google.android.gms.common.internal.safeparcel.a.b(out, objectHeaderPosition);
    }

    @Override
    public final Object[] newArray(int size) {
        return new OnStoppedDiscoveryParams[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = zza.a(parcel);
        // Both values default to 0 when their field is absent from the parcel.
        int statusCode = 0;
        int version = 0;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // Only the low 16 bits of the header pick the field id; any other id goes to zza.b and
            // is not stored.
            switch (65535 & readInt) {
                case 1:
                    statusCode = zza.f(parcel, readInt);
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
            // The constructor takes the version first even though field 1 is the status code, so
            // the two arguments must not be swapped.
            return new OnStoppedDiscoveryParams(version, statusCode);
        }
        throw new zza.zza_2(new StringBuilder(37).append("Overread allowed size end=").append(end).toString(), parcel);
    }
}

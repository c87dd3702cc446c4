/*
 * Writes and reads SendConnectionRequestParams as numbered fields. The write uses ids 1 to 3 for
 * three binder-backed objects, 4 and 5 for two strings, 6 for a byte array and 1000 for the
 * version. createFromParcel reads headers until end, stores each value in the local for its id,
 * and calls the constructor. The constructor then rebuilds the three objects from the IBinders
 * through q.a.a, p.a.a and n.a.a. The writer and the reader must agree on every id.
 */
package com.google.android.gms.nearby.internal.connection.dev;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.zza;

public final class b implements Parcelable.Creator {
    /**
     * The three binder-backed fields are written as their asBinder() results, each guarded so that
     * a null field becomes a null binder.
     */
    static void a(SendConnectionRequestParams that, Parcel out) {
        // The int from this call is passed to the final call, so fields 1 to 6 and 1000 must all
        // be written between them.
        int objectHeaderPosition = com.google.android.gms.common.internal.safeparcel.a.a(out, 20293);
        com.google.android.gms.common.internal.safeparcel.a.a(out, 1, that.b_3 == null ? null : that.b_3.asBinder());
        com.google.android.gms.common.internal.safeparcel.a.a(out, 2, that.c == null ? null : that.c.asBinder());
        com.google.android.gms.common.internal.safeparcel.a.a(out, 3, that.d == null ? null : that.d.asBinder());
        // Fields 4 and 5 are the endpoint id and the name, the same pair the reader puts into
        // endpointId and name.
        com.google.android.gms.common.internal.safeparcel.a.a(out, 4, that.e, false);
        com.google.android.gms.common.internal.safeparcel.a.a(out, 5, that.f, false);
        com.google.android.gms.common.internal.safeparcel.a.a(out, 6, that.g);
        // The version is written last, but its id of 1000 lets the reader accept it at any
        // position.
        com.google.android.gms.common.internal.safeparcel.a.b(out, 1000, that.a_4);
        com.google.android.gms.common.internal.safeparcel.a.b(out, objectHeaderPosition);
    }

    @Override
    public final Object[] newArray(int size) {
        return new SendConnectionRequestParams[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // end bounds the loop. Each local starts as null or 0, so any field missing from the
        // parcel reaches the constructor as null or as version 0.
        int end = zza.a(parcel);
        byte[] body = null;
        String name = null;
        String endpointId = null;
        IBinder observerBinder = null;
        IBinder listenerBinder = null;
        int i = 0;
        IBinder callbackBinder = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // Only the low 16 bits of the header choose the case. For example, a header whose low
            // half is 4 fills endpointId whatever its upper bits hold.
            switch (65535 & readInt) {
                case 1:
                    callbackBinder = zza.p(parcel, readInt);
                    break;
                case 2:
                    listenerBinder = zza.p(parcel, readInt);
                    break;
                case 3:
                    observerBinder = zza.p(parcel, readInt);
                    break;
                case 4:
                    endpointId = zza.o(parcel, readInt);
                    break;
                case 5:
                    name = zza.o(parcel, readInt);
                    break;
                case 6:
                    body = zza.r(parcel, readInt);
                    break;
                case 1000:
                    i = zza.f(parcel, readInt);
                    break;
                default:
                    // Ids outside 1 to 6 and 1000 are not stored; zza.b receives their header so
                    // the loop can continue.
                    zza.b(parcel, readInt);
                    break;
            }
        }
        // The object is built only when reading stopped exactly at end. Its arguments are the
        // version, then fields 1 to 6 in id order.
        if (parcel.dataPosition() == end) {
            return new SendConnectionRequestParams(i, callbackBinder, listenerBinder, observerBinder, endpointId, name, body);
        }
        // Reached when the last read went past end; no object is returned in that case.
        throw new zza.zza_2(new StringBuilder(37).append("Overread allowed size end=").append(end).toString(), parcel);
    }
}

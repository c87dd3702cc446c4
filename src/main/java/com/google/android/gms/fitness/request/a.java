/*
 * Converts SessionRegistrationRequest to and from a parcel. The static writer puts the pending
 * intent under id 1, the callback binder under 2, the registration option under 4 and the version
 * code under 1000. createFromParcel reads the fields back by id in whatever order they appear,
 * then builds the request. newArray supplies the typed array that the Parcelable contract needs.
 */
package com.google.android.gms.fitness.request;

import android.app.PendingIntent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.zza;

public final class a implements Parcelable.Creator {
    static void a(SessionRegistrationRequest sessionRegistrationRequest, Parcel out, int flags) {
        // start is handed to the last call of this method, so every field write has to sit between
        // the two calls.
        int start = com.google.android.gms.common.internal.safeparcel.a.a(out, 20293);
        com.google.android.gms.common.internal.safeparcel.a.a(out, 1, sessionRegistrationRequest.pendingIntent, flags, false);
        // A null callback is written as null instead of calling asBinder on it.
        com.google.android.gms.common.internal.safeparcel.a.a(out, 2, sessionRegistrationRequest.callback == null ? null : sessionRegistrationRequest.callback.asBinder());
        com.google.android.gms.common.internal.safeparcel.a.b(out, 4, sessionRegistrationRequest.sessionRegistrationOption);
        com.google.android.gms.common.internal.safeparcel.a.b(out, 1000, sessionRegistrationRequest.versionCode);
        com.google.android.gms.common.internal.safeparcel.a.b(out, start);
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int versionCode = 0;
        // Despite its name, this value is used as an end position: the loop stops once the read
        // position reaches it.
        int parcelableStart = zza.a(parcel);
        PendingIntent pendingIntent = null;
        IBinder binder = null;
        int option = 0;
        while (parcel.dataPosition() < parcelableStart) {
            int fieldHeader = parcel.readInt();
            // Only the low 16 bits of each header pick the field. Ids this reader does not list,
            // such as 3, go to the default branch.
            switch (65535 & fieldHeader) {
                case 1:
                    pendingIntent = zza.a(parcel, fieldHeader, PendingIntent.CREATOR);
                    break;
                case 2:
                    binder = zza.p(parcel, fieldHeader);
                    break;
                case 4:
                    option = zza.f(parcel, fieldHeader);
                    break;
                case 1000:
                    versionCode = zza.f(parcel, fieldHeader);
                    break;
                default:
                    zza.b(parcel, fieldHeader);
                    break;
            }
        }
        // Fields that never appear keep their defaults: null for the intent and the binder, 0 for
        // the option and the version. Ending past the bound throws zza_2 instead of returning a
        // request.
        if (parcel.dataPosition() == parcelableStart) {
            return new SessionRegistrationRequest(versionCode, pendingIntent, binder, option);
        }
        throw new zza.zza_2(new StringBuilder(37).append("Overread allowed size end=").append(parcelableStart).toString(), parcel);
    }

    @Override
    public final Object[] newArray(int i) {
        return new SessionRegistrationRequest[i];
    }
}

/*
 * Converts SensorUnregistrationRequest to and from a parcel. The listener binder goes under id 1,
 * the pending intent under 2, the callback binder under 3 and the version under 1000.
 * createFromParcel reads these back by id and builds the request.
 */
package com.google.android.gms.fitness.request;

import android.app.PendingIntent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.zza;

public final class ae implements Parcelable.Creator {
    /**
     * Both binders are null-checked before asBinder, so a request with neither listener nor
     * callback writes two null binders.
     */
    static void a(SensorUnregistrationRequest sensorUnregistrationRequest, Parcel out, int flags) {
        int start = com.google.android.gms.common.internal.safeparcel.a.a(out, 20293);
        com.google.android.gms.common.internal.safeparcel.a.a(out, 1, sensorUnregistrationRequest.listener == null ? null : sensorUnregistrationRequest.listener.asBinder());
        com.google.android.gms.common.internal.safeparcel.a.a(out, 2, sensorUnregistrationRequest.pendingIntent, flags, false);
        com.google.android.gms.common.internal.safeparcel.a.a(out, 3, sensorUnregistrationRequest.callback != null ? sensorUnregistrationRequest.callback.asBinder() : null);
        com.google.android.gms.common.internal.safeparcel.a.b(out, 1000, sensorUnregistrationRequest.versionCode);
        com.google.android.gms.common.internal.safeparcel.a.b(out, start);
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int versionCode = 0;
        // binder receives id 3, the callback.
        IBinder binder = null;
        int parcelableStart = zza.a(parcel);
        // iBinder receives id 1, the listener. The two similar names must not be swapped when
        // passing them on.
        IBinder iBinder = null;
        PendingIntent pendingIntent = null;
        while (parcel.dataPosition() < parcelableStart) {
            int fieldHeader = parcel.readInt();
            // The switch dispatches on the low 16 bits of the header. Unlisted ids reach the
            // default branch.
            switch (65535 & fieldHeader) {
                case 1:
                    iBinder = zza.p(parcel, fieldHeader);
                    break;
                case 2:
                    pendingIntent = zza.a(parcel, fieldHeader, PendingIntent.CREATOR);
                    break;
                case 3:
                    binder = zza.p(parcel, fieldHeader);
                    break;
                case 1000:
                    versionCode = zza.f(parcel, fieldHeader);
                    break;
                default:
                    zza.b(parcel, fieldHeader);
                    break;
            }
        }
        // Either binder or the intent may stay null when its field is absent. The listener comes
        // second and the callback last, matching ids 1 and 3.
        if (parcel.dataPosition() == parcelableStart) {
            return new SensorUnregistrationRequest(versionCode, iBinder, pendingIntent, binder);
        }
        throw new zza.zza_2(new StringBuilder(37).append("Overread allowed size end=").append(parcelableStart).toString(), parcel);
    }

    @Override
    public final Object[] newArray(int i) {
        return new SensorUnregistrationRequest[i];
    }
}

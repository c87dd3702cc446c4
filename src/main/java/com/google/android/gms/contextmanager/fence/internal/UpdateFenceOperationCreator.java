/*
 * Converts UpdateFenceOperation to and from the same tagged-field parcel layout, using ids 1 to 8
 * for version, operation type, registration, listener, PendingIntent, fence key, start time and
 * end time. Nested objects are delegated to their own writers and CREATORs. The listener travels
 * as a raw binder, and createFromParcel hands that binder straight to the UpdateFenceOperation
 * constructor.
 */
package com.google.android.gms.contextmanager.fence.internal;

import android.app.PendingIntent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class UpdateFenceOperationCreator implements Parcelable.Creator {
    /**
     * flags are passed on to the nested parcelables at fields 3 and 5.
     */
    static void writeOperation(UpdateFenceOperation updateFenceOperation, Parcel parcel, int flags) {
        int headerStart = SafeParcelWriter.a(parcel, 20293);
        SafeParcelWriter.writeInt(parcel, 1, updateFenceOperation.versionCode);
        SafeParcelWriter.writeInt(parcel, 2, updateFenceOperation.operationType);
        SafeParcelWriter.writeParcelable(parcel, 3, updateFenceOperation.registration, flags, false);
        // The listener is sent as its binder; a null listener sends a null binder.
        SafeParcelWriter.a(parcel, 4, updateFenceOperation.listener == null ? null : updateFenceOperation.listener.asBinder());
        SafeParcelWriter.writeParcelable(parcel, 5, updateFenceOperation.pendingIntent, flags, false);
        SafeParcelWriter.writeString(parcel, 6, updateFenceOperation.fenceKey, false);
        SafeParcelWriter.writeLong(parcel, 7, updateFenceOperation.startTimeMillis);
        SafeParcelWriter.writeLong(parcel, 8, updateFenceOperation.endTimeMillis);
        SafeParcelWriter.b(parcel, headerStart);
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        // Every local starts at 0 or null, so an id missing from the parcel leaves that
        // constructor argument at its default. A missing time range, for instance, arrives as
        // start 0 and end 0.
        long endTimeMillis = 0;
        String fenceKey = null;
        PendingIntent pendingIntent = null;
        int end = SafeParcelReader.validateObjectHeader(parcel);
        long startTimeMillis = 0;
        int operationType = 0;
        int versionCode = 0;
        ContextFenceRegistrationStub contextFenceRegistrationStub = null;
        IBinder binder = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // the low 16 bits of the header hold the field id
            switch (0xffff & readInt) {
                case 1:
                    versionCode = SafeParcelReader.readInt(parcel, readInt);
                    break;
                case 2:
                    operationType = SafeParcelReader.readInt(parcel, readInt);
                    break;
                case 3:
                    // The registration and the PendingIntent are rebuilt by their own CREATORs, so
                    // their inner layout is decided by those types.
                    contextFenceRegistrationStub = SafeParcelReader.createParcelable(parcel, readInt, ContextFenceRegistrationStub.CREATOR);
                    break;
                case 4:
                    // Field 4 comes back as a bare IBinder, not a ContextFenceListener.
                    binder = SafeParcelReader.readIBinder(parcel, readInt);
                    break;
                case 5:
                    pendingIntent = SafeParcelReader.createParcelable(parcel, readInt, PendingIntent.CREATOR);
                    break;
                case 6:
                    fenceKey = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 7:
                    startTimeMillis = SafeParcelReader.readLong(parcel, readInt);
                    break;
                case 8:
                    endTimeMillis = SafeParcelReader.readLong(parcel, readInt);
                    break;
                default:
                    // Unknown ids are skipped, so newer fields do not break this reader.
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        // Position must land exactly on end; overreading throws ParseException.
        if (parcel.dataPosition() == end) {
            return new UpdateFenceOperation(versionCode, operationType, contextFenceRegistrationStub, binder, pendingIntent, fenceKey, startTimeMillis, endTimeMillis);
        }
        throw new SafeParcelReader.ParseException(new StringBuilder(37).append("Overread allowed size end=").append(end).toString(), parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return new UpdateFenceOperation[size];
    }
}

/*
 * Converts FenceQueryRequestImpl.QueryFenceOperation to and from a tagged-field parcel layout.
 * writeOperation writes the version code, operation type and fence-key list as fields 1 to 3,
 * between an opening and a closing call. createFromParcel reads fields back by id until the
 * object's end position. Both sides must keep the same mapping from id to field.
 */
package com.google.android.gms.contextmanager.fence.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.ArrayList;

public final class QueryFenceOperationCreator implements Parcelable.Creator {
    static void writeOperation(FenceQueryRequestImpl.QueryFenceOperation queryFenceOperation, Parcel parcel) {
        // The value returned here is handed to the closing call at the end of the method, so every
        // field write must sit between the two calls.
        int headerStart = SafeParcelWriter.a(parcel, 20293);
        SafeParcelWriter.writeInt(parcel, 1, queryFenceOperation.versionCode);
        SafeParcelWriter.writeInt(parcel, 2, queryFenceOperation.operationType);
        SafeParcelWriter.b(parcel, 3, queryFenceOperation.fenceKeys);
        SafeParcelWriter.b(parcel, headerStart);
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        // Fields absent from the parcel keep these defaults: 0 for both ints and null for the key
        // list.
        ArrayList<String> fenceKeys = null;
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int versionCode = 0;
        int operationType = 0;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // the low 16 bits of the header hold the field id
            switch (0xffff & readInt) {
                case 1:
                    versionCode = SafeParcelReader.readInt(parcel, readInt);
                    break;
                // For example, a header int of 0x00040002 masks to 2 and is read as the operation
                // type.
                case 2:
                    operationType = SafeParcelReader.readInt(parcel, readInt);
                    break;
                case 3:
                    fenceKeys = SafeParcelReader.createStringList(parcel, readInt);
                    break;
                default:
                    // Unrecognised ids are skipped rather than rejected, so parcels carrying extra
                    // fields still parse.
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        // Reading must stop exactly at the recorded end. A field that ran past it fails with
        // ParseException instead of yielding a partly read object.
        if (parcel.dataPosition() == end) {
            return new FenceQueryRequestImpl.QueryFenceOperation(versionCode, operationType, fenceKeys);
        }
        throw new SafeParcelReader.ParseException(new StringBuilder(37).append("Overread allowed size end=").append(end).toString(), parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return new FenceQueryRequestImpl.QueryFenceOperation[size];
    }
}

/*
 * Parcelable batch of interest-update operations. Each Operation holds an operation type, an
 * InterestRecordStub and a name. The public constructor starts an empty batch at version 1; the
 * package-private constructors take values as given. Writing goes through
 * InterestUpdateBatchImplCreator and InterestUpdateOperationCreator.
 */
package com.google.android.gms.contextmanager.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.contextmanager.interest.InterestRecordStub;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import java.util.ArrayList;

public class InterestUpdateBatchImpl extends AbstractSafeParcelable {
    public static final Parcelable.Creator<InterestUpdateBatchImpl> CREATOR = new InterestUpdateBatchImplCreator();
    final int versionCode;
    final ArrayList<Operation> operations;

    /**
     * A new batch has version 1 and its own empty list, so operations is never null on this path.
     */
    public InterestUpdateBatchImpl() {
        this.versionCode = 1;
        this.operations = new ArrayList<>();
    }

    /**
     * Keeps the passed list as is, with no null check or copy.
     */
    InterestUpdateBatchImpl(int versionCode, ArrayList<Operation> operations) {
        this.versionCode = versionCode;
        this.operations = operations;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // flags are not passed on here, unlike in Operation.writeToParcel.
        InterestUpdateBatchImplCreator.writeToParcel(this, parcel);
    }

    public static class Operation extends AbstractSafeParcelable {
        public static final Parcelable.Creator<Operation> CREATOR = new InterestUpdateOperationCreator();
        final int versionCode;
        final int operationType;
        final InterestRecordStub interestRecord;
        final String name;

        Operation(int versionCode, int operationType, InterestRecordStub interestRecord, String name) {
            this.versionCode = versionCode;
            this.operationType = operationType;
            this.interestRecord = interestRecord;
            this.name = name;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            // Nested interestRecord writing receives these flags.
            InterestUpdateOperationCreator.writeToParcel(this, parcel, flags);
        }
    }
}

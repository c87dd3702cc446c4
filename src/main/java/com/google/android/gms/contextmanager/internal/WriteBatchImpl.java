/*
 * Parcelable batch of context-data writes, together with relations to add and relations to remove
 * and an overwrite flag, written through WriteBatchImplCreator.
 */
package com.google.android.gms.contextmanager.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.contextmanager.ContextData;
import com.google.android.gms.contextmanager.Relation;

import java.util.ArrayList;

public class WriteBatchImpl extends AbstractSafeParcelable {
    public static final Parcelable.Creator<WriteBatchImpl> CREATOR = new WriteBatchImplCreator();
    final int versionCode;
    final boolean overwrite;
    /**
     * These lists are not final, so they can be assigned after construction.
     */
    ArrayList<ContextData> contextData;
    ArrayList<Relation> relationsToAdd;
    ArrayList<Relation> relationsToRemove;

    /**
     * A new batch has version 1 and overwrite off, and all three lists stay null, not empty, until
     * assigned.
     */
    public WriteBatchImpl() {
        this((byte) 0);
    }

    private WriteBatchImpl(byte ignored) {
        this.versionCode = 1;
        this.overwrite = false;
    }

    /**
     * Keeps the passed lists by reference, with no copy or null check.
     */
    WriteBatchImpl(int versionCode, boolean overwrite, ArrayList<ContextData> contextData, ArrayList<Relation> relationsToAdd, ArrayList<Relation> relationsToRemove) {
        this.versionCode = versionCode;
        this.overwrite = overwrite;
        this.contextData = contextData;
        this.relationsToAdd = relationsToAdd;
        this.relationsToRemove = relationsToRemove;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // flags are not passed on to the writer.
        WriteBatchImplCreator.writeToParcel(this, parcel);
    }
}

/*
 * Describes key matching as a list of Inclusion entries, each holding primary, secondary and
 * tertiary key arrays, written through KeyFilterImplCreator and KeyFilterInclusionCreator.
 * Equality and hashing compare key content and ignore versionCode at both levels. That lets
 * TimeFilterImpl-bearing inclusions elsewhere compare key filters by value.
 */
package com.google.android.gms.contextmanager.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import java.util.ArrayList;
import java.util.Arrays;

public class KeyFilterImpl extends AbstractSafeParcelable {
    public static final Parcelable.Creator<KeyFilterImpl> CREATOR = new KeyFilterImplCreator();
    final int versionCode;
    final ArrayList<Inclusion> inclusions;

    KeyFilterImpl(int versionCode, ArrayList<Inclusion> inclusions) {
        this.versionCode = versionCode;
        this.inclusions = inclusions;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof KeyFilterImpl)) {
            return false;
        }
        KeyFilterImpl keyFilterImpl = (KeyFilterImpl) obj;
        // inclusions must be non-null on this instance, because equals is called on it directly.
        // List equality then compares the Inclusion entries pairwise in order.
        return this.inclusions.equals(keyFilterImpl.inclusions);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{this.inclusions});
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        KeyFilterImplCreator.writeToParcel(this, parcel);
    }

    public static class Inclusion extends AbstractSafeParcelable {
        public static final Parcelable.Creator<Inclusion> CREATOR = new KeyFilterInclusionCreator();
        final int versionCode;
        /**
         * Each key level is compared and hashed by array content.
         */
        final String[] primaryKeys;
        final String[] secondaryKeys;
        final String[] tertiaryKeys;

        Inclusion(int versionCode, String[] primaryKeys, String[] secondaryKeys, String[] tertiaryKeys) {
            this.versionCode = versionCode;
            this.primaryKeys = primaryKeys;
            this.secondaryKeys = secondaryKeys;
            this.tertiaryKeys = tertiaryKeys;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Inclusion)) {
                return false;
            }
            Inclusion inclusion = (Inclusion) obj;
            // Arrays.equals treats two null arrays as equal, so absent key levels match each
            // other. Order within each array matters.
            return Arrays.equals(this.primaryKeys, inclusion.primaryKeys) && Arrays.equals(this.secondaryKeys, inclusion.secondaryKeys) && Arrays.equals(this.tertiaryKeys, inclusion.tertiaryKeys);
        }

        @Override
        public int hashCode() {
            // Sums the content hashes of the three arrays. Arrays.hashCode gives 0 for null, so an
            // absent level adds nothing, and equal inclusions always get the same sum.
            return Arrays.hashCode(this.primaryKeys) + Arrays.hashCode(this.secondaryKeys) + Arrays.hashCode(this.tertiaryKeys);
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            KeyFilterInclusionCreator.writeToParcel(this, parcel);
        }
    }
}

/*
 * Describes relation matching as a list of Inclusion entries plus QueryFilterParameters, written
 * through RelationFilterImplCreator. Each Inclusion pairs a relation type with a TimeFilterImpl
 * and a KeyFilterImpl. Only the inclusion list takes part in equality at the top level.
 */
package com.google.android.gms.contextmanager.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import java.util.ArrayList;
import java.util.Arrays;

public class RelationFilterImpl extends AbstractSafeParcelable {
    public static final Parcelable.Creator<RelationFilterImpl> CREATOR = new RelationFilterImplCreator();
    final int versionCode;
    final ArrayList<Inclusion> inclusions;
    final QueryFilterParameters queryFilterParameters;

    RelationFilterImpl(int versionCode, ArrayList<Inclusion> inclusions, QueryFilterParameters queryFilterParameters) {
        this.versionCode = versionCode;
        this.inclusions = inclusions;
        this.queryFilterParameters = queryFilterParameters;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RelationFilterImpl)) {
            return false;
        }
        // versionCode and queryFilterParameters are ignored; hashCode uses the same single field,
        // so equal filters hash alike.
        return com.google.android.gms.common.internal.Objects.equal(this.inclusions, ((RelationFilterImpl) obj).inclusions);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{this.inclusions});
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        RelationFilterImplCreator.writeToParcel(this, parcel, flags);
    }

    public static class Inclusion extends AbstractSafeParcelable {
        public static final Parcelable.Creator<Inclusion> CREATOR = new RelationFilterInclusionCreator();
        final int versionCode;
        final int relationType;
        final TimeFilterImpl timeFilter;
        final KeyFilterImpl keyFilter;

        Inclusion(int versionCode, int relationType, TimeFilterImpl timeFilter, KeyFilterImpl keyFilter) {
            this.versionCode = versionCode;
            this.relationType = relationType;
            this.timeFilter = timeFilter;
            this.keyFilter = keyFilter;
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
            // timeFilter must be non-null on this instance, because equals is called on it
            // directly. keyFilter goes through Objects.equal, and versionCode is not compared.
            return this.relationType == inclusion.relationType && this.timeFilter.equals(inclusion.timeFilter)
                    && com.google.android.gms.common.internal.Objects.equal(this.keyFilter, inclusion.keyFilter);
        }

        @Override
        public int hashCode() {
            // Hashes exactly the three fields that equals compares.
            return Arrays.hashCode(new Object[]{Integer.valueOf(this.relationType), this.timeFilter, this.keyFilter});
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            // flags are forwarded to the nested time and key filters.
            RelationFilterInclusionCreator.writeToParcel(this, parcel, flags);
        }
    }
}

/*
 * Holds a context-data query filter made of Inclusion entries, a list of names and
 * QueryFilterParameters, and sends it through a Parcel via ContextDataFilterImplCreator. Each
 * Inclusion pairs an inclusion type and a context type with a TimeFilterImpl and a KeyFilterImpl.
 * Equality and hashing at both levels leave out the version code, and at the top level they also
 * leave out the query parameters. Two filters that differ only there therefore compare equal.
 */
package com.google.android.gms.contextmanager.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import java.util.ArrayList;
import java.util.Arrays;

public class ContextDataFilterImpl extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ContextDataFilterImpl> CREATOR = new ContextDataFilterImplCreator();
    final int versionCode;
    final ArrayList<Inclusion> inclusions;
    final ArrayList<String> names;
    final QueryFilterParameters queryFilterParameters;

    /**
     * Stores the lists by reference with no copy, so later changes to them show through this
     * object.
     */
    public ContextDataFilterImpl(int versionCode, ArrayList<Inclusion> inclusions, ArrayList<String> names, QueryFilterParameters queryFilterParameters) {
        this.versionCode = versionCode;
        this.inclusions = inclusions;
        this.names = names;
        this.queryFilterParameters = queryFilterParameters;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ContextDataFilterImpl)) {
            return false;
        }
        ContextDataFilterImpl contextDataFilterImpl = (ContextDataFilterImpl) obj;
        // Only inclusions and names decide equality; hashCode uses the same two fields, so equal
        // filters hash alike.
        return com.google.android.gms.common.internal.Objects.equal(this.inclusions, contextDataFilterImpl.inclusions)
                && com.google.android.gms.common.internal.Objects.equal(this.names, contextDataFilterImpl.names);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{this.inclusions, this.names});
    }

    @Override
    public String toString() {
        // Lists only each inclusion's context type, each followed by a comma. Context types 4 and
        // 7 give "contexts=[4,7,]"; a null or empty list gives "contexts=[]".
        StringBuilder sb = new StringBuilder();
        sb.append("contexts=[");
        if (!(this.inclusions == null || this.inclusions.size() <= 0)) {
            for (Inclusion inclusion : this.inclusions) {
                sb.append(inclusion.contextType).append(",");
            }
        }
        sb.append("]");
        return sb.toString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // flags are forwarded so nested parcelables receive them.
        ContextDataFilterImplCreator.writeToParcel(this, parcel, flags);
    }

    public static class Inclusion extends AbstractSafeParcelable {
        public static final Parcelable.Creator<Inclusion> CREATOR = new ContextDataFilterInclusionCreator();
        final int versionCode;
        final int inclusionType;
        final int contextType;
        final TimeFilterImpl timeFilter;
        final KeyFilterImpl keyFilter;

        Inclusion(int versionCode, int inclusionType, int contextType, TimeFilterImpl timeFilter, KeyFilterImpl keyFilter) {
            this.versionCode = versionCode;
            this.inclusionType = inclusionType;
            this.contextType = contextType;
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
            return this.inclusionType == inclusion.inclusionType && this.contextType == inclusion.contextType && this.timeFilter.equals(inclusion.timeFilter)
                    && com.google.android.gms.common.internal.Objects.equal(this.keyFilter, inclusion.keyFilter);
        }

        @Override
        public int hashCode() {
            // Hashes the same four fields that equals compares.
            return Arrays.hashCode(new Object[]{Integer.valueOf(this.inclusionType), Integer.valueOf(this.contextType), this.timeFilter, this.keyFilter});
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            ContextDataFilterInclusionCreator.writeToParcel(this, parcel, flags);
        }
    }
}

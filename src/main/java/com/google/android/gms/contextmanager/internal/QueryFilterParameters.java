/*
 * Holds the scalar settings of a query filter, a filter mode and a result limit, plus an optional
 * array of type codes, and writes them through QueryFilterParametersCreator. Equality treats the
 * type array as an unordered collection in which repeat counts still matter. hashCode is built to
 * agree with that, by combining the types with an order-independent sum.
 */
package com.google.android.gms.contextmanager.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import java.util.Arrays;

public class QueryFilterParameters extends AbstractSafeParcelable {
    public static final Parcelable.Creator<QueryFilterParameters> CREATOR = new QueryFilterParametersCreator();
    final int versionCode;
    final int filterMode;
    final int resultLimit;
    final int[] types;

    QueryFilterParameters(int versionCode, int filterMode, int resultLimit, int[] types) {
        this.versionCode = versionCode;
        this.filterMode = filterMode;
        this.resultLimit = resultLimit;
        this.types = types;
    }

    /**
     * A null array means no types; an empty array still counts as having types.
     */
    private boolean hasTypes() {
        return this.types != null;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof QueryFilterParameters)) {
            return false;
        }
        QueryFilterParameters queryFilterParameters = (QueryFilterParameters) obj;
        // Unlike the other filter classes here, versionCode takes part in equality.
        if (queryFilterParameters.resultLimit != this.resultLimit) {
            return false;
        }
        if (queryFilterParameters.filterMode != this.filterMode) {
            return false;
        }
        if (queryFilterParameters.versionCode != this.versionCode) {
            return false;
        }
        // One side with types and one without are unequal; both without are equal once the scalar
        // fields match.
        if (hasTypes() != queryFilterParameters.hasTypes()) {
            return false;
        }
        if (!hasTypes()) {
            return true;
        }
        if (this.types.length != queryFilterParameters.types.length) {
            return false;
        }
        // every type of the other instance must occur somewhere in this one, regardless of order
        int[] otherTypes = queryFilterParameters.types;
        int length = otherTypes.length;
        for (int i = 0; i < length; i++) {
            int type = otherTypes[i];
            int[] ownTypes = this.types;
            int ownLength = ownTypes.length;
            int index = 0;
            while (true) {
                if (index >= ownLength) {
                    break;
                } else if (ownTypes[index] == type) {
                    break;
                } else {
                    index++;
                }
            }
            // This pass alone would accept [1,1,2] against [1,2,2], since each element occurs on
            // the other side.
            if (index >= ownLength) {
                return false;
            }
        }
        // Comparing sorted copies also checks repeat counts, so [1,1,2] and [1,2,2] differ while
        // [3,1,2] and [2,3,1] both sort to [1,2,3] and match. Cloning leaves the stored arrays in
        // their original order.
        int[] ownSorted = this.types.clone();
        Arrays.sort(ownSorted);
        int[] otherSorted = otherTypes.clone();
        Arrays.sort(otherSorted);
        return Arrays.equals(ownSorted, otherSorted);
    }

    @Override
    public int hashCode() {
        // The types part is the sum of type*13, which ignores order to match equals: {2,5} gives
        // 26+65=91 in either order. Overflow wraps, which still gives equal instances the same
        // value.
        int typesHash = 0;
        if (this.types != null) {
            int[] ownTypes = this.types;
            for (int type : ownTypes) {
                typesHash = (type * 13) + typesHash;
            }
        }
        return Arrays.hashCode(new Object[]{Integer.valueOf(typesHash), Integer.valueOf(this.filterMode), Integer.valueOf(this.resultLimit), Integer.valueOf(this.versionCode)});
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        QueryFilterParametersCreator.writeToParcel(this, parcel);
    }
}

/*
 * A parcelable whose only content is a version code, used as the argument of a stop-all-endpoints
 * call. It is written by g.a, and g also supplies CREATOR.
 */
package com.google.android.gms.nearby.internal.connection.dev;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import java.util.Arrays;

public final class StopAllEndpointsParams extends AbstractSafeParcelable {
    public static final Parcelable.Creator<StopAllEndpointsParams> CREATOR;
    final int a;

    static {
        CREATOR = new g();
    }

    /**
     * The public no-argument constructor fixes the version at 1, so all instances made this way
     * are equal.
     */
    public StopAllEndpointsParams() {
        this(1);
    }

    StopAllEndpointsParams(int versionCode) {
        this.a = versionCode;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof StopAllEndpointsParams)) {
            return false;
        }
        // Only the version takes part, so any two instances with the same code are equal.
        return this.a == ((StopAllEndpointsParams) o).a;
    }

    @Override
    public final int hashCode() {
        // With a == 1 this gives Arrays.hashCode({1}) = 31 * 1 + 1 = 32.
        return Arrays.hashCode(new Object[]{Integer.valueOf(this.a)});
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        g.a(this, out);
    }
}

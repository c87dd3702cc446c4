/*
 * A parcelable whose only content is a version code, used as the argument of a stop-discovery
 * call. It is written by h.a, and h also supplies CREATOR.
 */
package com.google.android.gms.nearby.internal.connection.dev;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import java.util.Arrays;

public final class StopDiscoveryParams extends AbstractSafeParcelable {
    public static final Parcelable.Creator<StopDiscoveryParams> CREATOR;
    final int a;

    static {
        CREATOR = new h();
    }

    /**
     * The public no-argument constructor fixes the version at 1, so all instances made this way
     * are equal.
     */
    public StopDiscoveryParams() {
        this(1);
    }

    StopDiscoveryParams(int versionCode) {
        this.a = versionCode;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof StopDiscoveryParams)) {
            return false;
        }
        // Only the version takes part, so any two instances with the same code are equal.
        return this.a == ((StopDiscoveryParams) o).a;
    }

    @Override
    public final int hashCode() {
        // With a == 1 this gives Arrays.hashCode({1}) = 31 * 1 + 1 = 32.
        return Arrays.hashCode(new Object[]{Integer.valueOf(this.a)});
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        h.a(this, out);
    }
}

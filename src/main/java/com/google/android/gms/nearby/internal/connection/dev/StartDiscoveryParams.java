/*
 * Carries the arguments of a start-discovery call: a version code, two callback objects rebuilt
 * from IBinders, a service id, a long timeout and a DiscoveryOptions. The constructor stores each
 * IBinder through q.a.a or o.a.a. Writing is handed to e.a, and e also supplies CREATOR, so the
 * read and write formats for this type live together in e.
 */
package com.google.android.gms.nearby.internal.connection.dev;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.nearby.connection.dev.DiscoveryOptions;

import java.util.Arrays;

public final class StartDiscoveryParams extends AbstractSafeParcelable {
    public static final Parcelable.Creator<StartDiscoveryParams> CREATOR;
    final q b_3;
    final o c;
    final DiscoveryOptions f;
    final String d;
    final long e_3;
    final int a_4;

    static {
        CREATOR = new e();
    }

    /**
     * Package-private; the argument order is version, callback, listener, service id, timeout,
     * options. The callback goes through q.a.a, the same call SendPayloadParams and
     * SendConnectionRequestParams use for their callbacks.
     */
    StartDiscoveryParams(int versionCode, IBinder callback, IBinder listener, String serviceId, long timeout, DiscoveryOptions options) {
        this.a_4 = versionCode;
        this.b_3 = q.a.a(callback);
        this.c = o.a.a(listener);
        this.d = serviceId;
        this.e_3 = timeout;
        this.f = options;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof StartDiscoveryParams)) {
            return false;
        }
        StartDiscoveryParams that = (StartDiscoveryParams) o;
        // The timeout is boxed to Long for the b.a check, while the version is compared directly.
        // All six fields must agree for two instances to be equal.
        return this.a_4 == that.a_4 && com.google.android.gms.common.internal.b.a(this.b_3, that.b_3) && com.google.android.gms.common.internal.b.a(this.c, that.c) && com.google.android.gms.common.internal.b.a(this.d, that.d) && com.google.android.gms.common.internal.b.a(Long.valueOf(this.e_3), Long.valueOf(that.e_3)) && com.google.android.gms.common.internal.b.a(this.f, that.f);
    }

    @Override
    public final int hashCode() {
        // The hash combines the same six values that equals checks, so equal instances hash alike.
        return Arrays.hashCode(new Object[]{Integer.valueOf(this.a_4), this.b_3, this.c, this.d, Long.valueOf(this.e_3), this.f});
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // The flags are forwarded so e.a can use them for the nested options object.
        e.a(this, out, flags);
    }
}

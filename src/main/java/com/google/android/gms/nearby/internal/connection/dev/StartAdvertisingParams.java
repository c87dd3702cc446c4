/*
 * Carries the arguments of a start-advertising call: a version code, two callback objects rebuilt
 * from IBinders, a name, a long timeout and an AdvertisingOptions. The constructor stores each
 * IBinder through r.a.a or m.a.a. Writing is handed to d.a, and d also supplies CREATOR, so both
 * directions of the parcel format for this type sit in d.
 */
package com.google.android.gms.nearby.internal.connection.dev;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.nearby.connection.dev.AdvertisingOptions;

import java.util.Arrays;

public final class StartAdvertisingParams extends AbstractSafeParcelable {
    public static final Parcelable.Creator<StartAdvertisingParams> CREATOR;
    final r b_3;
    final m c;
    final String d_3;
    final AdvertisingOptions f;
    final long e;
    final int a_4;

    static {
        CREATOR = new d();
    }

    /**
     * Package-private, so instances are built with the version code first, then the two IBinders,
     * name, timeout and options. The IBinders are not kept as they are; only the r.a.a and m.a.a
     * results are stored.
     */
    StartAdvertisingParams(int versionCode, IBinder callback, IBinder listener, String name, long timeout, AdvertisingOptions options) {
        this.a_4 = versionCode;
        this.b_3 = r.a.a(callback);
        this.c = m.a.a(listener);
        this.d_3 = name;
        this.e = timeout;
        this.f = options;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof StartAdvertisingParams)) {
            return false;
        }
        StartAdvertisingParams that = (StartAdvertisingParams) o;
        // The long timeout is boxed to Long so it can go through the same b.a check as the object
        // fields. The int version alone is compared directly with ==.
        return this.a_4 == that.a_4 && com.google.android.gms.common.internal.b.a(this.b_3, that.b_3) && com.google.android.gms.common.internal.b.a(this.c, that.c) && com.google.android.gms.common.internal.b.a(this.d_3, that.d_3) && com.google.android.gms.common.internal.b.a(Long.valueOf(this.e), Long.valueOf(that.e)) && com.google.android.gms.common.internal.b.a(this.f, that.f);
    }

    @Override
    public final int hashCode() {
        // The hash mixes all six fields in the order equals checks them, with the timeout and
        // version boxed.
        return Arrays.hashCode(new Object[]{Integer.valueOf(this.a_4), this.b_3, this.c, this.d_3, Long.valueOf(this.e), this.f});
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // The flags are forwarded so that d.a can use them when it writes the nested options
        // object.
        d.a(this, out, flags);
    }
}

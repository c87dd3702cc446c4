/*
 * Carries the arguments of a connection request across a binder call: a version code, three
 * callback objects built from raw IBinders, an endpoint id, a name and a byte body. The
 * constructor stores each IBinder through q.a.a, p.a.a or n.a.a. b.a writes them back as
 * asBinder() results, and b.createFromParcel feeds what it reads into this same constructor, so
 * b's field ids must keep matching the argument order here.
 */
package com.google.android.gms.nearby.internal.connection.dev;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import java.util.Arrays;

public final class SendConnectionRequestParams extends AbstractSafeParcelable {
    public static final Parcelable.Creator<SendConnectionRequestParams> CREATOR;
    final n d;
    final byte[] g;
    final q b_3;
    final String e;
    final p c;
    final String f;
    final int a_4;

    static {
        CREATOR = new b();
    }

    /**
     * Package-private: instances come from b.createFromParcel, which passes field 1000 first and
     * then fields 1 to 6 in order. Swapping two IBinder arguments here would attach each callback
     * to the wrong field without any error.
     */
    SendConnectionRequestParams(int versionCode, IBinder callback, IBinder listener, IBinder observer, String endpointId, String name, byte[] body) {
        this.a_4 = versionCode;
        this.b_3 = q.a.a(callback);
        this.c = p.a.a(listener);
        this.d = n.a.a(observer);
        this.e = endpointId;
        this.f = name;
        this.g = body;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SendConnectionRequestParams)) {
            return false;
        }
        SendConnectionRequestParams that = (SendConnectionRequestParams) o;
        // The version codes must match with ==, and then each of the six other fields must pass
        // com.google.android.gms.common.internal.b.a, checked in the same order that hashCode
        // combines them.
        return this.a_4 == that.a_4 && com.google.android.gms.common.internal.b.a(this.b_3, that.b_3) && com.google.android.gms.common.internal.b.a(this.c, that.c) && com.google.android.gms.common.internal.b.a(this.d, that.d) && com.google.android.gms.common.internal.b.a(this.e, that.e) && com.google.android.gms.common.internal.b.a(this.f, that.f) && com.google.android.gms.common.internal.b.a(this.g, that.g);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{Integer.valueOf(this.a_4), this.b_3, this.c, this.d, this.e, this.f, this.g});
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // The flags argument is dropped because b.a takes none; the whole wire layout for this
        // type lives in b.
        b.a(this, out);
    }
}

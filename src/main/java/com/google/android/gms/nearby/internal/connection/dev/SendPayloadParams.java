/*
 * Carries the arguments of a payload send: a version code, one callback rebuilt from an IBinder,
 * the target endpoint ids, the payload and a boolean. c.a writes these as fields 1 to 4 plus 1000,
 * and c.createFromParcel reads them back into this constructor. equals and hashCode treat the
 * endpoint array by content, so two requests built from separate but identical arrays count as the
 * same.
 */
package com.google.android.gms.nearby.internal.connection.dev;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import java.util.Arrays;

public final class SendPayloadParams extends AbstractSafeParcelable {
    public static final Parcelable.Creator<SendPayloadParams> CREATOR;
    final q b_3;
    final String[] c_3;
    final ParcelablePayload d;
    final boolean e;
    final int a_4;

    static {
        CREATOR = new c();
    }

    /**
     * Argument order (version, field 1, 2, 3, 4) is the order c.createFromParcel passes them.
     */
    SendPayloadParams(int versionCode, IBinder callback, String[] endpointIds, ParcelablePayload payload, boolean reliable) {
        this.a_4 = versionCode;
        this.b_3 = q.a.a(callback);
        this.c_3 = endpointIds;
        this.d = payload;
        this.e = reliable;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SendPayloadParams)) {
            return false;
        }
        SendPayloadParams that = (SendPayloadParams) o;
        // The endpoint arrays are compared with Arrays.equals, element by element. So {"x","y"}
        // equals a separate {"x","y"} but not {"y","x"}, and two null arrays are also equal.
        return this.a_4 == that.a_4 && com.google.android.gms.common.internal.b.a(this.b_3, that.b_3) && Arrays.equals(this.c_3, that.c_3) && com.google.android.gms.common.internal.b.a(this.d, that.d) && com.google.android.gms.common.internal.b.a(Boolean.valueOf(this.e), Boolean.valueOf(that.e));
    }

    @Override
    public final int hashCode() {
        // Arrays.hashCode(c_3) is boxed into the outer array, so the hash follows the array's
        // content and stays consistent with the Arrays.equals check above.
        return Arrays.hashCode(new Object[]{Integer.valueOf(this.a_4), this.b_3, Arrays.hashCode(this.c_3), this.d, Boolean.valueOf(this.e)});
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // flags is passed through so c.a can hand it on to the nested payload write for field 3.
        c.a(this, out, flags);
    }
}

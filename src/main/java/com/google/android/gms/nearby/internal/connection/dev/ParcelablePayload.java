/*
 * Holds a version, an int type, a byte array and a ParcelFileDescriptor for parcelling. Equality
 * and hashing cover all four fields. It is the only params class shown whose writer also receives
 * the parcel flags.
 */
package com.google.android.gms.nearby.internal.connection.dev;

import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import java.util.Arrays;

public final class ParcelablePayload extends AbstractSafeParcelable {
  public static final Parcelable.Creator<ParcelablePayload> CREATOR =
      new ab();
  final byte[] c;
  final ParcelFileDescriptor d;
  final int b_3;
  final int a;

  /**
   * Neither the byte array nor the file descriptor is checked or copied; both references are
   * stored as given.
   */
  ParcelablePayload(int version, int type, byte[] bytes, ParcelFileDescriptor fileDescriptor) {
    this.a = version;
    this.b_3 = type;
    this.c = bytes;
    this.d = fileDescriptor;
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof ParcelablePayload)) {
      return false;
    }
    ParcelablePayload payload = (ParcelablePayload) o;
    // The descriptor is compared through b.a like the other fields. Nothing here inspects the file
    // it refers to.
    return a == payload.a
        && com.google.android.gms.common.internal.b.a(Integer.valueOf(b_3), Integer.valueOf(payload.b_3))
        && com.google.android.gms.common.internal.b.a(c, payload.c)
        && com.google.android.gms.common.internal.b.a(d, payload.d);
  }

  @Override
  public final int hashCode() {
    return Arrays.hashCode(new Object[] {
        Integer.valueOf(a),
        Integer.valueOf(b_3),
        c,
        d,
    });
  }

  @Override
  public final void writeToParcel(Parcel parcel, int flags) {
    // The flags are forwarded to ab.a, unlike the other params classes in this package, which drop
    // them.
    ab.a(this, parcel, flags);
  }
}

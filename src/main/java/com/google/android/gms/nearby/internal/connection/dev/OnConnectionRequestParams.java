/*
 * Holds a version, an endpoint id, a name and a byte array for parcelling. Equality and hashing
 * run over all four fields, and writing goes through the creator class s.
 */
package com.google.android.gms.nearby.internal.connection.dev;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import java.util.Arrays;

public final class OnConnectionRequestParams extends AbstractSafeParcelable {
  public static final Parcelable.Creator<OnConnectionRequestParams> CREATOR =
      new s();
  final int a;
  final String b_3;
  final String c;
  final byte[] d;

  /**
   * No argument is checked for null. The byte array reference is stored as passed, so later
   * changes to that array show through this object.
   */
  OnConnectionRequestParams(int version, String endpointId, String name, byte[] info) {
    this.a = version;
    this.b_3 = endpointId;
    this.c = name;
    this.d = info;
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof OnConnectionRequestParams)) {
      return false;
    }
    OnConnectionRequestParams params = (OnConnectionRequestParams) o;
    return a == params.a
        && com.google.android.gms.common.internal.b.a(b_3, params.b_3)
        && com.google.android.gms.common.internal.b.a(c, params.c)
        && com.google.android.gms.common.internal.b.a(d, params.d);
  }

  @Override
  public final int hashCode() {
    // Fields appear in the same order as in equals. The byte array contributes its identity hash,
    // not a hash of its contents.
    return Arrays.hashCode(new Object[] {
        Integer.valueOf(a),
        b_3,
        c,
        d,
    });
  }

  @Override
  public final void writeToParcel(Parcel parcel, int flags) {
    s.a(this, parcel);
  }
}

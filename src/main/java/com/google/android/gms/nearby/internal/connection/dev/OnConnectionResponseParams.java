/*
 * Holds a version, an endpoint id, an int status code and a byte array for parcelling. Equality
 * and hashing span all four fields, and the creator class t writes the object.
 */
package com.google.android.gms.nearby.internal.connection.dev;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import java.util.Arrays;

public final class OnConnectionResponseParams extends AbstractSafeParcelable {
  public static final Parcelable.Creator<OnConnectionResponseParams> CREATOR =
      new t();
  final String b_3;
  final int a;
  final int c;
  final byte[] d;

  /**
   * The info array is kept by reference, not copied, and none of the arguments is checked for
   * null.
   */
  OnConnectionResponseParams(int version, String endpointId, int statusCode, byte[] info) {
    this.a = version;
    this.b_3 = endpointId;
    this.c = statusCode;
    this.d = info;
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof OnConnectionResponseParams)) {
      return false;
    }
    OnConnectionResponseParams params = (OnConnectionResponseParams) o;
    return a == params.a
        && com.google.android.gms.common.internal.b.a(b_3, params.b_3)
        && com.google.android.gms.common.internal.b.a(Integer.valueOf(c), Integer.valueOf(params.c))
        && com.google.android.gms.common.internal.b.a(d, params.d);
  }

  @Override
  public final int hashCode() {
    // Uses the same four fields as equals. The byte array adds its identity hash, so arrays with
    // equal contents may hash differently.
    return Arrays.hashCode(new Object[] {
        Integer.valueOf(a),
        b_3,
        Integer.valueOf(c),
        d,
    });
  }

  @Override
  public final void writeToParcel(Parcel parcel, int flags) {
    t.a(this, parcel);
  }
}

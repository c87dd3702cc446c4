/*
 * Holds a version and three strings (an endpoint id, a service id and a name) for parcelling.
 * Equality and hashing cover all four fields, and the creator class v writes them.
 */
package com.google.android.gms.nearby.internal.connection.dev;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import java.util.Arrays;

public final class OnEndpointFoundParams extends AbstractSafeParcelable {
  public static final Parcelable.Creator<OnEndpointFoundParams> CREATOR =
      new v();
  final String b_3;
  final String c;
  final int a;
  final String d;

  /**
   * The parameter order (endpoint id, service id, name) maps to the fields b_3, c and d. Any of
   * the strings may be null because nothing here checks them.
   */
  OnEndpointFoundParams(int version, String endpointId, String serviceId, String name) {
    this.a = version;
    this.b_3 = endpointId;
    this.c = serviceId;
    this.d = name;
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof OnEndpointFoundParams)) {
      return false;
    }
    OnEndpointFoundParams params = (OnEndpointFoundParams) o;
    // Apart from the version, which uses ==, each field is compared through b.a, in declaration
    // order of the constructor parameters.
    return a == params.a
        && com.google.android.gms.common.internal.b.a(b_3, params.b_3)
        && com.google.android.gms.common.internal.b.a(c, params.c)
        && com.google.android.gms.common.internal.b.a(d, params.d);
  }

  @Override
  public final int hashCode() {
    return Arrays.hashCode(new Object[]{
        Integer.valueOf(a),
        b_3,
        c,
        d,
    });
  }

  @Override
  public final void writeToParcel(Parcel parcel, int flags) {
    v.a(this, parcel);
  }
}

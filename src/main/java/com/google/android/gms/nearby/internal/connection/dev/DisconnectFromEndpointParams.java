/*
 * Pairs a version int with an endpoint id string so both can travel in a parcel. Equality and
 * hashing cover the two fields, and the creator class j does the writing.
 */
package com.google.android.gms.nearby.internal.connection.dev;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import java.util.Arrays;

public final class DisconnectFromEndpointParams extends AbstractSafeParcelable {
  public static final Parcelable.Creator<DisconnectFromEndpointParams> CREATOR =
      new j();
  final String b_3;
  final int a;

  DisconnectFromEndpointParams(int version, String endpointId) {
    this.a = version;
    this.b_3 = endpointId;
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof DisconnectFromEndpointParams)) {
      return false;
    }
    DisconnectFromEndpointParams params = (DisconnectFromEndpointParams) o;
    // The version is compared first with ==. Objects with different versions are therefore unequal
    // without the id being looked at.
    return a == params.a
        && com.google.android.gms.common.internal.b.a(b_3, params.b_3);
  }

  @Override
  public final int hashCode() {
    return Arrays.hashCode(new Object[]{
        Integer.valueOf(a),
        b_3,
    });
  }

  @Override
  public final void writeToParcel(Parcel parcel, int flags) {
    j.a(this, parcel);
  }

}

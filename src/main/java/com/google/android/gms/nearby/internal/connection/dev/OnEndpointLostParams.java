package com.google.android.gms.nearby.internal.connection.dev;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import java.util.Arrays;

/**
 * Pairs a version int with an endpoint id string so they can cross a parcel. Both fields drive
 * equality and hashing, and the creator class w handles writing.
 */
public final class OnEndpointLostParams extends AbstractSafeParcelable {
  public static final Parcelable.Creator<OnEndpointLostParams> CREATOR =
      new w();
  final String b_3;
  final int a;

  OnEndpointLostParams(int version, String endpointId) {
    this.a = version;
    this.b_3 = endpointId;
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof OnEndpointLostParams)) {
      return false;
    }
    OnEndpointLostParams params = (OnEndpointLostParams) o;
    // Instances with equal versions are then distinguished only by their endpoint id through b.a.
    return a == params.a
        && com.google.android.gms.common.internal.b.a(b_3, params.b_3);
  }

  @Override
  public final int hashCode() {
    // Covers exactly the fields tested in equals, so equal objects built from the same id
    // reference hash alike.
    return Arrays.hashCode(new Object[] {
        Integer.valueOf(a),
        b_3,
    });
  }

  @Override
  public final void writeToParcel(Parcel parcel, int flags) {
    w.a(this, parcel);
  }
}

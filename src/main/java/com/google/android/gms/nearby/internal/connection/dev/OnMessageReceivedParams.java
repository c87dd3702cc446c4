package com.google.android.gms.nearby.internal.connection.dev;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import java.util.Arrays;

/**
 * Holds a version, an endpoint id, a data byte array and a reliability flag for parcelling.
 * Equality and hashing cover all four fields, and the creator class x writes them out.
 */
public final class OnMessageReceivedParams extends AbstractSafeParcelable {
  public static final Parcelable.Creator<OnMessageReceivedParams> CREATOR =
      new x();
  final boolean d;
  final int a;
  final String b_3;
  final byte[] c;

  /**
   * The data array is stored by reference without a copy, so changes the caller makes afterwards
   * are visible here.
   */
  OnMessageReceivedParams(int version, String endpointId, byte[] data, boolean isReliable) {
    this.a = version;
    this.b_3 = endpointId;
    this.c = data;
    this.d = isReliable;
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof OnMessageReceivedParams)) {
      return false;
    }
    OnMessageReceivedParams params = (OnMessageReceivedParams) o;
    // The boolean flags are boxed to Boolean so they pass through the same b.a call as the other
    // fields.
    return a == params.a
        && com.google.android.gms.common.internal.b.a(b_3, params.b_3)
        && com.google.android.gms.common.internal.b.a(c, params.c)
        && com.google.android.gms.common.internal.b.a(Boolean.valueOf(d), Boolean.valueOf(params.d));
  }

  @Override
  public final int hashCode() {
    // The data array adds its identity hash, so two messages whose bytes match may still produce
    // different hashes.
    return Arrays.hashCode(new Object[] {
        Integer.valueOf(a),
        b_3,
        c,
        Boolean.valueOf(d),
    });
  }

  @Override
  public final void writeToParcel(Parcel parcel, int flags) {
    x.a(this, parcel);
  }
}

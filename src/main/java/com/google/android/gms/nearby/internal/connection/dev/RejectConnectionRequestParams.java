package com.google.android.gms.nearby.internal.connection.dev;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import java.util.Arrays;

/**
 * Holds a version, an object built from an IBinder handle and an endpoint id string for
 * parcelling. Equality and hashing cover all three fields, and the creator class ac writes them.
 */
public final class RejectConnectionRequestParams extends AbstractSafeParcelable {
  public static final Parcelable.Creator<RejectConnectionRequestParams> CREATOR =
      new ac();
  final String c;
  final q b_3;
  final int a_4;

  /**
   * The IBinder itself is not kept. It is passed through q.a.a, and that method's result is what
   * b_3 holds and what equals compares.
   */
  RejectConnectionRequestParams(int version, IBinder requestCallback, String endpointId) {
    this.a_4 = version;
    this.b_3 = q.a.a(requestCallback);
    this.c = endpointId;
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof RejectConnectionRequestParams)) {
      return false;
    }
    RejectConnectionRequestParams params = (RejectConnectionRequestParams) o;
    return a_4 == params.a_4
        && com.google.android.gms.common.internal.b.a(b_3, params.b_3)
        && com.google.android.gms.common.internal.b.a(c, params.c);
  }

  @Override
  public final int hashCode() {
    // Hashes the version, the converted callback object and the id, matching the fields that
    // equals tests.
    return Arrays.hashCode(new Object[]{
        Integer.valueOf(a_4),
        b_3,
        c,
    });
  }

  @Override
  public final void writeToParcel(Parcel parcel, int flags) {
    ac.a(this, parcel);
  }
}

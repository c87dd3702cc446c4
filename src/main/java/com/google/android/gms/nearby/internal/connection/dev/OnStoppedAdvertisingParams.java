package com.google.android.gms.nearby.internal.connection.dev;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import java.util.Arrays;

/**
 * Pairs a version int with an int status code for parcelling. Both fields take part in equality
 * and hashing, and writing is passed on to the creator class z.
 */
public final class OnStoppedAdvertisingParams extends AbstractSafeParcelable {
  public static final Parcelable.Creator<OnStoppedAdvertisingParams> CREATOR =
      new z();
  final int a;
  final int b_3;

  OnStoppedAdvertisingParams(int version, int statusCode) {
    this.a = version;
    this.b_3 = statusCode;
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof OnStoppedAdvertisingParams)) {
      return false;
    }
    OnStoppedAdvertisingParams params = (OnStoppedAdvertisingParams) o;
    // Although both fields are ints, only the version uses ==. The status is boxed and compared
    // through b.a.
    return a == params.a
        && com.google.android.gms.common.internal.b.a(Integer.valueOf(b_3), Integer.valueOf(params.b_3));
  }

  @Override
  public final int hashCode() {
    // Both ints are boxed into the array, so the hash depends only on the version and the status.
    return Arrays.hashCode(new Object[] {Integer.valueOf(a), Integer.valueOf(b_3)});
  }

  @Override
  public final void writeToParcel(Parcel parcel, int flags) {
    z.a(this, parcel);
  }
}

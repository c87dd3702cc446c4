/*
 * Carries nothing but a version int for parcelling. Two instances are equal exactly when their
 * versions match, and writing is delegated to the creator class k.
 */
package com.google.android.gms.nearby.internal.connection.dev;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import java.util.Arrays;

public final class GetLocalDeviceIdParams extends AbstractSafeParcelable {
  public static final Parcelable.Creator<GetLocalDeviceIdParams> CREATOR =
      new k();
  final int a;

  /**
   * The public no-argument form always sets the version to 1; other versions need the
   * package-private constructor.
   */
  public GetLocalDeviceIdParams() {
    this(1);
  }

  GetLocalDeviceIdParams(int version) {
    this.a = version;
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof GetLocalDeviceIdParams)) {
      return false;
    }
    return a == ((GetLocalDeviceIdParams) o).a;
  }

  @Override
  public final int hashCode() {
    return Arrays.hashCode(new Object[]{Integer.valueOf(a)});
  }

  @Override
  public final void writeToParcel(Parcel parcel, int flags) {
    // Only the object and the parcel go to k.a; flags is ignored.
    k.a(this, parcel);
  }
}

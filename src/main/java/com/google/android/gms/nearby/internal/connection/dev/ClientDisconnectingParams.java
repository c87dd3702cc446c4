/*
 * Wraps a single version int so it can be parcelled. Equality and hashing depend on that int
 * alone, and writing is done by the creator class i.
 */
package com.google.android.gms.nearby.internal.connection.dev;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import java.util.Arrays;

public final class ClientDisconnectingParams extends AbstractSafeParcelable {
  public static final Parcelable.Creator<ClientDisconnectingParams> CREATOR =
      new i();
  final int a;

  /**
   * Callers outside the package get version 1 through this constructor. The constructor that takes
   * a version is package-private.
   */
  public ClientDisconnectingParams() {
    this(1);
  }

  ClientDisconnectingParams(int version) {
    this.a = version;
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof ClientDisconnectingParams)) {
      return false;
    }
    return a == ((ClientDisconnectingParams) o).a;
  }

  @Override
  public final int hashCode() {
    return Arrays.hashCode(new Object[]{Integer.valueOf(a)});
  }

  @Override
  public final void writeToParcel(Parcel parcel, int flags) {
    // The flags argument is dropped; i.a receives only the object and the parcel.
    i.a(this, parcel);
  }
}

package com.google.android.gms.nearby.internal.connection.dev;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import java.util.Arrays;

/**
 * Holds a version, an int status code and a name string for parcelling. Equality and hashing use
 * all three fields, and writing is handed to the creator class y.
 */
public final class OnStartAdvertisingResultParams extends AbstractSafeParcelable {
  public static final Parcelable.Creator<OnStartAdvertisingResultParams> CREATOR =
      new y();
  final String c;
  final int a;
  final int b_3;

  /**
   * The constructor's argument order (version, status, name) differs from the field declaration
   * order; b_3 gets the status and c the name.
   */
  OnStartAdvertisingResultParams(int version, int statusCode, String name) {
    this.a = version;
    this.b_3 = statusCode;
    this.c = name;
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof OnStartAdvertisingResultParams)) {
      return false;
    }
    OnStartAdvertisingResultParams params = (OnStartAdvertisingResultParams) o;
    // The int status is boxed to Integer before both values go through b.a; the version alone is
    // compared with ==.
    return a == params.a
        && com.google.android.gms.common.internal.b.a(Integer.valueOf(b_3), Integer.valueOf(params.b_3))
        && com.google.android.gms.common.internal.b.a(c, params.c);
  }

  @Override
  public final int hashCode() {
    // Hashes the same three fields that equals checks, with the status boxed in the same way.
    return Arrays.hashCode(new Object[] {
        Integer.valueOf(a),
        Integer.valueOf(b_3),
        c,
    });
  }

  @Override
  public final void writeToParcel(Parcel parcel, int flags) {
    y.a(this, parcel);
  }
}

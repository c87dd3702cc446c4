/*
 * Holds five values for parcelling: a version int, two objects built from IBinder handles, an
 * endpoint id string and a byte array. Equality and hashing cover all five fields, and writing is
 * handed to the creator class a.
 */
package com.google.android.gms.nearby.internal.connection.dev;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import java.util.Arrays;

public final class AcceptConnectionRequestParams extends AbstractSafeParcelable {
  public static final Parcelable.Creator<AcceptConnectionRequestParams> CREATOR =
      new a();
  final byte[] e;
  final p c;
  final String d;
  final q b_3;
  final int a_4;

  /**
   * Neither binder is kept as given. Each goes through q.a.a or p.a.a, and only the returned
   * object is stored, so equals compares those objects and not the binders.
   */
  AcceptConnectionRequestParams(int version, IBinder requestCallback,
      IBinder messageListener, String endpointId, byte[] info) {
    this.a_4 = version;
    this.b_3 = q.a.a(requestCallback);
    this.c = p.a.a(messageListener);
    this.d = endpointId;
    this.e = info;
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof AcceptConnectionRequestParams)) {
      return false;
    }
    AcceptConnectionRequestParams params = (AcceptConnectionRequestParams) o;
    return a_4 == params.a_4
        && com.google.android.gms.common.internal.b.a(b_3, params.b_3)
        && com.google.android.gms.common.internal.b.a(c, params.c)
        && com.google.android.gms.common.internal.b.a(d, params.d)
        && com.google.android.gms.common.internal.b.a(e, params.e);
  }

  @Override
  public final int hashCode() {
    // The byte array is one element of this array, so Arrays.hashCode uses the array's identity
    // hash, not one computed from its bytes.
    return Arrays.hashCode(new Object[]{
        Integer.valueOf(a_4),
        b_3,
        c,
        d,
        e,
    });
  }

  @Override
  public final void writeToParcel(Parcel parcel, int flags) {
    a.a(this, parcel);
  }
}

/*
 * Parcels a lone version int. Equals and hashCode both rest on that value, and the creator class l
 * performs the writing.
 */
package com.google.android.gms.nearby.internal.connection.dev;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import java.util.Arrays;

public final class GetLocalEndpointIdParams extends AbstractSafeParcelable {
  public static final Parcelable.Creator<GetLocalEndpointIdParams> CREATOR =
      new l();
  final int a;

  /**
   * Delegates to the package-private constructor with version 1, so public callers cannot pick
   * another version.
   */
  public GetLocalEndpointIdParams() {
    this(1);
  }

  GetLocalEndpointIdParams(int version) {
    this.a = version;
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof GetLocalEndpointIdParams)) {
      return false;
    }
    return a == ((GetLocalEndpointIdParams) o).a;
  }

  @Override
  public final int hashCode() {
    return Arrays.hashCode(new Object[]{Integer.valueOf(a)});
  }

  @Override
  public final void writeToParcel(Parcel parcel, int flags) {
    // The flags parameter is not forwarded to l.a.
    l.a(this, parcel);
  }
}

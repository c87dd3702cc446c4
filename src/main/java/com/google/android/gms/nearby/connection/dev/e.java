/*
 * Converts Strategy objects to and from safe-parcel form. The static writer stores three int
 * fields under the ids 1, 2 and 1000. createFromParcel reads them back by the same ids and passes
 * them to the Strategy constructor.
 */
package com.google.android.gms.nearby.connection.dev;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.zza;

public final class e implements Parcelable.Creator {
  // Writes the Strategy fields as a safe-parcel object.
  static void a(Strategy strategy, Parcel parcel) {
    int size = com.google.android.gms.common.internal.safeparcel.a.a(parcel, 20293);
    com.google.android.gms.common.internal.safeparcel.a.b(parcel, 1, strategy.d);
    com.google.android.gms.common.internal.safeparcel.a.b(parcel, 2, strategy.e_3);
    com.google.android.gms.common.internal.safeparcel.a.b(parcel, 1000, strategy.c);
    com.google.android.gms.common.internal.safeparcel.a.b(parcel, size);
  }

  @Override
  public final Object[] newArray(int size) {
    return new Strategy[size];
  }

  @Override
  public final Object createFromParcel(Parcel parcel) {
    int mode = 0;
    int version = 0;
    int end = zza.a(parcel);
    int type = 0;
    while (parcel.dataPosition() < end) {
      int header = parcel.readInt();
      // Only the low 16 bits of each header select the field. For example, a header of 0x000403E8
      // selects field 1000. Ids this switch does not know are passed to zza.b instead of raising
      // an error.
      switch (65535 & header) {
        case 1:
          type = zza.f(parcel, header);
          break;

        case 2:
          mode = zza.f(parcel, header);
          break;

        case 1000:
          version = zza.f(parcel, header);
          break;

        default:
          zza.b(parcel, header);
          break;
      }
    }
    if (parcel.dataPosition() != end) {
      throw new zza.zza_2(
          new StringBuilder(37).append("Overread allowed size end=").append(end).toString(),
          parcel);
    }
    // Field 1 lands in type and field 2 in mode. Any field missing from the parcel stays 0.
    return new Strategy(version, type, mode);
  }
}

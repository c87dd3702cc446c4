/*
 * Base for the controller events: a reads long b then int c from a Parcel, writeToParcel writes
 * them in that order, and subclasses append their own fields after them.
 */
package com.google.vr.vrcore.controller.api;

import android.os.Parcel;
import android.os.Parcelable;

public abstract class ControllerEvent
  implements Parcelable
{
  public long b;
  public int c = 0;
  
  public void a(Parcel paramParcel)
  {
    b = paramParcel.readLong();
    c = paramParcel.readInt();
  }
  
  public void writeToParcel(Parcel paramParcel, int paramInt)
  {
    paramParcel.writeLong(b);
    paramParcel.writeInt(c);
  }
}

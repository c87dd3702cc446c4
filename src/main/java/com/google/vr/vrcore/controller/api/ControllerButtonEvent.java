/*
 * Holds a controller event with an int d and a boolean e after the base fields, read by a and
 * written by writeToParcel in matching order.
 */
package com.google.vr.vrcore.controller.api;

import android.os.Parcel;
import android.os.Parcelable;

public final class ControllerButtonEvent
  extends ControllerEvent
{
  public static final Parcelable.Creator<ControllerButtonEvent> CREATOR = new Parcelable.Creator<ControllerButtonEvent>()
  {
    @Override
    public final ControllerButtonEvent createFromParcel(Parcel paramParcel)
    {
      return new ControllerButtonEvent(paramParcel);
    }
    
    @Override
    public final ControllerButtonEvent[] newArray(int paramInt)
    {
      return new ControllerButtonEvent[paramInt];
    }
  };
  public int d;
  public boolean e;
  
  public ControllerButtonEvent() {}
  
  public ControllerButtonEvent(Parcel paramParcel)
  {
    a(paramParcel);
  }
  
  public final int describeContents()
  {
    return 0;
  }
  
  public final void a(Parcel paramParcel)
  {
    super.a(paramParcel);
    d = paramParcel.readInt();
    // Any nonzero int reads as true, while the writer emits only 1 or 0.
    e = paramParcel.readInt() != 0;
  }
  
  public final void writeToParcel(Parcel paramParcel, int paramInt)
  {
    // The layout is a long, an int and two ints, 20 bytes, which matches the per-event size
    // ControllerEventPacket2 adds for button events.
    paramParcel.writeLong(b);
    paramParcel.writeInt(c);
    paramParcel.writeInt(d);
    paramParcel.writeInt(e ? 1 : 0);
  }
}

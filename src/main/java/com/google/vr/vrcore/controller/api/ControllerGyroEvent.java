/*
 * Holds a controller event with three float values after the base fields, read by a and written by
 * writeToParcel in the same order.
 */
package com.google.vr.vrcore.controller.api;

import android.os.Parcel;
import android.os.Parcelable;

public final class ControllerGyroEvent
  extends ControllerEvent
{
  public static final Parcelable.Creator<ControllerGyroEvent> CREATOR = new Parcelable.Creator<ControllerGyroEvent>()
  {
    @Override
    public final ControllerGyroEvent createFromParcel(Parcel paramParcel)
    {
      return new ControllerGyroEvent(paramParcel);
    }
    
    @Override
    public final ControllerGyroEvent[] newArray(int paramInt)
    {
      return new ControllerGyroEvent[paramInt];
    }
  };
  public float d;
  public float e;
  public float f;
  
  public ControllerGyroEvent() {}
  
  public ControllerGyroEvent(Parcel paramParcel)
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
    d = paramParcel.readFloat();
    e = paramParcel.readFloat();
    f = paramParcel.readFloat();
  }
  
  public final void writeToParcel(Parcel paramParcel, int paramInt)
  {
    // The layout is a long, an int and three floats, 24 bytes, which matches the size
    // ControllerEventPacket2 counts per gyro event and the field order the base packet writes
    // inline for gyro events.
    paramParcel.writeLong(b);
    paramParcel.writeInt(c);
    paramParcel.writeFloat(d);
    paramParcel.writeFloat(e);
    paramParcel.writeFloat(f);
  }
}

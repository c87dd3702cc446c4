/*
 * Holds a controller event with four float values after the base fields, read by a and written by
 * writeToParcel in the same order.
 */
package com.google.vr.vrcore.controller.api;

import android.os.Parcel;
import android.os.Parcelable;

public final class ControllerOrientationEvent
  extends ControllerEvent
{
  public static final Parcelable.Creator<ControllerOrientationEvent> CREATOR = new Parcelable.Creator<ControllerOrientationEvent>()
  {
    @Override
    public final ControllerOrientationEvent createFromParcel(Parcel paramParcel)
    {
      return new ControllerOrientationEvent(paramParcel);
    }
    
    @Override
    public final ControllerOrientationEvent[] newArray(int paramInt)
    {
      return new ControllerOrientationEvent[paramInt];
    }
  };
  public float g;
  public float d;
  public float e;
  public float f;
  
  public ControllerOrientationEvent() {}
  
  public ControllerOrientationEvent(Parcel paramParcel)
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
    // Although g is declared first, it is read and written last, in the order d, e, f, g.
    d = paramParcel.readFloat();
    e = paramParcel.readFloat();
    f = paramParcel.readFloat();
    g = paramParcel.readFloat();
  }
  
  public final void writeToParcel(Parcel paramParcel, int paramInt)
  {
    // The layout is a long, an int and four floats, 28 bytes, which matches the size
    // ControllerEventPacket2 counts per orientation event.
    paramParcel.writeLong(b);
    paramParcel.writeInt(c);
    paramParcel.writeFloat(d);
    paramParcel.writeFloat(e);
    paramParcel.writeFloat(f);
    paramParcel.writeFloat(g);
  }
}

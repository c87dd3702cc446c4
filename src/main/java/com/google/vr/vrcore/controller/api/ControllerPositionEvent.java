/*
 * Holds a controller event with three float values after the base fields, read by a and written by
 * writeToParcel in the same order.
 */
package com.google.vr.vrcore.controller.api;

import android.os.Parcel;
import android.os.Parcelable;

public final class ControllerPositionEvent
  extends ControllerEvent
{
  public static final Parcelable.Creator<ControllerPositionEvent> CREATOR = new Parcelable.Creator<ControllerPositionEvent>()
  {
    @Override
    public final ControllerPositionEvent createFromParcel(Parcel paramParcel)
    {
      return new ControllerPositionEvent(paramParcel);
    }
    
    @Override
    public final ControllerPositionEvent[] newArray(int paramInt)
    {
      return new ControllerPositionEvent[paramInt];
    }
  };
  public float d;
  public float e;
  public float f;
  
  public ControllerPositionEvent() {}
  
  public ControllerPositionEvent(Parcel paramParcel)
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
    // The layout is a long, an int and three floats, 24 bytes. ControllerEventPacket2 writes these
    // same fields inline and counts 24 bytes per event, so any change here must be mirrored there.
    paramParcel.writeLong(b);
    paramParcel.writeInt(c);
    paramParcel.writeFloat(d);
    paramParcel.writeFloat(e);
    paramParcel.writeFloat(f);
  }
}

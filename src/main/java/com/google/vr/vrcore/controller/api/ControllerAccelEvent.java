/*
 * Holds a controller event with three float values after the shared long and int base fields. It
 * is rebuilt from a Parcel through a, which reads the base fields and then d, e and f, and
 * writeToParcel emits them in the same order, so the two sequences must stay in step.
 */
package com.google.vr.vrcore.controller.api;

import android.os.Parcel;
import android.os.Parcelable;

public final class ControllerAccelEvent
  extends ControllerEvent
{
  public static final Parcelable.Creator<ControllerAccelEvent> CREATOR = new Parcelable.Creator<ControllerAccelEvent>()
  {
    @Override
    public final ControllerAccelEvent createFromParcel(Parcel paramParcel)
    {
      return new ControllerAccelEvent(paramParcel);
    }
    
    @Override
    public final ControllerAccelEvent[] newArray(int paramInt)
    {
      return new ControllerAccelEvent[paramInt];
    }
  };
  public float d;
  public float e;
  public float f;
  
  public ControllerAccelEvent() {}
  
  public ControllerAccelEvent(Parcel paramParcel)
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
    // The layout is a long, an int and three floats, 24 bytes, which is the per-event size
    // ControllerEventPacket2 adds for accel events.
    paramParcel.writeLong(b);
    paramParcel.writeInt(c);
    paramParcel.writeFloat(d);
    paramParcel.writeFloat(e);
    paramParcel.writeFloat(f);
  }
}

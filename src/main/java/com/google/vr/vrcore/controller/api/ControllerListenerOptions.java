/*
 * Carries five boolean listener flags, serialized as 0 or 1 ints in the fixed order b, c, d, e, f
 * by both the Parcel constructor and writeToParcel. b and e default to true and the rest to false.
 * toString prints them under the labels ori, gyro, accel, touch and gestures in that same order.
 */
package com.google.vr.vrcore.controller.api;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Locale;

public class ControllerListenerOptions
  implements Parcelable
{
  public static final Parcelable.Creator<ControllerListenerOptions> CREATOR = new Parcelable.Creator<ControllerListenerOptions>()
  {
    @Override
    public final ControllerListenerOptions createFromParcel(Parcel paramParcel)
    {
      return new ControllerListenerOptions(paramParcel);
    }
    
    @Override
    public final ControllerListenerOptions[] newArray(int paramInt)
    {
      return new ControllerListenerOptions[paramInt];
    }
  };
  public boolean d;
  public boolean f;
  public boolean c;
  public boolean b = true;
  public boolean e = true;
  
  public ControllerListenerOptions() {}
  
  public ControllerListenerOptions(Parcel paramParcel)
  {
    // Any nonzero int reads as true, and the order must match writeToParcel or the flags shift
    // into the wrong fields.
    b = (paramParcel.readInt() != 0);
    c = (paramParcel.readInt() != 0);
    d = (paramParcel.readInt() != 0);
    e = (paramParcel.readInt() != 0);
    f = (paramParcel.readInt() != 0);
  }
  
  public int describeContents()
  {
    return 0;
  }
  
  public String toString()
  {
    // A fixed locale keeps the formatted output the same on every device.
    Locale localLocale = Locale.US;
    Boolean localBoolean1 = Boolean.valueOf(b);
    Boolean localBoolean2 = Boolean.valueOf(c);
    Boolean localBoolean3 = Boolean.valueOf(d);
    Boolean localBoolean4 = Boolean.valueOf(e);
    Boolean localBoolean5 = Boolean.valueOf(f);
    return String.format(localLocale, "ori=%b, gyro=%b, accel=%b, touch=%b, gestures=%b", new Object[] { localBoolean1, localBoolean2, localBoolean3, localBoolean4, localBoolean5 });
  }
  
  public void writeToParcel(Parcel paramParcel, int paramInt)
  {
    paramParcel.writeInt(b ? 1 : 0);
    paramParcel.writeInt(c ? 1 : 0);
    paramParcel.writeInt(d ? 1 : 0);
    paramParcel.writeInt(e ? 1 : 0);
    paramParcel.writeInt(f ? 1 : 0);
  }
}

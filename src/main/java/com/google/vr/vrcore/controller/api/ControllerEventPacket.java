/*
 * Batches up to 15 controller events of each of five kinds into preallocated arrays of 16, with
 * one count field per kind. Instances are pooled: c() takes one from the static deque b under lock
 * c, d fills it from a Parcel, and e() zeroes the counts and puts it back. The parcel format is a
 * header int, then for each kind a count followed by that many events in a fixed order, and d must
 * read exactly what writeToParcel writes.
 */
package com.google.vr.vrcore.controller.api;

import android.os.Parcel;
import android.os.Parcelable;

import app.helpers.TextHelper;

import java.util.ArrayDeque;

@Deprecated
public class ControllerEventPacket
  implements Parcelable
{
  public static final Parcelable.Creator<ControllerEventPacket> CREATOR = new Parcelable.Creator<ControllerEventPacket>()
  {
    @Override
    public final ControllerEventPacket createFromParcel(Parcel paramParcel)
    {
      // Takes a pooled or fresh instance from c() instead of always allocating, then overwrites
      // its contents from the parcel.
      ControllerEventPacket localControllerEventPacket = ControllerEventPacket.c();
      localControllerEventPacket.d(paramParcel);
      return localControllerEventPacket;
    }
    
    @Override
    public final ControllerEventPacket[] newArray(int paramInt)
    {
      return new ControllerEventPacket[paramInt];
    }
  };
  // Pool of recycled packets, guarded by c
  public static ArrayDeque<ControllerEventPacket> b = new ArrayDeque();
  /**
   * Lock object; every access to the pool b in this class is synchronized on it.
   */
  public static Object c = new Object();
  /**
   * Each array is paired with the count field after it (d, f, h, j, l), and only the first count
   * entries are meaningful.
   */
  public ControllerAccelEvent[] e_4 = new ControllerAccelEvent[16];
  public int d;
  public ControllerButtonEvent[] g = new ControllerButtonEvent[16];
  public int f;
  public ControllerGyroEvent[] i = new ControllerGyroEvent[16];
  public int h;
  public ControllerOrientationEvent[] k = new ControllerOrientationEvent[16];
  public int j;
  public ControllerTouchEvent[] m = new ControllerTouchEvent[16];
  public int l;
  
  public ControllerEventPacket()
  {
    // Every slot is filled up front so d can refill existing events in place through their a
    // method without allocating.
    int i = 0;
    while (i < 16)
    {
      e_4[i] = new ControllerAccelEvent();
      g[i] = new ControllerButtonEvent();
      this.i[i] = new ControllerGyroEvent();
      k[i] = new ControllerOrientationEvent();
      m[i] = new ControllerTouchEvent();
      i += 1;
    }
    b();
  }
  
  /**
   * Returns a recycled packet if the pool has one, else a new one; the removal happens under lock
   * c, so two threads cannot take the same pooled instance at once.
   */
  public static ControllerEventPacket c()
  {
    synchronized (c)
    {
      ControllerEventPacket localControllerEventPacket;
      if (b.isEmpty()) {
        localControllerEventPacket = new ControllerEventPacket();
      } else {
        localControllerEventPacket = (ControllerEventPacket)b.remove();
      }
      return localControllerEventPacket;
    }
  }
  
  public int describeContents()
  {
    return 0;
  }
  
  public void d(Parcel paramParcel)
  {
    // The header int, written as 1 by writeToParcel, is read and discarded.
    paramParcel.readInt();
    d = paramParcel.readInt();
    // Validated before the loop, so a count of 16 or more throws before any array slot is read.
    a(d);
    int idx;
    int next;
    for (idx = 0; idx < d; idx = next)
    {
      e_4[idx].a(paramParcel);
      next = idx + 1;
    }
    f = paramParcel.readInt();
    a(f);
    idx = 0;
    while (idx < f)
    {
      g[idx].a(paramParcel);
      idx += 1;
    }
    h = paramParcel.readInt();
    a(h);
    idx = 0;
    while (idx < h)
    {
      i[idx].a(paramParcel);
      idx += 1;
    }
    j = paramParcel.readInt();
    a(j);
    idx = 0;
    while (idx < j)
    {
      k[idx].a(paramParcel);
      idx += 1;
    }
    l = paramParcel.readInt();
    a(l);
    idx = 0;
    while (idx < l)
    {
      m[idx].a(paramParcel);
      idx += 1;
    }
  }
  
  /**
   * Counts are reset before pooling, so a packet taken again starts empty. The contains check
   * stops a packet recycled twice from being queued twice and later handed to two callers.
   */
  public void e()
  {
    b();
    synchronized (c)
    {
      if (!b.contains(this)) {
        b.add(this);
      }
      return;
    }
  }
  
  public void b()
  {
    d = 0;
    f = 0;
    h = 0;
    j = 0;
    l = 0;
  }
  
  public void a(int paramInt)
  {
    // Valid counts are 0 through 15; for example 15 passes, while 16 throws "Invalid event count:
    // 16".
    if ((paramInt < 0) || (paramInt >= 16)) {
      throw new IllegalArgumentException(TextHelper.formatWithCapacity(32, "Invalid event count: ", paramInt));
    }
  }
  
  public void writeToParcel(Parcel paramParcel, int paramInt)
  {
    paramParcel.writeInt(1);
    paramParcel.writeInt(d);
    int idx;
    int next;
    // Accel, button and gyro events are written field by field here, in the same order as their
    // own writeToParcel, while orientation and touch events delegate to theirs.
    for (idx = 0; idx < d; idx = next)
    {
      ControllerAccelEvent localControllerAccelEvent = e_4[idx];
      paramParcel.writeLong(localControllerAccelEvent.b);
      paramParcel.writeInt(localControllerAccelEvent.c);
      paramParcel.writeFloat(localControllerAccelEvent.d);
      paramParcel.writeFloat(localControllerAccelEvent.e);
      paramParcel.writeFloat(localControllerAccelEvent.f);
      next = idx + 1;
    }
    paramParcel.writeInt(f);
    idx = 0;
    while (idx < f)
    {
      ControllerButtonEvent localControllerButtonEvent = g[idx];
      paramParcel.writeLong(localControllerButtonEvent.b);
      paramParcel.writeInt(localControllerButtonEvent.c);
      paramParcel.writeInt(localControllerButtonEvent.d);
      paramParcel.writeInt(localControllerButtonEvent.e ? 1 : 0);
      idx += 1;
    }
    paramParcel.writeInt(h);
    idx = 0;
    while (idx < h)
    {
      ControllerGyroEvent localControllerGyroEvent = i[idx];
      paramParcel.writeLong(localControllerGyroEvent.b);
      paramParcel.writeInt(localControllerGyroEvent.c);
      paramParcel.writeFloat(localControllerGyroEvent.d);
      paramParcel.writeFloat(localControllerGyroEvent.e);
      paramParcel.writeFloat(localControllerGyroEvent.f);
      idx += 1;
    }
    paramParcel.writeInt(j);
    idx = 0;
    while (idx < j)
    {
      k[idx].writeToParcel(paramParcel, paramInt);
      idx += 1;
    }
    paramParcel.writeInt(l);
    idx = 0;
    while (idx < l)
    {
      m[idx].writeToParcel(paramParcel, paramInt);
      idx += 1;
    }
  }
}

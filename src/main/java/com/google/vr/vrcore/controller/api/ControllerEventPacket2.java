/*
 * Extends the event packet with up to 15 position events (array q, count p) and has its own pool n
 * guarded by lock o. writeToParcel prefixes the base packet data with a total byte size and
 * appends the position events, and d reads that size and then jumps to the end of the packet. This
 * keeps readers aligned even when a packet carries more bytes than they consume.
 */
package com.google.vr.vrcore.controller.api;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayDeque;

public final class ControllerEventPacket2
  extends ControllerEventPacket
{
  public static final Parcelable.Creator<ControllerEventPacket2> CREATOR = new Parcelable.Creator<ControllerEventPacket2>()
  {
    @Override
    public final ControllerEventPacket2 createFromParcel(Parcel paramParcel)
    {
      ControllerEventPacket2 localControllerEventPacket2;
      // Draws from this class's pool n, not from the base pool b, so each packet type is recycled
      // only into its own pool.
      synchronized (ControllerEventPacket2.o)
      {
        if (ControllerEventPacket2.n.isEmpty()) {
          localControllerEventPacket2 = new ControllerEventPacket2();
        } else {
          localControllerEventPacket2 = (ControllerEventPacket2)ControllerEventPacket2.n.remove();
        }
      }
      localControllerEventPacket2.d(paramParcel);
      return localControllerEventPacket2;
    }
    
    @Override
    public final ControllerEventPacket2[] newArray(int paramInt)
    {
      return new ControllerEventPacket2[paramInt];
    }
  };
  // Pool of recycled packets, guarded by o
  public static ArrayDeque<ControllerEventPacket2> n = new ArrayDeque();
  public static Object o = new Object();
  public int p;
  public ControllerPositionEvent[] q = new ControllerPositionEvent[16];
  
  public ControllerEventPacket2()
  {
    int i = 0;
    for (;;)
    {
      if (i >= 16)
      {
        b();
        return;
      }
      q[i] = new ControllerPositionEvent();
      i += 1;
    }
  }
  
  public final int describeContents()
  {
    return 0;
  }
  
  public final void d(Parcel paramParcel)
  {
    // Records the position before the size header, because the declared size counts from there,
    // header included.
    int i = paramParcel.dataPosition();
    int j = paramParcel.readInt();
    super.d(paramParcel);
    p = paramParcel.readInt();
    a(p);
    int k;
    for (int m = 0; m < p; m = k)
    {
      q[m].a(paramParcel);
      k = m + 1;
    }
    // Skip to the end of the packet as declared by its size header
    paramParcel.setDataPosition(i + j);
  }
  
  /**
   * Same recycling rule as the base class, but into pool n under lock o.
   */
  public final void e()
  {
    b();
    synchronized (o)
    {
      if (!n.contains(this)) {
        n.add(this);
      }
      return;
    }
  }
  
  public final void b()
  {
    // The base constructor calls b() too, so p is also zeroed at construction.
    super.b();
    p = 0;
  }
  
  public final void writeToParcel(Parcel paramParcel, int paramInt)
  {
    int start = paramParcel.dataPosition();
    // Total byte size of everything written below, including this size header
    int size = 24;
    int idx = 0;
    while (idx < d)
    {
      e_4[idx].getClass();
      size += 24;
      idx += 1;
    }
    idx = 0;
    while (idx < f)
    {
      g[idx].getClass();
      size += 20;
      idx += 1;
    }
    idx = 0;
    while (idx < h)
    {
      i[idx].getClass();
      size += 24;
      idx += 1;
    }
    idx = 0;
    while (idx < j)
    {
      k[idx].getClass();
      size += 28;
      idx += 1;
    }
    idx = 0;
    while (idx < l)
    {
      m[idx].getClass();
      size += 28;
      idx += 1;
    }
    size += 4 + 4;
    idx = 0;
    while (idx < p)
    {
      q[idx].getClass();
      size += 24;
      idx += 1;
    }
    paramParcel.writeInt(size);
    super.writeToParcel(paramParcel, paramInt);
    paramParcel.writeInt(p);
    idx = 0;
    while (idx < p)
    {
      ControllerPositionEvent localControllerPositionEvent = q[idx];
      paramParcel.writeLong(localControllerPositionEvent.b);
      paramParcel.writeInt(localControllerPositionEvent.c);
      paramParcel.writeFloat(localControllerPositionEvent.d);
      paramParcel.writeFloat(localControllerPositionEvent.e);
      paramParcel.writeFloat(localControllerPositionEvent.f);
      idx += 1;
    }
    // Any per-event size above that disagrees with what is actually written makes the byte count
    // differ and throws here.
    if (paramParcel.dataPosition() - start != size) {
      throw new IllegalStateException("Parcelable implemented incorrectly, getByteSize() must return the correct size for each ControllerEvent subclass.");
    }
  }
}

// Stand-in for the Google VR SDK's ControllerTouchEvent (com.google.vr:sdk-* is not served by any registry
// here; the first commit has the other controller events but not this one). A touch-pad event: the base
// time and controller id, then the touch action, the finger id and the x and y position, 28 bytes in all
// as ControllerEventPacket2 counts them.
package com.google.vr.vrcore.controller.api;

import android.os.Parcel;
import android.os.Parcelable;

public final class ControllerTouchEvent extends ControllerEvent {
    public static final Parcelable.Creator<ControllerTouchEvent> CREATOR = new Parcelable.Creator<ControllerTouchEvent>() {
        @Override
        public ControllerTouchEvent createFromParcel(Parcel parcel) {
            return new ControllerTouchEvent(parcel);
        }

        @Override
        public ControllerTouchEvent[] newArray(int size) {
            return new ControllerTouchEvent[size];
        }
    };
    public int action;
    public int fingerId;
    public float x;
    public float y;

    public ControllerTouchEvent() {
    }

    public ControllerTouchEvent(Parcel parcel) {
        a(parcel);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void a(Parcel parcel) {
        super.a(parcel);
        action = parcel.readInt();
        fingerId = parcel.readInt();
        x = parcel.readFloat();
        y = parcel.readFloat();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeInt(action);
        parcel.writeInt(fingerId);
        parcel.writeFloat(x);
        parcel.writeFloat(y);
    }
}

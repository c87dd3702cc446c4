// Stand-in for the Google VR SDK's HeadTrackingState (com.google.vr:sdk-* is not served by any registry
// here), which DaydreamListener and DaydreamManager pass across the VrCore Binder. It carries the
// head-tracking state as an opaque block of bytes, written and read back in the same layout.
package com.google.vr.vrcore.common.api;

import android.os.Parcel;
import android.os.Parcelable;

public class HeadTrackingState implements Parcelable {
    public static final Parcelable.Creator<HeadTrackingState> CREATOR = new Parcelable.Creator<HeadTrackingState>() {
        @Override
        public HeadTrackingState createFromParcel(Parcel parcel) {
            HeadTrackingState state = new HeadTrackingState();
            state.readFromParcel(parcel);
            return state;
        }

        @Override
        public HeadTrackingState[] newArray(int size) {
            return new HeadTrackingState[size];
        }
    };
    public byte[] data;

    public HeadTrackingState() {
    }

    public void readFromParcel(Parcel parcel) {
        data = parcel.createByteArray();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeByteArray(data);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}

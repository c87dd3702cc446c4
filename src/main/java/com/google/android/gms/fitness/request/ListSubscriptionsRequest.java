/*
 * Carries a DataType plus a callback derived from a binder. aa.a writes the fields and an aa
 * instance serves as CREATOR.
 */
package com.google.android.gms.fitness.request;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.internal.yg;

public class ListSubscriptionsRequest extends AbstractSafeParcelable
{
    public static final Parcelable.Creator<ListSubscriptionsRequest> CREATOR = new aa();
    final yg callback;
    final DataType dataType;
    final int versionCode;

    ListSubscriptionsRequest(int versionCode, DataType dataType, IBinder callbackBinder)
    {
        this.versionCode = versionCode;
        // Stored as given, with no null check here.
        this.dataType = dataType;
        callback = yg.a.a(callbackBinder);
    }

    public void writeToParcel(Parcel parcel, int flags)
    {
        // Unlike several sibling requests, this one forwards flags to aa.a together with the
        // request and the parcel.
        aa.a(this, parcel, flags);
    }

}

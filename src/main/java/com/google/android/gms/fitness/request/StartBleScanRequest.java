/*
 * Lists DataTypes with an int timeout and two callbacks, one made by y.a.a and one by yl.a.a, each
 * from its own binder. e.a writes the request and an instance of e is the CREATOR.
 */
package com.google.android.gms.fitness.request;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.internal.yl;

import java.util.List;

public class StartBleScanRequest extends AbstractSafeParcelable
{
    public static final Parcelable.Creator<StartBleScanRequest> CREATOR = new e();
    final yl callback;
    final List<DataType> dataTypes;
    final y scanCallback;
    final int timeoutSecs;
    final int versionCode;

    StartBleScanRequest(int versionCode, List<DataType> dataTypes, IBinder scanCallbackBinder, int timeoutSecs, IBinder callbackBinder)
    {
        this.versionCode = versionCode;
        // The list is kept by reference, not copied.
        this.dataTypes = dataTypes;
        // Both binders are converted without null checks, unlike the listener handling in the
        // sensor requests.
        scanCallback = y.a.a(scanCallbackBinder);
        this.timeoutSecs = timeoutSecs;
        callback = yl.a.a(callbackBinder);
    }

    public String toString()
    {
        // Only the data types and the timeout are printed; neither callback nor the version code
        // appears.
        return com.google.android.gms.common.internal.b.a(this).a("dataTypes", dataTypes).a("timeoutSecs", Integer.valueOf(timeoutSecs)).toString();
    }

    public void writeToParcel(Parcel parcel, int flags)
    {
        e.a(this, parcel);
    }

}

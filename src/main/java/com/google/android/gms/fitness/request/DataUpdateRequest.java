/*
 * Carries a time window and a DataSet, plus a callback derived from a binder, in a form that can
 * cross a process boundary. Instances are built by code in this package. Writing and reading are
 * both handled by the class u. equals and hashCode look only at the window and the data set.
 */
package com.google.android.gms.fitness.request;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.internal.yl;

import java.util.Arrays;

public class DataUpdateRequest extends AbstractSafeParcelable
{
    /**
     * Android reads this static field to rebuild requests from a Parcel, and writeToParcel hands
     * writing to the same class u.
     */
    public static final Parcelable.Creator<DataUpdateRequest> CREATOR = new u();
    final yl callback;
    final DataSet dataSet;
    final long endTimeMillis;
    final long startTimeMillis;
    final int versionCode;

    DataUpdateRequest(int versionCode, long startTimeMillis, long endTimeMillis, DataSet dataSet, IBinder callbackBinder)
    {
        this.versionCode = versionCode;
        this.startTimeMillis = startTimeMillis;
        this.endTimeMillis = endTimeMillis;
        this.dataSet = dataSet;
        // The binder itself is not kept; only the result of yl.a.a is stored.
        callback = yl.a.a(callbackBinder);
    }

    public boolean equals(Object obj)
    {
        if(obj == this)
            return true;
        if(!(obj instanceof DataUpdateRequest))
            return false;
        DataUpdateRequest request = (DataUpdateRequest)obj;
        // callback and versionCode are left out, so two requests with the same window and data set
        // are equal even when their callbacks differ.
        return startTimeMillis == request.startTimeMillis && endTimeMillis == request.endTimeMillis && com.google.android.gms.common.internal.b.a(dataSet, request.dataSet);
    }

    public int hashCode()
    {
        // Hashes exactly the three fields equals compares, so equal requests share a hash code.
        return Arrays.hashCode(new Object[] {
            Long.valueOf(startTimeMillis), Long.valueOf(endTimeMillis), dataSet
        });
    }

    public String toString()
    {
        return com.google.android.gms.common.internal.b.a(this).a("startTimeMillis", Long.valueOf(startTimeMillis)).a("endTimeMillis", Long.valueOf(endTimeMillis)).a("dataSet", dataSet).toString();
    }

    public void writeToParcel(Parcel parcel, int flags)
    {
        u.a(this, parcel, flags);
    }

}

/*
 * Carries a list of DataSource objects and a callback derived from a binder. ac.a writes it and an
 * ac instance is the CREATOR.
 */
package com.google.android.gms.fitness.request;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.internal.yi;

import java.util.List;

public class ReadStatsRequest extends AbstractSafeParcelable
{
    public static final Parcelable.Creator<ReadStatsRequest> CREATOR = new ac();
    final yi callback;
    final List<DataSource> dataSources;
    final int versionCode;

    ReadStatsRequest(int versionCode, IBinder callbackBinder, List<DataSource> dataSources)
    {
        this.versionCode = versionCode;
        callback = yi.a.a(callbackBinder);
        // The list reference is stored as passed, not copied, so the caller's later edits are
        // visible here.
        this.dataSources = dataSources;
    }

    public String toString()
    {
        // No format specifiers, so only the class name is returned and the sources never appear.
        return String.format("ReadStatsRequest", new Object[0]);
    }

    public void writeToParcel(Parcel parcel, int flags)
    {
        ac.a(this, parcel);
    }

}

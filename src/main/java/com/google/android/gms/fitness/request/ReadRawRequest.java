/*
 * Carries a list of DataSourceQueryParams, two boolean switches and a callback derived from a
 * binder. ab.a writes it and an ab instance is the CREATOR. There is no equals or hashCode here.
 */
package com.google.android.gms.fitness.request;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.internal.yh;

import java.util.List;

public class ReadRawRequest extends AbstractSafeParcelable
{
    public static final Parcelable.Creator<ReadRawRequest> CREATOR = new ab();
    final yh callback;
    final boolean flush;
    final List<DataSourceQueryParams> queryParams;
    final boolean server;
    final int versionCode;

    ReadRawRequest(int versionCode, IBinder callbackBinder, List<DataSourceQueryParams> queryParams, boolean flush, boolean server)
    {
        this.versionCode = versionCode;
        callback = yh.a.a(callbackBinder);
        // The caller's list reference is kept without copying, so later changes to that list show
        // through this request.
        this.queryParams = queryParams;
        this.flush = flush;
        this.server = server;
    }

    public String toString()
    {
        // Reports params, server and flush in that order; the callback and version code are left
        // out.
        return com.google.android.gms.common.internal.b.a(this).a("params", queryParams).a("server", Boolean.valueOf(server)).a("flush", Boolean.valueOf(flush)).toString();
    }

    public void writeToParcel(Parcel parcel, int flags)
    {
        ab.a(this, parcel);
    }

}

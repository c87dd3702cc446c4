/*
 * Bundles a Session with its DataSets and aggregate DataPoints, plus a callback derived from a
 * binder. Both lists are wrapped read-only at construction. equals, hashCode and toString all work
 * on session, dataSets and aggregateDataPoints. af.a writes the request and an af instance is the
 * CREATOR.
 */
package com.google.android.gms.fitness.request;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.Session;
import com.google.android.gms.internal.yl;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class SessionInsertRequest extends AbstractSafeParcelable
{
    public static final Parcelable.Creator<SessionInsertRequest> CREATOR = new af();
    final List<DataPoint> aggregateDataPoints;
    final yl callback;
    final List<DataSet> dataSets;
    final Session session;
    final int versionCode;

    SessionInsertRequest(int versionCode, Session session, List<DataSet> dataSets, List<DataPoint> aggregateDataPoints, IBinder callbackBinder)
    {
        this.versionCode = versionCode;
        this.session = session;
        // unmodifiableList makes a view, not a copy. Writes through these fields throw
        // UnsupportedOperationException, changes made to the caller's list still show, and a null
        // list throws NullPointerException here.
        this.dataSets = Collections.unmodifiableList(dataSets);
        this.aggregateDataPoints = Collections.unmodifiableList(aggregateDataPoints);
        callback = yl.a.a(callbackBinder);
    }

    public boolean equals(Object obj)
    {
        if(obj == this)
            return true;
        if(!(obj instanceof SessionInsertRequest))
            return false;
        SessionInsertRequest request = (SessionInsertRequest)obj;
        // callback and versionCode play no part; each of the three pairs is handed to b.a.
        return com.google.android.gms.common.internal.b.a(session, request.session) && com.google.android.gms.common.internal.b.a(dataSets, request.dataSets) && com.google.android.gms.common.internal.b.a(aggregateDataPoints, request.aggregateDataPoints);
    }

    public int hashCode()
    {
        // Hashes the same three values equals compares, so equal requests share a hash code.
        return Arrays.hashCode(new Object[] {
            session, dataSets, aggregateDataPoints
        });
    }

    public String toString()
    {
        return com.google.android.gms.common.internal.b.a(this).a("session", session).a("dataSets", dataSets).a("aggregateDataPoints", aggregateDataPoints).toString();
    }

    public void writeToParcel(Parcel parcel, int flags)
    {
        af.a(this, parcel, flags);
    }

}

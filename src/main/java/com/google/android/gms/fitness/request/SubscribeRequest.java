/*
 * Holds a subscription, an always-record flag, a callback typed as yl and a version code.
 * writeToParcel hands parceling, together with the flags, to g.a.
 */
package com.google.android.gms.fitness.request;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.fitness.data.Subscription;
import com.google.android.gms.internal.yl;

public class SubscribeRequest extends AbstractSafeParcelable {
    public static final Parcelable.Creator<SubscribeRequest> CREATOR;
    final boolean c;
    final yl d;
    /**
     * The only non-final field, so b_3 is the one value that can be reassigned after construction.
     */
    Subscription b_3;
    final int a_4;

    static {
        CREATOR = new g();
    }

    SubscribeRequest(int versionCode, Subscription subscription, boolean alwaysRecord, IBinder callback) {
        this.a_4 = versionCode;
        this.b_3 = subscription;
        this.c = alwaysRecord;
        this.d = com.google.android.gms.internal.yl.a.a(callback);
    }

    @Override
    public String toString() {
        // Only b_3 is passed into the chain, under the label subscription; c, d and a_4 are never
        // handed to it.
        return com.google.android.gms.common.internal.b.a(this).a("subscription", this.b_3).toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        g.a(this, dest, flags);
    }
}

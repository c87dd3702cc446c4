/*
 * Holds a data type, a data source, a callback typed as yl and a version code. Equality and
 * hashing look only at the data source and the data type. Parceling goes to i.a with the flags.
 */
package com.google.android.gms.fitness.request;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.internal.yl;

import java.util.Arrays;

public class UnsubscribeRequest extends AbstractSafeParcelable {
    public static final Parcelable.Creator<UnsubscribeRequest> CREATOR;
    final yl d;
    final DataSource c;
    final DataType b_3;
    final int a_4;

    static {
        CREATOR = new i();
    }

    UnsubscribeRequest(int versionCode, DataType dataType, DataSource dataSource, IBinder callback) {
        this.a_4 = versionCode;
        this.b_3 = dataType;
        this.c = dataSource;
        this.d = com.google.android.gms.internal.yl.a.a(callback);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof UnsubscribeRequest)) {
            return false;
        }
        UnsubscribeRequest that = (UnsubscribeRequest) o;
        // Both the c pair and the b_3 pair must pass b.a for a match. a_4 and d are never read
        // here, so the callback and the version cannot change the result.
        if (com.google.android.gms.common.internal.b.a(this.c, that.c)
                && com.google.android.gms.common.internal.b.a(this.b_3, that.b_3)) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares. Arrays.hashCode accepts null elements,
        // so a request with no data source or no data type still hashes without error.
        return Arrays.hashCode(new Object[]{this.c, this.b_3});
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        i.a(this, dest, flags);
    }
}

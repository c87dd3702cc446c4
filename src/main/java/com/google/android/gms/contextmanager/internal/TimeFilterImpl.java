/*
 * Describes time matching as a list of Interval ranges plus an array of time type codes, written
 * through TimeFilterImplCreator and TimeFilterIntervalCreator. Equality and hashing ignore
 * versionCode at both levels. Each Interval is matched only by its start and end.
 */
package com.google.android.gms.contextmanager.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import java.util.ArrayList;
import java.util.Arrays;

public class TimeFilterImpl extends AbstractSafeParcelable {
    public static final Parcelable.Creator<TimeFilterImpl> CREATOR = new TimeFilterImplCreator();
    final int versionCode;
    final ArrayList<Interval> intervals;
    final int[] timeTypes;

    TimeFilterImpl(int versionCode, ArrayList<Interval> intervals, int[] timeTypes) {
        this.versionCode = versionCode;
        this.intervals = intervals;
        this.timeTypes = timeTypes;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TimeFilterImpl)) {
            return false;
        }
        TimeFilterImpl timeFilterImpl = (TimeFilterImpl) obj;
        // Equality uses intervals and timeTypes only.
        return com.google.android.gms.common.internal.Objects.equal(this.intervals, timeFilterImpl.intervals)
                && com.google.android.gms.common.internal.Objects.equal(this.timeTypes, timeFilterImpl.timeTypes);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{this.intervals, this.timeTypes});
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // flags are not passed on to the writer.
        TimeFilterImplCreator.writeToParcel(this, parcel);
    }

    public static class Interval extends AbstractSafeParcelable {
        public static final Parcelable.Creator<Interval> CREATOR = new TimeFilterIntervalCreator();
        final int versionCode;
        /**
         * Bounds in milliseconds; the constructor does not check that start comes before end.
         */
        final long startMillis;
        final long endMillis;

        Interval(int versionCode, long startMillis, long endMillis) {
            this.versionCode = versionCode;
            this.startMillis = startMillis;
            this.endMillis = endMillis;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Interval)) {
                return false;
            }
            Interval interval = (Interval) obj;
            // Two intervals match on start and end alone, and hashCode boxes the same two longs.
            return this.startMillis == interval.startMillis && this.endMillis == interval.endMillis;
        }

        @Override
        public int hashCode() {
            return Arrays.hashCode(new Object[]{Long.valueOf(this.startMillis), Long.valueOf(this.endMillis)});
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            TimeFilterIntervalCreator.writeToParcel(this, parcel);
        }
    }
}

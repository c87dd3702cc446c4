/*
 * Defines protobuf-nano message classes for a logged event. The outer event class holds references
 * to sub-messages, and the nested Bounds (with its repeated Entry), NetworkState and Display each
 * parse, size, write and clone themselves. Each mergeFrom loops over protobuf tags, assigns known
 * fields, and hands other tags to storeUnknownField; a tag of 0 or a false result from that call
 * ends the loop. computeSerializedSize and writeTo walk the same fields in ascending field-number
 * order and skip null values and empty arrays. Zero-length arrays for Entry and NetworkState are
 * created lazily under double-checked locking on volatile static fields.
 */
package com.google.common.logging.nano;

import app.helpers.TextHelper;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;

/**
 * The outer event holds its fields as nullable object references and shows no parse or write logic
 * of its own; the nested classes below each carry their own mergeFrom, clone,
 * computeSerializedSize and writeTo.
 */
public final class Vr$VREvent extends e.d.c.a.b_2<Vr$VREvent> implements Cloneable {
    public Integer type;
    public Position target = null;
    public Info info = null;
    public Long timestamp = null;
    public Info[] details;
    public Detail detail;
    public Display display;
    public String label;
    public Geometry appGeometry;
    public Audio audio;
    public Clock clock;

    /**
     * Pairs an optional count (field 1) with repeated Entry messages (field 2). entries starts as
     * the shared zero-length Entry array rather than null, but every method still checks for null
     * because the field is public.
     */
    public static final class Bounds extends e.d.c.a.b_2<Bounds> implements Cloneable {
        public Entry[] entries;

        public Integer count = null;

        public Bounds() {
            // Double-checked creation of Entry's shared empty array. The outer test skips locking
            // once the array exists. The inner test stops two threads that both saw null from each
            // assigning one. The volatile field makes the written array visible to other threads.
            if (Entry.cache == null) {
                synchronized (e.d.c.a.f_2.b) {
                    if (Entry.cache == null) {
                        Entry.cache = new Entry[0];
                    }
                }
            }
            this.entries = Entry.cache;
            this.unknownFieldData = null;
            this.cachedSize = -1;
        }

        public final e.d.c.a.g_2 mergeFrom(e.d.c.a.a_2 input) throws InvalidProtocolBufferNanoException {
            while (true) {
                // Each value is matched as a protobuf tag, which is field number times 8 plus wire
                // type: 8 is field 1 as a varint, and 18 is field 2 length-delimited.
                int n = input.n();
                if (n == 0) {
                    return this;
                }
                if (n == 8) {
                    this.count = input.l();
                } else if (n == 18) {
                    // Existing entries are kept, so repeated occurrences of field 2 accumulate.
                    // For example, with 2 entries already present and a = 3, the new array has 5
                    // slots: slots 2 and 3 are filled inside the loop and slot 4 after it.
                    int a = e.d.c.a.i_2.a(input, 18);
                    int length = this.entries == null ? 0 : this.entries.length;
                    Entry[] entryArr = new Entry[(a + length)];
                    if (length != 0) {
                        System.arraycopy(this.entries, 0, entryArr, 0, length);
                    }
                    // Every slot but the last is followed by a call to input.n(). The last slot is
                    // filled after the loop without one, which is why the loop stops one short of
                    // the array end.
                    while (length < entryArr.length - 1) {
                        entryArr[length] = new Entry();
                        input.h(entryArr[length]);
                        input.n();
                        length++;
                    }
                    entryArr[length] = new Entry();
                    input.h(entryArr[length]);
                    this.entries = entryArr;
                } else if (!super.storeUnknownField(input, n)) {
                    return this;
                }
            }
        }

        /**
         * Clones each non-null Entry into a new array, so the copy's entries can be changed
         * without touching this message's entries. Null slots stay null, and a null or empty
         * entries array is left as super.clone() returned it.
         */
        public final Bounds clone() {
            try {
                Bounds clone = super.clone();
                if (this.entries != null && this.entries.length > 0) {
                    clone.entries = new Entry[this.entries.length];
                    for (int i = 0; i < this.entries.length; i++) {
                        if (this.entries[i] != null) {
                            clone.entries[i] = this.entries[i].clone();
                        }
                    }
                }
                return clone;
            } catch (CloneNotSupportedException e) {
                // The class implements Cloneable, so the checked exception is rethrown unchecked
                // as an AssertionError.
                throw new AssertionError(e);
            }
        }

        /**
         * Uses the same null and empty checks as writeTo, so the two must be changed together.
         * TextHelper.computeEncodedSize takes the running total and returns the new total for
         * field 1.
         */
        public final int computeSerializedSize() {
            int computeSerializedSize = super.computeSerializedSize();
            if (this.count != null) {
                computeSerializedSize = TextHelper.computeEncodedSize(this.count, 1, computeSerializedSize);
            }
            if (this.entries != null && this.entries.length > 0) {
                for (int i = 0; i < this.entries.length; i++) {
                    Entry entry = this.entries[i];
                    if (entry != null) {
                        computeSerializedSize += CodedOutputByteBufferNano.g(2, entry);
                    }
                }
            }
            return computeSerializedSize;
        }

        public final void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano)
                throws CodedOutputByteBufferNano.OutOfSpaceException {
            // Known fields are written in field-number order. super.writeTo comes last, so
            // anything it writes follows them.
            if (this.count != null) {
                codedOutputByteBufferNano.r(1, this.count);
            }
            if (this.entries != null && this.entries.length > 0) {
                for (int i = 0; i < this.entries.length; i++) {
                    Entry entry = this.entries[i];
                    if (entry != null) {
                        codedOutputByteBufferNano.t(2, entry);
                    }
                }
            }
            super.writeTo(codedOutputByteBufferNano);
        }

        /**
         * One repeated element of Bounds: five optional scalars plus three float lists, xs, ys and
         * zs. Each list may arrive packed or one value at a time.
         */
        public static final class Entry extends e.d.c.a.b_2<Entry> implements Cloneable {
            /**
             * Shared zero-length array, created by Bounds' constructor and used there as the
             * initial entries value.
             */
            public static volatile Entry[] cache;

            public Float weight = null;
            public Integer first = null;
            public Integer second = null;
            public Integer third = null;
            public Integer rank = null;
            public float[] xs;
            public float[] ys;
            public float[] zs;
            public Integer tag = null;

            public Entry() {
                // All three lists start as the same array from i_2.b. Every parse case below
                // builds a new array instead of writing into the current one, so this shared
                // starting array is never modified by parsing.
                float[] fArr = e.d.c.a.i_2.b;
                this.xs = fArr;
                this.ys = fArr;
                this.zs = fArr;
                this.unknownFieldData = null;
                this.cachedSize = -1;
            }

            public final e.d.c.a.g_2 mergeFrom(e.d.c.a.a_2 input) throws InvalidProtocolBufferNanoException {
                while (true) {
                    // Tags are field times 8 plus wire type. 8, 24, 32, 40 and 48 are varints for
                    // fields 1, 3, 4, 5 and 6, and 21 is field 2 as a 32-bit value. Each list has
                    // two tags: 58, 66 or 74 for packed fields 7, 8 or 9, and 61, 69 or 77 for a
                    // single 32-bit value.
                    int n = input.n();
                    int a;
                    switch (n) {
                        case 0:
                            return this;
                        case 8:
                            this.tag = input.l();
                            break;
                        case 21:
                            this.weight = input.f();
                            break;
                        case 24:
                            this.rank = input.l();
                            break;
                        case 32:
                            this.first = input.l();
                            break;
                        case 40:
                            this.second = input.l();
                            break;
                        case 48:
                            this.third = input.l();
                            break;
                        case 58:
                            // packed form: read all floats within the length limit
                            int l = input.l();
                            // n is reused here as the float count, one per 4 bytes of payload. For
                            // example, a 12-byte payload appends 3 floats after any already in xs.
                            int c = input.c(l);
                            n = l / 4;
                            int length = this.xs == null ? 0 : this.xs.length;
                            float[] fArr = new float[(n + length)];
                            if (length != 0) {
                                System.arraycopy(this.xs, 0, fArr, 0, length);
                            }
                            while (length < fArr.length) {
                                fArr[length] = input.f();
                                length++;
                            }
                            this.xs = fArr;
                            // The value saved from input.c(l) before the floats are read is
                            // written back to input.g only after all of them are read, followed by
                            // input.o().
                            input.g = c;
                            input.o();
                            break;
                        case 61:
                            // Uses the same growth pattern as Bounds' entries: a slots are
                            // appended, every slot but the last is followed by input.n(), and n
                            // now holds the old length rather than a tag.
                            a = e.d.c.a.i_2.a(input, 61);
                            n = this.xs == null ? 0 : this.xs.length;
                            float[] fArr2 = new float[(a + n)];
                            if (n != 0) {
                                System.arraycopy(this.xs, 0, fArr2, 0, n);
                            }
                            while (n < fArr2.length - 1) {
                                fArr2[n] = input.f();
                                input.n();
                                n++;
                            }
                            fArr2[n] = input.f();
                            this.xs = fArr2;
                            break;
                        case 66:
                            // Packed handling for ys (field 8) matches xs: one float per 4 payload
                            // bytes, appended to existing values.
                            int l2 = input.l();
                            int c2 = input.c(l2);
                            n = l2 / 4;
                            int length2 = this.ys == null ? 0 : this.ys.length;
                            float[] fArr3 = new float[(n + length2)];
                            if (length2 != 0) {
                                System.arraycopy(this.ys, 0, fArr3, 0, length2);
                            }
                            while (length2 < fArr3.length) {
                                fArr3[length2] = input.f();
                                length2++;
                            }
                            this.ys = fArr3;
                            input.g = c2;
                            input.o();
                            break;
                        case 69:
                            // Single-value form for ys, grown the same way as xs.
                            a = e.d.c.a.i_2.a(input, 69);
                            n = this.ys == null ? 0 : this.ys.length;
                            float[] fArr4 = new float[(a + n)];
                            if (n != 0) {
                                System.arraycopy(this.ys, 0, fArr4, 0, n);
                            }
                            while (n < fArr4.length - 1) {
                                fArr4[n] = input.f();
                                input.n();
                                n++;
                            }
                            fArr4[n] = input.f();
                            this.ys = fArr4;
                            break;
                        case 74:
                            // Packed handling for zs (field 9), again one float per 4 payload
                            // bytes.
                            int l3 = input.l();
                            int c3 = input.c(l3);
                            n = l3 / 4;
                            int length3 = this.zs == null ? 0 : this.zs.length;
                            float[] fArr5 = new float[(n + length3)];
                            if (length3 != 0) {
                                System.arraycopy(this.zs, 0, fArr5, 0, length3);
                            }
                            while (length3 < fArr5.length) {
                                fArr5[length3] = input.f();
                                length3++;
                            }
                            this.zs = fArr5;
                            input.g = c3;
                            input.o();
                            break;
                        case 77:
                            // Single-value form for zs, grown the same way as xs and ys.
                            a = e.d.c.a.i_2.a(input, 77);
                            n = this.zs == null ? 0 : this.zs.length;
                            float[] fArr6 = new float[(a + n)];
                            if (n != 0) {
                                System.arraycopy(this.zs, 0, fArr6, 0, n);
                            }
                            while (n < fArr6.length - 1) {
                                fArr6[n] = input.f();
                                input.n();
                                n++;
                            }
                            fArr6[n] = input.f();
                            this.zs = fArr6;
                            break;
                        default:
                            // Unknown tags go to storeUnknownField; a false result ends parsing.
                            if (!super.storeUnknownField(input, n)) {
                                return this;
                            }
                    }
                }
            }

            /**
             * Copies each non-empty float array, so the clone's values can change independently.
             * Null or empty arrays are left as super.clone() returned them. The boxed scalars are
             * immutable, so they need no copy.
             */
            public final Entry clone() {
                try {
                    Entry clone = super.clone();
                    if (this.xs != null && this.xs.length > 0) {
                        clone.xs = (float[]) this.xs.clone();
                    }
                    if (this.ys != null && this.ys.length > 0) {
                        clone.ys = (float[]) this.ys.clone();
                    }
                    if (this.zs != null && this.zs.length > 0) {
                        clone.zs = (float[]) this.zs.clone();
                    }
                    return clone;
                } catch (CloneNotSupportedException e) {
                    throw new AssertionError(e);
                }
            }

            public final int computeSerializedSize() {
                int computeSerializedSize = super.computeSerializedSize();
                if (this.tag != null) {
                    computeSerializedSize = TextHelper.computeEncodedSize(this.tag, 1, computeSerializedSize);
                }
                if (this.weight != null) {
                    // weight uses a separate CodedOutputByteBufferNano call, matching writeTo's
                    // use of p() rather than r() for field 2.
                    computeSerializedSize += CodedOutputByteBufferNano.c(2, this.weight);
                }
                if (this.rank != null) {
                    computeSerializedSize = TextHelper.computeEncodedSize(this.rank, 3, computeSerializedSize);
                }
                if (this.first != null) {
                    computeSerializedSize = TextHelper.computeEncodedSize(this.first, 4, computeSerializedSize);
                }
                if (this.second != null) {
                    computeSerializedSize = TextHelper.computeEncodedSize(this.second, 5, computeSerializedSize);
                }
                if (this.third != null) {
                    computeSerializedSize = TextHelper.computeEncodedSize(this.third, 6, computeSerializedSize);
                }
                // each float is written unpacked: 4 bytes of value plus 1 byte of tag
                int i;
                if (this.xs == null || this.xs.length <= 0) {
                    i = computeSerializedSize;
                } else {
                    // For example, an xs of length 3 adds 12 value bytes and 3 tag bytes, 15 in
                    // all. ys and zs add the same amounts per element below.
                    int length = (this.xs.length * 4) + computeSerializedSize;
                    i = (this.xs.length * 1) + length;
                }
                if (this.ys != null && this.ys.length > 0) {
                    // computeSerializedSize is only kept equal to i here; i is the value returned.
                    computeSerializedSize = i + ((this.ys.length * 4) + (this.ys.length * 1));
                    i = computeSerializedSize;
                }
                if (this.zs != null && this.zs.length > 0) {
                    i += (this.zs.length * 4) + (this.zs.length * 1);
                }
                return i;
            }

            /**
             * Each float list is written one element per call, never packed, which is why the size
             * counts a tag byte per element. mergeFrom still accepts both forms.
             */
            public final void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano)
                    throws CodedOutputByteBufferNano.OutOfSpaceException {
                if (this.tag != null) {
                    codedOutputByteBufferNano.r(1, this.tag);
                }
                if (this.weight != null) {
                    codedOutputByteBufferNano.p(2, this.weight);
                }
                if (this.rank != null) {
                    codedOutputByteBufferNano.r(3, this.rank);
                }
                if (this.first != null) {
                    codedOutputByteBufferNano.r(4, this.first);
                }
                if (this.second != null) {
                    codedOutputByteBufferNano.r(5, this.second);
                }
                if (this.third != null) {
                    codedOutputByteBufferNano.r(6, this.third);
                }
                // Field 7 for xs, then 8 for ys and 9 for zs, matching the tags mergeFrom reads
                // back.
                if (this.xs != null && this.xs.length > 0) {
                    for (int i = 0; i < this.xs.length; i++) {
                        codedOutputByteBufferNano.p(7, this.xs[i]);
                    }
                }
                if (this.ys != null && this.ys.length > 0) {
                    for (int i2 = 0; i2 < this.ys.length; i2++) {
                        codedOutputByteBufferNano.p(8, this.ys[i2]);
                    }
                }
                if (this.zs != null && this.zs.length > 0) {
                    for (int i3 = 0; i3 < this.zs.length; i3++) {
                        codedOutputByteBufferNano.p(9, this.zs[i3]);
                    }
                }
                super.writeTo(codedOutputByteBufferNano);
            }
        }
    }

    /**
     * Holds two optional integers: kind (field 1, tag 8) and level (field 2, tag 16). Neither
     * value is range-checked.
     */
    public static final class NetworkState extends e.d.c.a.b_2<NetworkState> implements Cloneable {
        public static volatile NetworkState[] cache;

        public Integer kind = null;
        public Integer level = null;

        public NetworkState() {
            this.unknownFieldData = null;
            this.cachedSize = -1;
        }

        public final e.d.c.a.g_2 mergeFrom(e.d.c.a.a_2 input) throws InvalidProtocolBufferNanoException {
            while (true) {
                int n = input.n();
                if (n == 0) {
                    return this;
                }
                if (n == 8) {
                    this.kind = input.l();
                } else if (n == 16) {
                    this.level = input.l();
                } else if (!super.storeUnknownField(input, n)) {
                    return this;
                }
            }
        }

        /**
         * Returns one shared zero-length array, created on the first call with the same
         * double-checked locking used in Bounds.
         */
        public static NetworkState[] emptyArray() {
            if (cache == null) {
                synchronized (e.d.c.a.f_2.b) {
                    if (cache == null) {
                        cache = new NetworkState[0];
                    }
                }
            }
            return cache;
        }

        /**
         * Both fields are immutable Integers, so no field needs a separate copy after
         * super.clone().
         */
        public final NetworkState clone() {
            try {
                return super.clone();
            } catch (CloneNotSupportedException e) {
                throw new AssertionError(e);
            }
        }

        public final int computeSerializedSize() {
            int computeSerializedSize = super.computeSerializedSize();
            if (this.kind != null) {
                computeSerializedSize = TextHelper.computeEncodedSize(this.kind, 1, computeSerializedSize);
            }
            // Returns early when level is null; otherwise adds level's size for field 2 to the
            // running total.
            if (this.level == null) {
                return computeSerializedSize;
            }
            return TextHelper.computeEncodedSize(this.level, 2, computeSerializedSize);
        }

        public final void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano)
                throws CodedOutputByteBufferNano.OutOfSpaceException {
            if (this.kind != null) {
                codedOutputByteBufferNano.r(1, this.kind);
            }
            if (this.level != null) {
                codedOutputByteBufferNano.r(2, this.level);
            }
            super.writeTo(codedOutputByteBufferNano);
        }
    }

    /**
     * mode is field 1, limited during parsing to 0 through 3. description is field 2, read from
     * tag 18.
     */
    public static final class Display extends e.d.c.a.b_2<Display> implements Cloneable {
        public Integer mode;
        public String description;

        public Display() {
            this.description = null;
            this.unknownFieldData = null;
            this.cachedSize = -1;
        }

        public final e.d.c.a.g_2 mergeFrom(e.d.c.a.a_2 input) throws InvalidProtocolBufferNanoException {
            while (true) {
                int n = input.n();
                if (n == 0) {
                    return this;
                }
                if (n == 8) {
                    // n is reused for the decoded value. For example, 2 sets mode to 2, while 7
                    // leaves mode unchanged and is passed to neither field nor storeUnknownField.
                    n = input.l();
                    // only known enum values are kept
                    switch (n) {
                        case 0:
                        case 1:
                        case 2:
                        case 3:
                            this.mode = n;
                            break;
                        default:
                            break;
                    }
                } else if (n == 18) {
                    this.description = input.m();
                } else if (!super.storeUnknownField(input, n)) {
                    return this;
                }
            }
        }

        public final Display clone() {
            try {
                return super.clone();
            } catch (CloneNotSupportedException e) {
                throw new AssertionError(e);
            }
        }

        public final int computeSerializedSize() {
            int computeSerializedSize = super.computeSerializedSize();
            if (this.mode != null) {
                computeSerializedSize = TextHelper.computeEncodedSize(this.mode, 1, computeSerializedSize);
            }
            // description adds to the size only when set, matching the null check in writeTo.
            if (this.description == null) {
                return computeSerializedSize;
            }
            return computeSerializedSize + CodedOutputByteBufferNano.i(2, this.description);
        }

        public final void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano)
                throws CodedOutputByteBufferNano.OutOfSpaceException {
            // writeTo does not recheck the 0 to 3 range, so a mode assigned directly to the field
            // is written as is.
            if (this.mode != null) {
                codedOutputByteBufferNano.r(1, this.mode);
            }
            if (this.description != null) {
                codedOutputByteBufferNano.x(2, this.description);
            }
            super.writeTo(codedOutputByteBufferNano);
        }
    }
}

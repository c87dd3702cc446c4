/*
 * Defines nested protobuf-style message types that read, copy, size and write a tag-based wire
 * format. In each class, mergeFrom loops over tags and stores recognised fields. It creates a
 * child message only the first time its tag appears, so later occurrences merge into that same
 * object. computeSerializedSize and writeTo check the same non-null fields in the same ascending
 * field order, then hand off to the superclass, so the computed size matches the bytes written.
 * clone starts from a shallow super.clone and then replaces each child-message reference with its
 * own clone. Details nests Layout, which holds Bounds and Dimensions; Settings2, the type of the
 * event's marker field, holds a priority plus Options and Ratio.
 */
package com.google.common.logging.nano;

import app.helpers.TextHelper;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;

/**
 * Holds four nullable fields, where null means absent. Of their types, only Settings2 (the marker)
 * is defined below.
 */
public final class Vr$VREvent extends e.d.c.a.b_2<Vr$VREvent> implements Cloneable {
    /**
     * info and timestamp are nulled explicitly, while source and marker get Java's default null,
     * so all four start absent.
     */
    public Info info = null;
    public Long timestamp = null;
    public EventDetail source;
    public Settings2 marker;

    /**
     * Wraps one optional Layout as field 1 and has no scalar fields, so its size is the superclass
     * size plus the layout term when a layout is set.
     */
    public static final class Details extends e.d.c.a.b_2<Details> implements Cloneable {
        public Layout layout;

        /**
         * Every field starts null, so a fresh Details writes nothing of its own; like each
         * constructor here, it also starts cachedSize at -1 and unknownFieldData at null.
         */
        public Details() {
            this.layout = null;
            this.unknownFieldData = null;
            this.cachedSize = -1;
        }

        @Override
        public final e.d.c.a.g_2 mergeFrom(e.d.c.a.a_2 input) throws InvalidProtocolBufferNanoException {
            // Reads tags until the value read is 0, which ends the loop and returns this same
            // object. Fields the input never mentions keep whatever they held before the merge.
            while (true) {
                int tag = input.n();
                if (tag == 0) {
                    return this;
                }
                // Tag 10 is field 1 with wire type 2 (1 << 3 | 2), the length-delimited form used
                // for an embedded message. The Layout is allocated only on first sight, so a
                // second occurrence merges into it rather than replacing it.
                if (tag == 10) {
                    if (this.layout == null) {
                        this.layout = new Layout();
                    }
                    input.h(this.layout);
                } else if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        @Override
        public final Details clone() {
            Details copy;
            try {
                // super.clone copies field references, so child messages would still be shared.
                // The class implements Cloneable, so the catch only turns the checked exception
                // into an AssertionError.
                copy = super.clone();
            } catch (CloneNotSupportedException e) {
                throw new AssertionError(e);
            }
            // Gives the copy its own Layout so that edits through the copy do not reach the
            // original; a null layout stays null.
            if (this.layout != null) {
                copy.layout = this.layout.clone();
            }
            return copy;
        }

        @Override
        public final int computeSerializedSize() {
            // Adds a field-1 term for the layout only when it is set, exactly the case in which
            // writeTo emits it.
            int computeSerializedSize = super.computeSerializedSize();
            return this.layout != null ? computeSerializedSize + CodedOutputByteBufferNano.g(1, this.layout) : computeSerializedSize;
        }

        @Override
        public final void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws CodedOutputByteBufferNano.OutOfSpaceException {
            if (this.layout != null) {
                codedOutputByteBufferNano.t(1, this.layout);
            }
            // Own fields are written before the superclass part. Any field added here must also be
            // added to computeSerializedSize, or the precomputed size will disagree with the
            // bytes.
            super.writeTo(codedOutputByteBufferNano);
        }

        /**
         * Holds two optional child messages, Bounds as field 1 and Dimensions as field 2, each
         * handled independently of the other.
         */
        public static final class Layout extends e.d.c.a.b_2<Layout> implements Cloneable {
            public Bounds bounds;
            public Dimensions dimensions;

            public Layout() {
                this.bounds = null;
                this.dimensions = null;
                this.unknownFieldData = null;
                this.cachedSize = -1;
            }

            @Override
            public final e.d.c.a.g_2 mergeFrom(e.d.c.a.a_2 input) throws InvalidProtocolBufferNanoException {
                while (true) {
                    int tag = input.n();
                    if (tag == 0) {
                        return this;
                    }
                    // Tag 10 is field 1 (Bounds) and tag 18 is field 2 (Dimensions), both
                    // length-delimited; each child is allocated lazily so that repeated
                    // occurrences merge.
                    if (tag == 10) {
                        if (this.bounds == null) {
                            this.bounds = new Bounds();
                        }
                        input.h(this.bounds);
                    } else if (tag == 18) {
                        if (this.dimensions == null) {
                            this.dimensions = new Dimensions();
                        }
                        input.h(this.dimensions);
                    } else if (!super.storeUnknownField(input, tag)) {
                        return this;
                    }
                }
            }

            @Override
            public final Layout clone() {
                Layout layout;
                try {
                    layout = super.clone();
                } catch (CloneNotSupportedException e) {
                    throw new AssertionError(e);
                }
                // Both children are deep-copied. The scalar-only messages below need no such step
                // because their boxed values are immutable.
                if (this.bounds != null) {
                    layout.bounds = this.bounds.clone();
                }
                if (this.dimensions != null) {
                    layout.dimensions = this.dimensions.clone();
                }
                return layout;
            }

            @Override
            public final int computeSerializedSize() {
                // Adds the Bounds and then the Dimensions term to the base size; with both null,
                // the result equals the superclass size.
                int computeSerializedSize = super.computeSerializedSize();
                if (this.bounds != null) {
                    computeSerializedSize += CodedOutputByteBufferNano.g(1, this.bounds);
                }
                return this.dimensions != null ? computeSerializedSize + CodedOutputByteBufferNano.g(2, this.dimensions) : computeSerializedSize;
            }

            @Override
            public final void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws CodedOutputByteBufferNano.OutOfSpaceException {
                // Writes field 1 before field 2, the same ascending order used in parsing and
                // sizing.
                if (this.bounds != null) {
                    codedOutputByteBufferNano.t(1, this.bounds);
                }
                if (this.dimensions != null) {
                    codedOutputByteBufferNano.t(2, this.dimensions);
                }
                super.writeTo(codedOutputByteBufferNano);
            }

            /**
             * Three optional enum-like integers: mode (field 1, accepted 0 to 8), format (field 2,
             * 0 to 4) and flags (field 3, 0 to 4).
             */
            public static final class Dimensions extends e.d.c.a.b_2<Dimensions> implements Cloneable {
                public Integer mode;
                public Integer format;
                public Integer flags;

                public Dimensions() {
                    this.mode = null;
                    this.format = null;
                    this.flags = null;
                    this.unknownFieldData = null;
                    this.cachedSize = -1;
                }

                @Override
                public final e.d.c.a.g_2 mergeFrom(e.d.c.a.a_2 input) throws InvalidProtocolBufferNanoException {
                    while (true) {
                        int tag = input.n();
                        if (tag == 0) {
                            return this;
                        }
                        // Values outside the known enum range are skipped.
                        if (tag == 8) {
                            // Tags 8, 16 and 24 are fields 1, 2 and 3 with varint wire type 0. The
                            // value is consumed either way, so a rejected value such as 9 leaves
                            // mode at its earlier value (or null) and is not kept as an unknown
                            // field.
                            int value = input.l();
                            switch (value) {
                                case 0:
                                case 1:
                                case 2:
                                case 3:
                                case 4:
                                case 5:
                                case 6:
                                case 7:
                                case 8:
                                    this.mode = value;
                                    break;
                            }
                        } else if (tag == 16) {
                            // format accepts only 0 through 4; a 5 is read and dropped, leaving
                            // format unchanged.
                            int value = input.l();
                            switch (value) {
                                case 0:
                                case 1:
                                case 2:
                                case 3:
                                case 4:
                                    this.format = value;
                                    break;
                            }
                        } else if (tag == 24) {
                            // flags takes the same 0 to 4 range as format, case by case; 5 or any
                            // larger value is read and discarded.
                            int value = input.l();
                            switch (value) {
                                case 0:
                                case 1:
                                case 2:
                                case 3:
                                case 4:
                                    this.flags = value;
                                    break;
                            }
                        } else if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                    }
                }

                /**
                 * Holds only immutable Integers, so the shallow super.clone needs no further
                 * copying.
                 */
                @Override
                public final Dimensions clone() {
                    try {
                        return super.clone();
                    } catch (CloneNotSupportedException e) {
                        throw new AssertionError(e);
                    }
                }

                @Override
                public final int computeSerializedSize() {
                    int computeSerializedSize = super.computeSerializedSize();
                    if (this.mode != null) {
                        // Each set field passes its value, field number and the running total to
                        // TextHelper.computeEncodedSize, whose result becomes the new total; unset
                        // fields add nothing.
                        computeSerializedSize = TextHelper.computeEncodedSize(this.mode, 1, computeSerializedSize);
                    }
                    if (this.format != null) {
                        computeSerializedSize = TextHelper.computeEncodedSize(this.format, 2, computeSerializedSize);
                    }
                    return this.flags != null ? TextHelper.computeEncodedSize(this.flags, 3, computeSerializedSize) : computeSerializedSize;
                }

                @Override
                public final void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws CodedOutputByteBufferNano.OutOfSpaceException {
                    // Writes fields 1, 2 and 3 in order, skipping nulls with the same checks that
                    // computeSerializedSize uses.
                    if (this.mode != null) {
                        codedOutputByteBufferNano.r(1, this.mode);
                    }
                    if (this.format != null) {
                        codedOutputByteBufferNano.r(2, this.format);
                    }
                    if (this.flags != null) {
                        codedOutputByteBufferNano.r(3, this.flags);
                    }
                    super.writeTo(codedOutputByteBufferNano);
                }
            }

            /**
             * kind (field 1) is restricted to 0 through 8, while count (field 2) takes any int
             * value read, including negative ones.
             */
            public static final class Bounds extends e.d.c.a.b_2<Bounds> implements Cloneable {
                public Integer kind;
                public Integer count;

                public Bounds() {
                    this.kind = null;
                    this.count = null;
                    this.unknownFieldData = null;
                    this.cachedSize = -1;
                }

                @Override
                public final e.d.c.a.g_2 mergeFrom(e.d.c.a.a_2 input) throws InvalidProtocolBufferNanoException {
                    while (true) {
                        int tag = input.n();
                        if (tag == 0) {
                            return this;
                        }
                        // Tag 8 is field 1 as a varint; an out-of-range kind such as 12 is
                        // consumed and ignored.
                        if (tag == 8) {
                            int value = input.l();
                            // Values outside the known enum range are skipped.
                            switch (value) {
                                case 0:
                                case 1:
                                case 2:
                                case 3:
                                case 4:
                                case 5:
                                case 6:
                                case 7:
                                case 8:
                                    this.kind = value;
                                    break;
                            }
                        } else if (tag == 16) {
                            // count has no range check, unlike kind; whatever int is read
                            // overwrites any earlier count.
                            this.count = input.l();
                        } else if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                    }
                }

                /**
                 * Holds only immutable Integer fields, so the shallow copy from super.clone covers
                 * them.
                 */
                @Override
                public final Bounds clone() {
                    try {
                        return super.clone();
                    } catch (CloneNotSupportedException e) {
                        throw new AssertionError(e);
                    }
                }

                @Override
                public final int computeSerializedSize() {
                    int computeSerializedSize = super.computeSerializedSize();
                    if (this.kind != null) {
                        computeSerializedSize = TextHelper.computeEncodedSize(this.kind, 1, computeSerializedSize);
                    }
                    // Uses the same helper as Dimensions; a Bounds with kind 3 and no count
                    // contributes only a field-1 term beyond the base size.
                    return this.count != null ? TextHelper.computeEncodedSize(this.count, 2, computeSerializedSize) : computeSerializedSize;
                }

                @Override
                public final void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws CodedOutputByteBufferNano.OutOfSpaceException {
                    if (this.kind != null) {
                        codedOutputByteBufferNano.r(1, this.kind);
                    }
                    if (this.count != null) {
                        codedOutputByteBufferNano.r(2, this.count);
                    }
                    super.writeTo(codedOutputByteBufferNano);
                }
            }
        }
    }

    /**
     * Combines an unbounded priority integer (field 1) with two optional child messages, Options
     * (field 2) and Ratio (field 3).
     */
    public static final class Settings2 extends e.d.c.a.b_2<Settings2> implements Cloneable {
        public Integer priority;
        public Options options;
        public Ratio ratio;

        public Settings2() {
            this.priority = null;
            this.options = null;
            this.ratio = null;
            this.unknownFieldData = null;
            this.cachedSize = -1;
        }

        @Override
        public final e.d.c.a.g_2 mergeFrom(e.d.c.a.a_2 input) throws InvalidProtocolBufferNanoException {
            while (true) {
                int tag = input.n();
                if (tag == 0) {
                    return this;
                }
                if (tag == 8) {
                    // priority is stored without a range filter, so every value read replaces the
                    // previous one.
                    this.priority = Integer.valueOf(input.l());
                } else if (tag == 18) {
                    if (this.options == null) {
                        this.options = new Options();
                    }
                    input.h(this.options);
                } else if (tag == 26) {
                    if (this.ratio == null) {
                        this.ratio = new Ratio();
                    }
                    input.h(this.ratio);
                } else if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        @Override
        public final Settings2 clone() {
            Settings2 settings2;
            try {
                settings2 = super.clone();
            } catch (CloneNotSupportedException e) {
                throw new AssertionError(e);
            }
            // priority is an immutable Integer and needs no copy; only the two child messages are
            // cloned.
            if (this.options != null) {
                settings2.options = this.options.clone();
            }
            if (this.ratio != null) {
                settings2.ratio = this.ratio.clone();
            }
            return settings2;
        }

        @Override
        public final int computeSerializedSize() {
            // priority goes through TextHelper.computeEncodedSize, while the two message fields
            // add their terms directly, each only when non-null.
            int computeSerializedSize = super.computeSerializedSize();
            if (this.priority != null) {
                computeSerializedSize = TextHelper.computeEncodedSize(this.priority, 1, computeSerializedSize);
            }
            if (this.options != null) {
                computeSerializedSize += CodedOutputByteBufferNano.g(2, this.options);
            }
            return this.ratio != null ? computeSerializedSize + CodedOutputByteBufferNano.g(3, this.ratio) : computeSerializedSize;
        }

        @Override
        public final void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws CodedOutputByteBufferNano.OutOfSpaceException {
            // Writes priority, options and ratio in ascending field order before the superclass
            // part.
            if (this.priority != null) {
                codedOutputByteBufferNano.r(1, this.priority);
            }
            if (this.options != null) {
                codedOutputByteBufferNano.t(2, this.options);
            }
            if (this.ratio != null) {
                codedOutputByteBufferNano.t(3, this.ratio);
            }
            super.writeTo(codedOutputByteBufferNano);
        }

        /**
         * A single optional float carried as field 1.
         */
        public static final class Ratio extends e.d.c.a.b_2<Ratio> implements Cloneable {
            public Float value;

            public Ratio() {
                this.value = null;
                this.unknownFieldData = null;
                this.cachedSize = -1;
            }

            @Override
            public final e.d.c.a.g_2 mergeFrom(e.d.c.a.a_2 input) throws InvalidProtocolBufferNanoException {
                while (true) {
                    int tag = input.n();
                    if (tag == 0) {
                        return this;
                    }
                    // Tag 13 is field 1 with wire type 5 (1 << 3 | 5), the fixed 32-bit form,
                    // which fits a float. The same field number sent with another wire type does
                    // not match here and goes to storeUnknownField.
                    if (tag == 13) {
                        this.value = Float.valueOf(input.f());
                    } else if (!super.storeUnknownField(input, tag)) {
                        return this;
                    }
                }
            }

            @Override
            public final Ratio clone() {
                try {
                    return super.clone();
                } catch (CloneNotSupportedException e) {
                    throw new AssertionError(e);
                }
            }

            @Override
            public final int computeSerializedSize() {
                int computeSerializedSize = super.computeSerializedSize();
                // Adds the float's term only when a value is set; an explicitly set 0.0f is still
                // counted, because the check is on null, not on zero.
                return this.value != null ? computeSerializedSize + CodedOutputByteBufferNano.c(1, this.value.floatValue()) : computeSerializedSize;
            }

            @Override
            public final void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws CodedOutputByteBufferNano.OutOfSpaceException {
                if (this.value != null) {
                    codedOutputByteBufferNano.p(1, this.value);
                }
                super.writeTo(codedOutputByteBufferNano);
            }
        }

        /**
         * level (field 1, 0 to 4), rank (field 2, 0 to 3) and enabled (field 3, a boolean).
         */
        public static final class Options extends e.d.c.a.b_2<Options> implements Cloneable {
            public Integer level;
            public Integer rank;
            public Boolean enabled;

            public Options() {
                this.level = null;
                this.rank = null;
                this.enabled = null;
                this.unknownFieldData = null;
                this.cachedSize = -1;
            }

            @Override
            public final e.d.c.a.g_2 mergeFrom(e.d.c.a.a_2 input) throws InvalidProtocolBufferNanoException {
                while (true) {
                    int tag = input.n();
                    if (tag == 0) {
                        return this;
                    }
                    // Values outside the known enum range are skipped.
                    if (tag == 8) {
                        int value = input.l();
                        switch (value) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                                this.level = value;
                                break;
                        }
                    } else if (tag == 16) {
                        // rank's range is narrower than level's: 4 is accepted for level but
                        // dropped for rank.
                        int value = input.l();
                        switch (value) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                                this.rank = value;
                                break;
                        }
                    } else if (tag == 24) {
                        // Tag 24 is field 3 as a varint, stored as a Boolean with no range filter.
                        this.enabled = Boolean.valueOf(input.d());
                    } else if (!super.storeUnknownField(input, tag)) {
                        return this;
                    }
                }
            }

            @Override
            public final Options clone() {
                try {
                    return super.clone();
                } catch (CloneNotSupportedException e) {
                    throw new AssertionError(e);
                }
            }

            @Override
            public final int computeSerializedSize() {
                int computeSerializedSize = super.computeSerializedSize();
                if (this.level != null) {
                    computeSerializedSize = TextHelper.computeEncodedSize(this.level, 1, computeSerializedSize);
                }
                if (this.rank != null) {
                    computeSerializedSize = TextHelper.computeEncodedSize(this.rank, 2, computeSerializedSize);
                }
                // enabled counts whenever it is non-null, so an explicit false is sized just like
                // true.
                return this.enabled != null ? computeSerializedSize + CodedOutputByteBufferNano.a(3, this.enabled.booleanValue()) : computeSerializedSize;
            }

            @Override
            public final void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws CodedOutputByteBufferNano.OutOfSpaceException {
                if (this.level != null) {
                    codedOutputByteBufferNano.r(1, this.level);
                }
                if (this.rank != null) {
                    codedOutputByteBufferNano.r(2, this.rank);
                }
                // As in sizing, only null is skipped, so Boolean.FALSE is still written; the
                // superclass part follows fields 1, 2 and 3.
                if (this.enabled != null) {
                    codedOutputByteBufferNano.n(3, this.enabled);
                }
                super.writeTo(codedOutputByteBufferNano);
            }
        }
    }
}

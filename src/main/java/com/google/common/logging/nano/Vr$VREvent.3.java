/*
 * Defines protocol-buffer nano message types nested in a VR event: Payload and its member types
 * Attribute, Group with Option, Stats and Wrapper each compute their encoded size, deep-copy
 * themselves, merge fields from an input stream and write fields to an output buffer. Every
 * computeSerializedSize and writeTo pair visits the same fields in ascending field number and
 * skips null values and null array entries; sizes start from the base class total and writes end
 * with the base class call. Every mergeFrom loops over tags until it sees 0 or storeUnknownField
 * declines a tag, creating a nested message the first time its field appears and merging later
 * occurrences into it. Repeated fields grow by allocating a larger array and appending, and all
 * Group instances start with one shared, lazily created empty Option array.
 */
package com.google.common.logging.nano;

import app.proto.util.size.SizeHelper;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;

/**
 * Outer event message; its own fields are public slots listed after the nested Payload type, and
 * the encoding logic shown here lives in Payload and its member classes.
 */
public final class Vr$VREvent extends e.d.c.a.b_2<Vr$VREvent> implements Cloneable {

    /**
     * Payload holds twelve fields numbered 1 through 12, all encoded as length-delimited messages;
     * fields 3 and 10 are repeated (Attribute and Group arrays) and the rest are single nested
     * messages.
     */
    public static final class Payload extends e.d.c.a.b_2<Payload> implements Cloneable {

        /**
         * Two-field message: kind is an enum stored as field 1 with varint wire type, and value is
         * a ContextInfo message stored as field 2; Option below has the same layout but is a
         * separate class, so edits to one do not carry over to the other.
         */
        public static final class Attribute extends e.d.c.a.b_2<Attribute> implements Cloneable {
            public static volatile Attribute[] defaults;
            public Integer kind;
            public ContextInfo value;

            public Attribute() {
                this.value = null;
                this.unknownFieldData = null;
                // A cachedSize of -1 marks the encoded size as not yet computed for this instance.
                this.cachedSize = -1;
            }

            @Override
            public final int computeSerializedSize() {
                // The running total starts from the base class size, so anything the base holds is
                // counted in the same figure that writeTo must produce byte for byte.
                int computeSerializedSize = super.computeSerializedSize();
                if (this.kind != null) {
                    // Unlike the message fields, which add to the total, this helper takes the
                    // running total and hands back the updated one, so its result replaces
                    // computeSerializedSize.
                    computeSerializedSize = SizeHelper.addIntegerFieldSize(this.kind, 1, computeSerializedSize);
                }
                // The value field adds to the size only when present, matching the null check in
                // writeTo; a null value contributes zero bytes.
                return this.value != null ? computeSerializedSize + CodedOutputByteBufferNano.g(2, this.value) : computeSerializedSize;
            }

            @Override
            public final Attribute clone() {
                try {
                    // super.clone makes a shallow copy; kind is an Integer, which is immutable, so
                    // both copies can share it.
                    Attribute attribute = super.clone();
                    if (this.value != null) {
                        // value is cloned again so that changes made through the copy's
                        // ContextInfo do not reach the original.
                        attribute.value = this.value.clone();
                    }
                    return attribute;
                } catch (CloneNotSupportedException e) {
                    // The class implements Cloneable, so this exception is not expected; wrapping
                    // it in AssertionError turns it into an unchecked failure instead of a checked
                    // one callers must handle.
                    throw new AssertionError(e);
                }
            }

            @Override
            public final e.d.c.a.g_2 mergeFrom(e.d.c.a.a_2 input) throws InvalidProtocolBufferNanoException {
                // Each value of n handled here is a protobuf tag, computed as field number shifted
                // left three bits plus wire type: 8 is field 1 varint (1<<3|0) and 18 is field 2
                // length-delimited (2<<3|2); 0 ends the loop.
                while (true) {
                    int n = input.n();
                    if (n == 0) {
                        return this;
                    }
                    if (n == 8) {
                        // n is reused to hold the enum number in place of the tag.
                        n = input.l();
                        // Only the known enum values are kept.
                        switch (n) {
                            case 0:
                            case 1:
                            case 2:
                                // Cases 0 to 2 fall through into default, which only breaks; a
                                // number such as 3 leaves kind as it was, so an earlier accepted
                                // value survives an unknown one.
                                this.kind = Integer.valueOf(n);
                            default:
                                break;
                        }
                    } else if (n == 18) {
                        // An existing value is reused, so a second field-2 occurrence in the
                        // stream merges into the first rather than replacing it.
                        if (this.value == null) {
                            this.value = new ContextInfo();
                        }
                        input.h(this.value);
                    } else if (!super.storeUnknownField(input, n)) {
                        return this;
                    }
                }
            }

            @Override
            public final void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano)
                    throws CodedOutputByteBufferNano.OutOfSpaceException {
                // Fields are written in ascending field number, 1 then 2, under the same null
                // checks that computeSerializedSize uses, so the two stay in step.
                if (this.kind != null) {
                    codedOutputByteBufferNano.r(1, this.kind.intValue());
                }
                if (this.value != null) {
                    codedOutputByteBufferNano.t(2, this.value);
                }
                // The base class writes last, after all known fields, in the same way its size is
                // counted first in computeSerializedSize.
                super.writeTo(codedOutputByteBufferNano);
            }
        }

        /**
         * Group has a single header message as field 2 and a repeated Option list as field 3; no
         * field 1 is handled, so a field-1 tag falls through to storeUnknownField.
         */
        public static final class Group extends e.d.c.a.b_2<Group> implements Cloneable {
            public static volatile Group[] defaults;
            public ContextInfo header = null;
            /**
             * options is set to the shared empty array in the constructor and replaced with a new
             * array whenever mergeFrom appends entries.
             */
            public Option[] options;

            /**
             * Option mirrors Attribute: kind is field 1 (tag 8, values 0 to 2 accepted) and value
             * is a ContextInfo in field 2 (tag 18).
             */
            public static final class Option extends e.d.c.a.b_2<Option> implements Cloneable {
                public static volatile Option[] defaults;
                public Integer kind;
                public ContextInfo value;

                public Option() {
                    this.value = null;
                    this.unknownFieldData = null;
                    // Marks the size cache as not yet computed.
                    this.cachedSize = -1;
                }

                @Override
                public final int computeSerializedSize() {
                    // Starts from the base class size so the total matches everything writeTo
                    // emits, including the base class output.
                    int computeSerializedSize = super.computeSerializedSize();
                    if (this.kind != null) {
                        // The helper returns the new running total, so its result is assigned
                        // rather than added.
                        computeSerializedSize = SizeHelper.addIntegerFieldSize(this.kind, 1, computeSerializedSize);
                    }
                    return this.value != null ? computeSerializedSize + CodedOutputByteBufferNano.g(2, this.value) : computeSerializedSize;
                }

                @Override
                public final Option clone() {
                    try {
                        Option option = super.clone();
                        if (this.value != null) {
                            // value is deep-copied so the clone and the original hold separate
                            // ContextInfo objects.
                            option.value = this.value.clone();
                        }
                        return option;
                    } catch (CloneNotSupportedException e) {
                        // Not expected because Option implements Cloneable; raising AssertionError
                        // keeps clone free of a checked exception.
                        throw new AssertionError(e);
                    }
                }

                @Override
                public final e.d.c.a.g_2 mergeFrom(e.d.c.a.a_2 input) throws InvalidProtocolBufferNanoException {
                    while (true) {
                        // Tags 8 (field 1, varint) and 18 (field 2, length-delimited) are the only
                        // ones handled directly; 0 returns.
                        int n = input.n();
                        if (n == 0) {
                            return this;
                        }
                        if (n == 8) {
                            n = input.l();
                            // Only the known enum values are kept.
                            switch (n) {
                                case 0:
                                case 1:
                                case 2:
                                    // Falls through to default, which only breaks; enum numbers
                                    // outside 0 to 2 are ignored and the previous kind is kept.
                                    this.kind = Integer.valueOf(n);
                                default:
                                    break;
                            }
                        } else if (n == 18) {
                            // Reusing the existing ContextInfo makes repeated field-2 occurrences
                            // merge together.
                            if (this.value == null) {
                                this.value = new ContextInfo();
                            }
                            input.h(this.value);
                        } else if (!super.storeUnknownField(input, n)) {
                            return this;
                        }
                    }
                }

                @Override
                public final void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano)
                        throws CodedOutputByteBufferNano.OutOfSpaceException {
                    // Written in the same order and under the same null checks as
                    // computeSerializedSize.
                    if (this.kind != null) {
                        codedOutputByteBufferNano.r(1, this.kind.intValue());
                    }
                    if (this.value != null) {
                        codedOutputByteBufferNano.t(2, this.value);
                    }
                    // Base class output goes after the known fields.
                    super.writeTo(codedOutputByteBufferNano);
                }
            }

            public Group() {
                // Shared empty array, created lazily once.
                if (Option.defaults == null) {
                    // Double-checked locking: the outer check skips the lock once the array
                    // exists, and the inner check under the lock ensures only one thread creates
                    // it; defaults is volatile, so the array is visible to other threads once
                    // assigned.
                    synchronized (e.d.c.a.f_2.b) {
                        if (Option.defaults == null) {
                            Option.defaults = new Option[0];
                        }
                    }
                }
                // Every new Group shares this zero-length array; because it has no slots, nothing
                // can be stored into it, and mergeFrom replaces it with a newly allocated array
                // when entries are added.
                this.options = Option.defaults;
                this.unknownFieldData = null;
                this.cachedSize = -1;
            }

            @Override
            public final int computeSerializedSize() {
                int i = 0;
                int computeSerializedSize = super.computeSerializedSize();
                // header is field 2; the size of a field that is absent (null) is zero.
                if (this.header != null) {
                    computeSerializedSize += CodedOutputByteBufferNano.g(2, this.header);
                }
                // Null entries are skipped, so an array with holes counts only its non-null
                // Options; writeTo skips the same entries, keeping the size exact.
                if (this.options != null && this.options.length > 0) {
                    while (i < this.options.length) {
                        Option option = this.options[i];
                        if (option != null) {
                            computeSerializedSize += CodedOutputByteBufferNano.g(3, option);
                        }
                        i++;
                    }
                }
                return computeSerializedSize;
            }

            @Override
            public final Group clone() {
                int i = 0;
                try {
                    Group group = super.clone();
                    if (this.header != null) {
                        // header is cloned separately so the copy does not share it with the
                        // original.
                        group.header = this.header.clone();
                    }
                    // For a null or empty options array the shallow copy keeps the same reference,
                    // which for the shared empty array means every clone points at it too.
                    if (this.options != null && this.options.length > 0) {
                        // A fresh array is allocated so that replacing entries in the clone does
                        // not alter the original's array; null slots stay null.
                        group.options = new Option[this.options.length];
                        while (i < this.options.length) {
                            if (this.options[i] != null) {
                                group.options[i] = this.options[i].clone();
                            }
                            i++;
                        }
                    }
                    return group;
                } catch (CloneNotSupportedException e) {
                    throw new AssertionError(e);
                }
            }

            @Override
            public final e.d.c.a.g_2 mergeFrom(e.d.c.a.a_2 input) throws InvalidProtocolBufferNanoException {
                while (true) {
                    int n = input.n();
                    if (n == 0) {
                        return this;
                    }
                    // 18 is field 2 length-delimited (header) and 26 is field 3 length-delimited
                    // (options).
                    if (n == 18) {
                        if (this.header == null) {
                            this.header = new ContextInfo();
                        }
                        input.h(this.header);
                    } else if (n == 26) {
                        // Appends the repeated entries that follow to the existing ones.
                        int length = e.d.c.a.i_2.a(input, 26);
                        // n now counts existing options. Example: with 2 existing and length 3,
                        // the array has 5 slots; the loop fills indices 2 and 3, calling input.n()
                        // between elements, and index 4 is filled after the loop.
                        n = this.options == null ? 0 : this.options.length;
                        Option[] array = new Option[(length + n)];
                        if (n != 0) {
                            // Existing options are copied to the front so earlier merges are kept
                            // ahead of the new entries.
                            System.arraycopy(this.options, 0, array, 0, n);
                        }
                        while (n < array.length - 1) {
                            array[n] = new Option();
                            input.h(array[n]);
                            input.n();
                            n++;
                        }
                        // The last element is parsed outside the loop so no input.n() call follows
                        // it; the outer loop's own call comes next.
                        array[n] = new Option();
                        input.h(array[n]);
                        // The field is assigned only after all new elements parse; if input.h
                        // throws first, options still refers to the old array.
                        this.options = array;
                    } else if (!super.storeUnknownField(input, n)) {
                        return this;
                    }
                }
            }

            @Override
            public final void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano)
                    throws CodedOutputByteBufferNano.OutOfSpaceException {
                int i = 0;
                if (this.header != null) {
                    // Written in ascending field order: header (2) before each option (3),
                    // matching computeSerializedSize.
                    codedOutputByteBufferNano.t(2, this.header);
                }
                // Each non-null Option is written as its own field-3 entry; null entries produce
                // no output.
                if (this.options != null && this.options.length > 0) {
                    while (i < this.options.length) {
                        Option option = this.options[i];
                        if (option != null) {
                            codedOutputByteBufferNano.t(3, option);
                        }
                        i++;
                    }
                }
                // Base class output follows the Group's known fields.
                super.writeTo(codedOutputByteBufferNano);
            }
        }

        /**
         * Four scalar fields: mode is an enum in field 1 accepting 0 or 1, and start, end and
         * duration are Long values in fields 2, 3 and 4, all varint-encoded.
         */
        public static final class Stats extends e.d.c.a.b_2<Stats> implements Cloneable {
            public Integer mode;
            public Long start;
            public Long end;
            public Long duration;

            public Stats() {
                this.start = null;
                this.end = null;
                this.duration = null;
                this.unknownFieldData = null;
                // All Long fields start null so an unset value is neither sized nor written.
                this.cachedSize = -1;
            }

            @Override
            public final int computeSerializedSize() {
                int computeSerializedSize = super.computeSerializedSize();
                if (this.mode != null) {
                    // The helper returns the updated total, so its result replaces the running
                    // size.
                    computeSerializedSize = SizeHelper.addIntegerFieldSize(this.mode, 1, computeSerializedSize);
                }
                if (this.start != null) {
                    // Each Long field adds its size only when non-null; the same three checks
                    // appear in writeTo.
                    computeSerializedSize += CodedOutputByteBufferNano.f(2, this.start.longValue());
                }
                if (this.end != null) {
                    computeSerializedSize += CodedOutputByteBufferNano.f(3, this.end.longValue());
                }
                return this.duration != null ? computeSerializedSize + CodedOutputByteBufferNano.f(4, this.duration.longValue()) : computeSerializedSize;
            }

            @Override
            public final Stats clone() {
                try {
                    // Every field is an immutable boxed value, so the shallow copy from
                    // super.clone is already independent of the original.
                    return super.clone();
                } catch (CloneNotSupportedException e) {
                    throw new AssertionError(e);
                }
            }

            @Override
            public final e.d.c.a.g_2 mergeFrom(e.d.c.a.a_2 input) throws InvalidProtocolBufferNanoException {
                while (true) {
                    // Tags are 8 (field 1), 16 (2<<3|0), 24 (3<<3|0) and 32 (4<<3|0), all varint;
                    // 0 returns.
                    int n = input.n();
                    if (n == 0) {
                        return this;
                    }
                    if (n == 8) {
                        n = input.l();
                        // Only the known enum values are kept.
                        switch (n) {
                            case 0:
                            case 1:
                                // Only 0 and 1 are accepted here, so a mode of 2 is dropped even
                                // though the Attribute and Option kind fields accept 2; control
                                // falls through to default, which only breaks.
                                this.mode = Integer.valueOf(n);
                            default:
                                break;
                        }
                    } else if (n == 16) {
                        // A later occurrence of the same field overwrites start, so the last value
                        // in the stream wins.
                        this.start = Long.valueOf(input.g());
                    } else if (n == 24) {
                        this.end = Long.valueOf(input.g());
                    } else if (n == 32) {
                        this.duration = Long.valueOf(input.g());
                    } else if (!super.storeUnknownField(input, n)) {
                        return this;
                    }
                }
            }

            @Override
            public final void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano)
                    throws CodedOutputByteBufferNano.OutOfSpaceException {
                // Fields are written 1 through 4 under the same null checks as
                // computeSerializedSize.
                if (this.mode != null) {
                    codedOutputByteBufferNano.r(1, this.mode.intValue());
                }
                if (this.start != null) {
                    codedOutputByteBufferNano.s(2, this.start.longValue());
                }
                if (this.end != null) {
                    codedOutputByteBufferNano.s(3, this.end.longValue());
                }
                if (this.duration != null) {
                    codedOutputByteBufferNano.s(4, this.duration.longValue());
                }
                // Base class output goes last.
                super.writeTo(codedOutputByteBufferNano);
            }
        }

        /**
         * Single-field message carrying one ContextInfo as field 1, tag 10 (1<<3|2).
         */
        public static final class Wrapper extends e.d.c.a.b_2<Wrapper> implements Cloneable {
            public ContextInfo inner;

            public Wrapper() {
                this.inner = null;
                this.unknownFieldData = null;
                this.cachedSize = -1;
            }

            @Override
            public final int computeSerializedSize() {
                int computeSerializedSize = super.computeSerializedSize();
                // Adds the inner message size only when inner is set; an empty Wrapper sizes to
                // the base class total alone.
                return this.inner != null ? computeSerializedSize + CodedOutputByteBufferNano.g(1, this.inner) : computeSerializedSize;
            }

            @Override
            public final Wrapper clone() {
                try {
                    Wrapper wrapper = super.clone();
                    if (this.inner != null) {
                        // inner is deep-copied so the two Wrappers do not share a ContextInfo.
                        wrapper.inner = this.inner.clone();
                    }
                    return wrapper;
                } catch (CloneNotSupportedException e) {
                    throw new AssertionError(e);
                }
            }

            @Override
            public final e.d.c.a.g_2 mergeFrom(e.d.c.a.a_2 input) throws InvalidProtocolBufferNanoException {
                while (true) {
                    int n = input.n();
                    if (n == 0) {
                        return this;
                    }
                    if (n == 10) {
                        // A repeated field-1 occurrence merges into the existing inner message
                        // instead of replacing it.
                        if (this.inner == null) {
                            this.inner = new ContextInfo();
                        }
                        input.h(this.inner);
                    } else if (!super.storeUnknownField(input, n)) {
                        return this;
                    }
                }
            }

            @Override
            public final void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano)
                    throws CodedOutputByteBufferNano.OutOfSpaceException {
                if (this.inner != null) {
                    codedOutputByteBufferNano.t(1, this.inner);
                }
                // Base class output follows inner.
                super.writeTo(codedOutputByteBufferNano);
            }
        }

        /**
         * header and context start null and the array fields have no initializer, so every method
         * checks each field for null before use.
         */
        public DeviceInfo header = null;
        public ContextInfo context = null;
        public Attribute[] attributes;
        public Display2 extra;
        public Mode info;
        public LogConfig detail;
        public EventDetail flags;
        public NetworkState extra2;
        public Batch batch;
        public Group[] attributes2;
        public Wrapper fallback;
        public Stats clientDetails;

        @Override
        public final int computeSerializedSize() {
            int i;
            int i2 = 0;
            // The size starts from the base class and adds each field in number order 1 to 12, the
            // same order and null checks used by writeTo.
            int computeSerializedSize = super.computeSerializedSize();
            if (this.header != null) {
                computeSerializedSize += CodedOutputByteBufferNano.g(1, this.header);
            }
            if (this.context != null) {
                computeSerializedSize += CodedOutputByteBufferNano.g(2, this.context);
            }
            if (this.attributes != null && this.attributes.length > 0) {
                // i accumulates the size of each non-null Attribute, each counted as a separate
                // field-3 entry; null entries add nothing.
                i = computeSerializedSize;
                for (int i3 = 0; i3 < this.attributes.length; i3++) {
                    Attribute attribute = this.attributes[i3];
                    if (attribute != null) {
                        i += CodedOutputByteBufferNano.g(3, attribute);
                    }
                }
                computeSerializedSize = i;
            }
            if (this.extra != null) {
                computeSerializedSize += CodedOutputByteBufferNano.g(4, this.extra);
            }
            if (this.info != null) {
                computeSerializedSize += CodedOutputByteBufferNano.g(5, this.info);
            }
            if (this.detail != null) {
                computeSerializedSize += CodedOutputByteBufferNano.g(6, this.detail);
            }
            if (this.flags != null) {
                computeSerializedSize += CodedOutputByteBufferNano.g(7, this.flags);
            }
            if (this.extra2 != null) {
                computeSerializedSize += CodedOutputByteBufferNano.g(8, this.extra2);
            }
            if (this.batch != null) {
                computeSerializedSize += CodedOutputByteBufferNano.g(9, this.batch);
            }
            if (this.attributes2 != null && this.attributes2.length > 0) {
                // The same accumulation for the Group array in field 10.
                i = computeSerializedSize;
                while (i2 < this.attributes2.length) {
                    Group group = this.attributes2[i2];
                    if (group != null) {
                        i += CodedOutputByteBufferNano.g(10, group);
                    }
                    i2++;
                }
                computeSerializedSize = i;
            }
            if (this.fallback != null) {
                computeSerializedSize += CodedOutputByteBufferNano.g(11, this.fallback);
            }
            // clientDetails, field 12, is the last field and is added only when set.
            return this.clientDetails != null ? computeSerializedSize + CodedOutputByteBufferNano.g(12, this.clientDetails) : computeSerializedSize;
        }

        @Override
        public final Payload clone() {
            int i = 0;
            try {
                // super.clone gives a shallow copy; every message field below is then cloned so
                // the copy shares no nested object with the original.
                Payload payload = super.clone();
                if (this.header != null) {
                    payload.header = this.header.clone();
                }
                if (this.context != null) {
                    payload.context = this.context.clone();
                }
                // Null or empty arrays keep the reference from the shallow copy; non-empty arrays
                // get a new array with each non-null entry cloned and null slots kept null.
                if (this.attributes != null && this.attributes.length > 0) {
                    payload.attributes = new Attribute[this.attributes.length];
                    for (int i2 = 0; i2 < this.attributes.length; i2++) {
                        if (this.attributes[i2] != null) {
                            payload.attributes[i2] = this.attributes[i2].clone();
                        }
                    }
                }
                if (this.extra != null) {
                    payload.extra = this.extra.clone();
                }
                if (this.info != null) {
                    payload.info = this.info.clone();
                }
                if (this.detail != null) {
                    payload.detail = this.detail.clone();
                }
                if (this.flags != null) {
                    payload.flags = this.flags.clone();
                }
                if (this.extra2 != null) {
                    payload.extra2 = this.extra2.clone();
                }
                if (this.batch != null) {
                    payload.batch = this.batch.clone();
                }
                if (this.attributes2 != null && this.attributes2.length > 0) {
                    payload.attributes2 = new Group[this.attributes2.length];
                    while (i < this.attributes2.length) {
                        if (this.attributes2[i] != null) {
                            payload.attributes2[i] = this.attributes2[i].clone();
                        }
                        i++;
                    }
                }
                if (this.fallback != null) {
                    payload.fallback = this.fallback.clone();
                }
                if (this.clientDetails != null) {
                    payload.clientDetails = this.clientDetails.clone();
                }
                return payload;
            } catch (CloneNotSupportedException e) {
                throw new AssertionError(e);
            }
        }

        @Override
        public final e.d.c.a.g_2 mergeFrom(e.d.c.a.a_2 input) throws InvalidProtocolBufferNanoException {
            while (true) {
                int n = input.n();
                // Each handled tag is a field number shifted left three bits plus wire type 2,
                // e.g. 10 is field 1 and 98 is 12<<3|2 for clientDetails; a single message field
                // is created on its first occurrence and later occurrences merge into it.
                switch (n) {
                    case 0:
                        return this;
                    case 10:
                        if (this.header == null) {
                            this.header = new DeviceInfo();
                        }
                        input.h(this.header);
                        break;
                    case 18:
                        if (this.context == null) {
                            this.context = new ContextInfo();
                        }
                        input.h(this.context);
                        break;
                    case 26: {
                        // Appends the repeated entries that follow to the existing ones.
                        int length = e.d.c.a.i_2.a(input, 26);
                        // n counts existing attributes; e.g. 1 existing plus length 2 gives 3
                        // slots, the loop fills index 1 and the final parse after it fills index
                        // 2.
                        n = this.attributes == null ? 0 : this.attributes.length;
                        Attribute[] array = new Attribute[(length + n)];
                        if (n != 0) {
                            // Existing attributes are copied first, so merging appends rather than
                            // replaces.
                            System.arraycopy(this.attributes, 0, array, 0, n);
                        }
                        while (n < array.length - 1) {
                            array[n] = new Attribute();
                            input.h(array[n]);
                            input.n();
                            n++;
                        }
                        array[n] = new Attribute();
                        input.h(array[n]);
                        // Assigned only once every new Attribute has parsed; an exception from
                        // input.h leaves the old array in place.
                        this.attributes = array;
                        break;
                    }
                    case 34:
                        if (this.extra == null) {
                            this.extra = new Display2();
                        }
                        input.h(this.extra);
                        break;
                    case 42:
                        if (this.info == null) {
                            this.info = new Mode();
                        }
                        input.h(this.info);
                        break;
                    case 50:
                        if (this.detail == null) {
                            this.detail = new LogConfig();
                        }
                        input.h(this.detail);
                        break;
                    case 58:
                        if (this.flags == null) {
                            this.flags = new EventDetail();
                        }
                        input.h(this.flags);
                        break;
                    case 66:
                        if (this.extra2 == null) {
                            this.extra2 = new NetworkState();
                        }
                        input.h(this.extra2);
                        break;
                    case 74:
                        if (this.batch == null) {
                            this.batch = new Batch();
                        }
                        input.h(this.batch);
                        break;
                    case 82: {
                        // Appends the repeated entries that follow to the existing ones.
                        int length = e.d.c.a.i_2.a(input, 82);
                        // 82 is field 10 length-delimited (10<<3|2); existing Groups are kept at
                        // the front and new ones appended in the same way as attributes.
                        n = this.attributes2 == null ? 0 : this.attributes2.length;
                        Group[] array = new Group[(length + n)];
                        if (n != 0) {
                            System.arraycopy(this.attributes2, 0, array, 0, n);
                        }
                        while (n < array.length - 1) {
                            array[n] = new Group();
                            input.h(array[n]);
                            input.n();
                            n++;
                        }
                        array[n] = new Group();
                        input.h(array[n]);
                        // The field is replaced only after the final Group parses.
                        this.attributes2 = array;
                        break;
                    }
                    case 90:
                        if (this.fallback == null) {
                            this.fallback = new Wrapper();
                        }
                        input.h(this.fallback);
                        break;
                    case 98:
                        if (this.clientDetails == null) {
                            this.clientDetails = new Stats();
                        }
                        input.h(this.clientDetails);
                        break;
                    default:
                        // Unknown tags are handed to storeUnknownField; true continues the loop
                        // and false returns with what was read.
                        if (super.storeUnknownField(input, n)) {
                            break;
                        }
                        return this;
                }
            }
        }

        @Override
        public final void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano)
                throws CodedOutputByteBufferNano.OutOfSpaceException {
            int i = 0;
            // Fields are written in ascending number 1 to 12 with the same null checks as
            // computeSerializedSize; adding a field needs matching changes in the size, clone,
            // merge and write methods with one field number.
            if (this.header != null) {
                codedOutputByteBufferNano.t(1, this.header);
            }
            if (this.context != null) {
                codedOutputByteBufferNano.t(2, this.context);
            }
            // Each non-null Attribute becomes its own field-3 entry; null slots are skipped
            // exactly as in the size calculation.
            if (this.attributes != null && this.attributes.length > 0) {
                for (int i2 = 0; i2 < this.attributes.length; i2++) {
                    Attribute attribute = this.attributes[i2];
                    if (attribute != null) {
                        codedOutputByteBufferNano.t(3, attribute);
                    }
                }
            }
            if (this.extra != null) {
                codedOutputByteBufferNano.t(4, this.extra);
            }
            if (this.info != null) {
                codedOutputByteBufferNano.t(5, this.info);
            }
            if (this.detail != null) {
                codedOutputByteBufferNano.t(6, this.detail);
            }
            if (this.flags != null) {
                codedOutputByteBufferNano.t(7, this.flags);
            }
            if (this.extra2 != null) {
                codedOutputByteBufferNano.t(8, this.extra2);
            }
            if (this.batch != null) {
                codedOutputByteBufferNano.t(9, this.batch);
            }
            // Each non-null Group is written as a separate field-10 entry.
            if (this.attributes2 != null && this.attributes2.length > 0) {
                while (i < this.attributes2.length) {
                    Group group = this.attributes2[i];
                    if (group != null) {
                        codedOutputByteBufferNano.t(10, group);
                    }
                    i++;
                }
            }
            if (this.fallback != null) {
                codedOutputByteBufferNano.t(11, this.fallback);
            }
            if (this.clientDetails != null) {
                codedOutputByteBufferNano.t(12, this.clientDetails);
            }
            // Base class output goes after all twelve known fields.
            super.writeTo(codedOutputByteBufferNano);
        }
    }

    /**
     * type, label and the remaining event fields are plain public slots; target, info and
     * timestamp are set to null explicitly and the others start at the Java default of null.
     */
    public Integer type;
    public Position target = null;
    public Info info = null;
    public Long timestamp = null;
    /**
     * details is an Info array with no initializer, so it is null until assigned.
     */
    public Info[] details;
    public Clock clock;
    public Gesture gesture;
    public String label;
    public Display3 detail;
    public Context2 body;
    public Display2 display;
    public EventDetail eventDetail;
    public Audio audio;
    public Geometry geometry;
    public AppInfo appInfo;
}

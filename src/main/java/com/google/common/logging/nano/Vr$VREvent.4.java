/*
 * Defines protocol-buffer nano message classes nested in an event record, each built around three
 * methods: mergeFrom fills fields from an input stream, computeSerializedSize sums the encoded
 * length, and writeTo emits the same fields. Every field is boxed or a reference, and null means
 * absent, so all three methods skip null fields. Field numbers in the size and write paths match
 * the tags compared in mergeFrom under the protobuf rule tag = field number × 8 + wire type.
 * LocationInfo is the one class here that nests another message, a DeviceInfo, which it parses,
 * sizes, writes and clones through that object's own methods.
 */
package com.google.common.logging.nano;

import app.helpers.TextHelper;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import e.d.c.a.a_2;
import e.d.c.a.b_2;
import e.d.c.a.g_2;

/**
 * Holds the event's fields as public references with no methods in this class. attribute, eventId
 * and eventTimeMs are set to null explicitly, and the rest get Java's default of null.
 */
public final class Vr$VREvent extends b_2<Vr$VREvent> implements Cloneable {
    public Attribute details[];
    public Attribute attribute = null;
    public EventId eventId = null;
    public Long eventTimeMs = null;
    public PeripheralLabel peripheralLabel;
    public String privateData;
    public Audio props;
    public Camera info;
    public Display display;
    public Permissions abilities;
    public Position context;

    /**
     * Groups the nested message classes below, and its fields use them: flags is an EnumFlags,
     * abilities a TaggedEntry, state a LocationInfo and props a TimestampInfo.
     */
    public static final class Payload extends b_2<Payload> implements Cloneable {
        public ContextInfo context;
        public Extras extra = null;
        public Detail[] details;
        public EnumFlags flags;
        public TaggedEntry abilities;
        public DeviceInfo disposition = null;
        public LocationInfo state;
        public TimestampInfo props;

        /**
         * Two optional fields: an Integer at field 1, read at tag 8 (1×8+0), and a String at field
         * 2, read at tag 18 (2×8+2).
         */
        public static final class VersionInfo extends b_2<VersionInfo> implements Cloneable {
            public Integer versionCode = null;
            public String versionName = null;

            /**
             * Clears the inherited unknownFieldData and sets cachedSize to -1 before any parse,
             * size or write call. Every nested class here starts the same way.
             */
            public VersionInfo() {
                this.unknownFieldData = null;
                this.cachedSize = -1;
            }

            /**
             * Loops over the values returned by input.n() and returns this when it sees 0 or when
             * storeUnknownField returns false. A field that appears twice overwrites the earlier
             * value, so the last occurrence wins.
             */
            @Override
            public final g_2 mergeFrom(a_2 input) throws InvalidProtocolBufferNanoException {
                while (true) {
                    int tag = input.n();
                    // Zero is never a valid protobuf tag, so it marks the end of input and the
                    // message built so far is returned.
                    if (tag == 0) {
                        return this;
                    }
                    if (tag == 8) {
                        this.versionCode = Integer.valueOf(input.l());
                    } else if (tag == 18) {
                        this.versionName = input.m();
                    } else if (!storeUnknownField(input, tag)) {
                        return this;
                    }
                }
            }

            /**
             * Uses a plain super.clone(). Both fields are immutable types (Integer and String), so
             * the copy and the original can share them.
             */
            @Override
            public final VersionInfo clone() {
                try {
                    return super.clone();
                } catch (CloneNotSupportedException e) {
                    throw new AssertionError(e);
                }
            }

            /**
             * Starts from the base class's size and adds a term for each non-null field.
             * TextHelper.computeEncodedSize receives the running total and its result replaces it,
             * so it returns the new total rather than one field's length.
             */
            @Override
            public final int computeSerializedSize() {
                int size = super.computeSerializedSize();
                Integer num = this.versionCode;
                if (num != null) {
                    size = TextHelper.computeEncodedSize(num, 1, size);
                }
                String str = this.versionName;
                // Must stay in step with writeTo. A field counted here but not written, or written
                // but not counted, would make the computed length differ from the bytes produced.
                return str != null ? size + CodedOutputByteBufferNano.computeStringSize(2, str) : size;
            }

            /**
             * Writes present fields in ascending field-number order and calls super.writeTo last,
             * the same order computeSerializedSize adds them.
             */
            @Override
            public final void writeTo(CodedOutputByteBufferNano output) throws CodedOutputByteBufferNano.OutOfSpaceException {
                Integer num = this.versionCode;
                if (num != null) {
                    output.r(1, num.intValue());
                }
                String str = this.versionName;
                if (str != null) {
                    output.writeString(2, str);
                }
                super.writeTo(output);
            }
        }

        /**
         * A String label at field 1 (tag 10 = 1×8+2) and a Long value at field 2 (tag 16 = 2×8+0).
         * Either may be null independently.
         */
        public static final class LabeledValue extends b_2<LabeledValue> implements Cloneable {
            public String label = null;
            public Long value = null;

            public LabeledValue() {
                this.unknownFieldData = null;
                this.cachedSize = -1;
            }

            @Override
            public final g_2 mergeFrom(a_2 input) throws InvalidProtocolBufferNanoException {
                while (true) {
                    int tag = input.n();
                    if (tag == 0) {
                        return this;
                    }
                    if (tag == 10) {
                        this.label = input.m();
                    } else if (tag == 16) {
                        this.value = Long.valueOf(input.g());
                    } else if (!storeUnknownField(input, tag)) {
                        return this;
                    }
                }
            }

            /**
             * A shallow copy is enough here, because label and value are immutable.
             */
            @Override
            public final LabeledValue clone() {
                try {
                    return super.clone();
                } catch (CloneNotSupportedException e) {
                    throw new AssertionError(e);
                }
            }

            @Override
            public final int computeSerializedSize() {
                int size = super.computeSerializedSize();
                String str = this.label;
                if (str != null) {
                    size += CodedOutputByteBufferNano.computeStringSize(1, str);
                }
                Long l = this.value;
                // With value null, only the base size and the label count, matching writeTo, which
                // then writes only the label.
                return l != null ? size + CodedOutputByteBufferNano.f(2, l.longValue()) : size;
            }

            @Override
            public final void writeTo(CodedOutputByteBufferNano output) throws CodedOutputByteBufferNano.OutOfSpaceException {
                String str = this.label;
                if (str != null) {
                    output.writeString(1, str);
                }
                Long l = this.value;
                if (l != null) {
                    output.s(2, l.longValue());
                }
                super.writeTo(output);
            }
        }

        /**
         * Five optional enum fields at field numbers 1 to 5, read at tags 8, 16, 24, 32 and 40,
         * that is, field number × 8 with wire type 0.
         */
        public static final class EnumFlags extends b_2<EnumFlags> implements Cloneable {
            public Integer firstFlag;
            public Integer secondFlag;
            public Integer thirdFlag;
            public Integer fourthFlag;
            public Integer fifthFlag;

            public EnumFlags() {
                this.unknownFieldData = null;
                this.cachedSize = -1;
            }

            @Override
            public final g_2 mergeFrom(a_2 input) throws InvalidProtocolBufferNanoException {
                while (true) {
                    int tag = input.n();
                    if (tag == 0) {
                        return this;
                    }
                    // Values outside the known enum range are skipped.
                    if (tag == 8) {
                        int n = input.l();
                        // A rejected value leaves the field as it was, either null or an earlier
                        // accepted value, and is not passed to storeUnknownField, so writeTo never
                        // emits it. Example: tag 16 followed by the value 5 leaves secondFlag
                        // unchanged.
                        if (n == 0 || n == 1 || n == 2) {
                            this.firstFlag = Integer.valueOf(n);
                        }
                    } else if (tag == 16) {
                        int n2 = input.l();
                        if (n2 == 0 || n2 == 1 || n2 == 2) {
                            this.secondFlag = Integer.valueOf(n2);
                        }
                    } else if (tag == 24) {
                        int n3 = input.l();
                        if (n3 == 0 || n3 == 1 || n3 == 2) {
                            this.thirdFlag = Integer.valueOf(n3);
                        }
                    } else if (tag == 32) {
                        int n4 = input.l();
                        if (n4 == 0 || n4 == 1 || n4 == 2) {
                            this.fourthFlag = Integer.valueOf(n4);
                        }
                    } else if (tag == 40) {
                        int n5 = input.l();
                        if (n5 == 0 || n5 == 1 || n5 == 2) {
                            this.fifthFlag = Integer.valueOf(n5);
                        }
                    } else if (!storeUnknownField(input, tag)) {
                        return this;
                    }
                }
            }

            /**
             * All five fields are Integers, so the shallow super.clone() copy shares nothing
             * mutable.
             */
            @Override
            public final EnumFlags clone() {
                try {
                    return super.clone();
                } catch (CloneNotSupportedException e) {
                    throw new AssertionError(e);
                }
            }

            /**
             * Adds one term per non-null flag, passing field numbers 1 to 5 so each matches its
             * tag in mergeFrom and its number in writeTo.
             */
            @Override
            public final int computeSerializedSize() {
                int size = super.computeSerializedSize();
                Integer num = this.firstFlag;
                if (num != null) {
                    size = TextHelper.computeEncodedSize(num, 1, size);
                }
                Integer num2 = this.secondFlag;
                if (num2 != null) {
                    size = TextHelper.computeEncodedSize(num2, 2, size);
                }
                Integer num3 = this.thirdFlag;
                if (num3 != null) {
                    size = TextHelper.computeEncodedSize(num3, 3, size);
                }
                Integer num4 = this.fourthFlag;
                if (num4 != null) {
                    size = TextHelper.computeEncodedSize(num4, 4, size);
                }
                Integer num5 = this.fifthFlag;
                return num5 != null ? TextHelper.computeEncodedSize(num5, 5, size) : size;
            }

            /**
             * The public fields are not range-checked on assignment. A flag set directly to, say,
             * 7 is written here as is, but mergeFrom would drop it when the bytes are read back.
             */
            @Override
            public final void writeTo(CodedOutputByteBufferNano output) throws CodedOutputByteBufferNano.OutOfSpaceException {
                Integer num = this.firstFlag;
                if (num != null) {
                    output.r(1, num.intValue());
                }
                Integer num2 = this.secondFlag;
                if (num2 != null) {
                    output.r(2, num2.intValue());
                }
                Integer num3 = this.thirdFlag;
                if (num3 != null) {
                    output.r(3, num3.intValue());
                }
                Integer num4 = this.fourthFlag;
                if (num4 != null) {
                    output.r(4, num4.intValue());
                }
                Integer num5 = this.fifthFlag;
                if (num5 != null) {
                    output.r(5, num5.intValue());
                }
                super.writeTo(output);
            }
        }

        /**
         * name at field 1 (tag 10), count at field 2 (tag 16) and value at field 3 (tag 26 =
         * 3×8+2). Any subset may be null.
         */
        public static final class TaggedEntry extends b_2<TaggedEntry> implements Cloneable {
            public String name = null;
            public Integer count = null;
            public String value = null;

            public TaggedEntry() {
                this.unknownFieldData = null;
                this.cachedSize = -1;
            }

            @Override
            public final g_2 mergeFrom(a_2 input) throws InvalidProtocolBufferNanoException {
                while (true) {
                    int tag = input.n();
                    if (tag == 0) {
                        return this;
                    }
                    if (tag == 10) {
                        this.name = input.m();
                    } else if (tag == 16) {
                        this.count = Integer.valueOf(input.l());
                    } else if (tag == 26) {
                        this.value = input.m();
                    } else if (!storeUnknownField(input, tag)) {
                        return this;
                    }
                }
            }

            @Override
            public final TaggedEntry clone() {
                try {
                    return super.clone();
                } catch (CloneNotSupportedException e) {
                    throw new AssertionError(e);
                }
            }

            @Override
            public final int computeSerializedSize() {
                // Sums name, count and value in field order 1, 2, 3, the same order writeTo emits
                // them. Each null field adds nothing.
                int size = super.computeSerializedSize();
                String str = this.name;
                if (str != null) {
                    size += CodedOutputByteBufferNano.computeStringSize(1, str);
                }
                Integer num = this.count;
                if (num != null) {
                    size = TextHelper.computeEncodedSize(num, 2, size);
                }
                String str2 = this.value;
                return str2 != null ? size + CodedOutputByteBufferNano.computeStringSize(3, str2) : size;
            }

            @Override
            public final void writeTo(CodedOutputByteBufferNano output) throws CodedOutputByteBufferNano.OutOfSpaceException {
                String str = this.name;
                if (str != null) {
                    output.writeString(1, str);
                }
                Integer num = this.count;
                if (num != null) {
                    output.r(2, num.intValue());
                }
                String str2 = this.value;
                if (str2 != null) {
                    output.writeString(3, str2);
                }
                super.writeTo(output);
            }
        }

        /**
         * The one class here holding a nested message: device at field 2 is a DeviceInfo, so
         * mergeFrom and clone handle it differently from the scalar fields.
         */
        public static final class LocationInfo extends b_2<LocationInfo> implements Cloneable {
            public Integer type;
            public DeviceInfo device = null;
            public Long time = null;

            public LocationInfo() {
                this.unknownFieldData = null;
                this.cachedSize = -1;
            }

            @Override
            public final g_2 mergeFrom(a_2 input) throws InvalidProtocolBufferNanoException {
                while (true) {
                    int tag = input.n();
                    if (tag == 0) {
                        return this;
                    }
                    if (tag == 8) {
                        // Values outside the known enum range are skipped.
                        int n = input.l();
                        // type accepts four values, 0 to 3, one more than each EnumFlags field.
                        // Any other value is dropped and leaves type unchanged.
                        if (n == 0 || n == 1 || n == 2 || n == 3) {
                            this.type = Integer.valueOf(n);
                        }
                    } else if (tag == 18) {
                        // Creates device only when it is absent. If field 2 appears twice, the
                        // second occurrence is passed to input.h with the DeviceInfo left by the
                        // first, not a fresh one.
                        if (this.device == null) {
                            this.device = new DeviceInfo();
                        }
                        input.h(this.device);
                    } else if (tag == 24) {
                        // Tag 24 is field 3 with wire type 0, stored as a Long.
                        this.time = Long.valueOf(input.g());
                    } else if (!storeUnknownField(input, tag)) {
                        return this;
                    }
                }
            }

            /**
             * After super.clone(), the copy's device is set from deviceInfo.clone() instead of
             * keeping the original reference. A null device stays null in the copy.
             */
            @Override
            public final LocationInfo clone() {
                try {
                    LocationInfo o = super.clone();
                    DeviceInfo deviceInfo = this.device;
                    if (deviceInfo != null) {
                        o.device = deviceInfo.clone();
                    }
                    return o;
                } catch (CloneNotSupportedException e) {
                    throw new AssertionError(e);
                }
            }

            @Override
            public final int computeSerializedSize() {
                int size = super.computeSerializedSize();
                Integer num = this.type;
                if (num != null) {
                    size = TextHelper.computeEncodedSize(num, 1, size);
                }
                DeviceInfo deviceInfo = this.device;
                if (deviceInfo != null) {
                    // The nested DeviceInfo is sized with field number 2, the same number writeTo
                    // passes to output.t, so size and output agree.
                    size += CodedOutputByteBufferNano.g(2, deviceInfo);
                }
                Long l = this.time;
                return l != null ? size + CodedOutputByteBufferNano.f(3, l.longValue()) : size;
            }

            @Override
            public final void writeTo(CodedOutputByteBufferNano output) throws CodedOutputByteBufferNano.OutOfSpaceException {
                Integer num = this.type;
                if (num != null) {
                    output.r(1, num.intValue());
                }
                DeviceInfo deviceInfo = this.device;
                if (deviceInfo != null) {
                    output.t(2, deviceInfo);
                }
                Long l = this.time;
                if (l != null) {
                    output.s(3, l.longValue());
                }
                super.writeTo(output);
            }
        }

        /**
         * A single Long timestamp at field 1 (tag 8). A null timestamp yields only the base size,
         * and writeTo then adds nothing before super.writeTo.
         */
        public static final class TimestampInfo extends b_2<TimestampInfo> implements Cloneable {
            public Long timestamp = null;

            public TimestampInfo() {
                this.unknownFieldData = null;
                this.cachedSize = -1;
            }

            @Override
            public final g_2 mergeFrom(a_2 input) throws InvalidProtocolBufferNanoException {
                while (true) {
                    int tag = input.n();
                    if (tag == 0) {
                        return this;
                    }
                    if (tag == 8) {
                        this.timestamp = Long.valueOf(input.g());
                    } else if (!storeUnknownField(input, tag)) {
                        return this;
                    }
                }
            }

            @Override
            public final TimestampInfo clone() {
                try {
                    return super.clone();
                } catch (CloneNotSupportedException e) {
                    throw new AssertionError(e);
                }
            }

            @Override
            public final int computeSerializedSize() {
                int size = super.computeSerializedSize();
                Long l = this.timestamp;
                return l != null ? size + CodedOutputByteBufferNano.f(1, l.longValue()) : size;
            }

            @Override
            public final void writeTo(CodedOutputByteBufferNano output) throws CodedOutputByteBufferNano.OutOfSpaceException {
                // Field 1 is written only when timestamp is non-null, mirroring the null check in
                // computeSerializedSize.
                Long l = this.timestamp;
                if (l != null) {
                    output.s(1, l.longValue());
                }
                super.writeTo(output);
            }
        }

    }

}

/*
 * Protobuf nano message types for a VR event record: each nested class reads its fields from a
 * tagged input stream in mergeFrom, reports its encoded length in computeSerializedSize, writes
 * itself in writeTo and copies itself in clone. A null field means the field is absent, so parsing
 * sets only the fields it meets, and the size and write methods skip every null. Context is the
 * one composite type: it owns four nested messages (Record, Options, Status and Reading), creates
 * them on demand while parsing and clones them one by one. DeviceInfo, ContextInfo and Labels are
 * flat messages of seven doubles, seven floats and three strings. Size and write use the same
 * field numbers and null checks, so a change to one must be made in the other.
 */
package com.google.common.logging.nano;

import app.helpers.TextHelper;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;

/**
 * Outer event message whose fields are public and are read or set directly; each reference field
 * starts out null.
 */
public final class Vr$VREvent extends e.d.c.a.b_2<Vr$VREvent> implements Cloneable {
    /**
     * timestamp and info are nulled explicitly, which is the same value the other reference fields
     * get by default.
     */
    public Long timestamp = null;
    public String label;
    public Context context;
    public Info info = null;
    public Click touch;
    public Gesture gesture;
    public Payload input;
    public Info[] extras;

    /**
     * Composite message whose four fields are themselves messages, numbered 1 to 4 on the wire:
     * header, video, network and quality, in that order.
     */
    public static final class Context extends e.d.c.a.b_2<Context> implements Cloneable {
        public Record header;
        public Options video;
        public Status network;
        public Reading quality;

        /**
         * Starts every field absent; unknownFieldData is nulled and cachedSize is set to -1, a
         * value no encoded length can take, before any parse or size call.
         */
        public Context() {
            this.header = null;
            this.video = null;
            this.network = null;
            this.quality = null;
            this.unknownFieldData = null;
            this.cachedSize = -1;
        }

        @Override
        public final e.d.c.a.g_2 mergeFrom(e.d.c.a.a_2 input) throws InvalidProtocolBufferNanoException {
            while (true) {
                // Each pass handles one tag; a tag of 0 ends the loop and returns the message as
                // filled so far.
                int tag = input.n();
                if (tag == 0) {
                    break;
                }
                // Every known tag holds a nested message, created on first use and read in place.
                e.d.c.a.b_2 message;
                switch (tag) {
                    // Tag 10 is field 1 with wire type 2 (1 << 3 | 2), the length-delimited type
                    // that nested messages use; tags 18, 26 and 34 are fields 2 to 4 in the same
                    // way.
                    case 10:
                        // An existing header is reused, so when field 1 appears twice, both
                        // occurrences go into the same Record instance instead of the second
                        // replacing the first.
                        if (this.header == null) {
                            this.header = new Record();
                        }
                        message = this.header;
                        break;
                    case 18:
                        if (this.video == null) {
                            this.video = new Options();
                        }
                        message = this.video;
                        break;
                    case 26:
                        if (this.network == null) {
                            this.network = new Status();
                        }
                        message = this.network;
                        break;
                    case 34:
                        if (this.quality == null) {
                            this.quality = new Reading();
                        }
                        message = this.quality;
                        break;
                    default:
                        // Any other tag is handed to the superclass; if it reports false, parsing
                        // stops early and returns this message with whatever fields were already
                        // read.
                        if (!super.storeUnknownField(input, tag))
                            return this;
                        // continue skips the input.h call below, which only the four message cases
                        // reach.
                        continue;
                }
                input.h(message);
                continue;
            }
            return this;
        }

        @Override
        public final Context clone() {
            Context copy;
            try {
                // The class implements Cloneable, so this checked exception is not expected and is
                // rethrown as an AssertionError instead of being declared.
                copy = super.clone();
            } catch (CloneNotSupportedException e) {
                throw new AssertionError(e);
            }
            // Each non-null nested message is cloned through its own clone method and the result
            // is stored in the copy; null fields are left as super.clone produced them.
            if (this.header != null)
                copy.header = this.header.clone();
            if (this.video != null)
                copy.video = this.video.clone();
            if (this.network != null)
                copy.network = this.network.clone();
            if (this.quality != null)
                copy.quality = this.quality.clone();
            return copy;
        }

        @Override
        public final int computeSerializedSize() {
            // Starts from the superclass's size and adds one term per present field; absent fields
            // add nothing, so a Context with all four fields null sizes to just the superclass
            // part.
            int totalSize = super.computeSerializedSize();
            if (this.header != null)
                totalSize += CodedOutputByteBufferNano.g(1, this.header);
            if (this.video != null)
                totalSize += CodedOutputByteBufferNano.g(2, this.video);
            if (this.network != null)
                totalSize += CodedOutputByteBufferNano.g(3, this.network);
            if (this.quality != null)
                totalSize += CodedOutputByteBufferNano.g(4, this.quality);
            return totalSize;
        }

        @Override
        public final void writeTo(CodedOutputByteBufferNano output) throws CodedOutputByteBufferNano.OutOfSpaceException {
            // Fields are written in ascending field number, and super.writeTo runs last, so
            // anything it emits follows the known fields.
            if (this.header != null)
                output.t(1, this.header);
            if (this.video != null)
                output.t(2, this.video);
            if (this.network != null)
                output.t(3, this.network);
            if (this.quality != null)
                output.t(4, this.quality);
            super.writeTo(output);
        }

        /**
         * Two varint fields: level (field 1, tag 8), limited to 0, 1 or 2, and count (field 2, tag
         * 16), with no range check.
         */
        public static final class Reading extends e.d.c.a.b_2<Reading> implements Cloneable {
            public Integer level;
            public Integer count;

            public Reading() {
                this.level = null;
                this.count = null;
                this.unknownFieldData = null;
                this.cachedSize = -1;
            }

            @Override
            public final e.d.c.a.g_2 mergeFrom(e.d.c.a.a_2 input) throws InvalidProtocolBufferNanoException {
                while (true) {
                    int tag = input.n();
                    if (tag == 0) {
                        break;
                    }
                    switch (tag) {
                        case 8:
                            // Values outside the known enum range are ignored.
                            int value = input.l();
                            // An out-of-range value leaves any earlier level untouched: reading 1
                            // and then 5 under tag 8 keeps level at 1.
                            if ((value == 0) || (value == 1) || (value == 2))
                                this.level = Integer.valueOf(value);
                            break;
                        case 16:
                            // count takes any value read, and a repeated tag overwrites the
                            // earlier one, so the last occurrence wins.
                            this.count = Integer.valueOf(input.l());
                            break;
                        default:
                            // Unknown tags go to the superclass; a false result ends the parse at
                            // once, so later fields in the input are not read.
                            if (!super.storeUnknownField(input, tag))
                                return this;
                            break;
                    }
                }
                return this;
            }

            @Override
            public final Reading clone() {
                try {
                    // Only immutable Integer values are held, so the result of super.clone needs
                    // no further field copying.
                    return super.clone();
                } catch (CloneNotSupportedException e) {
                    throw new AssertionError(e);
                }
            }

            @Override
            public final int computeSerializedSize() {
                // TextHelper.computeEncodedSize is passed the running total and returns the new
                // total, so its result replaces totalSize instead of being added to it.
                int totalSize = super.computeSerializedSize();
                if (this.level != null)
                    totalSize = TextHelper.computeEncodedSize(this.level, 1, totalSize);
                if (this.count != null)
                    totalSize = TextHelper.computeEncodedSize(this.count, 2, totalSize);
                return totalSize;
            }

            @Override
            public final void writeTo(CodedOutputByteBufferNano output) throws CodedOutputByteBufferNano.OutOfSpaceException {
                // Same order and field numbers as computeSerializedSize: level as field 1, then
                // count as field 2.
                if (this.level != null)
                    output.r(1, this.level.intValue());
                if (this.count != null)
                    output.r(2, this.count.intValue());
                super.writeTo(output);
            }
        }

        /**
         * Three fields: mode (field 1, tag 8), limited to 0 through 7; enabled (field 2, tag 16);
         * and index (field 3, tag 24).
         */
        public static final class Status extends e.d.c.a.b_2<Status> implements Cloneable {
            public Integer mode;
            public Boolean enabled;
            public Integer index;

            public Status() {
                this.mode = null;
                this.enabled = null;
                this.index = null;
                this.unknownFieldData = null;
                this.cachedSize = -1;
            }

            @Override
            public final e.d.c.a.g_2 mergeFrom(e.d.c.a.a_2 input) throws InvalidProtocolBufferNanoException {
                while (true) {
                    int tag = input.n();
                    if (tag == 0) {
                        break;
                    }
                    switch (tag) {
                        case 8:
                            int value = input.l();
                            // Cases 0 to 7 fall through to the one assignment; any other value,
                            // such as 9, matches no case and leaves mode as it was.
                            switch (value) {
                                case 0:
                                case 1:
                                case 2:
                                case 3:
                                case 4:
                                case 5:
                                case 6:
                                case 7:
                                    this.mode = Integer.valueOf(value);
                            }
                            break;
                        case 16:
                            // Tag 16 is field 2 with wire type 0; a later occurrence replaces any
                            // enabled value read before it.
                            this.enabled = Boolean.valueOf(input.d());
                            break;
                        case 24:
                            // index, like count in Reading, is stored with no range check.
                            this.index = Integer.valueOf(input.l());
                            break;
                        default:
                            if (!super.storeUnknownField(input, tag))
                                return this;
                            break;
                    }
                }
                return this;
            }

            @Override
            public final Status clone() {
                try {
                    // Boxed Integer and Boolean values are immutable, so nothing is copied beyond
                    // super.clone.
                    return super.clone();
                } catch (CloneNotSupportedException e) {
                    throw new AssertionError(e);
                }
            }

            @Override
            public final int computeSerializedSize() {
                int totalSize = super.computeSerializedSize();
                if (this.mode != null)
                    totalSize = TextHelper.computeEncodedSize(this.mode, 1, totalSize);
                if (this.enabled != null)
                    totalSize += CodedOutputByteBufferNano.computeBoolSize(2, this.enabled.booleanValue());
                if (this.index != null)
                    totalSize = TextHelper.computeEncodedSize(this.index, 3, totalSize);
                return totalSize;
            }

            @Override
            public final void writeTo(CodedOutputByteBufferNano output) throws CodedOutputByteBufferNano.OutOfSpaceException {
                // Field 2 goes through writeBool while the integer fields use output.r, matching
                // computeBoolSize and TextHelper.computeEncodedSize in the size method.
                if (this.mode != null)
                    output.r(1, this.mode.intValue());
                if (this.enabled != null)
                    output.writeBool(2, this.enabled.booleanValue());
                if (this.index != null)
                    output.r(3, this.index.intValue());
                super.writeTo(output);
            }
        }

        /**
         * Four fields: kind (field 1), limited to 0, 1 or 2; the Booleans visible and muted
         * (fields 2 and 3); and rank (field 4), with no range check.
         */
        public static final class Options extends e.d.c.a.b_2<Options> implements Cloneable {
            public Integer kind;
            public Boolean visible;
            public Boolean muted;
            public Integer rank;

            public Options() {
                this.kind = null;
                this.visible = null;
                this.muted = null;
                this.rank = null;
                this.unknownFieldData = null;
                this.cachedSize = -1;
            }

            @Override
            public final e.d.c.a.g_2 mergeFrom(e.d.c.a.a_2 input) throws InvalidProtocolBufferNanoException {
                while (true) {
                    int tag = input.n();
                    if (tag == 0) {
                        break;
                    }
                    switch (tag) {
                        case 8:
                            int value = input.l();
                            // As in Reading, a kind outside 0 to 2 is dropped and an earlier valid
                            // kind is kept.
                            if ((value == 0) || (value == 1) || (value == 2))
                                this.kind = Integer.valueOf(value);
                            break;
                        case 16:
                            // Tags 16 and 24 are fields 2 and 3 with wire type 0; each keeps only
                            // the last value read.
                            this.visible = Boolean.valueOf(input.d());
                            break;
                        case 24:
                            this.muted = Boolean.valueOf(input.d());
                            break;
                        case 32:
                            // rank, under tag 32 (field 4), accepts any value.
                            this.rank = Integer.valueOf(input.l());
                            break;
                        default:
                            if (!super.storeUnknownField(input, tag))
                                return this;
                            break;
                    }
                }
                return this;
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
                int totalSize = super.computeSerializedSize();
                // With visible and muted both set, the two Booleans add 2 bytes each, 4 in total,
                // on top of whatever kind and rank contribute.
                if (this.kind != null)
                    totalSize = TextHelper.computeEncodedSize(this.kind, 1, totalSize);
                if (this.visible != null)
                    totalSize += CodedOutputByteBufferNano.computeBoolSize(2, this.visible.booleanValue());
                if (this.muted != null)
                    totalSize += CodedOutputByteBufferNano.computeBoolSize(3, this.muted.booleanValue());
                if (this.rank != null)
                    totalSize = TextHelper.computeEncodedSize(this.rank, 4, totalSize);
                return totalSize;
            }

            @Override
            public final void writeTo(CodedOutputByteBufferNano output) throws CodedOutputByteBufferNano.OutOfSpaceException {
                // Written in field order 1 to 4, each only when non-null, mirroring the checks in
                // computeSerializedSize.
                if (this.kind != null)
                    output.r(1, this.kind.intValue());
                if (this.visible != null)
                    output.writeBool(2, this.visible.booleanValue());
                if (this.muted != null)
                    output.writeBool(3, this.muted.booleanValue());
                if (this.rank != null)
                    output.r(4, this.rank.intValue());
                super.writeTo(output);
            }
        }

        /**
         * Seven fields: source, limited to 0 through 4; a Float ratio; the Booleans flagged and
         * locked; and three Long values, startTime, endTime and duration, at fields 5 to 7.
         */
        public static final class Record extends e.d.c.a.b_2<Record> implements Cloneable {
            public Integer source;
            public Float ratio;
            public Boolean flagged;
            public Boolean locked;
            public Long startTime;
            public Long endTime;
            public Long duration;

            public Record() {
                this.source = null;
                this.ratio = null;
                this.flagged = null;
                this.locked = null;
                this.startTime = null;
                this.endTime = null;
                this.duration = null;
                this.unknownFieldData = null;
                this.cachedSize = -1;
            }

            @Override
            public final e.d.c.a.g_2 mergeFrom(e.d.c.a.a_2 input) throws InvalidProtocolBufferNanoException {
                while (true) {
                    int tag = input.n();
                    if (tag == 0) {
                        break;
                    }
                    switch (tag) {
                        case 8:
                            int value = input.l();
                            // source keeps only values 0 to 4; a value such as 7 is dropped and
                            // any earlier source stays.
                            if ((value == 0) || (value == 1) || (value == 2) || (value == 3) || (value == 4))
                                this.source = Integer.valueOf(value);
                            break;
                        // Tag 21 is field 2 with wire type 5 (2 << 3 | 5), the fixed 32-bit type a
                        // float uses, so ratio is the one field in Record not carried as a varint.
                        case 21:
                            this.ratio = Float.valueOf(input.f());
                            break;
                        case 24:
                            this.flagged = Boolean.valueOf(input.d());
                            break;
                        case 32:
                            this.locked = Boolean.valueOf(input.d());
                            break;
                        case 40:
                            // Tags 40, 48 and 56 are fields 5, 6 and 7 with wire type 0 (5 << 3 =
                            // 40), each read into a Long.
                            this.startTime = Long.valueOf(input.g());
                            break;
                        case 48:
                            this.endTime = Long.valueOf(input.g());
                            break;
                        case 56:
                            this.duration = Long.valueOf(input.g());
                            break;
                        default:
                            if (!super.storeUnknownField(input, tag))
                                return this;
                            break;
                    }
                }
                return this;
            }

            @Override
            public final Record clone() {
                try {
                    // Every field is an immutable boxed value, so super.clone alone yields the
                    // copy.
                    return super.clone();
                } catch (CloneNotSupportedException e) {
                    throw new AssertionError(e);
                }
            }

            @Override
            public final int computeSerializedSize() {
                int totalSize = super.computeSerializedSize();
                if (this.source != null)
                    totalSize = TextHelper.computeEncodedSize(this.source, 1, totalSize);
                if (this.ratio != null)
                    totalSize += CodedOutputByteBufferNano.computeFloatSize(2, this.ratio.floatValue());
                if (this.flagged != null)
                    totalSize += CodedOutputByteBufferNano.computeBoolSize(3, this.flagged.booleanValue());
                if (this.locked != null)
                    totalSize += CodedOutputByteBufferNano.computeBoolSize(4, this.locked.booleanValue());
                // The three Long fields use CodedOutputByteBufferNano.f with field numbers 5 to 7,
                // the same numbers the output.s calls in writeTo use.
                if (this.startTime != null)
                    totalSize += CodedOutputByteBufferNano.f(5, this.startTime.longValue());
                if (this.endTime != null)
                    totalSize += CodedOutputByteBufferNano.f(6, this.endTime.longValue());
                if (this.duration != null)
                    totalSize += CodedOutputByteBufferNano.f(7, this.duration.longValue());
                return totalSize;
            }

            @Override
            public final void writeTo(CodedOutputByteBufferNano output) throws CodedOutputByteBufferNano.OutOfSpaceException {
                // Written in field order 1 to 7; each null check mirrors one in
                // computeSerializedSize.
                if (this.source != null)
                    output.r(1, this.source.intValue());
                if (this.ratio != null)
                    output.writeFloat(2, this.ratio.floatValue());
                if (this.flagged != null)
                    output.writeBool(3, this.flagged.booleanValue());
                if (this.locked != null)
                    output.writeBool(4, this.locked.booleanValue());
                if (this.startTime != null)
                    output.s(5, this.startTime.longValue());
                if (this.endTime != null)
                    output.s(6, this.endTime.longValue());
                if (this.duration != null)
                    output.s(7, this.duration.longValue());
                super.writeTo(output);
            }
        }
    }

    /**
     * Flat message of seven Double fields numbered 1 to 7; each one is optional and no value is
     * range-checked.
     */
    public static final class DeviceInfo extends e.d.c.a.b_2<DeviceInfo> implements Cloneable {
        public Double latitude;
        public Double longitude;
        public Double altitude;
        public Double heading;
        public Double pitch;
        public Double roll;
        public Double speed;

        public DeviceInfo() {
            this.latitude = null;
            this.longitude = null;
            this.altitude = null;
            this.heading = null;
            this.pitch = null;
            this.roll = null;
            this.speed = null;
            this.unknownFieldData = null;
            this.cachedSize = -1;
        }

        @Override
        public final e.d.c.a.g_2 mergeFrom(e.d.c.a.a_2 input) throws InvalidProtocolBufferNanoException {
            while (true) {
                int tag = input.n();
                if (tag == 0) {
                    break;
                }
                switch (tag) {
                    // Tags 9, 17, 25 and so on up to 57 are fields 1 to 7 with wire type 1 (1 << 3
                    // | 1 = 9), the fixed 64-bit type a double uses.
                    case 9:
                        this.latitude = Double.valueOf(input.e());
                        break;
                    case 17:
                        this.longitude = Double.valueOf(input.e());
                        break;
                    case 25:
                        this.altitude = Double.valueOf(input.e());
                        break;
                    case 33:
                        this.heading = Double.valueOf(input.e());
                        break;
                    case 41:
                        this.pitch = Double.valueOf(input.e());
                        break;
                    case 49:
                        this.roll = Double.valueOf(input.e());
                        break;
                    case 57:
                        this.speed = Double.valueOf(input.e());
                        break;
                    default:
                        // A false result from the superclass stops parsing; fields that follow in
                        // the input are left as they were.
                        if (!super.storeUnknownField(input, tag))
                            return this;
                        break;
                }
            }
            return this;
        }

        @Override
        public final DeviceInfo clone() {
            try {
                // Double values are immutable, so super.clone alone produces the copy.
                return super.clone();
            } catch (CloneNotSupportedException e) {
                throw new AssertionError(e);
            }
        }

        @Override
        public final int computeSerializedSize() {
            int totalSize = super.computeSerializedSize();
            // computeDoubleSize counts a one-byte tag plus eight data bytes, 9 bytes per present
            // field; with all seven set, the total is 63 plus the superclass part.
            if (this.latitude != null)
                totalSize += CodedOutputByteBufferNano.computeDoubleSize(1, this.latitude.doubleValue());
            if (this.longitude != null)
                totalSize += CodedOutputByteBufferNano.computeDoubleSize(2, this.longitude.doubleValue());
            if (this.altitude != null)
                totalSize += CodedOutputByteBufferNano.computeDoubleSize(3, this.altitude.doubleValue());
            if (this.heading != null)
                totalSize += CodedOutputByteBufferNano.computeDoubleSize(4, this.heading.doubleValue());
            if (this.pitch != null)
                totalSize += CodedOutputByteBufferNano.computeDoubleSize(5, this.pitch.doubleValue());
            if (this.roll != null)
                totalSize += CodedOutputByteBufferNano.computeDoubleSize(6, this.roll.doubleValue());
            if (this.speed != null)
                totalSize += CodedOutputByteBufferNano.computeDoubleSize(7, this.speed.doubleValue());
            return totalSize;
        }

        @Override
        public final void writeTo(CodedOutputByteBufferNano output) throws CodedOutputByteBufferNano.OutOfSpaceException {
            // Fields go out in number order 1 to 7, and super.writeTo follows last, as in the
            // other messages.
            if (this.latitude != null)
                output.writeDouble(1, this.latitude.doubleValue());
            if (this.longitude != null)
                output.writeDouble(2, this.longitude.doubleValue());
            if (this.altitude != null)
                output.writeDouble(3, this.altitude.doubleValue());
            if (this.heading != null)
                output.writeDouble(4, this.heading.doubleValue());
            if (this.pitch != null)
                output.writeDouble(5, this.pitch.doubleValue());
            if (this.roll != null)
                output.writeDouble(6, this.roll.doubleValue());
            if (this.speed != null)
                output.writeDouble(7, this.speed.doubleValue());
            super.writeTo(output);
        }
    }

    /**
     * Flat message of seven Float fields numbered 1 to 7, each optional, with no checks on the
     * values.
     */
    public static final class ContextInfo extends e.d.c.a.b_2<ContextInfo> implements Cloneable {
        public Float gain;
        public Float bias;
        public Float scale;
        public Float offset;
        public Float minValue;
        public Float maxValue;
        public Float threshold;

        public ContextInfo() {
            this.gain = null;
            this.bias = null;
            this.scale = null;
            this.offset = null;
            this.minValue = null;
            this.maxValue = null;
            this.threshold = null;
            this.unknownFieldData = null;
            this.cachedSize = -1;
        }

        @Override
        public final e.d.c.a.g_2 mergeFrom(e.d.c.a.a_2 input) throws InvalidProtocolBufferNanoException {
            while (true) {
                int tag = input.n();
                if (tag == 0) {
                    break;
                }
                switch (tag) {
                    // Tags 13, 21, 29 and so on up to 61 are fields 1 to 7 with wire type 5 (1 <<
                    // 3 | 5 = 13), the fixed 32-bit type a float uses.
                    case 13:
                        // A repeated tag overwrites the earlier value, so only the last gain read
                        // is kept; the same holds for the other six fields.
                        this.gain = Float.valueOf(input.f());
                        break;
                    case 21:
                        this.bias = Float.valueOf(input.f());
                        break;
                    case 29:
                        this.scale = Float.valueOf(input.f());
                        break;
                    case 37:
                        this.offset = Float.valueOf(input.f());
                        break;
                    case 45:
                        this.minValue = Float.valueOf(input.f());
                        break;
                    case 53:
                        this.maxValue = Float.valueOf(input.f());
                        break;
                    case 61:
                        this.threshold = Float.valueOf(input.f());
                        break;
                    default:
                        // Unknown tags go to the superclass, and a false result returns at once
                        // with the floats read so far.
                        if (!super.storeUnknownField(input, tag))
                            return this;
                        break;
                }
            }
            return this;
        }

        @Override
        public final ContextInfo clone() {
            try {
                // Float values are immutable, so no field-by-field copy follows super.clone.
                return super.clone();
            } catch (CloneNotSupportedException e) {
                throw new AssertionError(e);
            }
        }

        @Override
        public final int computeSerializedSize() {
            int totalSize = super.computeSerializedSize();
            // Each present float costs 5 bytes, a one-byte tag and four data bytes, so all seven
            // set come to 35 plus the superclass part.
            if (this.gain != null)
                totalSize += CodedOutputByteBufferNano.computeFloatSize(1, this.gain.floatValue());
            if (this.bias != null)
                totalSize += CodedOutputByteBufferNano.computeFloatSize(2, this.bias.floatValue());
            if (this.scale != null)
                totalSize += CodedOutputByteBufferNano.computeFloatSize(3, this.scale.floatValue());
            if (this.offset != null)
                totalSize += CodedOutputByteBufferNano.computeFloatSize(4, this.offset.floatValue());
            if (this.minValue != null)
                totalSize += CodedOutputByteBufferNano.computeFloatSize(5, this.minValue.floatValue());
            if (this.maxValue != null)
                totalSize += CodedOutputByteBufferNano.computeFloatSize(6, this.maxValue.floatValue());
            if (this.threshold != null)
                totalSize += CodedOutputByteBufferNano.computeFloatSize(7, this.threshold.floatValue());
            return totalSize;
        }

        @Override
        public final void writeTo(CodedOutputByteBufferNano output) throws CodedOutputByteBufferNano.OutOfSpaceException {
            // Written in field order 1 to 7, each only when non-null, with super.writeTo after the
            // last one.
            if (this.gain != null)
                output.writeFloat(1, this.gain.floatValue());
            if (this.bias != null)
                output.writeFloat(2, this.bias.floatValue());
            if (this.scale != null)
                output.writeFloat(3, this.scale.floatValue());
            if (this.offset != null)
                output.writeFloat(4, this.offset.floatValue());
            if (this.minValue != null)
                output.writeFloat(5, this.minValue.floatValue());
            if (this.maxValue != null)
                output.writeFloat(6, this.maxValue.floatValue());
            if (this.threshold != null)
                output.writeFloat(7, this.threshold.floatValue());
            super.writeTo(output);
        }
    }

    /**
     * Flat message of three String fields, name, label and description, numbered 1 to 3.
     */
    public static final class Labels extends e.d.c.a.b_2<Labels> implements Cloneable {
        public String name;
        public String label;
        public String description;

        public Labels() {
            this.name = null;
            this.label = null;
            this.description = null;
            this.unknownFieldData = null;
            this.cachedSize = -1;
        }

        @Override
        public final e.d.c.a.g_2 mergeFrom(e.d.c.a.a_2 input) throws InvalidProtocolBufferNanoException {
            while (true) {
                int tag = input.n();
                if (tag == 0) {
                    break;
                }
                switch (tag) {
                    // Tags 10, 18 and 26 are fields 1 to 3 with wire type 2, the length-delimited
                    // type that strings use.
                    case 10:
                        // A second occurrence of the tag replaces the stored string; nothing is
                        // appended.
                        this.name = input.m();
                        break;
                    case 18:
                        this.label = input.m();
                        break;
                    case 26:
                        this.description = input.m();
                        break;
                    default:
                        if (!super.storeUnknownField(input, tag))
                            return this;
                        break;
                }
            }
            return this;
        }

        @Override
        public final Labels clone() {
            try {
                // Strings are immutable, so the copy from super.clone can hold the same String
                // objects.
                return super.clone();
            } catch (CloneNotSupportedException e) {
                throw new AssertionError(e);
            }
        }

        @Override
        public final int computeSerializedSize() {
            int totalSize = super.computeSerializedSize();
            // computeStringSize counts the tag, a length prefix and the UTF-8 bytes; for name
            // equal to "abc", that is 1 + 1 + 3 = 5 bytes.
            if (this.name != null)
                totalSize += CodedOutputByteBufferNano.computeStringSize(1, this.name);
            if (this.label != null)
                totalSize += CodedOutputByteBufferNano.computeStringSize(2, this.label);
            if (this.description != null)
                totalSize += CodedOutputByteBufferNano.computeStringSize(3, this.description);
            return totalSize;
        }

        @Override
        public final void writeTo(CodedOutputByteBufferNano output) throws CodedOutputByteBufferNano.OutOfSpaceException {
            // Strings are written in field order, each only when non-null, matching the checks in
            // computeSerializedSize.
            if (this.name != null)
                output.writeString(1, this.name);
            if (this.label != null)
                output.writeString(2, this.label);
            if (this.description != null)
                output.writeString(3, this.description);
            super.writeTo(output);
        }
    }
}

/*
 * Holds one VR event as a nano protobuf message with twenty-two optional fields and converts it to
 * and from the protobuf wire format. mergeFrom reads tags until it meets a zero tag. It creates
 * each sub-message the first time its field appears and merges later occurrences into that same
 * instance. computeSerializedSize and writeTo visit the same non-null fields in the same ascending
 * field order, so the size reported matches the bytes written. A null field means absent and is
 * neither counted nor written, and clone copies each nested message so the copy can change
 * independently. Detail and its nested Metrics follow the same pattern for one sub-message and
 * eight integer fields.
 */
package com.google.common.logging.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import app.helpers.TextHelper;

// Nano protobuf message describing a single VR event.
public final class Vr$VREvent extends ExtendableMessageNano<Vr$VREvent> implements Cloneable {
    /**
     * Wire field numbers, matching writeTo: target 1, info 2, timestamp 3, details 4, detail 5,
     * context 6, label 7, type 8, appInfo 9, clock 10, display 11, source 12, audio 13, input 14,
     * gesture 15, scale 16, pose 17, gesture2 18, body 19, marker 20, recorder 21, sdkConfig 22.
     * clock is declared first and has no initializer, but as a reference field it still starts
     * null like the rest.
     */
    public Clock clock;
    public Position target = null;
    public Info info = null;
    /**
     * Boxed so that null can mean unset; a timestamp of zero is non-null and is still written.
     */
    public Long timestamp = null;
    /**
     * Repeated field 4. It starts as the shared zero-length array, and null elements inside it are
     * skipped by size, write and clone alike.
     */
    public Info[] details;
    public Context2 detail = null;
    public Display3 context = null;
    public String label = null;
    /**
     * Set by parsing only for the values 0 to 6, 11 and 21; it stays null until one of them
     * arrives.
     */
    public Integer type;
    public Geometry appInfo = null;
    public Display2 display = null;
    public EventDetail source = null;
    public Audio audio = null;
    public Payload input = null;
    public Mode gesture = null;
    public Batch scale = null;
    public Labels pose = null;
    public Gesture gesture2 = null;
    public Detail body = null;
    public Settings2 marker = null;
    public Details recorder = null;
    public SdkConfigurationParams sdkConfig = null;

    public Vr$VREvent() {
        // The shared empty array is created lazily under the library's init lock.
        if (Info.emptyArray == null) {
            synchronized (InternalNano.b) {
                if (Info.emptyArray == null) {
                    Info.emptyArray = new Info[0];
                }
            }
        }
        // Every new event shares the same zero-length array. This works because the array has no
        // slots to write, and parsing replaces it with a new array instead of writing into it.
        this.details = Info.emptyArray;
        this.unknownFieldData = null;
        // -1 marks the serialized size as not yet computed, so the next size request recomputes
        // it.
        this.cachedSize = -1;
    }

    @Override
    public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws InvalidProtocolBufferNanoException {
        int tag;
        while (true) {
            // Each turn of the loop handles one field. A tag is the field number times eight plus
            // the wire type, so 10 is field 1 length-delimited, 24 is field 3 varint, and 178 is
            // field 22 length-delimited.
            tag = input.n();
            switch (tag) {
                // A tag of 0 ends parsing and returns the message as merged so far.
                case 0:
                    return this;
                case 10:
                    // An existing sub-message is reused, so a second occurrence of field 1 merges
                    // into the first instead of replacing it; every message-typed case below
                    // behaves the same way.
                    if (this.target == null) {
                        this.target = new Position();
                    }
                    input.readMessage(this.target);
                    break;
                case 18:
                    if (this.info == null) {
                        this.info = new Info();
                    }
                    input.readMessage(this.info);
                    break;
                case 24:
                    // Scalar fields are replaced, not merged, so the last occurrence in the input
                    // wins.
                    this.timestamp = Long.valueOf(input.g());
                    break;
                case 34:
                    // Grow the repeated field and read every consecutive element.
                    tag = WireFormatNano.getRepeatedFieldArrayLength(input, 34);
                    // New elements are appended after any details already present, so merging
                    // twice accumulates elements rather than discarding earlier ones.
                    int i = this.details == null ? 0 : this.details.length;
                    Info[] newArray = new Info[(i + tag)];
                    if (i != 0) {
                        System.arraycopy(this.details, 0, newArray, 0, i);
                    }
                    // Example with 2 existing details and 3 new elements: the array has length 5.
                    // Indices 2 and 3 are read on the first branch, each followed by the call the
                    // outer loop makes at its head. Index 4 is read on the second branch without
                    // that call, leaving it to the outer loop for the next field.
                    while (true) {
                        tag = i;
                        i = newArray.length - 1;
                        if (tag < i) {
                            newArray[tag] = new Info();
                            input.readMessage(newArray[tag]);
                            input.n();
                            i = tag + 1;
                        } else {
                            newArray[tag] = new Info();
                            input.readMessage(newArray[tag]);
                            // The new array is assigned only after its last slot is filled, so a
                            // parse that fails partway leaves the old details in place.
                            this.details = newArray;
                            break;
                        }
                    }
                    break;
                case 42:
                    if (this.detail == null) {
                        this.detail = new Context2();
                    }
                    input.readMessage(this.detail);
                    break;
                case 50:
                    if (this.context == null) {
                        this.context = new Display3();
                    }
                    input.readMessage(this.context);
                    break;
                case 58:
                    // The last occurrence of field 7 in the input replaces any earlier label.
                    this.label = input.m();
                    break;
                case 64:
                    // Values outside the accepted set are dropped without error and are not kept
                    // as unknown data, so type keeps its previous value. For example, 7 leaves
                    // type unchanged, while 21 sets it to 21.
                    tag = input.l();
                    switch (tag) {
                        case 0:
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                        case 11:
                        case 21:
                            this.type = Integer.valueOf(tag);
                            break;
                        default:
                            break;
                    }
                    break;
                case 74:
                    if (this.appInfo == null) {
                        this.appInfo = new Geometry();
                    }
                    input.readMessage(this.appInfo);
                    break;
                case 82:
                    if (this.clock == null) {
                        this.clock = new Clock();
                    }
                    input.readMessage(this.clock);
                    break;
                case 90:
                    if (this.display == null) {
                        this.display = new Display2();
                    }
                    input.readMessage(this.display);
                    break;
                case 98:
                    if (this.source == null) {
                        this.source = new EventDetail();
                    }
                    input.readMessage(this.source);
                    break;
                case 106:
                    if (this.audio == null) {
                        this.audio = new Audio();
                    }
                    input.readMessage(this.audio);
                    break;
                case 114:
                    if (this.input == null) {
                        this.input = new Payload();
                    }
                    input.readMessage(this.input);
                    break;
                case 122:
                    if (this.gesture == null) {
                        this.gesture = new Mode();
                    }
                    input.readMessage(this.gesture);
                    break;
                case 130:
                    if (this.scale == null) {
                        this.scale = new Batch();
                    }
                    input.readMessage(this.scale);
                    break;
                case 138:
                    if (this.pose == null) {
                        this.pose = new Labels();
                    }
                    input.readMessage(this.pose);
                    break;
                case 146:
                    if (this.gesture2 == null) {
                        this.gesture2 = new Gesture();
                    }
                    input.readMessage(this.gesture2);
                    break;
                case 154:
                    if (this.body == null) {
                        this.body = new Detail();
                    }
                    input.readMessage(this.body);
                    break;
                case 162:
                    if (this.marker == null) {
                        this.marker = new Settings2();
                    }
                    input.readMessage(this.marker);
                    break;
                case 170:
                    if (this.recorder == null) {
                        this.recorder = new Details();
                    }
                    input.readMessage(this.recorder);
                    break;
                case 178:
                    if (this.sdkConfig == null) {
                        this.sdkConfig = new SdkConfigurationParams();
                    }
                    input.readMessage(this.sdkConfig);
                    break;
                default:
                    // Unrecognized tags are kept as unknown field data, which writeTo emits again
                    // through super.writeTo. A false result ends parsing and returns the message
                    // as it stands.
                    if (!super.storeUnknownField(input, tag)) {
                        return this;
                    }
            }
        }
    }

    @Override
    public final Vr$VREvent clone() {
        try {
            // super.clone makes a shallow copy, so each non-null nested message is cloned below to
            // keep the copy from sharing mutable state with the original. label, timestamp and
            // type are immutable objects and stay shared.
            Vr$VREvent cloned = super.clone();
            if (this.target != null) {
                cloned.target = this.target.clone();
            }
            if (this.info != null) {
                cloned.info = this.info.clone();
            }
            // An empty details array stays shared with the original, which works because it has no
            // slots. Null elements stay null in the copy.
            if (this.details != null && this.details.length > 0) {
                cloned.details = new Info[this.details.length];
                for (int i = 0; i < this.details.length; i++) {
                    if (this.details[i] != null) {
                        cloned.details[i] = this.details[i].clone();
                    }
                }
            }
            if (this.detail != null) {
                cloned.detail = this.detail.clone();
            }
            if (this.context != null) {
                cloned.context = this.context.clone();
            }
            if (this.appInfo != null) {
                cloned.appInfo = this.appInfo.clone();
            }
            if (this.clock != null) {
                cloned.clock = this.clock.clone();
            }
            if (this.display != null) {
                cloned.display = this.display.clone();
            }
            if (this.source != null) {
                cloned.source = this.source.clone();
            }
            if (this.audio != null) {
                cloned.audio = this.audio.clone();
            }
            if (this.input != null) {
                cloned.input = this.input.clone();
            }
            if (this.gesture != null) {
                cloned.gesture = this.gesture.clone();
            }
            if (this.scale != null) {
                cloned.scale = this.scale.clone();
            }
            if (this.pose != null) {
                cloned.pose = this.pose.clone();
            }
            if (this.gesture2 != null) {
                cloned.gesture2 = this.gesture2.clone();
            }
            if (this.body != null) {
                cloned.body = this.body.clone();
            }
            if (this.marker != null) {
                cloned.marker = this.marker.clone();
            }
            if (this.recorder != null) {
                cloned.recorder = this.recorder.clone();
            }
            if (this.sdkConfig != null) {
                cloned.sdkConfig = this.sdkConfig.clone();
            }
            return cloned;
        } catch (CloneNotSupportedException e) {
            // Cannot be reached in practice because the class implements Cloneable.
            throw new AssertionError(e);
        }
    }

    @Override
    public final int computeSerializedSize() {
        // Starts from the parent's size for stored unknown fields and extensions, then adds each
        // non-null field. The fields counted here must stay identical to those written by writeTo,
        // or the reported size will not match the bytes written.
        int size = super.computeSerializedSize();
        if (this.target != null) {
            size += CodedOutputByteBufferNano.g(1, this.target);
        }
        if (this.info != null) {
            size += CodedOutputByteBufferNano.g(2, this.info);
        }
        if (this.timestamp != null) {
            size += CodedOutputByteBufferNano.f(3, this.timestamp.longValue());
        }
        if (this.details != null && this.details.length > 0) {
            // Null elements are skipped here exactly as they are in writeTo, which keeps the two
            // in agreement.
            for (int index = 0; index < this.details.length; index++) {
                Info element = this.details[index];
                if (element != null) {
                    size += CodedOutputByteBufferNano.g(4, element);
                }
            }
        }
        if (this.detail != null) {
            size += CodedOutputByteBufferNano.g(5, this.detail);
        }
        if (this.context != null) {
            size += CodedOutputByteBufferNano.g(6, this.context);
        }
        if (this.label != null) {
            size += CodedOutputByteBufferNano.computeStringSize(7, this.label);
        }
        if (this.type != null) {
            // The helper's result replaces size instead of being added to it, so the running total
            // is passed in and comes back with field 8 included.
            size = TextHelper.computeEncodedSize(this.type, 8, size);
        }
        if (this.appInfo != null) {
            size += CodedOutputByteBufferNano.g(9, this.appInfo);
        }
        if (this.clock != null) {
            size += CodedOutputByteBufferNano.g(10, this.clock);
        }
        if (this.display != null) {
            size += CodedOutputByteBufferNano.g(11, this.display);
        }
        if (this.source != null) {
            size += CodedOutputByteBufferNano.g(12, this.source);
        }
        if (this.audio != null) {
            size += CodedOutputByteBufferNano.g(13, this.audio);
        }
        if (this.input != null) {
            size += CodedOutputByteBufferNano.g(14, this.input);
        }
        if (this.gesture != null) {
            size += CodedOutputByteBufferNano.g(15, this.gesture);
        }
        if (this.scale != null) {
            size += CodedOutputByteBufferNano.g(16, this.scale);
        }
        if (this.pose != null) {
            size += CodedOutputByteBufferNano.g(17, this.pose);
        }
        if (this.gesture2 != null) {
            size += CodedOutputByteBufferNano.g(18, this.gesture2);
        }
        if (this.body != null) {
            size += CodedOutputByteBufferNano.g(19, this.body);
        }
        if (this.marker != null) {
            size += CodedOutputByteBufferNano.g(20, this.marker);
        }
        if (this.recorder != null) {
            size += CodedOutputByteBufferNano.g(21, this.recorder);
        }
        // Field 22 is folded into the return so that a null sdkConfig returns the total unchanged.
        return this.sdkConfig != null ? size + CodedOutputByteBufferNano.g(22, this.sdkConfig) : size;
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano output) throws CodedOutputByteBufferNano.OutOfSpaceException {
        // Fields are written in ascending field number, each only when non-null, in the same order
        // that computeSerializedSize counts them.
        if (this.target != null) {
            output.t(1, this.target);
        }
        if (this.info != null) {
            output.t(2, this.info);
        }
        if (this.timestamp != null) {
            output.s(3, this.timestamp.longValue());
        }
        // Each non-null element is written as its own field-4 entry, which is the form the case 34
        // branch of mergeFrom reads back.
        if (this.details != null && this.details.length > 0) {
            for (int index = 0; index < this.details.length; index++) {
                Info element = this.details[index];
                if (element != null) {
                    output.t(4, element);
                }
            }
        }
        if (this.detail != null) {
            output.t(5, this.detail);
        }
        if (this.context != null) {
            output.t(6, this.context);
        }
        if (this.label != null) {
            output.writeString(7, this.label);
        }
        if (this.type != null) {
            // type is written as field 8 with whatever int it holds; parsing is what limits the
            // accepted values.
            output.r(8, this.type.intValue());
        }
        if (this.appInfo != null) {
            output.t(9, this.appInfo);
        }
        if (this.clock != null) {
            output.t(10, this.clock);
        }
        if (this.display != null) {
            output.t(11, this.display);
        }
        if (this.source != null) {
            output.t(12, this.source);
        }
        if (this.audio != null) {
            output.t(13, this.audio);
        }
        if (this.input != null) {
            output.t(14, this.input);
        }
        if (this.gesture != null) {
            output.t(15, this.gesture);
        }
        if (this.scale != null) {
            output.t(16, this.scale);
        }
        if (this.pose != null) {
            output.t(17, this.pose);
        }
        if (this.gesture2 != null) {
            output.t(18, this.gesture2);
        }
        if (this.body != null) {
            output.t(19, this.body);
        }
        if (this.marker != null) {
            output.t(20, this.marker);
        }
        if (this.recorder != null) {
            output.t(21, this.recorder);
        }
        if (this.sdkConfig != null) {
            output.t(22, this.sdkConfig);
        }
        // Unknown fields and extensions go last, after all known fields.
        super.writeTo(output);
    }

    /**
     * Wrapper message with a single optional field 1 that holds Metrics; it uses the same parse,
     * clone, size and write pattern as the outer event.
     */
    public static final class Detail extends ExtendableMessageNano<Detail> implements Cloneable {
        public Metrics metrics = null;

        public Detail() {
            this.unknownFieldData = null;
            this.cachedSize = -1;
        }

        @Override
        public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws InvalidProtocolBufferNanoException {
            while (true) {
                // Tag 10 is field 1, length-delimited. Any other nonzero tag goes to unknown-field
                // storage, and 0 ends parsing.
                int tag = input.n();
                if (tag != 0) {
                    if (tag != 10) {
                        if (!super.storeUnknownField(input, tag)) {
                            // Leaving the loop here returns the same way as the zero-tag branch,
                            // with the message as merged so far.
                            break;
                        }
                    } else {
                        // Reusing an existing Metrics merges repeated occurrences of field 1 into
                        // one object.
                        if (this.metrics == null) {
                            this.metrics = new Metrics();
                        }
                        input.readMessage(this.metrics);
                    }
                } else {
                    return this;
                }
            }
            return this;
        }

        @Override
        public final Detail clone() {
            try {
                Detail cloned = super.clone();
                if (this.metrics == null) {
                    return cloned;
                }
                // Deep copy, so changes to the clone's metrics do not reach the original.
                cloned.metrics = this.metrics.clone();
                return cloned;
            } catch (CloneNotSupportedException e) {
                throw new AssertionError(e);
            }
        }

        @Override
        public final int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // With metrics null, only the parent's size for unknown data is returned.
            return this.metrics != null ? size + CodedOutputByteBufferNano.g(1, this.metrics) : size;
        }

        @Override
        public final void writeTo(CodedOutputByteBufferNano output) throws CodedOutputByteBufferNano.OutOfSpaceException {
            if (this.metrics != null) {
                output.t(1, this.metrics);
            }
            super.writeTo(output);
        }

        /**
         * Eight optional integers, all sent as varints: mode 1, count 2, total 3, peak 4, low 5,
         * high 6, median 7, spread 8. On the wire they appear as tags 8 through 64 in steps of
         * eight.
         */
        public static final class Metrics extends ExtendableMessageNano<Metrics> implements Cloneable {
            public Integer count = null;
            public Integer high = null;
            public Integer low = null;
            public Integer median = null;
            public Integer mode = null;
            public Integer peak = null;
            public Integer spread = null;
            public Integer total = null;

            public Metrics() {
                this.unknownFieldData = null;
                this.cachedSize = -1;
            }

            @Override
            public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws InvalidProtocolBufferNanoException {
                int value;
                while (true) {
                    int tag = input.n();
                    if (tag == 0) {
                        return this;
                    }
                    switch (tag) {
                        case 8:
                            // Only known mode values are accepted.
                            value = input.l();
                            switch (value) {
                                case 0:
                                case 1:
                                case 2:
                                case 3:
                                case 4:
                                    this.mode = Integer.valueOf(value);
                                    break;
                                default:
                                    break;
                            }
                            break;
                        case 16:
                            // Unlike mode, these counters accept any int value, and the last
                            // occurrence in the input wins.
                            this.count = Integer.valueOf(input.l());
                            break;
                        case 24:
                            this.total = Integer.valueOf(input.l());
                            break;
                        case 32:
                            this.peak = Integer.valueOf(input.l());
                            break;
                        case 40:
                            this.low = Integer.valueOf(input.l());
                            break;
                        case 48:
                            this.high = Integer.valueOf(input.l());
                            break;
                        case 56:
                            this.median = Integer.valueOf(input.l());
                            break;
                        case 64:
                            this.spread = Integer.valueOf(input.l());
                            break;
                        default:
                            // A false result from unknown-field storage stops parsing and returns
                            // what has been read so far.
                            if (!super.storeUnknownField(input, tag)) {
                                return this;
                            }
                    }
                }
            }

            @Override
            public final Metrics clone() {
                try {
                    // A shallow copy is enough here because every declared field is an immutable
                    // boxed Integer.
                    return super.clone();
                } catch (CloneNotSupportedException e) {
                    throw new AssertionError(e);
                }
            }

            @Override
            public final int computeSerializedSize() {
                int size = super.computeSerializedSize();
                if (this.mode != null) {
                    // Each call passes in the running total and gets back the total with that
                    // field added. Fields go in field-number order, so the sequence mirrors
                    // writeTo.
                    size = TextHelper.computeEncodedSize(this.mode, 1, size);
                }
                if (this.count != null) {
                    size = TextHelper.computeEncodedSize(this.count, 2, size);
                }
                if (this.total != null) {
                    size = TextHelper.computeEncodedSize(this.total, 3, size);
                }
                if (this.peak != null) {
                    size = TextHelper.computeEncodedSize(this.peak, 4, size);
                }
                if (this.low != null) {
                    size = TextHelper.computeEncodedSize(this.low, 5, size);
                }
                if (this.high != null) {
                    size = TextHelper.computeEncodedSize(this.high, 6, size);
                }
                if (this.median != null) {
                    size = TextHelper.computeEncodedSize(this.median, 7, size);
                }
                // spread, field 8, is folded into the return, so a null spread leaves the total
                // unchanged.
                return this.spread != null ? TextHelper.computeEncodedSize(this.spread, 8, size) : size;
            }

            @Override
            public final void writeTo(CodedOutputByteBufferNano output) throws CodedOutputByteBufferNano.OutOfSpaceException {
                // The null checks and field order match computeSerializedSize one for one, which
                // keeps the precomputed size equal to the bytes written.
                if (this.mode != null) {
                    output.r(1, this.mode.intValue());
                }
                if (this.count != null) {
                    output.r(2, this.count.intValue());
                }
                if (this.total != null) {
                    output.r(3, this.total.intValue());
                }
                if (this.peak != null) {
                    output.r(4, this.peak.intValue());
                }
                if (this.low != null) {
                    output.r(5, this.low.intValue());
                }
                if (this.high != null) {
                    output.r(6, this.high.intValue());
                }
                if (this.median != null) {
                    output.r(7, this.median.intValue());
                }
                if (this.spread != null) {
                    output.r(8, this.spread.intValue());
                }
                // Unknown data stored during parsing is written after the eight known fields.
                super.writeTo(output);
            }
        }
    }

}

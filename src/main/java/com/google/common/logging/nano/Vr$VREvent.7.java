/*
 * Defines protocol-buffer message classes built on a shared extendable base: Clock wraps an
 * optional Bounds, Bounds holds up to four optional Point2 messages, and Point2 holds optional x,
 * y and z floats. Each mergeFrom reads tags in a loop until tag 0. Nested messages are merged into
 * existing instances and unrecognized tags go to the base class's unknown-field store. Clock,
 * Bounds and Point2 also size, write and clone themselves, skipping null fields and going in
 * ascending field-number order. Geometry parses scalar, nested, repeated-message and
 * repeated-float fields, appending repeated values to the arrays it already holds. The outer class
 * declares fields that refer to these and other message types.
 */
package com.google.common.logging.nano;

import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import shared.proto.nano.runtime.CodedInput;
import shared.proto.nano.runtime.ExtendableMessage;
import shared.proto.nano.runtime.Message;
import shared.proto.nano.runtime.WireFormat;
import shared.util.parse.helpers.RepeatedFieldReader;

/**
 * Top-level message whose fields refer to nested message types; the classes inside it each carry
 * their own parse logic, and some also carry size, write and clone logic.
 */
public final class Vr$VREvent extends ExtendableMessage<Vr$VREvent> implements Cloneable {

    /**
     * Message with a single optional Bounds at field number 1; parsing, sizing, writing and
     * cloning each handle that one field plus the base class's part.
     */
    public static final class Clock extends ExtendableMessage<Clock> implements Cloneable {

        /**
         * Message with four optional Point2 values at field numbers 1 to 4; every method below
         * treats them identically and in that order.
         */
        public static final class Bounds extends ExtendableMessage<Bounds> implements Cloneable {

            /**
             * Each point stays null until assigned or parsed; null means the field is absent, so
             * it is neither counted in the size nor written.
             */
            public Point2 first = null;
            public Point2 second = null;
            public Point2 third = null;
            public Point2 fourth = null;

            /**
             * Every new instance starts with no stored unknown fields and cachedSize -1, a value
             * no real byte count can take.
             */
            public Bounds() {
                this.unknownFieldData = null;
                this.cachedSize = -1;
            }

            @Override
            public final int computeSerializedSize() {
                // Starts from the base class's size and adds one term per non-null point, so with
                // all four points null the result is just the base size.
                int computeSerializedSize = super.computeSerializedSize();
                Point2 firstPoint = this.first;
                if (firstPoint != null) {
                    computeSerializedSize += CodedOutputByteBufferNano.g(1, firstPoint);
                }
                Point2 secondPoint = this.second;
                if (secondPoint != null) {
                    computeSerializedSize += CodedOutputByteBufferNano.g(2, secondPoint);
                }
                Point2 thirdPoint = this.third;
                if (thirdPoint != null) {
                    computeSerializedSize += CodedOutputByteBufferNano.g(3, thirdPoint);
                }
                Point2 fourthPoint = this.fourth;
                return fourthPoint != null ? computeSerializedSize + CodedOutputByteBufferNano.g(4, fourthPoint) : computeSerializedSize;
            }

            @Override
            public final Message mergeFrom(CodedInput input) throws InvalidProtocolBufferNanoException {
                // Reads tags until tag 0, which marks the end of input; fields already set are
                // kept unless the input overwrites them, so two mergeFrom calls combine two
                // encodings.
                while (true) {
                    int tag = input.readTag();
                    if (tag == 0) {
                        return this;
                    }
                    // Tag 10 is field 1 with wire type 2 (length-delimited): 1 << 3 | 2 = 10, and
                    // likewise 18, 26 and 34 are fields 2, 3 and 4.
                    if (tag == 10) {
                        // An existing point is reused, so a second occurrence of field 1 merges
                        // into it instead of replacing it; the same holds for the other three
                        // fields.
                        if (this.first == null) {
                            this.first = new Point2();
                        }
                        input.readMessage(this.first);
                    } else if (tag == 18) {
                        if (this.second == null) {
                            this.second = new Point2();
                        }
                        input.readMessage(this.second);
                    } else if (tag == 26) {
                        if (this.third == null) {
                            this.third = new Point2();
                        }
                        input.readMessage(this.third);
                    } else if (tag != 34) {
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                    } else {
                        if (this.fourth == null) {
                            this.fourth = new Point2();
                        }
                        input.readMessage(this.fourth);
                    }
                }
            }

            @Override
            public final Bounds clone() {
                try {
                    // super.clone leaves the copy's point fields referring to this instance's
                    // Point2 objects, so each non-null point is cloned below to keep the two
                    // Bounds from sharing mutable points.
                    Bounds bounds = (Bounds) super.clone();
                    Point2 firstPoint = this.first;
                    if (firstPoint != null) {
                        bounds.first = firstPoint.clone();
                    }
                    Point2 secondPoint = this.second;
                    if (secondPoint != null) {
                        bounds.second = secondPoint.clone();
                    }
                    Point2 thirdPoint = this.third;
                    if (thirdPoint != null) {
                        bounds.third = thirdPoint.clone();
                    }
                    Point2 fourthPoint = this.fourth;
                    if (fourthPoint != null) {
                        bounds.fourth = fourthPoint.clone();
                    }
                    return bounds;
                } catch (CloneNotSupportedException e) {
                    // CloneNotSupportedException is checked, so it is rethrown as an unchecked
                    // AssertionError and clone declares no exception.
                    throw new AssertionError(e);
                }
            }

            @Override
            public final void writeTo(CodedOutputByteBufferNano output)
                    throws CodedOutputByteBufferNano.OutOfSpaceException {
                // Writes the same non-null fields that computeSerializedSize counted, in the same
                // ascending order 1 to 4.
                Point2 firstPoint = this.first;
                if (firstPoint != null) {
                    output.t(1, firstPoint);
                }
                Point2 secondPoint = this.second;
                if (secondPoint != null) {
                    output.t(2, secondPoint);
                }
                Point2 thirdPoint = this.third;
                if (thirdPoint != null) {
                    output.t(3, thirdPoint);
                }
                Point2 fourthPoint = this.fourth;
                if (fourthPoint != null) {
                    output.t(4, fourthPoint);
                }
                // The base class's output is written after the declared fields, so it comes after
                // field 4.
                super.writeTo(output);
            }
        }

        /**
         * Three optional coordinates at field numbers 1 to 3, each encoded as a fixed 32-bit
         * float.
         */
        public static final class Point2 extends ExtendableMessage<Point2> implements Cloneable {
            /**
             * Boxed Float lets null mean unset, distinct from 0.0f; null coordinates are skipped
             * when sizing and writing.
             */
            public Float x = null;
            public Float y = null;
            public Float z = null;

            public Point2() {
                this.unknownFieldData = null;
                this.cachedSize = -1;
            }

            @Override
            public final int computeSerializedSize() {
                // Each set coordinate adds computeFloatSize for its field number, a one-byte tag
                // plus four value bytes; for example, with x and y set and z null, the result is
                // the base size plus 10.
                int computeSerializedSize = super.computeSerializedSize();
                Float xValue = this.x;
                if (xValue != null) {
                    computeSerializedSize += CodedOutputByteBufferNano.computeFloatSize(1, xValue.floatValue());
                }
                Float yValue = this.y;
                if (yValue != null) {
                    computeSerializedSize += CodedOutputByteBufferNano.computeFloatSize(2, yValue.floatValue());
                }
                Float zValue = this.z;
                return zValue != null ? computeSerializedSize + CodedOutputByteBufferNano.computeFloatSize(3, zValue.floatValue()) : computeSerializedSize;
            }

            @Override
            public final Message mergeFrom(CodedInput input) throws InvalidProtocolBufferNanoException {
                while (true) {
                    int tag = input.readTag();
                    // Tag 0 marks the end of input.
                    if (tag == 0) {
                        return this;
                    }
                    // Tags 13, 21 and 29 are fields 1, 2 and 3 with wire type 5, a fixed 32-bit
                    // value: 1 << 3 | 5 = 13. If a tag repeats, the later value overwrites the
                    // earlier one.
                    if (tag == 13) {
                        this.x = Float.valueOf(input.readFloat());
                    } else if (tag == 21) {
                        this.y = Float.valueOf(input.readFloat());
                    } else if (tag == 29) {
                        this.z = Float.valueOf(input.readFloat());
                    } else if (!super.storeUnknownField(input, tag)) {
                        return this;
                    }
                }
            }

            @Override
            public final void writeTo(CodedOutputByteBufferNano output)
                    throws CodedOutputByteBufferNano.OutOfSpaceException {
                // Writes x, y and z as fields 1, 2 and 3 in the order computeSerializedSize counts
                // them, skipping any that are null.
                Float xValue = this.x;
                if (xValue != null) {
                    output.writeFloat(1, xValue.floatValue());
                }
                Float yValue = this.y;
                if (yValue != null) {
                    output.writeFloat(2, yValue.floatValue());
                }
                Float zValue = this.z;
                if (zValue != null) {
                    output.writeFloat(3, zValue.floatValue());
                }
                super.writeTo(output);
            }

            @Override
            public final Point2 clone() {
                try {
                    // A shallow copy is enough here because Float is immutable, so the boxed
                    // values both copies share can't be changed through either one.
                    return (Point2) super.clone();
                } catch (CloneNotSupportedException e) {
                    throw new AssertionError(e);
                }
            }
        }

        /**
         * Optional field 1; null means absent and contributes nothing to size or output.
         */
        public Bounds bounds = null;

        public Clock() {
            this.unknownFieldData = null;
            this.cachedSize = -1;
        }

        @Override
        public final int computeSerializedSize() {
            // The base size plus one term for bounds when it is set.
            int computeSerializedSize = super.computeSerializedSize();
            Bounds currentBounds = this.bounds;
            return currentBounds != null ? computeSerializedSize + CodedOutputByteBufferNano.g(1, currentBounds) : computeSerializedSize;
        }

        @Override
        public final Message mergeFrom(CodedInput input) throws InvalidProtocolBufferNanoException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                // Tag 10 is field 1, length-delimited; an existing Bounds is reused, so repeated
                // occurrences merge into it field by field.
                if (tag == 10) {
                    if (this.bounds == null) {
                        this.bounds = new Bounds();
                    }
                    input.readMessage(this.bounds);
                } else if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        @Override
        public final void writeTo(CodedOutputByteBufferNano output)
                throws CodedOutputByteBufferNano.OutOfSpaceException {
            // Bounds is written first, then the base class's output.
            Bounds currentBounds = this.bounds;
            if (currentBounds != null) {
                output.t(1, currentBounds);
            }
            super.writeTo(output);
        }

        @Override
        public final Clock clone() {
            try {
                // bounds is cloned, and Bounds.clone in turn clones its points, so the copy shares
                // no nested message with the original.
                Clock clock = (Clock) super.clone();
                Bounds currentBounds = this.bounds;
                if (currentBounds != null) {
                    clock.bounds = currentBounds.clone();
                }
                return clock;
            } catch (CloneNotSupportedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Parses a mix of field kinds: varints at fields 1, 3 and 14, fixed floats at 4 to 6, a nested
     * Extent at 7, repeated NetworkState messages at 2 and 8 to 13, and repeated floats at 15 to
     * 20 in both packed and one-per-tag form.
     */
    public static final class Geometry extends ExtendableMessage<Geometry> implements Cloneable {

        public Integer count = null;
        /**
         * Repeated message fields start as the array from NetworkState.emptyArray(); parsing never
         * writes into an existing array but builds a longer one and assigns it.
         */
        public NetworkState[] items = NetworkState.emptyArray();
        public Integer count2 = null;
        public Float scale = null;
        public Float offset = null;
        public Float opacity = null;
        public Extent bounds = null;
        public NetworkState[] inner = NetworkState.emptyArray();
        public NetworkState[] anchors = NetworkState.emptyArray();
        public NetworkState[] edges = NetworkState.emptyArray();
        public NetworkState[] faces = NetworkState.emptyArray();
        public NetworkState[] joints = NetworkState.emptyArray();
        public NetworkState[] bottom = NetworkState.emptyArray();
        public Integer depth = null;
        /**
         * xs, ys, zs, us, hs and ss take fields 15 to 20 in that order; each accepts packed and
         * one-value-per-tag encodings, and both append to what is already there.
         */
        public float[] xs = WireFormat.EMPTY_FLOAT_ARRAY;
        public float[] ys = WireFormat.EMPTY_FLOAT_ARRAY;
        public float[] zs = WireFormat.EMPTY_FLOAT_ARRAY;
        public float[] us = WireFormat.EMPTY_FLOAT_ARRAY;
        public float[] hs = WireFormat.EMPTY_FLOAT_ARRAY;
        public float[] ss = WireFormat.EMPTY_FLOAT_ARRAY;

        public Geometry() {
            this.unknownFieldData = null;
            this.cachedSize = -1;
        }

        @Override
        public final Message mergeFrom(CodedInput input) throws InvalidProtocolBufferNanoException {
            // Scalars and single floats replace any earlier value, bounds merges into an existing
            // Extent, and repeated fields append to their current arrays.
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tag 8 is field 1 as a varint (wire type 0); tags 24 and 112 are fields 3 and
                    // 14 the same way.
                    case 8:
                        this.count = Integer.valueOf(input.readInt32());
                        break;
                    // Tag 18 is field 2, length-delimited. The new array holds the old length plus
                    // added, so 2 existing items and 3 new ones give 5 slots, with slots 2 to 4
                    // still to fill.
                    case 18: {
                        int added = WireFormat.getRepeatedFieldArrayLength(input, 18);
                        NetworkState[] current = this.items;
                        // A null array, which a caller could assign to the public field, counts as
                        // length 0, so parsing starts a fresh array.
                        int index = current == null ? 0 : current.length;
                        NetworkState[] merged = new NetworkState[(added + index)];
                        if (index != 0) {
                            System.arraycopy(current, 0, merged, 0, index);
                        }
                        // Every slot except the last is filled through readNext, and the index it
                        // returns drives the loop.
                        while (index < merged.length - 1) {
                            merged[index] = new NetworkState();
                            index = RepeatedFieldReader.readNext(input, merged[index], index, 1);
                        }
                        // The last slot is read with readMessage alone, so no tag is consumed
                        // after it and the outer readTag sees the next field.
                        merged[index] = new NetworkState();
                        input.readMessage(merged[index]);
                        this.items = merged;
                        break;
                    }
                    case 24:
                        this.count2 = Integer.valueOf(input.readInt32());
                        break;
                    // Tags 37, 45 and 53 are fields 4, 5 and 6 with wire type 5, each a 4-byte
                    // float.
                    case 37:
                        this.scale = Float.valueOf(input.readFloat());
                        break;
                    case 45:
                        this.offset = Float.valueOf(input.readFloat());
                        break;
                    case 53:
                        this.opacity = Float.valueOf(input.readFloat());
                        break;
                    // Tag 58 is field 7, a nested message merged into an Extent that is created on
                    // first use.
                    case 58:
                        if (this.bounds == null) {
                            this.bounds = new Extent();
                        }
                        input.readMessage(this.bounds);
                        break;
                    // Tag 66 is field 8, appended into inner with the same pattern as field 2.
                    case 66: {
                        int added = WireFormat.getRepeatedFieldArrayLength(input, 66);
                        NetworkState[] current = this.inner;
                        int index = current == null ? 0 : current.length;
                        NetworkState[] merged = new NetworkState[(added + index)];
                        if (index != 0) {
                            System.arraycopy(current, 0, merged, 0, index);
                        }
                        while (index < merged.length - 1) {
                            merged[index] = new NetworkState();
                            index = RepeatedFieldReader.readNext(input, merged[index], index, 1);
                        }
                        merged[index] = new NetworkState();
                        input.readMessage(merged[index]);
                        this.inner = merged;
                        break;
                    }
                    // Tags 74, 82, 90, 98 and 106 are fields 9 to 13, appended the same way into
                    // anchors, edges, faces, joints and bottom.
                    case 74: {
                        int added = WireFormat.getRepeatedFieldArrayLength(input, 74);
                        NetworkState[] current = this.anchors;
                        int index = current == null ? 0 : current.length;
                        NetworkState[] merged = new NetworkState[(added + index)];
                        if (index != 0) {
                            System.arraycopy(current, 0, merged, 0, index);
                        }
                        while (index < merged.length - 1) {
                            merged[index] = new NetworkState();
                            index = RepeatedFieldReader.readNext(input, merged[index], index, 1);
                        }
                        merged[index] = new NetworkState();
                        input.readMessage(merged[index]);
                        this.anchors = merged;
                        break;
                    }
                    case 82: {
                        int added = WireFormat.getRepeatedFieldArrayLength(input, 82);
                        NetworkState[] current = this.edges;
                        int index = current == null ? 0 : current.length;
                        NetworkState[] merged = new NetworkState[(added + index)];
                        if (index != 0) {
                            System.arraycopy(current, 0, merged, 0, index);
                        }
                        while (index < merged.length - 1) {
                            merged[index] = new NetworkState();
                            index = RepeatedFieldReader.readNext(input, merged[index], index, 1);
                        }
                        merged[index] = new NetworkState();
                        input.readMessage(merged[index]);
                        this.edges = merged;
                        break;
                    }
                    case 90: {
                        int added = WireFormat.getRepeatedFieldArrayLength(input, 90);
                        NetworkState[] current = this.faces;
                        int index = current == null ? 0 : current.length;
                        NetworkState[] merged = new NetworkState[(added + index)];
                        if (index != 0) {
                            System.arraycopy(current, 0, merged, 0, index);
                        }
                        while (index < merged.length - 1) {
                            merged[index] = new NetworkState();
                            index = RepeatedFieldReader.readNext(input, merged[index], index, 1);
                        }
                        merged[index] = new NetworkState();
                        input.readMessage(merged[index]);
                        this.faces = merged;
                        break;
                    }
                    case 98: {
                        int added = WireFormat.getRepeatedFieldArrayLength(input, 98);
                        NetworkState[] current = this.joints;
                        int index = current == null ? 0 : current.length;
                        NetworkState[] merged = new NetworkState[(added + index)];
                        if (index != 0) {
                            System.arraycopy(current, 0, merged, 0, index);
                        }
                        while (index < merged.length - 1) {
                            merged[index] = new NetworkState();
                            index = RepeatedFieldReader.readNext(input, merged[index], index, 1);
                        }
                        merged[index] = new NetworkState();
                        input.readMessage(merged[index]);
                        this.joints = merged;
                        break;
                    }
                    // Field 13 fills bottom; as in each message case, the final slot's readMessage
                    // leaves the next tag unread.
                    case 106: {
                        int added = WireFormat.getRepeatedFieldArrayLength(input, 106);
                        NetworkState[] current = this.bottom;
                        int index = current == null ? 0 : current.length;
                        NetworkState[] merged = new NetworkState[(added + index)];
                        if (index != 0) {
                            System.arraycopy(current, 0, merged, 0, index);
                        }
                        while (index < merged.length - 1) {
                            merged[index] = new NetworkState();
                            index = RepeatedFieldReader.readNext(input, merged[index], index, 1);
                        }
                        merged[index] = new NetworkState();
                        input.readMessage(merged[index]);
                        this.bottom = merged;
                        break;
                    }
                    case 112:
                        this.depth = Integer.valueOf(input.readInt32());
                        break;
                    case 122: {
                        // packed floats: read them inside a pushed limit, then restore the old limit
                        int byteLength = input.readInt32();
                        // The value pushLimit returns is kept so the outer limit can be restored
                        // once the block is read.
                        int oldLimit = input.pushLimit(byteLength);
                        // Each float takes four bytes, so a 12-byte block gives 3 values; with 2
                        // xs already present, the new array has 5 slots.
                        int added = byteLength / 4;
                        float[] current = this.xs;
                        int index = current == null ? 0 : current.length;
                        float[] merged = new float[(added + index)];
                        if (index != 0) {
                            System.arraycopy(current, 0, merged, 0, index);
                        }
                        // This loop reads exactly added values, up to the end of the array, with
                        // no tags between them.
                        while (index < merged.length) {
                            merged[index] = input.readFloat();
                            index++;
                        }
                        this.xs = merged;
                        // Restoring the saved limit and recomputing the buffer bound lets reading
                        // continue past the packed block; otherwise later tags would stay capped
                        // at the block's end.
                        input.currentLimit = oldLimit;
                        input.recomputeBufferSizeAfterLimit();
                        break;
                    }
                    // Tag 125 is field 15 with wire type 5: the same floats as tag 122, but each
                    // preceded by its own tag; added gives how many values are appended.
                    case 125: {
                        int added = WireFormat.getRepeatedFieldArrayLength(input, 125);
                        float[] current = this.xs;
                        int index = current == null ? 0 : current.length;
                        float[] merged = new float[(added + index)];
                        if (index != 0) {
                            System.arraycopy(current, 0, merged, 0, index);
                        }
                        // Every value but the last is followed by readTag, which consumes the tag
                        // in front of the next value. For example, with 2 existing and 3 added,
                        // slots 2 and 3 read a value and then a tag, and slot 4 reads only a
                        // value.
                        while (index < merged.length - 1) {
                            merged[index] = input.readFloat();
                            input.readTag();
                            index++;
                        }
                        // The final value has no readTag after it, so the tag that follows is left
                        // for the outer loop.
                        merged[index] = input.readFloat();
                        this.xs = merged;
                        break;
                    }
                    // Tag 130 is field 16 in packed form, feeding ys; it repeats the limit-push,
                    // read and restore steps of tag 122.
                    case 130: {
                        int byteLength = input.readInt32();
                        int oldLimit = input.pushLimit(byteLength);
                        int added = byteLength / 4;
                        float[] current = this.ys;
                        int index = current == null ? 0 : current.length;
                        float[] merged = new float[(added + index)];
                        if (index != 0) {
                            System.arraycopy(current, 0, merged, 0, index);
                        }
                        while (index < merged.length) {
                            merged[index] = input.readFloat();
                            index++;
                        }
                        this.ys = merged;
                        input.currentLimit = oldLimit;
                        input.recomputeBufferSizeAfterLimit();
                        break;
                    }
                    // Tag 133 is field 16 one value per tag, appended to ys like tag 125.
                    case 133: {
                        int added = WireFormat.getRepeatedFieldArrayLength(input, 133);
                        float[] current = this.ys;
                        int index = current == null ? 0 : current.length;
                        float[] merged = new float[(added + index)];
                        if (index != 0) {
                            System.arraycopy(current, 0, merged, 0, index);
                        }
                        while (index < merged.length - 1) {
                            merged[index] = input.readFloat();
                            input.readTag();
                            index++;
                        }
                        merged[index] = input.readFloat();
                        this.ys = merged;
                        break;
                    }
                    // Tags 138 and 141 are field 17, packed and one-per-tag, both appending to zs.
                    case 138: {
                        int byteLength = input.readInt32();
                        int oldLimit = input.pushLimit(byteLength);
                        int added = byteLength / 4;
                        float[] current = this.zs;
                        int index = current == null ? 0 : current.length;
                        float[] merged = new float[(added + index)];
                        if (index != 0) {
                            System.arraycopy(current, 0, merged, 0, index);
                        }
                        while (index < merged.length) {
                            merged[index] = input.readFloat();
                            index++;
                        }
                        this.zs = merged;
                        input.currentLimit = oldLimit;
                        input.recomputeBufferSizeAfterLimit();
                        break;
                    }
                    case 141: {
                        int added = WireFormat.getRepeatedFieldArrayLength(input, 141);
                        float[] current = this.zs;
                        int index = current == null ? 0 : current.length;
                        float[] merged = new float[(added + index)];
                        if (index != 0) {
                            System.arraycopy(current, 0, merged, 0, index);
                        }
                        while (index < merged.length - 1) {
                            merged[index] = input.readFloat();
                            input.readTag();
                            index++;
                        }
                        merged[index] = input.readFloat();
                        this.zs = merged;
                        break;
                    }
                    // Tags 146 and 149 are field 18, both appending to us.
                    case 146: {
                        int byteLength = input.readInt32();
                        int oldLimit = input.pushLimit(byteLength);
                        int added = byteLength / 4;
                        float[] current = this.us;
                        int index = current == null ? 0 : current.length;
                        float[] merged = new float[(added + index)];
                        if (index != 0) {
                            System.arraycopy(current, 0, merged, 0, index);
                        }
                        while (index < merged.length) {
                            merged[index] = input.readFloat();
                            index++;
                        }
                        this.us = merged;
                        input.currentLimit = oldLimit;
                        input.recomputeBufferSizeAfterLimit();
                        break;
                    }
                    case 149: {
                        int added = WireFormat.getRepeatedFieldArrayLength(input, 149);
                        float[] current = this.us;
                        int index = current == null ? 0 : current.length;
                        float[] merged = new float[(added + index)];
                        if (index != 0) {
                            System.arraycopy(current, 0, merged, 0, index);
                        }
                        while (index < merged.length - 1) {
                            merged[index] = input.readFloat();
                            input.readTag();
                            index++;
                        }
                        merged[index] = input.readFloat();
                        this.us = merged;
                        break;
                    }
                    // Tags 154 and 157 are field 19, both appending to hs.
                    case 154: {
                        int byteLength = input.readInt32();
                        int oldLimit = input.pushLimit(byteLength);
                        int added = byteLength / 4;
                        float[] current = this.hs;
                        int index = current == null ? 0 : current.length;
                        float[] merged = new float[(added + index)];
                        if (index != 0) {
                            System.arraycopy(current, 0, merged, 0, index);
                        }
                        while (index < merged.length) {
                            merged[index] = input.readFloat();
                            index++;
                        }
                        this.hs = merged;
                        input.currentLimit = oldLimit;
                        input.recomputeBufferSizeAfterLimit();
                        break;
                    }
                    case 157: {
                        int added = WireFormat.getRepeatedFieldArrayLength(input, 157);
                        float[] current = this.hs;
                        int index = current == null ? 0 : current.length;
                        float[] merged = new float[(added + index)];
                        if (index != 0) {
                            System.arraycopy(current, 0, merged, 0, index);
                        }
                        while (index < merged.length - 1) {
                            merged[index] = input.readFloat();
                            input.readTag();
                            index++;
                        }
                        merged[index] = input.readFloat();
                        this.hs = merged;
                        break;
                    }
                    // Tags 162 and 165 are field 20, both appending to ss; packed and one-per-tag
                    // runs can mix, and each one adds to the end.
                    case 162: {
                        int byteLength = input.readInt32();
                        int oldLimit = input.pushLimit(byteLength);
                        int added = byteLength / 4;
                        float[] current = this.ss;
                        int index = current == null ? 0 : current.length;
                        float[] merged = new float[(added + index)];
                        if (index != 0) {
                            System.arraycopy(current, 0, merged, 0, index);
                        }
                        while (index < merged.length) {
                            merged[index] = input.readFloat();
                            index++;
                        }
                        this.ss = merged;
                        input.currentLimit = oldLimit;
                        input.recomputeBufferSizeAfterLimit();
                        break;
                    }
                    case 165: {
                        int added = WireFormat.getRepeatedFieldArrayLength(input, 165);
                        float[] current = this.ss;
                        int index = current == null ? 0 : current.length;
                        float[] merged = new float[(added + index)];
                        if (index != 0) {
                            System.arraycopy(current, 0, merged, 0, index);
                        }
                        while (index < merged.length - 1) {
                            merged[index] = input.readFloat();
                            input.readTag();
                            index++;
                        }
                        merged[index] = input.readFloat();
                        this.ss = merged;
                        break;
                    }
                    // Unrecognized tags go to the base class; a false result ends parsing and
                    // returns what has been read.
                    default:
                        if (super.storeUnknownField(input, tag)) {
                            break;
                        } else {
                            return this;
                        }
                }
            }
        }

    }
    /**
     * Fields with no initializer, such as type and everything after timestamp, default to null
     * just like the ones set to null explicitly.
     */
    public Integer type;
    public Position target = null;
    public Info info = null;
    public Long timestamp = null;
    /**
     * sources is an array of Info, whereas info holds a single one; while null, it holds no array
     * at all.
     */
    public Info[] sources;
    public Payload input;
    public Audio audio;
    public String label;
    /**
     * appInfo is typed Geometry, so it holds values in the form the Geometry class above parses.
     */
    public Geometry appInfo;
    /**
     * clock holds a Clock, under which sit an optional Bounds and up to four Point2 values.
     */
    public Clock clock;
    public Gesture gesture;
    public Batch batch;
    public Display display;
    public Mode mode;
    public Detail detail;
    public Session session;
    public Labels labels;
    public Settings settings;
    public Marker marker;
}

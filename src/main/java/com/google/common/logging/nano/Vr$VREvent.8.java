/*
 * Defines an event message whose nested Geometry type deep-copies itself and encodes its fields by
 * field number. Geometry keeps single values as boxed, nullable fields, groups of Entry messages
 * in arrays that start empty, and float lists in arrays that start null. computeSerializedSize and
 * writeTo walk the same fields in the same order, 1 through 20, and skip the same empty values, so
 * the computed size matches the bytes written. Each also calls its MessageBase version: first when
 * sizing and last when writing. clone gives the copy its own Entry and Bounds children and its own
 * float arrays wherever these are non-empty.
 */
package com.google.common.logging.nano;

import app.helpers.TextHelper;
import app.messages.nano.base.MessageBase;
import com.google.protobuf.nano.CodedOutputByteBufferNano;

/**
 * Holds one event as public fields, all of which start null whether or not they have an explicit
 * initializer; the class itself declares no methods, so it relies on MessageBase for message
 * behavior.
 */
public final class Vr$VREvent extends MessageBase<Vr$VREvent> implements Cloneable {
    public Long timestamp = null;
    public Integer type;
    public String label;
    public Position target = null;
    public Info info = null;
    public Payload input;
    public Gesture gesture;
    public Batch scale;
    public Mode mode;
    public EventDetail display;
    public Clock clock;
    public Audio source;
    public AppInfo appInfo;
    public Detail body;
    public Geometry position;
    public EventContext context;
    public Marker marker;
    public Entity entity;
    public Info[] details;

    /**
     * A message of twenty numbered fields in which absence is shown by null or by an empty array;
     * the same twenty fields drive clone, computeSerializedSize and writeTo.
     */
    public static final class Geometry extends MessageBase<Geometry> implements Cloneable {
        /**
         * Boxed scalars stay null until set, and null means the field is left out of both the size
         * and the output; status, scale and batch are fields 1, 3 and 14.
         */
        public Integer status = null;
        /**
         * Entry groups start as Entry.emptyArray() rather than null, so an unset group yields no
         * elements; every method below checks both null and zero length, treating the two alike.
         */
        public Entry[] gesture = Entry.emptyArray();
        public Integer scale = null;
        /**
         * offset, mode and source are float fields 4, 5 and 6, written only when non-null.
         */
        public Float offset = null;
        public Float mode = null;
        public Float source = null;
        /**
         * Single nested message under field 7, cloned and written only when non-null.
         */
        public Bounds body = null;
        public Entry[] position = Entry.emptyArray();
        public Entry[] type = Entry.emptyArray();
        public Entry[] details = Entry.emptyArray();
        public Entry[] audio = Entry.emptyArray();
        public Entry[] sources = Entry.emptyArray();
        public Entry[] marker = Entry.emptyArray();
        public Integer batch = null;
        /**
         * Float lists default to null and map, in declaration order, to fields 15 through 20.
         */
        public float[] input;
        public float[] target;
        public float[] info;
        public float[] detailValues;
        public float[] gestureValues;
        public float[] scaleValues;

        @Override
        public final Geometry clone() {
            try {
                // The steps below replace each non-empty array and the body with fresh copies, so
                // changing an element of the clone doesn't change this message.
                Geometry cloned = (Geometry) super.clone();
                // Builds a new array of the same length filled with element clones; a null slot
                // stays null, so element positions are kept. A null or empty array is skipped and
                // keeps whatever super.clone() left in place.
                if (gesture != null && gesture.length > 0) {
                    cloned.gesture = new Entry[gesture.length];
                    for (int i = 0; i < gesture.length; i++) {
                        if (gesture[i] != null) {
                            cloned.gesture[i] = gesture[i].clone();
                        }
                    }
                }
                if (body != null) {
                    cloned.body = body.clone();
                }
                if (position != null && position.length > 0) {
                    cloned.position = new Entry[position.length];
                    for (int i = 0; i < position.length; i++) {
                        if (position[i] != null) {
                            cloned.position[i] = position[i].clone();
                        }
                    }
                }
                if (type != null && type.length > 0) {
                    cloned.type = new Entry[type.length];
                    for (int i = 0; i < type.length; i++) {
                        if (type[i] != null) {
                            cloned.type[i] = type[i].clone();
                        }
                    }
                }
                if (details != null && details.length > 0) {
                    cloned.details = new Entry[details.length];
                    for (int i = 0; i < details.length; i++) {
                        if (details[i] != null) {
                            cloned.details[i] = details[i].clone();
                        }
                    }
                }
                if (audio != null && audio.length > 0) {
                    cloned.audio = new Entry[audio.length];
                    for (int i = 0; i < audio.length; i++) {
                        if (audio[i] != null) {
                            cloned.audio[i] = audio[i].clone();
                        }
                    }
                }
                if (sources != null && sources.length > 0) {
                    cloned.sources = new Entry[sources.length];
                    for (int i = 0; i < sources.length; i++) {
                        if (sources[i] != null) {
                            cloned.sources[i] = sources[i].clone();
                        }
                    }
                }
                if (marker != null && marker.length > 0) {
                    cloned.marker = new Entry[marker.length];
                    for (int i = 0; i < marker.length; i++) {
                        if (marker[i] != null) {
                            cloned.marker[i] = marker[i].clone();
                        }
                    }
                }
                // Float arrays only need array clone, since their elements are primitives with no
                // references to share.
                if (input != null && input.length > 0) {
                    cloned.input = (float[]) input.clone();
                }
                if (target != null && target.length > 0) {
                    cloned.target = (float[]) target.clone();
                }
                if (info != null && info.length > 0) {
                    cloned.info = (float[]) info.clone();
                }
                if (detailValues != null && detailValues.length > 0) {
                    cloned.detailValues = (float[]) detailValues.clone();
                }
                if (gestureValues != null && gestureValues.length > 0) {
                    cloned.gestureValues = (float[]) gestureValues.clone();
                }
                if (scaleValues != null && scaleValues.length > 0) {
                    cloned.scaleValues = (float[]) scaleValues.clone();
                }
                return cloned;
            } catch (CloneNotSupportedException e) {
                // The class implements Cloneable, so this branch is not expected; wrapping the
                // exception in AssertionError keeps clone free of a checked exception.
                throw new AssertionError(e);
            }
        }

        @Override
        public final int computeSerializedSize() {
            // Starts from the base class's size, which writeTo matches by calling super.writeTo at
            // its end.
            int computed = super.computeSerializedSize();
            if (status != null) {
                // The helper takes the running total and returns the new one, so its result is
                // assigned rather than added; fields 3 and 14 follow the same pattern.
                computed = TextHelper.computeEncodedSize(status, 1, computed);
            }
            if (gesture != null && gesture.length > 0) {
                // Null elements add nothing here and are also skipped in writeTo, so both passes
                // count the same elements.
                for (int i = 0; i < gesture.length; i++) {
                    Entry element = gesture[i];
                    if (element != null) {
                        computed += CodedOutputByteBufferNano.g(2, element);
                    }
                }
            }
            if (scale != null) {
                computed = TextHelper.computeEncodedSize(scale, 3, computed);
            }
            if (offset != null) {
                computed += CodedOutputByteBufferNano.computeFloatSize(4, offset);
            }
            if (mode != null) {
                computed += CodedOutputByteBufferNano.computeFloatSize(5, mode);
            }
            if (source != null) {
                computed += CodedOutputByteBufferNano.computeFloatSize(6, source);
            }
            if (body != null) {
                computed += CodedOutputByteBufferNano.g(7, body);
            }
            if (position != null && position.length > 0) {
                for (int i = 0; i < position.length; i++) {
                    Entry element = position[i];
                    if (element != null) {
                        computed += CodedOutputByteBufferNano.g(8, element);
                    }
                }
            }
            if (type != null && type.length > 0) {
                for (int i = 0; i < type.length; i++) {
                    Entry element = type[i];
                    if (element != null) {
                        computed += CodedOutputByteBufferNano.g(9, element);
                    }
                }
            }
            if (details != null && details.length > 0) {
                for (int i = 0; i < details.length; i++) {
                    Entry element = details[i];
                    if (element != null) {
                        computed += CodedOutputByteBufferNano.g(10, element);
                    }
                }
            }
            if (audio != null && audio.length > 0) {
                for (int i = 0; i < audio.length; i++) {
                    Entry element = audio[i];
                    if (element != null) {
                        computed += CodedOutputByteBufferNano.g(11, element);
                    }
                }
            }
            if (sources != null && sources.length > 0) {
                for (int i = 0; i < sources.length; i++) {
                    Entry element = sources[i];
                    if (element != null) {
                        computed += CodedOutputByteBufferNano.g(12, element);
                    }
                }
            }
            if (marker != null && marker.length > 0) {
                for (int i = 0; i < marker.length; i++) {
                    Entry element = marker[i];
                    if (element != null) {
                        computed += CodedOutputByteBufferNano.g(13, element);
                    }
                }
            }
            if (batch != null) {
                computed = TextHelper.computeEncodedSize(batch, 14, computed);
            }
            // Each repeated float takes four bytes plus its tag (one byte for field 15, two from field 16 on)
            if (input != null && input.length > 0) {
                // For example, an input of 3 floats adds 3 * 4 + 3 * 1 = 15 bytes.
                computed += (input.length * 4) + (input.length * 1);
            }
            if (target != null && target.length > 0) {
                // For example, a target of 2 floats adds 2 * 4 + 2 * 2 = 12 bytes; fields 17 to 20
                // use the same two-byte figure.
                computed += (target.length * 4) + (target.length * 2);
            }
            if (info != null && info.length > 0) {
                computed += (info.length * 4) + (info.length * 2);
            }
            if (detailValues != null && detailValues.length > 0) {
                computed += (detailValues.length * 4) + (detailValues.length * 2);
            }
            if (gestureValues != null && gestureValues.length > 0) {
                computed += (gestureValues.length * 4) + (gestureValues.length * 2);
            }
            if (scaleValues != null && scaleValues.length > 0) {
                // Returns early with the last term added in; any field added after field 20 must
                // be sized before this line, or a non-empty scaleValues would make the method skip
                // it.
                return (scaleValues.length * 4) + computed + (scaleValues.length * 2);
            }
            return computed;
        }

        @Override
        public final void writeTo(CodedOutputByteBufferNano output) throws CodedOutputByteBufferNano.OutOfSpaceException {
            // Fields are written in ascending field-number order under the same null and length
            // checks that computeSerializedSize uses; changing the checks in one method without
            // the other makes the computed size disagree with the bytes written.
            if (status != null) {
                output.r(1, status);
            }
            if (gesture != null && gesture.length > 0) {
                for (int i = 0; i < gesture.length; i++) {
                    Entry element = gesture[i];
                    // A null element is skipped rather than written, matching how it is left out
                    // of the size.
                    if (element != null) {
                        output.t(2, element);
                    }
                }
            }
            // Field 3 is written only when non-null, by the same call used for fields 1 and 14.
            if (scale != null) {
                output.r(3, scale);
            }
            if (offset != null) {
                output.writeFloat(4, offset);
            }
            if (mode != null) {
                output.writeFloat(5, mode);
            }
            if (source != null) {
                output.writeFloat(6, source);
            }
            // The nested body goes out under field 7 only when non-null.
            if (body != null) {
                output.t(7, body);
            }
            if (position != null && position.length > 0) {
                for (int i = 0; i < position.length; i++) {
                    Entry element = position[i];
                    if (element != null) {
                        output.t(8, element);
                    }
                }
            }
            if (type != null && type.length > 0) {
                for (int i = 0; i < type.length; i++) {
                    Entry element = type[i];
                    if (element != null) {
                        output.t(9, element);
                    }
                }
            }
            if (details != null && details.length > 0) {
                for (int i = 0; i < details.length; i++) {
                    Entry element = details[i];
                    if (element != null) {
                        output.t(10, element);
                    }
                }
            }
            if (audio != null && audio.length > 0) {
                for (int i = 0; i < audio.length; i++) {
                    Entry element = audio[i];
                    if (element != null) {
                        output.t(11, element);
                    }
                }
            }
            if (sources != null && sources.length > 0) {
                for (int i = 0; i < sources.length; i++) {
                    Entry element = sources[i];
                    if (element != null) {
                        output.t(12, element);
                    }
                }
            }
            if (marker != null && marker.length > 0) {
                for (int i = 0; i < marker.length; i++) {
                    Entry element = marker[i];
                    if (element != null) {
                        output.t(13, element);
                    }
                }
            }
            // Field 14 comes after all the Entry groups, keeping field-number order.
            if (batch != null) {
                output.r(14, batch);
            }
            if (input != null && input.length > 0) {
                for (int i = 0; i < input.length; i++) {
                    // Each float is written as its own tagged value, one call per element, which
                    // is why the size pass counts a tag for every element instead of one tag per
                    // list.
                    output.writeFloat(15, input[i]);
                }
            }
            if (target != null && target.length > 0) {
                for (int i = 0; i < target.length; i++) {
                    // From field 16 on, each element's tag takes two bytes, as the size pass
                    // assumes.
                    output.writeFloat(16, target[i]);
                }
            }
            if (info != null && info.length > 0) {
                for (int i = 0; i < info.length; i++) {
                    output.writeFloat(17, info[i]);
                }
            }
            if (detailValues != null && detailValues.length > 0) {
                for (int i = 0; i < detailValues.length; i++) {
                    output.writeFloat(18, detailValues[i]);
                }
            }
            if (gestureValues != null && gestureValues.length > 0) {
                for (int i = 0; i < gestureValues.length; i++) {
                    output.writeFloat(19, gestureValues[i]);
                }
            }
            if (scaleValues != null && scaleValues.length > 0) {
                for (int i = 0; i < scaleValues.length; i++) {
                    // Field 20 is the last numbered field written, just before the base class's
                    // part.
                    output.writeFloat(20, scaleValues[i]);
                }
            }
            // The base class's part is written after all twenty fields, the reverse of
            // computeSerializedSize, which counts it first.
            super.writeTo(output);
        }
    }
}

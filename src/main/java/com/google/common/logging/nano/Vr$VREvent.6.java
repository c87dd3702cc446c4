/*
 * Builds a protobuf-nano event message with two nested message types, EventDetail (which itself
 * nests Dimensions and Durations) and ItemGroup, and each of these can parse, copy, size and write
 * itself. Parsing reads tags in a loop until tag 0 or until storeUnknownField returns false. Along
 * the way it overwrites scalar fields, merges into nested messages already present and appends to
 * the repeated Item arrays. computeSerializedSize and writeTo visit the same non-null fields with
 * the same field numbers, so a field added to one must be added to the other and to mergeFrom.
 * Range-limited integer fields accept only listed values while parsing.
 */
package com.google.common.logging.nano;

import app.helpers.TextHelper;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;

/**
 * Holds info, timestamp, details, context, label and detail. Only info and timestamp are set to
 * null explicitly; the others get Java's default, which is also null.
 */
public final class Vr$VREvent extends e.d.c.a.b_2<Vr$VREvent> implements Cloneable {
    public Info info = null;
    public Long timestamp = null;
    public Info[] details;
    public Context context;
    public String label;
    public Context2 detail;

    /**
     * Combines a kind code, optional Durations and Dimensions submessages, and a string tag,
     * carried as fields 1 to 4.
     */
    public static final class EventDetail extends e.d.c.a.b_2<EventDetail> implements Cloneable {
        public Dimensions dimensions;
        public Durations durations;
        public Integer kind;
        public String tag;

        /**
         * Carries width, height, orientation and count as fields 1 to 4. A null value means the
         * field is absent, so it is neither counted in the size nor written.
         */
        public static final class Dimensions extends e.d.c.a.b_2<Dimensions> implements Cloneable {
            public Integer count;
            public Integer height;
            public Integer orientation;
            public Integer width;

            /**
             * Every field starts null, so a fresh object sizes and writes only what the superclass
             * adds. A cachedSize of -1 marks the size as not yet computed.
             */
            public Dimensions() {
                this.width = null;
                this.height = null;
                this.orientation = null;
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
                    } else if (tag != 8) {
                        if (tag != 16) {
                            if (tag == 24) {
                                // The range check runs after the value is read. A rejected value
                                // such as 5 leaves orientation unchanged, so it stays null or
                                // keeps a value set by an earlier occurrence or an earlier merge.
                                int readInt32 = input.l();
                                // values outside the known range are skipped
                                if (readInt32 == 0 || readInt32 == 1 || readInt32 == 2) {
                                    this.orientation = Integer.valueOf(readInt32);
                                }
                            } else if (tag == 32) {
                                this.count = Integer.valueOf(input.l());
                            } else if (!super.storeUnknownField(input, tag)) {
                                // Any tag not matched above goes to storeUnknownField. A false
                                // result stops the loop, and the object is returned with whatever
                                // was merged up to that point.
                                break;
                            }
                        } else {
                            this.height = Integer.valueOf(input.l());
                        }
                    } else {
                        this.width = Integer.valueOf(input.l());
                    }
                }
                return this;
            }

            @Override
            public final Dimensions clone() {
                // Dimensions holds only Integer references, and Integer is immutable, so nothing
                // beyond the superclass clone is done here. The catch can only fire if cloning is
                // refused, which Cloneable is declared to prevent, so it is turned into an
                // AssertionError.
                try {
                    return super.clone();
                } catch (CloneNotSupportedException e2) {
                    throw new AssertionError(e2);
                }
            }

            @Override
            public final int computeSerializedSize() {
                // The running total starts from the superclass value and is passed through
                // TextHelper.computeEncodedSize once per non-null field, using the same field
                // number that writeTo uses. For example, with only width and count set there are
                // two calls, with fields 1 and 4.
                int computeSerializedSize = super.computeSerializedSize();
                Integer num = this.width;
                if (num != null) {
                    computeSerializedSize = TextHelper.computeEncodedSize(num, 1, computeSerializedSize);
                }
                Integer num2 = this.height;
                if (num2 != null) {
                    computeSerializedSize = TextHelper.computeEncodedSize(num2, 2, computeSerializedSize);
                }
                Integer num3 = this.orientation;
                if (num3 != null) {
                    computeSerializedSize = TextHelper.computeEncodedSize(num3, 3, computeSerializedSize);
                }
                Integer num4 = this.count;
                return num4 != null ? TextHelper.computeEncodedSize(num4, 4, computeSerializedSize) : computeSerializedSize;
            }

            @Override
            public final void writeTo(CodedOutputByteBufferNano output) throws CodedOutputByteBufferNano.OutOfSpaceException {
                // Writes fields in ascending number from 1 to 4, skipping nulls, and calls the
                // superclass last. These numbers must match the sizes in computeSerializedSize and
                // the tags mergeFrom expects (field n as tag n*8).
                Integer num = this.width;
                if (num != null) {
                    output.r(1, num.intValue());
                }
                Integer num2 = this.height;
                if (num2 != null) {
                    output.r(2, num2.intValue());
                }
                Integer num3 = this.orientation;
                if (num3 != null) {
                    output.r(3, num3.intValue());
                }
                Integer num4 = this.count;
                if (num4 != null) {
                    output.r(4, num4.intValue());
                }
                super.writeTo(output);
            }
        }

        /**
         * Carries start, end and unit as fields 1 to 3. Parsing limits unit to 0, 1 or 2.
         */
        public static final class Durations extends e.d.c.a.b_2<Durations> implements Cloneable {
            public Integer end;
            public Integer start;
            public Integer unit;

            public Durations() {
                this.start = null;
                this.end = null;
                this.unit = null;
                this.unknownFieldData = null;
                this.cachedSize = -1;
            }

            @Override
            public final e.d.c.a.g_2 mergeFrom(e.d.c.a.a_2 input) throws InvalidProtocolBufferNanoException {
                while (true) {
                    int tag = input.n();
                    if (tag == 0) {
                        break;
                    } else if (tag != 8) {
                        if (tag != 16) {
                            if (tag == 24) {
                                // A unit outside 0 to 2 is dropped after reading, and the field
                                // keeps its previous value, which is null on a fresh object.
                                int readInt32 = input.l();
                                // values outside the known range are skipped
                                if (readInt32 == 0 || readInt32 == 1 || readInt32 == 2) {
                                    this.unit = Integer.valueOf(readInt32);
                                }
                            } else if (!super.storeUnknownField(input, tag)) {
                                // A false result from storeUnknownField ends parsing early, and
                                // the partly filled object is returned.
                                break;
                            }
                        } else {
                            this.end = Integer.valueOf(input.l());
                        }
                    } else {
                        this.start = Integer.valueOf(input.l());
                    }
                }
                return this;
            }

            @Override
            public final Durations clone() {
                // All three fields are immutable Integers, so this clone adds nothing to the
                // superclass clone.
                try {
                    return super.clone();
                } catch (CloneNotSupportedException e2) {
                    throw new AssertionError(e2);
                }
            }

            @Override
            public final int computeSerializedSize() {
                // Starts from the superclass total and adds the encoded size of fields 1, 2 and 3
                // for each one that is non-null. It must skip exactly the fields that writeTo
                // skips.
                int computeSerializedSize = super.computeSerializedSize();
                Integer num = this.start;
                if (num != null) {
                    computeSerializedSize = TextHelper.computeEncodedSize(num, 1, computeSerializedSize);
                }
                Integer num2 = this.end;
                if (num2 != null) {
                    computeSerializedSize = TextHelper.computeEncodedSize(num2, 2, computeSerializedSize);
                }
                Integer num3 = this.unit;
                return num3 != null ? TextHelper.computeEncodedSize(num3, 3, computeSerializedSize) : computeSerializedSize;
            }

            @Override
            public final void writeTo(CodedOutputByteBufferNano output) throws CodedOutputByteBufferNano.OutOfSpaceException {
                // Writes start, end and unit as fields 1 to 3 only when they are non-null, then
                // hands over to the superclass.
                Integer num = this.start;
                if (num != null) {
                    output.r(1, num.intValue());
                }
                Integer num2 = this.end;
                if (num2 != null) {
                    output.r(2, num2.intValue());
                }
                Integer num3 = this.unit;
                if (num3 != null) {
                    output.r(3, num3.intValue());
                }
                super.writeTo(output);
            }
        }

        /**
         * kind, durations, dimensions and tag all start absent. A cachedSize of -1 means no size
         * has been computed yet.
         */
        public EventDetail() {
            this.kind = null;
            this.durations = null;
            this.dimensions = null;
            this.tag = null;
            this.unknownFieldData = null;
            this.cachedSize = -1;
        }

        @Override
        public final e.d.c.a.g_2 mergeFrom(e.d.c.a.a_2 input) throws InvalidProtocolBufferNanoException {
            while (true) {
                int tag = input.n();
                if (tag == 0) {
                    break;
                } else if (tag != 8) {
                    if (tag != 18) {
                        if (tag != 26) {
                            if (tag == 34) {
                                // The loop variable named tag holds the wire tag, while this.tag
                                // is the string field 4. A later field-4 entry replaces the
                                // earlier string.
                                this.tag = input.m();
                            } else if (!super.storeUnknownField(input, tag)) {
                                break;
                            }
                        } else {
                            // An existing Dimensions is reused, so a second field-3 entry is
                            // handed to input.h with the same object. Values set by the first
                            // entry then remain unless the second one overwrites them.
                            if (this.dimensions == null) {
                                this.dimensions = new Dimensions();
                            }
                            input.h(this.dimensions);
                        }
                    } else {
                        // The same reuse applies to Durations: a repeated field 2 goes into the
                        // object created the first time.
                        if (this.durations == null) {
                            this.durations = new Durations();
                        }
                        input.h(this.durations);
                    }
                } else {
                    // kind accepts 0 to 3. Any other number is dropped after reading, and kind
                    // keeps its earlier value.
                    int readInt32 = input.l();
                    // values outside the known range are skipped
                    if (readInt32 == 0 || readInt32 == 1 || readInt32 == 2 || readInt32 == 3) {
                        this.kind = Integer.valueOf(readInt32);
                    }
                }
            }
            return this;
        }

        @Override
        public final EventDetail clone() {
            // After the superclass clone, durations and dimensions are replaced with their own
            // clones, so the copy does not share those submessage objects with the original. tag
            // is a String and is left as is.
            EventDetail eventDetail;
            try {
                eventDetail = super.clone();
            } catch (CloneNotSupportedException e2) {
                throw new AssertionError(e2);
            }
            Durations durations = this.durations;
            if (durations != null) {
                eventDetail.durations = durations.clone();
            }
            Dimensions dimensions = this.dimensions;
            if (dimensions != null) {
                eventDetail.dimensions = dimensions.clone();
            }
            return eventDetail;
        }

        @Override
        public final int computeSerializedSize() {
            // kind goes through TextHelper.computeEncodedSize with field 1. Each present
            // submessage adds CodedOutputByteBufferNano.g for field 2 or 3, and the string adds
            // computeStringSize for field 4, which covers its tag, length prefix and UTF-8 bytes.
            int computeSerializedSize = super.computeSerializedSize();
            Integer num = this.kind;
            if (num != null) {
                computeSerializedSize = TextHelper.computeEncodedSize(num, 1, computeSerializedSize);
            }
            Durations durations = this.durations;
            if (durations != null) {
                computeSerializedSize += CodedOutputByteBufferNano.g(2, durations);
            }
            Dimensions dimensions = this.dimensions;
            if (dimensions != null) {
                computeSerializedSize += CodedOutputByteBufferNano.g(3, dimensions);
            }
            String str = this.tag;
            return str != null ? computeSerializedSize + CodedOutputByteBufferNano.computeStringSize(4, str) : computeSerializedSize;
        }

        @Override
        public final void writeTo(CodedOutputByteBufferNano output) throws CodedOutputByteBufferNano.OutOfSpaceException {
            // Writes kind, durations, dimensions and tag in that order as fields 1 to 4, skipping
            // nulls, and calls the superclass last. This matches the fields computeSerializedSize
            // counts.
            Integer num = this.kind;
            if (num != null) {
                output.r(1, num.intValue());
            }
            Durations durations = this.durations;
            if (durations != null) {
                output.t(2, durations);
            }
            Dimensions dimensions = this.dimensions;
            if (dimensions != null) {
                output.t(3, dimensions);
            }
            String str = this.tag;
            if (str != null) {
                output.writeString(4, str);
            }
            super.writeTo(output);
        }
    }

    /**
     * Holds a mode code (0 to 3), two integers as fields 2 and 3, and four repeated Item lists as
     * fields 4 to 7.
     */
    public static final class ItemGroup extends e.d.c.a.b_2<ItemGroup> implements Cloneable {
        public Integer mode;
        public Integer primaryValue = null;
        public Integer secondaryValue = null;
        /**
         * The arrays start from Item.emptyArray() rather than null. The parse, clone, size and
         * write code all still check for null, so a field set to null from outside is treated as
         * holding no items.
         */
        public Item[] firstItems = Item.emptyArray();
        public Item[] secondItems = Item.emptyArray();
        public Item[] thirdItems = Item.emptyArray();
        public Item[] fourthItems = Item.emptyArray();

        /**
         * All fields are initialized where they are declared, so only unknownFieldData and
         * cachedSize are set here.
         */
        public ItemGroup() {
            this.unknownFieldData = null;
            this.cachedSize = -1;
        }

        @Override
        public final e.d.c.a.g_2 mergeFrom(e.d.c.a.a_2 input) throws InvalidProtocolBufferNanoException {
            // Each handled tag ends with continue, and tag 0 returns directly. Tags 8, 16 and 24
            // are fields 1 to 3. Tags 34, 42, 50 and 58 are fields 4 to 7 with wire type 2, for
            // example 5*8+2=42 for secondItems.
            while (true) {
                int tag = input.n();
                if (tag == 0) {
                    return this;
                }
                if (tag == 8) {
                    // A mode outside 0 to 3 skips the assignment through continue, so mode keeps
                    // its earlier value.
                    int readInt32 = input.l();
                    // values outside the known range are skipped
                    if (readInt32 != 0 && readInt32 != 1 && readInt32 != 2 && readInt32 != 3) {
                        continue;
                    }
                    this.mode = Integer.valueOf(readInt32);
                    continue;
                }
                if (tag == 16) {
                    this.primaryValue = Integer.valueOf(input.l());
                    continue;
                }
                if (tag == 24) {
                    this.secondaryValue = Integer.valueOf(input.l());
                    continue;
                }
                if (tag == 34) {
                    // grow the array by the number of consecutive entries with this tag
                    int repeatedFieldArrayLength = e.d.c.a.i_2.a(input, 34);
                    // For example, with 2 items already held and a count of 3, newLength is 5. The
                    // old items are copied into slots 0 and 1, the loop fills slots while the
                    // index is below 4, and the last slot gets its Item after the loop. Earlier
                    // items are kept, so repeated merges append rather than replace.
                    Item[] itemArr = this.firstItems;
                    int length;
                    if (itemArr == null) {
                        length = 0;
                    } else {
                        length = itemArr.length;
                    }
                    int newLength = repeatedFieldArrayLength + length;
                    Item[] itemArr2 = new Item[newLength];
                    if (length != 0) {
                        System.arraycopy(itemArr, 0, itemArr2, 0, length);
                    }
                    // Each pass puts a new Item at the current index, then calls
                    // TextHelper.saveAndSum with the input, that Item, the index and 1. Its return
                    // value becomes the next index, so that call decides how far the loop
                    // advances.
                    for (; length < newLength - 1; length = TextHelper.saveAndSum(input, itemArr2[length], length, 1)) {
                        itemArr2[length] = new Item();
                    }
                    // The last slot is handled outside the loop. It gets its Item and input.h but
                    // not the saveAndSum step, and control then returns to the outer loop's next
                    // input.n() call.
                    itemArr2[length] = new Item();
                    input.h(itemArr2[length]);
                    // The field is pointed at the new array and the old array is not touched. Code
                    // still holding the old array reference will not see the appended items.
                    this.firstItems = itemArr2;
                    continue;
                }
                if (tag == 42) {
                    // Same append steps as for field 4, applied to field 5 and secondItems.
                    int repeatedFieldArrayLength = e.d.c.a.i_2.a(input, 42);
                    Item[] itemArr = this.secondItems;
                    int length;
                    if (itemArr == null) {
                        length = 0;
                    } else {
                        length = itemArr.length;
                    }
                    int newLength = repeatedFieldArrayLength + length;
                    Item[] itemArr2 = new Item[newLength];
                    if (length != 0) {
                        System.arraycopy(itemArr, 0, itemArr2, 0, length);
                    }
                    for (; length < newLength - 1; length = TextHelper.saveAndSum(input, itemArr2[length], length, 1)) {
                        itemArr2[length] = new Item();
                    }
                    itemArr2[length] = new Item();
                    input.h(itemArr2[length]);
                    this.secondItems = itemArr2;
                    continue;
                }
                if (tag == 50) {
                    // Same append steps, applied to field 6 and thirdItems.
                    int repeatedFieldArrayLength = e.d.c.a.i_2.a(input, 50);
                    Item[] itemArr = this.thirdItems;
                    int length;
                    if (itemArr == null) {
                        length = 0;
                    } else {
                        length = itemArr.length;
                    }
                    int newLength = repeatedFieldArrayLength + length;
                    Item[] itemArr2 = new Item[newLength];
                    if (length != 0) {
                        System.arraycopy(itemArr, 0, itemArr2, 0, length);
                    }
                    for (; length < newLength - 1; length = TextHelper.saveAndSum(input, itemArr2[length], length, 1)) {
                        itemArr2[length] = new Item();
                    }
                    itemArr2[length] = new Item();
                    input.h(itemArr2[length]);
                    this.thirdItems = itemArr2;
                    continue;
                }
                if (tag == 58) {
                    // Same append steps, applied to field 7 and fourthItems.
                    int repeatedFieldArrayLength = e.d.c.a.i_2.a(input, 58);
                    Item[] itemArr = this.fourthItems;
                    int length;
                    if (itemArr == null) {
                        length = 0;
                    } else {
                        length = itemArr.length;
                    }
                    int newLength = repeatedFieldArrayLength + length;
                    Item[] itemArr2 = new Item[newLength];
                    if (length != 0) {
                        System.arraycopy(itemArr, 0, itemArr2, 0, length);
                    }
                    for (; length < newLength - 1; length = TextHelper.saveAndSum(input, itemArr2[length], length, 1)) {
                        itemArr2[length] = new Item();
                    }
                    itemArr2[length] = new Item();
                    input.h(itemArr2[length]);
                    this.fourthItems = itemArr2;
                    continue;
                }
                // Tags not matched above go to storeUnknownField, and a false result ends the
                // loop.
                if (!super.storeUnknownField(input, tag)) {
                    break;
                }
            }
            return this;
        }

        @Override
        public final ItemGroup clone() {
            // Each non-null, non-empty array is replaced by a new array of the same length.
            // Non-null items are cloned one by one and null slots stay null, while null or empty
            // arrays are left as the superclass clone set them.
            ItemGroup itemGroup;
            try {
                itemGroup = super.clone();
            } catch (CloneNotSupportedException e2) {
                throw new AssertionError(e2);
            }
            Item[] itemArr = this.firstItems;
            // i is declared here but used only for fourthItems. That loop also returns the clone
            // from inside itself once the last index is passed.
            int i = 0;
            if (itemArr != null && itemArr.length > 0) {
                itemGroup.firstItems = new Item[itemArr.length];
                int i2 = 0;
                while (true) {
                    Item[] itemArr2 = this.firstItems;
                    if (i2 >= itemArr2.length) {
                        break;
                    }
                    if (itemArr2[i2] != null) {
                        itemGroup.firstItems[i2] = itemArr2[i2].clone();
                    }
                    i2++;
                }
            }
            Item[] itemArr3 = this.secondItems;
            if (itemArr3 != null && itemArr3.length > 0) {
                itemGroup.secondItems = new Item[itemArr3.length];
                int i2 = 0;
                while (true) {
                    Item[] itemArr4 = this.secondItems;
                    if (i2 >= itemArr4.length) {
                        break;
                    }
                    if (itemArr4[i2] != null) {
                        itemGroup.secondItems[i2] = itemArr4[i2].clone();
                    }
                    i2++;
                }
            }
            Item[] itemArr5 = this.thirdItems;
            if (itemArr5 != null && itemArr5.length > 0) {
                itemGroup.thirdItems = new Item[itemArr5.length];
                int i2 = 0;
                while (true) {
                    Item[] itemArr6 = this.thirdItems;
                    if (i2 >= itemArr6.length) {
                        break;
                    }
                    if (itemArr6[i2] != null) {
                        itemGroup.thirdItems[i2] = itemArr6[i2].clone();
                    }
                    i2++;
                }
            }
            Item[] itemArr7 = this.fourthItems;
            if (itemArr7 != null && itemArr7.length > 0) {
                itemGroup.fourthItems = new Item[itemArr7.length];
                while (true) {
                    Item[] itemArr8 = this.fourthItems;
                    if (i >= itemArr8.length) {
                        return itemGroup;
                    }
                    if (itemArr8[i] != null) {
                        itemGroup.fourthItems[i] = itemArr8[i].clone();
                    }
                    i++;
                }
            }
            return itemGroup;
        }

        @Override
        public final int computeSerializedSize() {
            // The three scalars are added first. Then every non-null item of each array adds
            // CodedOutputByteBufferNano.g under field 4, 5, 6 or 7. Null slots and empty arrays
            // add nothing, which matches what writeTo skips.
            int computeSerializedSize = super.computeSerializedSize();
            Integer num = this.mode;
            if (num != null) {
                computeSerializedSize = TextHelper.computeEncodedSize(num, 1, computeSerializedSize);
            }
            Integer num2 = this.primaryValue;
            if (num2 != null) {
                computeSerializedSize = TextHelper.computeEncodedSize(num2, 2, computeSerializedSize);
            }
            Integer num3 = this.secondaryValue;
            if (num3 != null) {
                computeSerializedSize = TextHelper.computeEncodedSize(num3, 3, computeSerializedSize);
            }
            Item[] itemArr = this.firstItems;
            int i = 0;
            if (itemArr != null && itemArr.length > 0) {
                int i2 = 0;
                while (true) {
                    Item[] itemArr2 = this.firstItems;
                    if (i2 >= itemArr2.length) {
                        break;
                    }
                    Item item = itemArr2[i2];
                    if (item != null) {
                        computeSerializedSize = CodedOutputByteBufferNano.g(4, item) + computeSerializedSize;
                    }
                    i2++;
                }
            }
            Item[] itemArr3 = this.secondItems;
            if (itemArr3 != null && itemArr3.length > 0) {
                int i2 = 0;
                while (true) {
                    Item[] itemArr4 = this.secondItems;
                    if (i2 >= itemArr4.length) {
                        break;
                    }
                    Item item = itemArr4[i2];
                    if (item != null) {
                        computeSerializedSize += CodedOutputByteBufferNano.g(5, item);
                    }
                    i2++;
                }
            }
            Item[] itemArr5 = this.thirdItems;
            if (itemArr5 != null && itemArr5.length > 0) {
                int i2 = 0;
                while (true) {
                    Item[] itemArr6 = this.thirdItems;
                    if (i2 >= itemArr6.length) {
                        break;
                    }
                    Item item = itemArr6[i2];
                    if (item != null) {
                        computeSerializedSize += CodedOutputByteBufferNano.g(6, item);
                    }
                    i2++;
                }
            }
            Item[] itemArr7 = this.fourthItems;
            if (itemArr7 != null && itemArr7.length > 0) {
                while (true) {
                    Item[] itemArr8 = this.fourthItems;
                    if (i >= itemArr8.length) {
                        // When fourthItems has items, the total is returned from inside this loop.
                        // The result is the same value as the final return below.
                        return computeSerializedSize;
                    }
                    Item item = itemArr8[i];
                    if (item != null) {
                        computeSerializedSize += CodedOutputByteBufferNano.g(7, item);
                    }
                    i++;
                }
            }
            return computeSerializedSize;
        }

        @Override
        public final void writeTo(CodedOutputByteBufferNano output) throws CodedOutputByteBufferNano.OutOfSpaceException {
            // Writes mode, primaryValue and secondaryValue as fields 1 to 3. Then it writes every
            // non-null item of firstItems through fourthItems in array order as fields 4 to 7,
            // each array finishing before the next begins. Because mergeFrom appends in reading
            // order, the order within each array holds across a write and a later parse.
            Integer num = this.mode;
            if (num != null) {
                output.r(1, num.intValue());
            }
            Integer num2 = this.primaryValue;
            if (num2 != null) {
                output.r(2, num2.intValue());
            }
            Integer num3 = this.secondaryValue;
            if (num3 != null) {
                output.r(3, num3.intValue());
            }
            Item[] itemArr = this.firstItems;
            int i = 0;
            if (itemArr != null && itemArr.length > 0) {
                int i2 = 0;
                while (true) {
                    Item[] itemArr2 = this.firstItems;
                    if (i2 >= itemArr2.length) {
                        break;
                    }
                    Item item = itemArr2[i2];
                    if (item != null) {
                        output.t(4, item);
                    }
                    i2++;
                }
            }
            Item[] itemArr3 = this.secondItems;
            if (itemArr3 != null && itemArr3.length > 0) {
                int i2 = 0;
                while (true) {
                    Item[] itemArr4 = this.secondItems;
                    if (i2 >= itemArr4.length) {
                        break;
                    }
                    Item item = itemArr4[i2];
                    if (item != null) {
                        output.t(5, item);
                    }
                    i2++;
                }
            }
            Item[] itemArr5 = this.thirdItems;
            if (itemArr5 != null && itemArr5.length > 0) {
                int i2 = 0;
                while (true) {
                    Item[] itemArr6 = this.thirdItems;
                    if (i2 >= itemArr6.length) {
                        break;
                    }
                    Item item = itemArr6[i2];
                    if (item != null) {
                        output.t(6, item);
                    }
                    i2++;
                }
            }
            Item[] itemArr7 = this.fourthItems;
            if (itemArr7 != null && itemArr7.length > 0) {
                while (true) {
                    Item[] itemArr8 = this.fourthItems;
                    if (i >= itemArr8.length) {
                        break;
                    }
                    Item item = itemArr8[i];
                    if (item != null) {
                        output.t(7, item);
                    }
                    i++;
                }
            }
            // The superclass write comes after all of this class's own fields, just as in the
            // other types in this file.
            super.writeTo(output);
        }
    }
}

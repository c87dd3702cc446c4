/*
 * Holds an event record and its parts as protocol-buffer-style messages whose boxed and object
 * fields use null to mean absent. Where a nested class defines them, computeSerializedSize adds
 * the base class share to the encoded size of every set field. writeTo emits the same fields in
 * ascending field number and then calls the base. mergeFrom loops over incoming tags, filling
 * fields until a zero tag or a refused unknown field ends it. Tags follow the wire rule tag =
 * field number << 3 | wire type, so 8 is field 1 as a varint and 26 is field 3 as a
 * length-delimited value. Repeated message fields start as one lazily built zero-length array per
 * element type, created under a lock on f_2.b, and clone replaces nested messages and non-empty
 * arrays with copies so the clone does not share them.
 */
package com.google.common.logging.nano;

import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import e.d.c.a.a_2;
import e.d.c.a.b_2;
import e.d.c.a.f_2;
import e.d.c.a.g_2;
import e.d.c.a.i_2;

/**
 * Top-level event message; target, info and timestamp are set to null explicitly, which matches
 * the Java default the other fields also start with.
 */
public final class Vr$VREvent extends b_2<Vr$VREvent> implements Cloneable {
    public Position target = null;
    public EventDetail source;
    public Info info = null;
    public Display2 display;
    public Audio audio;
    public Clock clock;
    public Detail body;
    public Integer type;
    public Long timestamp = null;
    public String label;
    public Info[] details;
    public EnumFlags flags;
    public Geometry appInfo;
    public Context2 detail;
    public Gesture gesture2;

    /**
     * Gesture message with action (field 1), code (2), name (3) and a nested TargetSource (4);
     * action is checked against a fixed set of values when read, while code is kept as read.
     */
    public static final class Gesture extends b_2<Gesture> implements Cloneable {
        public String name;
        public Integer action;
        public TargetSource source;
        public Integer code;

        /**
         * cachedSize starts at -1, the nano convention for a size not yet computed; action is left
         * at its Java default of null.
         */
        public Gesture() {
            this.code = null;
            this.name = null;
            this.source = null;
            this.unknownFieldData = null;
            this.cachedSize = -1;
        }

        /**
         * super.clone gives a field-by-field copy; source is the only message field here, so it
         * alone is cloned, while the Integer and String fields cannot be changed and are shared.
         */
        @Override
        public final Gesture clone() {
            Gesture gesture;
            try {
                gesture = super.clone();
            }
            catch (CloneNotSupportedException ex) {
                // The class implements Cloneable, so super.clone is not expected to throw;
                // reaching this line would mean a broken invariant, hence an Error rather than a
                // checked exception.
                throw new AssertionError(ex);
            }
            if (this.source != null) {
                gesture.source = this.source.clone();
            }
            return gesture;
        }

        /**
         * The total must equal the bytes writeTo emits, so a field added to one method must be
         * added to the other with the same field number and the same null check.
         */
        @Override
        public final int computeSerializedSize() {
            int n = super.computeSerializedSize();
            if (this.action != null) {
                // action and code go through the same helper with field numbers 1 and 2, and its
                // result replaces the running total.
                n = e.a.b.a.a_2.l(this.action, 1, n);
            }
            if (this.code != null) {
                n = e.a.b.a.a_2.l(this.code, 2, n);
            }
            if (this.name != null) {
                n += CodedOutputByteBufferNano.computeStringSize(3, this.name);
            }
            if (this.source != null) {
                n += CodedOutputByteBufferNano.g(4, this.source);
            }
            return n;
        }

        /**
         * Null fields are skipped entirely, so an unset value never reaches the stream and a
         * reader sees it as absent.
         */
        @Override
        public final void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws CodedOutputByteBufferNano.OutOfSpaceException {
            if (this.action != null) {
                codedOutputByteBufferNano.r(1, this.action);
            }
            if (this.code != null) {
                codedOutputByteBufferNano.r(2, this.code);
            }
            if (this.name != null) {
                codedOutputByteBufferNano.writeString(3, this.name);
            }
            if (this.source != null) {
                codedOutputByteBufferNano.t(4, this.source);
            }
            // The base call comes last, so whatever the base class writes follows all known
            // fields.
            super.writeTo(codedOutputByteBufferNano);
        }

        @Override
        public final g_2 mergeFrom(final a_2 barInputStream) throws InvalidProtocolBufferNanoException {
            while (true) {
                // A zero tag ends the loop and returns this message as merged so far.
                final int tag = barInputStream.n();
                switch (tag) {
                    case 0: {
                        return this;
                    }
                    case 8: {
                        // Example: 1003 and 2021 are kept, while 2 or 1500 are dropped and leave
                        // any earlier action in place.
                        final int value = barInputStream.l();
                        // Unknown enum values are skipped.
                        if (value == 0 || value == 1 || (value >= 1000 && value <= 1007) || (value >= 2000 && value <= 2021)) {
                            this.action = value;
                        }
                        continue;
                    }
                    case 16: {
                        // code is stored without a range check, unlike action.
                        this.code = barInputStream.l();
                        continue;
                    }
                    case 26: {
                        this.name = barInputStream.m();
                        continue;
                    }
                    case 34: {
                        // An existing source is reused, so a second field-4 entry merges into the
                        // first instead of replacing it; a new TargetSource is made only the first
                        // time.
                        if (this.source == null) {
                            this.source = new TargetSource();
                        }
                        barInputStream.h(this.source);
                        continue;
                    }
                    default: {
                        // Any tag not handled above goes to the base class; when it returns false
                        // the merge stops and returns what has been read so far.
                        if (!super.storeUnknownField(barInputStream, tag)) {
                            return this;
                        }
                        continue;
                    }
                }
            }
        }

        /**
         * Nested message with mode (field 1) and size (field 2); it holds no message fields, so
         * clone needs no deep copy.
         */
        public static final class TargetSource extends b_2<TargetSource> implements Cloneable {
            public Long size;
            public Integer mode;

            public TargetSource() {
                // mode is left at its Java default of null, so both fields start absent.
                this.size = null;
                this.unknownFieldData = null;
                this.cachedSize = -1;
            }

            @Override
            public final TargetSource clone() {
                try {
                    return super.clone();
                }
                catch (CloneNotSupportedException ex) {
                    throw new AssertionError(ex);
                }
            }

            /**
             * An unset mode and size leave only the base share in the total.
             */
            @Override
            public final int computeSerializedSize() {
                int n = super.computeSerializedSize();
                if (this.mode != null) {
                    n = e.a.b.a.a_2.l(this.mode, 1, n);
                }
                if (this.size != null) {
                    n += CodedOutputByteBufferNano.f(2, this.size);
                }
                return n;
            }

            @Override
            public final void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws CodedOutputByteBufferNano.OutOfSpaceException {
                if (this.mode != null) {
                    codedOutputByteBufferNano.r(1, this.mode);
                }
                if (this.size != null) {
                    codedOutputByteBufferNano.s(2, this.size);
                }
                super.writeTo(codedOutputByteBufferNano);
            }

            @Override
            public final g_2 mergeFrom(final a_2 barInputStream) throws InvalidProtocolBufferNanoException {
                while (true) {
                    final int tag = barInputStream.n();
                    switch (tag) {
                        case 0: {
                            return this;
                        }
                        case 8: {
                            final int value = barInputStream.l();
                            // Values 0 through 10 are kept; anything else, such as 11 or -1, is
                            // dropped and leaves mode as it was.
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
                                case 9:
                                case 10: {
                                    this.mode = value;
                                    continue;
                                }
                                default: {
                                    continue;
                                }
                            }
                        }
                        case 16: {
                            // Tag 16 is field 2 as a varint; the value from g() becomes size with
                            // no range check.
                            this.size = barInputStream.g();
                            continue;
                        }
                        default: {
                            if (!super.storeUnknownField(barInputStream, tag)) {
                                return this;
                            }
                            continue;
                        }
                    }
                }
            }
        }
    }

    /**
     * Message holding a repeated list of BatchRecord entries as field 2.
     */
    public static final class Batch extends b_2<Batch> implements Cloneable {
        public BatchRecord[] records;

        public Batch() {
            // Double-checked lazy creation of the shared zero-length array: the volatile
            // cachedArray lets the outer check skip the lock once it is set, and the inner check
            // stops two threads that both saw null from each making one.
            if (BatchRecord.cachedArray == null) {
                synchronized (f_2.b) {
                    if (BatchRecord.cachedArray == null) {
                        BatchRecord.cachedArray = new BatchRecord[0];
                    }
                }
            }
            // records never starts null; every new Batch points at the same zero-length array
            // until mergeFrom replaces it.
            this.records = BatchRecord.cachedArray;
            this.unknownFieldData = null;
            this.cachedSize = -1;
        }

        /**
         * A records array of length 0 stays shared with the source, as it has nothing to copy;
         * otherwise a new array is built and each non-null record is cloned, with null slots left
         * null. Example: [r0, null] becomes [clone of r0, null]. batch2 always ends equal to
         * batch.
         */
        @Override
        public final Batch clone() {
            Batch batch;
            Batch batch2;
            int n = 0;
            try {
                batch = super.clone();
                batch2 = batch;
                if (this.records != null) {
                    batch2 = batch;
                    if (this.records.length > 0) {
                        batch.records = new BatchRecord[this.records.length];
                        int n2 = n;
                        while (true) {
                            batch2 = batch;
                            if (n2 >= this.records.length) {
                                break;
                            }
                            if (this.records[n2] != null) {
                                batch.records[n2] = this.records[n2].clone();
                            }
                            ++n2;
                        }
                    }
                }
            }
            catch (CloneNotSupportedException ex) {
                throw new AssertionError(ex);
            }
            return batch2;
        }

        /**
         * Adds g(2, record) for each non-null record to the base share; null slots add nothing.
         * Example: records [r0, null, r1] give base + g(2, r0) + g(2, r1). n2 is reset to the
         * running total on every pass, so after the break it holds the full sum.
         */
        @Override
        public final int computeSerializedSize() {
            int n = super.computeSerializedSize();
            int n2 = n;
            if (this.records != null) {
                n2 = n;
                if (this.records.length > 0) {
                    int n3 = 0;
                    while (true) {
                        n2 = n;
                        if (n3 >= this.records.length) {
                            break;
                        }
                        final BatchRecord batchRecord = this.records[n3];
                        int n4 = n;
                        if (batchRecord != null) {
                            n4 = n + CodedOutputByteBufferNano.g(2, batchRecord);
                        }
                        ++n3;
                        n = n4;
                    }
                }
            }
            return n2;
        }

        @Override
        public final void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws CodedOutputByteBufferNano.OutOfSpaceException {
            // Each non-null record goes out as its own field-2 entry in array order; null slots
            // are skipped, matching computeSerializedSize.
            if (this.records != null && this.records.length > 0) {
                for (int i = 0; i < this.records.length; ++i) {
                    final BatchRecord batchRecord = this.records[i];
                    if (batchRecord != null) {
                        codedOutputByteBufferNano.t(2, batchRecord);
                    }
                }
            }
            super.writeTo(codedOutputByteBufferNano);
        }

        @Override
        public final g_2 mergeFrom(final a_2 barInputStream) throws InvalidProtocolBufferNanoException {
            while (true) {
                final int tag = barInputStream.n();
                switch (tag) {
                    case 0: {
                        return this;
                    }
                    // Tag 18 is field 2, length-delimited. The count from i_2.a sets how many
                    // records are appended after those already present, so separate runs of field
                    // 2 accumulate rather than overwrite.
                    case 18: {
                        final int n = i_2.a(barInputStream, 18);
                        int length;
                        if (this.records == null) {
                            length = 0;
                        }
                        else {
                            length = this.records.length;
                        }
                        // Example: with 2 records held and a count of 3, the new array has 5
                        // slots; slots 0 and 1 are copied, slots 2 and 3 are filled in the loop
                        // and slot 4 after it.
                        final BatchRecord[] array = new BatchRecord[n + length];
                        if (length != 0) {
                            System.arraycopy(this.records, 0, array, 0, length);
                        }
                        // Every element but the last is followed by the tag of the next one.
                        for (; length < array.length - 1; ++length) {
                            array[length] = new BatchRecord();
                            barInputStream.h(array[length]);
                            barInputStream.n();
                        }
                        // The last element is read outside the loop so no extra n() call follows
                        // it; the main loop's next n() then reads whatever tag comes after.
                        array[length] = new BatchRecord();
                        barInputStream.h(array[length]);
                        this.records = array;
                        continue;
                    }
                    default: {
                        if (!super.storeUnknownField(barInputStream, tag)) {
                            return this;
                        }
                        continue;
                    }
                }
            }
        }

        /**
         * One record in a Batch: timestamp (1), category (2), detail (3), nested Info (4),
         * repeated tags (5), repeated labels (6), message (7), level (8) and reference (9);
         * category and level are limited to fixed value sets on read.
         */
        public static final class BatchRecord extends b_2<BatchRecord> implements Cloneable {
            /**
             * One zero-length array shared by every Batch built; volatile so a thread that sees it
             * non-null outside the lock also sees the finished array.
             */
            public static volatile BatchRecord[] cachedArray;
            public Integer category;
            public Long timestamp;
            public Info nested;
            public Integer level;
            public String[] labels;
            public BatchExtra detail;
            public String message;
            public String reference;
            public String[] tags;

            public BatchRecord() {
                this.timestamp = null;
                this.detail = null;
                this.nested = null;
                // labels and tags start as i_2.c, not null; clone, computeSerializedSize and
                // writeTo still check for null and for zero length before use.
                this.labels = i_2.c;
                this.tags = i_2.c;
                this.message = null;
                this.reference = null;
                this.unknownFieldData = null;
                this.cachedSize = -1;
            }

            /**
             * detail and nested are cloned, and the tag and label arrays are copied when
             * non-empty; the strings inside are shared, as String cannot be changed.
             */
            @Override
            public final BatchRecord clone() {
                BatchRecord batchRecord;
                try {
                    batchRecord = super.clone();
                    if (this.detail != null) {
                        batchRecord.detail = this.detail.clone();
                    }
                    if (this.nested != null) {
                        batchRecord.nested = this.nested.clone();
                    }
                    if (this.tags != null && this.tags.length > 0) {
                        batchRecord.tags = this.tags.clone();
                    }
                    if (this.labels != null && this.labels.length > 0) {
                        batchRecord.labels = this.labels.clone();
                    }
                }
                catch (CloneNotSupportedException ex) {
                    throw new AssertionError(ex);
                }
                return batchRecord;
            }

            /**
             * Sums the base share and each set field in field order 1 to 9. Repeated strings are
             * sized one element at a time: each non-null string adds h(m(s)) + m(s) plus its tag
             * byte, and null elements add nothing.
             */
            @Override
            public final int computeSerializedSize() {
                int n = super.computeSerializedSize();
                if (this.timestamp != null) {
                    n += CodedOutputByteBufferNano.f(1, this.timestamp);
                }
                if (this.category != null) {
                    n = e.a.b.a.a_2.l(this.category, 2, n);
                }
                if (this.detail != null) {
                    n += CodedOutputByteBufferNano.g(3, this.detail);
                }
                int n3;
                if (this.nested != null) {
                    n3 = n + CodedOutputByteBufferNano.g(4, this.nested);
                }
                else {
                    n3 = n;
                }
                int n2 = n3;
                if (this.tags != null) {
                    n2 = n3;
                    if (this.tags.length > 0) {
                        // Example: tags {"a", null, "bc"} give n4 = 2, so 2 tag bytes are added on
                        // top of the per-string sizes summed in n5. Field 5's tag is 5 << 3 | 2 =
                        // 42, below 128, so one byte is enough.
                        int n4 = 0;
                        int n5 = 0;
                        for (int i = 0; i < this.tags.length; ++i) {
                            final String s = this.tags[i];
                            if (s != null) {
                                ++n4;
                                n5 = n5 + CodedOutputByteBufferNano.h(CodedOutputByteBufferNano.m(s)) + CodedOutputByteBufferNano.m(s);
                            }
                        }
                        // One tag byte per non-null element.
                        n2 = n3 + n5 + n4 * 1;
                    }
                }
                int n10;
                // labels follow the same rule with field 6, whose tag 50 is also below 128 and
                // takes one byte per string; n10 holds the running total after the break.
                if (this.labels != null && this.labels.length > 0) {
                    int n6 = 0;
                    int n8 = 0;
                    int n9 = 0;
                    while (true) {
                        n10 = n2;
                        if (n6 >= this.labels.length) {
                            break;
                        }
                        final String s2 = this.labels[n6];
                        int n11 = n9;
                        int n12 = n8;
                        if (s2 != null) {
                            n12 = n8 + 1;
                            n11 = n9 + CodedOutputByteBufferNano.h(CodedOutputByteBufferNano.m(s2)) + CodedOutputByteBufferNano.m(s2);
                        }
                        ++n6;
                        n9 = n11;
                        n8 = n12;
                    }
                    n10 = n2 + n9 + n8 * 1;
                }
                else {
                    n10 = n2;
                }
                if (this.message != null) {
                    n10 += CodedOutputByteBufferNano.computeStringSize(7, this.message);
                }
                int n13;
                if (this.level != null) {
                    // level (field 8) uses the same helper as category, and its result replaces
                    // the running total.
                    n13 = e.a.b.a.a_2.l(this.level, 8, n10);
                }
                else {
                    n13 = n10;
                }
                int n14;
                if (this.reference != null) {
                    n14 = n13 + CodedOutputByteBufferNano.computeStringSize(9, this.reference);
                }
                else {
                    n14 = n13;
                }
                return n14;
            }

            @Override
            public final void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws CodedOutputByteBufferNano.OutOfSpaceException {
                if (this.timestamp != null) {
                    codedOutputByteBufferNano.s(1, this.timestamp);
                }
                if (this.category != null) {
                    codedOutputByteBufferNano.r(2, this.category);
                }
                if (this.detail != null) {
                    codedOutputByteBufferNano.t(3, this.detail);
                }
                if (this.nested != null) {
                    codedOutputByteBufferNano.t(4, this.nested);
                }
                // Each non-null tag is written as its own field-5 entry and each label as field 6;
                // nulls are skipped, just as they are left out of the size.
                if (this.tags != null && this.tags.length > 0) {
                    for (int i = 0; i < this.tags.length; ++i) {
                        final String s = this.tags[i];
                        if (s != null) {
                            codedOutputByteBufferNano.writeString(5, s);
                        }
                    }
                }
                if (this.labels != null && this.labels.length > 0) {
                    for (int j = 0; j < this.labels.length; ++j) {
                        final String s2 = this.labels[j];
                        if (s2 != null) {
                            codedOutputByteBufferNano.writeString(6, s2);
                        }
                    }
                }
                if (this.message != null) {
                    codedOutputByteBufferNano.writeString(7, this.message);
                }
                if (this.level != null) {
                    codedOutputByteBufferNano.r(8, this.level);
                }
                if (this.reference != null) {
                    codedOutputByteBufferNano.writeString(9, this.reference);
                }
                super.writeTo(codedOutputByteBufferNano);
            }

            /**
             * Unknown enum values for category and level are dropped without touching the field,
             * while tags and labels are appended to what the record already holds.
             */
            @Override
            public final g_2 mergeFrom(final a_2 barInputStream) throws InvalidProtocolBufferNanoException {
                while (true) {
                    final int tag = barInputStream.n();
                    switch (tag) {
                        case 0: {
                            return this;
                        }
                        case 8: {
                            this.timestamp = barInputStream.g();
                            continue;
                        }
                        case 16: {
                            // category keeps only 0 to 8, 1000, 1001 and 2000; for example 9 or
                            // 1002 is dropped.
                            final int value = barInputStream.l();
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
                                case 1000:
                                case 1001:
                                case 2000: {
                                    this.category = value;
                                    continue;
                                }
                                default: {
                                    continue;
                                }
                            }
                        }
                        case 26: {
                            // detail and nested are created only when absent, so repeated
                            // occurrences merge into one object.
                            if (this.detail == null) {
                                this.detail = new BatchExtra();
                            }
                            barInputStream.h(this.detail);
                            continue;
                        }
                        case 34: {
                            if (this.nested == null) {
                                this.nested = new Info();
                            }
                            barInputStream.h(this.nested);
                            continue;
                        }
                        case 42: {
                            // Tag 42 is field 5. As in Batch, the count from i_2.a is added to the
                            // tags already held, earlier strings are copied over, and each new
                            // string but the last is followed by a call to n(); the last is read
                            // after the loop so the outer loop reads the next tag.
                            final int n = i_2.a(barInputStream, 42);
                            int length;
                            if (this.tags == null) {
                                length = 0;
                            }
                            else {
                                length = this.tags.length;
                            }
                            final String[] array = new String[n + length];
                            if (length != 0) {
                                System.arraycopy(this.tags, 0, array, 0, length);
                            }
                            for (; length < array.length - 1; ++length) {
                                array[length] = barInputStream.m();
                                barInputStream.n();
                            }
                            array[length] = barInputStream.m();
                            this.tags = array;
                            continue;
                        }
                        case 50: {
                            // Tag 50 is field 6 and repeats the tags logic for labels.
                            final int n4 = i_2.a(barInputStream, 50);
                            int length2;
                            if (this.labels == null) {
                                length2 = 0;
                            }
                            else {
                                length2 = this.labels.length;
                            }
                            final String[] array2 = new String[n4 + length2];
                            if (length2 != 0) {
                                System.arraycopy(this.labels, 0, array2, 0, length2);
                            }
                            for (; length2 < array2.length - 1; ++length2) {
                                array2[length2] = barInputStream.m();
                                barInputStream.n();
                            }
                            array2[length2] = barInputStream.m();
                            this.labels = array2;
                            continue;
                        }
                        case 58: {
                            this.message = barInputStream.m();
                            continue;
                        }
                        case 64: {
                            // level keeps only 0 and 1; any other value, such as 2, is dropped.
                            final int value = barInputStream.l();
                            switch (value) {
                                case 0:
                                case 1: {
                                    this.level = value;
                                    continue;
                                }
                                default: {
                                    continue;
                                }
                            }
                        }
                        case 74: {
                            // Tag 74 is field 9, length-delimited; a later occurrence overwrites
                            // an earlier reference.
                            this.reference = barInputStream.m();
                            continue;
                        }
                        default: {
                            if (!super.storeUnknownField(barInputStream, tag)) {
                                return this;
                            }
                            continue;
                        }
                    }
                }
            }
        }

        /**
         * Extra detail for a record: kind (1), count (2), label (3) and note (4); it has only
         * String and Integer fields, so clone is a plain copy.
         */
        public static final class BatchExtra extends b_2<BatchExtra> implements Cloneable {
            public Integer count;
            public String note;
            public String label;
            public Integer kind;

            public BatchExtra() {
                this.count = null;
                this.label = null;
                this.note = null;
                this.unknownFieldData = null;
                this.cachedSize = -1;
            }

            @Override
            public final BatchExtra clone() {
                try {
                    return super.clone();
                }
                catch (CloneNotSupportedException ex) {
                    throw new AssertionError(ex);
                }
            }

            /**
             * Both Integer fields use the field-number helper and both strings use
             * computeStringSize, in the same order writeTo uses.
             */
            @Override
            public final int computeSerializedSize() {
                int n = super.computeSerializedSize();
                if (this.kind != null) {
                    n = e.a.b.a.a_2.l(this.kind, 1, n);
                }
                if (this.count != null) {
                    n = e.a.b.a.a_2.l(this.count, 2, n);
                }
                if (this.label != null) {
                    n += CodedOutputByteBufferNano.computeStringSize(3, this.label);
                }
                if (this.note != null) {
                    n += CodedOutputByteBufferNano.computeStringSize(4, this.note);
                }
                return n;
            }

            @Override
            public final void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws CodedOutputByteBufferNano.OutOfSpaceException {
                if (this.kind != null) {
                    codedOutputByteBufferNano.r(1, this.kind);
                }
                if (this.count != null) {
                    codedOutputByteBufferNano.r(2, this.count);
                }
                if (this.label != null) {
                    codedOutputByteBufferNano.writeString(3, this.label);
                }
                if (this.note != null) {
                    codedOutputByteBufferNano.writeString(4, this.note);
                }
                super.writeTo(codedOutputByteBufferNano);
            }

            @Override
            public final g_2 mergeFrom(final a_2 barInputStream) throws InvalidProtocolBufferNanoException {
                while (true) {
                    final int tag = barInputStream.n();
                    switch (tag) {
                        case 0: {
                            return this;
                        }
                        case 8: {
                            final int value = barInputStream.l();
                            // kind keeps only 0, 4 and 5; 1, 2 and 3 are dropped like any other
                            // value.
                            switch (value) {
                                case 0:
                                case 4:
                                case 5: {
                                    this.kind = value;
                                    continue;
                                }
                                default: {
                                    continue;
                                }
                            }
                        }
                        case 16: {
                            // count is stored as read, with no range check.
                            this.count = barInputStream.l();
                            continue;
                        }
                        case 26: {
                            this.label = barInputStream.m();
                            continue;
                        }
                        case 34: {
                            this.note = barInputStream.m();
                            continue;
                        }
                        default: {
                            if (!super.storeUnknownField(barInputStream, tag)) {
                                return this;
                            }
                            continue;
                        }
                    }
                }
            }
        }
    }

    /**
     * Single-field message whose type (field 1) is kept on read only for 0 to 3 and 6 to 8.
     */
    public static final class Mode extends b_2<Mode> implements Cloneable {
        public Integer type;

        public Mode() {
            this.unknownFieldData = null;
            this.cachedSize = -1;
        }

        @Override
        public final Mode clone() {
            try {
                return super.clone();
            }
            catch (CloneNotSupportedException ex) {
                throw new AssertionError(ex);
            }
        }

        @Override
        public final int computeSerializedSize() {
            int n = super.computeSerializedSize();
            // An unset type leaves only the base share, so a new Mode sizes to whatever the base
            // reports.
            if (this.type != null) {
                n = e.a.b.a.a_2.l(this.type, 1, n);
            }
            return n;
        }

        @Override
        public final void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws CodedOutputByteBufferNano.OutOfSpaceException {
            if (this.type != null) {
                codedOutputByteBufferNano.r(1, this.type);
            }
            super.writeTo(codedOutputByteBufferNano);
        }

        @Override
        public final g_2 mergeFrom(final a_2 barInputStream) throws InvalidProtocolBufferNanoException {
            while (true) {
                final int tag = barInputStream.n();
                switch (tag) {
                    case 0: {
                        return this;
                    }
                    case 8: {
                        final int value = barInputStream.l();
                        // 4 and 5 fall to the default and are dropped, as is any value above 8.
                        switch (value) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                            case 6:
                            case 7:
                            case 8: {
                                this.type = value;
                                continue;
                            }
                            default: {
                                continue;
                            }
                        }
                    }
                    default: {
                        if (!super.storeUnknownField(barInputStream, tag)) {
                            return this;
                        }
                        continue;
                    }
                }
            }
        }
    }

    /**
     * Message with twelve reference fields; its constructor sets the ten message fields to null
     * and both repeated fields to shared zero-length arrays.
     */
    public static final class Payload extends b_2<Payload> implements Cloneable {
        public VersionInfo batch;
        public ContextInfo context;
        public EnumFlags flags;
        public LocationInfo info;
        public LabeledValue extra2;
        public TimestampInfo extra;
        public Wrapper fallback;
        public TaggedEntry detail;
        public DeviceInfo header;
        public Stats clientDetails;
        public Group[] attributes2;
        public Attribute[] attributes;

        public Payload() {
            this.header = null;
            this.context = null;
            // Same double-checked pattern as Batch, here filling Attribute.defaults so every
            // Payload starts with the same zero-length attributes array.
            if (Attribute.defaults == null) {
                synchronized (f_2.b) {
                    if (Attribute.defaults == null) {
                        Attribute.defaults = new Attribute[0];
                    }
                }
            }
            this.attributes = Attribute.defaults;
            this.extra = null;
            this.info = null;
            this.detail = null;
            this.flags = null;
            this.extra2 = null;
            this.batch = null;
            // Group.defaults is built the same way for attributes2; the two arrays are separate
            // because their element types differ.
            if (Group.defaults == null) {
                synchronized (f_2.b) {
                    if (Group.defaults == null) {
                        Group.defaults = new Group[0];
                    }
                }
            }
            this.attributes2 = Group.defaults;
            this.fallback = null;
            this.clientDetails = null;
            // A new Payload has no stored unknown fields and, with cachedSize at -1, no computed
            // size yet.
            this.unknownFieldData = null;
            this.cachedSize = -1;
        }
    }
}

/*
 * Defines protocol-buffer message classes that turn objects into tagged wire bytes and back: the
 * nested Audio (with its own Settings) and SdkConfigurationParams (with AsyncReprojectionConfig).
 * Each class parses in mergeFrom, sizes in computeSerializedSize and encodes in writeTo. mergeFrom
 * loops over tags until it reads a zero tag or storeUnknownField reports false. It fills nullable
 * boxed fields, checks enum fields against fixed value sets and creates nested messages on demand.
 * computeSerializedSize and writeTo visit the same fields in the same field-number order and skip
 * nulls, so the computed size describes exactly the fields written. clone copies a message and
 * then replaces each non-null nested message field with that child's own clone.
 */
package com.google.common.logging.nano;

import app.helpers.TextHelper;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;

/**
 * Each field is a nullable reference and starts null, either from an explicit initializer or from
 * the Java default, so null means "not set" throughout.
 */
public final class Vr$VREvent extends e.d.c.a.b_2<Vr$VREvent> implements Cloneable {
    public Integer type;
    public Position target = null;
    public Info info = null;
    public Long timestamp = null;
    public Info[] details;
    public Display3 context;
    public Detail body;
    public String label;
    public Context2 detail;
    public Geometry appInfo;
    public EventDetail source;
    public Display2 display;
    public Audio audio;
    public Clock clock;

    /**
     * Every field is optional: null means absent, and only non-null fields are sized and written.
     * Field numbers are 1 to 6 in declaration order.
     */
    public static final class Audio extends e.d.c.a.b_2<Audio> implements Cloneable {
        public Integer source;
        public Integer format;
        public Vr$VREvent.Info first = null;
        public Integer gain = null;
        public Vr$VREvent.Info second = null;
        public Settings settings = null;

        // Enum values outside the known ranges are skipped.
        @Override
        public final e.d.c.a.g_2 mergeFrom(e.d.c.a.a_2 input) throws InvalidProtocolBufferNanoException {
            // Each pass handles one tag. A tag combines field number and wire type as (field << 3)
            // | type, so the cases below can be read off by dividing by 8.
            while(true) {
                int tag;
                int value;
                tag = input.n();
                switch(tag) {
                    // A zero tag ends the message and returns this object with whatever fields
                    // were set so far.
                    case 0:
                        return this;
                    // Tag 8 is field 1 with wire type 0 (varint). The value is accepted only if it
                    // is 0, 1, 301, 401 or 402, or falls in 101–127, 151–153, 176–191 or 201–203.
                    // For example, 150 passes through every nested switch to the last default and
                    // leaves source as it was.
                    case 8:
                        value = input.l();
                        switch(value) {
                            case 0:
                            case 1:
                            case 301:
                            case 401:
                            case 402:
                                this.source = value;
                                // The accepting branches must use continue, not break. No break
                                // follows this nested switch, so a break would fall into case 16
                                // and read a second value as format.
                                continue;
                            default:
                                switch(value) {
                                    case 101:
                                    case 102:
                                    case 103:
                                    case 104:
                                    case 105:
                                    case 106:
                                    case 107:
                                    case 108:
                                    case 109:
                                    case 110:
                                    case 111:
                                    case 112:
                                    case 113:
                                    case 114:
                                    case 115:
                                    case 116:
                                    case 117:
                                    case 118:
                                    case 119:
                                    case 120:
                                    case 121:
                                    case 122:
                                    case 123:
                                    case 124:
                                    case 125:
                                    case 126:
                                    case 127:
                                        this.source = value;
                                        continue;
                                    default:
                                        switch(value) {
                                            case 151:
                                            case 152:
                                            case 153:
                                                this.source = value;
                                                continue;
                                            default:
                                                switch(value) {
                                                    case 176:
                                                    case 177:
                                                    case 178:
                                                    case 179:
                                                    case 180:
                                                    case 181:
                                                    case 182:
                                                    case 183:
                                                    case 184:
                                                    case 185:
                                                    case 186:
                                                    case 187:
                                                    case 188:
                                                    case 189:
                                                    case 190:
                                                    case 191:
                                                        this.source = value;
                                                        continue;
                                                    default:
                                                        switch(value) {
                                                            case 201:
                                                            case 202:
                                                            case 203:
                                                                this.source = value;
                                                                continue;
                                                            default:
                                                                continue;
                                                        }
                                                }
                                        }
                                }
                        }
                    // Tag 16 is field 2 (varint). Only 0 through 8 are stored in format; any other
                    // value is consumed and dropped, leaving an earlier format untouched.
                    case 16:
                        value = input.l();
                        switch(value) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                            case 5:
                            case 6:
                            case 7:
                            case 8:
                                this.format = value;
                                break;
                            default:
                                break;
                        }
                        break;
                    // Tag 26 is field 3, length-delimited. An existing first instance is reused
                    // rather than replaced, so a repeated field 3 goes into the same object.
                    case 26:
                        if (this.first == null) {
                            this.first = new Vr$VREvent.Info();
                        }
                        input.h(this.first);
                        break;
                    // Tag 32 is field 4 (varint). Unlike source and format, gain is stored with no
                    // range check.
                    case 32:
                        this.gain = input.l();
                        break;
                    // Tag 42 is field 5 (5 << 3 | 2). It follows the same create-if-null-then-fill
                    // pattern as field 3.
                    case 42:
                        if (this.second == null) {
                            this.second = new Vr$VREvent.Info();
                        }
                        input.h(this.second);
                        break;
                    // Tag 50 is field 6, the nested Settings message.
                    case 50:
                        if (this.settings == null) {
                            this.settings = new Settings();
                        }
                        input.h(this.settings);
                        break;
                    // Any other tag goes to storeUnknownField. A false result stops parsing and
                    // returns the object as filled so far.
                    default:
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                }
            }
        }

        /**
         * Audio has no clear method, so the constructor sets the two inherited bookkeeping fields
         * itself, with cachedSize starting at -1; the message fields stay null.
         */
        public Audio() {
            this.unknownFieldData = null;
            this.cachedSize = -1;
        }

        /**
         * The copy starts from super.clone(), and then the three nested message fields are swapped
         * for their own clones. Boxed numbers need no cloning because Integer values are
         * immutable.
         */
        @Override
        public final Audio clone() {
            Audio copy;
            try {
                copy = super.clone();
            } catch (CloneNotSupportedException e) {
                // The class implements Cloneable, so this branch is not expected to run; it is
                // turned into an AssertionError instead of a checked exception.
                throw new AssertionError(e);
            }

            // Without this step copy.first would hold the same reference as this.first, and
            // changes through one would show in the other.
            if (this.first != null) {
                copy.first = this.first.clone();
            }

            if (this.second != null) {
                copy.second = this.second.clone();
            }

            if (this.settings != null) {
                copy.settings = this.settings.clone();
            }

            return copy;
        }

        /**
         * Starts from the superclass's size and adds each non-null field in field-number order,
         * matching writeTo.
         */
        @Override
        public final int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.source != null) {
                // The running total goes into the helper and its result replaces size, so the
                // helper must return the whole new total, not just this field's bytes.
                size = TextHelper.computeEncodedSize(this.source, 1, size);
            }

            if (this.format != null) {
                size = TextHelper.computeEncodedSize(this.format, 2, size);
            }

            if (this.first != null) {
                // Nested messages add their size for field numbers 3, 5 and 6 directly onto the
                // running total.
                size += CodedOutputByteBufferNano.g(3, this.first);
            }

            if (this.gain != null) {
                size = TextHelper.computeEncodedSize(this.gain, 4, size);
            }

            if (this.second != null) {
                size += CodedOutputByteBufferNano.g(5, this.second);
            }

            if (this.settings != null) {
                size += CodedOutputByteBufferNano.g(6, this.settings);
            }

            return size;
        }

        /**
         * Writes only non-null fields, in field-number order 1 to 6, the same set
         * computeSerializedSize counted.
         */
        @Override
        public final void writeTo(CodedOutputByteBufferNano output) throws CodedOutputByteBufferNano.OutOfSpaceException {
            if (this.source != null) {
                output.r(1, this.source);
            }

            if (this.format != null) {
                output.r(2, this.format);
            }

            if (this.first != null) {
                output.t(3, this.first);
            }

            if (this.gain != null) {
                output.r(4, this.gain);
            }

            if (this.second != null) {
                output.t(5, this.second);
            }

            if (this.settings != null) {
                output.t(6, this.settings);
            }

            // The superclass's writeTo runs after all known fields. This matches
            // computeSerializedSize, which starts from the superclass's size.
            super.writeTo(output);
        }

        /**
         * Holds thirteen optional fields: strings at field numbers 1–5 and 7, integers at 6 and
         * 8–11, and the range-checked mode and kind at 12 and 13.
         */
        public static final class Settings extends e.d.c.a.b_2<Settings> implements Cloneable {
            public String name = null;
            public String tag = null;
            public String label = null;
            public String summary = null;
            public String title = null;
            public Integer count = null;
            public String text = null;
            public Integer level = null;
            public Integer rank = null;
            public Integer weight = null;
            public Integer limit = null;
            public Integer mode;
            public Integer kind;

            /**
             * Reads tags until zero. Each scalar field simply overwrites the previous value, so
             * when a field appears twice the last one wins.
             */
            @Override
            public final e.d.c.a.g_2 mergeFrom(e.d.c.a.a_2 input) throws InvalidProtocolBufferNanoException {
                while(true) {
                    int fieldTag;
                    int value;
                    fieldTag = input.n();
                    switch(fieldTag) {
                        case 0:
                            return this;
                        // Tag 10 is field 1, wire type 2 (length-delimited), read as a string.
                        // Tags 18, 26, 34 and 42 are fields 2 to 5 in the same form.
                        case 10:
                            this.name = input.m();
                            break;
                        case 18:
                            this.tag = input.m();
                            break;
                        case 26:
                            this.label = input.m();
                            break;
                        case 34:
                            this.summary = input.m();
                            break;
                        case 42:
                            this.title = input.m();
                            break;
                        // Tag 48 is field 6 (6 << 3 | 0), a varint. Count, level, rank, weight and
                        // limit are stored without any range check.
                        case 48:
                            this.count = input.l();
                            break;
                        // Tag 58 is field 7 (7 << 3 | 2), the only string field after field 5.
                        case 58:
                            this.text = input.m();
                            break;
                        case 64:
                            this.level = input.l();
                            break;
                        case 72:
                            this.rank = input.l();
                            break;
                        case 80:
                            this.weight = input.l();
                            break;
                        case 88:
                            this.limit = input.l();
                            break;
                        // Tag 96 is field 12. Only 0, 1 or 2 are kept in mode; for example, a 3 is
                        // read and then discarded.
                        case 96:
                            value = input.l();
                            switch(value) {
                                case 0:
                                case 1:
                                case 2:
                                    this.mode = value;
                                    break;
                                default:
                                    break;
                            }
                            break;
                        // Tag 104 is field 13 (13 << 3 | 0). kind accepts 0 to 3, one more value
                        // than mode.
                        case 104:
                            value = input.l();
                            switch(value) {
                                case 0:
                                case 1:
                                case 2:
                                case 3:
                                    this.kind = value;
                                    break;
                                default:
                                    break;
                            }
                            break;
                        // Unknown tags go to storeUnknownField. A false result ends parsing early
                        // with the fields read so far.
                        default:
                            if (!super.storeUnknownField(input, fieldTag)) {
                                return this;
                            }
                    }
                }
            }

            /**
             * As in Audio, the constructor sets the inherited fields directly and leaves the
             * declared fields null.
             */
            public Settings() {
                this.unknownFieldData = null;
                this.cachedSize = -1;
            }

            /**
             * super.clone() is enough here because every field is a String or Integer, both
             * immutable, so sharing them between copies cannot leak changes.
             */
            @Override
            public final Settings clone() {
                try {
                    return super.clone();
                } catch (CloneNotSupportedException e) {
                    throw new AssertionError(e);
                }
            }

            /**
             * Sums the size of every non-null field from 1 to 13, in the same order writeTo emits
             * them. Integer fields go through the helper with the running total passed in and
             * replaced.
             */
            @Override
            public final int computeSerializedSize() {
                int size = super.computeSerializedSize();
                if (this.name != null) {
                    size += CodedOutputByteBufferNano.computeStringSize(1, this.name);
                }

                if (this.tag != null) {
                    size += CodedOutputByteBufferNano.computeStringSize(2, this.tag);
                }

                if (this.label != null) {
                    size += CodedOutputByteBufferNano.computeStringSize(3, this.label);
                }

                if (this.summary != null) {
                    size += CodedOutputByteBufferNano.computeStringSize(4, this.summary);
                }

                if (this.title != null) {
                    size += CodedOutputByteBufferNano.computeStringSize(5, this.title);
                }

                if (this.count != null) {
                    size = TextHelper.computeEncodedSize(this.count, 6, size);
                }

                if (this.text != null) {
                    size += CodedOutputByteBufferNano.computeStringSize(7, this.text);
                }

                if (this.level != null) {
                    size = TextHelper.computeEncodedSize(this.level, 8, size);
                }

                if (this.rank != null) {
                    size = TextHelper.computeEncodedSize(this.rank, 9, size);
                }

                if (this.weight != null) {
                    size = TextHelper.computeEncodedSize(this.weight, 10, size);
                }

                if (this.limit != null) {
                    size = TextHelper.computeEncodedSize(this.limit, 11, size);
                }

                if (this.mode != null) {
                    size = TextHelper.computeEncodedSize(this.mode, 12, size);
                }

                if (this.kind != null) {
                    size = TextHelper.computeEncodedSize(this.kind, 13, size);
                }

                return size;
            }

            /**
             * Emits fields 1 to 13 in order, skipping nulls, then hands off to the superclass
             * last, as in Audio.
             */
            @Override
            public final void writeTo(CodedOutputByteBufferNano output) throws CodedOutputByteBufferNano.OutOfSpaceException {
                if (this.name != null) {
                    output.writeString(1, this.name);
                }

                if (this.tag != null) {
                    output.writeString(2, this.tag);
                }

                if (this.label != null) {
                    output.writeString(3, this.label);
                }

                if (this.summary != null) {
                    output.writeString(4, this.summary);
                }

                if (this.title != null) {
                    output.writeString(5, this.title);
                }

                if (this.count != null) {
                    output.r(6, this.count);
                }

                if (this.text != null) {
                    output.writeString(7, this.text);
                }

                if (this.level != null) {
                    output.r(8, this.level);
                }

                if (this.rank != null) {
                    output.r(9, this.rank);
                }

                if (this.weight != null) {
                    output.r(10, this.weight);
                }

                if (this.limit != null) {
                    output.r(11, this.limit);
                }

                if (this.mode != null) {
                    output.r(12, this.mode);
                }

                if (this.kind != null) {
                    output.r(13, this.kind);
                }

                super.writeTo(output);
            }
        }
    }

    /**
     * Holds eight optional settings. Booleans are at fields 1–5 and 8, daydreamImageAlignment is
     * at 6, and the nested AsyncReprojectionConfig is at 7. Unlike Audio, construction goes
     * through clear().
     */
    public static final class SdkConfigurationParams extends e.d.c.a.b_2<SdkConfigurationParams> implements Cloneable {
        /**
         * Lazily created, shared zero-length array. It is volatile so a thread that sees it
         * non-null also sees the finished array.
         */
        private static volatile SdkConfigurationParams[] _emptyArray;
        public Boolean allowDynamicLibraryLoading;
        public AsyncReprojectionConfig asyncReprojectionConfig;
        public Boolean cpuLateLatchingEnabled;
        public Integer daydreamImageAlignment;
        public Boolean daydreamImageAlignmentEnabled;
        public Boolean useMagnetometerInSensorFusion;
        public Boolean useOnlineMagnetometerCalibration;
        public Boolean useSystemClockForSensorTimestamps;

        /**
         * Tags 8, 16, 24, 32 and 40 are the boolean fields 1 to 5 (varint). Tag 64 is field 8,
         * read after the nested field 7 case.
         */
        @Override
        public final SdkConfigurationParams mergeFrom(e.d.c.a.a_2 input) throws InvalidProtocolBufferNanoException {
            while(true) {
                int tag = input.n();
                switch(tag) {
                    case 0:
                        return this;
                    case 8:
                        this.daydreamImageAlignmentEnabled = input.d();
                        break;
                    case 16:
                        this.useSystemClockForSensorTimestamps = input.d();
                        break;
                    case 24:
                        this.useMagnetometerInSensorFusion = input.d();
                        break;
                    case 32:
                        this.allowDynamicLibraryLoading = input.d();
                        break;
                    case 40:
                        this.cpuLateLatchingEnabled = input.d();
                        break;
                    // Tag 48 is field 6. Values 0 to 3 are stored and match the
                    // DaydreamImageAlignment constants; any other value is dropped, leaving the
                    // field unchanged.
                    case 48: {
                        int value = input.l();
                        switch(value) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                                this.daydreamImageAlignment = value;
                                break;
                            default:
                                break;
                        }
                        break;
                    }
                    // Tag 58 is field 7, length-delimited. It reuses an existing config instance,
                    // so repeated occurrences fill the same object.
                    case 58:
                        if (this.asyncReprojectionConfig == null) {
                            this.asyncReprojectionConfig = new AsyncReprojectionConfig();
                        }
                        input.h(this.asyncReprojectionConfig);
                        break;
                    case 64:
                        this.useOnlineMagnetometerCalibration = input.d();
                        break;
                    default:
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                }
            }
        }

        /**
         * Calls clear() so every field is null and cachedSize is -1 from the start.
         */
        public SdkConfigurationParams() {
            this.clear();
        }

        /**
         * Checks before locking and again inside the lock, so at most one array is stored even if
         * several threads arrive at once. Later calls return the same instance without locking.
         */
        public static SdkConfigurationParams[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (e.d.c.a.f_2.b) {
                    if (_emptyArray == null) {
                        _emptyArray = new SdkConfigurationParams[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Parses into a fresh instance, so no earlier state can mix into the result.
         */
        public static SdkConfigurationParams parseFrom(e.d.c.a.a_2 input) throws InvalidProtocolBufferNanoException {
            return new SdkConfigurationParams().mergeFrom(input);
        }

        public static SdkConfigurationParams parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return e.d.c.a.g_2.mergeFrom(new SdkConfigurationParams(), data);
        }

        /**
         * Resets all eight fields, the unknown-field data and cachedSize. It returns this so a
         * caller can chain a merge onto a reused object.
         */
        public final SdkConfigurationParams clear() {
            this.daydreamImageAlignmentEnabled = null;
            this.useSystemClockForSensorTimestamps = null;
            this.useMagnetometerInSensorFusion = null;
            this.allowDynamicLibraryLoading = null;
            this.cpuLateLatchingEnabled = null;
            this.daydreamImageAlignment = null;
            this.asyncReprojectionConfig = null;
            this.useOnlineMagnetometerCalibration = null;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Shallow copy from super.clone(), then the only nested message, asyncReprojectionConfig,
         * is replaced by its own clone.
         */
        @Override
        public final SdkConfigurationParams clone() {
            SdkConfigurationParams copy;
            try {
                copy = super.clone();
            } catch (CloneNotSupportedException e) {
                throw new AssertionError(e);
            }

            if (this.asyncReprojectionConfig != null) {
                copy.asyncReprojectionConfig = this.asyncReprojectionConfig.clone();
            }

            return copy;
        }

        /**
         * Adds booleans at fields 1–5 and 8, the helper-computed size of field 6 and the nested
         * message at field 7, in the same order as writeTo.
         */
        @Override
        public final int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.daydreamImageAlignmentEnabled != null) {
                size += CodedOutputByteBufferNano.computeBoolSize(1, this.daydreamImageAlignmentEnabled);
            }

            if (this.useSystemClockForSensorTimestamps != null) {
                size += CodedOutputByteBufferNano.computeBoolSize(2, this.useSystemClockForSensorTimestamps);
            }

            if (this.useMagnetometerInSensorFusion != null) {
                size += CodedOutputByteBufferNano.computeBoolSize(3, this.useMagnetometerInSensorFusion);
            }

            if (this.allowDynamicLibraryLoading != null) {
                size += CodedOutputByteBufferNano.computeBoolSize(4, this.allowDynamicLibraryLoading);
            }

            if (this.cpuLateLatchingEnabled != null) {
                size += CodedOutputByteBufferNano.computeBoolSize(5, this.cpuLateLatchingEnabled);
            }

            if (this.daydreamImageAlignment != null) {
                size = TextHelper.computeEncodedSize(this.daydreamImageAlignment, 6, size);
            }

            if (this.asyncReprojectionConfig != null) {
                size += CodedOutputByteBufferNano.g(7, this.asyncReprojectionConfig);
            }

            if (this.useOnlineMagnetometerCalibration != null) {
                // booleanValue() gives the same result as auto-unboxing used on the other boolean
                // fields; the null check above is what keeps it from throwing.
                size += CodedOutputByteBufferNano.computeBoolSize(8, this.useOnlineMagnetometerCalibration.booleanValue());
            }

            return size;
        }

        /**
         * Writes non-null fields 1 to 8 in order, then calls the superclass last.
         */
        @Override
        public final void writeTo(CodedOutputByteBufferNano output) throws CodedOutputByteBufferNano.OutOfSpaceException {
            if (this.daydreamImageAlignmentEnabled != null) {
                output.writeBool(1, this.daydreamImageAlignmentEnabled);
            }

            if (this.useSystemClockForSensorTimestamps != null) {
                output.writeBool(2, this.useSystemClockForSensorTimestamps);
            }

            if (this.useMagnetometerInSensorFusion != null) {
                output.writeBool(3, this.useMagnetometerInSensorFusion);
            }

            if (this.allowDynamicLibraryLoading != null) {
                output.writeBool(4, this.allowDynamicLibraryLoading);
            }

            if (this.cpuLateLatchingEnabled != null) {
                output.writeBool(5, this.cpuLateLatchingEnabled);
            }

            if (this.daydreamImageAlignment != null) {
                output.r(6, this.daydreamImageAlignment);
            }

            if (this.asyncReprojectionConfig != null) {
                output.t(7, this.asyncReprojectionConfig);
            }

            if (this.useOnlineMagnetometerCalibration != null) {
                output.writeBool(8, this.useOnlineMagnetometerCalibration);
            }

            super.writeTo(output);
        }

        /**
         * Two optional long fields: flags at field 1 (tag 8) and displayLatencyMicros at field 2
         * (tag 16). Neither is range-checked on read.
         */
        public static final class AsyncReprojectionConfig extends e.d.c.a.b_2<AsyncReprojectionConfig> implements Cloneable {
            private static volatile AsyncReprojectionConfig[] _emptyArray;
            public Long displayLatencyMicros;
            public Long flags;

            public AsyncReprojectionConfig() {
                this.clear();
            }

            /**
             * Same double-checked lazy creation as the outer emptyArray, sharing the same lock
             * object.
             */
            public static AsyncReprojectionConfig[] emptyArray() {
                if (_emptyArray == null) {
                    synchronized (e.d.c.a.f_2.b) {
                        if (_emptyArray == null) {
                            _emptyArray = new AsyncReprojectionConfig[0];
                        }
                    }
                }
                return _emptyArray;
            }

            public static AsyncReprojectionConfig parseFrom(e.d.c.a.a_2 input) throws InvalidProtocolBufferNanoException {
                return new AsyncReprojectionConfig().mergeFrom(input);
            }

            public static AsyncReprojectionConfig parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
                return e.d.c.a.g_2.mergeFrom(new AsyncReprojectionConfig(), data);
            }

            /**
             * Clears both fields and the inherited state. The constructor depends on this for its
             * initial nulls.
             */
            public final AsyncReprojectionConfig clear() {
                this.flags = null;
                this.displayLatencyMicros = null;
                this.unknownFieldData = null;
                this.cachedSize = -1;
                return this;
            }

            /**
             * Both fields are immutable Long values, so the copy from super.clone() needs no
             * further work.
             */
            @Override
            public final AsyncReprojectionConfig clone() {
                try {
                    return super.clone();
                } catch (CloneNotSupportedException e) {
                    throw new AssertionError(e);
                }
            }

            /**
             * Counts flags as field 1 and displayLatencyMicros as field 2, in the same order
             * writeTo emits them.
             */
            @Override
            public final int computeSerializedSize() {
                int size = super.computeSerializedSize();
                if (this.flags != null) {
                    size += CodedOutputByteBufferNano.f(1, this.flags);
                }

                if (this.displayLatencyMicros != null) {
                    size += CodedOutputByteBufferNano.f(2, this.displayLatencyMicros.longValue());
                }

                return size;
            }

            /**
             * The loop ends on a zero tag or when storeUnknownField returns false. A repeated
             * field overwrites the earlier value.
             */
            @Override
            public final AsyncReprojectionConfig mergeFrom(e.d.c.a.a_2 input) throws InvalidProtocolBufferNanoException {
                while(true) {
                    int tag = input.n();
                    switch(tag) {
                        case 0:
                            return this;
                        case 8:
                            this.flags = input.g();
                            break;
                        case 16:
                            this.displayLatencyMicros = input.g();
                            break;
                        default:
                            if (!super.storeUnknownField(input, tag)) {
                                return this;
                            }
                    }
                }
            }

            /**
             * Emits flags then displayLatencyMicros when set, followed by the superclass's output.
             */
            @Override
            public final void writeTo(CodedOutputByteBufferNano output) throws CodedOutputByteBufferNano.OutOfSpaceException {
                if (this.flags != null) {
                    output.s(1, this.flags);
                }

                if (this.displayLatencyMicros != null) {
                    output.s(2, this.displayLatencyMicros);
                }

                super.writeTo(output);
            }

            /**
             * Each nonzero constant is a distinct single bit (1, 2, 4, 8). For example,
             * CONFIGURE_BINNING | LATE_LATCHING is 3, and both bits can still be tested
             * separately.
             */
            public interface Flags {
                int AGGRESSIVE_SCHEDULING = 4;
                int CONFIGURE_BINNING = 1;
                int EXCLUSIVE_CORE = 8;
                int LATE_LATCHING = 2;
                int UNSPECIFIED = 0;
            }
        }

        /**
         * These four values, 0 to 3, are exactly the range mergeFrom accepts for
         * daydreamImageAlignment at field 6.
         */
        public interface DaydreamImageAlignment {
            int DISABLED = 1;
            int ENABLED_NO_FILTERING = 2;
            int ENABLED_WITH_MEDIAN_FILTER = 3;
            int UNKNOWN_ALIGNMENT = 0;
        }
    }
}

/*
 * Defines a nano protobuf message whose nested Info and Position types each carry optional string
 * fields. Each nested type parses a coded input tag by tag into its fields, sums the encoded sizes
 * of the non-null fields, and writes them in field-number order, with unknown fields stored during
 * parsing and emitted through the superclass. Null fields are neither counted nor written.
 */
package com.google.common.logging.nano;

import java.io.IOException;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;

public final class Vr$VREvent extends ExtendableMessageNano<Vr$VREvent> implements Cloneable {

  public Position target = null;
  public Info info = null;
  public Long timestamp = null;


  public static final class Info extends ExtendableMessageNano<Info> implements Cloneable {

    /**
     * Volatile, so an array stored here by one thread is visible to others.
     */
    public static volatile Info[] emptyArray;
    /** Field 1. */
    public String key = null;
    /** Field 2. */
    public String value = null;
    /** Field 3. */
    public String label = null;


    public Info() {
      this.unknownFieldData = null;
      // A cachedSize of -1 marks the serialized size as not yet computed.
      this.cachedSize = -1;
    }

    @Override
    public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws InvalidProtocolBufferNanoException {
      try {
        while (true) {
          // A tag packs field number and wire type as (number << 3) | type; for example, 10 = 1 <<
          // 3 | 2 is field 1 as a length-delimited string, 18 is field 2, and 26 is field 3, while
          // 0 means the input is exhausted.
          int tag = input.readTag();
          switch (tag) {
            case 0:
              return this;
            case 10:
              // A field seen twice is overwritten, so the last occurrence wins.
              key = input.readString();
              break;
            case 18:
              value = input.readString();
              break;
            case 26:
              label = input.readString();
              break;
            default:
              // Unknown fields are kept; stop when they cannot be stored
              if (!super.storeUnknownField(input, tag)) {
                return this;
              }
              break;
          }
        }
      } catch (InvalidProtocolBufferNanoException e) {
        // Rethrown unchanged so that the IOException branch below does not wrap this subclass a
        // second time.
        throw e;
      } catch (IOException e) {
        // Any other read failure is reported as a parse error carrying the same message.
        throw new InvalidProtocolBufferNanoException(e.getMessage());
      }
    }

    @Override
    public final Info clone() {
      try {
        return ((Info) super.clone());
      } catch (CloneNotSupportedException e) {
        // Info implements Cloneable, so this branch is not expected to run.
        throw new AssertionError(e);
      }
    }

    @Override
    public final int computeSerializedSize() {
      // Starts from the superclass size, which accounts for stored unknown fields.
      int size = super.computeSerializedSize();
      if (key != null) {
        // The size covers the tag, the length prefix and the UTF-8 bytes; for example, key "abc"
        // gives 1 + 1 + 3 = 5 bytes.
        size += CodedOutputByteBufferNano.computeStringSize(1, key);
      }
      if (value != null) {
        size += CodedOutputByteBufferNano.computeStringSize(2, value);
      }
      if (label != null) {
        size += CodedOutputByteBufferNano.computeStringSize(3, label);
      }
      return size;
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano output) throws CodedOutputByteBufferNano.OutOfSpaceException {
      try {
        if (key != null) {
          output.writeString(1, key);
        }
        if (value != null) {
          output.writeString(2, value);
        }
        if (label != null) {
          output.writeString(3, label);
        }
        // Stored unknown fields are written after the known ones.
        super.writeTo(output);
      } catch (CodedOutputByteBufferNano.OutOfSpaceException e) {
        throw e;
      } catch (IOException e) {
        // The signature declares only OutOfSpaceException, so any other I/O failure is wrapped
        // unchecked.
        throw new IllegalStateException(e);
      }
    }
  }


  public static final class Position extends ExtendableMessageNano<Position> implements Cloneable {

    /** Field 1. */
    public String name = null;
    /** Field 2. */
    public String value = null;


    public Position() {
      this.unknownFieldData = null;
      this.cachedSize = -1;
    }

    @Override
    public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws InvalidProtocolBufferNanoException {
      try {
        while (true) {
          // Tag 10 is field 1 (name) and tag 18 is field 2 (value), both length-delimited; tag 0
          // ends parsing.
          int tag = input.readTag();
          switch (tag) {
            case 0:
              return this;
            case 10:
              name = input.readString();
              break;
            case 18:
              value = input.readString();
              break;
            default:
              // Unknown fields are kept; stop when they cannot be stored
              if (!super.storeUnknownField(input, tag)) {
                return this;
              }
              break;
          }
        }
      } catch (InvalidProtocolBufferNanoException e) {
        throw e;
      } catch (IOException e) {
        throw new InvalidProtocolBufferNanoException(e.getMessage());
      }
    }

    @Override
    public final Position clone() {
      try {
        // Position implements Cloneable, so the catch below is not expected to run.
        return ((Position) super.clone());
      } catch (CloneNotSupportedException e) {
        throw new AssertionError(e);
      }
    }

    @Override
    public final int computeSerializedSize() {
      // Includes the size of stored unknown fields, matching what writeTo emits after name and
      // value.
      int size = super.computeSerializedSize();
      if (name != null) {
        size += CodedOutputByteBufferNano.computeStringSize(1, name);
      }
      if (value != null) {
        size += CodedOutputByteBufferNano.computeStringSize(2, value);
      }
      return size;
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano output) throws CodedOutputByteBufferNano.OutOfSpaceException {
      try {
        if (name != null) {
          output.writeString(1, name);
        }
        if (value != null) {
          output.writeString(2, value);
        }
        // Unknown fields go last, after the known fields in field-number order.
        super.writeTo(output);
      } catch (CodedOutputByteBufferNano.OutOfSpaceException e) {
        throw e;
      } catch (IOException e) {
        throw new IllegalStateException(e);
      }
    }
  }
}

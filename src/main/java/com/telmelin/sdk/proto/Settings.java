/*
 * Represents one named integer setting as a protobuf lite message with an optional UTF-8 name and
 * an optional int32 value, each tracked by a bit in bitField0. The stream constructor reads tags
 * until end of input and keeps unrecognised fields as raw bytes. SettingsBuilder.buildPartial
 * writes values into the package-private fields directly. The name is stored as either a String or
 * a ByteString and is converted lazily in whichever direction is asked for, with the result
 * cached. Serialization emits present fields by number, followed by the raw unknown bytes.
 */
package com.telmelin.sdk.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

/**
 * AppInfo's settings (field 13): a named int setting, name (1) and value (2), both optional.
 */
public final class Settings extends
        GeneratedMessageLite
        implements MessageLiteOrBuilder {
  Settings(SettingsBuilder builder) {
    super(builder);
    this.unknownFields = builder.getUnknownFields();
  }
  private Settings(boolean noInit) { this.unknownFields = ByteString.EMPTY; }

  private static final Settings defaultInstance;
  public static Settings getDefaultInstance() {
    return defaultInstance;
  }

  @Override
  public Settings getDefaultInstanceForType() {
    return defaultInstance;
  }

  @Override
  public SettingsBuilder newBuilderForType() {
    return newBuilder();
  }

  @Override
  public SettingsBuilder toBuilder() {
    return toBuilderCopy();
  }

  final ByteString unknownFields;
  private Settings(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    initFields();
    ByteString.Output unknownFieldsOutput = ByteString.newOutput();
    CodedOutputStream unknownFieldsCodedOutput =
        CodedOutputStream.newInstance(unknownFieldsOutput);
    try {
      boolean done = false;
      while (!done) {
        int tag = input.readTag();
        // Tag 10 is field 1 with wire type 2 (length-delimited), and tag 16 is field 2 as a
        // varint. The default label's position before them does not matter, because Java matches
        // case labels by value.
        switch (tag) {
          case 0:
            done = true;
            break;
          default: {
            if (!parseUnknownField(input, unknownFieldsCodedOutput,
                                   extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          case 10: {
            bitField0 |= 0x00000001;
            // Keeps the raw bytes undecoded; getName converts them only when asked.
            name_ = input.readBytes();
            break;
          }
          case 16: {
            bitField0 |= 0x00000002;
            value_ = input.readInt32();
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // The unfinished message carries whatever fields were read, so SettingsBuilder can merge
      // them before the error propagates.
      throw e.setUnfinishedMessage(this);
    } catch (java.io.IOException e) {
      throw new InvalidProtocolBufferException(
          e.getMessage()).setUnfinishedMessage(this);
    } finally {
      try {
        unknownFieldsCodedOutput.flush();
      } catch (java.io.IOException e) {
      } finally {
        // Assigned even after a failure, so the unknown bytes read so far are kept.
        unknownFields = unknownFieldsOutput.toByteString();
      }
      makeExtensionsImmutable();
    }
  }
  public static Parser<Settings> PARSER =
      new AbstractParser<Settings>() {
    @Override
    public Settings parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return new Settings(input, extensionRegistry);
    }
  };

  @Override
  public Parser<Settings> getParserForType() {
    return PARSER;
  }

  int bitField0;
  /**
   * Holds either a String or a ByteString. The getters switch between the two forms and cache the
   * converted one.
   */
  Object name_;
  public boolean hasName() {
    return ((bitField0 & 0x00000001) == 0x00000001);
  }
  /**
   * Decodes the bytes as UTF-8 but caches the String only when the bytes are valid UTF-8.
   * Malformed input therefore keeps its exact bytes for reserialization and is decoded again on
   * each call.
   */
  public String getName() {
    Object ref = name_;
    if (ref instanceof String) {
      return (String) ref;
    }
    ByteString bs = (ByteString) ref;
    String s = bs.toStringUtf8();
    if (bs.isValidUtf8()) {
      name_ = s;
    }
    return s;
  }
  /**
   * Encodes a String name to UTF-8 once and caches the bytes, so later size and write calls reuse
   * them.
   */
  public ByteString getNameBytes() {
    Object ref = name_;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8((String) ref);
      name_ = b;
      return b;
    }
    return (ByteString) ref;
  }

  int value_;
  public boolean hasValue() {
    return ((bitField0 & 0x00000002) == 0x00000002);
  }
  public int getValue() {
    return value_;
  }

  private void initFields() {
    // An empty name and a zero value are what the getters report when the bits are clear.
    name_ = "";
    value_ = 0;
  }
  @Override
  public final boolean isInitialized() {
    // No required fields.
    return true;
  }

  @Override
  public void writeTo(CodedOutputStream output)
                      throws java.io.IOException {
    getSerializedSize();
    if (((bitField0 & 0x00000001) == 0x00000001)) {
      output.writeBytes(1, getNameBytes());
    }
    if (((bitField0 & 0x00000002) == 0x00000002)) {
      output.writeInt32(2, value_);
    }
    output.writeRawBytes(unknownFields);
  }

  private int memoizedSerializedSize = -1;
  @Override
  public int getSerializedSize() {
    // Example: name "a" and value 5 present give 3 bytes for the name (tag, length, one byte) and
    // 2 for the value (tag, one byte), so 5, plus any unknown bytes.
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if (((bitField0 & 0x00000001) == 0x00000001)) {
      size += CodedOutputStream
        .computeBytesSize(1, getNameBytes());
    }
    if (((bitField0 & 0x00000002) == 0x00000002)) {
      size += CodedOutputStream
        .computeInt32Size(2, value_);
    }
    size += unknownFields.size();
    memoizedSerializedSize = size;
    return size;
  }

  public static SettingsBuilder newBuilder() { return SettingsBuilder.create(); }
  /**
   * toBuilder also lands here. The copy holds only the present fields and the unknown bytes,
   * through SettingsBuilder.mergeFrom.
   */
  public SettingsBuilder toBuilderCopy() { return newBuilder().mergeFrom(this); }

  static {
    defaultInstance = new Settings(true);
    defaultInstance.initFields();
  }

}

/*
 * Pairs a key and a value, both raw byte strings, as a protobuf lite message with fields 1 and 2.
 * The parsing constructor reads each into its field and sets a presence bit. writeTo emits only
 * the fields whose bit is set, and unrecognized tags are kept and appended on write. Both fields
 * count as required: isInitialized fails unless both were set, even if one was set to empty bytes.
 */
package com.telmelin.sdk.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import com.google.protobuf.Parser;

public final class KeyValue extends
        GeneratedMessageLite
        implements KeyValueOrBuilder {
  // Use KeyValue.newBuilder() to construct.
  KeyValue(GeneratedMessageLite.Builder builder) {
    super(builder);
    // The builder's unknown-field bytes are carried over for writeTo.
    this.unknownFields = builder.getUnknownFields();
  }
  /**
   * Used only by the static block; the key and value are filled in afterwards by initFields.
   */
  private KeyValue(boolean noInit) { this.unknownFields = ByteString.EMPTY; }

  private static final KeyValue defaultInstance;
  public static KeyValue getDefaultInstance() {
    return defaultInstance;
  }

  @Override
  public KeyValue getDefaultInstanceForType() {
    return defaultInstance;
  }

  @Override
  public MessageLite.Builder newBuilderForType() {
    return createBuilder();
  }

  @Override
  public MessageLite.Builder toBuilder() {
    return toBuilderCopy();
  }

  final ByteString unknownFields;
  /**
   * Tags 10 and 18 are fields 1 and 2, each length-delimited. A repeated key or value simply
   * overwrites the previous one. There are no lists here, so no mutable tracking bit is needed.
   */
  private KeyValue(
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
        switch (tag) {
          case 0:
            done = true;
            break;
          default: {
            // Unrecognized tags go to the unknown-field buffer; a false result means an end-group
            // tag was reached, which ends parsing.
            if (!parseUnknownField(input, unknownFieldsCodedOutput,
                                   extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          case 10: {
            bitField0 |= 0x00000001;
            key_ = input.readBytes();
            break;
          }
          case 18: {
            bitField0 |= 0x00000002;
            value_ = input.readBytes();
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // Attaches the partly read message, which may lack its value, to the exception.
      throw e.setUnfinishedMessage(this);
    } catch (java.io.IOException e) {
      throw new InvalidProtocolBufferException(
          e.getMessage()).setUnfinishedMessage(this);
    } finally {
      // Runs on success and failure alike, so the unknown bytes read before an error are still
      // kept.
      try {
        unknownFieldsCodedOutput.flush();
      } catch (java.io.IOException e) {
      } finally {
        unknownFields = unknownFieldsOutput.toByteString();
      }
      makeExtensionsImmutable();
    }
  }
  public static Parser<KeyValue> PARSER =
      new AbstractParser<KeyValue>() {
    @Override
    public KeyValue parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return new KeyValue(input, extensionRegistry);
    }
  };

  @Override
  public Parser<KeyValue> getParserForType() {
    return PARSER;
  }

  /**
   * 0x1 marks the key as present and 0x2 marks the value.
   */
  int bitField0;
  ByteString key_;
  public boolean hasKey() {
    return ((bitField0 & 0x00000001) == 0x00000001);
  }
  /**
   * Returns ByteString.EMPTY when the key is absent, so use hasKey to tell an absent key from an
   * empty one.
   */
  public ByteString getKey() {
    return key_;
  }

  ByteString value_;
  public boolean hasValue() {
    return ((bitField0 & 0x00000002) == 0x00000002);
  }
  public ByteString getValue() {
    return value_;
  }

  /**
   * Gives both fields empty bytes so the getters never return null.
   */
  private void initFields() {
    key_ = ByteString.EMPTY;
    value_ = ByteString.EMPTY;
  }
  private byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    if (!hasKey()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasValue()) {
      memoizedIsInitialized = 0;
      return false;
    }
    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void writeTo(CodedOutputStream output)
                      throws java.io.IOException {
    // Fills the memoized size before writing.
    getSerializedSize();
    if (((bitField0 & 0x00000001) == 0x00000001)) {
      output.writeBytes(1, key_);
    }
    if (((bitField0 & 0x00000002) == 0x00000002)) {
      output.writeBytes(2, value_);
    }
    output.writeRawBytes(unknownFields);
  }

  private int memoizedSerializedSize = -1;
  @Override
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if (((bitField0 & 0x00000001) == 0x00000001)) {
      size += CodedOutputStream
        .computeBytesSize(1, key_);
    }
    if (((bitField0 & 0x00000002) == 0x00000002)) {
      size += CodedOutputStream
        .computeBytesSize(2, value_);
    }
    size += unknownFields.size();
    memoizedSerializedSize = size;
    return size;
  }

  @Override
  protected Object writeReplace()
      throws java.io.ObjectStreamException {
    return super.writeReplace();
  }

  /**
   * Builders for this message are AesKeyEnvelopeBuilder instances.
   */
  public static AesKeyEnvelopeBuilder newBuilder() { return AesKeyEnvelopeBuilder.create(); }
  public AesKeyEnvelopeBuilder createBuilder() { return newBuilder(); }
  /**
   * Starts from an empty builder and merges the prototype's set fields into it.
   */
  public static AesKeyEnvelopeBuilder newBuilder(KeyValue prototype) {
    return newBuilder().mergeFrom(prototype);
  }
  public AesKeyEnvelopeBuilder toBuilderCopy() { return newBuilder(this); }

  static {
    // The default instance has neither bit set, so it reports not initialized.
    defaultInstance = new KeyValue(true);
    defaultInstance.initFields();
  }

}

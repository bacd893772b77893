package com.telmelin.sdk.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;


/**
 * Builder of KeyValue (bytes key 1 and value 2, both required by build()).
 */
public final class AesKeyEnvelopeBuilder extends
    GeneratedMessageLite.Builder<KeyValue, AesKeyEnvelopeBuilder> {
  private int bitField0;
  private ByteString key_ = ByteString.EMPTY;
  private ByteString value_ = ByteString.EMPTY;

  private AesKeyEnvelopeBuilder() {}
  static AesKeyEnvelopeBuilder create() { return new AesKeyEnvelopeBuilder(); }

  @Override
  public AesKeyEnvelopeBuilder clone() { return create().mergeFrom(buildPartial()); }

  @Override
  public KeyValue getDefaultInstanceForType() { return KeyValue.getDefaultInstance(); }

  @Override
  public KeyValue build() {
    KeyValue result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  @Override
  public KeyValue buildPartial() {
    KeyValue result = new KeyValue(this);
    result.bitField0 = bitField0;
    result.key_ = key_;
    result.value_ = value_;
    return result;
  }

  @Override
  public AesKeyEnvelopeBuilder mergeFrom(KeyValue other) {
    if (other == KeyValue.getDefaultInstance()) return this;
    if (other.hasKey()) setKey(other.getKey());
    if (other.hasValue()) setValue(other.getValue());
    setUnknownFields(getUnknownFields().concat(other.unknownFields));
    return this;
  }

  @Override
  public boolean isInitialized() {
    return (bitField0 & 0x00000003) == 0x00000003;
  }

  @Override
  public AesKeyEnvelopeBuilder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    KeyValue parsedMessage = null;
    try {
      parsedMessage = KeyValue.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      parsedMessage = (KeyValue) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) mergeFrom(parsedMessage);
    }
    return this;
  }

  public AesKeyEnvelopeBuilder setKey(ByteString value) {
    bitField0 |= 0x00000001;
    key_ = value;
    return this;
  }

  public AesKeyEnvelopeBuilder setValue(ByteString value) {
    bitField0 |= 0x00000002;
    value_ = value;
    return this;
  }
}

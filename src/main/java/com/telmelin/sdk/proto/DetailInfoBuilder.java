/*
 * Collects a description and produces DetailInfo messages. build enforces the required field,
 * while buildPartial does not. mergeFrom copies a present description and appends unknown bytes,
 * and the stream variant parses a DetailInfo first and merges whatever was read.
 */
package com.telmelin.sdk.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Builder of DetailInfo (required description, field 1).
 */
public final class DetailInfoBuilder extends
    GeneratedMessageLite.Builder<DetailInfo, DetailInfoBuilder> {
  private int bitField0;
  private Object description_ = "";

  private DetailInfoBuilder() {}
  static DetailInfoBuilder create() { return new DetailInfoBuilder(); }

  @Override
  public DetailInfoBuilder clone() { return create().mergeFrom(buildPartial()); }

  @Override
  public DetailInfo getDefaultInstanceForType() { return DetailInfo.getDefaultInstance(); }

  @Override
  public DetailInfo build() {
    DetailInfo result = buildPartial();
    // Throws when neither setDescription nor a merge supplied a description, because the copied
    // presence bit is the only thing the result's isInitialized checks.
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  @Override
  public DetailInfo buildPartial() {
    DetailInfo result = new DetailInfo(this);
    result.bitField0 = bitField0;
    result.description_ = description_;
    return result;
  }

  @Override
  public DetailInfoBuilder mergeFrom(DetailInfo other) {
    if (other == DetailInfo.getDefaultInstance()) return this;
    if (other.hasDescription()) {
      bitField0 |= 0x00000001;
      // The stored object, String or ByteString, is shared as is, without conversion.
      description_ = other.description_;
    }
    setUnknownFields(getUnknownFields().concat(other.unknownFields));
    return this;
  }

  @Override
  public boolean isInitialized() {
    return (bitField0 & 0x00000001) == 0x00000001;
  }

  @Override
  public DetailInfoBuilder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    DetailInfo parsedMessage = null;
    try {
      parsedMessage = DetailInfo.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      // Fields read before the error are merged in the finally block, and then the exception is
      // rethrown.
      parsedMessage = (DetailInfo) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) mergeFrom(parsedMessage);
    }
    return this;
  }

  public DetailInfoBuilder setDescription(String value) {
    bitField0 |= 0x00000001;
    description_ = value;
    return this;
  }
}

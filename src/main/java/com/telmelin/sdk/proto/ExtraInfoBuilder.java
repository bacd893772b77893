/*
 * Holds the single optional bytes field of an ExtraInfo and builds immutable ExtraInfo messages
 * from it. bitField0 records whether data was set, and buildPartial copies both that flag and the
 * bytes into a new message. The two mergeFrom overloads feed values back into the builder: one
 * takes an existing message, the other a parsed stream.
 */
package com.telmelin.sdk.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Builder of ExtraInfo (data, field 1).
 */
public final class ExtraInfoBuilder extends
    GeneratedMessageLite.Builder<ExtraInfo, ExtraInfoBuilder> {
  /**
   * Bit 0x1 marks data as set. Bit 0x1 is copied into the built message so that hasData on the
   * message reflects it.
   */
  private int bitField0;
  private ByteString data_ = ByteString.EMPTY;

  private ExtraInfoBuilder() {}
  static ExtraInfoBuilder create() { return new ExtraInfoBuilder(); }

  @Override
  public ExtraInfoBuilder clone() { return create().mergeFrom(buildPartial()); }

  @Override
  public ExtraInfo getDefaultInstanceForType() { return ExtraInfo.getDefaultInstance(); }

  @Override
  public ExtraInfo build() {
    // ExtraInfo has no required fields, so nothing can be missing.
    return buildPartial();
  }

  @Override
  public ExtraInfo buildPartial() {
    ExtraInfo result = new ExtraInfo(this);
    result.bitField0 = bitField0;
    result.data_ = data_;
    return result;
  }

  @Override
  public ExtraInfoBuilder mergeFrom(ExtraInfo other) {
    // The shared default instance carries nothing to merge, so the builder is returned unchanged.
    if (other == ExtraInfo.getDefaultInstance()) return this;
    if (other.hasData()) setData(other.getData());
    // Unknown bytes are appended, not replaced, so merging the same message twice keeps two copies
    // of its unknown fields.
    setUnknownFields(getUnknownFields().concat(other.unknownFields));
    return this;
  }

  @Override
  public boolean isInitialized() {
    return true;
  }

  @Override
  public ExtraInfoBuilder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    ExtraInfo parsedMessage = null;
    try {
      parsedMessage = ExtraInfo.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      // On a parse error, whatever was read before the error is still merged by the finally block,
      // and then the exception is rethrown to the caller.
      parsedMessage = (ExtraInfo) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) mergeFrom(parsedMessage);
    }
    return this;
  }

  public ExtraInfoBuilder setData(ByteString value) {
    bitField0 |= 0x00000001;
    data_ = value;
    return this;
  }
}

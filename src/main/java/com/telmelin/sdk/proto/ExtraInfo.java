/*
 * Carries one optional bytes field, data, as wire field 1, plus preserved unknown bytes. The
 * stream constructor behind PARSER fills it. writeTo and getSerializedSize emit data only when its
 * presence bit is set, and the size is cached after the first computation. Nothing is required, so
 * every instance counts as initialized.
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
 * AppInfo's extra (field 15): one optional opaque bytes field, data (1).
 */
public final class ExtraInfo extends
        GeneratedMessageLite
        implements MessageLiteOrBuilder {
  ExtraInfo(ExtraInfoBuilder builder) {
    super(builder);
    this.unknownFields = builder.getUnknownFields();
  }
  private ExtraInfo(boolean noInit) { this.unknownFields = ByteString.EMPTY; }

  private static final ExtraInfo defaultInstance;
  public static ExtraInfo getDefaultInstance() {
    return defaultInstance;
  }

  @Override
  public ExtraInfo getDefaultInstanceForType() {
    return defaultInstance;
  }

  @Override
  public ExtraInfoBuilder newBuilderForType() {
    return newBuilder();
  }

  @Override
  public ExtraInfoBuilder toBuilder() {
    return toBuilderCopy();
  }

  final ByteString unknownFields;
  private ExtraInfo(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    // data starts as ByteString.EMPTY, so a parsed message without field 1 returns empty bytes
    // rather than null.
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
          // Other tags are copied verbatim into unknownFields, including field 1 sent with a wire
          // type other than 2. An end-group tag stops the loop.
          default: {
            if (!parseUnknownField(input, unknownFieldsCodedOutput,
                                   extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          // Tag 10 is field 1 with wire type 2. A repeated occurrence overwrites the earlier
          // value, so the last one wins.
          case 10: {
            bitField0 |= 0x00000001;
            data_ = input.readBytes();
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      throw e.setUnfinishedMessage(this);
    } catch (java.io.IOException e) {
      throw new InvalidProtocolBufferException(
          e.getMessage()).setUnfinishedMessage(this);
    } finally {
      try {
        unknownFieldsCodedOutput.flush();
      } catch (java.io.IOException e) {
      } finally {
        unknownFields = unknownFieldsOutput.toByteString();
      }
      makeExtensionsImmutable();
    }
  }
  public static Parser<ExtraInfo> PARSER =
      new AbstractParser<ExtraInfo>() {
    @Override
    public ExtraInfo parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return new ExtraInfo(input, extensionRegistry);
    }
  };

  @Override
  public Parser<ExtraInfo> getParserForType() {
    return PARSER;
  }

  /**
   * Only bit 0x1 is used. It tells a present empty value from an absent one, which getData alone
   * cannot do.
   */
  int bitField0;
  ByteString data_;
  public boolean hasData() {
    return ((bitField0 & 0x00000001) == 0x00000001);
  }
  public ByteString getData() {
    return data_;
  }

  private void initFields() {
    data_ = ByteString.EMPTY;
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
      // Written whenever the bit is set, even for empty data. Empty data costs 2 bytes (tag plus
      // zero length), and 300 bytes of data cost 1 + 2 + 300 = 303.
      output.writeBytes(1, data_);
    }
    output.writeRawBytes(unknownFields);
  }

  private int memoizedSerializedSize = -1;
  @Override
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    // -1 marks the size as not yet computed; a computed size is never negative.
    if (size != -1) return size;

    size = 0;
    if (((bitField0 & 0x00000001) == 0x00000001)) {
      size += CodedOutputStream
        .computeBytesSize(1, data_);
    }
    size += unknownFields.size();
    memoizedSerializedSize = size;
    return size;
  }

  public static ExtraInfoBuilder newBuilder() { return ExtraInfoBuilder.create(); }
  public ExtraInfoBuilder toBuilderCopy() { return newBuilder().mergeFrom(this); }

  static {
    // The default instance bypasses parsing, so hasData is false and getData returns
    // ByteString.EMPTY.
    defaultInstance = new ExtraInfo(true);
    defaultInstance.initFields();
  }

}

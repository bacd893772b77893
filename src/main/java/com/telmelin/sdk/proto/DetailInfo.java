/*
 * Holds one required string, description, as wire field 1, plus preserved unknown bytes. The
 * stream constructor behind PARSER decodes it. The description is kept either as a String or as
 * raw bytes, and getDescription and getDescriptionBytes convert between the two on demand and
 * cache the result. isInitialized stays false until description is present, which is what
 * DetailInfoBuilder.build relies on to reject a message without it.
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
 * AppInfo's detail (field 9): one required string, description (1).
 */
public final class DetailInfo extends
        GeneratedMessageLite
        implements MessageLiteOrBuilder {
  DetailInfo(DetailInfoBuilder builder) {
    super(builder);
    this.unknownFields = builder.getUnknownFields();
  }
  private DetailInfo(boolean noInit) { this.unknownFields = ByteString.EMPTY; }

  private static final DetailInfo defaultInstance;
  public static DetailInfo getDefaultInstance() {
    return defaultInstance;
  }

  @Override
  public DetailInfo getDefaultInstanceForType() {
    return defaultInstance;
  }

  @Override
  public DetailInfoBuilder newBuilderForType() {
    return newBuilder();
  }

  @Override
  public DetailInfoBuilder toBuilder() {
    return toBuilderCopy();
  }

  final ByteString unknownFields;
  private DetailInfo(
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
          // The position of the default label does not affect matching, so tag 10 still reaches
          // its own case. Any other tag is kept as unknown bytes, including field 1 with a wire
          // type other than length-delimited, and an end-group tag ends the loop.
          default: {
            if (!parseUnknownField(input, unknownFieldsCodedOutput,
                                   extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          // 10 is field 1 with wire type 2 (length-delimited). The bytes are stored without
          // decoding until getDescription runs, and a repeated field keeps the last value.
          case 10: {
            bitField0 |= 0x00000001;
            description_ = input.readBytes();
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
  public static Parser<DetailInfo> PARSER =
      new AbstractParser<DetailInfo>() {
    @Override
    public DetailInfo parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return new DetailInfo(input, extensionRegistry);
    }
  };

  @Override
  public Parser<DetailInfo> getParserForType() {
    return PARSER;
  }

  int bitField0;
  /**
   * Holds either a String or a ByteString, depending on how the value arrived and which accessor
   * last converted it.
   */
  Object description_;
  public boolean hasDescription() {
    return ((bitField0 & 0x00000001) == 0x00000001);
  }
  public String getDescription() {
    Object ref = description_;
    if (ref instanceof String) {
      return (String) ref;
    }
    ByteString bs = (ByteString) ref;
    String s = bs.toStringUtf8();
    // Only valid UTF-8 is cached as a String. Otherwise the bytes stay in place, so serialization
    // reproduces the original input, and each call decodes the bytes again.
    if (bs.isValidUtf8()) {
      description_ = s;
    }
    return s;
  }
  public ByteString getDescriptionBytes() {
    Object ref = description_;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8((String) ref);
      // writeTo and getSerializedSize both call this, so after serialization the field holds
      // bytes.
      description_ = b;
      return b;
    }
    return (ByteString) ref;
  }

  private void initFields() {
    description_ = "";
  }
  /**
   * -1 means not yet checked, 0 means false and 1 means true. The answer can be cached because
   * presence is fixed once construction ends.
   */
  private byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    if (!hasDescription()) {
      memoizedIsInitialized = 0;
      return false;
    }
    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void writeTo(CodedOutputStream output)
                      throws java.io.IOException {
    getSerializedSize();
    // A present description is written even when it is empty. An empty string costs 2 bytes: one
    // tag byte and one zero-length byte.
    if (((bitField0 & 0x00000001) == 0x00000001)) {
      output.writeBytes(1, getDescriptionBytes());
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
        .computeBytesSize(1, getDescriptionBytes());
    }
    size += unknownFields.size();
    memoizedSerializedSize = size;
    return size;
  }

  public static DetailInfoBuilder newBuilder() { return DetailInfoBuilder.create(); }
  public DetailInfoBuilder toBuilderCopy() { return newBuilder().mergeFrom(this); }

  static {
    // The default instance has no description bit, so getDescription returns an empty string and
    // isInitialized returns false.
    defaultInstance = new DetailInfo(true);
    defaultInstance.initFields();
  }

}

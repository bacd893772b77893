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
 * One entry of AppInfoList: required package name (1) and the last time it was used (2).
 */
public final class AppInfoItem extends
        GeneratedMessageLite
        implements MessageLiteOrBuilder {
  private AppInfoItem(Builder builder) {
    super(builder);
    this.unknownFields = builder.getUnknownFields();
  }
  private AppInfoItem(boolean noInit) { this.unknownFields = ByteString.EMPTY; }

  private static final AppInfoItem defaultInstance;
  public static AppInfoItem getDefaultInstance() {
    return defaultInstance;
  }

  @Override
  public AppInfoItem getDefaultInstanceForType() {
    return defaultInstance;
  }

  @Override
  public Builder newBuilderForType() {
    return newBuilder();
  }

  @Override
  public Builder toBuilder() {
    return newBuilder().mergeFrom(this);
  }

  private final ByteString unknownFields;
  private AppInfoItem(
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
            if (!parseUnknownField(input, unknownFieldsCodedOutput,
                                   extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          case 10: {
            bitField0 |= 0x00000001;
            packageName_ = input.readBytes();
            break;
          }
          case 16: {
            bitField0 |= 0x00000002;
            lastUsedTime_ = input.readInt64();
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
  public static Parser<AppInfoItem> PARSER =
      new AbstractParser<AppInfoItem>() {
    @Override
    public AppInfoItem parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return new AppInfoItem(input, extensionRegistry);
    }
  };

  @Override
  public Parser<AppInfoItem> getParserForType() {
    return PARSER;
  }

  private int bitField0;
  private Object packageName_;
  public boolean hasPackageName() {
    return ((bitField0 & 0x00000001) == 0x00000001);
  }
  public String getPackageName() {
    Object ref = packageName_;
    if (ref instanceof String) {
      return (String) ref;
    }
    ByteString bs = (ByteString) ref;
    String s = bs.toStringUtf8();
    if (bs.isValidUtf8()) {
      packageName_ = s;
    }
    return s;
  }
  public ByteString getPackageNameBytes() {
    Object ref = packageName_;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8((String) ref);
      packageName_ = b;
      return b;
    }
    return (ByteString) ref;
  }

  private long lastUsedTime_;
  public boolean hasLastUsedTime() {
    return ((bitField0 & 0x00000002) == 0x00000002);
  }
  public long getLastUsedTime() {
    return lastUsedTime_;
  }

  private void initFields() {
    packageName_ = "";
    lastUsedTime_ = 0L;
  }
  private byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    if (!hasPackageName()) {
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
    if (((bitField0 & 0x00000001) == 0x00000001)) {
      output.writeBytes(1, getPackageNameBytes());
    }
    if (((bitField0 & 0x00000002) == 0x00000002)) {
      output.writeInt64(2, lastUsedTime_);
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
        .computeBytesSize(1, getPackageNameBytes());
    }
    if (((bitField0 & 0x00000002) == 0x00000002)) {
      size += CodedOutputStream
        .computeInt64Size(2, lastUsedTime_);
    }
    size += unknownFields.size();
    memoizedSerializedSize = size;
    return size;
  }

  public static Builder newBuilder() { return new Builder(); }

  static {
    defaultInstance = new AppInfoItem(true);
    defaultInstance.initFields();
  }

  /**
   * Builder of AppInfoItem; build() requires the package name.
   */
  public static final class Builder extends
      GeneratedMessageLite.Builder<AppInfoItem, Builder> {
    private int bitField0;
    private Object packageName_ = "";
    private long lastUsedTime_;

    private Builder() {}

    @Override
    public Builder clone() { return newBuilder().mergeFrom(buildPartial()); }

    @Override
    public AppInfoItem getDefaultInstanceForType() { return defaultInstance; }

    @Override
    public AppInfoItem build() {
      AppInfoItem result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public AppInfoItem buildPartial() {
      AppInfoItem result = new AppInfoItem(this);
      result.bitField0 = bitField0;
      result.packageName_ = packageName_;
      result.lastUsedTime_ = lastUsedTime_;
      return result;
    }

    @Override
    public Builder mergeFrom(AppInfoItem other) {
      if (other == defaultInstance) return this;
      if (other.hasPackageName()) {
        bitField0 |= 0x00000001;
        packageName_ = other.packageName_;
      }
      if (other.hasLastUsedTime()) setLastUsedTime(other.getLastUsedTime());
      setUnknownFields(getUnknownFields().concat(other.unknownFields));
      return this;
    }

    @Override
    public boolean isInitialized() {
      return (bitField0 & 0x00000001) == 0x00000001;
    }

    @Override
    public Builder mergeFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      AppInfoItem parsedMessage = null;
      try {
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        parsedMessage = (AppInfoItem) e.getUnfinishedMessage();
        throw e;
      } finally {
        if (parsedMessage != null) mergeFrom(parsedMessage);
      }
      return this;
    }

    public Builder setPackageName(String value) {
      bitField0 |= 0x00000001;
      packageName_ = value;
      return this;
    }

    public Builder setLastUsedTime(long value) {
      bitField0 |= 0x00000002;
      lastUsedTime_ = value;
      return this;
    }
  }
}

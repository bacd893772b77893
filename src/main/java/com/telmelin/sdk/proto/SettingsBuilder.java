package com.telmelin.sdk.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Builder of Settings2 (name 1, value 2).
 */
public final class SettingsBuilder extends
    GeneratedMessageLite.Builder<Settings2, SettingsBuilder> {
  private int bitField0;
  private Object name_ = "";
  private int value_;

  private SettingsBuilder() {}
  static SettingsBuilder create() { return new SettingsBuilder(); }

  @Override
  public SettingsBuilder clone() { return create().mergeFrom(buildPartial()); }

  @Override
  public Settings2 getDefaultInstanceForType() { return Settings2.getDefaultInstance(); }

  @Override
  public Settings2 build() {
    // Settings2 has no required fields, so nothing can be missing.
    return buildPartial();
  }

  @Override
  public Settings2 buildPartial() {
    Settings2 result = new Settings2(this);
    result.bitField0 = bitField0;
    result.name_ = name_;
    result.value_ = value_;
    return result;
  }

  @Override
  public SettingsBuilder mergeFrom(Settings2 other) {
    if (other == Settings2.getDefaultInstance()) return this;
    if (other.hasName()) {
      bitField0 |= 0x00000001;
      name_ = other.name_;
    }
    if (other.hasValue()) setValue(other.getValue());
    setUnknownFields(getUnknownFields().concat(other.unknownFields));
    return this;
  }

  @Override
  public boolean isInitialized() {
    return true;
  }

  @Override
  public SettingsBuilder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    Settings2 parsedMessage = null;
    try {
      parsedMessage = Settings2.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      parsedMessage = (Settings2) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) mergeFrom(parsedMessage);
    }
    return this;
  }

  public SettingsBuilder setName(String value) {
    bitField0 |= 0x00000001;
    name_ = value;
    return this;
  }

  public SettingsBuilder setValue(int value) {
    bitField0 |= 0x00000002;
    value_ = value;
    return this;
  }
}

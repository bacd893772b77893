/*
 * Accumulates a name and a value for a Settings message, marking each in bitField0 with the same
 * masks the message uses, and hands values and mask over in buildPartial. Merges copy only the
 * fields present in the source. Stream merges parse a whole Settings before merging it, and keep
 * partial data on failure.
 */
package com.telmelin.sdk.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Builder of Settings (name 1, value 2).
 */
public final class SettingsBuilder extends
    GeneratedMessageLite.Builder<Settings, SettingsBuilder> {
  private int bitField0;
  /**
   * Holds a String when set here, or whichever form the merged message had, String or ByteString.
   * Settings handles both forms.
   */
  private Object name_ = "";
  private int value_;

  private SettingsBuilder() {}
  static SettingsBuilder create() { return new SettingsBuilder(); }

  @Override
  public SettingsBuilder clone() { return create().mergeFrom(buildPartial()); }

  @Override
  public Settings getDefaultInstanceForType() { return Settings.getDefaultInstance(); }

  @Override
  public Settings build() {
    // Settings has no required fields, so nothing can be missing.
    return buildPartial();
  }

  @Override
  public Settings buildPartial() {
    Settings result = new Settings(this);
    result.bitField0 = bitField0;
    result.name_ = name_;
    result.value_ = value_;
    return result;
  }

  @Override
  public SettingsBuilder mergeFrom(Settings other) {
    if (other == Settings.getDefaultInstance()) return this;
    if (other.hasName()) {
      bitField0 |= 0x00000001;
      // Copies the stored form as it is, so a ByteString name is not decoded during the merge.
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
    Settings parsedMessage = null;
    try {
      // On a parse error, the unfinished message from the exception is still merged in the finally
      // block before the error propagates.
      parsedMessage = Settings.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      parsedMessage = (Settings) e.getUnfinishedMessage();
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

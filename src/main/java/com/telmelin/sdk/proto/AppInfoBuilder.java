package com.telmelin.sdk.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;


/**
 * Builder of AppInfo; presence bits match AppInfo's bitField0, tags are kept apart.
 */
public final class AppInfoBuilder extends
    GeneratedMessageLite.Builder<AppInfo, AppInfoBuilder> {
  private int bitField0;
  private long startTime_;
  private long endTime_;
  private Object title_ = "";
  private Object summary_ = "";
  private Object link_ = "";
  private LazyStringList tags_ = new LazyStringArrayList();
  private DetailInfo detail_ = DetailInfo.getDefaultInstance();
  private Object label_ = "";
  private boolean enabled_;
  private int priority_;
  private Settings settings_ = Settings.getDefaultInstance();
  private int level_;
  private ExtraInfo extra_ = ExtraInfo.getDefaultInstance();

  private AppInfoBuilder() {}
  static AppInfoBuilder create() { return new AppInfoBuilder(); }

  @Override
  public AppInfoBuilder clone() { return create().mergeFrom(buildPartial()); }

  @Override
  public AppInfo getDefaultInstanceForType() { return AppInfo.getDefaultInstance(); }

  @Override
  public AppInfo build() {
    AppInfo result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  @Override
  public AppInfo buildPartial() {
    AppInfo result = new AppInfo(this);
    result.bitField0 = bitField0;
    result.startTime_ = startTime_;
    result.endTime_ = endTime_;
    result.title_ = title_;
    result.summary_ = summary_;
    result.link_ = link_;
    // A copy, so later addTags calls do not reach the built message.
    result.tags_ = new LazyStringArrayList(tags_).getUnmodifiableView();
    result.detail_ = detail_;
    result.label_ = label_;
    result.enabled_ = enabled_;
    result.priority_ = priority_;
    result.settings_ = settings_;
    result.level_ = level_;
    result.extra_ = extra_;
    return result;
  }

  @Override
  public AppInfoBuilder mergeFrom(AppInfo other) {
    if (other == AppInfo.getDefaultInstance()) return this;
    if (other.hasStartTime()) setStartTime(other.getStartTime());
    if (other.hasEndTime()) setEndTime(other.getEndTime());
    if (other.hasTitle()) {
      bitField0 |= 0x00000004;
      title_ = other.title_;
    }
    if (other.hasSummary()) {
      bitField0 |= 0x00000008;
      summary_ = other.summary_;
    }
    if (other.hasLink()) {
      bitField0 |= 0x00000010;
      link_ = other.link_;
    }
    tags_.addAll(other.tags_);
    // Message fields merge into a value already set, as in parsing.
    if (other.hasDetail()) {
      setDetail((bitField0 & 0x00000020) == 0x00000020
          ? detail_.toBuilderCopy().mergeFrom(other.detail_).buildPartial() : other.detail_);
    }
    if (other.hasLabel()) {
      bitField0 |= 0x00000040;
      label_ = other.label_;
    }
    if (other.hasEnabled()) setEnabled(other.getEnabled());
    if (other.hasPriority()) setPriority(other.getPriority());
    if (other.hasSettings()) {
      setSettings((bitField0 & 0x00000200) == 0x00000200
          ? settings_.toBuilderCopy().mergeFrom(other.settings_).buildPartial() : other.settings_);
    }
    if (other.hasLevel()) setLevel(other.getLevel());
    if (other.hasExtra()) {
      setExtra((bitField0 & 0x00000800) == 0x00000800
          ? extra_.toBuilderCopy().mergeFrom(other.extra_).buildPartial() : other.extra_);
    }
    setUnknownFields(getUnknownFields().concat(other.unknownFields));
    return this;
  }

  @Override
  public boolean isInitialized() {
    return (bitField0 & 0x00000020) == 0 || detail_.isInitialized();
  }

  @Override
  public AppInfoBuilder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    AppInfo parsedMessage = null;
    try {
      parsedMessage = AppInfo.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      parsedMessage = (AppInfo) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) mergeFrom(parsedMessage);
    }
    return this;
  }

  public AppInfoBuilder setStartTime(long value) {
    bitField0 |= 0x00000001;
    startTime_ = value;
    return this;
  }

  public AppInfoBuilder setEndTime(long value) {
    bitField0 |= 0x00000002;
    endTime_ = value;
    return this;
  }

  public AppInfoBuilder setTitle(String value) {
    bitField0 |= 0x00000004;
    title_ = value;
    return this;
  }

  public AppInfoBuilder setSummary(String value) {
    bitField0 |= 0x00000008;
    summary_ = value;
    return this;
  }

  public AppInfoBuilder setLink(String value) {
    bitField0 |= 0x00000010;
    link_ = value;
    return this;
  }

  public AppInfoBuilder addTags(String value) {
    tags_.add(value);
    return this;
  }

  public AppInfoBuilder setDetail(DetailInfo value) {
    bitField0 |= 0x00000020;
    detail_ = value;
    return this;
  }

  public AppInfoBuilder setLabel(String value) {
    bitField0 |= 0x00000040;
    label_ = value;
    return this;
  }

  public AppInfoBuilder setEnabled(boolean value) {
    bitField0 |= 0x00000080;
    enabled_ = value;
    return this;
  }

  public AppInfoBuilder setPriority(int value) {
    bitField0 |= 0x00000100;
    priority_ = value;
    return this;
  }

  public AppInfoBuilder setSettings(Settings value) {
    bitField0 |= 0x00000200;
    settings_ = value;
    return this;
  }

  public AppInfoBuilder setLevel(int value) {
    bitField0 |= 0x00000400;
    level_ = value;
    return this;
  }

  public AppInfoBuilder setExtra(ExtraInfo value) {
    bitField0 |= 0x00000800;
    extra_ = value;
    return this;
  }
}

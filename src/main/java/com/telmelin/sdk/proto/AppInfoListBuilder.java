package com.telmelin.sdk.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Builder of AppInfoList (repeated AppInfoItem, field 1).
 */
public final class AppInfoListBuilder extends
    GeneratedMessageLite.Builder<AppInfoList, AppInfoListBuilder> {
  private final List<AppInfoItem> items_ = new ArrayList<AppInfoItem>();

  private AppInfoListBuilder() {}
  static AppInfoListBuilder create() { return new AppInfoListBuilder(); }

  @Override
  public AppInfoListBuilder clone() { return create().mergeFrom(buildPartial()); }

  @Override
  public AppInfoList getDefaultInstanceForType() { return AppInfoList.getDefaultInstance(); }

  @Override
  public AppInfoList build() {
    AppInfoList result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  @Override
  public AppInfoList buildPartial() {
    AppInfoList result = new AppInfoList(this);
    // A copy, so later addItems calls do not reach the built message.
    result.items_ = Collections.unmodifiableList(new ArrayList<AppInfoItem>(items_));
    return result;
  }

  @Override
  public AppInfoListBuilder mergeFrom(AppInfoList other) {
    if (other == AppInfoList.getDefaultInstance()) return this;
    items_.addAll(other.items_);
    setUnknownFields(getUnknownFields().concat(other.unknownFields));
    return this;
  }

  @Override
  public boolean isInitialized() {
    for (AppInfoItem item : items_) {
      if (!item.isInitialized()) return false;
    }
    return true;
  }

  @Override
  public AppInfoListBuilder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    AppInfoList parsedMessage = null;
    try {
      parsedMessage = AppInfoList.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      parsedMessage = (AppInfoList) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) mergeFrom(parsedMessage);
    }
    return this;
  }

  public AppInfoListBuilder addItems(AppInfoItem value) {
    items_.add(value);
    return this;
  }
}

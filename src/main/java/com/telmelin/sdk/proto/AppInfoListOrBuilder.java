package com.telmelin.sdk.proto;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read access to the repeated items (field 1) of AppInfoList.
 */
public interface AppInfoListOrBuilder
    extends MessageLiteOrBuilder {
  int getItemsCount();
  AppInfoItem getItems(int index);
}

/*
 * Marker interface linking AppInfo to the protobuf lite message-or-builder contract; declares
 * nothing itself.
 */
package com.telmelin.sdk.proto;

import com.google.protobuf.MessageLiteOrBuilder;

public interface AppInfoOrBuilder
    extends MessageLiteOrBuilder {

}

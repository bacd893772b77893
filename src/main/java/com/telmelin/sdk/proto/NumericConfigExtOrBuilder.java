/*
 * Adds no members to MessageLiteOrBuilder; NumericConfigExt implements it.
 */
package com.telmelin.sdk.proto;

import com.google.protobuf.MessageLiteOrBuilder;

public interface NumericConfigExtOrBuilder extends MessageLiteOrBuilder {
}

/*
 * Adds no members to MessageLiteOrBuilder; NumericConfig implements it.
 */
package com.telmelin.sdk.proto;

import com.google.protobuf.MessageLiteOrBuilder;

public interface NumericConfigOrBuilder extends MessageLiteOrBuilder {
}

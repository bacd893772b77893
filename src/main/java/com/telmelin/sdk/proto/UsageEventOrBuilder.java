/*
 * Adds no members to MessageLiteOrBuilder; UsageEvent implements it.
 */
package com.telmelin.sdk.proto;

import com.google.protobuf.MessageLiteOrBuilder;

public interface UsageEventOrBuilder extends MessageLiteOrBuilder {
}

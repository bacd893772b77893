/*
 * Marker interface linking KeyValue to the protobuf lite message-or-builder contract.
 */
package com.telmelin.sdk.proto;

import com.google.protobuf.MessageLiteOrBuilder;

public interface KeyValueOrBuilder
    extends MessageLiteOrBuilder {
}

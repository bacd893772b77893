/*
 * Builds a UsageEvent from a stream by delegating to its stream constructor, the one method
 * AbstractParser's other parse methods rely on.
 */
package com.telmelin.sdk.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Parser of UsageEvent.
 */
class UsageEventParser extends AbstractParser<UsageEvent> {
    @Override
    public UsageEvent parsePartialFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return new UsageEvent(input, extensionRegistry);
    }
}

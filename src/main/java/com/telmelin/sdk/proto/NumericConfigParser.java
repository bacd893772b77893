/*
 * Creates a NumericConfig from a stream through its stream constructor, which AbstractParser's
 * other parse entry points are built on.
 */
package com.telmelin.sdk.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Parser of NumericConfig.
 */
class NumericConfigParser extends AbstractParser<NumericConfig> {
    @Override
    public NumericConfig parsePartialFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return new NumericConfig(input, extensionRegistry);
    }
}

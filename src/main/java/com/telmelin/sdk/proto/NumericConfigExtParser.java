/*
 * Parses a NumericConfigExt by passing the stream and extension registry to the message's stream
 * constructor, which reads fields until end of input.
 */
package com.telmelin.sdk.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Parser of NumericConfigExt.
 */
class NumericConfigExtParser extends AbstractParser<NumericConfigExt> {
    @Override
    public NumericConfigExt parsePartialFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return new NumericConfigExt(input, extensionRegistry);
    }
}

package com.telmelin.sdk.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

/**
 * Builder of NumericConfig, the LTE cell identity: ci, mcc, mnc, pci, tac and earfcn are value1 to value6.
 */
public final class LteCellIdentityBuilder extends GeneratedMessageLite.Builder<NumericConfig, LteCellIdentityBuilder> {
    private int presenceBits;
    private int value1 = 0;
    private int value2 = 0;
    private int value3 = 0;
    private int value4 = 0;
    private int value5 = 0;
    private int value6 = 0;

    private LteCellIdentityBuilder() {
    }

    static LteCellIdentityBuilder create() {
        return new LteCellIdentityBuilder();
    }

    @Override
    public LteCellIdentityBuilder clone() {
        return create().mergeMessage(buildMessage());
    }

    @Override
    public NumericConfig getDefaultInstanceForType() {
        return NumericConfig.getDefaultInstance();
    }

    @Override
    public boolean isInitialized() {
        return true;
    }

    @Override
    public NumericConfig build() {
        return buildMessage();
    }

    @Override
    public NumericConfig buildPartial() {
        return buildMessage();
    }

    public NumericConfig buildMessage() {
        final NumericConfig result = new NumericConfig(this);
        result.value1 = value1;
        result.value2 = value2;
        result.value3 = value3;
        result.value4 = value4;
        result.value5 = value5;
        result.value6 = value6;
        result.presenceBits = presenceBits;
        return result;
    }

    @Override
    public LteCellIdentityBuilder mergeFrom(final NumericConfig other) {
        return mergeMessage(other);
    }

    /**
     * Copies the fields set in other; a message field set on both sides is merged.
     */
    public LteCellIdentityBuilder mergeMessage(final NumericConfig other) {
        if (other == NumericConfig.getDefaultInstance()) {
            return this;
        }
        if (other.hasValue1()) {
            setCi(other.getValue1());
        }
        if (other.hasValue2()) {
            setMcc(other.getValue2());
        }
        if (other.hasValue3()) {
            setMnc(other.getValue3());
        }
        if (other.hasValue4()) {
            setPci(other.getValue4());
        }
        if (other.hasValue5()) {
            setTac(other.getValue5());
        }
        if (other.hasValue6()) {
            setEarfcn(other.getValue6());
        }
        setUnknownFields(getUnknownFields().concat(other.unknownFields));
        return this;
    }

    @Override
    public LteCellIdentityBuilder mergeFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
        NumericConfig parsed = null;
        try {
            parsed = NumericConfig.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsed = (NumericConfig) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsed != null) {
                mergeMessage(parsed);
            }
        }
        return this;
    }

    public LteCellIdentityBuilder setCi(final int value) {
        presenceBits |= 0x1;
        value1 = value;
        return this;
    }

    public LteCellIdentityBuilder setMcc(final int value) {
        presenceBits |= 0x2;
        value2 = value;
        return this;
    }

    public LteCellIdentityBuilder setMnc(final int value) {
        presenceBits |= 0x4;
        value3 = value;
        return this;
    }

    public LteCellIdentityBuilder setPci(final int value) {
        presenceBits |= 0x8;
        value4 = value;
        return this;
    }

    public LteCellIdentityBuilder setTac(final int value) {
        presenceBits |= 0x10;
        value5 = value;
        return this;
    }

    public LteCellIdentityBuilder setEarfcn(final int value) {
        presenceBits |= 0x20;
        value6 = value;
        return this;
    }
}

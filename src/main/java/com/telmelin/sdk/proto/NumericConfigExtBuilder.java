package com.telmelin.sdk.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

/**
 * Builder of NumericConfigExt, the WCDMA cell identity: cid, lac, mcc, mnc, psc and uarfcn are value1 to value6.
 */
public final class NumericConfigExtBuilder extends GeneratedMessageLite.Builder<NumericConfigExt, NumericConfigExtBuilder> {
    private int presenceBits;
    private int value1 = 0;
    private int value2 = 0;
    private int value3 = 0;
    private int value4 = 0;
    private int value5 = 0;
    private int value6 = 0;

    private NumericConfigExtBuilder() {
    }

    static NumericConfigExtBuilder create() {
        return new NumericConfigExtBuilder();
    }

    @Override
    public NumericConfigExtBuilder clone() {
        return create().mergeMessage(buildMessage());
    }

    @Override
    public NumericConfigExt getDefaultInstanceForType() {
        return NumericConfigExt.getDefaultInstance();
    }

    @Override
    public boolean isInitialized() {
        return true;
    }

    @Override
    public NumericConfigExt build() {
        return buildMessage();
    }

    @Override
    public NumericConfigExt buildPartial() {
        return buildMessage();
    }

    public NumericConfigExt buildMessage() {
        final NumericConfigExt result = new NumericConfigExt(this);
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
    public NumericConfigExtBuilder mergeFrom(final NumericConfigExt other) {
        return mergeMessage(other);
    }

    /**
     * Copies the fields set in other; a message field set on both sides is merged.
     */
    public NumericConfigExtBuilder mergeMessage(final NumericConfigExt other) {
        if (other == NumericConfigExt.getDefaultInstance()) {
            return this;
        }
        if (other.hasValue1()) {
            setCid(other.getValue1());
        }
        if (other.hasValue2()) {
            setLac(other.getValue2());
        }
        if (other.hasValue3()) {
            setMcc(other.getValue3());
        }
        if (other.hasValue4()) {
            setMnc(other.getValue4());
        }
        if (other.hasValue5()) {
            setPsc(other.getValue5());
        }
        if (other.hasValue6()) {
            setUarfcn(other.getValue6());
        }
        setUnknownFields(getUnknownFields().concat(other.unknownFields));
        return this;
    }

    @Override
    public NumericConfigExtBuilder mergeFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
        NumericConfigExt parsed = null;
        try {
            parsed = NumericConfigExt.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsed = (NumericConfigExt) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsed != null) {
                mergeMessage(parsed);
            }
        }
        return this;
    }

    public NumericConfigExtBuilder setCid(final int value) {
        presenceBits |= 0x1;
        value1 = value;
        return this;
    }

    public NumericConfigExtBuilder setLac(final int value) {
        presenceBits |= 0x2;
        value2 = value;
        return this;
    }

    public NumericConfigExtBuilder setMcc(final int value) {
        presenceBits |= 0x4;
        value3 = value;
        return this;
    }

    public NumericConfigExtBuilder setMnc(final int value) {
        presenceBits |= 0x8;
        value4 = value;
        return this;
    }

    public NumericConfigExtBuilder setPsc(final int value) {
        presenceBits |= 0x10;
        value5 = value;
        return this;
    }

    public NumericConfigExtBuilder setUarfcn(final int value) {
        presenceBits |= 0x20;
        value6 = value;
        return this;
    }
}

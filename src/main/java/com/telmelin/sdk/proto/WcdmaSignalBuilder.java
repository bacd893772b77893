package com.telmelin.sdk.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

/**
 * Builder of WcdmaSignalHolder.
 */
public final class WcdmaSignalBuilder extends GeneratedMessageLite.Builder<WcdmaSignalHolder, WcdmaSignalBuilder> {
    private int presenceBits;
    private int asuLevel = 0;
    private int dbm = 0;
    private int level = 0;
    private int bitErrorRate = 0;

    private WcdmaSignalBuilder() {
    }

    static WcdmaSignalBuilder create() {
        return new WcdmaSignalBuilder();
    }

    @Override
    public WcdmaSignalBuilder clone() {
        return create().mergeMessage(buildMessage());
    }

    @Override
    public WcdmaSignalHolder getDefaultInstanceForType() {
        return WcdmaSignalHolder.getDefaultInstance();
    }

    @Override
    public boolean isInitialized() {
        return true;
    }

    @Override
    public WcdmaSignalHolder build() {
        return buildMessage();
    }

    @Override
    public WcdmaSignalHolder buildPartial() {
        return buildMessage();
    }

    public WcdmaSignalHolder buildMessage() {
        final WcdmaSignalHolder result = new WcdmaSignalHolder(this);
        result.asuLevel = asuLevel;
        result.dbm = dbm;
        result.level = level;
        result.bitErrorRate = bitErrorRate;
        result.presenceBits = presenceBits;
        return result;
    }

    @Override
    public WcdmaSignalBuilder mergeFrom(final WcdmaSignalHolder other) {
        return mergeMessage(other);
    }

    /**
     * Copies the fields set in other; a message field set on both sides is merged.
     */
    public WcdmaSignalBuilder mergeMessage(final WcdmaSignalHolder other) {
        if (other == WcdmaSignalHolder.getDefaultInstance()) {
            return this;
        }
        if (other.hasAsuLevel()) {
            setAsuLevel(other.getAsuLevel());
        }
        if (other.hasDbm()) {
            setDbm(other.getDbm());
        }
        if (other.hasLevel()) {
            setLevel(other.getLevel());
        }
        if (other.hasBitErrorRate()) {
            setBitErrorRate(other.getBitErrorRate());
        }
        setUnknownFields(getUnknownFields().concat(other.unknownFields));
        return this;
    }

    @Override
    public WcdmaSignalBuilder mergeFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
        WcdmaSignalHolder parsed = null;
        try {
            parsed = WcdmaSignalHolder.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsed = (WcdmaSignalHolder) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsed != null) {
                mergeMessage(parsed);
            }
        }
        return this;
    }

    public WcdmaSignalBuilder setAsuLevel(final int value) {
        presenceBits |= 0x1;
        asuLevel = value;
        return this;
    }

    public WcdmaSignalBuilder setDbm(final int value) {
        presenceBits |= 0x2;
        dbm = value;
        return this;
    }

    public WcdmaSignalBuilder setLevel(final int value) {
        presenceBits |= 0x4;
        level = value;
        return this;
    }

    public WcdmaSignalBuilder setBitErrorRate(final int value) {
        presenceBits |= 0x8;
        bitErrorRate = value;
        return this;
    }
}

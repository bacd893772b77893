/*
 * Collects values for ten integer signal fields and turns them into CdmaSignalHolder messages.
 * Each setter stores a value and sets that field's bit in presenceBits. buildMessage copies every
 * value and the bit mask into a new holder, so the holder's has-methods report exactly which
 * fields were set or merged. mergeMessage and the stream-based mergeFrom pass incoming values
 * through the same setters, and fields absent from the source keep their current builder value.
 */
package com.telmelin.sdk.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

/**
 * Builder of CdmaSignalHolder.
 */
public final class CdmaSignalBuilder extends GeneratedMessageLite.Builder<CdmaSignalHolder, CdmaSignalBuilder> {
    /**
     * One bit per field in declaration order, bit (n - 1) for wire field n: asuLevel is 0x1 and
     * level, field 10, is 1 << 9 = 0x200. The builder only ever sets bits and never clears them.
     */
    private int presenceBits;
    private int asuLevel = 0;
    private int cdmaDbm = 0;
    private int cdmaEcio = 0;
    private int cdmaLevel = 0;
    private int dbm = 0;
    private int evdoDbm = 0;
    private int evdoEcio = 0;
    private int evdoLevel = 0;
    private int evdoSnr = 0;
    private int level = 0;

    private CdmaSignalBuilder() {
    }

    static CdmaSignalBuilder create() {
        return new CdmaSignalBuilder();
    }

    @Override
    public CdmaSignalBuilder clone() {
        // Going through a built message gives the copy both the field values and the presence bits
        // through mergeMessage, along with the accumulated unknown fields.
        return create().mergeMessage(buildMessage());
    }

    @Override
    public CdmaSignalHolder getDefaultInstanceForType() {
        return CdmaSignalHolder.getDefaultInstance();
    }

    @Override
    public boolean isInitialized() {
        // No field is required, so build needs no validation and returns the same result as
        // buildPartial.
        return true;
    }

    @Override
    public CdmaSignalHolder build() {
        return buildMessage();
    }

    @Override
    public CdmaSignalHolder buildPartial() {
        return buildMessage();
    }

    public CdmaSignalHolder buildMessage() {
        // The holder's constructor takes only the builder's unknown fields, and the rest is copied
        // afterwards. Copying presenceBits is what makes an unset field read as absent rather than
        // as a present 0.
        final CdmaSignalHolder result = new CdmaSignalHolder(this);
        result.asuLevel = asuLevel;
        result.cdmaDbm = cdmaDbm;
        result.cdmaEcio = cdmaEcio;
        result.cdmaLevel = cdmaLevel;
        result.dbm = dbm;
        result.evdoDbm = evdoDbm;
        result.evdoEcio = evdoEcio;
        result.evdoLevel = evdoLevel;
        result.evdoSnr = evdoSnr;
        result.level = level;
        result.presenceBits = presenceBits;
        return result;
    }

    @Override
    public CdmaSignalBuilder mergeFrom(final CdmaSignalHolder other) {
        return mergeMessage(other);
    }

    /**
     * Copies the fields set in other; a message field set on both sides is merged.
     */
    public CdmaSignalBuilder mergeMessage(final CdmaSignalHolder other) {
        // This is a reference comparison. Only the shared default instance is skipped early; a
        // distinct empty holder still runs every check and adds nothing.
        if (other == CdmaSignalHolder.getDefaultInstance()) {
            return this;
        }
        // A value is copied only when other marks it present, so a present 0 in other overwrites a
        // nonzero value here, and an absent field leaves it untouched.
        if (other.hasAsuLevel()) {
            setAsuLevel(other.getAsuLevel());
        }
        if (other.hasCdmaDbm()) {
            setCdmaDbm(other.getCdmaDbm());
        }
        if (other.hasCdmaEcio()) {
            setCdmaEcio(other.getCdmaEcio());
        }
        if (other.hasCdmaLevel()) {
            setCdmaLevel(other.getCdmaLevel());
        }
        if (other.hasDbm()) {
            setDbm(other.getDbm());
        }
        if (other.hasEvdoDbm()) {
            setEvdoDbm(other.getEvdoDbm());
        }
        if (other.hasEvdoEcio()) {
            setEvdoEcio(other.getEvdoEcio());
        }
        if (other.hasEvdoLevel()) {
            setEvdoLevel(other.getEvdoLevel());
        }
        if (other.hasEvdoSnr()) {
            setEvdoSnr(other.getEvdoSnr());
        }
        if (other.hasLevel()) {
            setLevel(other.getLevel());
        }
        // Unknown bytes are appended rather than replaced, so merging keeps both sets in order.
        setUnknownFields(getUnknownFields().concat(other.unknownFields));
        return this;
    }

    @Override
    public CdmaSignalBuilder mergeFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
        CdmaSignalHolder parsed = null;
        try {
            parsed = CdmaSignalHolder.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            // The fields decoded before the error are still merged in the finally block before the
            // exception propagates, so the builder can be left partly updated.
            parsed = (CdmaSignalHolder) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsed != null) {
                mergeMessage(parsed);
            }
        }
        return this;
    }

    public CdmaSignalBuilder setAsuLevel(final int value) {
        presenceBits |= 0x1;
        asuLevel = value;
        return this;
    }

    public CdmaSignalBuilder setCdmaDbm(final int value) {
        presenceBits |= 0x2;
        cdmaDbm = value;
        return this;
    }

    public CdmaSignalBuilder setCdmaEcio(final int value) {
        presenceBits |= 0x4;
        cdmaEcio = value;
        return this;
    }

    public CdmaSignalBuilder setCdmaLevel(final int value) {
        presenceBits |= 0x8;
        cdmaLevel = value;
        return this;
    }

    public CdmaSignalBuilder setDbm(final int value) {
        presenceBits |= 0x10;
        dbm = value;
        return this;
    }

    public CdmaSignalBuilder setEvdoDbm(final int value) {
        presenceBits |= 0x20;
        evdoDbm = value;
        return this;
    }

    public CdmaSignalBuilder setEvdoEcio(final int value) {
        presenceBits |= 0x40;
        evdoEcio = value;
        return this;
    }

    public CdmaSignalBuilder setEvdoLevel(final int value) {
        presenceBits |= 0x80;
        evdoLevel = value;
        return this;
    }

    public CdmaSignalBuilder setEvdoSnr(final int value) {
        presenceBits |= 0x100;
        evdoSnr = value;
        return this;
    }

    public CdmaSignalBuilder setLevel(final int value) {
        presenceBits |= 0x200;
        level = value;
        return this;
    }
}

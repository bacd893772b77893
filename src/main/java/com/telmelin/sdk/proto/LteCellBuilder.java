/*
 * Collects the six fields of an LTE cell message and turns them into an LteCellHolder. Values
 * arrive through the setters, through mergeMessage from another holder, or through mergeFrom,
 * which parses a stream with LteCellHolder.PARSER and then merges the result. Each of these raises
 * one bit in presenceBits. buildMessage copies the values and the bits, so the holder's has
 * methods report exactly the fields touched here.
 */
package com.telmelin.sdk.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

/**
 * Builder of LteCellHolder.
 */
public final class LteCellBuilder extends GeneratedMessageLite.Builder<LteCellHolder, LteCellBuilder> {
    /**
     * Bits are 0x1 registered, 0x2 timeStamp, 0x4 timeStampType, 0x8 cellIdentity, 0x10
     * signalStrength and 0x20 rawJson, the same layout the holder reads after buildMessage copies
     * them unchanged.
     */
    private int presenceBits;
    private boolean registered = false;
    private long timeStamp = 0L;
    private String timeStampType = "";
    private NumericConfig cellIdentity = NumericConfig.getDefaultInstance();
    private LteSignalHolder signalStrength = LteSignalHolder.getDefaultInstance();
    private String rawJson = "";

    private LteCellBuilder() {
    }

    static LteCellBuilder create() {
        return new LteCellBuilder();
    }

    @Override
    public LteCellBuilder clone() {
        // The builder goes through a built snapshot and a merge, and mergeMessage copies every
        // field whose bit is set, so the clone ends with the same values and bits.
        return create().mergeMessage(buildMessage());
    }

    @Override
    public LteCellHolder getDefaultInstanceForType() {
        return LteCellHolder.getDefaultInstance();
    }

    @Override
    public boolean isInitialized() {
        // No field is required, so this check always passes and build and buildPartial below
        // return the same message.
        return true;
    }

    @Override
    public LteCellHolder build() {
        return buildMessage();
    }

    @Override
    public LteCellHolder buildPartial() {
        return buildMessage();
    }

    public LteCellHolder buildMessage() {
        final LteCellHolder result = new LteCellHolder(this);
        result.registered = registered;
        result.timeStamp = timeStamp;
        result.timeStampType = timeStampType;
        result.cellIdentity = cellIdentity;
        result.signalStrength = signalStrength;
        result.rawJson = rawJson;
        result.presenceBits = presenceBits;
        return result;
    }

    @Override
    public LteCellBuilder mergeFrom(final LteCellHolder other) {
        return mergeMessage(other);
    }

    /**
     * Copies the fields set in other; a message field set on both sides is merged.
     */
    public LteCellBuilder mergeMessage(final LteCellHolder other) {
        // This compares identity, not equality: only the shared default instance returns early,
        // while any other message with no bits set still runs the steps below and adds just its
        // unknown fields.
        if (other == LteCellHolder.getDefaultInstance()) {
            return this;
        }
        if (other.hasRegistered()) {
            setRegistered(other.getRegistered());
        }
        if (other.hasTimeStamp()) {
            setTimeStamp(other.getTimeStamp());
        }
        if (other.hasTimeStampType()) {
            setTimeStampType(other.getTimeStampType());
        }
        if (other.hasCellIdentity()) {
            // When both sides hold an identity, the two are merged field by field: a current one
            // with only mcc 310, merged with one holding only mnc 260, ends with both. If this
            // builder has none, other's instance is stored as is.
            cellIdentity = (presenceBits & 0x8) != 0 ? cellIdentity.copyToBuilder().mergeMessage(other.getCellIdentity()).buildMessage() : other.getCellIdentity();
            presenceBits |= 0x8;
        }
        if (other.hasSignalStrength()) {
            signalStrength = (presenceBits & 0x10) != 0 ? signalStrength.copyToBuilder().mergeMessage(other.getSignalStrength()).buildMessage() : other.getSignalStrength();
            presenceBits |= 0x10;
        }
        if (other.hasRawJson()) {
            setRawJson(other.getRawJson());
        }
        setUnknownFields(getUnknownFields().concat(other.unknownFields));
        return this;
    }

    @Override
    public LteCellBuilder mergeFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
        LteCellHolder parsed = null;
        try {
            parsed = LteCellHolder.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsed = (LteCellHolder) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsed != null) {
                // This runs on success and on failure, so fields read before a parse error still
                // land here while the exception goes on to the caller. For example, a valid time
                // stamp followed by a truncated field 3 leaves timeStamp set.
                mergeMessage(parsed);
            }
        }
        return this;
    }

    public LteCellBuilder setRegistered(final boolean value) {
        // The bit is raised even for a value equal to the default, such as false, so that field is
        // still written on serialization.
        presenceBits |= 0x1;
        registered = value;
        return this;
    }

    public LteCellBuilder setTimeStamp(final long value) {
        presenceBits |= 0x2;
        timeStamp = value;
        return this;
    }

    public LteCellBuilder setTimeStampType(final String value) {
        presenceBits |= 0x4;
        timeStampType = value;
        return this;
    }

    public LteCellBuilder setCellIdentity(final NumericConfig value) {
        presenceBits |= 0x8;
        cellIdentity = value;
        return this;
    }

    public LteCellBuilder setSignalStrength(final LteSignalHolder value) {
        presenceBits |= 0x10;
        signalStrength = value;
        return this;
    }

    public LteCellBuilder setRawJson(final String value) {
        presenceBits |= 0x20;
        rawJson = value;
        return this;
    }
}

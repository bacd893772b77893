/*
 * Assembles a WcdmaCellHolder from a flag, a timestamp, two strings and two nested messages,
 * recording each set field in a presence mask from 0x1 for registered to 0x20 for rawJson.
 * buildMessage hands the values and mask to a new holder. mergeMessage folds another holder in:
 * present scalars and strings overwrite, while nested messages present on both sides are combined
 * field by field. Stream merging parses a holder and merges it, including the partial holder when
 * parsing fails.
 */
package com.telmelin.sdk.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

/**
 * Builder of WcdmaCellHolder.
 */
public final class WcdmaCellBuilder extends GeneratedMessageLite.Builder<WcdmaCellHolder, WcdmaCellBuilder> {
    private int presenceBits;
    private boolean registered = false;
    private long timeStamp = 0L;
    private String timeStampType = "";
    /**
     * Starts as NumericConfigExt's default instance. The built holder receives that default unless
     * a setter or merge sets bit 0x8.
     */
    private NumericConfigExt cellIdentity = NumericConfigExt.getDefaultInstance();
    private WcdmaSignalHolder signalStrength = WcdmaSignalHolder.getDefaultInstance();
    private String rawJson = "";

    private WcdmaCellBuilder() {
    }

    static WcdmaCellBuilder create() {
        return new WcdmaCellBuilder();
    }

    @Override
    public WcdmaCellBuilder clone() {
        return create().mergeMessage(buildMessage());
    }

    @Override
    public WcdmaCellHolder getDefaultInstanceForType() {
        return WcdmaCellHolder.getDefaultInstance();
    }

    @Override
    public boolean isInitialized() {
        return true;
    }

    @Override
    public WcdmaCellHolder build() {
        return buildMessage();
    }

    @Override
    public WcdmaCellHolder buildPartial() {
        return buildMessage();
    }

    public WcdmaCellHolder buildMessage() {
        final WcdmaCellHolder result = new WcdmaCellHolder(this);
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
    public WcdmaCellBuilder mergeFrom(final WcdmaCellHolder other) {
        return mergeMessage(other);
    }

    /**
     * Copies the fields set in other; a message field set on both sides is merged.
     */
    public WcdmaCellBuilder mergeMessage(final WcdmaCellHolder other) {
        if (other == WcdmaCellHolder.getDefaultInstance()) {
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
            // The bit is tested before it is set. If a cell identity is already present, the held
            // one is copied to a builder and the incoming one is merged over it, so {cid 5} merged
            // with {lac 7} gives {cid 5, lac 7}. Otherwise the incoming message is taken as it is.
            cellIdentity = (presenceBits & 0x8) != 0 ? cellIdentity.copyToBuilder().mergeMessage(other.getCellIdentity()).buildMessage() : other.getCellIdentity();
            presenceBits |= 0x8;
        }
        if (other.hasSignalStrength()) {
            // Same combine-or-take rule for the signal strength, keyed on bit 0x10.
            signalStrength = (presenceBits & 0x10) != 0 ? signalStrength.copyToBuilder().mergeMessage(other.getSignalStrength()).buildMessage() : other.getSignalStrength();
            presenceBits |= 0x10;
        }
        if (other.hasRawJson()) {
            setRawJson(other.getRawJson());
        }
        // Unknown bytes are appended, with this builder's own first.
        setUnknownFields(getUnknownFields().concat(other.unknownFields));
        return this;
    }

    @Override
    public WcdmaCellBuilder mergeFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
        WcdmaCellHolder parsed = null;
        try {
            // A holder recovered from a failed parse is still merged in the finally block before
            // the exception propagates.
            parsed = WcdmaCellHolder.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsed = (WcdmaCellHolder) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsed != null) {
                mergeMessage(parsed);
            }
        }
        return this;
    }

    public WcdmaCellBuilder setRegistered(final boolean value) {
        presenceBits |= 0x1;
        registered = value;
        return this;
    }

    public WcdmaCellBuilder setTimeStamp(final long value) {
        presenceBits |= 0x2;
        timeStamp = value;
        return this;
    }

    public WcdmaCellBuilder setTimeStampType(final String value) {
        presenceBits |= 0x4;
        timeStampType = value;
        return this;
    }

    public WcdmaCellBuilder setCellIdentity(final NumericConfigExt value) {
        // Replaces any held identity outright, unlike mergeMessage, which combines it with one
        // already present.
        presenceBits |= 0x8;
        cellIdentity = value;
        return this;
    }

    public WcdmaCellBuilder setSignalStrength(final WcdmaSignalHolder value) {
        presenceBits |= 0x10;
        signalStrength = value;
        return this;
    }

    public WcdmaCellBuilder setRawJson(final String value) {
        presenceBits |= 0x20;
        rawJson = value;
        return this;
    }
}

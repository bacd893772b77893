/*
 * Collects the fields of a UsageEvent in mutable form and turns them into a message. Each setter
 * stores a value and sets a bit in presenceBits, and buildMessage copies both into the message so
 * its has-checks match what was set here. Merging from another message or a byte stream goes
 * through mergeMessage. That method copies only the fields the other side marks present, and
 * merges the nested identity and signal holders instead of replacing them.
 */
package com.telmelin.sdk.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

/**
 * Builder of UsageEvent, the CDMA cell from getAllCellInfo.
 */
public final class CdmaCellBuilder extends GeneratedMessageLite.Builder<UsageEvent, CdmaCellBuilder> {
    /**
     * One bit per field: 0x1 time stamp, 0x2 registered, 0x4 cell identity, 0x8 signal strength,
     * 0x10 time-stamp type, 0x20 raw JSON, 0x40 duration. A value whose bit is clear still goes
     * into the message but is reported as absent.
     */
    private int presenceBits;
    private long timeStamp = 0L;
    private boolean registered = false;
    private CdmaIdentityHolder cellIdentity = CdmaIdentityHolder.getDefaultInstance();
    private CdmaSignalHolder signalStrength = CdmaSignalHolder.getDefaultInstance();
    private String timeStampType = "";
    private String rawJson = "";
    private long duration = 0L;

    private CdmaCellBuilder() {
    }

    static CdmaCellBuilder create() {
        return new CdmaCellBuilder();
    }

    @Override
    public CdmaCellBuilder clone() {
        // Copies by building a message from the current state and merging it into a fresh builder,
        // so later setters on either builder don't touch the other's fields.
        return create().mergeMessage(buildMessage());
    }

    @Override
    public UsageEvent getDefaultInstanceForType() {
        return UsageEvent.getDefaultInstance();
    }

    @Override
    public boolean isInitialized() {
        // No field is required, so any state builds; that is why build and buildPartial return the
        // same result.
        return true;
    }

    @Override
    public UsageEvent build() {
        return buildMessage();
    }

    @Override
    public UsageEvent buildPartial() {
        return buildMessage();
    }

    public UsageEvent buildMessage() {
        final UsageEvent result = new UsageEvent(this);
        result.timeStamp = timeStamp;
        result.registered = registered;
        result.cellIdentity = cellIdentity;
        result.signalStrength = signalStrength;
        result.timeStampType = timeStampType;
        result.rawJson = rawJson;
        result.duration = duration;
        result.presenceBits = presenceBits;
        return result;
    }

    @Override
    public CdmaCellBuilder mergeFrom(final UsageEvent other) {
        return mergeMessage(other);
    }

    /**
     * Copies the fields set in other; a message field set on both sides is merged.
     */
    public CdmaCellBuilder mergeMessage(final UsageEvent other) {
        // Compared by reference against the shared default instance, which carries no set fields,
        // so merging it is skipped outright.
        if (other == UsageEvent.getDefaultInstance()) {
            return this;
        }
        if (other.hasTimeStamp()) {
            setTimeStamp(other.getTimeStamp());
        }
        if (other.hasRegistered()) {
            setRegistered(other.getRegistered());
        }
        if (other.hasCellIdentity()) {
            // If this builder already holds an identity, the two are merged field by field through
            // a new holder builder, so a field set only here survives; otherwise other's holder is
            // taken as is. E.g. base station 7 here and only longitude 5 on other gives base
            // station 7 and longitude 5.
            cellIdentity = (presenceBits & 0x4) != 0 ? cellIdentity.copyToBuilder().mergeMessage(other.getCellIdentity()).buildMessage() : other.getCellIdentity();
            presenceBits |= 0x4;
        }
        if (other.hasSignalStrength()) {
            signalStrength = (presenceBits & 0x8) != 0 ? signalStrength.copyToBuilder().mergeMessage(other.getSignalStrength()).buildMessage() : other.getSignalStrength();
            presenceBits |= 0x8;
        }
        if (other.hasTimeStampType()) {
            setTimeStampType(other.getTimeStampTypeBytes().toStringUtf8());
        }
        if (other.hasRawJson()) {
            setRawJson(other.getRawJsonBytes().toStringUtf8());
        }
        if (other.hasDuration()) {
            presenceBits |= 0x40;
            duration = other.getDuration();
        }
        // Other's unknown bytes are appended after this builder's own, so bytes from both sources
        // are kept in order.
        setUnknownFields(getUnknownFields().concat(other.unknownFields));
        return this;
    }

    @Override
    public CdmaCellBuilder mergeFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
        // On a parse error the partially read message is still merged by the finally block before
        // the exception propagates, so the builder keeps every field read up to the failure.
        UsageEvent parsed = null;
        try {
            parsed = UsageEvent.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsed = (UsageEvent) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsed != null) {
                mergeMessage(parsed);
            }
        }
        return this;
    }

    public CdmaCellBuilder setTimeStamp(final long value) {
        presenceBits |= 0x1;
        timeStamp = value;
        return this;
    }

    public CdmaCellBuilder setRegistered(final boolean value) {
        presenceBits |= 0x2;
        registered = value;
        return this;
    }

    public CdmaCellBuilder setCellIdentity(final CdmaIdentityHolder value) {
        presenceBits |= 0x4;
        cellIdentity = value;
        return this;
    }

    public CdmaCellBuilder setSignalStrength(final CdmaSignalHolder value) {
        presenceBits |= 0x8;
        signalStrength = value;
        return this;
    }

    public CdmaCellBuilder setTimeStampType(final String value) {
        presenceBits |= 0x10;
        timeStampType = value;
        return this;
    }

    public CdmaCellBuilder setRawJson(final String value) {
        presenceBits |= 0x20;
        rawJson = value;
        return this;
    }

}

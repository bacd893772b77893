package com.telmelin.sdk.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

/**
 * Builder of UsageEvent, the CDMA cell from getAllCellInfo: registered is flagEnabled, the time stamp eventTime, the time-stamp type name, the identity details, the signal target and the raw JSON label.
 */
public final class CdmaCellBuilder extends GeneratedMessageLite.Builder<UsageEvent, CdmaCellBuilder> {
    private int presenceBits;
    private long eventTime = 0L;
    private boolean flagEnabled = false;
    private CdmaIdentityHolder details = CdmaIdentityHolder.getDefaultInstance();
    private CdmaSignalHolder target = CdmaSignalHolder.getDefaultInstance();
    private String name = "";
    private String label = "";
    private long duration = 0L;

    private CdmaCellBuilder() {
    }

    static CdmaCellBuilder create() {
        return new CdmaCellBuilder();
    }

    @Override
    public CdmaCellBuilder clone() {
        return create().mergeMessage(buildMessage());
    }

    @Override
    public UsageEvent getDefaultInstanceForType() {
        return UsageEvent.getDefaultInstance();
    }

    @Override
    public boolean isInitialized() {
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
        result.eventTime = eventTime;
        result.flagEnabled = flagEnabled;
        result.details = details;
        result.target = target;
        result.name = name;
        result.label = label;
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
        if (other == UsageEvent.getDefaultInstance()) {
            return this;
        }
        if (other.hasEventTime()) {
            setTimeStamp(other.getEventTime());
        }
        if (other.hasFlagEnabled()) {
            setRegistered(other.getFlagEnabled());
        }
        if (other.hasDetails()) {
            details = (presenceBits & 0x4) != 0 ? details.copyToBuilder().mergeMessage(other.getDetails()).buildMessage() : other.getDetails();
            presenceBits |= 0x4;
        }
        if (other.hasTarget()) {
            target = (presenceBits & 0x8) != 0 ? target.copyToBuilder().mergeMessage(other.getTarget()).buildMessage() : other.getTarget();
            presenceBits |= 0x8;
        }
        if (other.hasName()) {
            setTimeStampType(other.getName().toStringUtf8());
        }
        if (other.hasLabel()) {
            setRawJson(other.getLabel().toStringUtf8());
        }
        if (other.hasDuration()) {
            presenceBits |= 0x40;
            duration = other.getDuration();
        }
        setUnknownFields(getUnknownFields().concat(other.unknownFields));
        return this;
    }

    @Override
    public CdmaCellBuilder mergeFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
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
        eventTime = value;
        return this;
    }

    public CdmaCellBuilder setRegistered(final boolean value) {
        presenceBits |= 0x2;
        flagEnabled = value;
        return this;
    }

    public CdmaCellBuilder setCellIdentity(final CdmaIdentityHolder value) {
        presenceBits |= 0x4;
        details = value;
        return this;
    }

    public CdmaCellBuilder setSignalStrength(final CdmaSignalHolder value) {
        presenceBits |= 0x8;
        target = value;
        return this;
    }

    public CdmaCellBuilder setTimeStampType(final String value) {
        presenceBits |= 0x10;
        name = value;
        return this;
    }

    public CdmaCellBuilder setRawJson(final String value) {
        presenceBits |= 0x20;
        label = value;
        return this;
    }

}

/*
 * Collects the six optional fields of a GsmCellHolder and builds immutable holders from them. Each
 * setter records its field in presenceBits. buildMessage copies values and bits into a new holder,
 * and build, buildPartial and clone all go through it. mergeMessage is the single merge path for
 * both existing holders and parsed streams. Scalar and string fields coming from another holder
 * overwrite the builder's values. The nested identity and signal messages are merged field by
 * field instead.
 */
package com.telmelin.sdk.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

/**
 * Builder of GsmCellHolder.
 */
public final class GsmCellBuilder extends GeneratedMessageLite.Builder<GsmCellHolder, GsmCellBuilder> {
    /**
     * The bits are 0x1 registered, 0x2 timeStamp, 0x4 timeStampType, 0x8 cellIdentity, 0x10
     * signalStrength and 0x20 rawJson. The holder's has* methods read the same layout.
     */
    private int presenceBits;
    private boolean registered = false;
    private long timeStamp = 0L;
    private String timeStampType = "";
    private GsmIdentityHolder cellIdentity = GsmIdentityHolder.getDefaultInstance();
    private GsmSignalHolder signalStrength = GsmSignalHolder.getDefaultInstance();
    private String rawJson = "";

    private GsmCellBuilder() {
    }

    static GsmCellBuilder create() {
        return new GsmCellBuilder();
    }

    @Override
    public GsmCellBuilder clone() {
        return create().mergeMessage(buildMessage());
    }

    @Override
    public GsmCellHolder getDefaultInstanceForType() {
        return GsmCellHolder.getDefaultInstance();
    }

    @Override
    public boolean isInitialized() {
        return true;
    }

    @Override
    public GsmCellHolder build() {
        return buildMessage();
    }

    @Override
    public GsmCellHolder buildPartial() {
        return buildMessage();
    }

    /**
     * Only the field values and presence bits are copied, so the builder keeps its state and can
     * build again. Nested holders are shared by reference with the result.
     */
    public GsmCellHolder buildMessage() {
        final GsmCellHolder result = new GsmCellHolder(this);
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
    public GsmCellBuilder mergeFrom(final GsmCellHolder other) {
        return mergeMessage(other);
    }

    /**
     * Copies the fields set in other; a message field set on both sides is merged.
     */
    public GsmCellBuilder mergeMessage(final GsmCellHolder other) {
        if (other == GsmCellHolder.getDefaultInstance()) {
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
        // When this builder already has an identity, the two are merged through a temporary
        // identity builder. For example, cid=5, lac=1 merged with cid=7, mcc=2 gives cid=7, lac=1,
        // mcc=2. Without an existing identity, the other holder's instance is taken as is.
        if (other.hasCellIdentity()) {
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
        // Unknown bytes from other are appended after the builder's own, so they survive a round
        // trip through the builder.
        setUnknownFields(getUnknownFields().concat(other.unknownFields));
        return this;
    }

    @Override
    public GsmCellBuilder mergeFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
        GsmCellHolder parsed = null;
        try {
            parsed = GsmCellHolder.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            // A failed parse still yields the fields read so far. The finally block merges them
            // before the exception propagates.
            parsed = (GsmCellHolder) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsed != null) {
                mergeMessage(parsed);
            }
        }
        return this;
    }

    public GsmCellBuilder setRegistered(final boolean value) {
        presenceBits |= 0x1;
        registered = value;
        return this;
    }

    public GsmCellBuilder setTimeStamp(final long value) {
        presenceBits |= 0x2;
        timeStamp = value;
        return this;
    }

    public GsmCellBuilder setTimeStampType(final String value) {
        presenceBits |= 0x4;
        timeStampType = value;
        return this;
    }

    public GsmCellBuilder setCellIdentity(final GsmIdentityHolder value) {
        presenceBits |= 0x8;
        cellIdentity = value;
        return this;
    }

    public GsmCellBuilder setSignalStrength(final GsmSignalHolder value) {
        presenceBits |= 0x10;
        signalStrength = value;
        return this;
    }

    public GsmCellBuilder setRawJson(final String value) {
        presenceBits |= 0x20;
        rawJson = value;
        return this;
    }
}

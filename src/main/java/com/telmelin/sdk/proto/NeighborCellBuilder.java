/*
 * Collects values for a NeighborCellHolder through chained setters, and each setter records its
 * field in a presence bit mask next to the value. buildMessage copies every value and the mask
 * into a new holder. mergeMessage copies only the fields the other holder marks present. Merging
 * from a stream parses a whole holder first and then merges it. The mask bits match the holder's:
 * 0x1 for registered through 0x80 for rssi, so bit n belongs to field number n+1.
 */
package com.telmelin.sdk.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

/**
 * Builder of NeighborCellHolder.
 */
public final class NeighborCellBuilder extends GeneratedMessageLite.Builder<NeighborCellHolder, NeighborCellBuilder> {
    /**
     * A field whose bit is clear is reported absent by the built holder's has method and is left
     * out when that holder is serialized.
     */
    private int presenceBits;
    private boolean registered = false;
    private int cellId = 0;
    private int lac = 0;
    private int psc = 0;
    private int networkType = 0;
    private int signalStrength = 0;
    private int bitErrorRate = 0;
    private int rssi = 0;

    private NeighborCellBuilder() {
    }

    static NeighborCellBuilder create() {
        return new NeighborCellBuilder();
    }

    @Override
    public NeighborCellBuilder clone() {
        // Copies by building a snapshot and merging it into a fresh builder, so only fields whose
        // bit is set carry over, along with the unknown bytes.
        return create().mergeMessage(buildMessage());
    }

    @Override
    public NeighborCellHolder getDefaultInstanceForType() {
        return NeighborCellHolder.getDefaultInstance();
    }

    @Override
    public boolean isInitialized() {
        return true;
    }

    /**
     * Nothing is required, so build and buildPartial both return the same full snapshot.
     */
    @Override
    public NeighborCellHolder build() {
        return buildMessage();
    }

    @Override
    public NeighborCellHolder buildPartial() {
        return buildMessage();
    }

    public NeighborCellHolder buildMessage() {
        // The holder constructor takes the builder's unknown field bytes. The values and the mask
        // are then written straight into the holder's package-private fields.
        final NeighborCellHolder result = new NeighborCellHolder(this);
        result.registered = registered;
        result.cellId = cellId;
        result.lac = lac;
        result.psc = psc;
        result.networkType = networkType;
        result.signalStrength = signalStrength;
        result.bitErrorRate = bitErrorRate;
        result.rssi = rssi;
        result.presenceBits = presenceBits;
        return result;
    }

    @Override
    public NeighborCellBuilder mergeFrom(final NeighborCellHolder other) {
        return mergeMessage(other);
    }

    /**
     * Copies the fields set in other; a message field set on both sides is merged.
     */
    public NeighborCellBuilder mergeMessage(final NeighborCellHolder other) {
        // Identity check against the shared default. It has no presence bits and no unknown bytes,
        // so merging it would change nothing.
        if (other == NeighborCellHolder.getDefaultInstance()) {
            return this;
        }
        // A field is copied only when it is present in other, so a value set here survives a merge
        // from a holder that leaves that field out. A present field always overwrites, even with
        // zero or false.
        if (other.hasRegistered()) {
            setRegistered(other.getRegistered());
        }
        if (other.hasCellId()) {
            setCellId(other.getCellId());
        }
        if (other.hasLac()) {
            setLac(other.getLac());
        }
        if (other.hasPsc()) {
            setPsc(other.getPsc());
        }
        if (other.hasNetworkType()) {
            setNetworkType(other.getNetworkType());
        }
        if (other.hasSignalStrength()) {
            setSignalStrength(other.getSignalStrength());
        }
        if (other.hasBitErrorRate()) {
            setBitErrorRate(other.getBitErrorRate());
        }
        if (other.hasRssi()) {
            setRssi(other.getRssi());
        }
        // Unknown bytes from both sides are appended, this builder's first, so repeated merges
        // keep every unrecognised field in arrival order.
        setUnknownFields(getUnknownFields().concat(other.unknownFields));
        return this;
    }

    @Override
    public NeighborCellBuilder mergeFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
        NeighborCellHolder parsed = null;
        try {
            // On a parse error, the partly read holder is taken from the exception and the finally
            // block still merges it before the exception propagates, so fields read before the bad
            // byte are kept.
            parsed = NeighborCellHolder.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsed = (NeighborCellHolder) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsed != null) {
                mergeMessage(parsed);
            }
        }
        return this;
    }

    public NeighborCellBuilder setRegistered(final boolean value) {
        // Presence is marked even for the default value. For example, setCellId(0) later
        // serializes field 2 as two bytes: tag 16, then value 0.
        presenceBits |= 0x1;
        registered = value;
        return this;
    }

    public NeighborCellBuilder setCellId(final int value) {
        presenceBits |= 0x2;
        cellId = value;
        return this;
    }

    public NeighborCellBuilder setLac(final int value) {
        presenceBits |= 0x4;
        lac = value;
        return this;
    }

    public NeighborCellBuilder setPsc(final int value) {
        presenceBits |= 0x8;
        psc = value;
        return this;
    }

    public NeighborCellBuilder setNetworkType(final int value) {
        presenceBits |= 0x10;
        networkType = value;
        return this;
    }

    public NeighborCellBuilder setSignalStrength(final int value) {
        presenceBits |= 0x20;
        signalStrength = value;
        return this;
    }

    public NeighborCellBuilder setBitErrorRate(final int value) {
        presenceBits |= 0x40;
        bitErrorRate = value;
        return this;
    }

    public NeighborCellBuilder setRssi(final int value) {
        presenceBits |= 0x80;
        rssi = value;
        return this;
    }
}

/*
 * Mutable counterpart of CdmaCellInfoHolder: fourteen scalar fields, each with a setter that
 * stores the value and sets its bit in presenceBits. buildMessage hands the values and bits to a
 * new holder. mergeMessage and the stream form of mergeFrom feed values back in through the same
 * setters, so presence is tracked the same way whichever path set a field. All fields are scalars,
 * so a later merge simply overwrites an earlier value.
 */
package com.telmelin.sdk.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

/**
 * Builder of CdmaCellInfoHolder.
 */
public final class CdmaCellInfoBuilder extends GeneratedMessageLite.Builder<CdmaCellInfoHolder, CdmaCellInfoBuilder> {
    /**
     * Bits follow field order: registered 0x1, network id 0x2, system id 0x4, cell id 0x8,
     * latitude 0x10, longitude 0x20, CDMA dBm 0x40, CDMA Ec/Io 0x80, EVDO dBm 0x100, EVDO Ec/Io
     * 0x200, EVDO SNR 0x400, network type 0x800, lac 0x1000, rssi 0x2000. The holder's has-methods
     * and writeTo read the same layout.
     */
    private int presenceBits;
    private boolean registered = false;
    private int networkId = 0;
    private int systemId = 0;
    private int cellId = 0;
    private int latitude = 0;
    private int longitude = 0;
    private int cdmaDbm = 0;
    private int cdmaEcio = 0;
    private int evdoDbm = 0;
    private int evdoEcio = 0;
    private int evdoSnr = 0;
    private int networkType = 0;
    private int lac = 0;
    private int rssi = 0;

    private CdmaCellInfoBuilder() {
    }

    static CdmaCellInfoBuilder create() {
        return new CdmaCellInfoBuilder();
    }

    @Override
    public CdmaCellInfoBuilder clone() {
        // Round-trips through a built holder into a fresh builder, so the copy keeps the values,
        // presence bits and unknown fields while its later setters stay independent of this
        // builder.
        return create().mergeMessage(buildMessage());
    }

    @Override
    public CdmaCellInfoHolder getDefaultInstanceForType() {
        return CdmaCellInfoHolder.getDefaultInstance();
    }

    @Override
    public boolean isInitialized() {
        // Nothing is required, so building never rejects; build and buildPartial both return
        // buildMessage.
        return true;
    }

    @Override
    public CdmaCellInfoHolder build() {
        return buildMessage();
    }

    @Override
    public CdmaCellInfoHolder buildPartial() {
        return buildMessage();
    }

    public CdmaCellInfoHolder buildMessage() {
        // The holder constructor takes the unknown fields from this builder, and the values and
        // presence bits are then copied one by one. A value left at 0 with its bit clear is not
        // serialized.
        final CdmaCellInfoHolder result = new CdmaCellInfoHolder(this);
        result.registered = registered;
        result.networkId = networkId;
        result.systemId = systemId;
        result.cellId = cellId;
        result.latitude = latitude;
        result.longitude = longitude;
        result.cdmaDbm = cdmaDbm;
        result.cdmaEcio = cdmaEcio;
        result.evdoDbm = evdoDbm;
        result.evdoEcio = evdoEcio;
        result.evdoSnr = evdoSnr;
        result.networkType = networkType;
        result.lac = lac;
        result.rssi = rssi;
        result.presenceBits = presenceBits;
        return result;
    }

    @Override
    public CdmaCellInfoBuilder mergeFrom(final CdmaCellInfoHolder other) {
        return mergeMessage(other);
    }

    /**
     * Copies the fields set in other; a message field set on both sides is merged.
     */
    public CdmaCellInfoBuilder mergeMessage(final CdmaCellInfoHolder other) {
        // Reference check: merging the shared default instance changes nothing, so it returns at
        // once.
        if (other == CdmaCellInfoHolder.getDefaultInstance()) {
            return this;
        }
        // Only fields marked present on other are copied. A field set here and absent there keeps
        // its value, and a field present on both takes other's value. E.g. cell id 12 here, and
        // cell id 30 with rssi -70 on other, gives cell id 30 and rssi -70.
        if (other.hasRegistered()) {
            setRegistered(other.getRegistered());
        }
        if (other.hasNetworkId()) {
            setNetworkId(other.getNetworkId());
        }
        if (other.hasSystemId()) {
            setSystemId(other.getSystemId());
        }
        if (other.hasCellId()) {
            setCellId(other.getCellId());
        }
        if (other.hasLatitude()) {
            setLatitude(other.getLatitude());
        }
        if (other.hasLongitude()) {
            setLongitude(other.getLongitude());
        }
        if (other.hasCdmaDbm()) {
            setCdmaDbm(other.getCdmaDbm());
        }
        if (other.hasCdmaEcio()) {
            setCdmaEcio(other.getCdmaEcio());
        }
        if (other.hasEvdoDbm()) {
            setEvdoDbm(other.getEvdoDbm());
        }
        if (other.hasEvdoEcio()) {
            setEvdoEcio(other.getEvdoEcio());
        }
        if (other.hasEvdoSnr()) {
            setEvdoSnr(other.getEvdoSnr());
        }
        if (other.hasNetworkType()) {
            setNetworkType(other.getNetworkType());
        }
        if (other.hasLac()) {
            setLac(other.getLac());
        }
        if (other.hasRssi()) {
            setRssi(other.getRssi());
        }
        // Appends other's unknown bytes after those already held, so none are lost across repeated
        // merges.
        setUnknownFields(getUnknownFields().concat(other.unknownFields));
        return this;
    }

    @Override
    public CdmaCellInfoBuilder mergeFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
        // If parsing fails midway, the partial holder attached to the exception is merged in the
        // finally block and the exception is then rethrown, so fields read before the error are
        // kept.
        CdmaCellInfoHolder parsed = null;
        try {
            parsed = CdmaCellInfoHolder.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsed = (CdmaCellInfoHolder) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsed != null) {
                mergeMessage(parsed);
            }
        }
        return this;
    }

    /**
     * Each setter marks its field present even when the value equals the default, so setting 0 or
     * false still makes the field serialize.
     */
    public CdmaCellInfoBuilder setRegistered(final boolean value) {
        presenceBits |= 0x1;
        registered = value;
        return this;
    }

    public CdmaCellInfoBuilder setNetworkId(final int value) {
        presenceBits |= 0x2;
        networkId = value;
        return this;
    }

    public CdmaCellInfoBuilder setSystemId(final int value) {
        presenceBits |= 0x4;
        systemId = value;
        return this;
    }

    public CdmaCellInfoBuilder setCellId(final int value) {
        presenceBits |= 0x8;
        cellId = value;
        return this;
    }

    public CdmaCellInfoBuilder setLatitude(final int value) {
        presenceBits |= 0x10;
        latitude = value;
        return this;
    }

    public CdmaCellInfoBuilder setLongitude(final int value) {
        presenceBits |= 0x20;
        longitude = value;
        return this;
    }

    public CdmaCellInfoBuilder setCdmaDbm(final int value) {
        presenceBits |= 0x40;
        cdmaDbm = value;
        return this;
    }

    public CdmaCellInfoBuilder setCdmaEcio(final int value) {
        presenceBits |= 0x80;
        cdmaEcio = value;
        return this;
    }

    public CdmaCellInfoBuilder setEvdoDbm(final int value) {
        presenceBits |= 0x100;
        evdoDbm = value;
        return this;
    }

    public CdmaCellInfoBuilder setEvdoEcio(final int value) {
        presenceBits |= 0x200;
        evdoEcio = value;
        return this;
    }

    public CdmaCellInfoBuilder setEvdoSnr(final int value) {
        presenceBits |= 0x400;
        evdoSnr = value;
        return this;
    }

    public CdmaCellInfoBuilder setNetworkType(final int value) {
        presenceBits |= 0x800;
        networkType = value;
        return this;
    }

    public CdmaCellInfoBuilder setLac(final int value) {
        presenceBits |= 0x1000;
        lac = value;
        return this;
    }

    public CdmaCellInfoBuilder setRssi(final int value) {
        presenceBits |= 0x2000;
        rssi = value;
        return this;
    }
}

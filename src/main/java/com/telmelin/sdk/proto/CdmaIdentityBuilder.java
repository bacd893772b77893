/*
 * Assembles a CdmaIdentityHolder from five int32 fields, each setter storing its value and setting
 * one presence bit: base station id 0x1, latitude 0x2, longitude 0x4, network id 0x8, system id
 * 0x10. buildMessage copies the values and bits into a new holder. mergeMessage copies only the
 * fields the other holder marks present, and the stream form of mergeFrom parses a holder and
 * merges it the same way. CdmaCellBuilder reaches this builder through copyToBuilder when it
 * merges two identities.
 */
package com.telmelin.sdk.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

/**
 * Builder of CdmaIdentityHolder.
 */
public final class CdmaIdentityBuilder extends GeneratedMessageLite.Builder<CdmaIdentityHolder, CdmaIdentityBuilder> {
    private int presenceBits;
    private int basestationId = 0;
    private int latitude = 0;
    private int longitude = 0;
    private int networkId = 0;
    private int systemId = 0;

    private CdmaIdentityBuilder() {
    }

    static CdmaIdentityBuilder create() {
        return new CdmaIdentityBuilder();
    }

    @Override
    public CdmaIdentityBuilder clone() {
        // The clone is filled from a built snapshot, so setters called on it afterwards leave this
        // builder unchanged.
        return create().mergeMessage(buildMessage());
    }

    @Override
    public CdmaIdentityHolder getDefaultInstanceForType() {
        return CdmaIdentityHolder.getDefaultInstance();
    }

    @Override
    public boolean isInitialized() {
        // There are no required fields, so building never fails and build is the same as
        // buildPartial.
        return true;
    }

    @Override
    public CdmaIdentityHolder build() {
        return buildMessage();
    }

    @Override
    public CdmaIdentityHolder buildPartial() {
        return buildMessage();
    }

    /**
     * The holder takes the unknown fields from this builder in its constructor; values and
     * presence bits are copied after it.
     */
    public CdmaIdentityHolder buildMessage() {
        final CdmaIdentityHolder result = new CdmaIdentityHolder(this);
        result.basestationId = basestationId;
        result.latitude = latitude;
        result.longitude = longitude;
        result.networkId = networkId;
        result.systemId = systemId;
        result.presenceBits = presenceBits;
        return result;
    }

    @Override
    public CdmaIdentityBuilder mergeFrom(final CdmaIdentityHolder other) {
        return mergeMessage(other);
    }

    /**
     * Copies the fields set in other; a message field set on both sides is merged.
     */
    public CdmaIdentityBuilder mergeMessage(final CdmaIdentityHolder other) {
        // The shared default instance carries no fields, so a reference check skips it.
        if (other == CdmaIdentityHolder.getDefaultInstance()) {
            return this;
        }
        // A present field on other overwrites the value here; an absent one leaves this builder's
        // value and bit as they are.
        if (other.hasBasestationId()) {
            setBasestationId(other.getBasestationId());
        }
        if (other.hasLatitude()) {
            setLatitude(other.getLatitude());
        }
        if (other.hasLongitude()) {
            setLongitude(other.getLongitude());
        }
        if (other.hasNetworkId()) {
            setNetworkId(other.getNetworkId());
        }
        if (other.hasSystemId()) {
            setSystemId(other.getSystemId());
        }
        setUnknownFields(getUnknownFields().concat(other.unknownFields));
        return this;
    }

    @Override
    public CdmaIdentityBuilder mergeFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
        // On a parse failure the partial holder from the exception is merged before the exception
        // is rethrown, keeping the fields read so far.
        CdmaIdentityHolder parsed = null;
        try {
            parsed = CdmaIdentityHolder.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsed = (CdmaIdentityHolder) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsed != null) {
                mergeMessage(parsed);
            }
        }
        return this;
    }

    /**
     * Setting a value, even 0, marks it present so it will be serialized.
     */
    public CdmaIdentityBuilder setBasestationId(final int value) {
        presenceBits |= 0x1;
        basestationId = value;
        return this;
    }

    public CdmaIdentityBuilder setLatitude(final int value) {
        presenceBits |= 0x2;
        latitude = value;
        return this;
    }

    public CdmaIdentityBuilder setLongitude(final int value) {
        presenceBits |= 0x4;
        longitude = value;
        return this;
    }

    public CdmaIdentityBuilder setNetworkId(final int value) {
        presenceBits |= 0x8;
        networkId = value;
        return this;
    }

    public CdmaIdentityBuilder setSystemId(final int value) {
        presenceBits |= 0x10;
        systemId = value;
        return this;
    }
}

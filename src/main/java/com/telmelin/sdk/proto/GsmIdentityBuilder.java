/*
 * Collects the six optional int fields of a GSM cell identity and builds immutable
 * GsmIdentityHolder instances. Each setter sets one presence bit. buildMessage copies values and
 * bits into a new holder, and build, buildPartial and clone all delegate to it. mergeMessage is
 * shared by the holder-based and the stream-based merge. The enclosing cell's builder and parser
 * also use it when the identity field is combined.
 */
package com.telmelin.sdk.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

/**
 * Builder of GsmIdentityHolder.
 */
public final class GsmIdentityBuilder extends GeneratedMessageLite.Builder<GsmIdentityHolder, GsmIdentityBuilder> {
    /**
     * The bits are 0x1 cid, 0x2 lac, 0x4 mcc, 0x8 mnc, 0x10 arfcn and 0x20 bsic.
     * GsmIdentityHolder's has* methods test the same bits.
     */
    private int presenceBits;
    private int cid = 0;
    private int lac = 0;
    private int mcc = 0;
    private int mnc = 0;
    private int arfcn = 0;
    private int bsic = 0;

    private GsmIdentityBuilder() {
    }

    static GsmIdentityBuilder create() {
        return new GsmIdentityBuilder();
    }

    @Override
    public GsmIdentityBuilder clone() {
        return create().mergeMessage(buildMessage());
    }

    @Override
    public GsmIdentityHolder getDefaultInstanceForType() {
        return GsmIdentityHolder.getDefaultInstance();
    }

    @Override
    public boolean isInitialized() {
        return true;
    }

    @Override
    public GsmIdentityHolder build() {
        return buildMessage();
    }

    @Override
    public GsmIdentityHolder buildPartial() {
        return buildMessage();
    }

    /**
     * The builder keeps its values after building, so each call yields a separate holder with the
     * same content.
     */
    public GsmIdentityHolder buildMessage() {
        final GsmIdentityHolder result = new GsmIdentityHolder(this);
        result.cid = cid;
        result.lac = lac;
        result.mcc = mcc;
        result.mnc = mnc;
        result.arfcn = arfcn;
        result.bsic = bsic;
        result.presenceBits = presenceBits;
        return result;
    }

    @Override
    public GsmIdentityBuilder mergeFrom(final GsmIdentityHolder other) {
        return mergeMessage(other);
    }

    /**
     * Copies the fields set in other; a message field set on both sides is merged.
     */
    public GsmIdentityBuilder mergeMessage(final GsmIdentityHolder other) {
        if (other == GsmIdentityHolder.getDefaultInstance()) {
            return this;
        }
        // All fields are scalars, so each field set in other overwrites this builder's value and
        // fields not set in other are left alone. For example, lac=4 here merged with other
        // holding only cid=9 leaves lac=4 and sets cid=9.
        if (other.hasCid()) {
            setCid(other.getCid());
        }
        if (other.hasLac()) {
            setLac(other.getLac());
        }
        if (other.hasMcc()) {
            setMcc(other.getMcc());
        }
        if (other.hasMnc()) {
            setMnc(other.getMnc());
        }
        if (other.hasArfcn()) {
            setArfcn(other.getArfcn());
        }
        if (other.hasBsic()) {
            setBsic(other.getBsic());
        }
        // Unknown bytes accumulate by concatenation, and the builder's own come first.
        setUnknownFields(getUnknownFields().concat(other.unknownFields));
        return this;
    }

    @Override
    public GsmIdentityBuilder mergeFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
        GsmIdentityHolder parsed = null;
        try {
            parsed = GsmIdentityHolder.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            // The fields parsed before the error are merged in the finally block, so the builder
            // reflects partial input when the exception reaches the caller.
            parsed = (GsmIdentityHolder) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsed != null) {
                mergeMessage(parsed);
            }
        }
        return this;
    }

    public GsmIdentityBuilder setCid(final int value) {
        presenceBits |= 0x1;
        cid = value;
        return this;
    }

    public GsmIdentityBuilder setLac(final int value) {
        presenceBits |= 0x2;
        lac = value;
        return this;
    }

    public GsmIdentityBuilder setMcc(final int value) {
        presenceBits |= 0x4;
        mcc = value;
        return this;
    }

    public GsmIdentityBuilder setMnc(final int value) {
        presenceBits |= 0x8;
        mnc = value;
        return this;
    }

    public GsmIdentityBuilder setArfcn(final int value) {
        presenceBits |= 0x10;
        arfcn = value;
        return this;
    }

    public GsmIdentityBuilder setBsic(final int value) {
        presenceBits |= 0x20;
        bsic = value;
        return this;
    }
}

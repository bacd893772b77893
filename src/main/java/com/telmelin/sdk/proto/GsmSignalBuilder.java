/*
 * Collects the three optional int fields of a GSM signal message and builds immutable
 * GsmSignalHolder instances. Each setter sets one presence bit. buildMessage copies values and
 * bits into a new holder, and build, buildPartial and clone delegate to it. mergeMessage serves
 * both the holder-based and the stream-based merge. The enclosing cell's code also calls it to
 * combine signal fields.
 */
package com.telmelin.sdk.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

/**
 * Builder of GsmSignalHolder.
 */
public final class GsmSignalBuilder extends GeneratedMessageLite.Builder<GsmSignalHolder, GsmSignalBuilder> {
    /**
     * The bits are 0x1 asuLevel, 0x2 dbm and 0x4 level. GsmSignalHolder's has* methods read the
     * same bits.
     */
    private int presenceBits;
    private int asuLevel = 0;
    private int dbm = 0;
    private int level = 0;

    private GsmSignalBuilder() {
    }

    static GsmSignalBuilder create() {
        return new GsmSignalBuilder();
    }

    @Override
    public GsmSignalBuilder clone() {
        return create().mergeMessage(buildMessage());
    }

    @Override
    public GsmSignalHolder getDefaultInstanceForType() {
        return GsmSignalHolder.getDefaultInstance();
    }

    @Override
    public boolean isInitialized() {
        return true;
    }

    @Override
    public GsmSignalHolder build() {
        return buildMessage();
    }

    @Override
    public GsmSignalHolder buildPartial() {
        return buildMessage();
    }

    /**
     * The builder keeps its own values, so building twice gives two distinct holders with equal
     * content.
     */
    public GsmSignalHolder buildMessage() {
        final GsmSignalHolder result = new GsmSignalHolder(this);
        result.asuLevel = asuLevel;
        result.dbm = dbm;
        result.level = level;
        result.presenceBits = presenceBits;
        return result;
    }

    @Override
    public GsmSignalBuilder mergeFrom(final GsmSignalHolder other) {
        return mergeMessage(other);
    }

    /**
     * Copies the fields set in other; a message field set on both sides is merged.
     */
    public GsmSignalBuilder mergeMessage(final GsmSignalHolder other) {
        if (other == GsmSignalHolder.getDefaultInstance()) {
            return this;
        }
        // Each field set in other overwrites this builder's value. Unset fields leave the
        // builder's value and bit alone. For example, dbm=-90 here plus other with only level=2
        // keeps dbm and sets level.
        if (other.hasAsuLevel()) {
            setAsuLevel(other.getAsuLevel());
        }
        if (other.hasDbm()) {
            setDbm(other.getDbm());
        }
        if (other.hasLevel()) {
            setLevel(other.getLevel());
        }
        setUnknownFields(getUnknownFields().concat(other.unknownFields));
        return this;
    }

    @Override
    public GsmSignalBuilder mergeFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
        GsmSignalHolder parsed = null;
        try {
            parsed = GsmSignalHolder.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            // Whatever parsed before the error is still merged by the finally block before the
            // exception propagates.
            parsed = (GsmSignalHolder) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsed != null) {
                mergeMessage(parsed);
            }
        }
        return this;
    }

    public GsmSignalBuilder setAsuLevel(final int value) {
        presenceBits |= 0x1;
        asuLevel = value;
        return this;
    }

    public GsmSignalBuilder setDbm(final int value) {
        presenceBits |= 0x2;
        dbm = value;
        return this;
    }

    public GsmSignalBuilder setLevel(final int value) {
        presenceBits |= 0x4;
        level = value;
        return this;
    }
}

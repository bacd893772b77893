/*
 * Accumulates the nine int fields of an LTE signal message and produces an LteSignalHolder from
 * them. Each setter stores a value and raises one bit in presenceBits. mergeMessage copies the
 * fields set in another holder through those setters, and mergeFrom parses a stream with
 * LteSignalHolder.PARSER and merges the result. buildMessage copies the values and the bits, so
 * the holder reports as present exactly the fields set here.
 */
package com.telmelin.sdk.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

/**
 * Builder of LteSignalHolder.
 */
public final class LteSignalBuilder extends GeneratedMessageLite.Builder<LteSignalHolder, LteSignalBuilder> {
    /**
     * Bits 0x1 through 0x100 follow the field order asuLevel, dbm, level, timingAdvance, cqi,
     * signalStrength, rsrp, rsrq, rssnr. The holder reads the same layout after buildMessage
     * copies it.
     */
    private int presenceBits;
    private int asuLevel = 0;
    private int dbm = 0;
    private int level = 0;
    private int timingAdvance = 0;
    private int cqi = 0;
    private int signalStrength = 0;
    private int rsrp = 0;
    private int rsrq = 0;
    private int rssnr = 0;

    private LteSignalBuilder() {
    }

    static LteSignalBuilder create() {
        return new LteSignalBuilder();
    }

    @Override
    public LteSignalBuilder clone() {
        // The builder goes through a built snapshot and a merge, so the clone keeps the same
        // values and presence bits.
        return create().mergeMessage(buildMessage());
    }

    @Override
    public LteSignalHolder getDefaultInstanceForType() {
        return LteSignalHolder.getDefaultInstance();
    }

    @Override
    public boolean isInitialized() {
        // No field is required, so build and buildPartial below return the same message.
        return true;
    }

    @Override
    public LteSignalHolder build() {
        return buildMessage();
    }

    @Override
    public LteSignalHolder buildPartial() {
        return buildMessage();
    }

    public LteSignalHolder buildMessage() {
        // The holder takes this builder's unknown fields in its constructor. Unset fields are
        // still copied and hold 0.
        final LteSignalHolder result = new LteSignalHolder(this);
        result.asuLevel = asuLevel;
        result.dbm = dbm;
        result.level = level;
        result.timingAdvance = timingAdvance;
        result.cqi = cqi;
        result.signalStrength = signalStrength;
        result.rsrp = rsrp;
        result.rsrq = rsrq;
        result.rssnr = rssnr;
        result.presenceBits = presenceBits;
        return result;
    }

    @Override
    public LteSignalBuilder mergeFrom(final LteSignalHolder other) {
        return mergeMessage(other);
    }

    /**
     * Copies the fields set in other; a message field set on both sides is merged.
     */
    public LteSignalBuilder mergeMessage(final LteSignalHolder other) {
        // Only the shared default instance is skipped, by identity. Another message with no bits
        // set still runs the steps below.
        if (other == LteSignalHolder.getDefaultInstance()) {
            return this;
        }
        // All fields are scalars, so a value set in other replaces the current one: rsrp -95 in
        // other overwrites a current -110. A field other lacks keeps its current value.
        if (other.hasAsuLevel()) {
            setAsuLevel(other.getAsuLevel());
        }
        if (other.hasDbm()) {
            setDbm(other.getDbm());
        }
        if (other.hasLevel()) {
            setLevel(other.getLevel());
        }
        if (other.hasTimingAdvance()) {
            setTimingAdvance(other.getTimingAdvance());
        }
        if (other.hasCqi()) {
            setCqi(other.getCqi());
        }
        if (other.hasSignalStrength()) {
            setSignalStrength(other.getSignalStrength());
        }
        if (other.hasRsrp()) {
            setRsrp(other.getRsrp());
        }
        if (other.hasRsrq()) {
            setRsrq(other.getRsrq());
        }
        if (other.hasRssnr()) {
            setRssnr(other.getRssnr());
        }
        // Unknown bytes from both sides are concatenated, this builder's first.
        setUnknownFields(getUnknownFields().concat(other.unknownFields));
        return this;
    }

    @Override
    public LteSignalBuilder mergeFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
        LteSignalHolder parsed = null;
        try {
            parsed = LteSignalHolder.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsed = (LteSignalHolder) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsed != null) {
                // This runs on failure too, so fields parsed before an error are merged before the
                // exception reaches the caller.
                mergeMessage(parsed);
            }
        }
        return this;
    }

    public LteSignalBuilder setAsuLevel(final int value) {
        presenceBits |= 0x1;
        asuLevel = value;
        return this;
    }

    public LteSignalBuilder setDbm(final int value) {
        presenceBits |= 0x2;
        dbm = value;
        return this;
    }

    public LteSignalBuilder setLevel(final int value) {
        presenceBits |= 0x4;
        level = value;
        return this;
    }

    public LteSignalBuilder setTimingAdvance(final int value) {
        presenceBits |= 0x8;
        timingAdvance = value;
        return this;
    }

    public LteSignalBuilder setCqi(final int value) {
        presenceBits |= 0x10;
        cqi = value;
        return this;
    }

    public LteSignalBuilder setSignalStrength(final int value) {
        presenceBits |= 0x20;
        signalStrength = value;
        return this;
    }

    public LteSignalBuilder setRsrp(final int value) {
        presenceBits |= 0x40;
        rsrp = value;
        return this;
    }

    public LteSignalBuilder setRsrq(final int value) {
        presenceBits |= 0x80;
        rsrq = value;
        return this;
    }

    public LteSignalBuilder setRssnr(final int value) {
        // The bit is raised even for 0, so an explicit zero is written on serialization while an
        // unset field is not.
        presenceBits |= 0x100;
        rssnr = value;
        return this;
    }
}

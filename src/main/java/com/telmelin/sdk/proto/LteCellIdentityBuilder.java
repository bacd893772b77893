/*
 * Collects six int fields for a NumericConfig, marks each one set in presenceBits and produces the
 * message in buildMessage. Values come from the setters, from mergeMessage with another
 * NumericConfig, or from mergeFrom. mergeFrom parses a stream with NumericConfig.PARSER and merges
 * whatever was read, even when parsing fails partway.
 */
package com.telmelin.sdk.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

/**
 * Builder of NumericConfig, the LTE cell identity: ci, mcc, mnc, pci, tac and earfcn.
 */
public final class LteCellIdentityBuilder extends GeneratedMessageLite.Builder<NumericConfig, LteCellIdentityBuilder> {
    /**
     * Bits are 0x1 ci, 0x2 mcc, 0x4 mnc, 0x8 pci, 0x10 tac and 0x20 earfcn. buildMessage hands
     * them to the message unchanged.
     */
    private int presenceBits;
    private int ci = 0;
    private int mcc = 0;
    private int mnc = 0;
    private int pci = 0;
    private int tac = 0;
    private int earfcn = 0;

    private LteCellIdentityBuilder() {
    }

    static LteCellIdentityBuilder create() {
        return new LteCellIdentityBuilder();
    }

    @Override
    public LteCellIdentityBuilder clone() {
        // The builder is copied through a built message and a merge, so the clone carries the same
        // values and bits.
        return create().mergeMessage(buildMessage());
    }

    @Override
    public NumericConfig getDefaultInstanceForType() {
        return NumericConfig.getDefaultInstance();
    }

    @Override
    public boolean isInitialized() {
        // No field is required, so build and buildPartial return the same message.
        return true;
    }

    @Override
    public NumericConfig build() {
        return buildMessage();
    }

    @Override
    public NumericConfig buildPartial() {
        return buildMessage();
    }

    public NumericConfig buildMessage() {
        // The message takes this builder's unknown fields through its constructor. Unset fields
        // are still copied and hold 0.
        final NumericConfig result = new NumericConfig(this);
        result.ci = ci;
        result.mcc = mcc;
        result.mnc = mnc;
        result.pci = pci;
        result.tac = tac;
        result.earfcn = earfcn;
        result.presenceBits = presenceBits;
        return result;
    }

    @Override
    public LteCellIdentityBuilder mergeFrom(final NumericConfig other) {
        return mergeMessage(other);
    }

    /**
     * Copies the fields set in other; a message field set on both sides is merged.
     */
    public LteCellIdentityBuilder mergeMessage(final NumericConfig other) {
        // The shared default instance is skipped by identity. Any other message is merged even if
        // none of its bits are set.
        if (other == NumericConfig.getDefaultInstance()) {
            return this;
        }
        // Every field here is a scalar, so a field set in other overwrites the current value: mcc
        // 310 merged over mcc 208 leaves 310. A field unset in other keeps its current value.
        if (other.hasCi()) {
            setCi(other.getCi());
        }
        if (other.hasMcc()) {
            setMcc(other.getMcc());
        }
        if (other.hasMnc()) {
            setMnc(other.getMnc());
        }
        if (other.hasPci()) {
            setPci(other.getPci());
        }
        if (other.hasTac()) {
            setTac(other.getTac());
        }
        if (other.hasEarfcn()) {
            setEarfcn(other.getEarfcn());
        }
        // Unknown fields from both sides are concatenated, this builder's first.
        setUnknownFields(getUnknownFields().concat(other.unknownFields));
        return this;
    }

    @Override
    public LteCellIdentityBuilder mergeFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
        NumericConfig parsed = null;
        try {
            parsed = NumericConfig.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsed = (NumericConfig) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsed != null) {
                // This also runs when parsing throws, so fields read before the error are merged
                // before the exception reaches the caller.
                mergeMessage(parsed);
            }
        }
        return this;
    }

    public LteCellIdentityBuilder setCi(final int value) {
        // The bit is raised even for 0, which keeps an explicit zero distinct from an unset field.
        presenceBits |= 0x1;
        ci = value;
        return this;
    }

    public LteCellIdentityBuilder setMcc(final int value) {
        presenceBits |= 0x2;
        mcc = value;
        return this;
    }

    public LteCellIdentityBuilder setMnc(final int value) {
        presenceBits |= 0x4;
        mnc = value;
        return this;
    }

    public LteCellIdentityBuilder setPci(final int value) {
        presenceBits |= 0x8;
        pci = value;
        return this;
    }

    public LteCellIdentityBuilder setTac(final int value) {
        presenceBits |= 0x10;
        tac = value;
        return this;
    }

    public LteCellIdentityBuilder setEarfcn(final int value) {
        presenceBits |= 0x20;
        earfcn = value;
        return this;
    }
}

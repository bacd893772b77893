/*
 * Gathers the six int values of a NumericConfigExt through chained setters, each marking a
 * presence bit, and buildMessage copies the values plus the mask into a new message. Merging takes
 * over only the fields present in the other message and appends its unknown bytes. Stream merging
 * parses a whole message before merging it, and keeps the partial result when parsing fails. The
 * masks run from 0x1 for cid to 0x20 for uarfcn, in declaration order.
 */
package com.telmelin.sdk.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

/**
 * Builder of NumericConfigExt, the WCDMA cell identity: cid, lac, mcc, mnc, psc and uarfcn.
 */
public final class NumericConfigExtBuilder extends GeneratedMessageLite.Builder<NumericConfigExt, NumericConfigExtBuilder> {
    /**
     * A set bit means the field was given a value here or by a merge. The built message reads
     * presence from this mask alone.
     */
    private int presenceBits;
    private int cid = 0;
    private int lac = 0;
    private int mcc = 0;
    private int mnc = 0;
    private int psc = 0;
    private int uarfcn = 0;

    private NumericConfigExtBuilder() {
    }

    static NumericConfigExtBuilder create() {
        return new NumericConfigExtBuilder();
    }

    @Override
    public NumericConfigExtBuilder clone() {
        // Copies by building a snapshot and merging it into a fresh builder. Only fields whose bit
        // is set carry over, and unset fields are still zero anyway.
        return create().mergeMessage(buildMessage());
    }

    @Override
    public NumericConfigExt getDefaultInstanceForType() {
        return NumericConfigExt.getDefaultInstance();
    }

    @Override
    public boolean isInitialized() {
        return true;
    }

    @Override
    public NumericConfigExt build() {
        return buildMessage();
    }

    @Override
    public NumericConfigExt buildPartial() {
        return buildMessage();
    }

    public NumericConfigExt buildMessage() {
        // The message takes the unknown bytes from the builder in its constructor; the remaining
        // values and the mask are assigned directly afterwards.
        final NumericConfigExt result = new NumericConfigExt(this);
        result.cid = cid;
        result.lac = lac;
        result.mcc = mcc;
        result.mnc = mnc;
        result.psc = psc;
        result.uarfcn = uarfcn;
        result.presenceBits = presenceBits;
        return result;
    }

    @Override
    public NumericConfigExtBuilder mergeFrom(final NumericConfigExt other) {
        return mergeMessage(other);
    }

    /**
     * Copies the fields set in other; a message field set on both sides is merged.
     */
    public NumericConfigExtBuilder mergeMessage(final NumericConfigExt other) {
        // Merging the shared default is a no-op, detected by identity rather than by comparing
        // fields.
        if (other == NumericConfigExt.getDefaultInstance()) {
            return this;
        }
        // Present fields overwrite, while absent ones leave this builder's value and bit
        // untouched. For example, merging {cid 5} into a builder holding {cid 1, lac 2} yields
        // {cid 5, lac 2}.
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
        if (other.hasPsc()) {
            setPsc(other.getPsc());
        }
        if (other.hasUarfcn()) {
            setUarfcn(other.getUarfcn());
        }
        // Appends the other message's unknown bytes after this builder's own.
        setUnknownFields(getUnknownFields().concat(other.unknownFields));
        return this;
    }

    @Override
    public NumericConfigExtBuilder mergeFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
        NumericConfigExt parsed = null;
        try {
            // If parsing fails midway, the partly read message is pulled from the exception and
            // merged in the finally block, and then the exception is rethrown.
            parsed = NumericConfigExt.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsed = (NumericConfigExt) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsed != null) {
                mergeMessage(parsed);
            }
        }
        return this;
    }

    public NumericConfigExtBuilder setCid(final int value) {
        // Zero counts as a value: once a setter is called, the field is marked present and will be
        // serialized.
        presenceBits |= 0x1;
        cid = value;
        return this;
    }

    public NumericConfigExtBuilder setLac(final int value) {
        presenceBits |= 0x2;
        lac = value;
        return this;
    }

    public NumericConfigExtBuilder setMcc(final int value) {
        presenceBits |= 0x4;
        mcc = value;
        return this;
    }

    public NumericConfigExtBuilder setMnc(final int value) {
        presenceBits |= 0x8;
        mnc = value;
        return this;
    }

    public NumericConfigExtBuilder setPsc(final int value) {
        presenceBits |= 0x10;
        psc = value;
        return this;
    }

    public NumericConfigExtBuilder setUarfcn(final int value) {
        presenceBits |= 0x20;
        uarfcn = value;
        return this;
    }
}

/*
 * Holds six optional int32 fields, ci, mcc, mnc, pci, tac and earfcn, numbered 1 to 6, as a
 * protobuf lite message. The parsing constructor reads tags from a CodedInputStream, sets one bit
 * of presenceBits for each field it sees and copies any other tag into unknownFields. The has
 * methods test those bits, while writeTo and getSerializedSize emit only fields whose bit is set,
 * in field-number order, followed by the unknown bytes. Builders come from LteCellIdentityBuilder
 * through newBuilder and newBuilderFrom.
 */
package com.telmelin.sdk.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite.Builder;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.ObjectStreamException;

public final class NumericConfig extends GeneratedMessageLite implements NumericConfigOrBuilder {
    public static Parser<NumericConfig> PARSER = new NumericConfigParser();
    private static final NumericConfig defaultInstance;
    int mnc;
    int tac;
    int earfcn;
    private int memoizedSerializedSize;
    int mcc;
    private byte memoizedIsInitialized;
    /**
     * One bit per field in field-number order: 0x1 ci, 0x2 mcc, 0x4 mnc, 0x8 pci, 0x10 tac, 0x20
     * earfcn. A set bit means present even when the value is 0.
     */
    int presenceBits;
    /**
     * Fields this class does not recognize, kept in wire form so writeTo can append them
     * unchanged.
     */
    final ByteString unknownFields;
    int ci;
    int pci;

    static {
        // The default instance comes from the constructor that skips parsing and is then zeroed by
        // initFields; its presenceBits stays 0, so every has method on it returns false.
        defaultInstance = new NumericConfig(true);
        NumericConfig.defaultInstance.initFields();
    }

    @Override
    public MessageLite.Builder newBuilderForType() {
        return createBuilder();
    }

    @Override
    public MessageLite.Builder toBuilder() {
        return copyToBuilder();
    }

    NumericConfig(final Builder builder) {
        super(builder);
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = builder.getUnknownFields();
    }

    private NumericConfig(final boolean noInit) {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = ByteString.EMPTY;
    }

    public static NumericConfig getDefaultInstance() {
        return NumericConfig.defaultInstance;
    }

    @Override
    public NumericConfig getDefaultInstanceForType() {
        return NumericConfig.defaultInstance;
    }

    /**
     * Each tag is the field number shifted left by 3 plus the wire type; all six known fields are
     * varints, so field n arrives as tag 8n. If a field repeats, the later value overwrites the
     * earlier one.
     */
    NumericConfig(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.initFields();
        final ByteString.Output unknownFieldsOutput = ByteString.newOutput();
        final CodedOutputStream unknownFieldsCodedOutput = CodedOutputStream.newInstance(unknownFieldsOutput);
        boolean done = false;
        try {
            while (!done) {
                final int tag = input.readTag();
                switch (tag) {
                    // readTag returns 0 at the end of the input, which ends the loop.
                    case 0: {
                        done = true;
                        continue;
                    }
                    case 8: {
                        this.presenceBits |= 0x1;
                        this.ci = input.readInt32();
                        continue;
                    }
                    case 16: {
                        this.presenceBits |= 0x2;
                        this.mcc = input.readInt32();
                        continue;
                    }
                    case 24: {
                        this.presenceBits |= 0x4;
                        this.mnc = input.readInt32();
                        continue;
                    }
                    case 32: {
                        this.presenceBits |= 0x8;
                        this.pci = input.readInt32();
                        continue;
                    }
                    // Example: tag 40 is 5 << 3 | 0, field 5 as a varint, so it sets bit 0x10 and
                    // fills tac.
                    case 40: {
                        this.presenceBits |= 0x10;
                        this.tac = input.readInt32();
                        continue;
                    }
                    case 48: {
                        this.presenceBits |= 0x20;
                        this.earfcn = input.readInt32();
                        continue;
                    }
                    // Any other tag, including a known field number with another wire type, goes
                    // to parseUnknownField, which copies it into unknownFieldsCodedOutput and
                    // returns false for a group-end tag, which also stops the loop.
                    default: {
                        if (!this.parseUnknownField(input, unknownFieldsCodedOutput, extensionRegistry, tag)) {
                            done = true;
                            continue;
                        }
                        continue;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partly filled message is attached to the exception, so callers can see what was
            // read before the error.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // This finally block runs on success and on every exception, so the final field
            // unknownFields is assigned on every path; a flush failure is ignored so the
            // assignment still happens.
            try {
                unknownFieldsCodedOutput.flush();
            } catch (IOException ex) {
            } finally {
                this.unknownFields = unknownFieldsOutput.toByteString();
            }
            this.makeExtensionsImmutable();
        }
    }

    public Parser<NumericConfig> getParserForType() {
        return NumericConfig.PARSER;
    }

    /**
     * Example: after reading ci and tac, presenceBits is 0x1 | 0x10 = 0x11; 0x11 & 0x1 is 0x1, so
     * this returns true, while hasMcc gets 0x11 & 0x2 = 0 and returns false.
     */
    public boolean hasCi() {
        return (this.presenceBits & 0x1) == 0x1;
    }

    /**
     * Returns 0 when field 1 was absent; only hasCi tells that apart from an explicit 0.
     */
    public int getCi() {
        return this.ci;
    }

    public boolean hasMcc() {
        return (this.presenceBits & 0x2) == 0x2;
    }

    public int getMcc() {
        return this.mcc;
    }

    public boolean hasMnc() {
        return (this.presenceBits & 0x4) == 0x4;
    }

    public int getMnc() {
        return this.mnc;
    }

    public boolean hasPci() {
        return (this.presenceBits & 0x8) == 0x8;
    }

    public int getPci() {
        return this.pci;
    }

    public boolean hasTac() {
        return (this.presenceBits & 0x10) == 0x10;
    }

    public int getTac() {
        return this.tac;
    }

    public boolean hasEarfcn() {
        return (this.presenceBits & 0x20) == 0x20;
    }

    public int getEarfcn() {
        return this.earfcn;
    }

    private void initFields() {
        this.ci = 0;
        this.mcc = 0;
        this.mnc = 0;
        this.pci = 0;
        this.tac = 0;
        this.earfcn = 0;
    }

    /**
     * With no required fields there is nothing to check: the first call stores 1 and later calls
     * return true from the cache.
     */
    public final boolean isInitialized() {
        final byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized == 1) {
            return true;
        }
        if (isInitialized == 0) {
            return false;
        }
        this.memoizedIsInitialized = 1;
        return true;
    }

    public void writeTo(final CodedOutputStream output) throws IOException {
        // Fills the size cache first; the returned value is not used here.
        this.getSerializedSize();
        if ((this.presenceBits & 0x1) == 0x1) {
            output.writeInt32(1, this.ci);
        }
        if ((this.presenceBits & 0x2) == 0x2) {
            output.writeInt32(2, this.mcc);
        }
        if ((this.presenceBits & 0x4) == 0x4) {
            output.writeInt32(3, this.mnc);
        }
        if ((this.presenceBits & 0x8) == 0x8) {
            output.writeInt32(4, this.pci);
        }
        if ((this.presenceBits & 0x10) == 0x10) {
            output.writeInt32(5, this.tac);
        }
        if ((this.presenceBits & 0x20) == 0x20) {
            output.writeInt32(6, this.earfcn);
        }
        output.writeRawBytes(this.unknownFields);
    }

    /**
     * Cached after the first call and never reset in this class. Example: ci = 300 takes 1 tag
     * byte plus 2 varint bytes, which is 3. A negative int32 is sign-extended to a 10-byte varint,
     * so -1 takes 11.
     */
    public int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if ((this.presenceBits & 0x1) == 0x1) {
            size += CodedOutputStream.computeInt32Size(1, this.ci);
        }
        if ((this.presenceBits & 0x2) == 0x2) {
            size += CodedOutputStream.computeInt32Size(2, this.mcc);
        }
        if ((this.presenceBits & 0x4) == 0x4) {
            size += CodedOutputStream.computeInt32Size(3, this.mnc);
        }
        if ((this.presenceBits & 0x8) == 0x8) {
            size += CodedOutputStream.computeInt32Size(4, this.pci);
        }
        if ((this.presenceBits & 0x10) == 0x10) {
            size += CodedOutputStream.computeInt32Size(5, this.tac);
        }
        if ((this.presenceBits & 0x20) == 0x20) {
            size += CodedOutputStream.computeInt32Size(6, this.earfcn);
        }
        // Unknown bytes are counted as is, because writeTo writes them raw. Example: ci = 5 alone
        // takes 2, and 4 unknown bytes make 6.
        this.memoizedSerializedSize = (size += this.unknownFields.size());
        return size;
    }

    protected Object writeReplace() throws ObjectStreamException {
        return super.writeReplace();
    }

    /**
     * Starts an empty builder; newBuilderFrom merges a prototype into a fresh one, and
     * copyToBuilder passes this message as that prototype.
     */
    public static LteCellIdentityBuilder newBuilder() {
        return LteCellIdentityBuilder.create();
    }

    public LteCellIdentityBuilder createBuilder() {
        return newBuilder();
    }

    public static LteCellIdentityBuilder newBuilderFrom(final NumericConfig prototype) {
        return newBuilder().mergeMessage(prototype);
    }

    public LteCellIdentityBuilder copyToBuilder() {
        return newBuilderFrom(this);
    }
}

/*
 * Carries six optional int32 fields, cid, lac, mcc, mnc, psc and uarfcn, numbered 1 to 6, as a
 * protobuf lite message with the same wire layout as NumericConfig under different field names.
 * Parsing fills the fields and the presenceBits mask from a CodedInputStream and keeps
 * unrecognized tags as raw bytes. Serialization writes back only the fields whose bit is set, in
 * number order, then those raw bytes. getSerializedSize stores its result, and writeTo calls it
 * before writing; NumericConfigExtBuilder supplies builders, either empty or seeded from an
 * existing message.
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

public final class NumericConfigExt extends GeneratedMessageLite implements NumericConfigExtOrBuilder {
    public static Parser<NumericConfigExt> PARSER = new NumericConfigExtParser();
    private static final NumericConfigExt defaultInstance;
    int mcc;
    int psc;
    int uarfcn;
    private int memoizedSerializedSize;
    int lac;
    private byte memoizedIsInitialized;
    /**
     * Bit 0x1 marks cid, 0x2 lac, 0x4 mcc, 0x8 mnc, 0x10 psc and 0x20 uarfcn; each has method and
     * each write or size step tests the matching bit.
     */
    int presenceBits;
    /**
     * Raw wire bytes for every tag the parsing constructor did not recognize; empty for the
     * default instance.
     */
    final ByteString unknownFields;
    int cid;
    int mnc;

    static {
        // Built without parsing, then given zero values; presenceBits is not set here, so all has
        // methods on the default instance return false.
        defaultInstance = new NumericConfigExt(true);
        NumericConfigExt.defaultInstance.initFields();
    }

    @Override
    public MessageLite.Builder newBuilderForType() {
        return createBuilder();
    }

    @Override
    public MessageLite.Builder toBuilder() {
        return copyToBuilder();
    }

    NumericConfigExt(final Builder builder) {
        super(builder);
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = builder.getUnknownFields();
    }

    private NumericConfigExt(final boolean noInit) {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = ByteString.EMPTY;
    }

    public static NumericConfigExt getDefaultInstance() {
        return NumericConfigExt.defaultInstance;
    }

    @Override
    public NumericConfigExt getDefaultInstanceForType() {
        return NumericConfigExt.defaultInstance;
    }

    /**
     * Reads tags until the input ends or a group-end tag arrives. Field n with wire type 0 has tag
     * n << 3, so 8 through 48 in steps of 8 map to cid through uarfcn. A repeated field keeps its
     * last value.
     */
    NumericConfigExt(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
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
                    case 0: {
                        done = true;
                        continue;
                    }
                    case 8: {
                        this.presenceBits |= 0x1;
                        this.cid = input.readInt32();
                        continue;
                    }
                    case 16: {
                        this.presenceBits |= 0x2;
                        this.lac = input.readInt32();
                        continue;
                    }
                    case 24: {
                        this.presenceBits |= 0x4;
                        this.mcc = input.readInt32();
                        continue;
                    }
                    case 32: {
                        this.presenceBits |= 0x8;
                        this.mnc = input.readInt32();
                        continue;
                    }
                    case 40: {
                        this.presenceBits |= 0x10;
                        this.psc = input.readInt32();
                        continue;
                    }
                    // Example: tag 48 is 6 << 3 | 0, so this reads field 6 as a varint into uarfcn
                    // and sets bit 0x20.
                    case 48: {
                        this.presenceBits |= 0x20;
                        this.uarfcn = input.readInt32();
                        continue;
                    }
                    // Unknown tags, and known numbers arriving with an unexpected wire type, are
                    // skipped by parseUnknownField and copied into the unknown-field stream; a
                    // false return means a group ended, so parsing stops.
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
            // The exception carries this partly parsed message so the caller can inspect fields
            // read before the failure.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs on every path, which guarantees the final unknownFields gets assigned even when
            // parsing throws; an exception from flush is swallowed so that assignment is still
            // reached.
            try {
                unknownFieldsCodedOutput.flush();
            } catch (IOException ex) {
            } finally {
                this.unknownFields = unknownFieldsOutput.toByteString();
            }
            this.makeExtensionsImmutable();
        }
    }

    public Parser<NumericConfigExt> getParserForType() {
        return NumericConfigExt.PARSER;
    }

    public boolean hasCid() {
        return (this.presenceBits & 0x1) == 0x1;
    }

    public int getCid() {
        return this.cid;
    }

    /**
     * Example: with only lac and mnc read, presenceBits is 0x2 | 0x8 = 0xA; 0xA & 0x2 is 0x2, so
     * this is true, while hasMcc gets 0xA & 0x4 = 0, false.
     */
    public boolean hasLac() {
        return (this.presenceBits & 0x2) == 0x2;
    }

    public int getLac() {
        return this.lac;
    }

    public boolean hasMcc() {
        return (this.presenceBits & 0x4) == 0x4;
    }

    public int getMcc() {
        return this.mcc;
    }

    public boolean hasMnc() {
        return (this.presenceBits & 0x8) == 0x8;
    }

    public int getMnc() {
        return this.mnc;
    }

    public boolean hasPsc() {
        return (this.presenceBits & 0x10) == 0x10;
    }

    public int getPsc() {
        return this.psc;
    }

    public boolean hasUarfcn() {
        return (this.presenceBits & 0x20) == 0x20;
    }

    public int getUarfcn() {
        return this.uarfcn;
    }

    /**
     * Zero defaults returned by getters for absent fields; presenceBits and the memo fields are
     * left alone.
     */
    private void initFields() {
        this.cid = 0;
        this.lac = 0;
        this.mcc = 0;
        this.mnc = 0;
        this.psc = 0;
        this.uarfcn = 0;
    }

    /**
     * No required fields exist, so after the first call the cached 1 makes every call return true.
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
        // Called for its side effect of filling memoizedSerializedSize; the value itself is
        // discarded.
        this.getSerializedSize();
        if ((this.presenceBits & 0x1) == 0x1) {
            output.writeInt32(1, this.cid);
        }
        if ((this.presenceBits & 0x2) == 0x2) {
            output.writeInt32(2, this.lac);
        }
        if ((this.presenceBits & 0x4) == 0x4) {
            output.writeInt32(3, this.mcc);
        }
        if ((this.presenceBits & 0x8) == 0x8) {
            output.writeInt32(4, this.mnc);
        }
        if ((this.presenceBits & 0x10) == 0x10) {
            output.writeInt32(5, this.psc);
        }
        if ((this.presenceBits & 0x20) == 0x20) {
            output.writeInt32(6, this.uarfcn);
        }
        // Unrecognized fields follow the known ones, so after a parse and re-serialize they come
        // last even if they arrived first.
        output.writeRawBytes(this.unknownFields);
    }

    /**
     * Memoized on the first call. Example: lac = 127 takes 1 tag byte plus 1 varint byte, which
     * is 2, while 128 takes 3. Negative values take 10 varint bytes plus the tag.
     */
    public int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if ((this.presenceBits & 0x1) == 0x1) {
            size += CodedOutputStream.computeInt32Size(1, this.cid);
        }
        if ((this.presenceBits & 0x2) == 0x2) {
            size += CodedOutputStream.computeInt32Size(2, this.lac);
        }
        if ((this.presenceBits & 0x4) == 0x4) {
            size += CodedOutputStream.computeInt32Size(3, this.mcc);
        }
        if ((this.presenceBits & 0x8) == 0x8) {
            size += CodedOutputStream.computeInt32Size(4, this.mnc);
        }
        if ((this.presenceBits & 0x10) == 0x10) {
            size += CodedOutputStream.computeInt32Size(5, this.psc);
        }
        if ((this.presenceBits & 0x20) == 0x20) {
            size += CodedOutputStream.computeInt32Size(6, this.uarfcn);
        }
        // Example: cid = 5 and lac = 200 give 2 + 3 = 5, and 3 unknown bytes bring the stored
        // total to 8.
        this.memoizedSerializedSize = (size += this.unknownFields.size());
        return size;
    }

    /**
     * Hands Java serialization to GeneratedMessageLite's replacement object rather than writing
     * this class's fields.
     */
    protected Object writeReplace() throws ObjectStreamException {
        return super.writeReplace();
    }

    public static NumericConfigExtBuilder newBuilder() {
        return NumericConfigExtBuilder.create();
    }

    public NumericConfigExtBuilder createBuilder() {
        return newBuilder();
    }

    /**
     * Merges prototype into a new empty builder; copyToBuilder and toBuilder use it to seed a
     * builder from this message.
     */
    public static NumericConfigExtBuilder newBuilderFrom(final NumericConfigExt prototype) {
        return newBuilder().mergeMessage(prototype);
    }

    public NumericConfigExtBuilder copyToBuilder() {
        return newBuilderFrom(this);
    }
}

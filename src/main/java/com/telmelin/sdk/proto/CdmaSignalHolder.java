/*
 * Holds ten optional int32 signal readings, wire fields 1 to 10, together with a presence bit mask
 * and the raw bytes of any fields it does not recognize. Instances come from three places: the
 * builder, the static default instance, and the stream constructor behind PARSER, which decodes
 * tags until the input ends. writeTo and getSerializedSize emit only the fields whose bit is set,
 * in field-number order, followed by the preserved unknown bytes, and the computed size is cached
 * the first time it is needed.
 */
package com.telmelin.sdk.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import com.google.protobuf.Parser;

import java.io.IOException;

/**
 * CDMA signal strength, fields 1 to 10, all optional int32.
 */
public final class CdmaSignalHolder extends GeneratedMessageLite {
    /**
     * parsePartialFrom returns whatever the constructor decodes. The initialization check that
     * AbstractParser's parseFrom variants add always passes for this type.
     */
    public static Parser<CdmaSignalHolder> PARSER = new AbstractParser<CdmaSignalHolder>() {
        @Override
        public CdmaSignalHolder parsePartialFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return new CdmaSignalHolder(input, extensionRegistry);
        }
    };
    private static final CdmaSignalHolder defaultInstance;
    /**
     * -1 means the size has not been computed yet; a real size is never negative, so it cannot be
     * mistaken for a cached value.
     */
    private int memoizedSerializedSize = -1;
    /**
     * Uses the same layout as the builder, where bit (n - 1) marks wire field n as present.
     */
    int presenceBits;
    final ByteString unknownFields;
    int asuLevel;
    int cdmaDbm;
    int cdmaEcio;
    int cdmaLevel;
    int dbm;
    int evdoDbm;
    int evdoEcio;
    int evdoLevel;
    int evdoSnr;
    int level;

    static {
        // The default instance bypasses both the stream and the builder paths, so it has no bits
        // set and empty unknown fields. Every has-method on it returns false and every getter
        // returns 0.
        defaultInstance = new CdmaSignalHolder(true);
        defaultInstance.initFields();
    }

    CdmaSignalHolder(final Builder builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    private CdmaSignalHolder(final boolean noInit) {
        this.unknownFields = ByteString.EMPTY;
    }

    private CdmaSignalHolder(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        // Values start at 0, so a field missing from the input reads as 0 while its has-method
        // stays false.
        this.initFields();
        final ByteString.Output unknownFieldsOutput = ByteString.newOutput();
        final CodedOutputStream unknownFieldsCodedOutput = CodedOutputStream.newInstance(unknownFieldsOutput);
        boolean done = false;
        try {
            while (!done) {
                // A tag is (field number << 3) | wire type, and every known field here is a varint
                // (wire type 0), so field n appears as n * 8. For example, level (field 10)
                // arrives as 80, and 0 marks the end of input.
                final int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    case 8:
                        asuLevel = input.readInt32();
                        presenceBits |= 0x1;
                        break;
                    case 16:
                        cdmaDbm = input.readInt32();
                        presenceBits |= 0x2;
                        break;
                    case 24:
                        cdmaEcio = input.readInt32();
                        presenceBits |= 0x4;
                        break;
                    case 32:
                        cdmaLevel = input.readInt32();
                        presenceBits |= 0x8;
                        break;
                    case 40:
                        dbm = input.readInt32();
                        presenceBits |= 0x10;
                        break;
                    case 48:
                        evdoDbm = input.readInt32();
                        presenceBits |= 0x20;
                        break;
                    case 56:
                        evdoEcio = input.readInt32();
                        presenceBits |= 0x40;
                        break;
                    case 64:
                        evdoLevel = input.readInt32();
                        presenceBits |= 0x80;
                        break;
                    case 72:
                        evdoSnr = input.readInt32();
                        presenceBits |= 0x100;
                        break;
                    case 80:
                        level = input.readInt32();
                        presenceBits |= 0x200;
                        break;
                    // Any other tag goes to the unknown-field stream, including a known field
                    // number sent with a different wire type, such as 9 for field 1.
                    // parseUnknownField returns false on an end-group tag, which also stops the
                    // loop.
                    default:
                        if (!parseUnknownField(input, unknownFieldsCodedOutput, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partly filled message travels with the exception, so CdmaSignalBuilder.mergeFrom
            // can still merge the fields read before the failure.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Plain I/O errors are wrapped, so this constructor only ever throws
            // InvalidProtocolBufferException.
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            try {
                // This runs after both success and failure, so unknown bytes read before an error
                // stay in the unfinished message.
                unknownFieldsCodedOutput.flush();
            } catch (IOException ignored) {
            } finally {
                this.unknownFields = unknownFieldsOutput.toByteString();
            }
            makeExtensionsImmutable();
        }
    }

    private void initFields() {
        asuLevel = 0;
        cdmaDbm = 0;
        cdmaEcio = 0;
        cdmaLevel = 0;
        dbm = 0;
        evdoDbm = 0;
        evdoEcio = 0;
        evdoLevel = 0;
        evdoSnr = 0;
        level = 0;
    }

    public static CdmaSignalHolder getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public CdmaSignalHolder getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public Parser<CdmaSignalHolder> getParserForType() {
        return PARSER;
    }

    public boolean hasAsuLevel() {
        return (presenceBits & 0x1) != 0;
    }

    public int getAsuLevel() {
        return asuLevel;
    }

    public boolean hasCdmaDbm() {
        return (presenceBits & 0x2) != 0;
    }

    public int getCdmaDbm() {
        return cdmaDbm;
    }

    public boolean hasCdmaEcio() {
        return (presenceBits & 0x4) != 0;
    }

    public int getCdmaEcio() {
        return cdmaEcio;
    }

    public boolean hasCdmaLevel() {
        return (presenceBits & 0x8) != 0;
    }

    public int getCdmaLevel() {
        return cdmaLevel;
    }

    public boolean hasDbm() {
        return (presenceBits & 0x10) != 0;
    }

    public int getDbm() {
        return dbm;
    }

    public boolean hasEvdoDbm() {
        return (presenceBits & 0x20) != 0;
    }

    public int getEvdoDbm() {
        return evdoDbm;
    }

    public boolean hasEvdoEcio() {
        return (presenceBits & 0x40) != 0;
    }

    public int getEvdoEcio() {
        return evdoEcio;
    }

    public boolean hasEvdoLevel() {
        return (presenceBits & 0x80) != 0;
    }

    public int getEvdoLevel() {
        return evdoLevel;
    }

    public boolean hasEvdoSnr() {
        return (presenceBits & 0x100) != 0;
    }

    public int getEvdoSnr() {
        return evdoSnr;
    }

    public boolean hasLevel() {
        return (presenceBits & 0x200) != 0;
    }

    public int getLevel() {
        return level;
    }

    @Override
    public final boolean isInitialized() {
        return true;
    }

    @Override
    public void writeTo(final CodedOutputStream output) throws IOException {
        getSerializedSize();
        if ((presenceBits & 0x1) != 0) {
            // A field is written only when its bit is set. A field explicitly set to 0 is
            // therefore emitted, while an unset one is not. A field that repeats in the input
            // keeps its last value.
            output.writeInt32(1, asuLevel);
        }
        if ((presenceBits & 0x2) != 0) {
            output.writeInt32(2, cdmaDbm);
        }
        if ((presenceBits & 0x4) != 0) {
            output.writeInt32(3, cdmaEcio);
        }
        if ((presenceBits & 0x8) != 0) {
            output.writeInt32(4, cdmaLevel);
        }
        if ((presenceBits & 0x10) != 0) {
            output.writeInt32(5, dbm);
        }
        if ((presenceBits & 0x20) != 0) {
            output.writeInt32(6, evdoDbm);
        }
        if ((presenceBits & 0x40) != 0) {
            output.writeInt32(7, evdoEcio);
        }
        if ((presenceBits & 0x80) != 0) {
            output.writeInt32(8, evdoLevel);
        }
        if ((presenceBits & 0x100) != 0) {
            output.writeInt32(9, evdoSnr);
        }
        if ((presenceBits & 0x200) != 0) {
            output.writeInt32(10, level);
        }
        // Unknown fields go last, written verbatim as they were read or merged.
        output.writeRawBytes(unknownFields);
    }

    @Override
    public int getSerializedSize() {
        // The cache holds because fields are filled before any size is asked for: buildMessage
        // assigns them all before returning the holder.
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if ((presenceBits & 0x1) != 0) {
            // Each entry costs one tag byte plus the varint. asuLevel 5 costs 1 + 1 = 2 bytes,
            // while a negative value such as -1 is sign-extended to a 10-byte varint and costs 11.
            size += CodedOutputStream.computeInt32Size(1, asuLevel);
        }
        if ((presenceBits & 0x2) != 0) {
            size += CodedOutputStream.computeInt32Size(2, cdmaDbm);
        }
        if ((presenceBits & 0x4) != 0) {
            size += CodedOutputStream.computeInt32Size(3, cdmaEcio);
        }
        if ((presenceBits & 0x8) != 0) {
            size += CodedOutputStream.computeInt32Size(4, cdmaLevel);
        }
        if ((presenceBits & 0x10) != 0) {
            size += CodedOutputStream.computeInt32Size(5, dbm);
        }
        if ((presenceBits & 0x20) != 0) {
            size += CodedOutputStream.computeInt32Size(6, evdoDbm);
        }
        if ((presenceBits & 0x40) != 0) {
            size += CodedOutputStream.computeInt32Size(7, evdoEcio);
        }
        if ((presenceBits & 0x80) != 0) {
            size += CodedOutputStream.computeInt32Size(8, evdoLevel);
        }
        if ((presenceBits & 0x100) != 0) {
            size += CodedOutputStream.computeInt32Size(9, evdoSnr);
        }
        if ((presenceBits & 0x200) != 0) {
            size += CodedOutputStream.computeInt32Size(10, level);
        }
        // Unknown bytes count at their raw length, matching the writeRawBytes call in writeTo.
        size += unknownFields.size();
        memoizedSerializedSize = size;
        return size;
    }

    public static CdmaSignalBuilder newBuilder() {
        return CdmaSignalBuilder.create();
    }

    public CdmaSignalBuilder copyToBuilder() {
        // Goes through mergeMessage, so only present fields become present in the new builder; for
        // the default instance the result is an empty builder.
        return newBuilder().mergeMessage(this);
    }

    @Override
    public MessageLite.Builder newBuilderForType() {
        return newBuilder();
    }

    @Override
    public MessageLite.Builder toBuilder() {
        return copyToBuilder();
    }
}

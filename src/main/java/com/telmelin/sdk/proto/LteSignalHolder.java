/*
 * Holds one LTE signal reading and reads and writes it in the protobuf wire format.
 * LteSignalBuilder fills it through the package constructor. PARSER creates one from a stream
 * through the parsing constructor, which records each field it meets in presenceBits and keeps
 * unrecognised tags as raw bytes. writeTo and getSerializedSize check the same bits, so only
 * fields that were set or parsed are emitted, in field-number order, followed by the unknown
 * bytes.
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
 * LTE signal strength, fields 1 to 9, all optional int32.
 */
public final class LteSignalHolder extends GeneratedMessageLite {
    /**
     * Each call builds a new holder from the stream. A failure throws
     * InvalidProtocolBufferException carrying the partly filled message.
     */
    public static Parser<LteSignalHolder> PARSER = new AbstractParser<LteSignalHolder>() {
        @Override
        public LteSignalHolder parsePartialFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return new LteSignalHolder(input, extensionRegistry);
        }
    };
    private static final LteSignalHolder defaultInstance;
    /**
     * -1 means not computed yet, and the check is against -1, so a size of 0 is cached too. The
     * fields must not change once the size has been stored.
     */
    private int memoizedSerializedSize = -1;
    /**
     * Bits 0x1 to 0x100 match fields 1 to 9. A clear bit makes the has method return false and
     * keeps the field off the wire.
     */
    int presenceBits;
    /**
     * Bytes of every tag the parser did not recognise, re-emitted unchanged after the known
     * fields.
     */
    final ByteString unknownFields;
    int asuLevel;
    int dbm;
    int level;
    int timingAdvance;
    int cqi;
    int signalStrength;
    int rsrp;
    int rsrq;
    int rssnr;

    static {
        // All bits stay 0, so the default reports no field present and serializes to zero bytes.
        // LteSignalBuilder.mergeMessage skips it by identity.
        defaultInstance = new LteSignalHolder(true);
        defaultInstance.initFields();
    }

    LteSignalHolder(final Builder builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    private LteSignalHolder(final boolean noInit) {
        this.unknownFields = ByteString.EMPTY;
    }

    private LteSignalHolder(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        // Defaults are set first, so any field absent from the stream reads as 0.
        this.initFields();
        final ByteString.Output unknownFieldsOutput = ByteString.newOutput();
        final CodedOutputStream unknownFieldsCodedOutput = CodedOutputStream.newInstance(unknownFieldsOutput);
        boolean done = false;
        try {
            while (!done) {
                // A tag is field number times 8 plus wire type 0 for varint: 8 is field 1, 16 is
                // field 2, and so on up to 72 for field 9. Tag 0 means the input ended, and a
                // field repeated in the stream keeps its last value.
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
                        dbm = input.readInt32();
                        presenceBits |= 0x2;
                        break;
                    case 24:
                        level = input.readInt32();
                        presenceBits |= 0x4;
                        break;
                    case 32:
                        timingAdvance = input.readInt32();
                        presenceBits |= 0x8;
                        break;
                    case 40:
                        cqi = input.readInt32();
                        presenceBits |= 0x10;
                        break;
                    case 48:
                        signalStrength = input.readInt32();
                        presenceBits |= 0x20;
                        break;
                    case 56:
                        rsrp = input.readInt32();
                        presenceBits |= 0x40;
                        break;
                    case 64:
                        rsrq = input.readInt32();
                        presenceBits |= 0x80;
                        break;
                    case 72:
                        rssnr = input.readInt32();
                        presenceBits |= 0x100;
                        break;
                    default:
                        // Unrecognised tags are copied into unknownFieldsOutput. A false result,
                        // as on an end-group tag, ends the loop.
                        if (!parseUnknownField(input, unknownFieldsCodedOutput, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partial message goes with the exception, so LteSignalBuilder.mergeFrom can keep
            // the fields already read.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            try {
                unknownFieldsCodedOutput.flush();
            } catch (IOException ignored) {
            } finally {
                // This runs even when parsing fails, so a partial message keeps the unknown bytes
                // read so far.
                this.unknownFields = unknownFieldsOutput.toByteString();
            }
            makeExtensionsImmutable();
        }
    }

    private void initFields() {
        asuLevel = 0;
        dbm = 0;
        level = 0;
        timingAdvance = 0;
        cqi = 0;
        signalStrength = 0;
        rsrp = 0;
        rsrq = 0;
        rssnr = 0;
    }

    public static LteSignalHolder getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public LteSignalHolder getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public Parser<LteSignalHolder> getParserForType() {
        return PARSER;
    }

    public boolean hasAsuLevel() {
        return (presenceBits & 0x1) != 0;
    }

    public int getAsuLevel() {
        return asuLevel;
    }

    public boolean hasDbm() {
        return (presenceBits & 0x2) != 0;
    }

    public int getDbm() {
        return dbm;
    }

    public boolean hasLevel() {
        return (presenceBits & 0x4) != 0;
    }

    public int getLevel() {
        return level;
    }

    public boolean hasTimingAdvance() {
        return (presenceBits & 0x8) != 0;
    }

    public int getTimingAdvance() {
        return timingAdvance;
    }

    public boolean hasCqi() {
        return (presenceBits & 0x10) != 0;
    }

    public int getCqi() {
        return cqi;
    }

    public boolean hasSignalStrength() {
        return (presenceBits & 0x20) != 0;
    }

    public int getSignalStrength() {
        return signalStrength;
    }

    public boolean hasRsrp() {
        return (presenceBits & 0x40) != 0;
    }

    public int getRsrp() {
        return rsrp;
    }

    public boolean hasRsrq() {
        return (presenceBits & 0x80) != 0;
    }

    public int getRsrq() {
        return rsrq;
    }

    public boolean hasRssnr() {
        return (presenceBits & 0x100) != 0;
    }

    public int getRssnr() {
        return rssnr;
    }

    @Override
    public final boolean isInitialized() {
        return true;
    }

    @Override
    public void writeTo(final CodedOutputStream output) throws IOException {
        // This computes and caches the size before any field is written.
        getSerializedSize();
        if ((presenceBits & 0x1) != 0) {
            output.writeInt32(1, asuLevel);
        }
        if ((presenceBits & 0x2) != 0) {
            output.writeInt32(2, dbm);
        }
        if ((presenceBits & 0x4) != 0) {
            output.writeInt32(3, level);
        }
        if ((presenceBits & 0x8) != 0) {
            output.writeInt32(4, timingAdvance);
        }
        if ((presenceBits & 0x10) != 0) {
            output.writeInt32(5, cqi);
        }
        if ((presenceBits & 0x20) != 0) {
            output.writeInt32(6, signalStrength);
        }
        if ((presenceBits & 0x40) != 0) {
            output.writeInt32(7, rsrp);
        }
        if ((presenceBits & 0x80) != 0) {
            output.writeInt32(8, rsrq);
        }
        if ((presenceBits & 0x100) != 0) {
            output.writeInt32(9, rssnr);
        }
        // Unknown bytes follow the known fields exactly as they were read.
        output.writeRawBytes(unknownFields);
    }

    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if ((presenceBits & 0x1) != 0) {
            size += CodedOutputStream.computeInt32Size(1, asuLevel);
        }
        if ((presenceBits & 0x2) != 0) {
            // A negative int32 is sign-extended to ten varint bytes: dbm -100 costs 1 tag byte
            // plus 10, 11 in all, while dbm 50 costs 2.
            size += CodedOutputStream.computeInt32Size(2, dbm);
        }
        if ((presenceBits & 0x4) != 0) {
            size += CodedOutputStream.computeInt32Size(3, level);
        }
        if ((presenceBits & 0x8) != 0) {
            size += CodedOutputStream.computeInt32Size(4, timingAdvance);
        }
        if ((presenceBits & 0x10) != 0) {
            size += CodedOutputStream.computeInt32Size(5, cqi);
        }
        if ((presenceBits & 0x20) != 0) {
            size += CodedOutputStream.computeInt32Size(6, signalStrength);
        }
        if ((presenceBits & 0x40) != 0) {
            size += CodedOutputStream.computeInt32Size(7, rsrp);
        }
        if ((presenceBits & 0x80) != 0) {
            size += CodedOutputStream.computeInt32Size(8, rsrq);
        }
        if ((presenceBits & 0x100) != 0) {
            size += CodedOutputStream.computeInt32Size(9, rssnr);
        }
        // Unknown bytes are counted at their raw length, matching writeRawBytes in writeTo.
        size += unknownFields.size();
        memoizedSerializedSize = size;
        return size;
    }

    public static LteSignalBuilder newBuilder() {
        return LteSignalBuilder.create();
    }

    public LteSignalBuilder copyToBuilder() {
        // Only fields with their bit set are merged into the new builder, so presence survives the
        // round trip.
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

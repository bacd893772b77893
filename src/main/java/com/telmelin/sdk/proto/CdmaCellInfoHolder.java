/*
 * Immutable protobuf-lite message for a CDMA cell: a boolean registered flag and thirteen int32
 * fields, numbered 1 to 14. It is filled either by parsing, through PARSER and the stream
 * constructor, or by CdmaCellInfoBuilder.buildMessage, which sets the package-private fields
 * directly. presenceBits records which fields were set, and has-methods, writeTo and
 * getSerializedSize all test the same bit per field. As a result only present fields reach the
 * wire, in field-number order, followed by any unknown fields kept from parsing or merging.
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
 * A CDMA cell from the legacy cell-location calls: registered (1, bool), then int32 fields 2 to 14.
 */
public final class CdmaCellInfoHolder extends GeneratedMessageLite {
    /**
     * Parsing always goes through the stream constructor, which on failure throws
     * InvalidProtocolBufferException carrying the partial message.
     */
    public static Parser<CdmaCellInfoHolder> PARSER = new AbstractParser<CdmaCellInfoHolder>() {
        @Override
        public CdmaCellInfoHolder parsePartialFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return new CdmaCellInfoHolder(input, extensionRegistry);
        }
    };
    /**
     * Shared empty message with no presence bits. Both default-instance getters return it, and
     * builder merges skip it by reference.
     */
    private static final CdmaCellInfoHolder defaultInstance;
    /**
     * Cached result of getSerializedSize; -1 means it has not been computed yet.
     */
    private int memoizedSerializedSize = -1;
    int presenceBits;
    /**
     * Bytes of tags this class doesn't recognize, kept from the wire and written back verbatim by
     * writeTo, so they survive a parse-and-write cycle.
     */
    final ByteString unknownFields;
    boolean registered;
    int networkId;
    int systemId;
    int cellId;
    int latitude;
    int longitude;
    int cdmaDbm;
    int cdmaEcio;
    int evdoDbm;
    int evdoEcio;
    int evdoSnr;
    int networkType;
    int lac;
    int rssi;

    static {
        // Built with the constructor that reads nothing and holds no unknown fields; initFields
        // then zeroes every value, leaving all fields absent.
        defaultInstance = new CdmaCellInfoHolder(true);
        defaultInstance.initFields();
    }

    CdmaCellInfoHolder(final Builder builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    private CdmaCellInfoHolder(final boolean noInit) {
        this.unknownFields = ByteString.EMPTY;
    }

    private CdmaCellInfoHolder(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        // Defaults are set before reading, so fields missing from the input read as zero or false.
        this.initFields();
        final ByteString.Output unknownFieldsOutput = ByteString.newOutput();
        final CodedOutputStream unknownFieldsCodedOutput = CodedOutputStream.newInstance(unknownFieldsOutput);
        boolean done = false;
        try {
            while (!done) {
                // Each tag is the field number shifted left three bits plus the wire type, 0 for
                // varint: 8 is field 1, 16 is field 2 and 112 is field 14. Tag 0 marks the end of
                // input. A field that appears twice keeps the last value read.
                final int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    case 8:
                        registered = input.readBool();
                        presenceBits |= 0x1;
                        break;
                    case 16:
                        networkId = input.readInt32();
                        presenceBits |= 0x2;
                        break;
                    case 24:
                        systemId = input.readInt32();
                        presenceBits |= 0x4;
                        break;
                    case 32:
                        cellId = input.readInt32();
                        presenceBits |= 0x8;
                        break;
                    case 40:
                        latitude = input.readInt32();
                        presenceBits |= 0x10;
                        break;
                    case 48:
                        longitude = input.readInt32();
                        presenceBits |= 0x20;
                        break;
                    case 56:
                        cdmaDbm = input.readInt32();
                        presenceBits |= 0x40;
                        break;
                    case 64:
                        cdmaEcio = input.readInt32();
                        presenceBits |= 0x80;
                        break;
                    case 72:
                        evdoDbm = input.readInt32();
                        presenceBits |= 0x100;
                        break;
                    case 80:
                        evdoEcio = input.readInt32();
                        presenceBits |= 0x200;
                        break;
                    case 88:
                        evdoSnr = input.readInt32();
                        presenceBits |= 0x400;
                        break;
                    case 96:
                        networkType = input.readInt32();
                        presenceBits |= 0x800;
                        break;
                    case 104:
                        lac = input.readInt32();
                        presenceBits |= 0x1000;
                        break;
                    case 112:
                        rssi = input.readInt32();
                        presenceBits |= 0x2000;
                        break;
                    default:
                        // Any other tag is copied into the unknown-field buffer; a false result,
                        // as for an end-group tag, stops the loop.
                        if (!parseUnknownField(input, unknownFieldsCodedOutput, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches this partly filled message so a builder merge can recover the fields read
            // before the error.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Other I/O errors are wrapped as InvalidProtocolBufferException, so callers see one
            // exception type that still carries the partial message.
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs on success and failure alike, so unknownFields always holds whatever unknown
            // bytes were buffered before the loop ended.
            try {
                unknownFieldsCodedOutput.flush();
            } catch (IOException ignored) {
            } finally {
                this.unknownFields = unknownFieldsOutput.toByteString();
            }
            makeExtensionsImmutable();
        }
    }

    private void initFields() {
        registered = false;
        networkId = 0;
        systemId = 0;
        cellId = 0;
        latitude = 0;
        longitude = 0;
        cdmaDbm = 0;
        cdmaEcio = 0;
        evdoDbm = 0;
        evdoEcio = 0;
        evdoSnr = 0;
        networkType = 0;
        lac = 0;
        rssi = 0;
    }

    public static CdmaCellInfoHolder getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public CdmaCellInfoHolder getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public Parser<CdmaCellInfoHolder> getParserForType() {
        return PARSER;
    }

    /**
     * Each has-method tests one bit of presenceBits. The matching getter returns the stored value,
     * which is 0 or false when the bit is clear.
     */
    public boolean hasRegistered() {
        return (presenceBits & 0x1) != 0;
    }

    public boolean getRegistered() {
        return registered;
    }

    public boolean hasNetworkId() {
        return (presenceBits & 0x2) != 0;
    }

    public int getNetworkId() {
        return networkId;
    }

    public boolean hasSystemId() {
        return (presenceBits & 0x4) != 0;
    }

    public int getSystemId() {
        return systemId;
    }

    public boolean hasCellId() {
        return (presenceBits & 0x8) != 0;
    }

    public int getCellId() {
        return cellId;
    }

    public boolean hasLatitude() {
        return (presenceBits & 0x10) != 0;
    }

    public int getLatitude() {
        return latitude;
    }

    public boolean hasLongitude() {
        return (presenceBits & 0x20) != 0;
    }

    public int getLongitude() {
        return longitude;
    }

    public boolean hasCdmaDbm() {
        return (presenceBits & 0x40) != 0;
    }

    public int getCdmaDbm() {
        return cdmaDbm;
    }

    public boolean hasCdmaEcio() {
        return (presenceBits & 0x80) != 0;
    }

    public int getCdmaEcio() {
        return cdmaEcio;
    }

    public boolean hasEvdoDbm() {
        return (presenceBits & 0x100) != 0;
    }

    public int getEvdoDbm() {
        return evdoDbm;
    }

    public boolean hasEvdoEcio() {
        return (presenceBits & 0x200) != 0;
    }

    public int getEvdoEcio() {
        return evdoEcio;
    }

    public boolean hasEvdoSnr() {
        return (presenceBits & 0x400) != 0;
    }

    public int getEvdoSnr() {
        return evdoSnr;
    }

    public boolean hasNetworkType() {
        return (presenceBits & 0x800) != 0;
    }

    public int getNetworkType() {
        return networkType;
    }

    public boolean hasLac() {
        return (presenceBits & 0x1000) != 0;
    }

    public int getLac() {
        return lac;
    }

    public boolean hasRssi() {
        return (presenceBits & 0x2000) != 0;
    }

    public int getRssi() {
        return rssi;
    }

    @Override
    public final boolean isInitialized() {
        return true;
    }

    @Override
    public void writeTo(final CodedOutputStream output) throws IOException {
        // Fills the size cache before any bytes are written.
        getSerializedSize();
        // Fields are written in ascending number order and only when their bit is set, so an unset
        // field costs nothing on the wire.
        if ((presenceBits & 0x1) != 0) {
            output.writeBool(1, registered);
        }
        if ((presenceBits & 0x2) != 0) {
            output.writeInt32(2, networkId);
        }
        if ((presenceBits & 0x4) != 0) {
            output.writeInt32(3, systemId);
        }
        if ((presenceBits & 0x8) != 0) {
            output.writeInt32(4, cellId);
        }
        if ((presenceBits & 0x10) != 0) {
            output.writeInt32(5, latitude);
        }
        if ((presenceBits & 0x20) != 0) {
            output.writeInt32(6, longitude);
        }
        if ((presenceBits & 0x40) != 0) {
            output.writeInt32(7, cdmaDbm);
        }
        if ((presenceBits & 0x80) != 0) {
            output.writeInt32(8, cdmaEcio);
        }
        if ((presenceBits & 0x100) != 0) {
            output.writeInt32(9, evdoDbm);
        }
        if ((presenceBits & 0x200) != 0) {
            output.writeInt32(10, evdoEcio);
        }
        if ((presenceBits & 0x400) != 0) {
            output.writeInt32(11, evdoSnr);
        }
        if ((presenceBits & 0x800) != 0) {
            output.writeInt32(12, networkType);
        }
        if ((presenceBits & 0x1000) != 0) {
            output.writeInt32(13, lac);
        }
        if ((presenceBits & 0x2000) != 0) {
            output.writeInt32(14, rssi);
        }
        // Unknown fields go last, byte for byte as they were read.
        output.writeRawBytes(unknownFields);
    }

    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        // The cache is filled on the first call and never cleared, so the reported size reflects
        // the fields as they were at that call.
        if (size != -1) {
            return size;
        }
        size = 0;
        if ((presenceBits & 0x1) != 0) {
            // A bool field costs one tag byte plus one value byte, 2 in all.
            size += CodedOutputStream.computeBoolSize(1, registered);
        }
        if ((presenceBits & 0x2) != 0) {
            size += CodedOutputStream.computeInt32Size(2, networkId);
        }
        if ((presenceBits & 0x4) != 0) {
            size += CodedOutputStream.computeInt32Size(3, systemId);
        }
        if ((presenceBits & 0x8) != 0) {
            size += CodedOutputStream.computeInt32Size(4, cellId);
        }
        if ((presenceBits & 0x10) != 0) {
            size += CodedOutputStream.computeInt32Size(5, latitude);
        }
        if ((presenceBits & 0x20) != 0) {
            size += CodedOutputStream.computeInt32Size(6, longitude);
        }
        if ((presenceBits & 0x40) != 0) {
            // An int32 varint takes 1 to 5 bytes for non-negative values but 10 for negative ones,
            // so cdmaDbm -90 costs 1 tag byte plus 10, 11 bytes.
            size += CodedOutputStream.computeInt32Size(7, cdmaDbm);
        }
        if ((presenceBits & 0x80) != 0) {
            size += CodedOutputStream.computeInt32Size(8, cdmaEcio);
        }
        if ((presenceBits & 0x100) != 0) {
            size += CodedOutputStream.computeInt32Size(9, evdoDbm);
        }
        if ((presenceBits & 0x200) != 0) {
            size += CodedOutputStream.computeInt32Size(10, evdoEcio);
        }
        if ((presenceBits & 0x400) != 0) {
            size += CodedOutputStream.computeInt32Size(11, evdoSnr);
        }
        if ((presenceBits & 0x800) != 0) {
            size += CodedOutputStream.computeInt32Size(12, networkType);
        }
        if ((presenceBits & 0x1000) != 0) {
            size += CodedOutputStream.computeInt32Size(13, lac);
        }
        if ((presenceBits & 0x2000) != 0) {
            size += CodedOutputStream.computeInt32Size(14, rssi);
        }
        // Unknown bytes count at their raw length, matching writeRawBytes in writeTo.
        size += unknownFields.size();
        memoizedSerializedSize = size;
        return size;
    }

    public static CdmaCellInfoBuilder newBuilder() {
        return CdmaCellInfoBuilder.create();
    }

    /**
     * A builder preloaded with this message's present fields and unknown bytes, for making a
     * modified copy.
     */
    public CdmaCellInfoBuilder copyToBuilder() {
        return newBuilder().mergeMessage(this);
    }

    /**
     * The untyped MessageLite.Builder entry points delegate to the typed builder methods.
     */
    @Override
    public MessageLite.Builder newBuilderForType() {
        return newBuilder();
    }

    @Override
    public MessageLite.Builder toBuilder() {
        return copyToBuilder();
    }
}

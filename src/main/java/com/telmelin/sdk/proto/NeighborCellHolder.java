/*
 * Holds one neighbour-cell record as a protobuf lite message with eight optional fields, each
 * paired with a presence bit. Instances come from three paths: the static default with nothing
 * present, the builder writing values and mask directly into the package-private fields, and the
 * stream constructor used by PARSER, which reads tags until end of input. writeTo and
 * getSerializedSize emit only present fields, in field-number order, followed by any unrecognised
 * bytes kept from parsing or merging. The presence mask alone drives both the has methods and
 * serialization.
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
 * A GSM serving or neighbour cell from the legacy calls: registered (1, bool), then int32 fields 2 to 8.
 */
public final class NeighborCellHolder extends GeneratedMessageLite {
    /**
     * Each parse creates a new holder through the stream constructor. A partial result travels
     * inside the InvalidProtocolBufferException it throws.
     */
    public static Parser<NeighborCellHolder> PARSER = new AbstractParser<NeighborCellHolder>() {
        @Override
        public NeighborCellHolder parsePartialFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return new NeighborCellHolder(input, extensionRegistry);
        }
    };
    private static final NeighborCellHolder defaultInstance;
    /**
     * Cached wire size, where -1 means not yet computed. Once set it is returned without
     * recomputation, so field values must not change after the first size query.
     */
    private int memoizedSerializedSize = -1;
    /**
     * Bit 0x1 marks registered, 0x2 cellId, and so on up to 0x80 for rssi; bit n belongs to field
     * number n+1.
     */
    int presenceBits;
    /**
     * Raw bytes of fields this class does not recognise, written back unchanged after the known
     * fields.
     */
    final ByteString unknownFields;
    boolean registered;
    int cellId;
    int lac;
    int psc;
    int networkType;
    int signalStrength;
    int bitErrorRate;
    int rssi;

    static {
        // The noInit constructor skips field setup and sets empty unknown bytes. initFields then
        // zeroes the values and the mask stays 0, so every has method returns false on the
        // default.
        defaultInstance = new NeighborCellHolder(true);
        defaultInstance.initFields();
    }

    /**
     * Takes only the unknown bytes from the builder; NeighborCellBuilder.buildMessage sets the
     * values and mask afterwards.
     */
    NeighborCellHolder(final Builder builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    private NeighborCellHolder(final boolean noInit) {
        this.unknownFields = ByteString.EMPTY;
    }

    private NeighborCellHolder(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        // Values start at their defaults, so a field missing from the input reads as zero or false
        // with its bit clear.
        this.initFields();
        final ByteString.Output unknownFieldsOutput = ByteString.newOutput();
        final CodedOutputStream unknownFieldsCodedOutput = CodedOutputStream.newInstance(unknownFieldsOutput);
        boolean done = false;
        try {
            while (!done) {
                // A tag is the field number shifted left by three, ORed with wire type 0 for
                // varints: field 1 gives 8 and field 8 gives 64. Tag 0 means end of input.
                final int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    case 8:
                        // If a field appears more than once, the later value overwrites the
                        // earlier one. The bit is set either way.
                        registered = input.readBool();
                        presenceBits |= 0x1;
                        break;
                    case 16:
                        cellId = input.readInt32();
                        presenceBits |= 0x2;
                        break;
                    case 24:
                        lac = input.readInt32();
                        presenceBits |= 0x4;
                        break;
                    case 32:
                        psc = input.readInt32();
                        presenceBits |= 0x8;
                        break;
                    case 40:
                        networkType = input.readInt32();
                        presenceBits |= 0x10;
                        break;
                    case 48:
                        signalStrength = input.readInt32();
                        presenceBits |= 0x20;
                        break;
                    case 56:
                        bitErrorRate = input.readInt32();
                        presenceBits |= 0x40;
                        break;
                    case 64:
                        rssi = input.readInt32();
                        presenceBits |= 0x80;
                        break;
                    default:
                        // Unrecognised tags, including a known field number sent with another wire
                        // type, are copied into the unknown byte buffer. A false return signals an
                        // end-group tag and stops the loop.
                        if (!parseUnknownField(input, unknownFieldsCodedOutput, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches this half-filled holder so a caller such as the builder's mergeFrom can
            // keep the fields read so far.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Other I/O failures are wrapped the same way, so callers see a single exception type
            // carrying the partial holder.
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            try {
                unknownFieldsCodedOutput.flush();
            } catch (IOException ignored) {
            } finally {
                // Runs even after a failure, so the unfinished holder still carries the unknown
                // bytes gathered before the error.
                this.unknownFields = unknownFieldsOutput.toByteString();
            }
            makeExtensionsImmutable();
        }
    }

    private void initFields() {
        registered = false;
        cellId = 0;
        lac = 0;
        psc = 0;
        networkType = 0;
        signalStrength = 0;
        bitErrorRate = 0;
        rssi = 0;
    }

    public static NeighborCellHolder getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public NeighborCellHolder getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public Parser<NeighborCellHolder> getParserForType() {
        return PARSER;
    }

    public boolean hasRegistered() {
        return (presenceBits & 0x1) != 0;
    }

    public boolean getRegistered() {
        return registered;
    }

    public boolean hasCellId() {
        return (presenceBits & 0x2) != 0;
    }

    public int getCellId() {
        return cellId;
    }

    public boolean hasLac() {
        return (presenceBits & 0x4) != 0;
    }

    public int getLac() {
        return lac;
    }

    public boolean hasPsc() {
        return (presenceBits & 0x8) != 0;
    }

    public int getPsc() {
        return psc;
    }

    public boolean hasNetworkType() {
        return (presenceBits & 0x10) != 0;
    }

    public int getNetworkType() {
        return networkType;
    }

    public boolean hasSignalStrength() {
        return (presenceBits & 0x20) != 0;
    }

    public int getSignalStrength() {
        return signalStrength;
    }

    public boolean hasBitErrorRate() {
        return (presenceBits & 0x40) != 0;
    }

    public int getBitErrorRate() {
        return bitErrorRate;
    }

    public boolean hasRssi() {
        return (presenceBits & 0x80) != 0;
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
        getSerializedSize();
        // Fields go out in field-number order and only when their bit is set, so an absent field
        // costs no bytes.
        if ((presenceBits & 0x1) != 0) {
            output.writeBool(1, registered);
        }
        if ((presenceBits & 0x2) != 0) {
            output.writeInt32(2, cellId);
        }
        if ((presenceBits & 0x4) != 0) {
            output.writeInt32(3, lac);
        }
        if ((presenceBits & 0x8) != 0) {
            output.writeInt32(4, psc);
        }
        if ((presenceBits & 0x10) != 0) {
            output.writeInt32(5, networkType);
        }
        if ((presenceBits & 0x20) != 0) {
            output.writeInt32(6, signalStrength);
        }
        if ((presenceBits & 0x40) != 0) {
            output.writeInt32(7, bitErrorRate);
        }
        if ((presenceBits & 0x80) != 0) {
            output.writeInt32(8, rssi);
        }
        // Unknown bytes already contain their own tags, so they are appended raw.
        output.writeRawBytes(unknownFields);
    }

    @Override
    public int getSerializedSize() {
        // The size is the sum of tag plus value bytes for each present field, plus the unknown
        // bytes. For example, registered true and cellId 300 give 2 for the bool (tag, one byte)
        // plus 3 for the int32 (tag, two varint bytes), so 5. A negative int32 is sign-extended to
        // a ten-byte varint, so rssi -70 alone costs 11.
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if ((presenceBits & 0x1) != 0) {
            size += CodedOutputStream.computeBoolSize(1, registered);
        }
        if ((presenceBits & 0x2) != 0) {
            size += CodedOutputStream.computeInt32Size(2, cellId);
        }
        if ((presenceBits & 0x4) != 0) {
            size += CodedOutputStream.computeInt32Size(3, lac);
        }
        if ((presenceBits & 0x8) != 0) {
            size += CodedOutputStream.computeInt32Size(4, psc);
        }
        if ((presenceBits & 0x10) != 0) {
            size += CodedOutputStream.computeInt32Size(5, networkType);
        }
        if ((presenceBits & 0x20) != 0) {
            size += CodedOutputStream.computeInt32Size(6, signalStrength);
        }
        if ((presenceBits & 0x40) != 0) {
            size += CodedOutputStream.computeInt32Size(7, bitErrorRate);
        }
        if ((presenceBits & 0x80) != 0) {
            size += CodedOutputStream.computeInt32Size(8, rssi);
        }
        size += unknownFields.size();
        memoizedSerializedSize = size;
        return size;
    }

    public static NeighborCellBuilder newBuilder() {
        return NeighborCellBuilder.create();
    }

    public NeighborCellBuilder copyToBuilder() {
        // Starts from an empty builder and merges this holder, so only present fields and the
        // unknown bytes are copied.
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

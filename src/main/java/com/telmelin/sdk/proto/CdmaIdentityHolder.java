/*
 * Immutable message holding a CDMA cell's identity as five optional int32 fields, numbered 1 to 5.
 * It is produced either by parsing, through PARSER and the stream constructor, or by
 * CdmaIdentityBuilder. presenceBits decides which fields the has-methods report, writeTo emits and
 * getSerializedSize counts. Tags it doesn't recognize are kept as raw bytes and written back after
 * the known fields.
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
 * CDMA cell identity: base station id (1), latitude (2), longitude (3), network id (4), system id (5); all optional int32.
 */
public final class CdmaIdentityHolder extends GeneratedMessageLite {
    public static Parser<CdmaIdentityHolder> PARSER = new AbstractParser<CdmaIdentityHolder>() {
        @Override
        public CdmaIdentityHolder parsePartialFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return new CdmaIdentityHolder(input, extensionRegistry);
        }
    };
    private static final CdmaIdentityHolder defaultInstance;
    /**
     * -1 until getSerializedSize first runs, then the cached byte count.
     */
    private int memoizedSerializedSize = -1;
    int presenceBits;
    final ByteString unknownFields;
    int basestationId;
    int latitude;
    int longitude;
    int networkId;
    int systemId;

    static {
        // The non-parsing constructor leaves unknown fields empty; with no presence bits set, this
        // instance reports every field absent.
        defaultInstance = new CdmaIdentityHolder(true);
        defaultInstance.initFields();
    }

    CdmaIdentityHolder(final Builder builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    private CdmaIdentityHolder(final boolean noInit) {
        this.unknownFields = ByteString.EMPTY;
    }

    private CdmaIdentityHolder(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        // Zero defaults come first, so fields missing from the input read as 0.
        this.initFields();
        final ByteString.Output unknownFieldsOutput = ByteString.newOutput();
        final CodedOutputStream unknownFieldsCodedOutput = CodedOutputStream.newInstance(unknownFieldsOutput);
        boolean done = false;
        try {
            while (!done) {
                // Tags are the field number times 8 plus wire type 0, so 8, 16, 24, 32 and 40 are
                // fields 1 to 5, and 0 means end of input. A repeated field keeps the last value
                // read.
                final int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    case 8:
                        basestationId = input.readInt32();
                        presenceBits |= 0x1;
                        break;
                    case 16:
                        latitude = input.readInt32();
                        presenceBits |= 0x2;
                        break;
                    case 24:
                        longitude = input.readInt32();
                        presenceBits |= 0x4;
                        break;
                    case 32:
                        networkId = input.readInt32();
                        presenceBits |= 0x8;
                        break;
                    case 40:
                        systemId = input.readInt32();
                        presenceBits |= 0x10;
                        break;
                    default:
                        // Unrecognized tags go to the unknown-field buffer; the loop stops if the
                        // call returns false, as it does for an end-group tag.
                        if (!parseUnknownField(input, unknownFieldsCodedOutput, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partly read holder rides on the exception so CdmaIdentityBuilder.mergeFrom can
            // still merge it.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs whether parsing succeeded or failed, so unknownFields is always set to the
            // bytes buffered so far.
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
        basestationId = 0;
        latitude = 0;
        longitude = 0;
        networkId = 0;
        systemId = 0;
    }

    public static CdmaIdentityHolder getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public CdmaIdentityHolder getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public Parser<CdmaIdentityHolder> getParserForType() {
        return PARSER;
    }

    /**
     * Bits match the builder's, from 0x1 for base station id to 0x10 for system id; getters return
     * 0 for unset fields.
     */
    public boolean hasBasestationId() {
        return (presenceBits & 0x1) != 0;
    }

    public int getBasestationId() {
        return basestationId;
    }

    public boolean hasLatitude() {
        return (presenceBits & 0x2) != 0;
    }

    public int getLatitude() {
        return latitude;
    }

    public boolean hasLongitude() {
        return (presenceBits & 0x4) != 0;
    }

    public int getLongitude() {
        return longitude;
    }

    public boolean hasNetworkId() {
        return (presenceBits & 0x8) != 0;
    }

    public int getNetworkId() {
        return networkId;
    }

    public boolean hasSystemId() {
        return (presenceBits & 0x10) != 0;
    }

    public int getSystemId() {
        return systemId;
    }

    @Override
    public final boolean isInitialized() {
        return true;
    }

    @Override
    public void writeTo(final CodedOutputStream output) throws IOException {
        getSerializedSize();
        // Only fields with their bit set are written, in field order; e.g. bits 0x9 write base
        // station id and network id only.
        if ((presenceBits & 0x1) != 0) {
            output.writeInt32(1, basestationId);
        }
        if ((presenceBits & 0x2) != 0) {
            output.writeInt32(2, latitude);
        }
        if ((presenceBits & 0x4) != 0) {
            output.writeInt32(3, longitude);
        }
        if ((presenceBits & 0x8) != 0) {
            output.writeInt32(4, networkId);
        }
        if ((presenceBits & 0x10) != 0) {
            output.writeInt32(5, systemId);
        }
        output.writeRawBytes(unknownFields);
    }

    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        // Cached after the first computation and not recomputed.
        if (size != -1) {
            return size;
        }
        size = 0;
        if ((presenceBits & 0x1) != 0) {
            // Each field costs one tag byte plus its varint: latitude 1000 costs 1 + 2 = 3 bytes,
            // and any negative value costs 1 + 10 = 11.
            size += CodedOutputStream.computeInt32Size(1, basestationId);
        }
        if ((presenceBits & 0x2) != 0) {
            size += CodedOutputStream.computeInt32Size(2, latitude);
        }
        if ((presenceBits & 0x4) != 0) {
            size += CodedOutputStream.computeInt32Size(3, longitude);
        }
        if ((presenceBits & 0x8) != 0) {
            size += CodedOutputStream.computeInt32Size(4, networkId);
        }
        if ((presenceBits & 0x10) != 0) {
            size += CodedOutputStream.computeInt32Size(5, systemId);
        }
        size += unknownFields.size();
        memoizedSerializedSize = size;
        return size;
    }

    public static CdmaIdentityBuilder newBuilder() {
        return CdmaIdentityBuilder.create();
    }

    /**
     * A builder seeded with this holder's present fields and unknown bytes, used when two
     * identities are merged.
     */
    public CdmaIdentityBuilder copyToBuilder() {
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

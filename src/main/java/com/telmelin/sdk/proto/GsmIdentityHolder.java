/*
 * An immutable GSM cell identity holding six optional int32 fields, cid through bsic, numbered 1
 * to 6. Holders are created in one of three ways: from a GsmIdentityBuilder, as the static default
 * instance, or by PARSER reading protobuf wire format. presenceBits separates set fields from
 * defaults and controls what is serialized. Tags not listed here are kept as raw bytes and written
 * back after the known fields. The serialized size is cached on first use.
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
 * GSM cell identity: cid, lac, mcc, mnc, arfcn, bsic (1 to 6, optional int32).
 */
public final class GsmIdentityHolder extends GeneratedMessageLite {
    public static Parser<GsmIdentityHolder> PARSER = new AbstractParser<GsmIdentityHolder>() {
        @Override
        public GsmIdentityHolder parsePartialFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return new GsmIdentityHolder(input, extensionRegistry);
        }
    };
    private static final GsmIdentityHolder defaultInstance;
    /**
     * A value of -1 marks the size as uncomputed. After the first call the cached value is
     * returned unchanged.
     */
    private int memoizedSerializedSize = -1;
    int presenceBits;
    final ByteString unknownFields;
    int cid;
    int lac;
    int mcc;
    int mnc;
    int arfcn;
    int bsic;

    static {
        // The default instance has no presence bits and empty unknown bytes. The builders compare
        // against it by identity to skip a merge.
        defaultInstance = new GsmIdentityHolder(true);
        defaultInstance.initFields();
    }

    GsmIdentityHolder(final Builder builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    private GsmIdentityHolder(final boolean noInit) {
        this.unknownFields = ByteString.EMPTY;
    }

    private GsmIdentityHolder(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        // Zero defaults are set first so that fields missing from the input read as 0.
        this.initFields();
        final ByteString.Output unknownFieldsOutput = ByteString.newOutput();
        final CodedOutputStream unknownFieldsCodedOutput = CodedOutputStream.newInstance(unknownFieldsOutput);
        boolean done = false;
        try {
            while (!done) {
                final int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    // The tags 8, 16, 24, 32, 40 and 48 are fields 1 to 6, each shifted left by
                    // three with wire type 0 (varint). When a field appears more than once, the
                    // last value wins.
                    case 8:
                        cid = input.readInt32();
                        presenceBits |= 0x1;
                        break;
                    case 16:
                        lac = input.readInt32();
                        presenceBits |= 0x2;
                        break;
                    case 24:
                        mcc = input.readInt32();
                        presenceBits |= 0x4;
                        break;
                    case 32:
                        mnc = input.readInt32();
                        presenceBits |= 0x8;
                        break;
                    case 40:
                        arfcn = input.readInt32();
                        presenceBits |= 0x10;
                        break;
                    case 48:
                        bsic = input.readInt32();
                        presenceBits |= 0x20;
                        break;
                    default:
                        // Other tags are preserved in unknownFieldsCodedOutput. A false return
                        // means an end-group tag, which stops the loop.
                        if (!parseUnknownField(input, unknownFieldsCodedOutput, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partly parsed holder rides on the exception, and builders merge it before
            // rethrowing.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            try {
                unknownFieldsCodedOutput.flush();
            } catch (IOException ignored) {
            } finally {
                // The unknown bytes are captured even when parsing failed, so an unfinished
                // message keeps the bytes read before the error.
                this.unknownFields = unknownFieldsOutput.toByteString();
            }
            makeExtensionsImmutable();
        }
    }

    private void initFields() {
        cid = 0;
        lac = 0;
        mcc = 0;
        mnc = 0;
        arfcn = 0;
        bsic = 0;
    }

    public static GsmIdentityHolder getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public GsmIdentityHolder getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public Parser<GsmIdentityHolder> getParserForType() {
        return PARSER;
    }

    public boolean hasCid() {
        return (presenceBits & 0x1) != 0;
    }

    public int getCid() {
        return cid;
    }

    public boolean hasLac() {
        return (presenceBits & 0x2) != 0;
    }

    public int getLac() {
        return lac;
    }

    public boolean hasMcc() {
        return (presenceBits & 0x4) != 0;
    }

    public int getMcc() {
        return mcc;
    }

    public boolean hasMnc() {
        return (presenceBits & 0x8) != 0;
    }

    public int getMnc() {
        return mnc;
    }

    public boolean hasArfcn() {
        return (presenceBits & 0x10) != 0;
    }

    public int getArfcn() {
        return arfcn;
    }

    public boolean hasBsic() {
        return (presenceBits & 0x20) != 0;
    }

    public int getBsic() {
        return bsic;
    }

    @Override
    public final boolean isInitialized() {
        return true;
    }

    @Override
    public void writeTo(final CodedOutputStream output) throws IOException {
        // Computes and caches the size up front. The value is not used in this method.
        getSerializedSize();
        if ((presenceBits & 0x1) != 0) {
            output.writeInt32(1, cid);
        }
        if ((presenceBits & 0x2) != 0) {
            output.writeInt32(2, lac);
        }
        if ((presenceBits & 0x4) != 0) {
            output.writeInt32(3, mcc);
        }
        if ((presenceBits & 0x8) != 0) {
            output.writeInt32(4, mnc);
        }
        if ((presenceBits & 0x10) != 0) {
            output.writeInt32(5, arfcn);
        }
        if ((presenceBits & 0x20) != 0) {
            output.writeInt32(6, bsic);
        }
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
            // For example, cid=300 takes a 1-byte tag plus a 2-byte varint, 3 bytes. A negative
            // int32 such as -1 is sign-extended to a 10-byte varint, 11 bytes with its tag.
            size += CodedOutputStream.computeInt32Size(1, cid);
        }
        if ((presenceBits & 0x2) != 0) {
            size += CodedOutputStream.computeInt32Size(2, lac);
        }
        if ((presenceBits & 0x4) != 0) {
            size += CodedOutputStream.computeInt32Size(3, mcc);
        }
        if ((presenceBits & 0x8) != 0) {
            size += CodedOutputStream.computeInt32Size(4, mnc);
        }
        if ((presenceBits & 0x10) != 0) {
            size += CodedOutputStream.computeInt32Size(5, arfcn);
        }
        if ((presenceBits & 0x20) != 0) {
            size += CodedOutputStream.computeInt32Size(6, bsic);
        }
        size += unknownFields.size();
        memoizedSerializedSize = size;
        return size;
    }

    public static GsmIdentityBuilder newBuilder() {
        return GsmIdentityBuilder.create();
    }

    /**
     * The builder starts from this holder's set fields and unknown bytes. This holder itself stays
     * unchanged.
     */
    public GsmIdentityBuilder copyToBuilder() {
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

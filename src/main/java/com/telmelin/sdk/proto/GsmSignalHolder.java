/*
 * An immutable GSM signal message holding three optional int32 fields, asuLevel, dbm and level,
 * numbered 1 to 3. Holders are created in one of three ways: from a GsmSignalBuilder, as the
 * static default instance, or by PARSER reading protobuf wire format. presenceBits decides which
 * fields count as set and which fields get serialized. Unrecognised tags are kept as raw bytes and
 * written after the known fields. The serialized size is cached on first computation.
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
 * GSM signal strength: asu level, dbm, level (1 to 3, optional int32).
 */
public final class GsmSignalHolder extends GeneratedMessageLite {
    public static Parser<GsmSignalHolder> PARSER = new AbstractParser<GsmSignalHolder>() {
        @Override
        public GsmSignalHolder parsePartialFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return new GsmSignalHolder(input, extensionRegistry);
        }
    };
    private static final GsmSignalHolder defaultInstance;
    /**
     * A value of -1 means the size has not been computed yet.
     */
    private int memoizedSerializedSize = -1;
    int presenceBits;
    final ByteString unknownFields;
    int asuLevel;
    int dbm;
    int level;

    static {
        // The default instance has no presence bits and no unknown bytes. The builders test for it
        // by identity to skip merging.
        defaultInstance = new GsmSignalHolder(true);
        defaultInstance.initFields();
    }

    GsmSignalHolder(final Builder builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    private GsmSignalHolder(final boolean noInit) {
        this.unknownFields = ByteString.EMPTY;
    }

    private GsmSignalHolder(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        // Zero defaults first, so fields absent from the input read as 0.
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
                    // The tags 8, 16 and 24 are fields 1, 2 and 3 with wire type 0 (varint). A
                    // repeated field ends with its last value.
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
                    default:
                        // Unknown tags are copied into unknownFieldsCodedOutput. A false return
                        // means an end-group tag, which ends this message.
                        if (!parseUnknownField(input, unknownFieldsCodedOutput, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaching the partial holder lets a builder merge what was read before the failure.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            try {
                unknownFieldsCodedOutput.flush();
            } catch (IOException ignored) {
            } finally {
                // This runs on every path, so even an unfinished message holds the unknown bytes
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
    }

    public static GsmSignalHolder getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public GsmSignalHolder getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public Parser<GsmSignalHolder> getParserForType() {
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

    @Override
    public final boolean isInitialized() {
        return true;
    }

    @Override
    public void writeTo(final CodedOutputStream output) throws IOException {
        // The size is cached before writing. Its value is discarded here.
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
            // For example, asuLevel=20 takes 2 bytes, a tag and a one-byte varint. A negative dbm
            // such as -85 is sign-extended to a 10-byte varint, 11 bytes with its tag.
            size += CodedOutputStream.computeInt32Size(1, asuLevel);
        }
        if ((presenceBits & 0x2) != 0) {
            size += CodedOutputStream.computeInt32Size(2, dbm);
        }
        if ((presenceBits & 0x4) != 0) {
            size += CodedOutputStream.computeInt32Size(3, level);
        }
        size += unknownFields.size();
        memoizedSerializedSize = size;
        return size;
    }

    public static GsmSignalBuilder newBuilder() {
        return GsmSignalBuilder.create();
    }

    /**
     * The builder starts with this holder's set fields and unknown bytes, and this holder stays
     * unchanged.
     */
    public GsmSignalBuilder copyToBuilder() {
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

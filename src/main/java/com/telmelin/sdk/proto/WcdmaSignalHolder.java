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
 * WCDMA signal strength: asu level, dbm, level, bit error rate (1 to 4, optional int32).
 */
public final class WcdmaSignalHolder extends GeneratedMessageLite {
    public static Parser<WcdmaSignalHolder> PARSER = new AbstractParser<WcdmaSignalHolder>() {
        @Override
        public WcdmaSignalHolder parsePartialFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return new WcdmaSignalHolder(input, extensionRegistry);
        }
    };
    private static final WcdmaSignalHolder defaultInstance;
    private int memoizedSerializedSize = -1;
    int presenceBits;
    final ByteString unknownFields;
    int asuLevel;
    int dbm;
    int level;
    int bitErrorRate;

    static {
        defaultInstance = new WcdmaSignalHolder(true);
        defaultInstance.initFields();
    }

    WcdmaSignalHolder(final Builder builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    private WcdmaSignalHolder(final boolean noInit) {
        this.unknownFields = ByteString.EMPTY;
    }

    private WcdmaSignalHolder(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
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
                        bitErrorRate = input.readInt32();
                        presenceBits |= 0x8;
                        break;
                    default:
                        if (!parseUnknownField(input, unknownFieldsCodedOutput, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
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
        asuLevel = 0;
        dbm = 0;
        level = 0;
        bitErrorRate = 0;
    }

    public static WcdmaSignalHolder getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public WcdmaSignalHolder getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public Parser<WcdmaSignalHolder> getParserForType() {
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

    public boolean hasBitErrorRate() {
        return (presenceBits & 0x8) != 0;
    }

    public int getBitErrorRate() {
        return bitErrorRate;
    }

    @Override
    public final boolean isInitialized() {
        return true;
    }

    @Override
    public void writeTo(final CodedOutputStream output) throws IOException {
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
            output.writeInt32(4, bitErrorRate);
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
            size += CodedOutputStream.computeInt32Size(1, asuLevel);
        }
        if ((presenceBits & 0x2) != 0) {
            size += CodedOutputStream.computeInt32Size(2, dbm);
        }
        if ((presenceBits & 0x4) != 0) {
            size += CodedOutputStream.computeInt32Size(3, level);
        }
        if ((presenceBits & 0x8) != 0) {
            size += CodedOutputStream.computeInt32Size(4, bitErrorRate);
        }
        size += unknownFields.size();
        memoizedSerializedSize = size;
        return size;
    }

    public static WcdmaSignalBuilder newBuilder() {
        return WcdmaSignalBuilder.create();
    }

    public WcdmaSignalBuilder copyToBuilder() {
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

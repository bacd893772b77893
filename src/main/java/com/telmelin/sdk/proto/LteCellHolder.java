/*
 * Holds one LTE cell and reads and writes it in the protobuf wire format. Instances come either
 * from LteCellBuilder, which assigns the values and bits directly, or from PARSER, which runs the
 * stream constructor and parses the two nested fields with their own types' parsers. presenceBits
 * decides which of the six fields writeTo and getSerializedSize emit, and unrecognised input is
 * kept as raw bytes and written back after them. copyToBuilder and toBuilder merge this message
 * into a new builder.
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
 * An LTE cell from getAllCellInfo: time stamp (1), registered (2), identity (3, NumericConfig), signal (4), time-stamp type (5) and raw JSON (6).
 */
public final class LteCellHolder extends GeneratedMessageLite {
    /**
     * Each call builds a new holder from the stream. A failure surfaces as
     * InvalidProtocolBufferException carrying the partly filled message.
     */
    public static Parser<LteCellHolder> PARSER = new AbstractParser<LteCellHolder>() {
        @Override
        public LteCellHolder parsePartialFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return new LteCellHolder(input, extensionRegistry);
        }
    };
    private static final LteCellHolder defaultInstance;
    /**
     * -1 means not computed yet. getSerializedSize stores its first result and returns it from
     * then on, so the fields must not change after that call.
     */
    private int memoizedSerializedSize = -1;
    /**
     * Each field has one bit, in the same layout as LteCellBuilder. A clear bit makes the has
     * method return false and keeps the field off the wire.
     */
    int presenceBits;
    /**
     * Raw bytes of every tag the parser did not recognise, appended unchanged after the known
     * fields by writeTo.
     */
    final ByteString unknownFields;
    boolean registered;
    long timeStamp;
    String timeStampType;
    NumericConfig cellIdentity;
    LteSignalHolder signalStrength;
    String rawJson;

    static {
        // presenceBits stays 0, so every has method on the default returns false and it serializes
        // to zero bytes.
        defaultInstance = new LteCellHolder(true);
        defaultInstance.initFields();
    }

    LteCellHolder(final Builder builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    private LteCellHolder(final boolean noInit) {
        this.unknownFields = ByteString.EMPTY;
    }

    private LteCellHolder(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        // Defaults are set first, so a field missing from the stream reads as false, 0 or an empty
        // string rather than null.
        this.initFields();
        final ByteString.Output unknownFieldsOutput = ByteString.newOutput();
        final CodedOutputStream unknownFieldsCodedOutput = CodedOutputStream.newInstance(unknownFieldsOutput);
        boolean done = false;
        try {
            while (!done) {
                // A tag is field number times 8 plus wire type. 8 and 16 are fields 1 and 2 as
                // varints, 26, 34, 42 and 50 are fields 3, 4, 5 and 6 as length-delimited, and 0
                // means the input ended.
                final int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    case 16:
                        registered = input.readBool();
                        presenceBits |= 0x1;
                        break;
                    case 8:
                        timeStamp = input.readInt64();
                        presenceBits |= 0x2;
                        break;
                    case 42:
                        timeStampType = input.readBytes().toStringUtf8();
                        presenceBits |= 0x4;
                        break;
                    case 26:
                        // A second occurrence of field 3 is merged into the first rather than
                        // replacing it. A repeated scalar such as field 1 simply keeps its last
                        // value.
                        cellIdentity = (presenceBits & 0x8) != 0
                                ? cellIdentity.copyToBuilder().mergeMessage(input.readMessage(NumericConfig.PARSER, extensionRegistry)).buildMessage()
                                : input.readMessage(NumericConfig.PARSER, extensionRegistry);
                        presenceBits |= 0x8;
                        break;
                    case 34:
                        signalStrength = (presenceBits & 0x10) != 0
                                ? signalStrength.copyToBuilder().mergeMessage(input.readMessage(LteSignalHolder.PARSER, extensionRegistry)).buildMessage()
                                : input.readMessage(LteSignalHolder.PARSER, extensionRegistry);
                        presenceBits |= 0x10;
                        break;
                    case 50:
                        rawJson = input.readBytes().toStringUtf8();
                        presenceBits |= 0x20;
                        break;
                    default:
                        // Unrecognised tags are copied into unknownFieldsOutput. A false result,
                        // as on an end-group tag, stops the loop.
                        if (!parseUnknownField(input, unknownFieldsCodedOutput, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partial message travels with the exception, which lets LteCellBuilder.mergeFrom
            // keep what was read.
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
        registered = false;
        timeStamp = 0L;
        timeStampType = "";
        cellIdentity = NumericConfig.getDefaultInstance();
        signalStrength = LteSignalHolder.getDefaultInstance();
        rawJson = "";
    }

    public static LteCellHolder getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public LteCellHolder getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public Parser<LteCellHolder> getParserForType() {
        return PARSER;
    }

    public boolean hasRegistered() {
        return (presenceBits & 0x1) != 0;
    }

    public boolean getRegistered() {
        return registered;
    }

    public boolean hasTimeStamp() {
        return (presenceBits & 0x2) != 0;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public boolean hasTimeStampType() {
        return (presenceBits & 0x4) != 0;
    }

    public String getTimeStampType() {
        return timeStampType;
    }

    public boolean hasCellIdentity() {
        return (presenceBits & 0x8) != 0;
    }

    public NumericConfig getCellIdentity() {
        return cellIdentity;
    }

    public boolean hasSignalStrength() {
        return (presenceBits & 0x10) != 0;
    }

    public LteSignalHolder getSignalStrength() {
        return signalStrength;
    }

    public boolean hasRawJson() {
        return (presenceBits & 0x20) != 0;
    }

    public String getRawJson() {
        return rawJson;
    }

    @Override
    public final boolean isInitialized() {
        return true;
    }

    @Override
    public void writeTo(final CodedOutputStream output) throws IOException {
        // This fills the memoized sizes, the nested messages' included, before writeMessage needs
        // them for length prefixes.
        getSerializedSize();
        // Fields go out in bit order, so field 2 precedes field 1 on the wire. Protobuf parsers
        // accept fields in any order.
        if ((presenceBits & 0x1) != 0) {
            output.writeBool(2, registered);
        }
        if ((presenceBits & 0x2) != 0) {
            output.writeInt64(1, timeStamp);
        }
        if ((presenceBits & 0x4) != 0) {
            output.writeBytes(5, ByteString.copyFromUtf8(timeStampType));
        }
        if ((presenceBits & 0x8) != 0) {
            output.writeMessage(3, cellIdentity);
        }
        if ((presenceBits & 0x10) != 0) {
            output.writeMessage(4, signalStrength);
        }
        if ((presenceBits & 0x20) != 0) {
            output.writeBytes(6, ByteString.copyFromUtf8(rawJson));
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
            size += CodedOutputStream.computeBoolSize(2, registered);
        }
        if ((presenceBits & 0x2) != 0) {
            size += CodedOutputStream.computeInt64Size(1, timeStamp);
        }
        if ((presenceBits & 0x4) != 0) {
            // Strings are sized by their UTF-8 bytes, not characters: "é" takes 2 bytes plus one
            // tag byte and one length byte, 4 in all.
            size += CodedOutputStream.computeBytesSize(5, ByteString.copyFromUtf8(timeStampType));
        }
        if ((presenceBits & 0x8) != 0) {
            size += CodedOutputStream.computeMessageSize(3, cellIdentity);
        }
        if ((presenceBits & 0x10) != 0) {
            size += CodedOutputStream.computeMessageSize(4, signalStrength);
        }
        if ((presenceBits & 0x20) != 0) {
            size += CodedOutputStream.computeBytesSize(6, ByteString.copyFromUtf8(rawJson));
        }
        size += unknownFields.size();
        memoizedSerializedSize = size;
        return size;
    }

    public static LteCellBuilder newBuilder() {
        return LteCellBuilder.create();
    }

    public LteCellBuilder copyToBuilder() {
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

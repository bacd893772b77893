/*
 * Carries one usage event as a protobuf lite message, read from a CodedInputStream by the parsing
 * constructor and written back by writeTo. Parsing sets a bit of presenceBits for each field seen,
 * merges a repeated nested message into the earlier one and keeps unknown tags raw in
 * unknownFields. writeTo and getSerializedSize walk the fields in number order, emit only those
 * whose bit is set and then append the raw unknown bytes; writeTo calls getSerializedSize first so
 * the cached size exists. The two byte-string fields switch from String to ByteString the first
 * time their bytes getter runs, and builders come from CdmaCellBuilder.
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

/**
 * Protobuf lite message with seven optional fields: timeStamp (1, int64), registered (2, bool),
 * cellIdentity (3, message), signalStrength (4, message), timeStampType (5, bytes), rawJson (6,
 * bytes) and duration (7, int64). Presence bits 0x1 to 0x40 follow that order.
 */
public final class UsageEvent extends GeneratedMessageLite implements UsageEventOrBuilder {
    public static Parser<UsageEvent> PARSER = new UsageEventParser();
    private static final UsageEvent defaultInstance;
    /**
     * Holds either a String or a ByteString. getRawJsonBytes converts it to a ByteString on first
     * read and stores the result.
     */
    Object rawJson;
    private int memoizedSerializedSize;
    boolean registered;
    private byte memoizedIsInitialized;
    int presenceBits;
    final ByteString unknownFields;
    long timeStamp;
    CdmaSignalHolder signalStrength;
    CdmaIdentityHolder cellIdentity;
    /**
     * Follows the same String-or-ByteString rule as rawJson.
     */
    Object timeStampType;
    long duration;

    static {
        // presenceBits stays 0 on the instance built here, so every has method on the default
        // instance returns false.
        defaultInstance = new UsageEvent(true);
        UsageEvent.defaultInstance.initFields();
    }

    @Override
    public MessageLite.Builder newBuilderForType() {
        return createBuilder();
    }

    @Override
    public MessageLite.Builder toBuilder() {
        return copyToBuilder();
    }

    UsageEvent(final Builder builder) {
        super(builder);
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = builder.getUnknownFields();
    }

    private UsageEvent(final boolean noInit) {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = ByteString.EMPTY;
    }

    public static UsageEvent getDefaultInstance() {
        return UsageEvent.defaultInstance;
    }

    @Override
    public UsageEvent getDefaultInstanceForType() {
        return UsageEvent.defaultInstance;
    }

    /**
     * A repeated scalar field overwrites the earlier value; only the two message fields merge.
     */
    UsageEvent(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.initFields();
        final ByteString.Output unknownFieldsOutput = ByteString.newOutput();
        final CodedOutputStream unknownFieldsCodedOutput = CodedOutputStream.newInstance(unknownFieldsOutput);
        boolean done = false;
        try {
            while (!done) {
                // 26 = 3<<3|2 is the length-delimited cellIdentity message. 42 and 50 are fields 5
                // and 6 with wire type 2. 56 = 7<<3|0 is duration as a varint.
                final int tag = input.readTag();
                switch (tag) {
                    case 0: {
                        done = true;
                        continue;
                    }
                    // Example: tag 8 is 1 << 3 | 0, field 1 as a varint, read as a signed 64-bit
                    // timeStamp that sets bit 0x1.
                    case 8: {
                        this.presenceBits |= 0x1;
                        this.timeStamp = input.readInt64();
                        continue;
                    }
                    // readBool treats any nonzero varint as true.
                    case 16: {
                        this.presenceBits |= 0x2;
                        this.registered = input.readBool();
                        continue;
                    }
                    case 26: {
                        // If cellIdentity was already read, the new occurrence is merged into the
                        // earlier one instead of replacing it.
                        CdmaIdentityBuilder subBuilder = null;
                        if ((this.presenceBits & 0x4) == 0x4) {
                            subBuilder = this.cellIdentity.copyToBuilder();
                        }
                        this.cellIdentity = input.readMessage(CdmaIdentityHolder.PARSER, extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeMessage(this.cellIdentity);
                            this.cellIdentity = subBuilder.buildMessage();
                        }
                        this.presenceBits |= 0x4;
                        continue;
                    }
                    case 34: {
                        // Same merge rule as cellIdentity: a second field 4 is merged into the
                        // earlier signalStrength through CdmaSignalBuilder rather than replacing
                        // it.
                        CdmaSignalBuilder subBuilder = null;
                        if ((this.presenceBits & 0x8) == 0x8) {
                            subBuilder = this.signalStrength.copyToBuilder();
                        }
                        this.signalStrength = input.readMessage(CdmaSignalHolder.PARSER, extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeMessage(this.signalStrength);
                            this.signalStrength = subBuilder.buildMessage();
                        }
                        this.presenceBits |= 0x8;
                        continue;
                    }
                    case 42: {
                        // The bytes are stored as read, without UTF-8 decoding or checking;
                        // getTimeStampTypeBytes returns this ByteString as is.
                        final ByteString bs = input.readBytes();
                        this.presenceBits |= 0x10;
                        this.timeStampType = bs;
                        continue;
                    }
                    case 50: {
                        final ByteString bs = input.readBytes();
                        this.presenceBits |= 0x20;
                        this.rawJson = bs;
                        continue;
                    }
                    case 56: {
                        this.presenceBits |= 0x40;
                        this.duration = input.readInt64();
                        continue;
                    }
                    default: {
                        if (!this.parseUnknownField(input, unknownFieldsCodedOutput, extensionRegistry, tag)) {
                            done = true;
                            continue;
                        }
                        // break only leaves the switch, so the loop reads the next tag exactly as
                        // continue would.
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partly parsed event rides on the exception so callers can see what came before
            // the error.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs on success and on every exception, so the final unknownFields is always
            // assigned; a flush failure is swallowed so that assignment still happens.
            try {
                unknownFieldsCodedOutput.flush();
            } catch (IOException ex) {
            } finally {
                this.unknownFields = unknownFieldsOutput.toByteString();
            }
            this.makeExtensionsImmutable();
        }
    }

    public Parser<UsageEvent> getParserForType() {
        return UsageEvent.PARSER;
    }

    public boolean hasTimeStamp() {
        return (this.presenceBits & 0x1) == 0x1;
    }

    public long getTimeStamp() {
        return this.timeStamp;
    }

    public boolean hasRegistered() {
        return (this.presenceBits & 0x2) == 0x2;
    }

    public boolean getRegistered() {
        return this.registered;
    }

    /**
     * Example: with timeStamp and cellIdentity read, presenceBits is 0x1 | 0x4 = 0x5, so this
     * returns true, and hasSignalStrength, testing 0x8, returns false.
     */
    public boolean hasCellIdentity() {
        return (this.presenceBits & 0x4) == 0x4;
    }

    /**
     * On a parsed message without field 3 this returns the value set by initFields,
     * CdmaIdentityHolder's default instance, not null.
     */
    public CdmaIdentityHolder getCellIdentity() {
        return this.cellIdentity;
    }

    public boolean hasSignalStrength() {
        return (this.presenceBits & 0x8) == 0x8;
    }

    public CdmaSignalHolder getSignalStrength() {
        return this.signalStrength;
    }

    public boolean hasTimeStampType() {
        return (this.presenceBits & 0x10) == 0x10;
    }

    /**
     * Both writeTo and getSerializedSize call this, so after either runs the field holds a
     * ByteString and later calls skip the UTF-8 encoding.
     */
    public ByteString getTimeStampTypeBytes() {
        final Object ref = this.timeStampType;
        if (ref instanceof String) {
            final ByteString b = ByteString.copyFromUtf8((String) ref);
            this.timeStampType = b;
            return b;
        }
        return (ByteString) ref;
    }

    public boolean hasRawJson() {
        return (this.presenceBits & 0x20) == 0x20;
    }

    /**
     * Field 6 read from input stays the ByteString it was read as, so no UTF-8 check happens on
     * this path either.
     */
    public ByteString getRawJsonBytes() {
        final Object ref = this.rawJson;
        if (ref instanceof String) {
            final ByteString b = ByteString.copyFromUtf8((String) ref);
            this.rawJson = b;
            return b;
        }
        return (ByteString) ref;
    }

    public boolean hasDuration() {
        return (this.presenceBits & 0x40) == 0x40;
    }

    /**
     * Returns 0 when field 7 was absent; hasDuration is the only way to tell that from a real 0.
     */
    public long getDuration() {
        return this.duration;
    }

    /**
     * The two byte-string fields start as String values, which the bytes getters encode to UTF-8
     * on first use; the nested fields start as default instances.
     */
    private void initFields() {
        this.timeStamp = 0L;
        this.registered = false;
        this.cellIdentity = CdmaIdentityHolder.getDefaultInstance();
        this.signalStrength = CdmaSignalHolder.getDefaultInstance();
        this.timeStampType = "";
        this.rawJson = "";
        this.duration = 0L;
    }

    /**
     * No required fields are declared and nested messages are not checked, so after storing 1 the
     * method returns true on every call.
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
        // Fills the cached size first; its value is not used here.
        this.getSerializedSize();
        if ((this.presenceBits & 0x1) == 0x1) {
            output.writeInt64(1, this.timeStamp);
        }
        if ((this.presenceBits & 0x2) == 0x2) {
            output.writeBool(2, this.registered);
        }
        if ((this.presenceBits & 0x4) == 0x4) {
            // writeMessage writes the tag, the nested size from the nested message's
            // getSerializedSize, then its bytes.
            output.writeMessage(3, this.cellIdentity);
        }
        if ((this.presenceBits & 0x8) == 0x8) {
            output.writeMessage(4, this.signalStrength);
        }
        if ((this.presenceBits & 0x10) == 0x10) {
            // Goes through the getter so a String value is encoded to UTF-8 before writing.
            output.writeBytes(5, this.getTimeStampTypeBytes());
        }
        if ((this.presenceBits & 0x20) == 0x20) {
            output.writeBytes(6, this.getRawJsonBytes());
        }
        if ((this.presenceBits & 0x40) == 0x40) {
            output.writeInt64(7, this.duration);
        }
        // Unknown fields always come after field 7, whatever position they had in the input.
        output.writeRawBytes(this.unknownFields);
    }

    /**
     * Cached after the first call. Example: timeStamp = 1000 takes 1 tag byte plus 2 varint bytes,
     * which is 3. A 5-byte timeStampType takes 1 tag byte, 1 length byte and 5 data bytes, which is 7.
     */
    public int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if ((this.presenceBits & 0x1) == 0x1) {
            size += CodedOutputStream.computeInt64Size(1, this.timeStamp);
        }
        if ((this.presenceBits & 0x2) == 0x2) {
            size += CodedOutputStream.computeBoolSize(2, this.registered);
        }
        if ((this.presenceBits & 0x4) == 0x4) {
            // computeMessageSize adds the tag, the length varint and the nested message's own
            // serialized size, which that message computes in turn.
            size += CodedOutputStream.computeMessageSize(3, this.cellIdentity);
        }
        if ((this.presenceBits & 0x8) == 0x8) {
            size += CodedOutputStream.computeMessageSize(4, this.signalStrength);
        }
        if ((this.presenceBits & 0x10) == 0x10) {
            size += CodedOutputStream.computeBytesSize(5, this.getTimeStampTypeBytes());
        }
        if ((this.presenceBits & 0x20) == 0x20) {
            size += CodedOutputStream.computeBytesSize(6, this.getRawJsonBytes());
        }
        if ((this.presenceBits & 0x40) == 0x40) {
            size += CodedOutputStream.computeInt64Size(7, this.duration);
        }
        // Example: timeStamp = 1000, registered = true and 4 unknown bytes give 3 + 2 + 4 = 9.
        this.memoizedSerializedSize = (size += this.unknownFields.size());
        return size;
    }

    /**
     * Delegates to GeneratedMessageLite so Java serialization uses its replacement form.
     */
    protected Object writeReplace() throws ObjectStreamException {
        return super.writeReplace();
    }

    public static CdmaCellBuilder newBuilder() {
        return CdmaCellBuilder.create();
    }

    public CdmaCellBuilder createBuilder() {
        return newBuilder();
    }

    /**
     * Copies prototype into a fresh builder via mergeMessage; copyToBuilder and toBuilder use it
     * for this message.
     */
    public static CdmaCellBuilder newBuilderFrom(final UsageEvent prototype) {
        return newBuilder().mergeMessage(prototype);
    }

    public CdmaCellBuilder copyToBuilder() {
        return newBuilderFrom(this);
    }
}

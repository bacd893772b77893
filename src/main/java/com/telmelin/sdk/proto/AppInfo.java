/*
 * Holds one app record as a protobuf lite message. The parsing constructor reads wire tags from a
 * CodedInputStream into fields and sets one bit per field in bitField0. writeTo emits only the
 * fields whose bit is set, in field-number order, and then appends any bytes it did not recognize.
 * The has* methods read those same bits, so a field absent from the wire reports false even though
 * its getter returns the default set by initFields. String fields are stored as either a String or
 * a ByteString, and their accessors convert between the two on demand.
 */
package com.telmelin.sdk.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.MessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolStringList;

public final class AppInfo extends
        GeneratedMessageLite
        implements AppInfoOrBuilder {
  // Use AppInfo.newBuilder() to construct.
  AppInfo(GeneratedMessageLite.Builder builder) {
    // The builder's unknown-field bytes are carried over so that writeTo emits them again
    // unchanged.
    super(builder);
    this.unknownFields = builder.getUnknownFields();
  }
  /**
   * Called only from the static block to create the default instance. Field values are left to
   * initFields, and the instance starts with no unknown bytes.
   */
  private AppInfo(boolean noInit) { this.unknownFields = ByteString.EMPTY; }

  private static final AppInfo defaultInstance;
  /**
   * The shared default instance keeps bitField0 at zero, so every has* call on it returns false.
   */
  public static AppInfo getDefaultInstance() {
    return defaultInstance;
  }

  @Override
  public AppInfo getDefaultInstanceForType() {
    return defaultInstance;
  }

  @Override
  public MessageLite.Builder newBuilderForType() {
    return createBuilder();
  }

  @Override
  public MessageLite.Builder toBuilder() {
    return toBuilderCopy();
  }

  /**
   * Raw bytes of every tag this class does not recognize, kept in the order they were read so they
   * round-trip through writeTo.
   */
  final ByteString unknownFields;
  /**
   * Reads tags until the stream ends (tag 0) or parseUnknownField reports an end-group tag. Each
   * tag is the field number shifted left by three, ORed with the wire type. For example, 26 is
   * field 3 with wire type 2 (length-delimited), which matches writeBytes(3, ...) in writeTo. A
   * scalar field seen twice keeps its last value, while a sub-message field seen twice is merged.
   */
  private AppInfo(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    initFields();
    // Tracks, separately from bitField0, whether tags_ has already been replaced by a fresh list
    // during this parse. Without it, the first tag would be added to the shared empty list from
    // initFields.
    int mutable_bitField0_ = 0;
    ByteString.Output unknownFieldsOutput = ByteString.newOutput();
    CodedOutputStream unknownFieldsCodedOutput =
        CodedOutputStream.newInstance(unknownFieldsOutput);
    try {
      boolean done = false;
      while (!done) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          // The default branch sits before the numbered cases, but Java matches case labels
          // regardless of their order.
          default: {
            // Unrecognized tags are copied into the unknown-field buffer. A false result means an
            // end-group tag was reached, which ends this message.
            if (!parseUnknownField(input, unknownFieldsCodedOutput,
                                   extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          case 8: {
            bitField0 |= 0x00000001;
            startTime_ = input.readInt64();
            break;
          }
          case 16: {
            bitField0 |= 0x00000002;
            endTime_ = input.readInt64();
            break;
          }
          case 26: {
            ByteString bs = input.readBytes();
            bitField0 |= 0x00000004;
            title_ = bs;
            break;
          }
          case 50: {
            ByteString bs = input.readBytes();
            bitField0 |= 0x00000008;
            summary_ = bs;
            break;
          }
          case 58: {
            ByteString bs = input.readBytes();
            bitField0 |= 0x00000010;
            link_ = bs;
            break;
          }
          case 66: {
            ByteString bs = input.readBytes();
            if (!((mutable_bitField0_ & 0x00000020) == 0x00000020)) {
              tags_ = new LazyStringArrayList();
              mutable_bitField0_ |= 0x00000020;
            }
            tags_.add(bs);
            break;
          }
          // If detail was already read earlier in the same stream, the new occurrence is merged
          // into a copy of the old one rather than replacing it.
          case 74: {
            DetailInfoBuilder subBuilder = null;
            if (((bitField0 & 0x00000020) == 0x00000020)) {
              subBuilder = detail_.toBuilderCopy();
            }
            detail_ = input.readMessage(DetailInfo.PARSER, extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(detail_);
              detail_ = subBuilder.buildPartial();
            }
            bitField0 |= 0x00000020;
            break;
          }
          case 82: {
            ByteString bs = input.readBytes();
            bitField0 |= 0x00000040;
            label_ = bs;
            break;
          }
          case 88: {
            bitField0 |= 0x00000080;
            enabled_ = input.readBool();
            break;
          }
          case 96: {
            bitField0 |= 0x00000100;
            priority_ = input.readInt32();
            break;
          }
          case 106: {
            // Uses the same merge-on-repeat handling as detail, keyed on the settings bit 0x200.
            SettingsBuilder subBuilder = null;
            if (((bitField0 & 0x00000200) == 0x00000200)) {
              subBuilder = settings_.toBuilderCopy();
            }
            settings_ = input.readMessage(Settings.PARSER, extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(settings_);
              settings_ = subBuilder.buildPartial();
            }
            bitField0 |= 0x00000200;
            break;
          }
          case 112: {
            bitField0 |= 0x00000400;
            level_ = input.readInt32();
            break;
          }
          case 122: {
            // Uses the same merge-on-repeat handling, keyed on the extra bit 0x800.
            ExtraInfoBuilder subBuilder = null;
            if (((bitField0 & 0x00000800) == 0x00000800)) {
              subBuilder = extra_.toBuilderCopy();
            }
            extra_ = input.readMessage(ExtraInfo.PARSER, extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(extra_);
              extra_ = subBuilder.buildPartial();
            }
            bitField0 |= 0x00000800;
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // Attaches the partly filled message to the exception so callers can inspect what was read
      // before the failure.
      throw e.setUnfinishedMessage(this);
    } catch (java.io.IOException e) {
      // Any other I/O error is rewrapped the same way, so this constructor only throws
      // InvalidProtocolBufferException.
      throw new InvalidProtocolBufferException(
          e.getMessage()).setUnfinishedMessage(this);
    } finally {
      // Runs even when parsing fails: the tags list is frozen as an unmodifiable view, and the
      // unknown bytes gathered so far are kept.
      if (((mutable_bitField0_ & 0x00000020) == 0x00000020)) {
        tags_ = tags_.getUnmodifiableView();
      }
      try {
        // Buffered unknown bytes must be flushed before toByteString or they would be lost. A
        // flush error is ignored, and whatever already reached the output is kept.
        unknownFieldsCodedOutput.flush();
      } catch (java.io.IOException e) {
      } finally {
        unknownFields = unknownFieldsOutput.toByteString();
      }
      makeExtensionsImmutable();
    }
  }
  /**
   * parsePartialFrom does not call isInitialized, so a message decoded through it may hold an
   * uninitialized detail.
   */
  public static Parser<AppInfo> PARSER =
      new AbstractParser<AppInfo>() {
    @Override
    public AppInfo parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return new AppInfo(input, extensionRegistry);
    }
  };

  @Override
  public Parser<AppInfo> getParserForType() {
    return PARSER;
  }

  /**
   * One presence bit per optional field: 0x1 startTime, 0x2 endTime, 0x4 title, 0x8 summary, 0x10
   * link, 0x20 detail, 0x40 label, 0x80 enabled, 0x100 priority, 0x200 settings, 0x400 level and
   * 0x800 extra. Tags have no bit.
   */
  int bitField0;
  long startTime_;
  public boolean hasStartTime() {
    return ((bitField0 & 0x00000001) == 0x00000001);
  }
  public long getStartTime() {
    return startTime_;
  }

  long endTime_;
  public boolean hasEndTime() {
    return ((bitField0 & 0x00000002) == 0x00000002);
  }
  public long getEndTime() {
    return endTime_;
  }

  /**
   * Holds either a String or a ByteString. getTitle and getTitleBytes swap the stored form to the
   * one most recently requested.
   */
  Object title_;
  public boolean hasTitle() {
    return ((bitField0 & 0x00000004) == 0x00000004);
  }
  /**
   * Decodes the bytes as UTF-8 and caches the String only when the bytes are valid UTF-8. Invalid
   * input is therefore decoded again on each call, while getTitleBytes still returns the original
   * bytes.
   */
  public String getTitle() {
    Object ref = title_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs = (ByteString) ref;
      String s = bs.toStringUtf8();
      if (bs.isValidUtf8()) {
        title_ = s;
      }
      return s;
    }
  }
  /**
   * A cached String is encoded back to UTF-8 and stored, so that writeTo and getSerializedSize
   * reuse the same ByteString.
   */
  public ByteString
      getTitleBytes() {
    Object ref = title_;
    if (ref instanceof String) {
      ByteString b = 
          ByteString.copyFromUtf8((String) ref);
      title_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  /**
   * Uses the same String-or-ByteString storage as title_, but only a bytes accessor is exposed
   * here.
   */
  Object summary_;
  public boolean hasSummary() {
    return ((bitField0 & 0x00000008) == 0x00000008);
  }
  public ByteString
      getSummaryBytes() {
    Object ref = summary_;
    if (ref instanceof String) {
      ByteString b = 
          ByteString.copyFromUtf8((String) ref);
      summary_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  /**
   * Uses the same String-or-ByteString storage as title_.
   */
  Object link_;
  public boolean hasLink() {
    return ((bitField0 & 0x00000010) == 0x00000010);
  }
  public ByteString
      getLinkBytes() {
    Object ref = link_;
    if (ref instanceof String) {
      ByteString b = 
          ByteString.copyFromUtf8((String) ref);
      link_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  /**
   * Either the shared empty list from initFields or the unmodifiable view created at the end of
   * parsing.
   */
  LazyStringList tags_;
  public ProtocolStringList
      getTagsList() {
    return tags_;
  }

  DetailInfo detail_;
  public boolean hasDetail() {
    return ((bitField0 & 0x00000020) == 0x00000020);
  }
  public DetailInfo getDetail() {
    return detail_;
  }

  /**
   * Uses the same String-or-ByteString storage as title_.
   */
  Object label_;
  public boolean hasLabel() {
    return ((bitField0 & 0x00000040) == 0x00000040);
  }
  public ByteString
      getLabelBytes() {
    Object ref = label_;
    if (ref instanceof String) {
      ByteString b = 
          ByteString.copyFromUtf8((String) ref);
      label_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  boolean enabled_;
  public boolean hasEnabled() {
    return ((bitField0 & 0x00000080) == 0x00000080);
  }
  public boolean getEnabled() {
    return enabled_;
  }

  int priority_;
  public boolean hasPriority() {
    return ((bitField0 & 0x00000100) == 0x00000100);
  }
  public int getPriority() {
    return priority_;
  }

  Settings settings_;
  public boolean hasSettings() {
    return ((bitField0 & 0x00000200) == 0x00000200);
  }
  public Settings getSettings() {
    return settings_;
  }

  int level_;
  public boolean hasLevel() {
    return ((bitField0 & 0x00000400) == 0x00000400);
  }
  public int getLevel() {
    return level_;
  }

  ExtraInfo extra_;
  public boolean hasExtra() {
    return ((bitField0 & 0x00000800) == 0x00000800);
  }
  public ExtraInfo getExtra() {
    return extra_;
  }

  /**
   * Must run before parsing so that fields absent from the stream still read as zero, empty or the
   * nested default instance.
   */
  private void initFields() {
    startTime_ = 0L;
    endTime_ = 0L;
    title_ = "";
    summary_ = "";
    link_ = "";
    tags_ = LazyStringArrayList.EMPTY;
    detail_ = DetailInfo.getDefaultInstance();
    label_ = "";
    enabled_ = false;
    priority_ = 0;
    settings_ = Settings.getDefaultInstance();
    level_ = 0;
    extra_ = ExtraInfo.getDefaultInstance();
  }
  /**
   * -1 means not yet computed, 0 means false and 1 means true.
   */
  private byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    if (hasDetail()) {
      if (!getDetail().isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
    }
    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void writeTo(CodedOutputStream output)
                      throws java.io.IOException {
    // Called for its side effect: it fills the memoized sizes of this message and its nested
    // messages before any bytes are written.
    getSerializedSize();
    if (((bitField0 & 0x00000001) == 0x00000001)) {
      output.writeInt64(1, startTime_);
    }
    if (((bitField0 & 0x00000002) == 0x00000002)) {
      output.writeInt64(2, endTime_);
    }
    if (((bitField0 & 0x00000004) == 0x00000004)) {
      output.writeBytes(3, getTitleBytes());
    }
    if (((bitField0 & 0x00000008) == 0x00000008)) {
      output.writeBytes(6, getSummaryBytes());
    }
    if (((bitField0 & 0x00000010) == 0x00000010)) {
      output.writeBytes(7, getLinkBytes());
    }
    // Tags are written whenever the list has entries, one field-8 record per entry, with no
    // presence bit to check.
    for (int i = 0; i < tags_.size(); i++) {
      output.writeBytes(8, tags_.getByteString(i));
    }
    if (((bitField0 & 0x00000020) == 0x00000020)) {
      output.writeMessage(9, detail_);
    }
    if (((bitField0 & 0x00000040) == 0x00000040)) {
      output.writeBytes(10, getLabelBytes());
    }
    if (((bitField0 & 0x00000080) == 0x00000080)) {
      output.writeBool(11, enabled_);
    }
    if (((bitField0 & 0x00000100) == 0x00000100)) {
      output.writeInt32(12, priority_);
    }
    if (((bitField0 & 0x00000200) == 0x00000200)) {
      output.writeMessage(13, settings_);
    }
    if (((bitField0 & 0x00000400) == 0x00000400)) {
      output.writeInt32(14, level_);
    }
    if (((bitField0 & 0x00000800) == 0x00000800)) {
      output.writeMessage(15, extra_);
    }
    // Unknown bytes always come after all known fields, so their original position among the known
    // fields is not preserved.
    output.writeRawBytes(unknownFields);
  }

  /**
   * -1 means not yet computed; later calls return the cached total.
   */
  private int memoizedSerializedSize = -1;
  @Override
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if (((bitField0 & 0x00000001) == 0x00000001)) {
      size += CodedOutputStream
        .computeInt64Size(1, startTime_);
    }
    if (((bitField0 & 0x00000002) == 0x00000002)) {
      size += CodedOutputStream
        .computeInt64Size(2, endTime_);
    }
    if (((bitField0 & 0x00000004) == 0x00000004)) {
      size += CodedOutputStream
        .computeBytesSize(3, getTitleBytes());
    }
    if (((bitField0 & 0x00000008) == 0x00000008)) {
      size += CodedOutputStream
        .computeBytesSize(6, getSummaryBytes());
    }
    if (((bitField0 & 0x00000010) == 0x00000010)) {
      size += CodedOutputStream
        .computeBytesSize(7, getLinkBytes());
    }
    {
      // Each tag costs its length-prefixed bytes plus one byte for tag 66 (field 8, wire type 2),
      // which fits in a single varint byte. For example, tags "a" and "bc" give (1+1) + (1+2) + 2
      // = 7 bytes.
      int dataSize = 0;
      for (int i = 0; i < tags_.size(); i++) {
        dataSize += CodedOutputStream
          .computeBytesSizeNoTag(tags_.getByteString(i));
      }
      size += dataSize;
      size += 1 * getTagsList().size();
    }
    if (((bitField0 & 0x00000020) == 0x00000020)) {
      size += CodedOutputStream
        .computeMessageSize(9, detail_);
    }
    if (((bitField0 & 0x00000040) == 0x00000040)) {
      size += CodedOutputStream
        .computeBytesSize(10, getLabelBytes());
    }
    if (((bitField0 & 0x00000080) == 0x00000080)) {
      size += CodedOutputStream
        .computeBoolSize(11, enabled_);
    }
    if (((bitField0 & 0x00000100) == 0x00000100)) {
      size += CodedOutputStream
        .computeInt32Size(12, priority_);
    }
    if (((bitField0 & 0x00000200) == 0x00000200)) {
      size += CodedOutputStream
        .computeMessageSize(13, settings_);
    }
    if (((bitField0 & 0x00000400) == 0x00000400)) {
      size += CodedOutputStream
        .computeInt32Size(14, level_);
    }
    if (((bitField0 & 0x00000800) == 0x00000800)) {
      size += CodedOutputStream
        .computeMessageSize(15, extra_);
    }
    size += unknownFields.size();
    memoizedSerializedSize = size;
    return size;
  }

  @Override
  protected Object writeReplace()
      throws java.io.ObjectStreamException {
    return super.writeReplace();
  }

  public static AppInfoBuilder newBuilder() { return AppInfoBuilder.create(); }
  public AppInfoBuilder createBuilder() { return newBuilder(); }
  /**
   * Starts from an empty builder and merges the prototype's set fields into it.
   */
  public static AppInfoBuilder newBuilder(AppInfo prototype) {
    return newBuilder().mergeFrom(prototype);
  }
  /**
   * The parsing constructor calls this to merge a repeated sub-message.
   */
  public AppInfoBuilder toBuilderCopy() { return newBuilder(this); }

  static {
    // Built with the no-init constructor and then initFields, so every getter returns its default
    // and bitField0 stays zero.
    defaultInstance = new AppInfo(true);
    defaultInstance.initFields();
  }

}

/*
 * Wraps a repeated list of AppInfoItem messages, all stored under field 1, as a protobuf lite
 * message. The parsing constructor appends each decoded item to a fresh list and then freezes it
 * as unmodifiable. writeTo and getSerializedSize walk that same list in order, and unrecognized
 * tags are kept and written back after the items. isInitialized holds only when every item is
 * initialized.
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

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class AppInfoList extends
        GeneratedMessageLite
        implements AppInfoListOrBuilder {
  // Use AppInfoList.newBuilder() to construct.
  AppInfoList(GeneratedMessageLite.Builder builder) {
    super(builder);
    // The builder's unknown-field bytes are carried over so writeTo can emit them again.
    this.unknownFields = builder.getUnknownFields();
  }
  /**
   * Used only by the static block; the item list is set up afterwards by initFields.
   */
  private AppInfoList(boolean noInit) { this.unknownFields = ByteString.EMPTY; }

  private static final AppInfoList defaultInstance;
  public static AppInfoList getDefaultInstance() {
    return defaultInstance;
  }

  @Override
  public AppInfoList getDefaultInstanceForType() {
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
   * Bytes of tags other than field 1, kept so they round-trip through writeTo.
   */
  final ByteString unknownFields;
  /**
   * Tag 10 is field 1 with wire type 2. Each occurrence adds one item rather than merging, so
   * three records yield three entries. Parsing stops at tag 0 or at an end-group tag.
   */
  private AppInfoList(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    initFields();
    // Becomes set once the shared empty list from initFields has been replaced. Without it, the
    // first item would be added to Collections.emptyList(), which throws.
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
          default: {
            if (!parseUnknownField(input, unknownFieldsCodedOutput,
                                   extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          case 10: {
            if (!((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
              items_ = new ArrayList<AppInfoItem>();
              mutable_bitField0_ |= 0x00000001;
            }
            items_.add(input.readMessage(AppInfoItem.PARSER, extensionRegistry));
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // Attaches the partly read message to the exception before rethrowing.
      throw e.setUnfinishedMessage(this);
    } catch (java.io.IOException e) {
      throw new InvalidProtocolBufferException(
          e.getMessage()).setUnfinishedMessage(this);
    } finally {
      // Runs on failure too, so the partial message attached to the exception ends up with an
      // unmodifiable list and the unknown bytes read so far.
      if (((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
        items_ = Collections.unmodifiableList(items_);
      }
      try {
        // A flush error is ignored; the bytes already written are still kept.
        unknownFieldsCodedOutput.flush();
      } catch (java.io.IOException e) {
      } finally {
        unknownFields = unknownFieldsOutput.toByteString();
      }
      makeExtensionsImmutable();
    }
  }
  public static Parser<AppInfoList> PARSER =
      new AbstractParser<AppInfoList>() {
    @Override
    public AppInfoList parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return new AppInfoList(input, extensionRegistry);
    }
  };

  @Override
  public Parser<AppInfoList> getParserForType() {
    return PARSER;
  }

  List<AppInfoItem> items_;
  public int getItemsCount() {
    return items_.size();
  }
  /**
   * Throws IndexOutOfBoundsException for an index outside 0 to count minus one.
   */
  public AppInfoItem getItems(int index) {
    return items_.get(index);
  }

  private void initFields() {
    items_ = Collections.emptyList();
  }
  private byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    for (int i = 0; i < getItemsCount(); i++) {
      if (!getItems(i).isInitialized()) {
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
    // Fills the memoized sizes, including each item's, before writing.
    getSerializedSize();
    for (int i = 0; i < items_.size(); i++) {
      output.writeMessage(1, items_.get(i));
    }
    output.writeRawBytes(unknownFields);
  }

  private int memoizedSerializedSize = -1;
  @Override
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    for (int i = 0; i < items_.size(); i++) {
      size += CodedOutputStream
        .computeMessageSize(1, items_.get(i));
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

  public static AppInfoListBuilder newBuilder() { return AppInfoListBuilder.create(); }
  public AppInfoListBuilder createBuilder() { return newBuilder(); }
  /**
   * Starts from an empty builder and merges the prototype's items into it.
   */
  public static AppInfoListBuilder newBuilder(AppInfoList prototype) {
    return newBuilder().mergeFrom(prototype);
  }
  public AppInfoListBuilder toBuilderCopy() { return newBuilder(this); }

  static {
    // The default instance has no items, so its count is 0 and it serializes to zero bytes.
    defaultInstance = new AppInfoList(true);
    defaultInstance.initFields();
  }

}

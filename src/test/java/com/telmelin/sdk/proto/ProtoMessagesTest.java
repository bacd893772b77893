package com.telmelin.sdk.proto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.MessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.UninitializedMessageException;

import org.junit.Test;

import java.io.ByteArrayOutputStream;

public class ProtoMessagesTest {

    /**
     * Serializes the message with an unknown field appended, parses it back and checks that every
     * byte, the unknown field's included, is written again.
     */
    private static <T extends MessageLite> T roundTrip(T message, Parser<T> parser) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        message.writeTo(out);
        CodedOutputStream extra = CodedOutputStream.newInstance(out);
        extra.writeUInt64(99, 12345L);
        extra.flush();
        byte[] bytes = out.toByteArray();
        T parsed = parser.parseFrom(bytes);
        assertEquals(bytes.length, parsed.getSerializedSize());
        assertArrayEquals(bytes, parsed.toByteArray());
        return parsed;
    }

    @Test
    public void appInfoFamilyRoundTrips() throws Exception {
        KeyValue keyValue = roundTrip(KeyValue.newBuilder().setKey(ByteString.copyFromUtf8("k"))
                .setValue(ByteString.copyFromUtf8("v")).build(), KeyValue.PARSER);
        assertEquals("v", keyValue.getValue().toStringUtf8());

        AppInfo appInfo = roundTrip(AppInfo.newBuilder().setStartTime(1).setEndTime(2).setTitle("t")
                .setSummary("s").setLink("l").addTags("a").addTags("b")
                .setDetail(DetailInfo.newBuilder().setDescription("d").build()).setLabel("lb")
                .setEnabled(true).setPriority(3)
                .setSettings(Settings2.newBuilder().setName("n").setValue(4).build()).setLevel(5)
                .setExtra(ExtraInfo.newBuilder().setData(ByteString.copyFromUtf8("x")).build()).build(),
                AppInfo.PARSER);
        assertEquals("d", appInfo.getDetail().getDescription());
        assertEquals(4, appInfo.getSettings().getValue());

        AppInfoList list = roundTrip(AppInfoList.newBuilder()
                .addItems(AppInfoItem.newBuilder().setPackageName("p").setLastUsedTime(7).build())
                .addItems(AppInfoItem.newBuilder().setPackageName("q").build()).build(), AppInfoList.PARSER);
        assertEquals(2, list.getItemsCount());
        assertEquals("q", list.getItems(1).getPackageName());
    }

    @Test(expected = UninitializedMessageException.class)
    public void keyValueNeedsBothFields() {
        KeyValue.newBuilder().setKey(ByteString.copyFromUtf8("k")).build();
    }

    @Test
    public void repeatedSubMessageIsMergedOnParse() throws Exception {
        byte[] first = AppInfo.newBuilder().setSettings(Settings2.newBuilder().setName("n").build()).build().toByteArray();
        byte[] second = AppInfo.newBuilder().setSettings(Settings2.newBuilder().setValue(9).build()).build().toByteArray();
        byte[] both = new byte[first.length + second.length];
        System.arraycopy(first, 0, both, 0, first.length);
        System.arraycopy(second, 0, both, first.length, second.length);
        AppInfo merged = AppInfo.PARSER.parseFrom(both);
        assertEquals("n", merged.getSettings().getName());
        assertEquals(9, merged.getSettings().getValue());
        assertFalse(merged.hasDetail());
    }
}

/*
 * Checks the SDK's generated protobuf messages in four ways. Each message must round-trip through
 * its parser with an unknown field preserved. Required fields must be enforced. A repeated
 * embedded message must be merged on parse. The cell holder types must share one wire layout with
 * UsageEvent for their common fields. roundTrip serializes a message, appends field 99, parses it
 * and compares the bytes. assertCdmaLayout reparses a cell message as a UsageEvent to read the
 * shared fields.
 */
package com.telmelin.sdk.proto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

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
        // A second CodedOutputStream writes onto the same stream after writeTo, so the extra field
        // lands after all of the message's own bytes. flush is needed because CodedOutputStream
        // buffers its output.
        CodedOutputStream extra = CodedOutputStream.newInstance(out);
        // The tag for field 99 with varint type is 99 << 3 = 792, two varint bytes, and 12345
        // needs 14 bits, also two bytes, so four extra bytes follow the message.
        extra.writeUInt64(99, 12345L);
        extra.flush();
        byte[] bytes = out.toByteArray();
        T parsed = parser.parseFrom(bytes);
        // Checking the size as well as the bytes shows that the parsed message counts the unknown
        // field in getSerializedSize, not only when writing.
        assertEquals(bytes.length, parsed.getSerializedSize());
        assertArrayEquals(bytes, parsed.toByteArray());
        return parsed;
    }

    /** Reads a cell message as a CDMA cell (UsageEvent) and checks the fields that every cell kind shares. */
    private static void assertCdmaLayout(MessageLite cell, boolean registered, long timeStamp) throws Exception {
        // This parse works because protobuf identifies fields only by number and wire type. These
        // assertions therefore hold only while the cell kind uses UsageEvent's numbers and types
        // for registered, time stamp, time stamp type, cell identity, signal strength and raw
        // JSON.
        UsageEvent read = UsageEvent.PARSER.parseFrom(cell.toByteArray());
        assertTrue(read.hasRegistered() && read.hasCellIdentity() && read.hasSignalStrength());
        assertEquals(registered, read.getRegistered());
        assertEquals(timeStamp, read.getTimeStamp());
        // Every caller sets the type to t and the raw JSON to {}, so these two values are fixed
        // here rather than passed in.
        assertEquals("t", read.getTimeStampTypeBytes().toStringUtf8());
        assertEquals("{}", read.getRawJsonBytes().toStringUtf8());
    }

    @Test
    public void appInfoFamilyRoundTrips() throws Exception {
        // KeyValue holds ByteString key and value, so raw bytes rather than strings make the round
        // trip.
        KeyValue keyValue = roundTrip(KeyValue.newBuilder().setKey(ByteString.copyFromUtf8("k"))
                .setValue(ByteString.copyFromUtf8("v")).build(), KeyValue.PARSER);
        assertEquals("v", keyValue.getValue().toStringUtf8());

        // Sets scalars, strings, a repeated string and three embedded messages, so the byte
        // comparison covers the encoding of each kind.
        AppInfo appInfo = roundTrip(AppInfo.newBuilder().setStartTime(1).setEndTime(2).setTitle("t")
                .setSummary("s").setLink("l").addTags("a").addTags("b")
                .setDetail(DetailInfo.newBuilder().setDescription("d").build()).setLabel("lb")
                .setEnabled(true).setPriority(3)
                .setSettings(Settings.newBuilder().setName("n").setValue(4).build()).setLevel(5)
                .setExtra(ExtraInfo.newBuilder().setData(ByteString.copyFromUtf8("x")).build()).build(),
                AppInfo.PARSER);
        assertEquals("d", appInfo.getDetail().getDescription());
        assertEquals(4, appInfo.getSettings().getValue());

        // The second item leaves lastUsedTime unset, so an item with only a package name must
        // survive too; reading index 1 checks that order is kept.
        AppInfoList list = roundTrip(AppInfoList.newBuilder()
                .addItems(AppInfoItem.newBuilder().setPackageName("p").setLastUsedTime(7).build())
                .addItems(AppInfoItem.newBuilder().setPackageName("q").build()).build(), AppInfoList.PARSER);
        assertEquals(2, list.getItemsCount());
        assertEquals("q", list.getItems(1).getPackageName());
    }

    @Test
    public void cellMessagesRoundTrip() throws Exception {
        // The CDMA cell uses a time stamp type other than t, so its shared fields are checked
        // directly here instead of through assertCdmaLayout.
        UsageEvent cdma = roundTrip(UsageEvent.newBuilder().setRegistered(true).setTimeStamp(5).setTimeStampType("oem")
                .setCellIdentity(CdmaIdentityHolder.newBuilder().setBasestationId(1).setLatitude(2).setLongitude(3)
                        .setNetworkId(4).setSystemId(5).build())
                .setSignalStrength(CdmaSignalHolder.newBuilder().setAsuLevel(1).setCdmaDbm(-90).setCdmaEcio(-5).setCdmaLevel(2)
                        .setDbm(-91).setEvdoDbm(-80).setEvdoEcio(-4).setEvdoLevel(3).setEvdoSnr(6).setLevel(4).build())
                .setRawJson("{}").build(), UsageEvent.PARSER);
        assertEquals(-90, cdma.getSignalStrength().getCdmaDbm());
        assertEquals("oem", cdma.getTimeStampTypeBytes().toStringUtf8());

        LteCellHolder lte = roundTrip(LteCellHolder.newBuilder().setRegistered(true).setTimeStamp(1).setTimeStampType("t")
                .setCellIdentity(NumericConfig.newBuilder().setCi(1).setMcc(2).setMnc(3).setPci(4).setTac(5).setEarfcn(6).build())
                .setSignalStrength(LteSignalHolder.newBuilder().setAsuLevel(1).setDbm(2).setLevel(3).setTimingAdvance(4)
                        .setCqi(5).setSignalStrength(6).setRsrp(7).setRsrq(8).setRssnr(9).build())
                .setRawJson("{}").build(), LteCellHolder.PARSER);
        assertEquals(6, lte.getCellIdentity().getEarfcn());
        assertEquals(9, lte.getSignalStrength().getRssnr());
        // The LTE holder parses as a UsageEvent with the same registered flag and time stamp,
        // which shows that both messages number these shared fields alike.
        assertCdmaLayout(lte, true, 1);

        GsmCellHolder gsm = roundTrip(GsmCellHolder.newBuilder().setRegistered(false).setTimeStamp(2).setTimeStampType("t")
                .setCellIdentity(GsmIdentityHolder.newBuilder().setCid(1).setLac(2).setMcc(3).setMnc(4).setArfcn(5).setBsic(6).build())
                .setSignalStrength(GsmSignalHolder.newBuilder().setAsuLevel(1).setDbm(2).setLevel(3).build())
                .setRawJson("{}").build(), GsmCellHolder.PARSER);
        assertEquals(6, gsm.getCellIdentity().getBsic());
        assertCdmaLayout(gsm, false, 2);

        WcdmaCellHolder wcdma = roundTrip(WcdmaCellHolder.newBuilder().setRegistered(true).setTimeStamp(3).setTimeStampType("t")
                .setCellIdentity(NumericConfigExt.newBuilder().setCid(1).setLac(2).setMcc(3).setMnc(4).setPsc(5).setUarfcn(6).build())
                .setSignalStrength(WcdmaSignalHolder.newBuilder().setAsuLevel(1).setDbm(2).setLevel(3).setBitErrorRate(4).build())
                .setRawJson("{}").build(), WcdmaCellHolder.PARSER);
        assertEquals(4, wcdma.getSignalStrength().getBitErrorRate());
        assertCdmaLayout(wcdma, true, 3);

        // CdmaCellInfoHolder and NeighborCellHolder are flat, with no embedded identity or signal
        // message, so they are only round-tripped and not checked against the UsageEvent layout.
        roundTrip(CdmaCellInfoHolder.newBuilder().setRegistered(true).setNetworkId(1).setSystemId(2).setCellId(3)
                .setLatitude(4).setLongitude(5).setCdmaDbm(6).setCdmaEcio(7).setEvdoDbm(8).setEvdoEcio(9).setEvdoSnr(10)
                .setNetworkType(11).setLac(12).setRssi(13).build(), CdmaCellInfoHolder.PARSER);
        NeighborCellHolder neighbor = roundTrip(NeighborCellHolder.newBuilder().setRegistered(false).setCellId(1).setLac(2)
                .setPsc(3).setNetworkType(4).setSignalStrength(5).setBitErrorRate(6).setRssi(-70).build(), NeighborCellHolder.PARSER);
        assertEquals(-70, neighbor.getRssi());
    }

    @Test(expected = UninitializedMessageException.class)
    public void keyValueNeedsBothFields() {
        // build() throws because the value is left unset, which shows that KeyValue requires that
        // field.
        KeyValue.newBuilder().setKey(ByteString.copyFromUtf8("k")).build();
    }

    @Test
    public void repeatedSubMessageIsMergedOnParse() throws Exception {
        byte[] first = AppInfo.newBuilder().setSettings(Settings.newBuilder().setName("n").build()).build().toByteArray();
        byte[] second = AppInfo.newBuilder().setSettings(Settings.newBuilder().setValue(9).build()).build().toByteArray();
        // Concatenating two encodings gives a valid encoding of their merge. When a singular
        // embedded message appears twice, the parser merges the second into the first instead of
        // replacing it, so the name from the first and the value from the second both survive.
        byte[] both = new byte[first.length + second.length];
        System.arraycopy(first, 0, both, 0, first.length);
        System.arraycopy(second, 0, both, first.length, second.length);
        AppInfo merged = AppInfo.PARSER.parseFrom(both);
        assertEquals("n", merged.getSettings().getName());
        assertEquals(9, merged.getSettings().getValue());
        // Merging only touches fields present in either input, so detail stays unset.
        assertFalse(merged.hasDetail());
    }
}

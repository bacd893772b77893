/*
 * Tests CellInfoCollector against the TelephonyManager shadow. It covers the serving cell built
 * from the current cell location, readiness after a signal strength update, conversion of each
 * CellInfo type into its holder through a CellInfoSink, and the permission gate on the device ID.
 * setUp reports an EDGE network type, which the GSM tests rely on. Each test sets the cell
 * location or cell info before constructing the collector, and getGsmCells reads the network type
 * at call time.
 */
package com.telmelin.sdk.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.telephony.CellIdentityCdma;
import android.telephony.CellInfo;
import android.telephony.CellInfoCdma;
import android.telephony.CellSignalStrengthCdma;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;

import com.telmelin.sdk.proto.CdmaCellInfoHolder;
import com.telmelin.sdk.proto.CellInfoSink;
import com.telmelin.sdk.proto.GsmCellHolder;
import com.telmelin.sdk.proto.LteCellHolder;
import com.telmelin.sdk.proto.NeighborCellHolder;
import com.telmelin.sdk.proto.UsageEvent;
import com.telmelin.sdk.proto.WcdmaCellHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.CellIdentityGsmBuilder;
import org.robolectric.shadows.CellIdentityLteBuilder;
import org.robolectric.shadows.CellIdentityWcdmaBuilder;
import org.robolectric.shadows.CellInfoGsmBuilder;
import org.robolectric.shadows.CellInfoLteBuilder;
import org.robolectric.shadows.CellInfoWcdmaBuilder;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.SignalStrengthBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CellInfoCollectorTest {
    private Application app;
    private ShadowTelephonyManager telephony;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        telephony = shadowOf(app.getSystemService(TelephonyManager.class));
        // EDGE is a GSM-family network type, so GSM serving cells are reported until a test
        // changes it.
        telephony.setNetworkType(TelephonyManager.NETWORK_TYPE_EDGE);
    }

    @Test
    public void gsmServingCellUntilNetworkTypeChanges() {
        GsmCellLocation location = new GsmCellLocation();
        location.setLacAndCid(12, 345);
        telephony.setCellLocation(location);
        CellInfoCollector collector = new CellInfoCollector(app);
        collector.startListening();

        List<NeighborCellHolder> cells = collector.getGsmCells();
        assertTrue(cells.get(0).getRegistered());
        assertEquals(345, cells.get(0).getCellId());
        assertEquals(12, cells.get(0).getLac());
        assertEquals(TelephonyManager.NETWORK_TYPE_EDGE, cells.get(0).getNetworkType());
        // No signal strength has arrived yet, so the cell carries none.
        assertFalse(cells.get(0).hasSignalStrength());
        assertTrue(collector.getCdmaCells().isEmpty());

        telephony.setNetworkType(TelephonyManager.NETWORK_TYPE_LTE);
        // The same GSM location with an LTE network type yields no GSM cells.
        assertTrue(collector.getGsmCells().isEmpty());
    }

    @Test
    public void cdmaServingCell() {
        CdmaCellLocation location = new CdmaCellLocation();
        // The arguments are base station ID 7, latitude 100, longitude 200, system ID 31 and
        // network ID 41.
        location.setCellLocationData(7, 100, 200, 31, 41);
        telephony.setCellLocation(location);
        CellInfoCollector collector = new CellInfoCollector(app);
        collector.startListening();

        CdmaCellInfoHolder cell = collector.getCdmaCells().get(0);
        assertEquals(7, cell.getCellId());
        assertEquals(31, cell.getSystemId());
        assertEquals(41, cell.getNetworkId());
        // The latitude is returned as the raw value given to the location.
        assertEquals(100, cell.getLatitude());
        // A CDMA location gives no GSM cells, even though the network type is still EDGE.
        assertTrue(collector.getGsmCells().isEmpty());
    }

    @Test
    public void signalListenerMakesCollectorReady() {
        GsmCellLocation location = new GsmCellLocation();
        location.setLacAndCid(1, 2);
        telephony.setCellLocation(location);
        CellInfoCollector collector = new CellInfoCollector(app);
        collector.startListening();
        // The signal strength update reaches the collector's listener only once the main looper is
        // idled.
        telephony.setSignalStrength(SignalStrengthBuilder.newBuilder().build());
        shadowOf(Looper.getMainLooper()).idle();

        // Once a signal strength has been received, the test expects waitReady to return 0.
        assertEquals(0, collector.waitReady(3));
        assertTrue(collector.getGsmCells().get(0).hasSignalStrength());
        // Stops the listener that startListening registered.
        collector.stopListening();
    }

    @Test
    public void collectAllCellInfoConvertsEachType() {
        final List<Object> cells = new ArrayList<>();
        // One cell of each type, in a fixed order: GSM, LTE, WCDMA, then CDMA with base station ID
        // 77.
        telephony.setAllCellInfo(Arrays.<CellInfo>asList(
                CellInfoGsmBuilder.newBuilder().setRegistered(true).setCellIdentity(
                        CellIdentityGsmBuilder.newBuilder().setCid(11).setLac(22).build()).build(),
                CellInfoLteBuilder.newBuilder().setCellIdentity(
                        CellIdentityLteBuilder.newBuilder().setCi(33).setTac(44).build()).build(),
                CellInfoWcdmaBuilder.newBuilder().setCellIdentity(
                        CellIdentityWcdmaBuilder.newBuilder().setCid(55).setPsc(66).build()).build(),
                new CellInfoCdma(0, true, 5L, new CellIdentityCdma(1, 2, 77, 4, 5, "a", "b"), new CellSignalStrengthCdma())));
        // The sink collects each converted holder in call order, so the indices below follow the
        // input order.
        new CellInfoCollector(app).collectAllCellInfo(new CellInfoSink() {
            public void addCdmaCell(UsageEvent cell) { cells.add(cell); }
            public void addLteCell(LteCellHolder cell) { cells.add(cell); }
            public void addGsmCell(GsmCellHolder cell) { cells.add(cell); }
            public void addWcdmaCell(WcdmaCellHolder cell) { cells.add(cell); }
        });

        GsmCellHolder gsm = (GsmCellHolder) cells.get(0);
        assertTrue(gsm.getRegistered());
        assertEquals(11, gsm.getCellIdentity().getCid());
        // Each holder also keeps a JSON rendering of the source cell, which contains its identity
        // class name.
        assertTrue(gsm.getRawJson().contains("CellIdentityGsm"));
        LteCellHolder lte = (LteCellHolder) cells.get(1);
        assertEquals(33, lte.getCellIdentity().getCi());
        assertEquals(44, lte.getCellIdentity().getTac());
        assertTrue(lte.getRawJson().contains("CellIdentityLte"));
        WcdmaCellHolder wcdma = (WcdmaCellHolder) cells.get(2);
        assertEquals(55, wcdma.getCellIdentity().getCid());
        assertEquals(66, wcdma.getCellIdentity().getPsc());
        // CDMA cells arrive through addCdmaCell as UsageEvent, and their JSON is kept as bytes.
        UsageEvent cdma = (UsageEvent) cells.get(3);
        assertTrue(cdma.getRegistered());
        assertEquals(77, cdma.getCellIdentity().getBasestationId());
        assertTrue(cdma.getRawJsonBytes().toStringUtf8().contains("CellIdentityCdma"));
    }

    @Test
    public void deviceIdNeedsPhoneStatePermission() {
        telephony.setDeviceId("356938035643809");
        telephony.setReadPhoneStatePermission(false);
        // Without READ_PHONE_STATE the device ID is null rather than the stored value; a new
        // collector is built after each permission change.
        assertNull(new CellInfoCollector(app).getDeviceId());
        telephony.setReadPhoneStatePermission(true);
        assertEquals("356938035643809", new CellInfoCollector(app).getDeviceId());
    }
}

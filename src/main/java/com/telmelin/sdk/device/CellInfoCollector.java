package com.telmelin.sdk.device;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.SystemClock;
import android.support.v4.content.ContextCompat;
import android.telephony.CellIdentityCdma;
import android.telephony.CellIdentityGsm;
import android.telephony.CellIdentityLte;
import android.telephony.CellIdentityWcdma;
import android.telephony.CellInfo;
import android.telephony.CellInfoCdma;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoWcdma;
import android.telephony.CellSignalStrengthCdma;
import android.telephony.CellSignalStrengthGsm;
import android.telephony.CellSignalStrengthLte;
import android.telephony.CellSignalStrengthWcdma;
import android.telephony.NeighboringCellInfo;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;

import com.telmelin.sdk.reporting.ErrorReporter;
import com.telmelin.sdk.exception.SdkFailureException;
import com.telmelin.sdk.proto.NumericConfig;
import com.telmelin.sdk.proto.LteCellIdentityBuilder;
import com.telmelin.sdk.proto.NumericConfigExt;
import com.telmelin.sdk.proto.NumericConfigExtBuilder;
import com.telmelin.sdk.proto.UsageEvent;
import com.telmelin.sdk.proto.CdmaCellBuilder;
import com.telmelin.sdk.proto.CdmaCellInfoBuilder;
import com.telmelin.sdk.proto.CdmaCellInfoHolder;
import com.telmelin.sdk.proto.GsmCellHolder;
import com.telmelin.sdk.proto.GsmCellBuilder;
import com.telmelin.sdk.proto.LteCellHolder;
import com.telmelin.sdk.proto.LteCellBuilder;
import com.telmelin.sdk.proto.WcdmaCellHolder;
import com.telmelin.sdk.proto.WcdmaCellBuilder;
import com.telmelin.sdk.proto.CdmaSignalHolder;
import com.telmelin.sdk.proto.CdmaSignalBuilder;
import com.telmelin.sdk.proto.GsmSignalHolder;
import com.telmelin.sdk.proto.GsmSignalBuilder;
import com.telmelin.sdk.proto.LteSignalHolder;
import com.telmelin.sdk.proto.LteSignalBuilder;
import com.telmelin.sdk.proto.WcdmaSignalHolder;
import com.telmelin.sdk.proto.WcdmaSignalBuilder;
import com.telmelin.sdk.proto.NeighborCellHolder;
import com.telmelin.sdk.proto.NeighborCellBuilder;
import com.telmelin.sdk.proto.CellInfoSink;
import com.telmelin.sdk.proto.CdmaIdentityBuilder;
import com.telmelin.sdk.proto.CdmaIdentityHolder;
import com.telmelin.sdk.proto.GsmIdentityBuilder;
import com.telmelin.sdk.proto.GsmIdentityHolder;
import com.telmelin.sdk.service.AnalyticsService;
import com.telmelin.sdk.util.ReflectionUtils;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Collects serving and neighbouring cell data from TelephonyManager in two ways. getGsmCells and
 * getCdmaCells use the legacy cell-location calls. collectAllCellInfo uses getAllCellInfo and
 * attaches a raw JSON dump built by reflection. Nothing in this class sets ready to true, so
 * waitReady depends on code that holds the field.
 */
public class CellInfoCollector extends PollWaiter {
    private Context context;
    private TelephonyManager telephony;
    /**
     * waitReady reads this on the polling thread. It is atomic so a write from another thread is
     * seen without locking.
     */
    AtomicBoolean ready;

    public CellInfoCollector(Context context) {
        this.context = context;
        telephony = (TelephonyManager)this.context.getSystemService(Context.TELEPHONY_SERVICE);
        ready = new AtomicBoolean(false);

    }

    /**
     * Written by collectAllCellInfo but not read in this class.
     */
    private long lastScanNanos;

    /**
     * Package-private and null until assigned from outside this class. While it is null, the
     * legacy getters leave out all signal fields.
     */
    SignalStrength signalStrength;

    /**
     * The listener gets this collector. It is registered and removed only through startListening
     * and stopListening.
     */
    private PhoneStateListener phoneStateListener = new SignalStrengthListener(this);

    /**
     * The network type recorded at startListening. The legacy getters compare against it.
     */
    private int lastNetworkType;

    /**
     * Must run before getGsmCells or getCdmaCells. Those return nothing when the current type
     * differs from the one recorded here, and a collector that was never started holds 0.
     */
    public void startListening() {
        lastNetworkType = telephony.getNetworkType();
        telephony.listen(phoneStateListener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
    }

    public void stopListening() {
        telephony.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
    }

    /**
     * The three reflection filters are static, built once and shared by every collector and every
     * converter. Changing one alters the raw JSON of all cell types.
     */
    private static Set<String> excludedMethodNames = new CellMethodNames();

    private static Set<String> excludedFieldNames = new CellFieldNames();

    private static List<String> methodNamePatterns = new PatternList();

    @Override
    public boolean isReady() {
        return ready.get();
    }

    public int getPhoneType() {
        return this.telephony.getPhoneType();
    }

    /**
     * The serving cell comes first (registered true), then neighbours (registered false). The list
     * is empty when the location is not GSM or is null, or when the network type changed since
     * startListening. Any other failure is reported, and the entries added so far are still
     * returned.
     */
    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    public List<NeighborCellHolder> getGsmCells() {
        List<NeighborCellHolder> holders = new ArrayList<NeighborCellHolder>();

        try {
            GsmCellLocation cell;
            try {
                // getCellLocation returns the subclass for the current radio. A CDMA location
                // fails this cast, which is treated as having no GSM cell.
                cell = (GsmCellLocation)telephony.getCellLocation();
            } catch (ClassCastException cce) {
                return holders;
            }

            if (cell == null) {
                return holders;
            }

            // lastNetworkType is not updated here. After one change, every later call also returns
            // empty and sends the action again, until startListening runs.
            int networkType = telephony.getNetworkType();
            if (networkType != lastNetworkType) {
                AnalyticsService.sendAction("NetworkTypeChanged");
                return holders;
            }

            int cellId         = cell.getCid();
            int locationAreaId = cell.getLac();

            NeighborCellBuilder servingCell = NeighborCellHolder.newBuilder();
            servingCell.setRegistered(true);
            servingCell.setCellId(cellId);
            servingCell.setLac(locationAreaId);
            // @TargetApi only silences lint. This check is what protects older devices, which lack
            // getPsc.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                servingCell.setPsc(cell.getPsc());
            }
            servingCell.setNetworkType(networkType);
            // These come from the last listener update, not from this cell, so they can lag behind
            // the cell identity.
            if (signalStrength != null) {
                servingCell.setSignalStrength(signalStrength.getGsmSignalStrength());
                servingCell.setBitErrorRate(signalStrength.getGsmBitErrorRate());
            }

            holders.add(servingCell.build());

            // Neighbour entries carry only cell id, LAC and RSSI. A null list is skipped.
            List<NeighboringCellInfo> neighborCellInfos = telephony.getNeighboringCellInfo();
            if (neighborCellInfos != null) {
                for (NeighboringCellInfo neighborCellInfo : neighborCellInfos) {
                    NeighborCellBuilder neighborCell = NeighborCellHolder.newBuilder();
                    neighborCell.setRegistered(false);
                    neighborCell.setCellId(neighborCellInfo.getCid());
                    neighborCell.setLac(neighborCellInfo.getLac());
                    neighborCell.setRssi(neighborCellInfo.getRssi());
                    holders.add(neighborCell.build());
                }
            }
        } catch (Exception ex) {
            ErrorReporter.reportException(ex);
        }

        return holders;
    }

    /**
     * This is the CDMA counterpart of getGsmCells and has the same empty-list rules. Neighbour
     * entries from getNeighboringCellInfo go into CDMA holders with only id, LAC and RSSI set.
     */
    public List<CdmaCellInfoHolder> getCdmaCells() {
        List<CdmaCellInfoHolder> holders = new ArrayList<CdmaCellInfoHolder>();

        try {
            CdmaCellLocation cell;
            try {
                cell = (CdmaCellLocation)telephony.getCellLocation();
            } catch (ClassCastException cce) {
                return holders;
            }

            if (cell == null) {
                return holders;
            }

            int networkType = telephony.getNetworkType();
            if (networkType != lastNetworkType) {
                AnalyticsService.sendAction("NetworkTypeChanged");
                return holders;
            }

            int networkId = cell.getNetworkId();
            int systemId  = cell.getSystemId();

            CdmaCellInfoBuilder servingCell = CdmaCellInfoHolder.newBuilder();
            servingCell.setRegistered(true);
            servingCell.setNetworkId(networkId);
            servingCell.setSystemId(systemId);
            servingCell.setCellId(cell.getBaseStationId());
            servingCell.setLatitude(cell.getBaseStationLatitude());
            servingCell.setLongitude(cell.getBaseStationLongitude());
            if (signalStrength != null) {
                servingCell.setCdmaDbm(signalStrength.getCdmaDbm());
                servingCell.setCdmaEcio(signalStrength.getCdmaEcio());
                servingCell.setEvdoDbm(signalStrength.getEvdoDbm());
                servingCell.setEvdoEcio(signalStrength.getEvdoEcio());
                servingCell.setEvdoSnr(signalStrength.getEvdoSnr());
            }
            servingCell.setNetworkType(networkType);

            holders.add(servingCell.build());

            List<NeighboringCellInfo> neighborCellInfos = telephony.getNeighboringCellInfo();
            if (neighborCellInfos != null) {
                for (NeighboringCellInfo neighborCellInfo : neighborCellInfos) {
                    CdmaCellInfoBuilder neighborCell = CdmaCellInfoHolder.newBuilder();
                    neighborCell.setRegistered(false);
                    neighborCell.setCellId(neighborCellInfo.getCid());
                    neighborCell.setLac(neighborCellInfo.getLac());
                    neighborCell.setRssi(neighborCellInfo.getRssi());
                    holders.add(neighborCell.build());
                }
            }
        } catch (Exception ex) {
            ErrorReporter.reportException(ex);
        }

        return holders;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void collectAllCellInfo(CellInfoSink sink) {

        // getAllCellInfo and elapsedRealtimeNanos both exist only from API 17, so older devices
        // return before either is called.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) return;
        // Taken before the query, so it marks when the scan was requested, not when results
        // arrived.
        lastScanNanos = SystemClock.elapsedRealtimeNanos();
        List<CellInfo> cells = telephony.getAllCellInfo();

        // The platform may return null instead of an empty list, and the sink then receives
        // nothing.
        if (cells == null) return;

        for (CellInfo cellInfo : cells) {
            if (cellInfo == null) continue;

            try {
                if (cellInfo instanceof CellInfoCdma) {
                    sink.addCdmaCell(cdmaCellToProto((CellInfoCdma) cellInfo));
                } else if (cellInfo instanceof CellInfoLte) {
                    sink.addLteCell(lteCellToProto((CellInfoLte)cellInfo));
                } else if (cellInfo instanceof CellInfoGsm) {
                    sink.addGsmCell(gsmCellToProto((CellInfoGsm) cellInfo));
                } else if (cellInfo instanceof CellInfoWcdma) {
                    // wcdmaCellToProto targets API 18. A CellInfoWcdma instance only exists on
                    // platforms that have that class.
                    sink.addWcdmaCell(wcdmaCellToProto((CellInfoWcdma) cellInfo));
                }
            } catch (Exception e) {
                ErrorReporter.reportException(e);
            }
        }
    }

    /**
     * Returns null when getDeviceId throws SecurityException. That exception never reaches the
     * caller.
     */
    public String getDeviceId() {
        String device_id = null;
        try {
            device_id = telephony.getDeviceId();
        } catch (SecurityException e) {
            int permissionCheck = ContextCompat.checkSelfPermission(this.context, Manifest.permission.READ_PHONE_STATE);
            if (permissionCheck != PackageManager.PERMISSION_GRANTED) AnalyticsService.sendAction("NoPhoneStatePermission");
        }
        return device_id;
    }

    /**
     * All four converters follow one pattern: typed fields go into the builder, and a raw JSON
     * copy goes beside them. Each sub-object is added under its runtime simple class name, such as
     * "CellIdentityCdma". A JSON failure is reported and does not stop the typed fields from being
     * filled.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private UsageEvent cdmaCellToProto(CellInfoCdma cell) {
        CdmaCellBuilder cellInfo = UsageEvent.newBuilder();
        final JSONObject cdmaCellJSON = ReflectionUtils.toJsonObject(cell, methodNamePatterns, null, CellInfoCollector.excludedMethodNames, CellInfoCollector.excludedFieldNames, true, false);

        cellInfo.setRegistered(cell.isRegistered());
        cellInfo.setTimeStamp(cell.getTimeStamp());
        try {
            // If the hidden time-stamp lookup fails, it is only logged, not reported, and the
            // field stays unset.
            cellInfo.setTimeStampType(getTimeStampTypeName(cell));
        } catch (SdkFailureException e) {
            ErrorReporter.logException(e);
        }

        CellIdentityCdma cellIdentity = cell.getCellIdentity();
        if (cellIdentity != null) {
            try {
                final JSONObject cdmaCellIdentityJSON = ReflectionUtils.toJsonObject(cellIdentity, methodNamePatterns, null, CellInfoCollector.excludedMethodNames, CellInfoCollector.excludedFieldNames, true, true);
                // Empty sub-objects are left out, so the raw JSON never holds a key with an empty
                // value.
                if (cdmaCellIdentityJSON.length() > 0) {
                    cdmaCellJSON.put(cellIdentity.getClass().getSimpleName(), cdmaCellIdentityJSON);
                }
            } catch (JSONException e) {
                ErrorReporter.reportException(e);
            }
            CdmaIdentityBuilder cellIdBuilder = CdmaIdentityHolder.newBuilder();
            cellIdBuilder.setBasestationId(cellIdentity.getBasestationId());
            cellIdBuilder.setLatitude(cellIdentity.getLatitude());
            cellIdBuilder.setLongitude(cellIdentity.getLongitude());
            cellIdBuilder.setNetworkId(cellIdentity.getNetworkId());
            cellIdBuilder.setSystemId(cellIdentity.getSystemId());
            cellInfo.setCellIdentity(cellIdBuilder.build());
        }

        CellSignalStrengthCdma cellSignalStrength = cell.getCellSignalStrength();
        if (cellSignalStrength != null) {
            try {
                final JSONObject cdmaCellSignalJSON = ReflectionUtils.toJsonObject(cellSignalStrength, methodNamePatterns, null, CellInfoCollector.excludedMethodNames, CellInfoCollector.excludedFieldNames, true, true);
                if (cdmaCellSignalJSON.length() > 0) {
                    cdmaCellJSON.put(cellSignalStrength.getClass().getSimpleName(), cdmaCellSignalJSON);
                }
            } catch (JSONException e) {
                ErrorReporter.reportException(e);
            }
            CdmaSignalBuilder signalStrengthBuilder = CdmaSignalHolder.newBuilder();
            signalStrengthBuilder.setAsuLevel(cellSignalStrength.getAsuLevel());
            signalStrengthBuilder.setCdmaDbm(cellSignalStrength.getCdmaDbm());
            signalStrengthBuilder.setCdmaEcio(cellSignalStrength.getCdmaEcio());
            signalStrengthBuilder.setCdmaLevel(cellSignalStrength.getCdmaLevel());
            signalStrengthBuilder.setDbm(cellSignalStrength.getDbm());
            signalStrengthBuilder.setEvdoDbm(cellSignalStrength.getEvdoDbm());
            signalStrengthBuilder.setEvdoEcio(cellSignalStrength.getEvdoEcio());
            signalStrengthBuilder.setEvdoLevel(cellSignalStrength.getEvdoLevel());
            signalStrengthBuilder.setEvdoSnr(cellSignalStrength.getEvdoSnr());
            signalStrengthBuilder.setLevel(cellSignalStrength.getLevel());

            cellInfo.setSignalStrength(signalStrengthBuilder.build());
        }
        // Serialised last, so it includes every sub-object put in above.
        cellInfo.setRawJson(cdmaCellJSON.toString());

        return cellInfo.build();
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private LteCellHolder lteCellToProto(CellInfoLte lte) {
        LteCellBuilder cellInfo = LteCellHolder.newBuilder();
        final JSONObject lteCellJSON = ReflectionUtils.toJsonObject(lte, methodNamePatterns, null, CellInfoCollector.excludedMethodNames, CellInfoCollector.excludedFieldNames, true, true);

        cellInfo.setRegistered(lte.isRegistered());
        cellInfo.setTimeStamp(lte.getTimeStamp());
        try {
            cellInfo.setTimeStampType(getTimeStampTypeName(lte));
        } catch (SdkFailureException e) {
            ErrorReporter.logException(e);
        }

        CellIdentityLte cellIdentity = lte.getCellIdentity();
        if (cellIdentity != null) {
            try {
                final JSONObject lteCellIdentityJSON = ReflectionUtils.toJsonObject(cellIdentity, methodNamePatterns, null, CellInfoCollector.excludedMethodNames, CellInfoCollector.excludedFieldNames, true, true);
                if (lteCellIdentityJSON.length() > 0) {
                    lteCellJSON.put(cellIdentity.getClass().getSimpleName(), lteCellIdentityJSON);
                }
            } catch (JSONException e) {
                ErrorReporter.reportException(e);
            }
            // The builder comes from NumericConfig but is typed as LteCellIdentityBuilder;
            // cellInfo.setCellIdentity below takes what it builds.
            LteCellIdentityBuilder cellIdBuilder = NumericConfig.newBuilder();
            cellIdBuilder.setCi(cellIdentity.getCi());
            cellIdBuilder.setMcc(cellIdentity.getMcc());
            cellIdBuilder.setMnc(cellIdentity.getMnc());
            cellIdBuilder.setPci(cellIdentity.getPci());
            cellIdBuilder.setTac(cellIdentity.getTac());
            try {
                // This getter is missing on some platforms. It is probed by name, and if absent
                // the field is simply left unset.
                if (ReflectionUtils.hasMethod(cellIdentity, "getEarfcn", new Class[0])) {
                    cellIdBuilder.setEarfcn(ReflectionUtils.invokeIntMethod(cellIdentity, "getEarfcn"));
                }
            } catch (SdkFailureException e) {
                ErrorReporter.reportException(e);
            }
            cellInfo.setCellIdentity(cellIdBuilder.build());
        }

        CellSignalStrengthLte cellSignalStrength = lte.getCellSignalStrength();
        if (cellSignalStrength != null) {
            try {
                final JSONObject lteCellSignalStrengthJSON = ReflectionUtils.toJsonObject(cellSignalStrength, methodNamePatterns, null, CellInfoCollector.excludedMethodNames, CellInfoCollector.excludedFieldNames, true, true);
                if (lteCellSignalStrengthJSON.length() > 0) {
                    lteCellJSON.put(cellSignalStrength.getClass().getSimpleName(), lteCellSignalStrengthJSON);
                }
            } catch (JSONException e) {
                ErrorReporter.reportException(e);
            }
            LteSignalBuilder signalStrengthBuilder = LteSignalHolder.newBuilder();
            signalStrengthBuilder.setAsuLevel(cellSignalStrength.getAsuLevel());
            signalStrengthBuilder.setDbm(cellSignalStrength.getDbm());
            signalStrengthBuilder.setLevel(cellSignalStrength.getLevel());
            signalStrengthBuilder.setTimingAdvance(cellSignalStrength.getTimingAdvance());

            // These values exist only as private fields and are read by name. Each read is tried
            // separately so one missing field does not drop the others.
            try {
                signalStrengthBuilder.setCqi(ReflectionUtils.getIntField(cellSignalStrength, "mCqi"));
            } catch (SdkFailureException e) {
                ErrorReporter.reportException(e);
            }

            try {
                signalStrengthBuilder.setSignalStrength(ReflectionUtils.getIntField(cellSignalStrength, "mSignalStrength"));
            } catch (SdkFailureException e) {
                ErrorReporter.reportException(e);
            }

            try {
                signalStrengthBuilder.setRsrp(ReflectionUtils.getIntField(cellSignalStrength, "mRsrp"));
            } catch (SdkFailureException e) {
                ErrorReporter.reportException(e);
            }

            try {
                signalStrengthBuilder.setRsrq(ReflectionUtils.getIntField(cellSignalStrength, "mRsrq"));
            } catch (SdkFailureException e) {
                ErrorReporter.reportException(e);
            }

            try {
                signalStrengthBuilder.setRssnr(ReflectionUtils.getIntField(cellSignalStrength, "mRssnr"));
            } catch (SdkFailureException e) {
                ErrorReporter.reportException(e);
            }

            cellInfo.setSignalStrength(signalStrengthBuilder.build());
        }
        cellInfo.setRawJson(lteCellJSON.toString());

        return cellInfo.build();
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private GsmCellHolder gsmCellToProto(CellInfoGsm gsm) {
        GsmCellBuilder cellInfo = GsmCellHolder.newBuilder();
        final JSONObject gsmCellJSON = ReflectionUtils.toJsonObject(gsm, methodNamePatterns, null, CellInfoCollector.excludedMethodNames, CellInfoCollector.excludedFieldNames, true, true);

        cellInfo.setRegistered(gsm.isRegistered());
        cellInfo.setTimeStamp(gsm.getTimeStamp());
        try {
            cellInfo.setTimeStampType(getTimeStampTypeName(gsm));
        } catch (SdkFailureException e) {
            ErrorReporter.logException(e);
        }

        CellIdentityGsm cellIdentity = gsm.getCellIdentity();
        if (cellIdentity != null) {
            try {
                final JSONObject gsmCellIdentityJSON = ReflectionUtils.toJsonObject(cellIdentity, methodNamePatterns, null, CellInfoCollector.excludedMethodNames, CellInfoCollector.excludedFieldNames, true, true);
                if (gsmCellIdentityJSON.length() > 0) {
                    gsmCellJSON.put(cellIdentity.getClass().getSimpleName(), gsmCellIdentityJSON);
                }
            } catch (JSONException e) {
                ErrorReporter.reportException(e);
            }
            GsmIdentityBuilder cellIdBuilder = GsmIdentityHolder.newBuilder();
            cellIdBuilder.setCid(cellIdentity.getCid());
            cellIdBuilder.setLac(cellIdentity.getLac());
            cellIdBuilder.setMcc(cellIdentity.getMcc());
            cellIdBuilder.setMnc(cellIdentity.getMnc());
            try {
                // Arfcn and Bsic are probed separately, so a missing getter for one keeps the
                // other.
                if (ReflectionUtils.hasMethod(cellIdentity, "getArfcn", new Class[0])) {
                    cellIdBuilder.setArfcn(ReflectionUtils.invokeIntMethod(cellIdentity, "getArfcn"));
                }
            } catch (SdkFailureException e) {
                ErrorReporter.reportException(e);
            }
            try {
                if (ReflectionUtils.hasMethod(cellIdentity, "getBsic", new Class[0])) {
                    cellIdBuilder.setBsic(ReflectionUtils.invokeIntMethod(cellIdentity, "getBsic"));
                }
            } catch (SdkFailureException e) {
                ErrorReporter.reportException(e);
            }
            cellInfo.setCellIdentity(cellIdBuilder.build());
        }

        CellSignalStrengthGsm cellSignalStrength = gsm.getCellSignalStrength();
        if (cellSignalStrength != null) {
            try {
                final JSONObject gsmCellSignalStrengthJSON = ReflectionUtils.toJsonObject(cellSignalStrength, methodNamePatterns, null, CellInfoCollector.excludedMethodNames, CellInfoCollector.excludedFieldNames, true, true);
                if (gsmCellSignalStrengthJSON.length() > 0) {
                    gsmCellJSON.put(cellSignalStrength.getClass().getSimpleName(), gsmCellSignalStrengthJSON);
                }
            } catch (JSONException e) {
                ErrorReporter.reportException(e);
            }
            GsmSignalBuilder signalStrengthBuilder = GsmSignalHolder.newBuilder();
            signalStrengthBuilder.setAsuLevel(cellSignalStrength.getAsuLevel());
            signalStrengthBuilder.setDbm(cellSignalStrength.getDbm());
            signalStrengthBuilder.setLevel(cellSignalStrength.getLevel());
            cellInfo.setSignalStrength(signalStrengthBuilder.build());
        }
        cellInfo.setRawJson(gsmCellJSON.toString());

        return cellInfo.build();
    }

    /**
     * Targets API 18, one level above the other converters, because CellInfoWcdma first appears
     * there.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    private WcdmaCellHolder wcdmaCellToProto(CellInfoWcdma wcdma) {
        WcdmaCellBuilder cellInfo = WcdmaCellHolder.newBuilder();
        final JSONObject wcdmaCellJSON = ReflectionUtils.toJsonObject(wcdma, methodNamePatterns, null, CellInfoCollector.excludedMethodNames, CellInfoCollector.excludedFieldNames, true, true);

        cellInfo.setRegistered(wcdma.isRegistered());
        cellInfo.setTimeStamp(wcdma.getTimeStamp());
        try {
            cellInfo.setTimeStampType(getTimeStampTypeName(wcdma));
        } catch (SdkFailureException e) {
            ErrorReporter.logException(e);
        }

        CellIdentityWcdma cellIdentity = wcdma.getCellIdentity();
        if (cellIdentity != null) {
            try {
                final JSONObject wcdmaCellIdentityJSON = ReflectionUtils.toJsonObject(cellIdentity, methodNamePatterns, null, CellInfoCollector.excludedMethodNames, CellInfoCollector.excludedFieldNames, true, true);
                if (wcdmaCellIdentityJSON.length() > 0) {
                    wcdmaCellJSON.put(cellIdentity.getClass().getSimpleName(), wcdmaCellIdentityJSON);
                }
            } catch (JSONException e) {
                ErrorReporter.reportException(e);
            }
            NumericConfigExtBuilder cellIdBuilder = NumericConfigExt.newBuilder();

            cellIdBuilder.setCid(cellIdentity.getCid());
            cellIdBuilder.setLac(cellIdentity.getLac());
            cellIdBuilder.setMcc(cellIdentity.getMcc());
            cellIdBuilder.setMnc(cellIdentity.getMnc());
            cellIdBuilder.setPsc(cellIdentity.getPsc());

            try {
                if (ReflectionUtils.hasMethod(cellIdentity, "getUarfcn", new Class[0])) {
                    cellIdBuilder.setUarfcn(ReflectionUtils.invokeIntMethod(cellIdentity, "getUarfcn"));
                }
            } catch (SdkFailureException e) {
                ErrorReporter.reportException(e);
            }
            cellInfo.setCellIdentity(cellIdBuilder.build());
        }

        CellSignalStrengthWcdma cellSignalStrength = wcdma.getCellSignalStrength();
        if (cellSignalStrength != null) {
            try {
                final JSONObject wcdmaCellSignalStrengthJSON = ReflectionUtils.toJsonObject(cellSignalStrength, methodNamePatterns, null, CellInfoCollector.excludedMethodNames, CellInfoCollector.excludedFieldNames, true, true);
                if (wcdmaCellSignalStrengthJSON.length() > 0) {
                    wcdmaCellJSON.put(cellSignalStrength.getClass().getSimpleName(), wcdmaCellSignalStrengthJSON);
                }
            } catch (JSONException e) {
                ErrorReporter.reportException(e);
            }
            WcdmaSignalBuilder signalStrengthBuilder = WcdmaSignalHolder.newBuilder();
            signalStrengthBuilder.setAsuLevel(cellSignalStrength.getAsuLevel());
            signalStrengthBuilder.setDbm(cellSignalStrength.getDbm());
            signalStrengthBuilder.setLevel(cellSignalStrength.getLevel());

            // The bit error rate is read only from the private field, as the LTE reads are.
            try {
                signalStrengthBuilder.setBitErrorRate(ReflectionUtils.getIntField(cellSignalStrength, "mBitErrorRate"));
            } catch (SdkFailureException e) {
                ErrorReporter.reportException(e);
            }
            cellInfo.setSignalStrength(signalStrengthBuilder.build());
        }
        cellInfo.setRawJson(wcdmaCellJSON.toString());

        return cellInfo.build();
    }


    // Reads the hidden time stamp type of a cell info through reflection.
    private String getTimeStampTypeName(CellInfo cell) throws SdkFailureException {
        try{
            // getDeclaredMethod searches CellInfo itself only, so a method declared only in a
            // subclass is not found.
            Method getTimeStampType = CellInfo.class.getDeclaredMethod("getTimeStampType");
            Method timeStampTypeToString = CellInfo.class.getDeclaredMethod("timeStampTypeToString", Integer.TYPE);

            // Needed because these methods are not public. If the platform refuses access, that
            // lands in the catch below.
            getTimeStampType.setAccessible(true);
            timeStampTypeToString.setAccessible(true);

            int timeStampType = (Integer)getTimeStampType.invoke(cell);
            return (String)timeStampTypeToString.invoke(cell, timeStampType);
        } catch (Exception e) {
            // A missing method, a denied access, a thrown target or a bad cast all become
            // SdkFailureException. Callers therefore handle a single type.
            throw new SdkFailureException(e);
        }
    }
}

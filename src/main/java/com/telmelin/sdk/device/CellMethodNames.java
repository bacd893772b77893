package com.telmelin.sdk.device;

import java.util.HashSet;

/**
 * Getter names passed to ReflectionUtils.toJsonObject for every raw cell JSON dump. The set is
 * shared by the CDMA, GSM, LTE and WCDMA converters, so any change affects all four outputs.
 */
final class CellMethodNames extends HashSet<String> {
    CellMethodNames() {
        this.add("getCellIdentity");
        this.add("getCellSignalStrength");
        this.add("getBasestationId");
        this.add("getLatitude");
        this.add("getLongitude");
        this.add("getNetworkId");
        this.add("getSystemId");
        this.add("getAsuLevel");
        this.add("getCdmaDbm");
        this.add("getCdmaEcio");
        this.add("getCdmaLevel");
        this.add("getDbm");
        this.add("getEvdoDbm");
        this.add("getEvdoEcio");
        this.add("getEvdoLevel");
        this.add("getEvdoSnr");
        this.add("getLevel");
        this.add("getCi");
        this.add("getMcc");
        this.add("getMnc");
        this.add("getPci");
        this.add("getTac");
        this.add("getTimingAdvance");
        this.add("getCid");
        this.add("getLac");
        this.add("getPsc");
        this.add("getArfcn");
        this.add("getBsic");
        this.add("getEarfcn");
        this.add("getUarfcn");
    }
}

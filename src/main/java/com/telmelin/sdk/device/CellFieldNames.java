package com.telmelin.sdk.device;

import java.util.HashSet;

/**
 * Field names passed to ReflectionUtils.toJsonObject alongside CellMethodNames. The list includes
 * the private m-prefixed fields behind the getters, the static members CREATOR, DBG and LOG_TAG,
 * and the signal-strength constants. Like the method set, it is shared by all four converters, so
 * any change alters every raw JSON.
 */
final class CellFieldNames extends HashSet<String> {
    CellFieldNames() {
        this.add("mCellIdentityWcdma");
        this.add("mCellSignalStrengthWcdma");
        this.add("mCellIdentityGsm");
        this.add("mCellSignalStrengthGsm");
        this.add("mCellIdentityCdma");
        this.add("mCellSignalStrengthCdma");
        this.add("mCellIdentityLte");
        this.add("mCellSignalStrengthLte");
        this.add("CREATOR");
        this.add("DBG");
        this.add("LOG_TAG");
        this.add("mCi");
        this.add("mMcc");
        this.add("mMnc");
        this.add("mPci");
        this.add("mTac");
        this.add("mEvdoEcio");
        this.add("mCdmaEcio");
        this.add("mEvdoDbm");
        this.add("mCdmaDbm");
        this.add("mEvdoSnr");
        this.add("mBasestationId");
        this.add("mNetworkId");
        this.add("mLongitude");
        this.add("mSystemId");
        this.add("mLatitude");
        this.add("mTimingAdvance");
        this.add("mRsrq");
        this.add("mRsrp");
        this.add("mCqi");
        this.add("mSignalStrength");
        this.add("mRssnr");
        this.add("mBitErrorRate");
        this.add("mCid");
        this.add("mLac");
        this.add("mPsc");
        this.add("WCDMA_SIGNAL_STRENGTH_GOOD");
        this.add("WCDMA_SIGNAL_STRENGTH_GREAT");
        this.add("WCDMA_SIGNAL_STRENGTH_MODERATE");
        this.add("GSM_SIGNAL_STRENGTH_GOOD");
        this.add("GSM_SIGNAL_STRENGTH_GREAT");
        this.add("GSM_SIGNAL_STRENGTH_MODERATE");
        this.add("mArfcn");
        this.add("mBsic");
        this.add("mEarfcn");
        this.add("mUarfcn");
    }
}

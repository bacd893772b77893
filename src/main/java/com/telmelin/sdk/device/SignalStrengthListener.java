package com.telmelin.sdk.device;

import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;

/**
 * Hands each signal strength update to its collector and marks the collector ready.
 */
class SignalStrengthListener extends PhoneStateListener {
    private final CellInfoCollector collector;

    SignalStrengthListener(CellInfoCollector collector) {
        this.collector = collector;
    }

    @Override
    public void onSignalStrengthsChanged(SignalStrength signalStrength) {
        collector.signalStrength = signalStrength;
        collector.ready.set(true);
    }
}

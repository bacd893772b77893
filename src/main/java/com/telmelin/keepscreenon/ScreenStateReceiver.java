/*
 * Turns screen on/off and dream start/stop broadcasts into ScreenListener calls, treating an
 * active dream as screen off. register sets the listener that every callback uses and must come
 * before unregister, since unregisterReceiver throws for a receiver that is not registered. The
 * dreaming flag changes only when a broadcast is received.
 */
package com.telmelin.keepscreenon;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.PowerManager;

public class ScreenStateReceiver extends BroadcastReceiver {

    protected Context context;
    protected ScreenListener listener;
    protected PowerManager powerManager;
    /**
     * Starts false, so a dream already running at registration goes unnoticed until a later
     * broadcast.
     */
    protected boolean dreaming = false;

    public ScreenStateReceiver(Context context) {
        this.context = context;
        this.powerManager =
                (PowerManager) this.context.getSystemService(Context.POWER_SERVICE);
    }

    public void register(ScreenListener listener) {
        this.listener = listener;

        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_DREAMING_STARTED);
        filter.addAction(Intent.ACTION_DREAMING_STOPPED);
        context.registerReceiver(this, filter);

        // get initial state, in case onReceive won't be called for this
        if (isScreenOn()) {
            this.listener.onScreenOn();
        }
    }

    public void unregister() {
        context.unregisterReceiver(this);
    }

    public boolean isScreenOn() {
        return dreaming ? false : powerManager.isScreenOn();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || intent.getAction() == null) {
            return;
        }

        AppLogger.logInfo("onReceive() " + intent);
        String action = intent.getAction();
        if (action.equals(Intent.ACTION_SCREEN_ON)) {
            listener.onScreenOn();
        } else if (action.equals(Intent.ACTION_SCREEN_OFF)) {
            listener.onScreenOff();
        } else if (action.equals(Intent.ACTION_DREAMING_STARTED)) {
            dreaming = true;
            listener.onScreenOff();
        } else if (action.equals(Intent.ACTION_DREAMING_STOPPED)) {
            dreaming = false;
            // The screen may have turned off during the dream, so on is reported only when
            // isScreenOn confirms it.
            if (isScreenOn()) {
                listener.onScreenOn();
            }
        }
    }

}

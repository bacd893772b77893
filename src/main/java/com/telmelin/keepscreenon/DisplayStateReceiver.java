/*
 * Adds DisplayManager callbacks to the broadcast-based screen receiver, so a display entering or
 * leaving the on state is reported to the same ScreenListener. The display listener is registered
 * before the broadcast receiver and removed after it.
 */
package com.telmelin.keepscreenon;

import android.annotation.TargetApi;
import android.content.Context;
import android.hardware.display.DisplayManager;
import android.os.Build;
import android.view.Display;

@TargetApi(Build.VERSION_CODES.KITKAT_WATCH)
public class DisplayStateReceiver extends ScreenStateReceiver implements DisplayManager.DisplayListener {

    private DisplayManager displayManager;

    public DisplayStateReceiver(Context context) {
        super(context);
        this.displayManager = (DisplayManager) this.context.getSystemService(Context.DISPLAY_SERVICE);
    }

    // returns true if any display is in the on state
    // only intended to be used on API 20 or above
    private boolean isAnyDisplayOn() {
        Display[] displays = displayManager.getDisplays();
        if (displays != null && displays.length > 0) {
            for (Display display : displays) {
                AppLogger.logInfo("Display " + display.getDisplayId() + " state: " + display.getState());
                if (display.getState() == Display.STATE_ON) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void register(ScreenListener listener) {
        // A null handler delivers display callbacks on the calling thread's looper.
        displayManager.registerDisplayListener(this, null);
        super.register(listener);
    }

    @Override
    public void unregister() {
        super.unregister();
        displayManager.unregisterDisplayListener(this);
    }

    @Override
    public boolean isScreenOn() {
        // check the state of all displays before falling back to the power manager
        return dreaming ? false : Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH && isAnyDisplayOn() ? true : powerManager.isScreenOn();
    }

    /**
     * Adding or removing a display triggers no report.
     */
    @Override
    public void onDisplayAdded(int displayId) {
    }

    @Override
    public void onDisplayRemoved(int displayId) {
    }

    @Override
    public void onDisplayChanged(int displayId) {
        AppLogger.logInfo("onDisplayChanged()");
        // Reports from display state alone, without the dreaming flag, and on every change to any
        // display, so the listener can receive the same callback repeatedly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            if (isAnyDisplayOn()) {
                listener.onScreenOn();
            } else {
                listener.onScreenOff();
            }
        }
    }

}

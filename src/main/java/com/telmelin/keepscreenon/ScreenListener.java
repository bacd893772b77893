/*
 * Callback pair through which the screen receivers report the screen turning on or off.
 */
package com.telmelin.keepscreenon;

public interface ScreenListener {
    public void onScreenOn();

    public void onScreenOff();
}

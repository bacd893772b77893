/*
 * Binder carrying a MonitorService reference, giving its holder direct access to that service.
 */
package com.telmelin.keepscreenon;

import android.os.Binder;

public class MonitorBinder extends Binder {

    final MonitorService service;

    public MonitorBinder(MonitorService service) {
        this.service = service;
    }

}

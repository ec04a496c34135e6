// Stand-in for the vendor's social SDK (not available here): the service's configuration, which
// only keeps the platform handlers registered with d(handler).
package com.umeng.socialize.controller;

import java.util.ArrayList;
import java.util.List;

import com.umeng.socialize.sso.PlatformHandler;

public class ServiceConfig {
    final List<PlatformHandler> handlers = new ArrayList<PlatformHandler>();

    /**
     * Registers a platform handler.
     */
    public void d(PlatformHandler handler) {
        handlers.add(handler);
    }
}

/*
 * Holds one build-wide constant, DEBUG, which is fixed at false.
 */
package com.calvovio.sport;

public final class AppConfig {
    /**
     * debug开关
     */
    public static final boolean DEBUG = false;
}

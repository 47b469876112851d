/*
 * Mutable static build values with defaults. SplashActivity copies the three audit values when it
 * is constructed, so later changes do not reach an existing splash.
 */
package com.sy277.app;

/**
 * Build values. Plain statics so a build or a test may set them before the app starts.
 */
public class AppBuildConfig {
    public static String APPLICATION_ID = "com.sy277.app";
    public static String CHANNEL_ID = "1";
    public static String APP_UPDATE_ID = "1";
    public static boolean IS_REMOVE_P99 = false;
    /** Audit settings taken by SplashActivity: audit path on, debug audit, audit API (0 market init, 1 audit URL). */
    public static boolean AUDIT = false;
    public static boolean DEBUG_AUDIT = false;
    public static int AUDIT_API = 1;
}

/*
 * Static holder for process-wide values that other code reads after start-up.
 */
package com.sy277.app.config;

public class AppConfig {
    /** When the app process started (ms), set by BaseApp. */
    public static long TIME_STAMP;
}

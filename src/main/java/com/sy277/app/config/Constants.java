/*
 * LiveBus keys; equal strings select the same channel, because its HashMap compares keys by
 * equals.
 */
package com.sy277.app.config;

public class Constants {
    public static final String EVENT_KEY_SPLASH = "EVENT_KEY_SPLASH";
    public static final String EVENT_KEY_SPLASH_DATA = "EVENT_KEY_SPLASH_DATA";
    public static final String EVENT_KEY_REFRESH_USERINFO_DATA = "EVENT_KEY_REFRESH_USERINFO_DATA";
}

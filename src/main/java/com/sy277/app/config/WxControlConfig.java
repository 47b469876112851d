/*
 * Static holder of one int switch, 0 until something writes it.
 */
package com.sy277.app.config;

public class WxControlConfig {
    /** WeChat switch from the init data. */
    public static int wx_control;
}

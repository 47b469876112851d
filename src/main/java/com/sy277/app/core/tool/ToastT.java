/*
 * Every kind shows the same short toast; a kind only chooses the context (the application's or the
 * caller's) and whether a string resource is resolved first.
 */
package com.sy277.app.core.tool;

import android.content.Context;
import android.widget.Toast;

import com.sy277.app.BaseApp;

/** Short toasts by kind. */
public class ToastT {
    private static void show(Context context, CharSequence msg) {
        // A null or empty message shows nothing, so a missing server msg makes no toast.
        if (msg != null && msg.length() > 0) Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void info(String msg) {
        show(BaseApp.mInstance, msg);
    }

    public static void payInfo(String msg) {
        show(BaseApp.mInstance, msg);
    }

    /**
     * Resolves the resource through BaseApp.getS, then takes the string path.
     */
    public static void payInfo(int resId) {
        payInfo(BaseApp.getS(resId));
    }

    public static void payError(String msg) {
        show(BaseApp.mInstance, msg);
    }

    public static void payError(int resId) {
        payError(BaseApp.getS(resId));
    }

    public static void success(Context context, String msg) {
        show(context, msg);
    }

    public static void normal(Context context, String msg) {
        show(context, msg);
    }

    public static void error(Context context, String msg) {
        show(context, msg);
    }
}

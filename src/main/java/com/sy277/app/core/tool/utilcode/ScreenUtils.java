/*
 * Reads widthPixels from the display metrics of the given context's resources.
 */
package com.sy277.app.core.tool.utilcode;

import android.content.Context;

public class ScreenUtils {
    /** Screen width in px. */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}

/*
 * Display density, the pixels per dp: at 3.0, 16 dp becomes 48 px.
 */
package com.sy277.app.core.tool;

import android.content.Context;

public class ScreenUtil {
    public static float getScreenDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }
}

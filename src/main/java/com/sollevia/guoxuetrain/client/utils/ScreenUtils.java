/*
 * Reads display metrics from the context's resources.
 */
package com.sollevia.guoxuetrain.client.utils;

import android.content.Context;

/**
 * Screen size and unit conversion.
 */
public class ScreenUtils {

    /**
     * 屏幕宽度（px）
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * dp转px
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel. For example, 1 dp at density
        // 2.75 gives (int) 3.25, which is 3.
        return (int) (dpValue * scale + 0.5f);
    }
}

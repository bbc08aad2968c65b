/*
 * Measures a view outside layout so that its natural size can be read.
 */
package com.sollevia.guoxuetrain.client.utils;

import android.view.View;

/**
 * View helpers.
 */
public class CommonUtil {

    /**
     * 测量View的宽高（之后可用getMeasuredWidth/getMeasuredHeight读取）
     */
    public static void measureWidthAndHeight(View view) {
        // UNSPECIFIED with size 0 lets the view take whatever size its content asks for, with no
        // parent limit.
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(widthMeasureSpec, heightMeasureSpec);
    }
}

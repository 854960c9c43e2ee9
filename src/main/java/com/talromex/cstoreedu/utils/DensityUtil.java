/*
 * Converts dp to pixels and reads the screen width, both from the context's display metrics.
 */
package com.talromex.cstoreedu.utils;

import android.content.Context;

/**
 * desc:尺寸换算
 * <p>
 */
public class DensityUtil {

    /** dp转px，四舍五入 */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // For example, 3 dp at density 1.5 gives 4.5 + 0.5 = 5.0, so 5 px.
        return (int) (dpValue * scale + 0.5f);
    }

    /** 屏幕宽度（px） */
    public static int screenWith(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}

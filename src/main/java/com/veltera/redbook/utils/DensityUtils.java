/*
 * Converts sp to pixels, rounding to nearest: 7 sp at scale 1.5 gives 11.
 */
package com.veltera.redbook.utils;

import android.content.Context;

public class DensityUtils {

    /**
     * sp 转 px
     */
    public static int sp2px(Context context, float spValue) {
        return (int) (spValue * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }
}

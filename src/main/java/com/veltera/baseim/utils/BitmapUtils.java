/*
 * Picks a power-of-two BitmapFactory sample size from the decoded bounds.
 */
package com.veltera.baseim.utils;

import android.graphics.BitmapFactory;

public class BitmapUtils {

    /**
     * 图片宽高都不小于要求时的最大 2 的幂采样率
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int inSampleSize = 1;
        // For a 4000×3000 image and a 1000×1000 request: 2 passes (2000×1500), then 4 stops
        // because 3000/4 = 750 < 1000, so the result is 2.
        while (options.outHeight / (inSampleSize * 2) >= reqHeight && options.outWidth / (inSampleSize * 2) >= reqWidth) {
            inSampleSize *= 2;
        }
        return inSampleSize;
    }
}

package com.veltera.miyou.view;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Shrinks and fades the cards beside the current one, so the card pager shows the current card
 * in front and its neighbours smaller behind it.
 */
public class CardTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.85f;
    private static final float MIN_ALPHA = 0.6f;

    @Override
    public void transformPage(View page, float position) {
        float distance = Math.min(1f, Math.abs(position));
        page.setScaleX(1f - (1f - MIN_SCALE) * distance);
        page.setScaleY(1f - (1f - MIN_SCALE) * distance);
        page.setAlpha(1f - (1f - MIN_ALPHA) * distance);
    }
}

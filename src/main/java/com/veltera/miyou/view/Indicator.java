/*
 * Draws one dot per page of the attached ViewPager and redraws when a page is selected, with the
 * current page's dot in its own colour. Nothing is drawn until setUpWidthViewPager is called and
 * the pager has an adapter.
 */
package com.veltera.miyou.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.veltera.miyou.R;

/**
 * One dot per page of a ViewPager; the dot of the current page is dark.
 */
public class Indicator extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;

    public Indicator(Context context) {
        super(context);
    }

    public Indicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUpWidthViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                invalidate();
            }
        });
        // Draws right away, in case the pager already has its adapter.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (viewPager == null || viewPager.getAdapter() == null) {
            return;
        }
        int count = viewPager.getAdapter().getCount();
        // The dots fill the view's height. The radius is half of it, and centres are four radii
        // apart, leaving a gap of two radii between dots.
        float radius = getHeight() / 2f;
        float step = radius * 4;
        // Centres the row of dots. With width 200, height 10 and 3 pages: radius 5, step 20, first
        // x = (200 - 40) / 2 = 80, so the dots sit at 80, 100 and 120.
        float x = (getWidth() - step * (count - 1)) / 2f;
        for (int i = 0; i < count; i++) {
            paint.setColor(ContextCompat.getColor(getContext(), i == viewPager.getCurrentItem()
                    ? R.color.indicator_on_miyou_base : R.color.indicator_off_miyou_base));
            canvas.drawCircle(x + i * step, radius, radius, paint);
        }
    }
}

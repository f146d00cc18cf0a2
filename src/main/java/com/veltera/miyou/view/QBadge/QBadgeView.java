/*
 * A red oval TextView with white 10sp text, at least 16dp wide, hidden until a non-zero number is
 * set. bindTarget appends it as the last child of the target group, so its position depends on
 * that group's layout. setBadgeNumber then shows or hides it.
 */
package com.veltera.miyou.view.QBadge;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * A small red count badge. bindTarget puts it inside the target view group, after its content;
 * setBadgeNumber shows the count, or hides the badge for 0.
 */
public class QBadgeView extends TextView implements Badge {

    public QBadgeView(Context context) {
        super(context);
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.OVAL);
        background.setColor(Color.RED);
        setBackground(background);
        setTextColor(Color.WHITE);
        setTextSize(10);
        setGravity(Gravity.CENTER);
        // Converts 16dp to pixels. At density 3.0 this is 48px, and the cast truncates any
        // fraction.
        setMinWidth((int) (16 * context.getResources().getDisplayMetrics().density));
        setVisibility(GONE);
    }

    public Badge bindTarget(View target) {
        // Only a ViewGroup can hold the badge, so any other view fails at once.
        if (!(target instanceof ViewGroup)) {
            throw new IllegalStateException("Badge target must be a ViewGroup");
        }
        ((ViewGroup) target).addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return this;
    }

    @Override
    public Badge setBadgeNumber(int n) {
        setText(String.valueOf(n));
        // Only 0 hides the badge. Negative numbers are shown as text.
        setVisibility(n == 0 ? GONE : VISIBLE);
        return this;
    }
}

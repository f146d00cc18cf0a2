/*
 * Builds its three parts in code: left, center and right TextViews placed by RelativeLayout rules,
 * all vertically centered with the same text style and padding. The right one stays hidden until
 * setRightText gives it text, color and background. The click setters wrap the project's
 * OnClickListener in a View.OnClickListener that passes the clicked view through.
 */
package com.veltera.redbook.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.veltera.redbook.R;

/**
 * 标题栏：左边返回，中间标题，右边按钮（设置文字后显示）
 */
public class TitleBarView extends RelativeLayout {

    private TextView mLeft;
    private TextView mCenter;
    private TextView mRight;

    public TitleBarView(Context context) {
        this(context, null);
    }

    public TitleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(getResources().getColor(R.color.redbook_title_bg));
        // 48 dp, converted by dp below.
        setMinimumHeight(dp(48));
        mLeft = addText(R.id.titlebar_left, "返回", ALIGN_PARENT_LEFT);
        mCenter = addText(R.id.titlebar_center, "", CENTER_IN_PARENT);
        mRight = addText(R.id.titlebar_right, "", ALIGN_PARENT_RIGHT);
        // GONE, so it takes no space until setRightText shows it.
        mRight.setVisibility(GONE);
    }

    private TextView addText(int id, String text, int rule) {
        TextView view = new TextView(getContext());
        // Resource ids let callers also reach each part with findViewById.
        view.setId(id);
        view.setText(text);
        view.setTextColor(getResources().getColor(R.color.redbook_title_text));
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        view.setGravity(Gravity.CENTER);
        view.setPadding(dp(12), dp(6), dp(12), dp(6));
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(rule);
        params.addRule(CENTER_VERTICAL);
        params.setMargins(dp(8), 0, dp(8), 0);
        addView(view, params);
        return view;
    }

    private int dp(int value) {
        // Truncates instead of rounding: 6 dp at density 1.75 is 10.5, which gives 10 px.
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    public void setRightText(String text, int textColor, int backgroundResId) {
        mRight.setText(text);
        mRight.setTextColor(textColor);
        mRight.setBackgroundResource(backgroundResId);
        mRight.setVisibility(VISIBLE);
    }

    public void setLeftLinOnclickListener(final com.veltera.im.OnClickListener listener) {
        mLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.OnClickListener(v);
            }
        });
    }

    public void setRightOnclickListener(final com.veltera.im.OnClickListener listener) {
        mRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.OnClickListener(v);
            }
        });
    }

    public TextView getCenterTextView() {
        return mCenter;
    }
}

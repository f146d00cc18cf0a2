/*
 * Text label placed over an image by an anchor point in its parent's pixels. The anchor comes from
 * fractions set with setPercentXY and applied at each layout. Without those fractions, mPointAtPc
 * is used directly, and layout writes the matching fractions back into sepLeft and sepTop. place
 * moves the view with translations so its left or right edge sits on the anchor and its vertical
 * middle on the anchor's height. Editable labels follow the finger and keep the fractions current.
 */
package com.veltera.redbook.view;

import android.content.Context;
import android.graphics.PointF;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.veltera.redbook.R;
import com.veltera.redbook.beans.LabelBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片上的标签：文字从锚点 mPointAtPc 向右（样式 102）或向左（样式 101）展开。
 * sepLeft/sepTop 是锚点占父布局宽高的比例；可编辑的标签可以拖动。
 */
public class LabelView extends TextView {

    private static final int STYLE_LEFT = 101;
    private static final int STYLE_RIGHT = 102;

    public PointF mPointAtPc = new PointF();
    public String labText = "";
    public String id;
    public float sepLeft;
    public float sepTop;

    private final boolean editable;
    private final List<LabelBean> mLabelBeans = new ArrayList<>();
    private int mCurrentStyle = STYLE_RIGHT;
    /**
     * -1 means no fractions were given, so layout keeps mPointAtPc and derives the fractions from
     * it.
     */
    private float mPercentX = -1;
    private float mPercentY;
    private float mDownX;
    private float mDownY;

    public LabelView(Context context, String id) {
        this(context, id, true);
    }

    public LabelView(Context context, String id, boolean editable) {
        super(context);
        this.id = id;
        this.editable = editable;
        setTextColor(getResources().getColor(R.color.redbook_title_text));
        setBackgroundColor(getResources().getColor(R.color.redbook_label_bg));
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        setSingleLine();
        // 4 dp, so the padding is 8 dp at the sides and 4 dp at top and bottom.
        int padding = (int) (4 * getResources().getDisplayMetrics().density);
        setPadding(padding * 2, padding, padding * 2, padding);
    }

    public void setLabText(String labText) {
        this.labText = labText;
        setText(labText);
    }

    public void addLabelBean(LabelBean bean) {
        mLabelBeans.add(bean);
    }

    public List<LabelBean> getDataForArr() {
        return mLabelBeans;
    }

    public void setCurrentStyle(int style) {
        mCurrentStyle = style;
        requestLayout();
    }

    public int getCurrentStyle() {
        return mCurrentStyle;
    }

    public PointF getPointAt() {
        return mPointAtPc;
    }

    /**
     * 锚点按父布局宽高的比例摆放（0..1）
     */
    public void setPercentXY(float percentX, float percentY) {
        mPercentX = percentX;
        mPercentY = percentY;
        requestLayout();
    }

    public float getSepLeft() {
        return sepLeft;
    }

    public void setSepLeft(float sepLeft) {
        this.sepLeft = sepLeft;
    }

    public float getSepTop() {
        return sepTop;
    }

    public void setSepTop(float sepTop) {
        this.sepTop = sepTop;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View parent = (View) getParent();
        // Without a sized parent, neither pixels nor fractions can be computed, so the label keeps
        // its last translation.
        if (parent == null || parent.getWidth() == 0 || parent.getHeight() == 0) {
            return;
        }
        if (mPercentX >= 0) {
            // E.g. fractions 0.25 and 0.5 in a 720 by 720 parent put the anchor at (180, 360).
            mPointAtPc.set(mPercentX * parent.getWidth(), mPercentY * parent.getHeight());
        } else {
            sepLeft = mPointAtPc.x / parent.getWidth();
            sepTop = mPointAtPc.y / parent.getHeight();
        }
        place();
    }

    private void place() {
        // Left style ends at the anchor and right style starts there. A label 100 px wide and 40
        // px tall, laid out at (0, 0) with anchor (180, 360), gets translation (80, 340) in left
        // style and (180, 340) in right style.
        float x = mCurrentStyle == STYLE_LEFT ? mPointAtPc.x - getWidth() : mPointAtPc.x;
        setTranslationX(x - getLeft());
        setTranslationY(mPointAtPc.y - getHeight() / 2f - getTop());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!editable) {
            return super.onTouchEvent(event);
        }
        View parent = (View) getParent();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                // Stops the grandparent, which is the pager when the label sits on a pager page,
                // from taking the drag as a swipe.
                parent.getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                // Touch coordinates are view-local, so after each move the finger's offset from
                // the down point is the step. The anchor is clamped to the parent: 700 plus 50 in
                // a 720 px parent stays at 720.
                mPointAtPc.x = Math.max(0, Math.min(parent.getWidth(), mPointAtPc.x + event.getX() - mDownX));
                mPointAtPc.y = Math.max(0, Math.min(parent.getHeight(), mPointAtPc.y + event.getY() - mDownY));
                sepLeft = mPointAtPc.x / parent.getWidth();
                sepTop = mPointAtPc.y / parent.getHeight();
                place();
                return true;
            default:
                // Up and cancel are consumed as well, so an editable label does not run TextView's
                // own click handling.
                return true;
        }
    }
}

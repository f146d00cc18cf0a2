/*
 * Lets code outside a scroll gesture move an AppBarLayout: each layout pass records the parent,
 * the bar and its scroll range, and animateOffsetTo later drives the header offset through those
 * saved references.
 */
package android.support.design.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;

/**
 * 相册页顶部预览栏的行为：scrollingY 是栏可收起的距离，animateOffsetTo 把栏动画移到给定偏移。
 * 放在 design 包内，才能调用 AppBarLayout.Behavior 包内可见的 setHeaderTopBottomOffset。
 */
public class InAppBarBehavior extends AppBarLayout.Behavior {

    public int scrollingY;
    private CoordinatorLayout mParent;
    private AppBarLayout mChild;
    private ValueAnimator mAnimator;

    public InAppBarBehavior() {
    }

    public InAppBarBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, AppBarLayout abl, int layoutDirection) {
        // Saved on every layout so animateOffsetTo can reach them; until the first layout they
        // stay null and animateOffsetTo does nothing.
        mParent = parent;
        mChild = abl;
        scrollingY = abl.getTotalScrollRange();
        return super.onLayoutChild(parent, abl, layoutDirection);
    }

    /**
     * 动画移到 offset（0 为完全展开，-scrollingY 为收起）
     */
    public void animateOffsetTo(int offset) {
        if (mParent == null) {
            return;
        }
        // Cancels a running animation so two animators never set the offset at the same time.
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        // Starts from the current offset; with scrollingY 300, going from 0 to -300 collapses the
        // bar over 250 ms.
        mAnimator = ValueAnimator.ofInt(getTopAndBottomOffset(), offset);
        mAnimator.setDuration(250);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setHeaderTopBottomOffset(mParent, mChild, (Integer) animation.getAnimatedValue());
            }
        });
        mAnimator.start();
    }
}

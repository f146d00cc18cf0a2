/*
 * Builds the pages of an image pager from a list of MyImageView and a map from page position to
 * the LabelView list drawn on that page. instantiateItem wraps one image and its labels in a new
 * FrameLayout and adds it to the container. destroyItem empties and removes that frame, so the
 * same child views can be re-added when the page comes back. Tapping an image starts
 * CustomTagActivity for a result, passing the page position, the last touch point on the image and
 * the two search strings.
 */
package com.veltera.redbook.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.veltera.redbook.activity.CustomTagActivity;
import com.veltera.redbook.custom.MyImageView;
import com.veltera.redbook.view.LabelView;

import java.util.HashMap;
import java.util.List;

/**
 * 编辑页的图片页：每页一张图，叠上该页的标签；点图在点的位置加标签（CustomTagActivity，请求码 100）
 */
public class GlidePhotoViewPagerAdapter extends PagerAdapter {

    private static final int REQUEST_TAG = 100;

    private final Activity mActivity;
    private final List<MyImageView> mViews;
    private final HashMap<Integer, List<LabelView>> mLabels;
    private final String goodsSearch;
    private final String hotSearchAll;

    public GlidePhotoViewPagerAdapter(Activity activity, List<MyImageView> views, HashMap<Integer, List<LabelView>> labels,
                                      String goodsSearch, String hotSearchAll) {
        mActivity = activity;
        mViews = views;
        mLabels = labels;
        this.goodsSearch = goodsSearch;
        this.hotSearchAll = hotSearchAll;
    }

    @Override
    public int getCount() {
        return mViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page FrameLayout itself is the key object that instantiateItem returns.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        FrameLayout page = new FrameLayout(mActivity);
        final MyImageView image = mViews.get(position);
        // Images and labels are reused across calls, and addView throws for a view that still has
        // a parent, so each one is detached first.
        detach(image);
        page.addView(image, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        // image.x and image.y are read at click time, after the ACTION_DOWN that MyImageView
        // recorded, so the request carries the tapped point in the image's own pixels.
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, CustomTagActivity.class);
                intent.putExtra("position", position);
                intent.putExtra("goodsSearch", goodsSearch);
                intent.putExtra("hotSearchAll", hotSearchAll);
                intent.putExtra("type", "image");
                intent.putExtra("x", image.x);
                intent.putExtra("y", image.y);
                // The request is started from the activity, so the activity's onActivityResult
                // receives the result.
                mActivity.startActivityForResult(intent, REQUEST_TAG);
            }
        });
        // A page with no entry in the map shows only the image.
        List<LabelView> labels = mLabels.get(position);
        if (labels != null) {
            for (LabelView label : labels) {
                detach(label);
                page.addView(label, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
            }
        }
        container.addView(page);
        return page;
    }

    private static void detach(View view) {
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /**
     * Clearing the frame before removing it frees the image and labels for the next
     * instantiateItem of this position.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewGroup) object).removeAllViews();
        container.removeView((View) object);
    }
}

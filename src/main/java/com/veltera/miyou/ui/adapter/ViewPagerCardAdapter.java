/*
 * Pages one card per list entry. Each page is an ImageView inflated from item_home_card, loaded
 * through GlideUtils.display with the article's first cover when it has one. A tap reports the
 * page's index through the callback. Pages are added to the container in instantiateItem and
 * removed in destroyItem. The returned view also serves as the page key that isViewFromObject
 * compares.
 */
package com.veltera.miyou.ui.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.veltera.miyou.R;
import com.veltera.miyou.entity.ZoneArticleAll;
import com.veltera.miyou.utils.GlideUtils;

import java.util.List;

/**
 * The home page's fashion cards: one page per article, showing its first cover. A tap on a card
 * reports the card's index to the ViewpagerClick.
 */
public class ViewPagerCardAdapter extends PagerAdapter {

    /**
     * oClick receives the tapped card's index into the list given to the adapter.
     */
    public interface ViewpagerClick {
        void oClick(int position);
    }

    private Context mContext;
    private List<ZoneArticleAll> list;
    private ViewpagerClick click;

    public ViewPagerCardAdapter(Context context, List<ZoneArticleAll> list, ViewpagerClick click) {
        this.mContext = context;
        this.list = list;
        this.click = click;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself as the page object, so an identity check
        // identifies the page.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // The cast requires item_home_card's root to be an ImageView.
        ImageView card = (ImageView) LayoutInflater.from(mContext).inflate(R.layout.item_home_card, container, false);
        List<String> covers = list.get(position).getCovers();
        // A null or empty covers list leaves the card without an image instead of failing on
        // get(0).
        if (covers != null && !covers.isEmpty()) {
            GlideUtils.display(mContext, card, covers.get(0));
        }
        card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is captured when the page is built, so each card always reports the
                // index it was created for.
                click.oClick(position);
            }
        });
        // The page must be in the container before it is returned; destroyItem removes the same
        // view.
        container.addView(card);
        return card;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}

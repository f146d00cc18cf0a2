/*
 * Shows each ClientGoods as an item_home_newshelves row with its title, name, price prefixed with
 * ￥ and first cover image.
 */
package com.veltera.miyou.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.veltera.miyou.R;
import com.veltera.miyou.entity.ClientGoods;
import com.veltera.miyou.utils.GlideUtils;
import com.veltera.miyou.utils.StringUtils;
import com.veltera.miyou.utils.basequickutils.BaseQuickAdapter;
import com.veltera.miyou.utils.basequickutils.BaseViewHolder;

import java.util.List;

public class AllRecommendAdapter extends BaseQuickAdapter<ClientGoods, BaseViewHolder> {

    public AllRecommendAdapter(@Nullable List<ClientGoods> data) {
        // Uses the same layout and the same bindings as GetBackcomAdapter.
        super(R.layout.item_home_newshelves, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClientGoods item) {
        helper.setText(R.id.newshelves_title,item.getTitle());
        helper.setText(R.id.newshelves_name,item.getName());
        // The raw price goes through StringUtils.changeF2Y before the ￥ sign is put in front of
        // it.
        helper.setText(R.id.newshelves_price,"￥"+StringUtils.changeF2Y(item.getPrice()));
        ImageView img =  helper.getView(R.id.imageView2);
        // covers must be non-empty.
        GlideUtils.display(mContext,img, item.getCovers().get(0));
    }
}

/*
 * Shows "guess you like" goods in item_home_youlike rows: title, category name, formatted price
 * and first cover image. Clicks on the whole row and on the collect icon are sent to the adapter's
 * child-click listener, so the owning screen tells them apart by view id.
 */
package com.veltera.miyou.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.veltera.miyou.R;
import com.veltera.miyou.entity.GuessLikeResultBean;
import com.veltera.miyou.utils.GlideUtils;
import com.veltera.miyou.utils.StringUtils;
import com.veltera.miyou.utils.basequickutils.BaseQuickAdapter;
import com.veltera.miyou.utils.basequickutils.BaseViewHolder;

import java.util.List;

public class HomeYouLikeAdapter extends BaseQuickAdapter<GuessLikeResultBean.DataBean, BaseViewHolder> {

    public HomeYouLikeAdapter(@Nullable List<GuessLikeResultBean.DataBean> data) {
        super(R.layout.item_home_youlike, data);
    }

    int[] goodsImages = {R.mipmap.img_home_goods, R.mipmap.img_home_goods, R.mipmap.img_home_goods, R.mipmap.img_home_goods};

    @Override
    protected void convert(BaseViewHolder helper, GuessLikeResultBean.DataBean item) {
        helper.setText(R.id.tv_youlike_name, item.getTitle());
        helper.setText(R.id.tv_youlike_category, item.getName());
        // The price is parsed with Long.valueOf, which throws on text that is not a whole number,
        // then formatted by StringUtils.changeF2Y and prefixed with "￥".
        helper.setText(R.id.tv_youlike_price, "￥" + StringUtils.changeF2Y(Long.valueOf(item.getPrice())));
        ImageView img = (ImageView) helper.getView(R.id.home_youlike_img);
        // Only the first entry of getCovers() is shown, so each item needs at least one cover.
        GlideUtils.display(mContext, img, item.getCovers().get(0));
        // Registering both ids lets one child-click listener handle either an open action
        // (ll_youlike) or a collect action (iv_youlike_collect).
        helper.addOnClickListener(R.id.ll_youlike);
        helper.addOnClickListener(R.id.iv_youlike_collect);
    }
}

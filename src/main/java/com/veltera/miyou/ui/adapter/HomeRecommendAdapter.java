/*
 * Binds each Recommend into an item_home_recommend row, putting its name in the text view and
 * loading its image URL through GlideUtils; BaseQuickAdapter calls convert once for every position
 * it shows.
 */
package com.veltera.miyou.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.veltera.miyou.R;
import com.veltera.miyou.entity.Recommend;
import com.veltera.miyou.utils.GlideUtils;
import com.veltera.miyou.utils.basequickutils.BaseQuickAdapter;
import com.veltera.miyou.utils.basequickutils.BaseViewHolder;

import java.util.List;

public class HomeRecommendAdapter extends BaseQuickAdapter<Recommend, BaseViewHolder> {

    /**
     * The list may be null, as the annotation allows; every row uses the same layout.
     */
    public HomeRecommendAdapter(@Nullable List<Recommend> data) {
        super(R.layout.item_home_recommend, data);
    }

    int[] goodsImages = {R.mipmap.img_home_goods, R.mipmap.img_home_goods, R.mipmap.img_home_goods, R.mipmap.img_home_goods};

    @Override
    protected void convert(BaseViewHolder helper, Recommend item) {
        helper.setText(R.id.tv_recommend, item.getName());
        ImageView img = (ImageView) helper.getView(R.id.img_recommend);
        // The image is loaded with the adapter's mContext into the row's own ImageView.
        GlideUtils.display(mContext, img, item.getImage());
    }
}

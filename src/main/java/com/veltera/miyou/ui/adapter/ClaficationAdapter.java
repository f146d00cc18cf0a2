/*
 * Binds each category entry to an item_classification_clafication row showing its image, loaded
 * through GlideUtils, and its name in tv_brand.
 */
package com.veltera.miyou.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.veltera.miyou.R;
import com.veltera.miyou.entity.ClaficationResultBean;
import com.veltera.miyou.utils.GlideUtils;
import com.veltera.miyou.utils.basequickutils.BaseQuickAdapter;
import com.veltera.miyou.utils.basequickutils.BaseViewHolder;

import java.util.List;

public class ClaficationAdapter extends BaseQuickAdapter<ClaficationResultBean.DataBean, BaseViewHolder> {
    public ClaficationAdapter(@Nullable List<ClaficationResultBean.DataBean> data) {
        super(R.layout.item_classification_clafication, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, ClaficationResultBean.DataBean item) {
        // tx_blank is hidden on the row at adapter position 0 and shown on every other row.
        helper.setGone(R.id.tx_blank, helper.getAdapterPosition() != 0);
        ImageView img = helper.getView(R.id.imageView2);
        // The image URL comes from getImage, while BrandAdapter uses getCover.
        GlideUtils.display(mContext, img, item.getImage());
        helper.setText(R.id.tv_brand, item.getName());
    }
}

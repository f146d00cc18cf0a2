/*
 * Shows each brand as an item_classification_brand row that holds only its cover image, loaded
 * with GlideUtils. No text and no click targets are bound.
 */
package com.veltera.miyou.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.veltera.miyou.R;
import com.veltera.miyou.entity.BrandResultBean;
import com.veltera.miyou.utils.GlideUtils;
import com.veltera.miyou.utils.basequickutils.BaseQuickAdapter;
import com.veltera.miyou.utils.basequickutils.BaseViewHolder;

import java.util.List;

public class BrandAdapter extends BaseQuickAdapter<BrandResultBean.DataBean, BaseViewHolder> {
    public BrandAdapter(@Nullable List<BrandResultBean.DataBean> data) {
        // The layout and list go to BaseQuickAdapter, which calls convert once per bound row.
        super(R.layout.item_classification_brand, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, BrandResultBean.DataBean item) {
        ImageView img = helper.getView(R.id.imageView2);
        GlideUtils.display(mContext, img, item.getCover());
    }
}

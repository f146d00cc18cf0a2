/*
 * Binds goods entries to item_clasication_list rows. Each row shows the name, the title in the
 * category field, the converted price and the first cover, and ll_youlike is a child click target.
 */
package com.veltera.miyou.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.veltera.miyou.R;
import com.veltera.miyou.entity.GetGoodsResultBean;
import com.veltera.miyou.utils.GlideUtils;
import com.veltera.miyou.utils.StringUtils;
import com.veltera.miyou.utils.basequickutils.BaseQuickAdapter;
import com.veltera.miyou.utils.basequickutils.BaseViewHolder;

import java.util.List;

public class ClaficationGoodsAdapter extends BaseQuickAdapter<GetGoodsResultBean.DataBean, BaseViewHolder> {
    int[] goodsImages = {R.mipmap.img_home_goods, R.mipmap.img_home_goods, R.mipmap.img_home_goods, R.mipmap.img_home_goods};

    public ClaficationGoodsAdapter(@Nullable List<GetGoodsResultBean.DataBean> data) {
        super(R.layout.item_clasication_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetGoodsResultBean.DataBean item) {
        helper.setText(R.id.tv_youlike_name, item.getName());
        helper.setText(R.id.tv_youlike_category, item.getTitle());
        // Unlike DesignerGoodsAdapter, the price text here has no ￥ prefix.
        helper.setText(R.id.tv_youlike_price, StringUtils.changeF2Y(item.getPrice()));
        ImageView img = helper.getView(R.id.home_youlike_img);
        // covers must be non-empty.
        GlideUtils.display(mContext, img, item.getCovers().get(0));
        // Registers ll_youlike with the adapter, so a tap there is reported as a child click on
        // this row's position.
        helper.addOnClickListener(R.id.ll_youlike);
    }
}

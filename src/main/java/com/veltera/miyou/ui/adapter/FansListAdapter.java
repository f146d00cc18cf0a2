/*
 * Binds follower entries to item_fashion_fans rows showing the icon as a small photo, the name,
 * and the description.
 */
package com.veltera.miyou.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.veltera.miyou.R;
import com.veltera.miyou.entity.FocusFansListBean;
import com.veltera.miyou.utils.GlideUtils;
import com.veltera.miyou.utils.basequickutils.BaseQuickAdapter;
import com.veltera.miyou.utils.basequickutils.BaseViewHolder;

import java.util.List;

public class FansListAdapter  extends BaseQuickAdapter<FocusFansListBean.DataBean, BaseViewHolder> {
    public FansListAdapter(@Nullable List<FocusFansListBean.DataBean> data) {
        super(R.layout.item_fashion_fans, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, FocusFansListBean.DataBean item) {
        ImageView imgCircle = helper.getView(R.id.iv_fans_icon);
        // Uses displaySmallPhoto for the icon, as DesignerPortraitAdapter does for portraits.
        GlideUtils.displaySmallPhoto(mContext, imgCircle, item.getIcon());
        helper.setText(R.id.tv_fans_name,item.getName());
        // tv_fans_title receives getDesc, not a title value.
        helper.setText(R.id.tv_fans_title,item.getDesc());
    }

}

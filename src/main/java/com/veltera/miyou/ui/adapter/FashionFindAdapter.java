/*
 * Binds dynamic posts to item_fashion_find rows with the first banner in a rounded image, the
 * poster's icon and name, the support count and the content text. It also sets a like icon that
 * shows whether the post is supported. Both find_ll areas are registered as child click targets.
 */
package com.veltera.miyou.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.veltera.miyou.R;
import com.veltera.miyou.entity.DynamicContentResultBean;
import com.veltera.miyou.utils.GlideUtils;
import com.veltera.miyou.utils.basequickutils.BaseQuickAdapter;
import com.veltera.miyou.utils.basequickutils.BaseViewHolder;

import java.util.List;

public class FashionFindAdapter extends BaseQuickAdapter<DynamicContentResultBean.DataBean, BaseViewHolder> {
    public FashionFindAdapter(@Nullable List<DynamicContentResultBean.DataBean> data) {
        super(R.layout.item_fashion_find, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, DynamicContentResultBean.DataBean item) {

        RoundedImageView img = helper.getView(R.id.img_dynamic);
        ImageView imgCircle = helper.getView(R.id.img_find_portrait);
        ImageView imgSupport = helper.getView(R.id.img_find_like);
        // The banner loads only when the list is non-null and non-empty. Otherwise the rounded
        // image keeps what the view holder showed before.
        if(item.getBanners()!=null&&item.getBanners().size()!=0)
        GlideUtils.display(mContext, img, item.getBanners().get(0));
        GlideUtils.displaySmallPhoto(mContext, imgCircle, item.getThirdIcon());
        helper.setText(R.id.tv_name,item.getThirdName());
        // The count is turned into text by prefixing an empty string.
        helper.setText(R.id.tv_num,""+item.getSupportNum());
        helper.setText(R.id.tv_find_describshion,item.getContent());
        // Both branches set the like icon, so a reused row never keeps the previous post's state.
        if (item.isSupport()){
            GlideUtils.display(mContext, imgSupport, R.mipmap.icon_fashion_surpport_select);
            }
            else {
                GlideUtils.display(mContext, imgSupport, R.mipmap.icon_fashion_surpport);
            }
        // Taps on these two areas are reported as child clicks on this row's position.
        helper.addOnClickListener(R.id.find_ll_1);
        helper.addOnClickListener(R.id.find_ll_2);
    }
}

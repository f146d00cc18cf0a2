/*
 * Shows designer portraits in tab_img rows, with the image loaded as a small photo through
 * GlideUtils and the name set on each row.
 */
package com.veltera.miyou.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.veltera.miyou.R;
import com.veltera.miyou.entity.TypeDesignerResultBean;
import com.veltera.miyou.utils.GlideUtils;
import com.veltera.miyou.utils.basequickutils.BaseQuickAdapter;
import com.veltera.miyou.utils.basequickutils.BaseViewHolder;

import java.util.List;

public class DesignerPortraitAdapter extends BaseQuickAdapter<TypeDesignerResultBean.DataBean, BaseViewHolder> {

    /**
     * Fixed in the constructor. The value 1 hides the name label.
     */
    private int from;

    public DesignerPortraitAdapter(@Nullable List<TypeDesignerResultBean.DataBean> data, int from) {
        super(R.layout.tab_img, data);
        this.from = from;
    }

    @Override
    protected void convert(BaseViewHolder helper, TypeDesignerResultBean.DataBean item) {

        ImageView img = helper.getView(R.id.desgner_circleImageView);
        GlideUtils.displaySmallPhoto(mContext, img, item.getImage());
        // Only from == 1 changes visibility. Any other value leaves the label as the layout sets
        // it, and the name text is set in both cases.
        if (this.from == 1) {
            helper.setVisible(R.id.desgner_portrait_name, false);
        }
        helper.setText(R.id.desgner_portrait_name, item.getName());
    }
}

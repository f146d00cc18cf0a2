/*
 * Shows filter values as tappable labels whose highlight comes from each item's own isCheck flag.
 * The owner handles child clicks on the label, changes the item's flag and refreshes the row. The
 * checkedMap field is reset by position whenever setNewData is called.
 */
package com.veltera.miyou.ui.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;

import com.veltera.miyou.R;
import com.veltera.miyou.entity.FilterItemListBean;
import com.veltera.miyou.utils.StringUtils;
import com.veltera.miyou.utils.basequickutils.BaseQuickAdapter;
import com.veltera.miyou.utils.basequickutils.BaseViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PopFilterDetailAdapter extends BaseQuickAdapter<FilterItemListBean, BaseViewHolder> {

    public PopFilterDetailAdapter(@Nullable List<FilterItemListBean> data) {
        super(R.layout.pop_item_filter_detail, data);
    }

    public Map<Integer, Boolean> checkedMap = new HashMap<>();

    /**
     * Positions 0 to size-1 of the new list are set to false once super has replaced mData.
     */
    @Override
    public void setNewData(@Nullable List<FilterItemListBean> data) {
        super.setNewData(data);
        for (int i = 0; i < mData.size(); i++) {
            checkedMap.put(i, false);
        }
    }


    @Override
    protected void convert(BaseViewHolder helper, FilterItemListBean item) {
        if (!StringUtils.isEmpty(item.getName())) {
            helper.setText(R.id.pop_filterdetail_name, item.getName());
        }
        // Both branches set background and text colour, so a recycled row never keeps the previous
        // item's style. A checked item gets btn_mine_shape with white text; an unchecked item gets
        // btn_recharge_shape with black text.
        if (item.isCheck()) {
            helper.setBackgroundRes(R.id.pop_filterdetail_name, ContextCompat.getDrawable(mContext, R.drawable.btn_mine_shape));
            helper.setTextColor(R.id.pop_filterdetail_name, ContextCompat.getColor(mContext, R.color.white));
        } else {
            helper.setBackgroundRes(R.id.pop_filterdetail_name, ContextCompat.getDrawable(mContext, R.drawable.btn_recharge_shape));
            helper.setTextColor(R.id.pop_filterdetail_name, ContextCompat.getColor(mContext, R.color.black));
        }
        helper.addOnClickListener(R.id.pop_filterdetail_name);
    }
}

/*
 * Shows filter options with a checkbox each, keeping the checked state in checkedMap by adapter
 * position rather than in the items. The owner reacts to checkbox child clicks by changing
 * checkedMap and refreshing the rows.
 */
package com.veltera.miyou.ui.adapter;

import android.support.annotation.Nullable;

import com.veltera.miyou.R;
import com.veltera.miyou.entity.FilterItemListBean;
import com.veltera.miyou.utils.StringUtils;
import com.veltera.miyou.utils.basequickutils.BaseQuickAdapter;
import com.veltera.miyou.utils.basequickutils.BaseViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PopFilterAdapter extends BaseQuickAdapter<FilterItemListBean, BaseViewHolder> {

    public PopFilterAdapter(@Nullable List<FilterItemListBean> data) {
        super(R.layout.pop_item_filter, data);
    }

    /**
     * Keyed by list position; convert reads it, and setNewData resets it.
     */
    public Map<Integer, Boolean> checkedMap = new HashMap<>();

    /**
     * After new data is set, positions 0 to size-1 are set to unchecked, so a fresh list starts
     * with nothing selected.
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
            helper.setText(R.id.pop_filter_name, item.getName());
        }

        // A missing entry or a null value counts as unchecked, because Boolean.TRUE.equals only
        // matches a stored true.
        helper.setChecked(R.id.pop_filtercheckbox, Boolean.TRUE.equals(checkedMap.get(helper.getAdapterPosition())));
        helper.addOnClickListener(R.id.pop_filtercheckbox);
    }
}

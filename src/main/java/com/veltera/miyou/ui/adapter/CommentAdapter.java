/*
 * Lists filter items with a name and a checkbox, and keeps each row's checked state in checkedMap
 * keyed by position. setNewData resets every position to unchecked. convert then reads the state
 * back for its holder's position.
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

public class CommentAdapter extends BaseQuickAdapter<FilterItemListBean, BaseViewHolder> {

    /**
     * Public map from adapter position to checked state, filled with false for positions 0 to
     * size-1 by setNewData.
     */
    public Map<Integer,Boolean> checkedMap =new HashMap<>();

    public CommentAdapter(@Nullable List<FilterItemListBean> data) {
        super(R.layout.pop_item_filter, data);
    }

    @Override
    public void setNewData(@Nullable List<FilterItemListBean> data) {
        super.setNewData(data);
        // Runs after super.setNewData, so the map matches the new list. A shorter new list leaves
        // the old list's higher keys in place.
        for (int i =0;i<data.size();i++){
            checkedMap.put(i,false);
        }

    }

    @Override
    protected void convert(BaseViewHolder helper, FilterItemListBean item) {
        // An empty name leaves the text as the layout or a reused view had it.
        if (!StringUtils.isEmpty(item.getName())){
            helper.setText(R.id.pop_filter_name,item.getName());
        }
        helper.setChecked(R.id.pop_filtercheckbox,checkedMap.get(helper.getAdapterPosition()));
        // Checkbox taps are reported as child clicks, so the checked state in checkedMap is
        // updated outside this adapter.
        helper.addOnClickListener(R.id.pop_filtercheckbox);

    }
}

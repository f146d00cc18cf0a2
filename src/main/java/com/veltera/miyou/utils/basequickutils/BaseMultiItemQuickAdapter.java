/*
 * Picks each row's layout from its item's type, using a type-to-layout table that subclasses fill
 * with addItemType. getItemViewType reads the type from the item. The parent then asks getLayoutId
 * for that type's layout when it creates a row.
 */
package com.veltera.miyou.utils.basequickutils;

import android.support.annotation.LayoutRes;
import android.util.SparseIntArray;

import java.util.List;

/**
 * A BaseQuickAdapter whose rows take the layout registered for their item's type.
 */
public abstract class BaseMultiItemQuickAdapter<T extends MultiItemEntity, K extends BaseViewHolder>
        extends BaseQuickAdapter<T, K> {

    private final SparseIntArray layouts = new SparseIntArray();

    public BaseMultiItemQuickAdapter(List<T> data) {
        // The layout id 0 is never used, because getLayoutId is overridden below.
        super(0, data);
    }

    /**
     * Every type that may appear in the data must be registered here before rows are created.
     */
    protected void addItemType(int type, @LayoutRes int layoutResId) {
        layouts.put(type, layoutResId);
    }

    @Override
    public int getItemViewType(int position) {
        return mData.get(position).getItemType();
    }

    @Override
    protected int getLayoutId(int viewType) {
        // SparseIntArray returns 0 for a type that was never registered. That 0 then goes to the
        // inflater as the layout.
        return layouts.get(viewType);
    }
}

/*
 * Follows the same life cycle as the detail filter: the window is built on the first
 * showPopupWindow and reused, and later calls only load a different list and show it below the
 * anchor. Here the marks live in the adapter's checkedMap, keyed by position, rather than on the
 * items. getCheckList matches those positions back to the items. The getters and dismissPop need
 * showPopupWindow to have run once.
 */
package com.veltera.miyou.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.veltera.miyou.R;
import com.veltera.miyou.entity.FilterItemListBean;
import com.veltera.miyou.ui.adapter.PopFilterAdapter;
import com.veltera.miyou.utils.basequickutils.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Filter pop-up of the goods lists: a price range and a check box per category. Its button
 * (btn_filter) goes to the listener given to showPopupWindow, which reads the choice back.
 */
public class FilterPopUtils {

    private final Context context;
    private PopupWindow popupWindow;
    private EditText startPrice;
    private EditText endPrice;
    private PopFilterAdapter adapter;
    private List<FilterItemListBean> items = new ArrayList<>();

    public FilterPopUtils(Context context) {
        this.context = context;
    }

    public void showPopupWindow(View anchor, View.OnClickListener listener, List<FilterItemListBean> list) {
        if (popupWindow == null) {
            View view = View.inflate(context, R.layout.pop_filter, null);
            startPrice = view.findViewById(R.id.et_filter_start_price);
            endPrice = view.findViewById(R.id.et_filter_end_price);
            RecyclerView recyclerView = view.findViewById(R.id.rv_filter);
            recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
            adapter = new PopFilterAdapter(new ArrayList<FilterItemListBean>());
            recyclerView.setAdapter(adapter);
            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter quickAdapter, View v, int position) {
                    // Flips the mark stored for this position in the adapter's checkedMap, then
                    // redraws only that row.
                    adapter.checkedMap.put(position, !adapter.checkedMap.get(position));
                    adapter.notifyItemChanged(position);
                }
            });
            view.findViewById(R.id.btn_filter).setOnClickListener(listener);
            // Focusable so the price fields get the keyboard. The background plus outside touch
            // lets a tap outside close the window.
            popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            popupWindow.setOutsideTouchable(true);
        }
        // A different list object is loaded into the adapter. The same object passed again is not
        // reloaded.
        if (items != list) {
            items = list;
            adapter.setNewData(list);
        }
        popupWindow.showAsDropDown(anchor);
    }

    /**
     * Returns trimmed text from the price field, empty when nothing was typed.
     */
    public String getStartPrice() {
        return startPrice.getText().toString().trim();
    }

    public String getEndPrice() {
        return endPrice.getText().toString().trim();
    }

    public List<FilterItemListBean> getCheckList() {
        List<FilterItemListBean> checked = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            // Boolean.TRUE.equals counts a missing entry as unchecked. Positions 0 to size-1 are
            // matched against the map, so marks at 0 and 2 on a list of 3 return items 0 and 2.
            if (Boolean.TRUE.equals(adapter.checkedMap.get(i))) {
                checked.add(items.get(i));
            }
        }
        return checked;
    }

    public void dismissPop() {
        popupWindow.dismiss();
    }
}

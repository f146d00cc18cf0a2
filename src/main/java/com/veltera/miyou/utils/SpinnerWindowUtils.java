/*
 * Shows a drop-down list of strings under an anchor view. Each call wraps the strings, inflates a
 * ListView, and opens a new PopupWindow. A row tap dismisses the window, then reports the row's
 * position and the caller's tag. The wrappers are returned to the caller.
 */
package com.veltera.miyou.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.veltera.miyou.R;
import com.veltera.miyou.view.popupwindow.BaseSpinnerAdapter;
import com.veltera.miyou.view.popupwindow.SpinnerTextObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Drop-down list under a view (the sort bar's "综合" menu): a tap on a row closes it and tells the
 * listener the row's position and the tag the list was opened with.
 */
public class SpinnerWindowUtils {

    private final Context context;
    /**
     * This points to the window opened by the latest showSpinWindow. Row clicks dismiss whichever
     * window it holds.
     */
    private PopupWindow popupWindow;

    public SpinnerWindowUtils(Context context) {
        this.context = context;
    }

    /**
     * The returned list is the one the adapter shows. Its order matches the items array, and an
     * empty array gives an empty list.
     */
    public List<SpinnerTextObject> showSpinWindow(View anchor, String[] items, final BaseSpinnerAdapter.IOnItemSelectListener listener, final String tag) {
        final List<SpinnerTextObject> list = new ArrayList<>();
        for (String item : items) {
            list.add(new SpinnerTextObject(item));
        }
        ListView listView = (ListView) View.inflate(context, R.layout.pop_spinner, null);
        listView.setAdapter(new BaseSpinnerAdapter(context, list));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Dismiss before the callback, so the listener works with the window already
                // closed.
                popupWindow.dismiss();
                listener.onSpinnerItemClick(position, tag);
            }
        });
        // The window matches the anchor's width once the anchor has been laid out. Before that,
        // the width is 0 and MATCH_PARENT is used. The final true makes the window focusable.
        popupWindow = new PopupWindow(listView, anchor.getWidth() > 0 ? anchor.getWidth() : ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background drawable is needed for outside touches and the back key to dismiss the
        // window on older platform versions.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAsDropDown(anchor);
        return list;
    }
}

package com.veltera.miyou.view.popupwindow;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.veltera.miyou.R;

import java.util.List;

/**
 * Rows of a drop-down list: one label per SpinnerTextObject.
 */
public class BaseSpinnerAdapter extends BaseAdapter {

    /**
     * Told which row was picked; textViewName is the tag the list was opened with, so one
     * listener can serve several drop-downs.
     */
    public interface IOnItemSelectListener {
        void onSpinnerItemClick(int position, String textViewName);
    }

    private final Context context;
    private final List<SpinnerTextObject> list;

    public BaseSpinnerAdapter(Context context, List<SpinnerTextObject> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public SpinnerTextObject getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_spinner, null);
        }
        ((TextView) convertView.findViewById(R.id.tv_spinner_item)).setText(list.get(position).getText());
        return convertView;
    }
}

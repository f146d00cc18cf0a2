/*
 * Shows notices as rows of title, content and time, read straight from the list given to the
 * constructor. List positions serve as item ids.
 */
package com.veltera.im.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.veltera.im.R;
import com.veltera.im.model.NoticeEntity;

import java.util.List;

/**
 * 通知列表：标题、内容和时间
 */
public class NoticeListAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * The caller's list itself. Changes to it appear after notifyDataSetChanged.
     */
    private List<NoticeEntity> mNoticeList;

    public NoticeListAdapter(Context context, List<NoticeEntity> noticeList) {
        this.mContext = context;
        this.mNoticeList = noticeList;
    }

    @Override
    public int getCount() {
        return mNoticeList.size();
    }

    @Override
    public Object getItem(int position) {
        return mNoticeList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an item's id changes when the list order changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused and only new ones are inflated. Each is inflated with no
        // parent, since View.inflate gets null.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_notice, null);
        }
        NoticeEntity notice = mNoticeList.get(position);
        ((TextView) convertView.findViewById(R.id.notice_title)).setText(notice.title);
        ((TextView) convertView.findViewById(R.id.notice_content)).setText(notice.content);
        ((TextView) convertView.findViewById(R.id.notice_time)).setText(notice.time);
        return convertView;
    }
}

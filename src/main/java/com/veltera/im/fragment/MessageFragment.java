package com.veltera.im.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.veltera.baseim.BaseApplication;
import com.veltera.baseim.manager.IMChatManager;
import com.veltera.baseim.model.ChatMessage;
import com.veltera.baseim.model.UserInfo;
import com.veltera.baseim.service.miyou.ImSocketService;
import com.veltera.baseim.utils.CommonUtil;
import com.veltera.im.R;
import com.veltera.im.activity.IMChatActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 最近会话与好友通知（chat_recent），新消息到达时刷新；点一行打开与对方的聊天
 */
public class MessageFragment extends Fragment {

    private final List<ChatMessage> recent = new ArrayList<>();
    private ArrayAdapter<ChatMessage> adapter;
    private TextView empty;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            refresh();
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.im_fragment_message, container, false);
        empty = (TextView) root.findViewById(R.id.im_message_empty);
        ListView list = (ListView) root.findViewById(R.id.im_message_list);
        adapter = new ArrayAdapter<ChatMessage>(inflater.getContext(), R.layout.im_item_message, recent) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(R.layout.im_item_message, parent, false);
                ChatMessage msg = getItem(position);
                ((TextView) view.findViewById(R.id.im_msg_name)).setText(msg.getNickname());
                ((TextView) view.findViewById(R.id.im_msg_content)).setText(
                        "friends_notice".equals(msg.getType()) ? "[好友通知] " + msg.getContent() : msg.getContent());
                TextView unread = (TextView) view.findViewById(R.id.im_msg_unread);
                boolean hasUnread = !CommonUtil.isBlank(msg.getExtra()) && !"0".equals(msg.getExtra());
                unread.setText(msg.getExtra());
                unread.setVisibility(hasUnread ? View.VISIBLE : View.GONE);
                return view;
            }
        };
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ChatMessage msg = recent.get(position);
                UserInfo me = BaseApplication.getUserInfo();
                IMChatActivity.startChat(getActivity(), me.getId(), me.getIcon(), "friend", msg.getFromuser(), msg.getNickname(), msg.getUserIcon());
            }
        });
        LocalBroadcastManager.getInstance(inflater.getContext()).registerReceiver(receiver, new IntentFilter(ImSocketService.ACTION_NEW_MESSAGE));
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    private void refresh() {
        recent.clear();
        recent.addAll(IMChatManager.getInstance(getActivity()).getRecentList(BaseApplication.getUserInfo().getId()));
        adapter.notifyDataSetChanged();
        empty.setVisibility(recent.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiver);
    }
}

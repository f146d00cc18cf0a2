/*
 * Shows and sends text chat with one other user. onCreate reads both participants from extras with
 * fallbacks, then loads stored history into the shared messages list, clears the unread count and
 * registers a local receiver. The receiver and send both append to that list and refresh the
 * adapter. A sent message is saved through IMChatManager first, then handed off as a local
 * broadcast with the ImSocketService send action. The receiver is unregistered in onDestroy.
 */
package com.veltera.im.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.veltera.baseim.manager.IMChatManager;
import com.veltera.baseim.model.ChatMessage;
import com.veltera.baseim.service.miyou.ImSocketService;
import com.veltera.baseim.utils.CommonUtil;
import com.veltera.baseim.utils.ToastUtils;
import com.veltera.im.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 与一位用户的聊天：聊天记录，发文字（经 ImSocketService），收到的消息即时显示；长按消息可收藏
 */
public class IMChatActivity extends BaseActivity {

    /**
     * All set once in onCreate. myId and myIcon belong to the current user; the request fields
     * describe the other participant.
     */
    private String myId, myIcon, type, requestId, requestName, requestIcon;
    /**
     * The adapter's backing list. It is changed directly, so notifyDataSetChanged must follow
     * every change.
     */
    private final List<ChatMessage> messages = new ArrayList<>();
    private ArrayAdapter<ChatMessage> adapter;
    private EditText input;

    /**
     * 打开与 requestId 的聊天；id、icon 是当前用户
     */
    public static void startChat(Context context, String id, String icon, String type, String requestId, String requestName, String requestIcon) {
        Intent intent = new Intent(context, IMChatActivity.class)
                .putExtra("id", id).putExtra("icon", icon).putExtra("type", type)
                .putExtra("requestId", requestId).putExtra("requestName", requestName).putExtra("requestIcon", requestIcon);
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a non-Activity
        // context such as a service or the application, so the flag is added only in that case.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            ChatMessage msg = (ChatMessage) intent.getSerializableExtra("message");
            // Only messages whose sender is this chat's partner are shown. Broadcasts without a
            // message, or from anyone else, are ignored. The partner's unread count is cleared at
            // once because the message is already on screen.
            if (msg != null && requestId.equals(msg.getFromuser())) {
                messages.add(msg);
                adapter.notifyDataSetChanged();
                IMChatManager.getInstance(IMChatActivity.this).clearUnread(myId, requestId);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.im_activity_chat);
        addActivity(this);
        Intent intent = getIntent();
        // Blank or missing extras fall back to defaults: the current user for id and icon,
        // "friend" for type, and requestId for the title. With no requestName and requestId "u7",
        // the title reads "u7". That is why requestId must be read before requestName.
        myId = extra(intent, "id", getUserInfo().getId());
        myIcon = extra(intent, "icon", getUserInfo().getIcon());
        type = extra(intent, "type", "friend");
        requestId = extra(intent, "requestId", "");
        requestName = extra(intent, "requestName", requestId);
        requestIcon = extra(intent, "requestIcon", "");
        ((TextView) findViewById(R.id.exo_overlay)).setText(requestName);
        findViewById(R.id.FUNCTION).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        input = (EditText) findViewById(R.id.im_chat_input);
        ListView list = (ListView) findViewById(R.id.im_chat_list);
        adapter = new ArrayAdapter<ChatMessage>(this, R.layout.im_item_chat, messages) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Rows are recycled when possible. The item layout's root must be a LinearLayout,
                // because its gravity is set to END for messages sent by myId and START otherwise.
                // The content text goes through CommonUtil.getExpressionString and then the
                // message's shownAs before display.
                View view = convertView != null ? convertView : getLayoutInflater().inflate(R.layout.im_item_chat, parent, false);
                ChatMessage msg = getItem(position);
                ((LinearLayout) view).setGravity(myId.equals(msg.getFromuser()) ? Gravity.END : Gravity.START);
                ((TextView) view.findViewById(R.id.im_chat_name)).setText(msg.getNickname());
                ((TextView) view.findViewById(R.id.im_chat_content)).setText(msg.shownAs(CommonUtil.getExpressionString(IMChatActivity.this, msg.getContent())));
                return view;
            }
        };
        list.setAdapter(adapter);
        list.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Returning true consumes the long press, so no item click follows it.
                messageMenu(messages.get(position));
                return true;
            }
        });
        findViewById(R.id.im_chat_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
        IMChatManager manager = IMChatManager.getInstance(this);
        // History is loaded and unread cleared before the receiver is registered. From then on,
        // incoming messages reach the list through the receiver.
        messages.addAll(manager.getChatHistory(myId, requestId));
        manager.clearUnread(myId, requestId);
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, new IntentFilter(ImSocketService.ACTION_NEW_MESSAGE));
    }

    /**
     * CommonUtil.isBlank treats null and blank alike, so the fallback is returned for both.
     */
    private static String extra(Intent intent, String key, String fallback) {
        String value = intent.getStringExtra(key);
        return CommonUtil.isBlank(value) ? fallback : value;
    }

    private void send() {
        // Whitespace-only input sends nothing and leaves the input box unchanged.
        String text = input.getText().toString().trim();
        if (CommonUtil.isBlank(text)) {
            return;
        }
        ChatMessage msg = new ChatMessage();
        // master, fromuser and both nicknames all come from the current user. touser is the
        // partner, and contentType is fixed to "txt".
        msg.setMaster(myId);
        msg.setType(type);
        msg.setFromuser(myId);
        msg.setFromusernick(getUserInfo().getName());
        msg.setNickname(getUserInfo().getName());
        msg.setUserIcon(myIcon);
        msg.setTouser(requestId);
        msg.setContent(text);
        msg.setContentType("txt");
        // The timestamp uses the pattern yyyy-MM-dd HH:mm:ss with Locale.CHINA, in the device's
        // default time zone.
        msg.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
        // The message is saved, shown and the input cleared before the send broadcast. It
        // therefore appears in the list whatever happens to the broadcast.
        IMChatManager.getInstance(this).saveChatMessage(msg, requestId, requestName, requestIcon);
        messages.add(msg);
        adapter.notifyDataSetChanged();
        input.setText("");
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(ImSocketService.ACTION_SEND_MESSAGE).putExtra("message", msg));
    }

    private void messageMenu(final ChatMessage msg) {
        // A one-item menu, so any choice saves the whole message as a collection and confirms with
        // a toast.
        new AlertDialog.Builder(this).setItems(new String[]{"收藏"}, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                IMChatManager.getInstance(IMChatActivity.this).saveCollect(msg);
                ToastUtils.showShort(getApplication(), "已收藏");
            }
        }).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate. Without it, the receiver would keep updating a
        // destroyed activity's list.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
    }
}

/*
 * Home screen that shows the logged-in user's name, four buttons to other screens and the user's
 * collected messages. The list is reloaded from IMChatManager on every onResume, so collections
 * made elsewhere appear on return. Tapping an item opens the detail screen with the message as the
 * "info" extra. Logout ends the session through loginInit and finishes this screen; switching
 * account opens the login screen and leaves this one in place.
 */
package com.veltera.im;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.veltera.baseim.manager.IMChatManager;
import com.veltera.baseim.model.ChatMessage;
import com.veltera.baseim.utils.CommonUtil;
import com.veltera.im.activity.BaseActivity;
import com.veltera.im.activity.ChatCollectInfoActivity;
import com.veltera.im.activity.LoginActivity;
import com.veltera.im.activity.MessageListActivity;
import com.veltera.im.activity.MyEmotionActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * IM 首页：当前用户；消息、我的表情、切换账号、退出登录；我的收藏（点开看详情）
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Backs the adapter directly, so it is cleared and refilled in place rather than replaced.
     */
    private final List<ChatMessage> collects = new ArrayList<>();
    private ArrayAdapter<ChatMessage> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.im_activity_main);
        // Adds this screen to BaseActivity's static list so finishAllActivity can close it.
        addActivity(this);
        // Disabled so that an edge swipe does not leave the home screen.
        setSwipeBackEnable(false);
        ((TextView) findViewById(R.id.exo_overlay)).setText("蜜柚通信");
        findViewById(R.id.FUNCTION).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.im_user_name)).setText(getUserInfo().getName());
        findViewById(R.id.bt_conversations).setOnClickListener(this);
        findViewById(R.id.bt_emotions).setOnClickListener(this);
        findViewById(R.id.bt_switch_account).setOnClickListener(this);
        findViewById(R.id.bt_logout).setOnClickListener(this);
        ListView list = (ListView) findViewById(R.id.im_collect_list);
        adapter = new ArrayAdapter<ChatMessage>(this, android.R.layout.simple_list_item_1, collects) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Reuses the default TextView row and replaces only its text, which would
                // otherwise be the message's toString.
                TextView view = (TextView) super.getView(position, convertView, parent);
                ChatMessage msg = getItem(position);
                // Picture messages show a placeholder; every other content type goes through
                // shownAs.
                CharSequence text = "pic".equals(msg.getContentType()) ? "[图片]" : msg.shownAs(msg.getContent());
                // A non-blank label is prefixed in brackets, e.g. label "work" and text "hi" give
                // "[work] hi".
                view.setText(CommonUtil.isBlank(msg.getLabel()) ? text : "[" + msg.getLabel() + "] " + text);
                return view;
            }
        };
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes collects directly, since the list has no header rows.
                startActivity(new Intent(MainActivity.this, ChatCollectInfoActivity.class).putExtra("info", collects.get(position)));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        collects.clear();
        // Runs on the main thread on each resume, so the list always reflects the store at that
        // moment.
        collects.addAll(IMChatManager.getInstance(this).getCollectList(getUserInfo().getId()));
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.bt_conversations) {
            openActivity(MessageListActivity.class);
        } else if (id == R.id.bt_emotions) {
            openActivity(MyEmotionActivity.class);
        } else if (id == R.id.bt_switch_account) {
            // Neither loginInit nor finish is called here, so the current session and this screen
            // stay as they are.
            startActivity(new Intent(this, LoginActivity.class).putExtra("loginType", "switch"));
        } else if (id == R.id.bt_logout) {
            // Runs before the login screen opens, so the services are stopped and the cached user
            // is cleared first.
            loginInit();
            openActivity(LoginActivity.class);
            finish();
        }
    }
}

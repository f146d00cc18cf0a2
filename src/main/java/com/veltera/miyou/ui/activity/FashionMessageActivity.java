/*
 * Hosts the message list: initView sets up the header title and back button, and initData reads
 * three URL extras into public fields, then places a MessageFragment into
 * fashion_message_container.
 */
package com.veltera.miyou.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.veltera.im.fragment.MessageFragment;
import com.veltera.miyou.R;
import com.veltera.miyou.ui.base.BaseActivity;
import com.veltera.miyou.view.StatusBarCompat;
import com.veltera.miyou.view.StatusBarUtils;

/**
 * 时尚消息界面
 */
public class FashionMessageActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "ChatNewsActivity";
    private static final int RESULT_CONTACTS = 100;

    public String remindUrl, friendUrl, deleFriendUrl;

    @Override
    protected int getLayout() {
        return R.layout.activity_fashion_message;
    }

    @Override
    public void initView() {
        StatusBarCompat.translucentStatusBar(this);
        StatusBarUtils.StatusBarLightMode(this, StatusBarUtils.StatusBarLightMode(this));
        initHeaderWidget();
        setTitleVisible(1);
        setMiddleTitle(getString(R.string.ac_dialogue));
        setLeftIMGbitmap(R.mipmap.icon_topback);
        setLeftIMGListener(this);
    }

    @Override
    public void initData() {
        // getStringExtra returns null for any extra the launching intent did not supply, so each
        // of these fields may be null.
        remindUrl = getIntent().getStringExtra("remindUrl");
        friendUrl = getIntent().getStringExtra("friendUrl");
        deleFriendUrl = getIntent().getStringExtra("deleFriendUrl");
        initFragment();
    }

    private void initFragment() {
        MessageFragment messageListFragment = new MessageFragment();
        // Uses add rather than replace, so each call puts another fragment into the container;
        // commit schedules the transaction instead of running it immediately.
        getSupportFragmentManager().beginTransaction().add(R.id.fashion_message_container, messageListFragment).commit();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_btn_leftimg:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}

package com.veltera.im;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.veltera.im.activity.BaseActivity;
import com.veltera.im.activity.LoginActivity;

/**
 * IM 首页：当前用户，切换账号与退出登录
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.im_activity_main);
        addActivity(this);
        setSwipeBackEnable(false);
        ((TextView) findViewById(R.id.exo_overlay)).setText("蜜柚通信");
        findViewById(R.id.FUNCTION).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.im_user_name)).setText(getUserInfo().getName());
        findViewById(R.id.bt_switch_account).setOnClickListener(this);
        findViewById(R.id.bt_logout).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.bt_switch_account) {
            startActivity(new Intent(this, LoginActivity.class).putExtra("loginType", "switch"));
        } else if (id == R.id.bt_logout) {
            loginInit();
            openActivity(LoginActivity.class);
            finish();
        }
    }
}

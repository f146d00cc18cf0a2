/*
 * Base class for the IM screens. It offers a static list of open activities, an edge swipe that
 * goes back, user and account accessors, and permission checks. User and account data are written
 * to MsgCache under "user_info", "current_account" and "account_list". The logged-in user is read
 * through BaseApplication.getUserInfo. A subclass joins the list by calling addActivity and leaves
 * it automatically in onDestroy.
 */
package com.veltera.im.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;

import com.veltera.baseim.BaseApplication;
import com.veltera.baseim.model.UserInfo;
import com.veltera.baseim.service.miyou.ImSocketService;
import com.veltera.baseim.service.miyou.MsgPushService;
import com.veltera.baseim.utils.MsgCache;
import com.veltera.baseim.utils.PermissionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * IM 界面的基类：登录用户与账号缓存、界面栈、右滑返回、权限检查
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Shared by all screens. It holds only activities that called addActivity, and each one is
     * removed in its onDestroy.
     */
    private static final List<Activity> activities = new ArrayList<>();
    private static final int REQUEST_PERMISSIONS = 1000;

    private boolean swipeBackEnable = true;
    /**
     * -1 means the current gesture did not start at the left edge.
     */
    private float downX = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        activities.remove(this);
    }

    /**
     * 从左边缘向右滑过三分之一屏宽即返回
     */
    public void setSwipeBackEnable(boolean enable) {
        swipeBackEnable = enable;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (swipeBackEnable) {
            int width = getWindow().getDecorView().getWidth();
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                // A gesture counts only if it starts within the left 1/20 of the width, e.g. under
                // 54 px on a 1080 px screen.
                downX = ev.getX() < width / 20f ? ev.getX() : -1;
            } else if (ev.getAction() == MotionEvent.ACTION_UP && downX >= 0 && ev.getX() - downX > width / 3f) {
                downX = -1;
                onBackPressed();
                return true;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void finishAllActivity() {
        // Iterates over a copy so changes to the list during the loop cannot break the iteration.
        // clear then empties the list without waiting for each onDestroy.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
    }

    public void openActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public UserInfo getUserInfo() {
        return BaseApplication.getUserInfo();
    }

    public void setUserInfo(UserInfo userInfo) {
        MsgCache.get(this).put("user_info", userInfo);
    }

    /** 当前账号，没有时为空的 UserInfo */
    public UserInfo getCurrentAccountInfo() {
        Object account = MsgCache.get(this).getAsObject("current_account");
        // The cast assumes the cached object is a UserInfo.
        return account == null ? new UserInfo() : (UserInfo) account;
    }

    public void setCurrentAccountInfo(UserInfo userInfo) {
        MsgCache.get(this).put("current_account", userInfo);
    }

    /** 记住登录过的账号（按 id），供切换账号 */
    @SuppressWarnings("unchecked")
    public void setAccountInfo(UserInfo userInfo) {
        Object saved = MsgCache.get(this).getAsObject("account_list");
        // The cast assumes the cached object is a list of UserInfo.
        ArrayList<UserInfo> accounts = saved == null ? new ArrayList<UserInfo>() : (ArrayList<UserInfo>) saved;
        // Walks backwards so removals do not skip entries. Every earlier entry with the same id is
        // removed and the new one goes to the end, e.g. [A, B, A'] plus A'' gives [B, A''].
        for (int i = accounts.size() - 1; i >= 0; i--) {
            if (accounts.get(i).getId().equals(userInfo.getId())) {
                accounts.remove(i);
            }
        }
        accounts.add(userInfo);
        MsgCache.get(this).put("account_list", accounts);
    }

    /**
     * 结束当前会话：注销推送、断开聊天连接、清除登录用户（当前账号保留）
     */
    public void loginInit() {
        // Push and chat are stopped before the cached user is replaced by an empty one.
        MsgPushService.stopMsgPushService(this);
        stopService(new Intent(this, ImSocketService.class));
        setUserInfo(new UserInfo());
    }

    /**
     * 权限都已授予时为 true，否则申请并返回 false
     */
    public boolean checkPermissionsAll(String type) {
        // When permissions are missing, the answer arrives in onRequestPermissionsResult with
        // request code 1000.
        if (PermissionUtils.checkPermissionAllGranted(this, type)) {
            return true;
        }
        PermissionUtils.requestPermissions(this, type, REQUEST_PERMISSIONS);
        return false;
    }
}

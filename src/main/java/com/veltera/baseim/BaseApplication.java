/*
 * Keeps the running Application in a static field set in onCreate, so static helpers can reach it;
 * getUserInfo reads the logged-in user from MsgCache through that instance.
 */
package com.veltera.baseim;

import android.app.Application;

import com.veltera.baseim.model.UserInfo;
import com.veltera.baseim.utils.CommonUtil;
import com.veltera.baseim.utils.MsgCache;

public class BaseApplication extends Application {

    private static BaseApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        // getInstance and getUserInfo see null before this runs.
        instance = this;
    }

    public static BaseApplication getInstance() {
        return instance;
    }

    /**
     * 当前登录用户，未登录时为空的 UserInfo
     */
    public static UserInfo getUserInfo() {
        UserInfo user = (UserInfo) MsgCache.get(instance).getAsObject("user_info");
        return CommonUtil.isBlank(user) ? new UserInfo() : user;
    }
}

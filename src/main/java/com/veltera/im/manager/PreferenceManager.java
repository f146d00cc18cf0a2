package com.veltera.im.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.veltera.baseim.BaseApplication;

/**
 * IM 的本地设置（软键盘高度等）
 */
public class PreferenceManager {

    private static PreferenceManager instance;

    public static synchronized PreferenceManager getInstance() {
        if (instance == null) {
            instance = new PreferenceManager();
        }
        return instance;
    }

    private SharedPreferences preferences() {
        return BaseApplication.getInstance().getSharedPreferences("im_preference", Context.MODE_PRIVATE);
    }

    public void setSoftKeybardHeight(int height) {
        preferences().edit().putInt("soft_keyboard_height", height).apply();
    }
}

/*
 * Reads and writes per-user string flags in a private preference file named "emotion". Each entry
 * is keyed by the given key and the user id joined with an underscore.
 */
package com.veltera.baseim.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.veltera.baseim.BaseApplication;

/**
 * 表情包是否已添加，按用户保存："0" 未添加，"1" 已添加
 */
public class SharedPreferencesUtils {

    private static SharedPreferences emotion() {
        return BaseApplication.getInstance().getSharedPreferences("emotion", Context.MODE_PRIVATE);
    }

    public static String getEmotionSP(String key, String master) {
        // For example, key "pack" and master "12" give "pack_12"; a key that was never set reads
        // as "0".
        return emotion().getString(key + "_" + master, "0");
    }

    public static void setEmotionSP(String key, String master, String value) {
        // apply commits in memory at once and writes to disk in the background.
        emotion().edit().putString(key + "_" + master, value).apply();
    }
}

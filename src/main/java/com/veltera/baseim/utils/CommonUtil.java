/*
 * Stateless static helpers for the chat screens: blank checks, running-service lookup, timestamp
 * formatting and relative times, clipboard copy, status-bar height and a soft-keyboard watcher.
 * Each method stands alone, and there are no static fields.
 */
package com.veltera.baseim.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Rect;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewTreeObserver;

import com.veltera.baseim.model.ChatMessage;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CommonUtil {

    /**
     * null、空串或只有空白的字符串都算空
     */
    public static boolean isBlank(Object obj) {
        // Works on any object through toString. trim strips characters up to U+0020, so "  " is
        // blank.
        return obj == null || obj.toString().trim().length() == 0;
    }

    /**
     * 服务是否在运行
     */
    public static boolean isWorked(Context context, String serviceClassName) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo info : manager.getRunningServices(Integer.MAX_VALUE)) {
            // Compares full class names, so callers pass a name such as
            // ImSocketService.class.getName().
            if (info.service.getClassName().equals(serviceClassName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 毫秒时间戳转为 yyyy-MM-dd HH:mm:ss，不是数字时原样返回
     */
    public static String getDateToString(String time) {
        try {
            // A new formatter is made on each call, and it formats in the device's default time
            // zone. Non-numeric input such as "abc" comes back unchanged.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(Long.parseLong(time)));
        } catch (NumberFormatException e) {
            return time;
        }
    }

    /**
     * 聊天文字的显示内容（没有表情图时即原文）
     */
    public static SpannableString getExpressionString(Context context, String content) {
        // Null becomes empty text so the result can go straight into a TextView.
        return new SpannableString(content == null ? "" : content);
    }

    /**
     * 两个 yyyy-MM-dd HH:mm:ss 时间之差：刚刚、n分钟前、n小时前、n天前；解析不了时原样返回 fromTime
     */
    public static String getDuration(Context context, String fromTime, String nowTime) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        try {
            // Integer division truncates the difference. For example, 59 s gives 0 → 刚刚, 90 min
            // gives 1小时前, and 3000 min gives 2天前. A fromTime later than nowTime is negative, which
            // is below 1, so it also gives 刚刚.
            long minutes = (format.parse(nowTime).getTime() - format.parse(fromTime).getTime()) / 60000;
            if (minutes < 1) {
                return "刚刚";
            } else if (minutes < 60) {
                return minutes + "分钟前";
            } else if (minutes < 24 * 60) {
                return minutes / 60 + "小时前";
            }
            return minutes / (24 * 60) + "天前";
        } catch (ParseException | NullPointerException e) {
            return fromTime;
        }
    }

    /**
     * 静态图片地址（gif 不算）
     */
    public static boolean isPicture(String url) {
        // Case-insensitive and anchored at the end: "a.PNG" matches, "a.png?x=1" and "a.gif" do
        // not.
        return url != null && url.toLowerCase(Locale.ROOT).matches(".*\\.(jpg|jpeg|png|bmp|webp)$");
    }

    /** 把消息文字复制到剪贴板 */
    public static void contentClipboard(Context context, ChatMessage msg) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("content", msg.getContent()));
    }

    public static int getStatusBarHeight(Context context) {
        // Looks up the framework dimen by name and falls back to 0 when the platform has none.
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }

    /**
     * 监听软键盘的弹出与收起
     */
    public static void observeSoftKeyboard(Activity activity, final OnSoftKeyboardChangeListener listener) {
        final View decorView = activity.getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // Starts at -1 so the first layout always reports, even when no keyboard is shown
            // (height 0).
            int previousKeyboardHeight = -1;

            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                decorView.getWindowVisibleDisplayFrame(rect);
                // The keyboard height is the part of the decor view lying below the visible
                // display frame.
                int keyboardHeight = decorView.getHeight() - rect.bottom;
                if (previousKeyboardHeight != keyboardHeight) {
                    previousKeyboardHeight = keyboardHeight;
                    // Counted as visible above a quarter of the view height, e.g. 600 px on a 1920
                    // px view (more than 480). The listener itself is passed along so the callback
                    // can remove it.
                    listener.onSoftKeyBoardChange(keyboardHeight, keyboardHeight > decorView.getHeight() / 4, this);
                }
            }
        });
    }

    /**
     * Receives the height, the visibility guess and the layout listener, which the callback can
     * pass to removeOnGlobalLayoutListener.
     */
    public interface OnSoftKeyboardChangeListener {
        void onSoftKeyBoardChange(int softKeybardHeight, boolean visible, ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener);
    }
}

package com.veltera.im.contacts;

import com.telteza.asynchttp.APIHttp;
import com.telteza.asynchttp.ResultData;
import com.veltera.baseim.BaseApplication;

import java.util.HashMap;

/**
 * 通知的网络请求，须在工作线程调用
 */
public class NoticeConstants {

    /**
     * 获取通知列表
     *
     * @param url 通知列表的地址
     */
    public static ResultData getNoticesList(String url) {
        HashMap<String, String> values = new HashMap<>();
        values.put("token", BaseApplication.getUserInfo().getToken());
        return APIHttp.post(url, values);
    }
}

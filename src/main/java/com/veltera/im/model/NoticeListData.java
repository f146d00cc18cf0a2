package com.veltera.im.model;

import com.veltera.baseim.utils.CommonUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 通知列表
 */
public class NoticeListData {

    /**
     * 从响应的 data 数组取出通知，缺少 data 时为空列表
     */
    public static List<NoticeEntity> getNoticeList(JSONObject json) {
        List<NoticeEntity> notices = new ArrayList<>();
        JSONArray array = json.optJSONArray("data");
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            NoticeEntity notice = new NoticeEntity();
            notice.id = item.optString("id");
            notice.title = item.optString("title");
            notice.content = item.optString("content");
            notice.time = CommonUtil.getDateToString(item.optString("ctime"));
            notices.add(notice);
        }
        return notices;
    }
}

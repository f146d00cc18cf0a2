/*
 * Holds the logged-in user's profile and server endpoints, and is built from a login JSON object
 * by getInstanceFromJson. It is Serializable so it can be written to the cache and read back.
 * Every field starts non-null ("0" for id, empty strings otherwise), so getters on a fresh
 * instance return those values rather than null.
 */
package com.veltera.baseim.model;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * 登录用户信息，缓存在 MsgCache 的 "user_info" 下
 */
public class UserInfo implements Serializable {

    /**
     * Public as well as exposed through getId; ImSocketService sends it as the registration master
     * and stamps it as the owner of incoming chat messages.
     */
    public String id = "0";
    private String token = "";
    private String name = "";
    private String icon = "";
    /** 推送服务器地址 */
    private String notice = "";
    /** 推送服务器端口 */
    private String tzPoint = "";
    /** 推送用户标识 */
    private String noticeId = "";
    private String uploadImgUrl = "";
    /** IM 聊天中转服务器地址与端口 */
    private String imHost = "";
    private String imPort = "";
    private String password = "";

    /**
     * Each key is copied with optString, so a missing key becomes an empty string instead of
     * throwing. password is not read from the JSON and keeps its empty default until setPassword
     * is called.
     */
    public static UserInfo getInstanceFromJson(JSONObject json) {
        UserInfo info = new UserInfo();
        info.id = json.optString("id");
        info.token = json.optString("token");
        info.name = json.optString("name");
        info.icon = json.optString("icon");
        info.notice = json.optString("notice");
        info.tzPoint = json.optString("tzPoint");
        info.noticeId = json.optString("noticeId");
        info.uploadImgUrl = json.optString("uploadImgUrl");
        info.imHost = json.optString("imHost");
        info.imPort = json.optString("imPort");
        return info;
    }

    public String getId() {
        return id;
    }

    public String getToken() {
        return token;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getNotice() {
        return notice;
    }

    public String getTzPoint() {
        return tzPoint;
    }

    public String getNoticeId() {
        return noticeId;
    }

    public String getUploadImgUrl() {
        return uploadImgUrl;
    }

    public String getImHost() {
        return imHost;
    }

    public String getImPort() {
        return imPort;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}

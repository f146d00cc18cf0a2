/*
 * Plain serializable record of one chat row; IMChatManager fills it from a cursor and writes it
 * back column by column. Every field starts as an empty string, so getters return null only after
 * a setter was given null. Some fields change meaning by source: in recent-list entries fromuser
 * is the other party and extra holds the unread count.
 */
package com.veltera.baseim.model;

import java.io.Serializable;

/**
 * 聊天消息，对应 ChatDBHelper 的 chat_history / chat_recent / chat_collect 的一行
 */
public class ChatMessage implements Serializable {

    /**
     * Local user that owns the row, stored in the username column.
     */
    private String master = "";
    private String fromuser = "";
    private String fromusernick = "";
    private String touser = "";
    private String content = "";
    private String type = "";
    private String time = "";
    private String contentType = "";
    private String url = "";
    private String thumbnailUrl = "";
    /**
     * Media extra normally; getRecentList puts the unread count here.
     */
    private String extra = "";
    private String userIcon = "";
    private String nickname = "";
    /**
     * Set for collected messages; read back as empty when the row's table lacks the column.
     */
    private String label = "";

    public String getMaster() {
        return master;
    }

    public void setMaster(String master) {
        this.master = master;
    }

    public String getFromuser() {
        return fromuser;
    }

    public void setFromuser(String fromuser) {
        this.fromuser = fromuser;
    }

    public String getFromusernick() {
        return fromusernick;
    }

    public void setFromusernick(String fromusernick) {
        this.fromusernick = fromusernick;
    }

    public String getTouser() {
        return touser;
    }

    public void setTouser(String touser) {
        this.touser = touser;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    /** 列表里显示的文字：语音、视频、位置消息显示一个短词，其余显示 text */
    public CharSequence shownAs(CharSequence text) {
        // Matches contentType exactly and case-sensitively; e.g. video gives [视频], while text or
        // an unknown type returns the given text unchanged.
        return "audio".equals(contentType) ? "[语音]" : "video".equals(contentType) ? "[视频]"
                : "location".equals(contentType) ? "[位置]" : text;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}

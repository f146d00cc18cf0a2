/*
 * Plain data holder for one push message: its id, title, info text and ctime.
 */
package com.veltera.baseim.model;

/**
 * 推送消息
 */
public class MessageEntity {
    public String id;
    public String title;
    public String info;
    public String ctime;
}

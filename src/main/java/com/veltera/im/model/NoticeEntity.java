package com.veltera.im.model;

import java.io.Serializable;

/**
 * 一条通知
 */
public class NoticeEntity implements Serializable {

    public String id = "";
    public String title = "";
    public String content = "";
    public String time = "";
}

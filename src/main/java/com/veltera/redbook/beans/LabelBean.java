/*
 * Holds one content line of a label: main text, a second string and its kind.
 */
package com.veltera.redbook.beans;

/**
 * 标签上的一条内容
 */
public class LabelBean {

    public String text;
    public String second;
    public LabelEnum type;

    public LabelBean(String text, String second, LabelEnum type) {
        this.text = text;
        this.second = second;
        this.type = type;
    }
}

/*
 * Holds one placed label as plain public fields: a style code, an x and y position, and its
 * content lines.
 */
package com.veltera.redbook.beans;

import java.util.List;

/**
 * 图片上已加的一个标签：样式、位置和内容
 */
public class AddedLabelInfoBean {

    public int style;
    public float x;
    public float y;
    public List<LabelBean> data;

    public AddedLabelInfoBean(int style, float x, float y, List<LabelBean> data) {
        this.style = style;
        this.x = x;
        this.y = y;
        this.data = data;
    }
}

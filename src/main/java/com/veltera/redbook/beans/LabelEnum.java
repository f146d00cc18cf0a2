/*
 * Lists the two kinds of label content: a name or a price.
 */
package com.veltera.redbook.beans;

/**
 * 标签内容的种类
 */
public enum LabelEnum {
    NAME, PRICE
}

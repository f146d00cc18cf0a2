package com.veltera.miyou.utils.basequickutils;

/**
 * An item of a BaseMultiItemQuickAdapter: its type picks the item layout.
 */
public interface MultiItemEntity {
    int getItemType();
}

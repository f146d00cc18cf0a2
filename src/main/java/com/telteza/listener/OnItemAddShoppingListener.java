/*
 * Callback for an add-to-cart click on the list item at a given position.
 */
package com.telteza.listener;

/**
 * 添加购物车监听器
 */

public interface OnItemAddShoppingListener<T> {
    void onAddShoppingClick(int position);
}

/*
 * Gives every view one error callback, which presenters call with message text.
 */
package com.veltera.miyou.mvp.view;

//view层通用的显示错误方法
public interface BaseView {

    void showFailedError(String s);
}

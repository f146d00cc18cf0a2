/*
 * Callbacks that ClipTask fires before cropping starts and after it finishes.
 */
package com.veltera.redbook.listener;

/**
 * 选图"下一步"的开始（处理图片）与结束（已打开编辑页）
 */
public interface OnSelectPhotoListener {

    void onSelectPhotoNextBegin();

    void onSelectPhotoNextEnd();
}

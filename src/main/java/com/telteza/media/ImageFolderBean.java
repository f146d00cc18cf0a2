/*
 * Serializable holder for one image's id, file name, paths, count and selection positions, with
 * public fields and no logic.
 */
package com.telteza.media;

import java.io.Serializable;

public class ImageFolderBean implements Serializable {
    private static final long serialVersionUID = 6645873496414509455L;

    // 图片ID
    public int _id;
    public String fileName;
    public String path;
    public String thumbnailsPath;
    //数量
    public int pisNum = 0;
    //传过来的选中的位置
    public int selectPosition;
    public int position;
}

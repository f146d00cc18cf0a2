/*
 * Builds the chat media folder path under app-private storage; the folder itself is not created
 * here.
 */
package com.veltera.baseim.utils;

import com.veltera.baseim.BaseApplication;

import java.io.File;

public class FileUtils {

    /**
     * 聊天媒体文件目录，以分隔符结尾
     */
    public static String getChatPath() {
        return new File(BaseApplication.getInstance().getFilesDir(), "chat").getPath() + File.separator;
    }
}

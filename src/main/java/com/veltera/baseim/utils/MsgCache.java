/*
 * Stores each Serializable value in its own file named by its key, using Java serialization, and
 * reads it back with getAsObject. get builds a new instance on each call, but all instances use
 * the same directory, so every caller sees the same data.
 */
package com.veltera.baseim.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * 对象缓存：每个 key 一个文件，存放在应用的缓存目录下
 */
public class MsgCache {

    private final File dir;

    private MsgCache(File dir) {
        this.dir = dir;
        // The mkdirs result is ignored; it is false when the directory already exists.
        dir.mkdirs();
    }

    public static MsgCache get(Context ctx) {
        return new MsgCache(new File(ctx.getCacheDir(), "MsgCache"));
    }

    public void put(String key, Serializable value) {
        // The key is used directly as a file name, and any previous value is overwritten. Failures
        // are only printed, so callers cannot tell that a write failed.
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(dir, key)))) {
            out.writeObject(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 没有缓存或读取失败时返回 null
     */
    public Object getAsObject(String key) {
        File file = new File(dir, key);
        if (!file.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            // The caller casts the result. A class that no longer deserializes also ends up as
            // null through the catch below.
            return in.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public void remove(String key) {
        // Does nothing when no file exists for the key.
        new File(dir, key).delete();
    }
}

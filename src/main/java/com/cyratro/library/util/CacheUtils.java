/*
 * Persists Serializable objects in files named "cache_" plus the key in the app's files directory;
 * put writes one object per file and readObject reads it back, so both sides must use the same key
 * and compatible classes.
 */
package com.cyratro.library.util;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * 对象磁盘缓存：按 key 以 Java 序列化存于应用 files 目录（清除缓存不会删掉）
 */
public class CacheUtils {

    private static File getFile(Context context, String key) {
        return new File(context.getFilesDir(), "cache_" + key);
    }

    /**
     * 保存对象
     */
    public static void put(Context context, String key, Serializable value) {
        // An existing file for the key is overwritten; IO failures, including a non-serializable
        // field, are printed and swallowed, so the caller is not told the write failed.
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(getFile(context, key)))) {
            out.writeObject(value);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 读取对象，没有或读取失败返回 null
     */
    public static Object readObject(Context context, String key) {
        File file = getFile(context, key);
        if (!file.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            // The caller must cast the result back to the type that was stored.
            return in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }
}

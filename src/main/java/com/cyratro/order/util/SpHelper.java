/*
 * Static wrappers over one private SharedPreferences file, fetched from the AppContext instance on
 * every call. Primitive values are passed straight through, while objects are Java-serialized,
 * Base64-encoded and stored as strings, then read back the same way. Every write uses commit, so
 * it is synchronous and finished by the time the method returns.
 */
package com.cyratro.order.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import com.cyratro.order.AppContext;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * SharePreference存取的封装类
 */
public class SpHelper {

    /**
     * 存整型值
     */
    public static void saveInt(String key, int value) {
        SharedPreferences.Editor editor = getEditor();
        editor.putInt(key, value);
        // commit writes to disk on the calling thread before returning.
        editor.commit();
    }

    /**
     * 存字符串值
     */
    public static void saveString(String key, String value) {
        SharedPreferences.Editor editor = getEditor();
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * 存对象
     */
    public static void saveObject(String key, Object object) {
        SharedPreferences.Editor editor = getEditor();
        // A null object becomes "", which getObject later reads back as null.
        editor.putString(key, serialize(object));
        editor.commit();
    }

    /**
     * 得到指定键的整型值
     *
     * @return 指定键的整型值, 如果指定键没有值,返回默认值
     */
    public static int getInt(String key, int defaultValue) {
        return getPrefs().getInt(key, defaultValue);
    }

    /**
     * 得到指定键的布尔值
     *
     * @return 指定键的布尔值, 如果指定键没有值,返回默认值
     */
    public static boolean getBoolean(String key, boolean defaultValue) {
        return getPrefs().getBoolean(key, defaultValue);
    }

    /**
     * 得到指定键的字符串值
     *
     * @return 指定键的字符串值, 如果指定键没有值,返回默认值
     */
    public static String getString(String key, String defaultValue) {
        return getPrefs().getString(key, defaultValue);
    }

    /**
     * 得到指定键的对象
     *
     * @return 指定键的对象, 如果指定键没有值,返回null
     */
    public static <T> T getObject(String key, Class<T> clazz) {
        // A missing key yields "", which deserialize turns into null; a failed read also returns
        // null.
        return deserialize(getPrefs().getString(key, ""), clazz);
    }

    // 序列化对象
    private static String serialize(Object object) {
        String serStr = "";
        if (object != null) {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

            ObjectOutputStream objectOutputStream = null;
            try {
                objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
                // The object and everything it references must be Serializable; otherwise
                // writeObject throws an IOException, which is caught, and "" is returned.
                objectOutputStream.writeObject(object);
                // 将字节数组转换为String类型的
                return new String(Base64.encode(byteArrayOutputStream.toByteArray(), Base64.DEFAULT));
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    if (byteArrayOutputStream != null) {
                        byteArrayOutputStream.close();
                    }
                    if (objectOutputStream != null) {
                        objectOutputStream.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Reached only for a null object or a failed write, so callers get "" and never null.
        return serStr;
    }

    // 反序列化对象：
    @SuppressWarnings("unchecked")
    private static <T> T deserialize(String serStr, Class<T> clazz) {
        Object object = null;
        // Null or empty input skips decoding and returns null.
        if (!TextUtils.isEmpty(serStr)) {
            // Android's Base64.decode throws IllegalArgumentException on malformed input, and only
            // IOException and ClassNotFoundException are caught below.
            byte[] bytes = Base64.decode(serStr.getBytes(), Base64.DEFAULT);

            ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(bytes);
            ObjectInputStream objectInputStream = null;
            try {
                objectInputStream = new ObjectInputStream(byteArrayInputStream);
                object = objectInputStream.readObject();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } finally {
                try {
                    if (byteArrayInputStream != null) {
                        byteArrayInputStream.close();
                    }
                    if (objectInputStream != null) {
                        objectInputStream.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // clazz is never checked against the stored object, so a mismatched type only fails with
        // ClassCastException where the caller uses the result.
        return (T) object;
    }

    /**
     * 清除指定键的值
     */
    public static void removeKeys(String[] keys) {
        // All keys are removed in one editor and saved by a single commit.
        SharedPreferences.Editor editor = getPrefs().edit();
        for (String key : keys) {
            editor.remove(key);
        }
        editor.commit();
    }

    private static SharedPreferences.Editor getEditor() {
        return getPrefs().edit();
    }

    private static SharedPreferences getPrefs() {
        // Every helper method reads and writes this same private file, looked up again on each
        // call.
        return AppContext.getInstance().getSharedPreferences("sharepref_asaorder", Context.MODE_PRIVATE);
    }
}

/*
 * Creates an object through its accessible no-argument constructor, printing the reflection error
 * and returning null when that constructor is missing or inaccessible.
 */
package com.cyratro.library.util;

/**
 * 反射创建实例
 */
public class InstanceUtil {

    /**
     * 用无参构造创建实例，失败返回 null
     */
    public static <T> T newInstance(Class<T> clazz) {
        try {
            return clazz.newInstance();
        } catch (InstantiationException | IllegalAccessException e) {
            e.printStackTrace();
            return null;
        }
    }
}

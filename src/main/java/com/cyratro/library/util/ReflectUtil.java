/*
 * Instantiates a generic type argument of an object's direct superclass by reflection.
 */
package com.cyratro.library.util;

import java.lang.reflect.ParameterizedType;

/**
 * 反射工具
 */
public class ReflectUtil {

    /**
     * 创建对象父类第 i 个泛型参数的实例（无参构造），失败返回 null
     */
    @SuppressWarnings("unchecked")
    public static <T> T getT(Object o, int i) {
        try {
            // i is zero-based, e.g. a class extending BasePresenter<M, V> gives a new M for 0; a
            // non-generic superclass or a parameterized argument fails a cast and returns null.
            ParameterizedType type = (ParameterizedType) o.getClass().getGenericSuperclass();
            return ((Class<T>) type.getActualTypeArguments()[i]).newInstance();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}

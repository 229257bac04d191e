/*
 * Serializes any object to a JSON string with fastjson.
 */
package com.cyratro.library.util;

import com.alibaba.fastjson.JSON;

/**
 * JSON 工具（fastjson）
 */
public class JsonUtils {

    public static String toJson(Object object) {
        return JSON.toJSONString(object);
    }
}

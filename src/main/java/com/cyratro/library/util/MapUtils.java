/*
 * Parses JSON object text into a Map with fastjson and never returns null.
 */
package com.cyratro.library.util;

import com.alibaba.fastjson.JSON;

import java.util.HashMap;
import java.util.Map;

/**
 * Map 工具
 */
public class MapUtils {

    /**
     * JSON 对象字符串转 Map；空或不是 JSON 对象时返回空 Map
     */
    public static Map<?, ?> parse(String json) {
        try {
            Map<String, Object> map = JSON.parseObject(json);
            return map == null ? new HashMap<String, Object>() : map;
        } catch (RuntimeException e) {
            return new HashMap<String, Object>();
        }
    }
}

/*
 * Null-safe emptiness checks and a regex helper that extracts the first capture group.
 */
package com.cyratro.library.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 字符串工具
 */
public class StringUtils {

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public static boolean isNotEmpty(String s) {
        return !isEmpty(s);
    }

    /**
     * 返回正则第一次匹配的第 1 组，没有匹配返回 null
     */
    public static String findFirstMatch(String input, String regex) {
        // The regex must have at least one group or group(1) throws; e.g. "id=(\\d+)" on "x id=42"
        // returns "42".
        Matcher matcher = Pattern.compile(regex).matcher(input);
        return matcher.find() ? matcher.group(1) : null;
    }
}

// Stand-in for Aliyun mobile push (com.alibaba.sdk.android.push), which no registry serves: reads the "extraMap" extra
// of a notification intent, a JSON object of strings such as {"msytype":"0"}.
package com.alibaba.sdk.android.push;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 解析通知的附加参数
 */
final class NoticeExtras {

    static Map<String, String> parse(String extraMap) {
        Map<String, String> map = new HashMap<>();
        if (extraMap == null) {
            return map;
        }
        try {
            JSONObject json = new JSONObject(extraMap);
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, json.getString(key));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return map;
    }
}

// Stand-in for Baidu Mobile Stat (com.baidu.mobstat), which no registry serves: statistics are not collected here.
package com.baidu.mobstat;

import android.content.Context;

/**
 * 百度统计（不上报）
 */
public class StatService {

    public static void autoTrace(Context context, boolean autoTrace, boolean autoTraceWebView) {
    }
}

// Stand-in for the crash reporting SDK (com.crash.report), which no registry serves: nothing is reported.
package com.crash.report;

import android.content.Context;

/**
 * 崩溃上报（不上报）
 */
public class CrashReporter {

    public static void init(Context context) {
    }
}

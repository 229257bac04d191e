// Stand-in for Aliyun mobile push's Xiaomi channel (com.alibaba.sdk.android.push.register), which no registry serves:
// there is no Xiaomi push here, so registering does nothing.
package com.alibaba.sdk.android.push.register;

import android.content.Context;

/**
 * 小米系统推送通道
 */
public class MiPushRegister {

    public static void register(Context context, String appId, String appKey) {
    }
}

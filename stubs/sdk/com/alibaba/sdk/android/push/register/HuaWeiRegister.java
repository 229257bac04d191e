// Stand-in for Aliyun mobile push's Huawei channel (com.alibaba.sdk.android.push.register), which no registry serves:
// there is no Huawei push here, so registering does nothing.
package com.alibaba.sdk.android.push.register;

import android.content.Context;

/**
 * 华为系统推送通道
 */
public class HuaWeiRegister {

    public static void register(Context context) {
    }
}

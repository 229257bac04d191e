// Stand-in for Aliyun mobile push (com.alibaba.sdk.android.push), which no registry serves: the push service obtained
// from PushServiceFactory.getCloudPushService().
package com.alibaba.sdk.android.push;

import android.content.Context;

/**
 * 推送服务
 */
public interface CloudPushService {

    /**
     * 注册设备，成功后在主线程回调 onSuccess
     */
    void register(Context context, CommonCallback callback);

    /**
     * 注册后得到的设备号
     */
    String getDeviceId();
}

/*
 * Registers the device with CloudPushService and then with the MiPushRegister and HuaWeiRegister
 * channels, all in one call. The register outcome reaches the listener through CommonCallback. The
 * same listener is also passed to the static AliPushMessageReceiver.setPushRegisterListener.
 */
package com.cyratro.order.service;

import android.content.Context;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.alibaba.sdk.android.push.register.HuaWeiRegister;
import com.alibaba.sdk.android.push.register.MiPushRegister;

/**
 * 注册阿里推送及小米、华为系统推送
 */
public class PushRegistrar {

    public static void registerPush(final Context context, final PushRegisterListener listener) {
        // 初始化推送服务
        PushServiceFactory.init(context);
        //获取CloudPushService对象
        final CloudPushService cloudPushService = PushServiceFactory.getCloudPushService();
        cloudPushService.register(context, new CommonCallback() {
            @Override
            public void onSuccess(String response) {
                if (listener!=null){
                    // The token passed on is the service's device id, not the callback's response
                    // string.
                    listener.onRegisterSuccess(context,cloudPushService.getDeviceId());
                }
            }
            @Override
            public void onFailed(String errorCode, String errorMessage) {
                if (listener!=null){
                    // Only the error code reaches onRegisterFailure; the errorMessage text is not
                    // passed on.
                    listener.onRegisterFailure(errorCode);
                }
            }
        });
        // These two registrations run as soon as register() returns, not from its callbacks, so
        // they do not depend on its success.
        MiPushRegister.register(context, "YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY");
        HuaWeiRegister.register(context);
        // Skipped for a null listener, so null is never handed to the receiver.
        if (listener != null) {
            AliPushMessageReceiver.setPushRegisterListener(listener);
        }
    }
}

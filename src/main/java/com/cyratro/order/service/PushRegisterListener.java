/*
 * Callbacks for the push register outcome, which PushRegistrar reports, and for received
 * notifications.
 */
package com.cyratro.order.service;

import android.content.Context;

import java.util.Map;

public interface PushRegisterListener {
    void onRegisterSuccess(Context context,String deviceToken);//注册成功回调
    void onRegisterFailure(String errorMessage);//注册失败回调

    void onNotificationReceived(Context context, String title, String summary, Map<String, String> extraMap);//收到推送时回调
}

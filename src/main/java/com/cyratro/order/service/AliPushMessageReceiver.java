/*
 * Receives notifications from the Alibaba push SDK and forwards each one to a single listener held
 * in a static field.
 */
package com.cyratro.order.service;

import android.content.Context;

import com.alibaba.sdk.android.push.MessageReceiver;

import java.util.Map;

/**
 * 阿里推送消息接收器，把收到的通知交给注册时的监听
 */
public class AliPushMessageReceiver extends MessageReceiver {

    /**
     * Static, so one listener serves every receiver instance. Setting a new one replaces the old
     * one, and passing null stops forwarding.
     */
    private static PushRegisterListener pushRegisterListener;

    public static void setPushRegisterListener(PushRegisterListener listener) {
        pushRegisterListener = listener;
    }

    @Override
    public void onNotification(Context context, String title, String summary, Map<String, String> extraMap) {
        // With no listener set, the notification is dropped without any other handling.
        if (pushRegisterListener != null) {
            pushRegisterListener.onNotificationReceived(context, title, summary, extraMap);
        }
    }
}

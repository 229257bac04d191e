// Stand-in for Aliyun mobile push (com.alibaba.sdk.android.push), which no registry serves: a notification is an Intent
// broadcast to the app's receiver with the action "com.alibaba.sdk.android.push.RECEIVE" and the string extras
// "title", "summary" and "extraMap" (a JSON object of strings, e.g. {"msytype":"0"}); they reach onNotification.
// Other actions the receiver is declared for (notification opened/removed) have no callback the app overrides.
package com.alibaba.sdk.android.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Map;

/**
 * 推送消息接收器
 */
public abstract class MessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("com.alibaba.sdk.android.push.RECEIVE".equals(intent.getAction())) {
            onNotification(context, intent.getStringExtra("title"), intent.getStringExtra("summary"),
                    NoticeExtras.parse(intent.getStringExtra("extraMap")));
        }
    }

    /**
     * 收到通知
     */
    protected abstract void onNotification(Context context, String title, String summary, Map<String, String> extraMap);
}

// Stand-in for Aliyun mobile push (com.alibaba.sdk.android.push), which no registry serves: init keeps the application
// context as ACCSManager.mContext; register hands out a device id, a random UUID-based string kept in the
// SharedPreferences "alipush_stub" (key "device_id") so it stays the same, and reports success on the main thread.
package com.alibaba.sdk.android.push.noonesdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.taobao.accs.ACCSManager;

import java.util.UUID;

/**
 * 推送服务工厂
 */
public class PushServiceFactory {

    private static final PushService SERVICE = new PushService();

    public static void init(Context context) {
        ACCSManager.mContext = context.getApplicationContext();
    }

    public static CloudPushService getCloudPushService() {
        return SERVICE;
    }

    private static class PushService implements CloudPushService {

        private String deviceId;

        @Override
        public void register(Context context, final CommonCallback callback) {
            SharedPreferences prefs = context.getSharedPreferences("alipush_stub", Context.MODE_PRIVATE);
            String id = prefs.getString("device_id", null);
            if (id == null) {
                id = UUID.randomUUID().toString().replace("-", "");
                prefs.edit().putString("device_id", id).apply();
            }
            deviceId = id;
            // Here success is always posted and onFailed is never called. Aliyun's register gets
            // the device id from its push service and reports failures through onFailed.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess(deviceId);
                }
            });
        }

        @Override
        public String getDeviceId() {
            return deviceId;
        }
    }
}

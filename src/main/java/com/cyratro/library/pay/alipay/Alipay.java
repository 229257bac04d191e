/*
 * Runs an Alipay payment: payV2 calls PayTask on a new thread, wraps the returned map in a
 * PayResult and posts it to the main thread, where notifyResult picks one OnPayListener callback
 * by result status. The listener must be set before the result arrives, since notifyResult calls
 * it without a null check.
 */
package com.cyratro.library.pay.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

/**
 * 支付宝支付：在子线程调起 PayTask，结果回到主线程通知监听器
 */
public class Alipay {

    private final Activity activity;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnPayListener listener;

    public Alipay(Activity activity) {
        this.activity = activity;
    }

    public void setOnPayListener(OnPayListener listener) {
        this.listener = listener;
    }

    /**
     * @param orderInfo 服务端签好名的订单信息
     */
    public void payV2(final String orderInfo) {
        // A new thread per call because PayTask.payV2 blocks until the Alipay flow returns; the
        // Activity stays referenced until then.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> raw = new PayTask(activity).payV2(orderInfo, true);
                final PayResult payResult = new PayResult(raw);
                // Posting through the main-looper handler means every listener callback runs on
                // the UI thread.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        notifyResult(payResult);
                    }
                });
            }
        }).start();
    }

    /**
     * 9000 成功，8000 处理中，6001 用户取消，其余失败
     */
    private void notifyResult(PayResult payResult) {
        // The literal is on the left of equals, so a null status falls through to onPayFailure, as
        // does any other code such as "4000".
        String status = payResult.getResultStatus();
        if ("9000".equals(status)) {
            listener.onPaySuccess(payResult);
        } else if ("8000".equals(status)) {
            listener.onPayWaiting(payResult);
        } else if ("6001".equals(status)) {
            listener.onPayCancel(payResult);
        } else {
            listener.onPayFailure(payResult);
        }
    }

    public interface OnPayListener {
        void onPaySuccess(PayResult payResult);

        void onPayWaiting(PayResult payResult);

        void onPayCancel(PayResult payResult);

        void onPayFailure(PayResult payResult);
    }
}

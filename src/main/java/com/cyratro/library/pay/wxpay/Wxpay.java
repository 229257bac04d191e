/*
 * WeChat Pay client kept as one static instance: init builds it and registers the appId, pay sends
 * a PayReq built from server JSON, and onResp, whether called by pay itself or by outside code
 * holding the WeChat response, maps the error code to one OnPayListener callback.
 */
package com.cyratro.library.pay.wxpay;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付。支付结果由微信回调到 wxapi.WXPayEntryActivity，再由它交给 {@link #onResp(BaseResp)}
 */
public class Wxpay {

    /**
     * Replaced on every init call; null until init has run.
     */
    private static Wxpay instance;

    private final IWXAPI api;
    private OnPayListener listener;

    private Wxpay(Context context, String appId) {
        // The application context is used so the API object does not keep an Activity alive.
        api = WXAPIFactory.createWXAPI(context.getApplicationContext(), appId);
        api.registerApp(appId);
    }

    /**
     * 每次支付前调用，用 appId 注册到微信
     */
    public static void init(Context context, String appId) {
        instance = new Wxpay(context, appId);
    }

    /**
     * The context argument is ignored; this returns whatever init last stored, or null before
     * init.
     */
    public static Wxpay getInstance(Context context) {
        return instance;
    }

    public void setOnPayListener(OnPayListener listener) {
        this.listener = listener;
    }

    /**
     * 调起微信支付。没有安装微信时立即以 ERR_UNSUPPORT 回调失败
     *
     * @param payData 服务端返回的支付参数 JSON：appid、partnerid、prepayid、package、noncestr、timestamp、sign
     */
    public void pay(String payData) {
        // This path calls onResp synchronously, so the listener must already be set when pay is
        // called.
        if (!api.isWXAppInstalled()) {
            PayResp resp = new PayResp();
            resp.errCode = BaseResp.ErrCode.ERR_UNSUPPORT;
            resp.errStr = "WeChat is not installed";
            onResp(resp);
            return;
        }
        // Each JSON key fills one PayReq field; a missing key leaves that field null instead of
        // failing here.
        JSONObject json = JSON.parseObject(payData);
        PayReq req = new PayReq();
        req.appId = json.getString("appid");
        req.partnerId = json.getString("partnerid");
        req.prepayId = json.getString("prepayid");
        req.packageValue = json.getString("package");
        req.nonceStr = json.getString("noncestr");
        req.timeStamp = json.getString("timestamp");
        req.sign = json.getString("sign");
        api.sendReq(req);
    }

    /**
     * 微信支付结果：0 成功，-2 用户取消，其余失败
     */
    public void onResp(BaseResp resp) {
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            listener.onPaySuccess(resp);
        } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            listener.onPayCancel(resp);
        } else {
            listener.onPayFailure(resp);
        }
    }

    public interface OnPayListener {
        void onPaySuccess(BaseResp resp);

        void onPayCancel(BaseResp resp);

        void onPayFailure(BaseResp resp);
    }
}

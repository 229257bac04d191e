/*
 * Receives the WeChat payment result. On create and on every new intent, it passes the intent to
 * an IWXAPI, which calls back onResp. onResp forwards the response to the Wxpay singleton and
 * closes this screen. onReq is empty, so requests coming from WeChat are ignored.
 */
package com.cyratro.order.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.cyratro.library.pay.wxpay.Wxpay;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付结果回调页：微信只把支付结果交给本应用的 wxapi.WXPayEntryActivity，这里转给 Wxpay
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Same app id as the paying screens pass to Wxpay.init.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        // Needs the api created on the line above. It parses the launching intent and calls onReq
        // or onResp on this activity.
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the latest delivery; the new intent is then
        // handled the same way as in onCreate.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        Wxpay.getInstance(this).onResp(resp);
        // Finishing right after forwarding means this activity shows nothing of its own; the
        // result is handled by Wxpay alone.
        finish();
    }
}

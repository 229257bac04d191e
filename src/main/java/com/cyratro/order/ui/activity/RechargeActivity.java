/*
 * Lets the user top up by picking a preset amount or typing one, choosing a pay method, and
 * paying. The recharge button works out `amount` from the checked preset or the edit field. It
 * then asks the presenter to submit a "RECHARGE" payment under the current `tradeNo`.
 * `showMessage` hands its string to `startAlipay` and `showPayResult` hands its string to
 * `startWxpay`; each attaches a listener before paying. A cancel, a failure or an error reply
 * replaces `tradeNo` with a fresh id. A success waits 500 ms, opens `RechargeSuccessActivity` with
 * the amount and a pay-type key, and finishes this screen.
 */
package com.cyratro.order.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyratro.library.util.AppInfo;
import com.cyratro.library.util.ToastUtils;
import com.cyratro.library.pay.alipay.Alipay;
import com.cyratro.library.pay.alipay.PayResult;
import com.cyratro.library.pay.wxpay.Wxpay;
import com.cyratro.library.widget.NestRadioGroup;
import com.cyratro.order.R;
import com.cyratro.order.util.Logger;
import com.cyratro.order.base.BaseMvpActivity;
import com.cyratro.order.entity.PayTypeData;
import com.cyratro.order.frame.contract.OrderPaymentContract;
import com.cyratro.order.frame.model.OrderPaymentModel;
import com.cyratro.order.frame.presenter.OrderPaymentPresenter;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

import java.util.concurrent.TimeUnit;

/** 充值页面
 *
 */

public class RechargeActivity extends BaseMvpActivity<OrderPaymentPresenter, OrderPaymentModel> implements OrderPaymentContract.View{



    @BindView(R.id.ll_wexin_pay)
    LinearLayout llWexinPay;
    /**
     * Group of the six preset buttons; when nothing in it is checked, `onClick()` falls back to
     * the typed amount.
     */
    @BindView(R.id.rg_money)
    NestRadioGroup rgMoney;
    @BindView(R.id.edt_money)
    EditText edtMoney;
    @BindView(R.id.ll_alipay_pay)
    LinearLayout llAlipayPay;
    @BindView(R.id.rb_30)
    RadioButton rb30;
    @BindView(R.id.rb_20)
    RadioButton rb20;
    @BindView(R.id.rb_50)
    RadioButton rb50;
    @BindView(R.id.rb_100)
    RadioButton rb100;
    @BindView(R.id.rb_200)
    RadioButton rb200;
    @BindView(R.id.rb_500)
    RadioButton rb500;
    /**
     * Holds `rbWexinPay` and `rbAlipayPay`; with neither checked, `onClick()` only shows a
     * warning.
     */
    @BindView(R.id.rg_pay_type)
    NestRadioGroup rgPayType;
    @BindView(R.id.btn_recharge)
    Button btnRecharge;
    @BindView(R.id.rb_alipay_pay)
    RadioButton rbAlipayPay;
    @BindView(R.id.rb_wexin_pay)
    RadioButton rbWexinPay;

    /**
     * Set by `onClick()` before paying and read again by `showSuccess`; reset to 0 when the edit
     * field is emptied.
     */
    double amount;//订单支付金额
    /**
     * Created in `afterInit` and regenerated after every cancel, failure or error, so the next
     * attempt carries a different number; both pay methods send it unchanged.
     */
    private String tradeNo;//产生的订单号

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recharge;
    }

    /**
     * Sets up the title bar and the preset labels. Adds the edit-field listeners that keep a
     * checked preset and a typed amount from both being active.
     */
    @Override
    protected void initContent(Bundle savedInstanceState) {
        setTitleText(getResources().getString(R.string.recharge));
        setRightText(getString(R.string.recharge_help));
        setLeftIcon(R.mipmap.ic_back_black);
        //设置RadioButton的字符串和字体样式
        rb20.setText(Html.fromHtml("¥  <big><big><big>20</big></big></big>  元"));
        rb30.setText(Html.fromHtml("¥  <big><big><big>30</big></big></big>  元"));
        rb50.setText(Html.fromHtml("¥  <big><big><big>50</big></big></big>  元"));
        rb100.setText(Html.fromHtml("¥  <big><big><big>100</big></big></big>  元"));
        rb200.setText(Html.fromHtml("¥  <big><big><big>200</big></big></big>  元"));
        rb500.setText(Html.fromHtml("¥  <big><big><big>500</big></big></big>  元"));

        //当editText获取焦点时,清除所有RadioButton的选中状态
        edtMoney.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Focusing the field unchecks every preset, so the typed value is what `onClick()`
                // reads.
                if (hasFocus) {
                    rgMoney.clearCheck();
                }
            }
        });
        edtMoney.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Clears any preset on each edit, then trims the text so it stays a plain decimal.
            @Override
            public void afterTextChanged(Editable s) {
                rgMoney.clearCheck();
                String content = s.toString();
                int posDot = content.indexOf(".");
                // A leading dot is dropped, e.g. ".5" becomes "5". The delete runs this watcher
                // again on the new text, so this run stops before the stale snapshot is used.
                if (posDot == 0) {
                    s.delete(posDot, posDot + 1);
                    return;
                }
                if (posDot != -1) {
                    // At most two decimal places: with three or more digits after the dot, the
                    // character at `posDot + 3` is deleted, e.g. "1.234" becomes "1.23".
                    if (content.length() - posDot - 1 > 2) {
                        s.delete(posDot + 3, posDot + 4);
                    }
                }
                // A leading zero is removed, e.g. "05" becomes "5"; the delete reruns this watcher
                // on the shorter text.
                if (content.startsWith("0")) {
                    s.delete(0, 1);
                }
                // An emptied field sets `amount` to 0 so no earlier choice lingers.
                if (s.toString().length() == 0) {
                    amount = 0;
                    rgMoney.clearCheck();
                }
            }
        });
    }

    /**
     * The first `tradeNo` is made here, after base initialisation, so it exists before either pay
     * method can run.
     */
    @Override
    protected void afterInit() {
        super.afterInit();
        tradeNo = String.valueOf(AppInfo.generateId());//初始化tradeNo
    }

    /**充值帮助
     */
    @Override
    protected void onRightClick() {
        super.onRightClick();
        startActivity(new Intent(this,HelpActivity.class));
    }

    /**
     * The message is used as the Alipay order string; `startAlipay` starts nothing when it is
     * empty.
     */
    @Override
    public void showMessage(String message) {
        //调起支付宝支付
        startAlipay(message);
    }

    /**
     * The result is used as the WeChat pay data; `startWxpay` starts nothing when it is empty.
     */
    @Override
    public void showPayResult(String result) {
        //调起微信支付
        startWxpay(result);
    }

    /**
     * 显示支付方式
     *
     * @param result
     */
    @Override
    public void showPayTypes(PayTypeData result) {

    }

    /**
     * 余额支付成功（充值不用余额支付）
     *
     * @param message
     */
    @Override
    public void showWalletPaySuccess(String message) {

    }

    /**
     * 支付密码校验通过（充值不用支付密码）
     *
     * @param message
     */
    @Override
    public void showPasswordChecked(String message) {

    }

    /**
     * 显示请求结果的错误信息
     *
     * @param code
     * @param msg
     */
    @Override
    public void showError(int code, String msg) {
        // A new `tradeNo` is made before reporting, so a retry goes out under a different number.
        tradeNo = String.valueOf(AppInfo.generateId());
        onHttpError(code, msg, 2);
    }

    /**充值确定按钮
     */
    @OnClick(R.id.btn_recharge)
    public void onClick() {
        // A checked preset takes priority over the typed field. With no preset checked, the text
        // is parsed, e.g. "12.5" gives 12.5. An empty field shows a prompt and returns before any
        // payment begins.
        switch (rgMoney.getCheckedRadioButtonId()) {
            case R.id.rb_20:
                amount = 20;
                break;
            case R.id.rb_30:
                amount = 30;
                break;
            case R.id.rb_50:
                amount = 50;
                break;
            case R.id.rb_100:
                amount = 100;
                break;
            case R.id.rb_200:
                amount = 200;
                break;
            case R.id.rb_500:
                amount = 500;
                break;
            default:
                if (!TextUtils.isEmpty(edtMoney.getText().toString())){
                    amount = Double.valueOf(edtMoney.getText().toString());
                }else {
                    ToastUtils.show(this,R.string.recharge_price);
                    return;
                }
                break;
        }
        // The amount is sent as `String.valueOf(double)`, so a preset of 20 goes to the presenter
        // as "20.0".
        switch (rgPayType.getCheckedRadioButtonId()){
            case R.id.rb_wexin_pay:
                payWeixin(String.valueOf(amount));
                break;
            case R.id.rb_alipay_pay:
                payAlipay(String.valueOf(amount));
                break;
            default:
                ToastUtils.show(this, R.string.select_payment_warn);
                break;
        }
    }


    /**
     * Tapping a pay row checks its radio button. Tapping a preset empties the field, checks that
     * preset and drops the field's focus. `setText("")` runs `afterTextChanged`, which clears the
     * group and zeroes `amount`, so `check()` must come after it or the choice would be wiped.
     */
    @OnClick({R.id.ll_wexin_pay, R.id.ll_alipay_pay, R.id.rb_20, R.id.rb_30, R.id.rb_50, R.id.rb_100, R.id.rb_200, R.id.rb_500})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.ll_wexin_pay://微信支付
                rbWexinPay.setChecked(true);
                break;
            case R.id.ll_alipay_pay://支付宝支付
                rbAlipayPay.setChecked(true);
                break;
            case R.id.rb_20:
                edtMoney.setText("");
                rgMoney.check(R.id.rb_20);
                edtMoney.clearFocus();
                break;
            case R.id.rb_30:
                edtMoney.setText("");
                rgMoney.check(R.id.rb_30);
                edtMoney.clearFocus();
                break;
            case R.id.rb_50:
                edtMoney.setText("");
                rgMoney.check(R.id.rb_50);
                edtMoney.clearFocus();
                break;
            case R.id.rb_100:
                edtMoney.setText("");
                rgMoney.check(R.id.rb_100);
                edtMoney.clearFocus();
                break;
            case R.id.rb_200:
                edtMoney.setText("");
                rgMoney.check(R.id.rb_200);
                edtMoney.clearFocus();
                break;
            case R.id.rb_500:
                edtMoney.setText("");
                rgMoney.check(R.id.rb_500);
                edtMoney.clearFocus();
                break;
            default:
                break;
        }
    }

    /**
     * 微信支付
     */
    public void payWeixin(String amount) {
        // The loading state is hidden by the pay listeners' cancel, failure or waiting paths, or
        // by `showSuccess`; the first argument is sent empty.
        showLoading(R.string.processing);
        presenter.submitWechatPayment("", amount, "RECHARGE", tradeNo);
    }

    /**
     * 支付宝支付
     */
    public void payAlipay(String amount) {
        // Same request as `payWeixin` but through the Alipay submit call, with the same fixed
        // "RECHARGE" type and current `tradeNo`.
        showLoading(R.string.processing);
        presenter.submitAlipayPayment("", amount, "RECHARGE", tradeNo);
    }

    /**
     * 调起支付宝支付
     */
    public void startAlipay(String data) {
        // The listener is attached before `payV2`, so each result reaches it. Waiting only hides
        // the loading and keeps `tradeNo`; cancel and failure also replace it.
        Alipay alipay = new Alipay(this);
        alipay.setOnPayListener(new Alipay.OnPayListener() {
            @Override
            public void onPaySuccess(PayResult payResult) {
                showSuccess("type_pay_alipay");
            }

            @Override
            public void onPayWaiting(PayResult payResult) {
                ToastUtils.show(RechargeActivity.this, R.string.pay_waiting);
                hideLoading();
            }

            @Override
            public void onPayCancel(PayResult payResult) {
                tradeNo =String.valueOf(AppInfo.generateId());
                ToastUtils.show(RechargeActivity.this, R.string.pay_cancel);
                hideLoading();
            }

            @Override
            public void onPayFailure(PayResult payResult) {
                tradeNo =String.valueOf(AppInfo.generateId());
                ToastUtils.show(RechargeActivity.this, R.string.pay_failure);
                Logger.log("pay_debug","支付宝支付失败\n" + payResult.getMemo());
                hideLoading();
            }
        });
        if (!TextUtils.isEmpty(data)) {
            alipay.payV2(data);
        }
    }

    /**
     * 调起微信支付
     */
    private void startWxpay(String data) {
        // The helper is initialised with the app id before `getInstance`, and the listener is
        // attached before `pay`. Success goes to `showSuccess`; cancel and failure replace
        // `tradeNo`.
        Wxpay.init(this, "YOUR_WECHAT_APP_ID");
        Wxpay instance = Wxpay.getInstance(this);
        instance.setOnPayListener(new Wxpay.OnPayListener() {
            @Override
            public void onPaySuccess(BaseResp resp) {
                showSuccess("type_pay_weixin");
            }

            @Override
            public void onPayCancel(BaseResp resp) {
                tradeNo = String.valueOf(AppInfo.generateId());
                ToastUtils.show(RechargeActivity.this, R.string.pay_cancel);
                hideLoading();
            }

            @Override
            public void onPayFailure(BaseResp resp) {
                tradeNo = String.valueOf(AppInfo.generateId());
                ToastUtils.show(RechargeActivity.this, R.string.pay_failure);
                Logger.log("pay_debug","微信支付失败\n" + resp.errCode);
                hideLoading();
            }
        });
        if (!TextUtils.isEmpty(data)) {
            instance.pay(data);
        }
    }


    /**
     * After 500 ms, on the main thread, hides loading and opens the success screen. It passes
     * `amount` under "extra_order_price" and the given key under "extra_payment_type". It then
     * sets result code 121 for the caller and finishes.
     */
    public void showSuccess(final String payType){
        Observable.timer(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                hideLoading();
                //充值成功
                Intent intent = new Intent(RechargeActivity.this, RechargeSuccessActivity.class);
                intent.putExtra("extra_order_price", amount);
                intent.putExtra("extra_payment_type", payType);
                startActivityForResult(intent, 101);
                setResult(121); //给上一个Activity传值
                finish();
            }
        });
    }
}

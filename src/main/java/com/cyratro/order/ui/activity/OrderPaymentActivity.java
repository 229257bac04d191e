/*
 * Runs the payment screen for one order: it reads the order and optional balance limits from the
 * launching intent, shows a countdown of the remaining pay window, and lets the user choose
 * WeChat, Alipay or account balance. The pay button sends the chosen request through the
 * presenter, and its callbacks hand the returned trade string to the matching payment SDK. Balance
 * payment first collects a password in PayWordFragment and submits only after the presenter
 * confirms it. All routes share outTradeNo, which is replaced after every error, cancel or failure
 * so each retry carries a new number. On success it opens PaySuccessActivity, sets result 120 and
 * finishes.
 */
package com.cyratro.order.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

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
import com.cyratro.order.entity.OrderInfoData;
import com.cyratro.order.entity.PayTypeData;
import com.cyratro.order.frame.contract.OrderPaymentContract;
import com.cyratro.order.frame.model.OrderPaymentModel;
import com.cyratro.order.frame.presenter.OrderPaymentPresenter;
import com.cyratro.order.ui.fragment.PayWordFragment;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

import java.text.SimpleDateFormat;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * 订单支付Activity
 */

public class OrderPaymentActivity extends BaseMvpActivity<OrderPaymentPresenter, OrderPaymentModel>
        implements OrderPaymentContract.View {
    @BindView(R.id.rb_alipay_pay)
    RadioButton rbAlipayPay;
    @BindView(R.id.ll_wexin_pay)
    LinearLayout llWexinPay;
    @BindView(R.id.ll_alipay_pay)
    LinearLayout llAlipayPay;
    @BindView(R.id.rb_balance_pay)
    RadioButton rbBalancePay;
    @BindView(R.id.rg_pay_type)
    NestRadioGroup rgPayType;
    @BindView(R.id.tv_balance_price)
    TextView tvBalancePrice;
    @BindView(R.id.btn_order_payment)
    Button btnOrderPayment;
    @BindView(R.id.rb_wexin_pay)
    RadioButton rbWexinPay;
    @BindView(R.id.tv_countdown)
    TextView tvCountdown;

    /**
     * Required: afterInit reads it without a null check, so the intent must carry
     * "extra_order_payment".
     */
    private OrderInfoData orderInfo;
    /**
     * May be absent from the intent, in which case the same limits arrive later through
     * showPayTypes.
     */
    private PayTypeData payTypeData;
    /**
     * Only created when some pay time remains, and cancelled in onDestroy.
     */
    private CountDownTimer countDownTimer;
    /**
     * Kept so showPasswordChecked can dismiss the same dialog that collected the password.
     */
    private PayWordFragment payWordFragment;
    /**
     * One hour: 60 * 60 * 1000 = 3,600,000 ms.
     */
    public final long payTimeoutMillis = 60 * 60 * 1000;
    /**
     * 交易号
     */
    private String outTradeNo;
    /**
     * 余额是否足够
     */
    private boolean balanceEnough;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_payment;
    }

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setTitleText(getString(R.string.title_payorder));
        setLeftIcon(R.mipmap.ic_back_black);
    }

    @Override
    protected void afterInit() {
        Intent intent = getIntent();
        orderInfo = (OrderInfoData) intent.getSerializableExtra("extra_order_payment");
        payTypeData = (PayTypeData) intent.getSerializableExtra("extra_payment_info");

        btnOrderPayment.setText(getString(R.string.order_payment_price, orderInfo.getTotalprice()));
        // One trade number per screen; the error, cancel and failure handlers below replace it so
        // a retry goes out under a new number.
        outTradeNo = String.valueOf(AppInfo.generateId());

        // A zero total forces balance payment, and onClick keeps the WeChat and Alipay rows from
        // checking their buttons while the total is zero.
        if (orderInfo.getTotalprice() == 0) {
            rbAlipayPay.setChecked(false);
            rbWexinPay.setChecked(false);
            rbBalancePay.setChecked(true);
        }

        if (payTypeData != null) {
            // Balance counts as enough when the total fits within account plus owemaxaccount. For
            // example, account 50 with owemaxaccount 20 covers totals up to 70, while a total of
            // 80 disables the balance button and shows tvBalancePrice.
            if (orderInfo.getTotalprice() <= payTypeData.getOwemaxaccount() + payTypeData.getAccount()) {
                balanceEnough = true;
            } else {
                balanceEnough = false;
                rbBalancePay.setEnabled(false);
                tvBalancePrice.setVisibility(View.VISIBLE);
            }
        } else {
            // Until the presenter answers through showPayTypes, balanceEnough keeps its default
            // false, so the balance row ignores taps.
            presenter.loadPayTypes();
        }

        long payTime = payTimeoutMillis;     // 默认支付时长60分钟
        String createTime = orderInfo.getCreate_time();
        if (createTime != null) {
            // Time left is one hour minus the age of the order. An order created 20 minutes ago
            // leaves 3,600,000 − 1,200,000 = 2,400,000 ms; a negative result clamps to 0 and no
            // timer starts.
            long remaining = payTimeoutMillis - (AppInfo.currentTimeMillis() - AppInfo.parseTime(createTime));
            payTime = remaining <= 0 ? 0 : remaining;
        }

        final SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
        // Formatting a duration as a time of day needs a zero-offset zone, otherwise the local
        // offset would be added; 2,400,000 ms prints as 00:40:00.
        formatter.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));

        if (payTime > 0) {
            // Ticks every second from the remaining time down to zero.
            countDownTimer = new CountDownTimer(payTime, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    String date = formatter.format(millisUntilFinished);
                    if (tvCountdown != null) {
                        tvCountdown.setText(date);
                    }
                }

                @Override
                public void onFinish() {
                    tvCountdown.setVisibility(View.GONE);
                }
            }.start();
        }
    }

    @Override
    public void showPayTypes(PayTypeData data) {
        // Applies the same limit check as afterInit to the loaded data. On null data nothing
        // changes, so balanceEnough stays false.
        if (data != null) {
            if (orderInfo.getTotalprice() <= data.getOwemaxaccount() + data.getAccount()) {
                balanceEnough = true;
            } else {
                balanceEnough = false;
                rbBalancePay.setEnabled(false);
                tvBalancePrice.setVisibility(View.VISIBLE);
            }
        }
    }

    @OnClick({R.id.ll_wexin_pay, R.id.ll_alipay_pay, R.id.ll_balance_pay, R.id.btn_order_payment})
    public void onClick(View view) {
        // The rows act as larger touch targets for their radio buttons.
        switch (view.getId()) {
            case R.id.ll_wexin_pay:
                if (orderInfo.getTotalprice() != 0) {
                    rbWexinPay.setChecked(true);
                }
                break;

            case R.id.ll_alipay_pay:
                if (orderInfo.getTotalprice() != 0) {
                    rbAlipayPay.setChecked(true);
                }
                break;

            case R.id.ll_balance_pay:
                if (balanceEnough) {
                    rbBalancePay.setChecked(true);
                }
                break;

            case R.id.btn_order_payment:
                if (orderInfo != null) {
                    // Dispatches on the checked button in the group; if none is checked, the
                    // default branch shows a warning toast.
                    switch (rgPayType.getCheckedRadioButtonId()) {
                        case R.id.rb_wexin_pay:      // 第三方支付 微信
                            payWeixin(orderInfo);
                            break;
                        case R.id.rb_alipay_pay:     // 支付宝支付
                            payAlipay(orderInfo);
                            break;
                        case R.id.rb_balance_pay:    // 余额支付需输入支付密码
                            // Nothing is submitted here; the password goes to checkPayPassword,
                            // and only showPasswordChecked goes on to payBalance.
                            payWordFragment = new PayWordFragment();
                            payWordFragment.setOnConfirmListener(new PayWordFragment.OnConfirmListener() {
                                @Override
                                public void onConfirm(String payPassword) {
                                    presenter.checkPayPassword(payPassword);
                                }
                            });
                            payWordFragment.show(getFragmentManager(), "tag");
                            break;
                        default:
                            ToastUtils.show(this, R.string.select_payment_warn);
                            break;
                    }
                }
                break;
        }
    }

    public void payWeixin(OrderInfoData orderInfo) {
        showLoading(R.string.processing);
        // The amount is sent as the decimal string of the total, with the same order id,
        // "ORDERPAY" tag and current outTradeNo used on every route.
        String subTotal = String.valueOf(orderInfo.getTotalprice());
        presenter.submitWechatPayment(orderInfo.getOrder_id(), subTotal, "ORDERPAY", outTradeNo);
    }

    public void payAlipay(OrderInfoData orderInfo) {
        showLoading(R.string.processing);
        String subTotal = String.valueOf(orderInfo.getTotalprice());
        presenter.submitAlipayPayment(orderInfo.getOrder_id(), subTotal, "ORDERPAY", outTradeNo);
    }

    public void payBalance(OrderInfoData orderInfo) {
        // Checks balanceEnough again before submitting, and shows a toast instead when the balance
        // is short.
        if (balanceEnough) {
            String subTotal = String.valueOf(orderInfo.getTotalprice());
            presenter.submitWalletPayment(orderInfo.getOrder_id(), subTotal, "ORDERPAY", outTradeNo);
        } else {
            ToastUtils.show(this, R.string.balance_no_enough);
        }
    }

    @Override
    public void showMessage(String pay) {
        startAlipay(pay);
    }

    @Override
    public void showPayResult(String pay) {
        // Treats the presenter's string as WeChat pay data and launches Wxpay with it.
        startWeixinPay(pay);
    }

    @Override
    public void showWalletPaySuccess(String error) {
        // Opens PaySuccessActivity immediately, with the same extras as navigateToPaySuccess and
        // the balance type.
        Intent intent = new Intent(this, PaySuccessActivity.class);
        intent.putExtra("extra_order_payment", orderInfo);
        intent.putExtra("extra_payment_type", "type_pay_balance");
        startActivityForResult(intent, 101);
        // Result 120 is set before finish so the calling screen receives it.
        this.setResult(120);
        this.finish();
    }

    @Override
    public void showPasswordChecked(String error) {
        // The password dialog closes before the wallet request is sent.
        payWordFragment.dismiss();
        ToastUtils.show(this, R.string.password_right);
        payBalance(orderInfo);
    }

    @Override
    public void showError(int errCode, String error) {
        // A new trade number is drawn before the shared error handling, so the next attempt does
        // not reuse the failed one.
        outTradeNo = String.valueOf(AppInfo.generateId());
        onHttpError(errCode, error, 2);
    }

    /**
     * 启动支付宝并进行支付
     *
     * @param trade 交易信息
     */
    public void startAlipay(String trade) {
        Alipay alipay = new Alipay(this);
        // The listener is registered before payV2 so every outcome reaches these callbacks.
        alipay.setOnPayListener(new Alipay.OnPayListener() {
            @Override
            public void onPaySuccess(PayResult payResult) {
                navigateToPaySuccess("type_pay_alipay");
            }

            @Override
            public void onPayWaiting(PayResult payResult) {
                // Waiting keeps outTradeNo unchanged, unlike cancel and failure, so the pending
                // trade keeps its number.
                ToastUtils.show(OrderPaymentActivity.this, R.string.pay_waiting);
                hideLoading();
            }

            @Override
            public void onPayCancel(PayResult payResult) {
                outTradeNo = String.valueOf(AppInfo.generateId());
                ToastUtils.show(OrderPaymentActivity.this, R.string.pay_cancel);
                hideLoading();
            }

            @Override
            public void onPayFailure(PayResult payResult) {
                outTradeNo = String.valueOf(AppInfo.generateId());
                ToastUtils.show(OrderPaymentActivity.this, R.string.pay_failure);
                Logger.log("sohot", "支付宝支付失败\n" + payResult.getMemo());
                hideLoading();
            }
        });

        // An empty trade string launches nothing.
        if (!TextUtils.isEmpty(trade)) {
            alipay.payV2(trade);
        }
    }

    /**
     * 启动微信支付并进行支付
     *
     * @param trade 交易信息
     */
    private void startWeixinPay(String trade) {
        // init runs on every launch, before getInstance.
        Wxpay.init(this, "YOUR_WECHAT_APP_ID");
        Wxpay wxpay = Wxpay.getInstance(this);
        // Cancel and failure draw a new trade number and hide the loading indicator; success goes
        // through the delayed navigation.
        wxpay.setOnPayListener(new Wxpay.OnPayListener() {
            @Override
            public void onPaySuccess(BaseResp baseResp) {
                navigateToPaySuccess("type_pay_weixin");
            }

            @Override
            public void onPayCancel(BaseResp baseResp) {
                outTradeNo = String.valueOf(AppInfo.generateId());
                ToastUtils.show(OrderPaymentActivity.this, R.string.pay_cancel);
                hideLoading();
            }

            @Override
            public void onPayFailure(BaseResp baseResp) {
                outTradeNo = String.valueOf(AppInfo.generateId());
                ToastUtils.show(OrderPaymentActivity.this, R.string.pay_failure);
                Logger.log("sohot", "微信支付失败\n" + baseResp.errCode);
                hideLoading();
            }
        });

        if (!TextUtils.isEmpty(trade)) {
            wxpay.pay(trade);
        }
    }

    public void navigateToPaySuccess(final String type) {
        // 延时500毫秒后跳转到支付成功页面
        Observable.timer(500L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        hideLoading();
                        Intent intent = new Intent(OrderPaymentActivity.this, PaySuccessActivity.class);
                        intent.putExtra("extra_order_payment", orderInfo);
                        intent.putExtra("extra_payment_type", type);
                        startActivityForResult(intent, 101);
                        setResult(120);
                        finish();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks from touching the countdown view after the activity is
        // destroyed.
        if (countDownTimer != null)
            countDownTimer.cancel();
    }
}

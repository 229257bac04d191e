/*
 * Lets the user pick a payment method and a delivery method, then returns both to the caller. The
 * visible payment options come from "extra_support_payment" and the starting choices from
 * "extra_payment_shipping". Checked-change callbacks keep payType and deliverType matched to the
 * radio groups, and tv_confirm sends them back as a two-element array under the same extra key
 * with result 123.
 */
package com.cyratro.order.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.cyratro.order.R;
import com.cyratro.order.base.BaseActivity;

/**
 * 支付和配送方式Activity
 */

public class PayDeliverActivity extends BaseActivity {

    @BindView(R.id.rb_online_pay)
    RadioButton rbOnlinePay;
    @BindView(R.id.rb_delivery_pay)
    RadioButton rbDeliveryPay;
    @BindView(R.id.rb_underline_pay)
    RadioButton rbUnderlinePay;
    @BindView(R.id.rg_pay_type)
    RadioGroup rgPayType;
    @BindView(R.id.rg_deliver_type)
    RadioGroup rgDeliverType;
    @BindView(R.id.ll_oneself)
    LinearLayout llOneself;
    @BindView(R.id.ll_oneself_address)
    LinearLayout llOneselfAddress;
    @BindView(R.id.ll_oneself_time)
    LinearLayout llOneselfTime;
    @BindView(R.id.tv_select_hint)
    TextView tvSelectHint;

    /**
     * Holds the same codes that are read from and written back into the shipping array.
     */
    private String payType;
    private String deliverType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_deliver;
    }

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setTitleText(getString(R.string.commit_order));
        setLeftIcon(R.mipmap.ic_back_black);
        toolbarDivider.setVisibility(View.VISIBLE);

        Intent intent = getIntent();
        // Expected as {payType, deliverType}, for example {"DAOFU", "self"}.
        String[] shipping = intent.getStringArrayExtra("extra_payment_shipping");
        String[] support = intent.getStringArrayExtra("extra_support_payment");

        // 显示支持的支付方式
        if (support != null) {
            // Only listed payment codes become visible and unknown codes are ignored; without the
            // array, all three options are shown.
            for (String payment : support) {
                if ("XIANKUAN".equals(payment)) {
                    rbOnlinePay.setVisibility(View.VISIBLE);
                } else if ("DAOFU".equals(payment)) {
                    rbDeliveryPay.setVisibility(View.VISIBLE);
                } else if ("OFFLINE".equals(payment)) {
                    rbUnderlinePay.setVisibility(View.VISIBLE);
                }
            }
        } else {
            rbOnlinePay.setVisibility(View.VISIBLE);
            rbDeliveryPay.setVisibility(View.VISIBLE);
            rbUnderlinePay.setVisibility(View.VISIBLE);
        }

        // 默认显示的支付和配送方式
        if (shipping != null && shipping.length == 2) {
            payType = shipping[0];
            deliverType = shipping[1];

            if ("XIANKUAN".equals(payType)) {
                rgPayType.check(R.id.rb_online_pay);
            } else if ("DAOFU".equals(payType)) {
                rgPayType.check(R.id.rb_delivery_pay);
            } else if ("OFFLINE".equals(payType)) {
                rgPayType.check(R.id.rb_underline_pay);
            }

            if ("express".equals(deliverType)) {
                rgDeliverType.check(R.id.rb_express);
            } else if ("self".equals(deliverType)) {
                rgDeliverType.check(R.id.rb_oneself);
            }
        }

        rgPayType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
            }
        });
    }

    @OnCheckedChanged({R.id.rb_online_pay, R.id.rb_delivery_pay, R.id.rb_underline_pay,
                        R.id.rb_express, R.id.rb_oneself})
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        // Uncheck events are skipped; the newly checked button in the same group sets the value,
        // so each field always follows the current choice.
        if (checked) {
            switch (button.getId()) {
                case R.id.rb_online_pay:
                    payType = "XIANKUAN";
                    break;
                case R.id.rb_delivery_pay:
                    payType = "DAOFU";
                    break;
                case R.id.rb_underline_pay:
                    payType = "OFFLINE";
                    break;
                case R.id.rb_express:
                    deliverType = "express";
                    break;
                case R.id.rb_oneself:
                    deliverType = "self";
                    break;
            }
        }
    }

    @OnClick(R.id.tv_confirm)
    public void onClick() {
        Intent intent = new Intent();
        // An untouched group leaves its element null. For example, with only a delivery pick of
        // express, the result is {null, "express"}.
        String[] shipping = new String[]{payType, deliverType};
        intent.putExtra("extra_payment_shipping", shipping);
        setResult(123, intent);
        finish();
    }
}

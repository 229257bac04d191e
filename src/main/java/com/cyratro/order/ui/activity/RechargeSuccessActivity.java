/*
 * Shows the result of a finished recharge from the two extras `RechargeActivity.showSuccess` puts
 * in the intent. The amount is formatted through `price_float_format`. The payment type key picks
 * the icon and name; an unknown key leaves both views as laid out. The right title button closes
 * the screen.
 */
package com.cyratro.order.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.cyratro.order.R;
import com.cyratro.order.base.BaseActivity;

public class RechargeSuccessActivity extends BaseActivity {

    @BindView(R.id.iv_recharge_type_icon)
    ImageView ivRechargeTypeIcon;
    @BindView(R.id.tv_recharge_type_name)
    TextView tvRechargeTypeName;
    @BindView(R.id.tv_recharge_price)
    TextView tvRechargePrice;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recharge_success;
    }

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setTitleText(getString(R.string.recharge_success));
        setRightText(getString(R.string.complete));
        //接收数据
        Intent intent = getIntent();
        String paymentType = intent.getStringExtra("extra_payment_type");
        // A missing amount shows as 0.
        double price = intent.getDoubleExtra("extra_order_price", 0d);
        tvRechargePrice.setText(getString(R.string.price_float_format, price));
        // The cases must match the keys passed to `showSuccess`, "type_pay_weixin" and
        // "type_pay_alipay".
        switch (paymentType) {
            case "type_pay_weixin"://微信支付
                ivRechargeTypeIcon.setImageResource(R.mipmap.ic_weixin);
                tvRechargeTypeName.setText(getString(R.string.weixin_pay));
                break;
            case "type_pay_alipay"://支付宝支付
                ivRechargeTypeIcon.setImageResource(R.mipmap.ic_alipay);
                tvRechargeTypeName.setText(getString(R.string.ali_pay));
                break;
            default:

                break;
        }
    }

    /**当按下右上的完成时，关闭当前页面结束充值
     */
    @Override
    protected void onRightClick() {
        finish();
    }


}

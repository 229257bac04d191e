/*
 * Lists the user's coupons in a ListView with a footer row, in one of two modes chosen by the
 * "coupon_type" extra. With no extra, the screen loads with "0" and its footer link opens a second
 * copy of this activity with type "no_use". In that mode, tapping a coupon opens the products it
 * applies to. With any non-empty extra, the screen loads with "1", hides the link and ignores
 * taps. The presenter returns results through showCoupons or showError, and the right-hand icon
 * opens a notice dialog.
 */
package com.cyratro.order.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.cyratro.library.util.ToastUtils;
import com.cyratro.order.R;
import com.cyratro.order.base.BaseMvpActivity;
import com.cyratro.order.entity.CouponData;
import com.cyratro.order.frame.contract.CouponContract;
import com.cyratro.order.frame.model.CouponModel;
import com.cyratro.order.frame.presenter.CouponPresenter;
import com.cyratro.order.ui.adapter.CouponAdapter;
import com.cyratro.order.ui.dialog.AlertDialog;

import java.util.List;

/**
 * 我的优惠券，底部可查看使用过的优惠券
 */
public class MineCouponActivity extends BaseMvpActivity<CouponPresenter, CouponModel> implements CouponContract.View {

    @BindView(R.id.lv_coupon)
    ListView lvCoupon;
    private View footerView;
    private CouponAdapter couponAdapter;
    /**
     * Overwritten from the intent extra, which is null when absent. Every mode check uses
     * TextUtils.isEmpty, so null and "" both select the default mode.
     */
    private String couponType = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_coupon;
    }

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setLeftIcon(R.mipmap.ic_back_black);
        couponType = getIntent().getStringExtra("coupon_type");
        setRightIcon(R.mipmap.ic_note);
        footerView = LayoutInflater.from(this).inflate(R.layout.coupon_footer, null);
        TextView moreView = footerView.findViewById(R.id.tv_more);
        TextView textView = footerView.findViewById(R.id.tv_text);
        couponAdapter = new CouponAdapter(this, couponType);
        // The footer is added before setAdapter, which is the order older ListView versions
        // require.
        lvCoupon.addFooterView(footerView);
        lvCoupon.setAdapter(couponAdapter);
        if (TextUtils.isEmpty(couponType)) {
            setTitleText(getResources().getString(R.string.my_coupon));
            moreView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(MineCouponActivity.this, MineCouponActivity.class);
                    intent.putExtra("coupon_type", "no_use");
                    startActivity(intent);
                }
            });
        } else {
            setTitleText(getResources().getString(R.string.used_coupon));
            moreView.setVisibility(View.GONE);
            textView.setText(R.string.old_coupon);
        }
        // 点击可用优惠券（不含底部栏）跳转到适用商品列表
        lvCoupon.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (TextUtils.isEmpty(couponType)) {
                    // With a footer, item positions run from 0 to getCount() - 1 and the footer
                    // sits at getCount(). For three coupons, taps at 0 to 2 open products, and a
                    // tap at 3 is ignored.
                    if (position != couponAdapter.getCount()) {
                        // A product-ID value of exactly "ALL" shows a toast instead of opening the
                        // product list. Any other value is passed on as the ID list.
                        if (!couponAdapter.getItem(position).getProductids().equals("ALL")) {
                            Intent intent = new Intent(MineCouponActivity.this,
                                    ProductMenuActivity.class);
                            intent.putExtra("extra_product_ids", couponAdapter.getItem(position).getProductids());
                            intent.putExtra("extra_product_menu", "classify_coupon");
                            startActivity(intent);
                        } else {
                            ToastUtils.show(MineCouponActivity.this, R.string.all_coupon);
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void afterInit() {
        // The flag sent to the presenter follows the mode: "0" for the default screen, and "1"
        // once any type extra is present.
        if (TextUtils.isEmpty(couponType)) {
            presenter.loadCoupons("0");
        } else {
            presenter.loadCoupons("1");
        }
    }

    @Override
    protected void onRightClick() {
        super.onRightClick();
        // Shows the notice text parsed from HTML and aligned left. Both choice callbacks only
        // dismiss the dialog.
        AlertDialog.newInstance(this, 1).withAlert(getResources().getString(R.string.iknow))
                .withTitle(getResources().getString(R.string.notice_title))
                .withContent(Html.fromHtml(getString(R.string.notice)), Gravity.LEFT, 0)
                .setChoiceListener(new AlertDialog.OnChoiceClickListener() {
                    @Override
                    public void onPositiveClick(AlertDialog alertDialog) {
                        alertDialog.dismiss();
                    }

                    @Override
                    public void onNegativeClick(AlertDialog alertDialog) {
                        alertDialog.dismiss();
                    }
                }).show();
    }

    @Override
    public void showCoupons(List<CouponData> list) {
        // A null or empty result shows the shared empty view with a mode-specific message, and the
        // adapter is left unfilled.
        if (list != null && list.size() > 0) {
            couponAdapter.setItems(list);
        } else {
            if (TextUtils.isEmpty(couponType)) {
                showEmptyView(getString(R.string.order_no_coupon), R.mipmap.ic_no_coupon, null);
            } else {
                showEmptyView(getString(R.string.no_use_coupon), R.mipmap.ic_no_coupon, null);
            }
        }
    }

    @Override
    public void showError(int code, String message) {
        // Passes 1 as the error-handler argument, as the address screen does for its load
        // failures.
        onHttpError(code, message, 1);
    }
}

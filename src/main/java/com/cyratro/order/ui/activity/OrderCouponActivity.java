/*
 * Shows the coupons passed in by the caller and returns the one the user taps. initContent reads
 * the list from the intent and either feeds it to the adapter or shows the empty view. The item
 * listener then sends the adapter's item at the tapped position back as the result.
 */
package com.cyratro.order.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.cyratro.order.R;
import com.cyratro.order.base.BaseActivity;
import com.cyratro.order.entity.CouponData;
import com.cyratro.order.ui.adapter.RebateCouponAdapter;

import java.util.List;

/**
 * Description :订单－满减
 */

public class OrderCouponActivity extends BaseActivity {

    @BindView(R.id.lv_coupon)
    ListView lvCoupon;

    private RebateCouponAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_coupon;
    }

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setTitleText(getString(R.string.reduction));
        setLeftIcon(R.mipmap.ic_back_black);
        // Unchecked cast of the extra. A missing extra or an empty list shows the empty view.
        List<CouponData> couponDatas = (List<CouponData>) getIntent().getSerializableExtra("extra_order_coupon");
        // The adapter is attached before the empty check, so the click listener always has an
        // adapter to read items from.
        adapter = new RebateCouponAdapter(this);
        lvCoupon.setAdapter(adapter);
        if (couponDatas == null || couponDatas.isEmpty()) {
            showEmptyView(getString(R.string.order_no_coupon),R.mipmap.ic_no_coupon,null);
        } else {
            adapter.setItems(couponDatas);//满减
        }
        lvCoupon.setOnItemClickListener(itemClickListener);
    }

    /**
     * The listener is a field initializer, so it already exists when initContent registers it.
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Intent intent = new Intent();
            // Returns the chosen coupon under the same key it arrived with.
            intent.putExtra("extra_order_coupon", adapter.getItem(position));
            // The caller has to match result code 124 in onActivityResult to read the coupon
            // extra.
            setResult(124, intent);
            finish();
        }
    };
}

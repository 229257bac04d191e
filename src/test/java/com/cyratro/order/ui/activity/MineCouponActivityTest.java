/*
 * Tests MineCouponActivity in two modes: usable coupons when there is no intent (coupon_type query
 * "0") and history when the coupon_type extra is "no_use" (query "1"). row builds each item
 * through the adapter's getView with no recycled view, so every call returns a freshly bound row.
 * The usable list opens ProductMenuActivity for coupons tied to given products and toasts for ALL;
 * the history list opens nothing.
 */
package com.cyratro.order.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.cyratro.order.FakeServer;
import com.cyratro.order.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.cyratro.order.FakeServer.shows;
import static com.cyratro.order.FakeServer.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MineCouponActivityTest {

    /**
     * First coupon: a cash coupon (coupon_type 0, value 10) for orders reaching 100 (max_type 0)
     * on ALL products. Second: a discount coupon (coupon_type 1, value 9) needing 2 items
     * (max_type 1) on products 1,2,3.
     */
    private static final String COUPONS = "[{\"coupon_name\":\"满100减10\",\"coupon_type\":0,\"value\":10,\"max_type\":0,\"max_num\":100,"
            + "\"start_time\":\"2024-01-01 00:00:00\",\"end_time\":\"2030-12-31 23:59:59\",\"productids\":\"ALL\"},"
            + "{\"coupon_name\":\"饮料9折券\",\"coupon_type\":1,\"value\":9,\"max_type\":1,\"max_num\":2,\"productids\":\"1,2,3\"}]";

    @Before
    public void setUp() throws Exception {
        FakeServer.reset();
        FakeServer.logIn();
        FakeServer.ok("active/customerCoupon/getCoupons", COUPONS);
    }

    private static MineCouponActivity open(Intent intent) throws Exception {
        MineCouponActivity activity = Robolectric.buildActivity(MineCouponActivity.class, intent).setup().get();
        FakeServer.settle();
        return activity;
    }

    private static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    @Test
    public void listsUsableCouponsAndOpensTheProductsOfOne() throws Exception {
        MineCouponActivity activity = open(null);
        assertEquals("0", FakeServer.last("active/customerCoupon/getCoupons").getRequestUrl().queryParameter("coupon_type"));
        ListView list = (ListView) activity.findViewById(R.id.lv_coupon);
        // The adapter reports three items for two coupons; positions 0 and 1 are the coupons in
        // response order.
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("满100减10", text(row(list, 0), R.id.tv_use_type));
        assertEquals("订单满100元可使用", text(row(list, 0), R.id.tv_use_money));
        // Only the date part of start_time and end_time is shown.
        assertEquals("有效期：2024-01-01~2030-12-31", text(row(list, 0), R.id.tv_time));
        assertEquals("打折券", text(row(list, 1), R.id.tv_type));
        assertEquals("9", text(row(list, 1), R.id.tv_money));
        // max_type 1 reads max_num as an item count, while max_type 0 reads it as an amount of
        // money.
        assertEquals("订单满2件可使用", text(row(list, 1), R.id.tv_use_money));
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.iv_used).getVisibility());

        // An ALL coupon starts no screen and only toasts all_coupon.
        list.performItemClick(row(list, 0), 0, 0);
        assertEquals(activity.getString(R.string.all_coupon), ShadowToast.getTextOfLatestToast());
        list.performItemClick(row(list, 1), 1, 1);
        Intent products = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProductMenuActivity.class.getName(), products.getComponent().getClassName());
        // The coupon's productids string is passed unchanged, along with the classify_coupon menu
        // marker.
        assertEquals("1,2,3", products.getStringExtra("extra_product_ids"));
        assertEquals("classify_coupon", products.getStringExtra("extra_product_menu"));

        // tv_more leads to the history mode of the same activity.
        activity.findViewById(R.id.tv_more).performClick();
        Intent used = shadowOf(activity).getNextStartedActivity();
        assertEquals("no_use", used.getStringExtra("coupon_type"));

        MineCouponActivity usedScreen = open(used);
        assertEquals("1", FakeServer.last("active/customerCoupon/getCoupons").getRequestUrl().queryParameter("coupon_type"));
        ListView usedList = (ListView) usedScreen.findViewById(R.id.lv_coupon);
        // History rows show the used stamp, the tv_more link is hidden, and tapping a row starts
        // nothing.
        assertEquals(View.VISIBLE, row(usedList, 0).findViewById(R.id.iv_used).getVisibility());
        assertEquals(View.GONE, usedScreen.findViewById(R.id.tv_more).getVisibility());
        usedList.performItemClick(row(usedList, 1), 1, 1);
        assertNull(shadowOf(usedScreen).getNextStartedActivity());
    }

    @Test
    public void anEmptyListSaysSoForEachTab() throws Exception {
        FakeServer.ok("active/customerCoupon/getCoupons", "[]");
        // The empty text differs between the usable mode and the history mode.
        assertTrue(shows(open(null).getWindow().getDecorView(), "暂无可用优惠券"));
        Intent used = new Intent().putExtra("coupon_type", "no_use");
        assertTrue(shows(open(used).getWindow().getDecorView(), "暂无历史优惠券"));
    }
}

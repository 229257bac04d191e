/*
 * Tests OrderConfirmActivity from a two-line cart through choosing an address, a delivery way and
 * a coupon, to the order/sales submission and its three outcomes. setUp logs in, stores a user
 * with a default contact and a platform freight of 8, and stubs the pay types and two usable
 * coupons. open(int) clicks a row, starts the child activity named in the started Intent and lays
 * out its window. back passes the finished child's result code and intent to the confirm screen
 * through receiveResult. Every controller goes into started so tearDown can destroy it.
 */
package com.cyratro.order.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cyratro.order.FakeServer;
import com.cyratro.order.R;
import com.cyratro.order.entity.CartData;
import com.cyratro.order.entity.OrderInfoData;
import com.cyratro.order.entity.PlatformData;
import com.cyratro.order.entity.UserData;
import com.cyratro.order.util.SpHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OrderConfirmActivityTest {

    /**
     * Contact id "1", marked default; receive_id "1" later comes from it.
     */
    private static final String CONTACT = "{\"id\":\"1\",\"name\":\"张三\",\"mobile\":\"138\",\"chinesePathId\":\"北京市\",\"contactAddress\":\"朝阳路88号\",\"isDefault\":1}";

    private final List<ActivityController<?>> started = new ArrayList<>();
    private OrderConfirmActivity confirm;

    @Before
    public void setUp() throws Exception {
        FakeServer.reset();
        FakeServer.logIn();
        user(CONTACT);
        PlatformData platform = new PlatformData();
        // Freight 8 is added to the goods total: 42 + 8 = 50.
        platform.setFreight(8);
        SpHelper.saveObject("sp_platform_data", platform);
        FakeServer.ok("fms/payType", "{\"defaultPaytype\":\"XIANKUAN\",\"paymenttype_array\":\"XIANKUAN,DAOFU\"}");
        // Coupon 7 takes off 3.3 and coupon 8 takes off 2.
        FakeServer.ok("active/customerCoupon/getOrderCouponCanUse", "[" + coupon("7", 3.3) + "," + coupon("8", 2) + "]");
    }

    @After
    public void tearDown() {
        for (ActivityController<?> controller : started) {
            controller.destroy(); // unregisters from the process-wide EventBus
        }
    }

    private static void user(String contact) {
        // Passing "null" leaves the user without a default contact, which is the no-address case.
        SpHelper.saveObject("sp_user_data", JSON.parseObject("{\"platformId\":\"1\",\"defaultCustomerContact\":" + contact + "}", UserData.class));
    }

    private static String coupon(String id, double rebate) {
        return "{\"coupon_id\":\"" + id + "\",\"coupon_name\":\"券" + id + "\",\"rebate\":" + rebate + ",\"max_num\":\"1\"}";
    }

    /** 橙汁 4.50 x2 and 苹果汁 11.00 x3: 42.00, plus 8.00 freight. */
    private void open() throws Exception {
        CartData cart = JSON.parseObject("{\"valids\":[{\"id\":\"11\",\"product_id\":\"101\",\"num\":2,\"productGuige\":{\"name\":\"橙汁\",\"price\":4.5}},"
                + "{\"id\":\"12\",\"product_id\":\"201\",\"num\":3,\"productGuige\":{\"name\":\"苹果汁\",\"price\":11}}]}", CartData.class);
        // The cart's valid lines travel as the serializable extra_order_place.
        Intent intent = new Intent().putExtra("extra_order_place", (Serializable) cart.getValids());
        confirm = setup(Robolectric.buildActivity(OrderConfirmActivity.class, intent));
        FakeServer.settle();
    }

    private <T extends Activity> T setup(ActivityController<T> controller) {
        started.add(controller);
        return controller.setup().get();
    }

    /** Taps a row of the confirm screen and starts the screen it opened. */
    private Activity open(int id) throws Exception {
        confirm.findViewById(id).performClick();
        FakeServer.settle();
        Intent next = shadowOf(confirm).getNextStartedActivity();
        // Builds the child from the component class named in the started Intent, so the test
        // follows whatever screen the row opens.
        Activity child = setup(Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next));
        FakeServer.settle();
        // Lays out the child's window so its RecyclerView and ListView have children for
        // getChildAt.
        FakeServer.layout(child.getWindow().getDecorView());
        return child;
    }

    /** Hands the child's result back to the confirm screen. */
    private void back(Activity child) throws Exception {
        // The child must have finished itself before its result counts.
        assertTrue(child.isFinishing());
        shadowOf(confirm).receiveResult(new Intent(confirm, child.getClass()), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        FakeServer.settle();
    }

    private String text(int id) {
        return ((TextView) confirm.findViewById(id)).getText().toString();
    }

    private JSONObject submit() throws Exception {
        confirm.findViewById(R.id.btn_confirm).performClick();
        FakeServer.settle();
        // Returns null when no order/sales request was recorded, which the no-address test relies
        // on.
        return FakeServer.last("order/sales") == null ? null : JSON.parseObject(FakeServer.last("order/sales").getBody().readUtf8());
    }

    @Test
    public void placesTheOrderWithAChosenAddressDeliveryWayAndCouponThenGoesToPayment() throws Exception {
        open();
        // 50.00 minus the larger rebate 3.3 gives 46.70; the coupon request carries both cart
        // lines in orderInfo.
        assertEquals("¥46.70", text(R.id.tv_real_money)); // the best usable coupon is taken off
        assertEquals(2, JSON.parseObject(FakeServer.last("active/customerCoupon/getOrderCouponCanUse").getBody().readUtf8())
                .getJSONArray("orderInfo").size());

        FakeServer.ok("customer/contact", "[" + CONTACT + ",{\"id\":\"2\",\"name\":\"王五\",\"chinesePathId\":\"上海市\",\"contactAddress\":\"世纪大道100号\"}]");
        Activity addresses = open(R.id.rl_has_address);
        ((RecyclerView) addresses.findViewById(R.id.rv_manage_address)).getChildAt(1).performClick();
        back(addresses);
        // Choosing row 1 replaces the default address with the second contact.
        assertEquals("王五", text(R.id.tv_username));

        Activity deliver = open(R.id.ll_pay_type);
        // rb_oneself later appears as shipping_type "self".
        deliver.findViewById(R.id.rb_oneself).performClick();
        deliver.findViewById(R.id.tv_confirm).performClick();
        back(deliver);

        Activity coupons = open(R.id.ll_coupon_choice);
        ListView list = (ListView) coupons.findViewById(R.id.lv_coupon);
        // Row 1 is coupon 8, so the total becomes 50.00 − 2 = 48.00.
        list.performItemClick(list.getChildAt(1), 1, 1);
        back(coupons);
        assertEquals("¥48.00", text(R.id.tv_real_money));

        ((TextView) confirm.findViewById(R.id.edt_note)).setText("请上午送");
        FakeServer.ok("order/sales", "{\"code\":1,\"okValue\":{\"order_id\":\"9001\",\"totalprice\":48}}");
        JSONObject sent = submit();
        // receive_id comes from the chosen address, paymenttype from defaultPaytype, totalnum from
        // 2 + 3 and details from the two cart lines.
        assertEquals("2", sent.getString("receive_id"));
        assertEquals("XIANKUAN", sent.getString("paymenttype"));
        assertEquals("self", sent.getString("shipping_type"));
        assertEquals("8", sent.getString("coupon_id"));
        assertEquals(48f, sent.getFloatValue("totalprice"), 0.001);
        assertEquals(5, sent.getIntValue("totalnum"));
        assertEquals("请上午送", sent.getString("remark"));
        assertEquals(2, sent.getJSONArray("details").size());

        // With code 1 the screen opens OrderPaymentActivity with okValue as its OrderInfoData,
        // sets result 120 and finishes.
        Intent payment = shadowOf(confirm).getNextStartedActivity();
        assertEquals(OrderPaymentActivity.class.getName(), payment.getComponent().getClassName());
        assertEquals("9001", ((OrderInfoData) payment.getSerializableExtra("extra_order_payment")).getOrder_id());
        assertEquals(120, shadowOf(confirm).getResultCode());
        assertTrue(confirm.isFinishing());
    }

    @Test
    public void anAddressChosenWhileThereIsNoDefaultBecomesTheDefault() throws Exception {
        // The stored default has isDefault 0, so the user has no real default.
        user("{\"id\":\"2\",\"isDefault\":0}");
        FakeServer.ok("customer/contact", "[{\"id\":\"2\",\"name\":\"王五\",\"contactPathId\":\"31\",\"contactAddress\":\"世纪大道100号\",\"isDefault\":0}]");
        FakeServer.ok("PUT customer/contact/2", "\"修改成功\"");
        // ManageAddressActivity is opened directly with extra_address_id "2".
        Activity addresses = setup(Robolectric.buildActivity(ManageAddressActivity.class, new Intent().putExtra("extra_address_id", "2")));
        FakeServer.settle();
        FakeServer.layout(addresses.getWindow().getDecorView());
        ((RecyclerView) addresses.findViewById(R.id.rv_manage_address)).getChildAt(0).performClick();
        FakeServer.settle();
        // Picking the address while there is no default PUTs it back with isDefault 1 and its own
        // fields, then the screen finishes.
        JSONObject sent = JSON.parseObject(FakeServer.last("PUT customer/contact/2").getBody().readUtf8());
        assertEquals(1, sent.getIntValue("isDefault"));
        assertEquals("世纪大道100号", sent.getString("contactAddress"));
        assertTrue(addresses.isFinishing());
    }

    @Test
    public void anOrderBeyondTheStockListsTheShortProductsAndGoesBackToTheCart() throws Exception {
        open();
        // Code 2 carries failValue, a list of products whose stock is too low.
        FakeServer.ok("order/sales", "{\"code\":2,\"failValue\":[{\"product_name\":\"橙汁 330ml\"},{\"product_name\":\"苹果汁 1L\"}]}");
        submit();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        // Each product name is followed by " 库存不足" and a newline, and no payment screen is
        // started.
        assertEquals("橙汁 330ml 库存不足\n苹果汁 1L 库存不足\n", ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        assertNull(shadowOf(confirm).getNextStartedActivity());

        // The alert button sets result 126 and finishes the screen.
        dialog.findViewById(R.id.btn_alert).performClick();
        assertEquals(126, shadowOf(confirm).getResultCode());
        assertTrue(confirm.isFinishing());
    }

    @Test
    public void withoutAnAddressNothingIsSentAndWithoutUsableCouponsNothingIsTakenOff() throws Exception {
        user("null");
        FakeServer.ok("active/customerCoupon/getOrderCouponCanUse", "[]");
        open();
        assertEquals(View.VISIBLE, confirm.findViewById(R.id.tv_no_address).getVisibility());
        // With no usable coupon the full 42 + 8 = 50.00 is charged.
        assertEquals("¥50.00", text(R.id.tv_real_money));
        // Without an address nothing is sent and the hint_address toast is shown.
        assertNull(submit());
        assertEquals(confirm.getString(R.string.hint_address), ShadowToast.getTextOfLatestToast());

        // a new address saved in EditAddressActivity becomes the user's default (result 115)
        confirm.findViewById(R.id.tv_no_address).performClick();
        FakeServer.settle();
        Intent edit = shadowOf(confirm).getNextStartedActivity();
        assertEquals(EditAddressActivity.class.getName(), edit.getComponent().getClassName());
        // The user is saved with CONTACT before the result arrives, so the reload picks up id "1"
        // as the address.
        user(CONTACT);
        shadowOf(confirm).receiveResult(edit, 115, null);
        FakeServer.ok("order/sales", "{\"code\":1,\"okValue\":{\"order_id\":\"9002\"}}");
        JSONObject sent = submit();
        assertEquals("1", sent.getString("receive_id"));
        // With no coupon chosen, coupon_id is absent and the total stays 50.
        assertNull(sent.getString("coupon_id"));
        assertEquals(50f, sent.getFloatValue("totalprice"), 0.001);
    }
}

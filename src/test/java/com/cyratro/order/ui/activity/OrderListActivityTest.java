/*
 * Exercises the order list screen: its paging, the query each tab sends and the row buttons for
 * confirming receipt, buying again, paying, calling and deleting. start queues the first
 * order/sales answer, builds the activity and keeps its controller so tearDown can end the
 * lifecycle. order and orders build the JSON the server returns, row waits for layout before
 * handing back the first list row, and confirmDialog accepts the latest confirmation dialog and
 * settles the request it sends. Every test must call start, because tearDown uses the controller
 * it sets.
 */
package com.cyratro.order.ui.activity;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.cyratro.order.FakeServer;
import com.cyratro.order.R;
import com.cyratro.order.base.BaseListAdapter;
import com.cyratro.order.entity.OrderInfoData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

import okhttp3.HttpUrl;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OrderListActivityTest {

    /**
     * Set only by start; tearDown dereferences it, so a test that never calls start would fail
     * there.
     */
    private ActivityController<OrderListActivity> controller;

    @Before
    public void setUp() throws Exception {
        FakeServer.reset();
        FakeServer.logIn();
    }

    /**
     * One order with two lines, the first num 3 plus gift_num 1 and the second num 2, so rebuy
     * quantities can be checked as 4 and 2.
     */
    static String order(String id, String status, int isPay) {
        return "{\"order_id\":\"" + id + "\",\"status\":\"" + status + "\",\"is_pay\":" + isPay
                + ",\"paymenttype\":\"XIANKUAN\",\"totalprice\":12.5,\"orderDetail\":["
                + "{\"product_id\":\"101\",\"product_base_id\":\"1\",\"num\":3,\"gift_num\":1},"
                + "{\"product_id\":\"401\",\"product_base_id\":\"4\",\"num\":2}]}";
    }

    /**
     * Builds a JSON array of n unpaid PENDING orders numbered from from upward, e.g. orders(11, 2)
     * gives O11 and O12; the comma goes only before entries after the first.
     */
    static String orders(int from, int n) {
        StringBuilder b = new StringBuilder("[");
        for (int i = from; i < from + n; i++) b.append(i > from ? "," : "").append(order("O" + i, "PENDING", 0));
        return b.append("]").toString();
    }

    /** Ends the screen, so its pages leave the event bus. */
    @After
    public void tearDown() {
        // The lifecycle is stepped down in order from resumed to destroyed rather than jumping
        // straight to destroy.
        controller.pause().stop().destroy();
    }

    /** Starts the screen on tab 0, answered with the given orders. */
    OrderListActivity start(String ordersJson) throws Exception {
        // The answer is queued before setup so the first page load for tab 0 finds it.
        FakeServer.ok("order/sales", ordersJson);
        controller = Robolectric.buildActivity(OrderListActivity.class).setup();
        FakeServer.settle();
        return controller.get();
    }

    static ListView list(OrderListActivity activity) {
        return activity.findViewById(R.id.lv_all_book);
    }

    /** The first row once the list is laid out (the buttons' click debounce needs attached views). */
    static View row(OrderListActivity activity) {
        // Idling 100 ms lets the list lay out its rows; getChildAt(0) is the first attached row
        // and is null when the list is empty.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return list(activity).getChildAt(0);
    }

    static void confirmDialog() throws Exception {
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive).performClick();
        FakeServer.settle();
    }

    @Test
    public void ordersShowUnderTheirTabsOverTwoPages() throws Exception {
        // Ten orders fill the first page, which is what lets scrolling to the end ask for a second
        // page.
        OrderListActivity activity = start(orders(1, 10));
        ListView lv = list(activity);
        assertEquals(10, lv.getAdapter().getCount());

        // The second page's answer is queued before the scroll that requests it.
        FakeServer.ok("order/sales", orders(11, 2));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // Selecting row 9, the last of the ten, puts the end of the list in view.
        lv.setSelection(9);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // dispatchOnScrollChanged is not public, so it is reached by reflection to fire the
        // scroll-changed callback on the list's tree observer, which is what triggers the next
        // page load here.
        Method scrolled = ViewTreeObserver.class.getDeclaredMethod("dispatchOnScrollChanged");
        scrolled.setAccessible(true);
        scrolled.invoke(lv.getViewTreeObserver());
        FakeServer.settle();
        // 10 rows from page one plus 2 from page two gives 12, and the request asked for pageNo 2.
        assertEquals(12, lv.getAdapter().getCount());
        assertEquals("2", FakeServer.last("order/sales").getRequestUrl().queryParameter("pageNo"));

        // status, is_pay, waitsend, waitpay per tab: all, to pay, to ship, on the way, done
        String[][] expected = {{"", null, null, null}, {"RUN,PENDING,SEND,LEAVE", "0", null, "1"},
                {"RUN,PENDING,SEND,LEAVE", null, "1", null}, {"WAIT", null, null, null}, {"COMPLETE", null, null, null}};
        ViewPager pager = activity.findViewById(R.id.view_pager);
        // Tab 0 is skipped because start already loaded it; expected[0] only keeps the indexes in
        // line with the tabs.
        for (int tab = 1; tab < 5; tab++) {
            pager.setCurrentItem(tab);
            FakeServer.settle();
            HttpUrl url = FakeServer.last("order/sales").getRequestUrl();
            // A null in the expected row means the parameter must be absent from the query.
            assertArrayEquals("tab " + tab, expected[tab], new String[]{url.queryParameter("status"),
                    url.queryParameter("is_pay"), url.queryParameter("waitsend"), url.queryParameter("waitpay")});
            // Switching tab always restarts paging at page 1.
            assertEquals("1", url.queryParameter("pageNo"));
        }
    }

    @Test
    public void confirmingReceiptRemovesTheRowOrSaysWhyNot() throws Exception {
        // A paid order in WAIT is the one that offers confirming receipt.
        OrderListActivity activity = start("[" + order("W1", "WAIT", 1) + "]");
        // The failing answer's message is shown as a toast and the row stays in the list.
        FakeServer.fail("order/sales/update", 200001, "订单状态不允许此操作");
        row(activity).findViewById(R.id.btn_confirm_receipt).performClick();
        confirmDialog();
        assertEquals("订单状态不允许此操作", ShadowToast.getTextOfLatestToast());
        assertEquals(1, list(activity).getAdapter().getCount());

        FakeServer.ok("order/sales/update", "\"ok\"");
        row(activity).findViewById(R.id.btn_confirm_receipt).performClick();
        confirmDialog();
        JSONObject sent = JSON.parseObject(FakeServer.last("order/sales/update").getBody().readUtf8());
        assertEquals("W1", sent.getString("order_id"));
        assertEquals("COMPLETE", sent.getString("status"));
        assertEquals(0, list(activity).getAdapter().getCount());
        assertEquals("已确认收货", ShadowToast.getTextOfLatestToast());
        // A successful confirm removes the row, toasts and sets result code 122.
        assertEquals(122, shadowOf(activity).getResultCode());
    }

    @Test
    public void receiptIsConfirmedForTheOrderTheDialogOpenedFor() throws Exception {
        // Two rows, so the first row can be made to show a different order while the dialog is
        // open.
        OrderListActivity activity = start("[" + order("W1", "WAIT", 1) + "," + order("W2", "WAIT", 1) + "]");
        FakeServer.ok("order/sales/update", "\"ok\"");
        row(activity).findViewById(R.id.btn_confirm_receipt).performClick();
        // the list refreshes meanwhile and the row now shows W2
        BaseListAdapter<OrderInfoData> adapter = (BaseListAdapter<OrderInfoData>) list(activity).getAdapter();
        // Reversing the adapter's items in place and notifying makes the first row show W2; the
        // request must still name W1, the order taken when the button was clicked rather than read
        // from the row at confirm time.
        Collections.reverse(adapter.getItems());
        adapter.notifyDataSetChanged();
        assertTrue(((TextView) row(activity).findViewById(R.id.tv_orderid)).getText().toString().contains("W2"));
        confirmDialog();
        assertEquals("W1", JSON.parseObject(FakeServer.last("order/sales/update").getBody().readUtf8()).getString("order_id"));
    }

    @Test
    public void buyingAgainSendsTheOrderLinesAndOpensTheCart() throws Exception {
        OrderListActivity activity = start("[" + order("C1", "COMPLETE", 1) + "]");
        FakeServer.ok("cart/batch", "\"ok\"");
        // Rebuy needs no dialog; it posts the lines to cart/batch straight away.
        row(activity).findViewById(R.id.btn_order_rebuy).performClick();
        FakeServer.settle();

        JSONArray sent = JSON.parseArray(FakeServer.last("cart/batch").getBody().readUtf8());
        assertEquals(2, sent.size());
        assertEquals("101", sent.getJSONObject(0).getString("product_id"));
        assertEquals("1", sent.getJSONObject(0).getString("product_base_id"));
        assertEquals(4, sent.getJSONObject(0).getIntValue("num"));
        assertEquals(2, sent.getJSONObject(1).getIntValue("num"));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Arrays.asList("tab_shopcar"), Arrays.asList(next.getStringArrayExtra("tab_main_change")));
        // Unlike the failed confirm above, opening the cart also finishes the list screen.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anUnpaidRowOpensDetailAndPaymentCallsThePlatformAndIsDeleted() throws Exception {
        FakeServer.callablePlatform("400-800-1234");
        OrderListActivity activity = start("[" + order("U1", "PENDING", 0) + "]");

        // The image strip of a row opens the order detail with the row's order id.
        row(activity).findViewById(R.id.ll_order_images).performClick();
        FakeServer.settle();
        assertEquals("U1", shadowOf(activity).getNextStartedActivity().getStringExtra("extra_order_id"));
        row(activity).findViewById(R.id.btn_order_pay).performClick();
        FakeServer.settle();
        Intent pay = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderPaymentActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("U1", ((OrderInfoData) pay.getSerializableExtra("extra_order_payment")).getOrder_id());
        // The service button asks first, then starts an ACTION_CALL intent for the platform
        // number.
        row(activity).findViewById(R.id.btn_order_service).performClick();
        confirmDialog();
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:400-800-1234", call.getDataString());

        FakeServer.ok("DELETE order/sales", "\"删除成功\"");
        row(activity).findViewById(R.id.btn_order_delete).performClick();
        confirmDialog();
        // The delete goes to the order/sales path with method DELETE and the order id as a query
        // parameter.
        assertEquals("DELETE", FakeServer.last("order/sales").getMethod());
        assertEquals("U1", FakeServer.last("order/sales").getRequestUrl().queryParameter("order_id"));
        assertEquals(0, list(activity).getAdapter().getCount());
        assertEquals("订单已删除", ShadowToast.getTextOfLatestToast());
    }
}

/*
 * Tests MessageListActivity for each notice_type: "1" coupon messages, "3" system messages, "0"
 * orders and "2" products. For orders and products the screen loads notice/noticePage first, then
 * asks order/sales or product/base for the ids taken from each notice's info. A pull-up loads the
 * next page and appends its rows. open builds the screen and settles FakeServer; tap opens a row
 * and returns the Intent it started; rebind reproduces view recycling so stale values can be
 * caught.
 */
package com.cyratro.order.ui.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cyratro.order.FakeServer;
import com.cyratro.order.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import okhttp3.HttpUrl;

import static com.cyratro.order.FakeServer.pullUp;
import static com.cyratro.order.FakeServer.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MessageListActivityTest {

    @Before
    public void setUp() throws Exception {
        FakeServer.reset();
        FakeServer.logIn();
    }

    private static MessageListActivity open(String type) throws Exception {
        // The screen reads its message type from the notice_type string extra.
        Intent intent = new Intent().putExtra("notice_type", type);
        MessageListActivity list = Robolectric.buildActivity(MessageListActivity.class, intent).setup().get();
        FakeServer.settle();
        return list;
    }

    /** Taps a row and returns the screen it opened. */
    private static Intent tap(MessageListActivity list, int position) {
        RecyclerView rows = list.findViewById(R.id.rv_message);
        // Scrolls first and then idles the main looper, so the row is laid out and bound before
        // findViewHolderForAdapterPosition is asked for it.
        rows.scrollToPosition(position);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        rows.findViewHolderForAdapterPosition(position).itemView.performClick();
        return shadowOf(list).getNextStartedActivity();
    }

    @Test
    public void aCouponMessageOpensTheCouponsAndSystemMessagesAskForNothing() throws Exception {
        FakeServer.ok("notice/noticePage", "[{\"msgtype\":\"1\",\"title\":\"满100减10\"}]");
        assertEquals(MineCouponActivity.class.getName(), tap(open("1"), 0).getComponent().getClassName());

        // Clears the recorded requests so the zero count below covers only the system-message
        // screen.
        FakeServer.requests.clear();
        MessageListActivity system = open("3");
        assertEquals(0, FakeServer.requests.size());
        // The system type neither sends a request nor sets an adapter.
        assertNull(((RecyclerView) system.findViewById(R.id.rv_message)).getAdapter());
    }

    @Test
    public void laterPagesAddToTheEarlierOnesAndTheirRowsOpenTheirOwnItems() throws Exception {
        FakeServer.ok("notice/noticePage", "[{\"info\":\"A\"},{\"info\":\"B\"}]");
        FakeServer.ok("order/sales", "[{\"order_id\":\"A\",\"status\":\"SEND\",\"orderDetail\":[]},{\"order_id\":\"B\",\"status\":\"SEND\",\"orderDetail\":[]}]");
        MessageListActivity orders = open("0");
        FakeServer.ok("notice/noticePage", "[{\"info\":\"C\"}]");
        FakeServer.ok("order/sales", "[{\"order_id\":\"C\",\"status\":\"SEND\",\"orderDetail\":[]}]");
        pullUp(orders.findViewById(R.id.refreshLayout), orders.findViewById(R.id.rv_message));
        // The notice page advances to pageNo 2, but the detail request carries only the new page's
        // ids ("C") with pageNo 1, so details are fetched per page and not cumulatively.
        assertEquals("2", FakeServer.last("notice/noticePage").getRequestUrl().queryParameter("pageNo"));
        HttpUrl sent = FakeServer.last("order/sales").getRequestUrl();
        assertEquals("C", sent.queryParameter("order_ids"));
        assertEquals("1", sent.queryParameter("pageNo"));
        // After the append, row 0 still opens order A and row 2 (the only row from page two) opens
        // C, so earlier rows keep their own items.
        assertEquals("A", tap(orders, 0).getStringExtra("extra_order_id"));
        // the first page's rows keep their orders' status
        RecyclerView rows = orders.findViewById(R.id.rv_message);
        // A SEND order without is_pay shows "等待付款" here; MessageTypeActivityTest expects "等待发货"
        // for SEND with is_pay 1, so the title depends on both fields.
        assertEquals("等待付款", text(rows.findViewHolderForAdapterPosition(0).itemView, R.id.tv_title));
        assertEquals("C", tap(orders, 2).getStringExtra("extra_order_id"));

        FakeServer.ok("notice/noticePage", "[{\"info\":\"1\"},{\"info\":\"2\"}]");
        FakeServer.ok("product/base", "[{\"id\":\"1\"},{\"id\":\"2\"}]");
        MessageListActivity products = open("2");
        // Product ids are joined with commas in notice order.
        assertEquals("1,2", FakeServer.last("product/base").getRequestUrl().queryParameter("ids"));
        FakeServer.ok("notice/noticePage", "[{\"info\":\"3\"}]");
        FakeServer.ok("product/base", "[{\"id\":\"3\"}]");
        pullUp(products.findViewById(R.id.refreshLayout), products.findViewById(R.id.rv_message));
        assertEquals("1", FakeServer.last("product/base").getRequestUrl().queryParameter("pageNo"));
        assertEquals("3", FakeServer.last("product/base").getRequestUrl().queryParameter("ids"));
        Intent product = tap(products, 0);
        assertEquals(ProductDetailActivity.class.getName(), product.getComponent().getClassName());
        assertEquals("1", product.getStringExtra("extra_product_id"));
        assertEquals("3", tap(products, 2).getStringExtra("extra_product_id"));
    }

    /** Binds one row to the list's first item, then to its second, as a scrolled list recycles it. */
    private static View rebind(MessageListActivity list) {
        // Creates a detached holder with view type 0 rather than using one from the laid-out list.
        RecyclerView.Adapter adapter = ((RecyclerView) list.findViewById(R.id.rv_message)).getAdapter();
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder((RecyclerView) list.findViewById(R.id.rv_message), 0);
        // Binding position 0 and then position 1 into the same holder leaves behind anything
        // position 1 fails to overwrite.
        adapter.onBindViewHolder(row, 0);
        adapter.onBindViewHolder(row, 1);
        return row.itemView;
    }

    @Test
    public void aRecycledRowShowsOnlyItsOwnMessage() throws Exception {
        // Only order A comes back, so notice X has no order; its row must clear A's title and hide
        // A's picture instead of showing them.
        FakeServer.ok("notice/noticePage", "[{\"info\":\"A\"},{\"info\":\"X\"}]");
        FakeServer.ok("order/sales", "[{\"order_id\":\"A\",\"status\":\"WAIT\",\"orderDetail\":[{\"url\":\"a.png\"}]}]");
        View row = rebind(open("0"));
        // The order id row shows the notice's own info after the prefix.
        assertEquals("订单号：X", text(row, R.id.tv_notice_orderid));
        assertEquals("", text(row, R.id.tv_title));
        assertEquals(View.GONE, row.findViewById(R.id.iv_bg).getVisibility());

        // a new product with other pictures but no main picture
        FakeServer.ok("notice/noticePage", "[{\"info\":\"1\"},{\"info\":\"2\"}]");
        // Product 1 has only mainpics and product 2 only pics; after being bound to product 1, the
        // recycled row must show product 2's name.
        FakeServer.ok("product/base", "[{\"id\":\"1\",\"name\":\"橙汁\",\"mainpics\":[{\"url\":\"o.png\"}]},"
                + "{\"id\":\"2\",\"name\":\"苹果汁\",\"pics\":[{\"url\":\"p.png\"}]}]");
        assertEquals("苹果汁", text(rebind(open("2")), R.id.tv_product_name));
    }
}

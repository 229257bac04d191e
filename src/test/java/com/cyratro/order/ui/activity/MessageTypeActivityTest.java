/*
 * Tests the message centre MessageTypeActivity and the path from its order row into
 * MessageListActivity and on to OrderDetailActivity. notice/noticeTop returns one entry per
 * msgtype "0" to "3". Each Intent the screen starts is fed straight into building the next
 * activity, so the extras pass along the real chain.
 */
package com.cyratro.order.ui.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cyratro.order.FakeServer;
import com.cyratro.order.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MessageTypeActivityTest {

    @Before
    public void setUp() throws Exception {
        FakeServer.reset();
        FakeServer.logIn();
    }

    @Test
    public void showsTheFourTypesAndAnOrderMessageOpensItsOrder() throws Exception {
        // Only msgtype 0 is unread (is_read 0), so only the order dot shows; msgtype 3 has empty
        // content, so the system row falls back to the no_data_sys string.
        FakeServer.ok("notice/noticeTop", "[{\"msgtype\":\"0\",\"content\":\"订单A已发货\",\"create_time\":\"t0\",\"is_read\":0},"
                + "{\"msgtype\":\"1\",\"content\":\"满100减10\",\"is_read\":1},{\"msgtype\":\"2\",\"content\":\"新品\",\"is_read\":1},"
                + "{\"msgtype\":\"3\",\"content\":\"\",\"is_read\":1}]");
        MessageTypeActivity centre = Robolectric.buildActivity(MessageTypeActivity.class).setup().get();
        FakeServer.settle();
        // All four type rows are shown when every type is present.
        for (int row : new int[]{R.id.ll_order_notify, R.id.ll_sale, R.id.ll_newpro_notify, R.id.ll_sys_notify}) {
            assertEquals(View.VISIBLE, centre.findViewById(row).getVisibility());
        }
        assertEquals("订单A已发货", ((TextView) centre.findViewById(R.id.tv_order_news)).getText().toString());
        assertEquals(View.VISIBLE, centre.findViewById(R.id.tv_round_order).getVisibility());
        assertEquals(View.GONE, centre.findViewById(R.id.tv_round_promotion).getVisibility());
        // An empty system message is replaced by the resource text rather than shown blank.
        assertEquals(centre.getString(R.string.no_data_sys), ((TextView) centre.findViewById(R.id.tv_sys_news)).getText().toString());

        centre.findViewById(R.id.ll_order_notify).performClick();
        Intent toList = shadowOf(centre).getNextStartedActivity();
        // The order row passes notice_type "0", which the list then sends as the msgtype query
        // parameter.
        assertEquals("0", toList.getStringExtra("notice_type"));
        FakeServer.ok("notice/noticePage", "[{\"msgtype\":\"0\",\"info\":\"A\",\"create_time\":\"t0\"}]");
        // SEND together with is_pay 1 is expected to read "等待发货".
        FakeServer.ok("order/sales", "[{\"order_id\":\"A\",\"status\":\"SEND\",\"is_pay\":1,\"orderDetail\":[]}]");
        MessageListActivity list = Robolectric.buildActivity(MessageListActivity.class, toList).setup().get();
        FakeServer.settle();
        assertEquals("0", FakeServer.last("notice/noticePage").getRequestUrl().queryParameter("msgtype"));
        // The notice's info value "A" becomes the order_ids queried from order/sales.
        assertEquals("A", FakeServer.last("order/sales").getRequestUrl().queryParameter("order_ids"));
        RecyclerView rows = list.findViewById(R.id.rv_message);
        View row = rows.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("等待发货", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        // Clicking the order row opens OrderDetailActivity with that row's order id.
        row.performClick();
        Intent toOrder = shadowOf(list).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), toOrder.getComponent().getClassName());
        assertEquals("A", toOrder.getStringExtra("extra_order_id"));
    }
}

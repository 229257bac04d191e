/*
 * Checks the refund screen. It loads records from "order/salesrt" and, per order, lists the goods
 * being returned plus the quantity still open to return, with a button that opens the apply screen
 * for that remainder. goods flattens the first record's inner list into one string so a test can
 * compare the whole display at once. The screen must also reload once when "event_refresh_refund"
 * is posted on the EventBus.
 */
package com.cyratro.order.ui.activity;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cyratro.order.FakeServer;
import com.cyratro.order.R;
import com.cyratro.order.entity.RefundData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.simple.eventbus.EventBus;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RefundActivityTest {

    @Before
    public void setUp() throws Exception {
        FakeServer.reset();
        FakeServer.logIn();
    }

    /** The goods lines the refund list shows for its first record, e.g. "橙汁 x1 退货中". */
    static String goods(ListView refunds) {
        // Idling lets the nested list lay out its rows before they are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        ListView goods = refunds.getChildAt(0).findViewById(R.id.lv_item_refund);
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < goods.getChildCount(); i++) {
            View row = goods.getChildAt(i);
            b.append(((TextView) row.findViewById(R.id.tv_product)).getText()).append(' ')
                    .append(((TextView) row.findViewById(R.id.tv_num)).getText());
            // Only labels that are shown get appended, so a hidden status or service button leaves
            // nothing in the string. Each row ends with ';'.
            for (int id : new int[]{R.id.tv_refund_status, R.id.tv_customer_service}) {
                if (row.findViewById(id).isShown()) b.append(' ').append(((TextView) row.findViewById(id)).getText());
            }
            b.append(';');
        }
        return b.toString();
    }

    @Test
    public void listsReturnsAndWhatIsLeftAndOpensTheApplyScreen() throws Exception {
        // a done order: 3 bought, 2 returning (the server gives num as what is left)
        FakeServer.ok("order/salesrt", "[{\"order_id\":\"C1\",\"order_status\":\"COMPLETE\",\"ordRetrunDetail\":["
                + "{\"product_id\":\"101\",\"product_name\":\"橙汁\",\"price\":4.5,\"num\":1,\"ordPRDetail\":"
                + "[{\"return_num\":2,\"return_staus\":\"APPLY\",\"serial_no\":\"RT1\"}]}]}]");
        ActivityController<RefundActivity> controller = Robolectric.buildActivity(RefundActivity.class).setup();
        RefundActivity activity = controller.get();
        FakeServer.settle();
        ListView refunds = activity.findViewById(R.id.lv_refund);
        // Trace: the return detail holds return_num 2 with status APPLY, shown as "x2" with its
        // status. num 1 is the remainder and gets its own row offering after-sales.
        String shown = "橙汁 x2 退货中;橙汁 x1 申请售后;";
        assertEquals(shown, goods(refunds));
        ((BaseAdapter) refunds.getAdapter()).notifyDataSetChanged();
        assertEquals(shown, goods(refunds));

        ListView goods = refunds.getChildAt(0).findViewById(R.id.lv_item_refund);
        // The after-sales button sits on the remainder row at index 1. It passes the order id, the
        // order status and the lines, and the line passed carries num 1, the amount still
        // returnable.
        goods.getChildAt(1).findViewById(R.id.tv_customer_service).performClick();
        Intent apply = shadowOf(activity).getNextStartedActivity();
        assertEquals(ApplyRefundActivity.class.getName(), apply.getComponent().getClassName());
        assertEquals("C1", apply.getStringExtra("extra_refund_orderid"));
        assertEquals("COMPLETE", apply.getStringExtra("extra_refund_type"));
        List<?> lines = (List<?>) apply.getSerializableExtra("extra_refund_list");
        assertEquals(1, ((RefundData.OrdRetrunDetailBean) lines.get(0)).getNum());

        // Counting requests before posting the event proves the event triggers exactly one new
        // request.
        int asked = FakeServer.requests.size();
        EventBus.getDefault().post("", "event_refresh_refund");
        FakeServer.settle();
        assertEquals(asked + 1, FakeServer.requests.size());
        // The controller is taken through pause, stop and destroy so the screen ends its lifecycle
        // inside this test.
        controller.pause().stop().destroy();
    }
}

/*
 * Checks that WalletActivity requests page 1 of "fms", shows the balance, and lists the history
 * grouped by month. The current-month group is built from today's date through AppInfo.formatDate,
 * so the labels "本月" and "今天" apply on any day the test runs. The second group is a fixed past
 * month.
 */
package com.cyratro.order.ui.activity;

import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.cyratro.library.util.AppInfo;
import com.cyratro.order.FakeServer;
import com.cyratro.order.R;
import com.cyratro.order.ui.adapter.WalletsAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.cyratro.order.FakeServer.layout;
import static com.cyratro.order.FakeServer.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

@RunWith(RobolectricTestRunner.class)
public class WalletActivityTest {

    @Before
    public void setUp() throws Exception {
        // Resetting first keeps stubbed replies and recorded requests from earlier tests out of
        // this one.
        FakeServer.reset();
        FakeServer.logIn();
    }

    @Test
    public void showsTheBalanceAndTheHistoryGroupedByMonth() throws Exception {
        FakeServer.ok("fms", "{\"account\":478.9,\"payDetails\":["
                + "{\"year\":\"" + AppInfo.formatDate("yyyy") + "\",\"mon\":\"" + AppInfo.formatDate("M") + "\",\"list\":["
                + "{\"operate\":\"ORDERPAY\",\"inAmount\":0,\"outAmount\":16.1,\"createTime\":\"" + AppInfo.formatDate("yyyy-MM-dd HH:mm:ss")
                + "\",\"reason\":\"订单O-1支付\"}]},"
                + "{\"year\":\"2024\",\"mon\":\"4\",\"list\":[{\"operate\":\"RECHARGE\",\"inAmount\":700,\"outAmount\":0,"
                + "\"createTime\":\"2024-04-08 09:30:00\",\"week\":\"星期一\",\"reason\":\"微信充值\"}]}]}");
        WalletActivity activity = Robolectric.buildActivity(WalletActivity.class).setup().get();
        TextView money = activity.findViewById(R.id.tv_money);
        // The load is asynchronous; any balance text means the reply has been applied.
        FakeServer.await(() -> money.getText().length() > 0);
        assertEquals("pageNo=1", FakeServer.last("fms").getRequestUrl().query());
        // 478.9 from the reply is shown with two decimals as ¥478.90.
        assertEquals("¥478.90", money.getText().toString());

        RecyclerView list = activity.findViewById(R.id.rv_wallet);
        // The RecyclerView only has children after a layout pass, and getChildAt below depends on
        // them.
        layout(list);
        WalletsAdapter adapter = (WalletsAdapter) list.getAdapter();
        assertEquals("本月", adapter.getItems().get(0).getGroupTag());
        assertEquals("2024年4月", adapter.getItems().get(1).getGroupTag());
        assertEquals("今天", text(list.getChildAt(0), R.id.tv_day));
        // An outAmount of 16.1 is shown as -¥16.10, and the inAmount of 700 in the next row as
        // +¥700.00.
        assertEquals("-¥16.10", text(list.getChildAt(0), R.id.tv_money));
        assertEquals("+¥700.00", text(list.getChildAt(1), R.id.tv_money));

        // a reason folded or unfolded by a tap keeps that state when its row is bound again
        TextView reason = list.getChildAt(1).findViewById(R.id.expandable_text);
        int before = reason.getMaxLines();
        reason.performClick();
        int tapped = reason.getMaxLines();
        // Rebinding every row shows whether the bound row restores its tapped fold state rather
        // than the layout default.
        adapter.notifyDataSetChanged();
        layout(list);
        assertNotEquals(before, tapped);
        assertEquals(tapped, ((TextView) list.getChildAt(1).findViewById(R.id.expandable_text)).getMaxLines());

        // a first item without a group tag gets no header and no pinned header
        adapter.getItems().get(0).setGroupTag(null);
        // There is no assertion here: drawing must not throw when the first item's group tag is
        // null.
        list.draw(new Canvas());
    }
}

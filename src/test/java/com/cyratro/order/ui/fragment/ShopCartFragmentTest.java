/*
 * Tests the cart tab of MainActivity: totals, quantity changes, checking, deleting, and checkout.
 * setUp stubs a cart with two valid lines and one invalid line plus a generic PUT reply. It then
 * opens the third tab and lays out the window so list rows exist; row() and click() depend on that
 * layout being redone after every action. A total is price × num summed over checked valid lines:
 * 4.5×1 + 11×2 = 26.50.
 */
package com.cyratro.order.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cyratro.order.FakeServer;
import com.cyratro.order.R;
import com.cyratro.order.entity.CartData;
import com.cyratro.order.ui.activity.MainActivity;
import com.cyratro.order.ui.activity.OrderConfirmActivity;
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

import java.util.List;

import static com.cyratro.order.FakeServer.lastOf;
import static com.cyratro.order.FakeServer.layout;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShopCartFragmentTest {

    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        FakeServer.reset();
        FakeServer.logIn();
        // 橙汁 4.50 x1 (stock 5), 苹果汁 11.00 x2, and one invalid line
        FakeServer.ok("cart", "{\"valids\":[" + line("11", "101", "橙汁", 4.5, 1, 5) + "," + line("12", "201", "苹果汁", 11, 2, 80)
                + "],\"invalids\":[" + line("13", "301", "牛奶", 55, 1, 0) + "]}");
        // Every quantity change gets the same success reply.
        FakeServer.ok("PUT cart", "\"修改成功\"");
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        FakeServer.settle();
        // the cart tab's indicator sits inside the badge's frame
        ((ViewGroup) ((ViewGroup) main.findViewById(android.R.id.tabs)).getChildAt(2)).getChildAt(0).performClick();
        FakeServer.settle();
        // Rows of the ListView exist only after this layout pass.
        layout(main.getWindow().getDecorView());
    }

    @After
    public void tearDown() {
        controller.destroy(); // unregisters from the process-wide EventBus
    }

    /**
     * product_base_id is the spec id's first character (spec "101" gives "1"), and stock goes into
     * productGuige.amount.
     */
    private static String line(String id, String spec, String name, double price, int num, int stock) {
        return "{\"id\":\"" + id + "\",\"product_id\":\"" + spec + "\",\"product_base_id\":\"" + spec.charAt(0) + "\",\"num\":" + num
                + ",\"typesStr\":\"0101\",\"productGuige\":{\"name\":\"" + name + "\",\"guige\":\"1L\",\"price\":" + price + ",\"amount\":" + stock + "}}";
    }

    /** A view of valid row i; for the count button, part 0 is −, 1 the count, 2 +. */
    private View row(int i, int id) {
        // i is a child index among laid-out rows, which here matches the valid-line order.
        return ((ListView) main.findViewById(R.id.slv_product_valid)).getChildAt(i).findViewById(id);
    }

    private void click(View view) throws Exception {
        view.performClick();
        FakeServer.settle();
        layout(main.getWindow().getDecorView());
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    @Test
    public void changesAQuantityDeletesALineAndChecksOutTheCheckedLines() throws Exception {
        assertEquals("¥26.50", text(R.id.tv_cart_totalprice));
        // cart_count sums the quantities of the valid lines: 1 + 2 = 3.
        assertEquals(3, SpHelper.getInt("cart_count", 0));

        click(((ViewGroup) row(0, R.id.btn_shopcar)).getChildAt(2));
        JSONObject sent = JSON.parseObject(lastOf("PUT").getBody().readUtf8());
        assertEquals("11", sent.getString("id"));
        assertEquals(2, sent.getIntValue("num"));
        assertEquals("¥31.00", text(R.id.tv_cart_totalprice));
        assertEquals(4, SpHelper.getInt("cart_count", 0));

        // edit mode: uncheck 苹果汁, delete the checked 橙汁
        click(main.findViewById(R.id.ll_right_edit));
        click(row(1, R.id.ll_ckb));
        click(main.findViewById(R.id.btn_mult_delete));
        // The DELETE reply only has to exist before the confirmation, since the request is sent on
        // confirming.
        FakeServer.ok("DELETE cart/11", "\"删除成功\"");
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive));
        assertEquals("/cart/11", lastOf("DELETE").getPath());

        // the reloaded cart checks everything again; only the checked line goes to the order
        click(main.findViewById(R.id.ll_right_edit));
        click(row(0, R.id.ll_ckb));
        assertEquals("¥22.00", text(R.id.tv_cart_totalprice));
        click(main.findViewById(R.id.btn_goto_balance));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(OrderConfirmActivity.class.getName(), next.getComponent().getClassName());
        List<CartData.CartBean> lines = (List<CartData.CartBean>) next.getSerializableExtra("extra_order_place");
        assertEquals(1, lines.size());
        assertEquals("12", lines.get(0).getId());
    }

    @Test
    public void aValidLineWithoutSpecDataShowsWithItsCountButton() throws Exception {
        // This line has no productGuige data; its count button must still show, and its num of 2
        // feeds the checkout label.
        FakeServer.ok("GET cart", "{\"valids\":[{\"id\":\"14\",\"num\":2}],\"invalids\":[]}");
        controller.pause().resume(); // the cart reloads when it is shown again
        FakeServer.settle();
        layout(main.getWindow().getDecorView());
        assertEquals(View.VISIBLE, row(0, R.id.btn_shopcar).getVisibility());
        assertEquals(main.getString(R.string.to_balance_count, 2), text(R.id.btn_goto_balance));
    }

    @Test
    public void deletingEveryValidLineClearsTheTotals() throws Exception {
        click(main.findViewById(R.id.ll_right_edit));
        // With both valid lines checked, one DELETE goes out with their ids joined by a comma.
        FakeServer.ok("DELETE cart/11,12", "\"删除成功\"");
        FakeServer.ok("GET cart", "{\"valids\":[],\"invalids\":[" + line("13", "301", "牛奶", 55, 1, 0) + "]}");
        click(main.findViewById(R.id.btn_mult_delete));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive));
        assertEquals("/cart/11,12", lastOf("DELETE").getPath());
        // The reload has no valid lines, so the total drops to ¥0.00 and the checkout count to 0.
        assertEquals("¥0.00", text(R.id.tv_cart_totalprice));
        assertEquals(main.getString(R.string.to_balance_count, 0), text(R.id.btn_goto_balance));
    }

    @Test
    public void aTypedCountIsCappedAtTheStockAndMinusAtOneOrClearingRemovesLines() throws Exception {
        // Tapping the count (child 1) opens the number keypad fragment tagged "tag".
        click(((ViewGroup) row(0, R.id.btn_shopcar)).getChildAt(1));
        GridView keys = (GridView) ((InputNumberFragment) main.getFragmentManager().findFragmentByTag("tag")).getDialog().findViewById(R.id.gv_input);
        keys.performItemClick(null, 8, 8); // "9"
        keys.performItemClick(null, 11, 11); // confirm
        FakeServer.settle();
        // 9 is over the stock of 5, so the toast shows and the PUT carries 5. The total becomes
        // 5×4.5 + 22 = 44.50.
        assertEquals(main.getString(R.string.out_amount), ShadowToast.getTextOfLatestToast());
        assertEquals(5, JSON.parseObject(lastOf("PUT").getBody().readUtf8()).getIntValue("num"));
        assertEquals("¥44.50", text(R.id.tv_cart_totalprice));

        FakeServer.ok("DELETE cart/12", "\"删除成功\"");
        ((ViewGroup) row(1, R.id.btn_shopcar)).getChildAt(0).performClick(); // 2 -> 1
        FakeServer.settle();
        click(((ViewGroup) row(1, R.id.btn_shopcar)).getChildAt(0)); // at one: offer to delete
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive));
        assertEquals("/cart/12", lastOf("DELETE").getPath());

        FakeServer.ok("DELETE cart/13", "\"删除成功\"");
        click(main.findViewById(R.id.btn_clear_invalid));
        assertEquals("/cart/13", lastOf("DELETE").getPath());
    }
}

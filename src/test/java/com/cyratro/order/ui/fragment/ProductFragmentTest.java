/*
 * Tests the product tab of MainActivity (second indicator, fragment tag "tab_follow"): sorting,
 * paging, the type-and-brand filter panel, and the add-to-cart sheet. setUp stubs two products
 * (ORANGE with three specs, and a plain one) plus a type tree with brands, then opens the tab and
 * keeps its view. Helpers read the last product/base query, click and settle, and get a dialog
 * fragment's decor view by tag. A sort or filter change is expected to restart from page 1, while
 * a pull-up asks for the next page.
 */
package com.cyratro.order.ui.fragment;

import android.app.DialogFragment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.TabWidget;


import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cyratro.order.FakeServer;
import com.cyratro.order.R;
import com.cyratro.order.ui.activity.MainActivity;
import com.cyratro.order.util.SpHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static com.cyratro.order.FakeServer.pullUp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProductFragmentTest {

    /** Spec 101 has 20 in stock, spec 102 none, spec 103 five. */
    static final String ORANGE = "{\"id\":\"1\",\"name\":\"橙汁\",\"pno\":\"P001\",\"defaultGuige\":\"101\",\"guiges\":["
            + "{\"id\":\"101\",\"guige\":\"330ml\",\"price\":4.5,\"amount\":20},{\"id\":\"102\",\"guige\":\"1L\",\"price\":12,\"amount\":0},"
            + "{\"id\":\"103\",\"guige\":\"550ml\",\"price\":6,\"amount\":5}]}";

    private ActivityController<MainActivity> controller;
    private MainActivity main;
    private View tab;

    @Before
    public void setUp() throws Exception {
        FakeServer.reset();
        FakeServer.logIn();
        // A pull-up gets this same two-item reply unless a test replaces it, which is why one
        // pull-up in the filter test makes four items.
        FakeServer.ok("product/base", "[" + ORANGE + ",{\"id\":\"2\",\"name\":\"苹果汁\"}]");
        // 饮料 has one sub-type, 0101; 零食 has none. Brand position 1 is 伊利.
        FakeServer.ok("product/typeAndBrand", "{\"typs\":[{\"code\":\"01\",\"name\":\"饮料\",\"leafs\":[{\"code\":\"0101\",\"name\":\"果汁\"}]},"
                + "{\"code\":\"04\",\"name\":\"零食\",\"leafs\":[]}],\"brands\":[\"农夫\",\"伊利\"]}");
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        FakeServer.settle();
        ((TabWidget) main.findViewById(android.R.id.tabs)).getChildAt(1).performClick();
        FakeServer.settle();
        tab = main.getSupportFragmentManager().findFragmentByTag("tab_follow").getView();
    }

    @After
    public void tearDown() {
        controller.destroy();
    }

    private static String query(String name) {
        return FakeServer.last("product/base").getRequestUrl().queryParameter(name);
    }

    /**
     * Settling after the click lets any request it sends be answered before the caller asserts.
     */
    private static void click(View view) throws Exception {
        view.performClick();
        FakeServer.settle();
    }

    /**
     * The dialogs are android.app DialogFragments, so they are found through getFragmentManager
     * rather than the support fragment manager.
     */
    private View dialog(String tag) {
        return ((DialogFragment) main.getFragmentManager().findFragmentByTag(tag)).getDialog().getWindow().getDecorView();
    }

    @Test
    public void sortsThePriceBothWaysAndPagesFromTheFirstPageOfEachSort() throws Exception {
        RecyclerView list = tab.findViewById(R.id.rv_product);
        assertEquals(2, list.getAdapter().getItemCount());
        // With no sort chosen, the list is ordered by create_time, descending.
        assertEquals("create_time", query("sort"));
        assertEquals("desc", query("direction"));

        // The first tap on price sorts ascending; the next one flips to descending.
        click(tab.findViewById(R.id.ll_price));
        assertEquals("price", query("sort"));
        assertEquals("asc", query("direction"));
        FakeServer.ok("product/base", "[{\"id\":\"3\",\"name\":\"雪饼\"}]");
        pullUp(tab.findViewById(R.id.refresh_product), list);
        // The pull-up asks for page 2 under the price sort and appends its one item: 2 + 1 = 3.
        assertEquals("2", query("pageNo"));
        assertEquals(3, list.getAdapter().getItemCount());

        FakeServer.ok("product/base", "[" + ORANGE + "]");
        click(tab.findViewById(R.id.ll_price));
        assertEquals("desc", query("direction"));
        // Changing direction starts again from page 1 and replaces the list with that reply's
        // single item.
        assertEquals("1", query("pageNo"));
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void filtersByTypeAndBrandKeepingWhatThePanelShows() throws Exception {
        // A filter after a load-more starts the list again from its first page.
        RecyclerView list = tab.findViewById(R.id.rv_product);
        pullUp(tab.findViewById(R.id.refresh_product), list);
        assertEquals(4, list.getAdapter().getItemCount());
        click(tab.findViewById(R.id.ll_screen));
        View panel = dialog("type_and_brand");
        AbsListView brands = panel.findViewById(R.id.gv_brand);
        // Only a brand is chosen, so code is sent empty.
        brands.performItemClick(null, 1, 1);
        click(panel.findViewById(R.id.btn_sure));
        assertEquals("伊利", query("brand"));
        assertEquals("", query("code"));
        assertEquals("1", query("pageNo"));
        assertEquals(2, list.getAdapter().getItemCount());

        click(tab.findViewById(R.id.ll_screen));
        panel = dialog("type_and_brand");
        ExpandableListView types = panel.findViewById(R.id.explv_type);
        types.expandGroup(0);
        // With group 0 expanded, flat position 1 is its child 0101; the brand picked earlier is
        // kept.
        types.performItemClick(null, 1, 0);
        click(panel.findViewById(R.id.btn_sure));
        assertEquals("0101", query("code"));
        assertEquals("伊利", query("brand"));

        // Reset, then 零食 (no sub-types) from the full type list: only that type is sent, and closing does not undo it.
        click(tab.findViewById(R.id.ll_screen));
        panel = dialog("type_and_brand");
        // Reset clears the panel's type and brand before the full type list is opened over it.
        click(panel.findViewById(R.id.btn_reset));
        click(panel.findViewById(R.id.ll_all_type));
        ExpandableListView all = dialog("all_type").findViewById(R.id.explv_type);
        all.expandGroup(1);
        all.performItemClick(null, 2, 0);
        FakeServer.ok("product/base", "[]");
        click(panel.findViewById(R.id.btn_sure));
        assertEquals("04", query("code"));
        assertEquals("", query("brand"));
        // The empty reply shows linear_no_data, while the filter entry stays visible.
        assertEquals(View.VISIBLE, tab.findViewById(R.id.linear_no_data).getVisibility());
        assertTrue(tab.findViewById(R.id.ll_screen).isShown());
    }

    @Test
    public void addsTheChosenSpecWithinItsStockAndCanRetryAfterAFailure() throws Exception {
        // Advances the main looper by a second so that delayed posted work runs before the first
        // row is looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        RecyclerView list = tab.findViewById(R.id.rv_product);
        click(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_add));
        View sheet = dialog("tag");
        ViewGroup specs = sheet.findViewById(R.id.layout_tag_unit);
        // Spec 102 has no stock, so adding shows "库存不足" and no cart request is sent.
        specs.getChildAt(1).performClick();
        click(sheet.findViewById(R.id.btn_add_cart));
        assertEquals("库存不足", ShadowToast.getTextOfLatestToast());
        assertNull(FakeServer.last("POST cart"));

        // A spec switch starts the quantity sent at 1 again, as the counter shows.
        ViewGroup counter = sheet.findViewById(R.id.btn_add_count);
        specs.getChildAt(0).performClick();
        counter.getChildAt(2).performClick();
        // 101 is raised to 2 with the + button (counter child 2); switching to 103 then resets it,
        // so the request carries num 1.
        specs.getChildAt(2).performClick();
        // After the failure toast, the add button must be enabled again so the user can retry.
        FakeServer.fail("POST cart", 200001, "商品已下架");
        click(sheet.findViewById(R.id.btn_add_cart));
        JSONObject sent = JSON.parseObject(FakeServer.last("POST cart").getBody().readUtf8());
        assertEquals("103", sent.getString("product_id"));
        assertEquals(1, sent.getIntValue("num"));
        assertEquals("商品已下架", ShadowToast.getTextOfLatestToast());
        assertTrue(sheet.findViewById(R.id.btn_add_cart).isEnabled());

        specs.getChildAt(0).performClick();
        // Counter child 1 opens the number keypad. Keys 2 and 4 type 3 and 5, then key 11
        // confirms. 35 is over 101's stock of 20, so the toast appears and the quantity later sent
        // is 20.
        counter.getChildAt(1).performClick();
        AbsListView keys = sheet.findViewById(R.id.gv_input);
        keys.performItemClick(null, 2, 2);
        keys.performItemClick(null, 4, 4);
        keys.performItemClick(null, 11, 11);
        assertEquals("超出库存数量", ShadowToast.getTextOfLatestToast());

        FakeServer.ok("POST cart", "\"加入购物车成功\"");
        // The cart reload after a successful add reports 20, which becomes the stored cart_count.
        FakeServer.ok("GET cart", "{\"valids\":[{\"id\":\"1\",\"num\":20}],\"invalids\":[]}");
        click(sheet.findViewById(R.id.btn_add_cart));
        sent = JSON.parseObject(FakeServer.last("POST cart").getBody().readUtf8());
        assertEquals("101", sent.getString("product_id"));
        assertEquals("1", sent.getString("product_base_id"));
        assertEquals(20, sent.getIntValue("num"));
        assertEquals("已加入购物车", ShadowToast.getTextOfLatestToast());
        // A successful add dismisses the sheet.
        assertNull(main.getFragmentManager().findFragmentByTag("tag"));
        // The cart tab's count badge appears without squeezing the list away.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(20, SpHelper.getInt("cart_count", 0));
        assertTrue(list.getHeight() > 0);
    }
}

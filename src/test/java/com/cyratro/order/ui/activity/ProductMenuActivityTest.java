/*
 * Exercises the product menu screen. It is opened with a menu key and optional ids, loads products
 * from "product/base" with query parameters chosen by that key, loads further pages on pull-up,
 * and starts the detail, search or cart screens. setUp resets the fake server, logs in and queues
 * a two-product first page. Each test opens screens through open, which records their controllers
 * so tearDown can destroy them. query reads a parameter from the latest recorded "product/base"
 * request, so every assertion on it describes the most recent load.
 */
package com.cyratro.order.ui.activity;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;


import com.cyratro.order.FakeServer;
import com.cyratro.order.R;
import com.cyratro.order.util.SpHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static com.cyratro.order.FakeServer.pullUp;
import static com.cyratro.order.FakeServer.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProductMenuActivityTest {

    /**
     * Controllers of every activity opened in the current test, kept so that tearDown can destroy
     * them and no screen outlives its test.
     */
    private final List<ActivityController<ProductMenuActivity>> opened = new ArrayList<>();

    @After
    public void tearDown() {
        for (ActivityController<ProductMenuActivity> controller : opened) {
            controller.destroy();
        }
    }

    @Before
    public void setUp() throws Exception {
        FakeServer.reset();
        FakeServer.logIn();
        FakeServer.ok("product/base", "[{\"id\":\"1\",\"name\":\"橙汁\"},{\"id\":\"4\",\"name\":\"纯牛奶\"}]");
    }

    /**
     * The menu key and the ids go into the extras the screen reads, and ids may be null. Settling
     * after setup lets the first load be answered before the caller asserts anything.
     */
    private ProductMenuActivity open(String menu, String ids) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductMenuActivity.class);
        intent.putExtra("extra_product_menu", menu);
        intent.putExtra("extra_product_ids", ids);
        ActivityController<ProductMenuActivity> controller = Robolectric.buildActivity(ProductMenuActivity.class, intent).setup();
        opened.add(controller);
        FakeServer.settle();
        return controller.get();
    }

    private static String query(String name) {
        return FakeServer.last("product/base").getRequestUrl().queryParameter(name);
    }

    @Test
    public void listsNewProductsPagesThemAndOpensDetailAndSearch() throws Exception {
        // A saved cart count of 3 is why the badge, the second child of the cart holder, is
        // expected to be visible.
        SpHelper.saveInt("cart_count", 3);
        ProductMenuActivity activity = open("classify_new", null);
        assertEquals("新品", query("tag"));
        assertEquals("1", query("pageNo"));
        assertTrue(shows(activity.getWindow().getDecorView(), "新品上架"));
        View cart = activity.findViewById(R.id.ll_cart_count);
        assertEquals(View.VISIBLE, ((ViewGroup) cart).getChildAt(1).getVisibility());
        ((ViewGroup) cart).getChildAt(1).performClick();
        // Tapping the badge starts a screen whose "tab_main_change" array begins with
        // "tab_shopcar".
        assertEquals("tab_shopcar", shadowOf(activity).getNextStartedActivity().getStringArrayExtra("tab_main_change")[0]);
        RecyclerView list = activity.findViewById(R.id.rv_product);

        // Paging trace: the first page gave 2 items and this one gives 1, so after pull-up pageNo
        // is "2" and the adapter holds 3. The empty third page then raises pageNo to "3", shows
        // the no-more toast and leaves the count at 3.
        FakeServer.ok("product/base", "[{\"id\":\"11\",\"name\":\"雪饼\"}]");
        pullUp(activity.findViewById(R.id.refreshLayout), list);
        assertEquals("2", query("pageNo"));
        assertEquals(3, list.getAdapter().getItemCount());
        FakeServer.ok("product/base", "[]");
        pullUp(activity.findViewById(R.id.refreshLayout), list);
        assertEquals("3", query("pageNo"));
        assertEquals("没有更多了", ShadowToast.getTextOfLatestToast());
        assertEquals(3, list.getAdapter().getItemCount());

        // Scrolling back and idling makes sure position 0 has a laid-out view holder to click.
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1", detail.getStringExtra("extra_product_id"));
        activity.findViewById(R.id.right_layout).performClick();
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        // When the screen was opened without ids, the search screen receives no
        // "extra_product_ids".
        assertNull(search.getStringExtra("extra_product_ids"));
    }

    @Test
    public void eachMenuAsksForItsOwnProductsAndACouponKeepsItsIdsForSearch() throws Exception {
        // Each menu key maps to its own filter: discount sends a tag, group sends combo=true, and
        // history sends history=true.
        open("classify_discount", null);
        assertEquals("优惠", query("tag"));
        open("classify_group", null);
        assertEquals("true", query("combo"));
        open("classify_history", null);
        assertEquals("true", query("history"));

        // An empty answer on the coupon menu must show the coupon no-data text. Its ids "1,2,3"
        // are sent both as the ids query and as the extra handed on to search.
        FakeServer.ok("product/base", "[]");
        ProductMenuActivity coupon = open("classify_coupon", "1,2,3");
        assertEquals("1,2,3", query("ids"));
        assertTrue(shows(coupon.getWindow().getDecorView(), coupon.getString(R.string.coupon_no_data)));
        coupon.findViewById(R.id.right_layout).performClick();
        assertEquals("1,2,3", shadowOf(coupon).getNextStartedActivity().getStringExtra("extra_product_ids"));

        // Recorded requests are cleared first, so a null last request proves that an unknown menu
        // key sends no product query, not even on pull-up.
        FakeServer.requests.clear();
        ProductMenuActivity unknown = open("classify_other", null);
        pullUp(unknown.findViewById(R.id.refreshLayout));
        assertNull(FakeServer.last("product/base"));
    }
}

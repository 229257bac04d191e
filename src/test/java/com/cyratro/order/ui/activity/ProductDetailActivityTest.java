/*
 * Exercises the product detail screen for base product 1, whose three specs have different stock
 * and prices. setUp queues the product/base answer, builds the activity and keeps the quantity
 * stepper; text, pickSpec and add read a label, pick a spec by position, and tap add to cart then
 * settle. Tests check the shown product and web page, the quantity limits from stock, the cart
 * POST body and retry after a failure, the cart badge fed by the event bus, and the banner
 * stretching on a pull down and springing back. tearDown destroys the activity so its event bus
 * subscription ends.
 */
package com.cyratro.order.ui.activity;

import android.app.DialogFragment;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ScrollView;
import android.widget.TextView;


import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cyratro.order.AppConfig;
import com.cyratro.order.FakeServer;
import com.cyratro.order.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.simple.eventbus.EventBus;

import java.time.Duration;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProductDetailActivityTest {

    /**
     * Kept so tearDown can destroy the activity after each test.
     */
    private ActivityController<ProductDetailActivity> controller;
    private ProductDetailActivity activity;
    /**
     * In the tests child 1 of this stepper shows the quantity, opens the keypad when clicked, and
     * child 2 raises the quantity by one.
     */
    private ViewGroup stepper;

    @Before
    public void setUp() throws Exception {
        FakeServer.reset();
        FakeServer.logIn();
        // Spec 101 has 3 in stock, spec 102 none, spec 103 five.
        FakeServer.ok("product/base", "[{\"id\":\"1\",\"name\":\"橙汁\",\"pno\":\"P001\",\"defaultGuige\":\"102\","
                + "\"guiges\":[{\"id\":\"101\",\"guige\":\"330ml\",\"price\":4.5,\"amount\":3},{\"id\":\"102\",\"guige\":\"1L\",\"price\":12,\"amount\":0},"
                + "{\"id\":\"103\",\"guige\":\"550ml\",\"price\":6,\"amount\":5}],"
                + "\"mainpics\":[],\"pics\":[],\"detailpics\":[],\"attrs\":[{\"name\":\"描述\",\"value\":\"鲜榨\"}]}]");
        // Spec 102 is the default, so the screen opens on a spec with no stock and a price of 12.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductDetailActivity.class);
        intent.putExtra("extra_product_id", "1");
        controller = Robolectric.buildActivity(ProductDetailActivity.class, intent).setup();
        activity = controller.get();
        FakeServer.settle();
        stepper = activity.findViewById(R.id.btn_shop_cart);
    }

    @After
    public void tearDown() {
        controller.destroy();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void pickSpec(int index) {
        ((ViewGroup) activity.findViewById(R.id.layout_tag_unit)).getChildAt(index).performClick();
    }

    private void add() throws Exception {
        activity.findViewById(R.id.btn_add).performClick();
        FakeServer.settle();
    }

    @Test
    public void showsTheProductAndItsPageAndAddsTheChosenSpecAndQuantity() throws Exception {
        assertEquals("1", FakeServer.last("product/base").getRequestUrl().queryParameter("id"));
        assertEquals("橙汁", text(R.id.tv_titles));
        assertEquals("鲜榨", text(R.id.tv_description));
        assertEquals("商品编码：P001", text(R.id.tv_product_code));
        // The default spec 102 sets the opening price.
        assertEquals("¥12.00", text(R.id.tv_price));
        ShadowWebView page = shadowOf((WebView) activity.findViewById(R.id.webView));
        // The product's page loads from h5BaseUrl with the base id, carrying the logged-in token
        // as a header.
        assertEquals(AppConfig.h5BaseUrl + "?product_base_id=1", page.getLastLoadedUrl());
        assertEquals("t-1", page.getLastAdditionalHttpHeaders().get("token"));

        pickSpec(0);
        assertEquals("¥4.50", text(R.id.tv_price));
        // One tap raises the quantity from 1 to 2.
        stepper.getChildAt(2).performClick();
        // The POST prefix keeps this answer apart from other calls on cart; lastOf("POST") then
        // finds the request it answers.
        FakeServer.ok("POST cart", "\"加入购物车成功\"");
        add();
        assertEquals("/cart", FakeServer.lastOf("POST").getPath());
        JSONObject sent = JSON.parseObject(FakeServer.lastOf("POST").getBody().readUtf8());
        assertEquals("101", sent.getString("product_id"));
        assertEquals("1", sent.getString("product_base_id"));
        assertEquals(2, sent.getIntValue("num"));
        assertEquals("已加入购物车", ShadowToast.getTextOfLatestToast());
        assertEquals(126, shadowOf(activity).getResultCode());
        // The quantity is kept after adding, so one more tap shows 3.
        stepper.getChildAt(2).performClick();
        assertEquals("3", ((TextView) stepper.getChildAt(1)).getText().toString());
        // A spec switch starts the quantity sent at 1 again, as the counter shows.
        pickSpec(2);
        // Switching to spec 103 resets the counter to 1.
        assertEquals("1", ((TextView) stepper.getChildAt(1)).getText().toString());
        add();
        sent = JSON.parseObject(FakeServer.lastOf("POST").getBody().readUtf8());
        assertEquals("103", sent.getString("product_id"));
        assertEquals(1, sent.getIntValue("num"));

        // A count posted on the event_searchcart_count tag shows the badge on the cart icon;
        // idling the main looper lets the delivery run.
        EventBus.getDefault().post(5, "event_searchcart_count");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, ((ViewGroup) activity.findViewById(R.id.iv_shop_cart)).getChildAt(1).getVisibility());
        activity.findViewById(R.id.ll_shop_cart).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("tab_shopcar", shadowOf(activity).getNextStartedActivity().getStringArrayExtra("tab_main_change")[0]);
    }

    @Test
    public void keepsTheQuantityWithinStockRefusesAnEmptySpecAndCanRetryAfterAFailure() throws Exception {
        // The default spec 102 has no stock, so adding is refused and no POST is sent.
        add();
        assertEquals("库存不足", ShadowToast.getTextOfLatestToast());
        assertNull(FakeServer.lastOf("POST"));

        pickSpec(0);
        // Spec 101 has 3 in stock, so five taps stop at 3.
        for (int i = 0; i < 5; i++) {
            stepper.getChildAt(2).performClick();
        }
        assertEquals("3", ((TextView) stepper.getChildAt(1)).getText().toString());
        // Tapping the count opens a keypad dialog under the tag "tag"; the presses at positions 8
        // and 11 ask for more than the stock, which is refused and leaves 3.
        stepper.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AbsListView keys = ((DialogFragment) activity.getFragmentManager().findFragmentByTag("tag")).getDialog().findViewById(R.id.gv_input);
        keys.performItemClick(null, 8, 8);
        keys.performItemClick(null, 11, 11);
        assertEquals("超出库存数量", ShadowToast.getTextOfLatestToast());
        assertEquals("3", ((TextView) stepper.getChildAt(1)).getText().toString());

        // A failing add shows the server message and leaves the stepper enabled, so the user can
        // try again.
        FakeServer.fail("POST cart", 200001, "商品已下架");
        add();
        assertEquals("商品已下架", ShadowToast.getTextOfLatestToast());
        assertTrue(stepper.isEnabled());
    }

    @Test
    public void aCancelledPullDownLetsTheBannerSpringBackAndThePageScroll() throws Exception {
        // The touch starts at y 100 and moves in 40 pixel steps to 280, and this pull down
        // stretches the banner above its normal height.
        ScrollView page = activity.findViewById(R.id.scv_product);
        View banner = activity.findViewById(R.id.view_banner);
        int normal = banner.getLayoutParams().height;
        long t = SystemClock.uptimeMillis();
        page.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        for (int y = 120; y <= 280; y += 40) {
            page.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        assertTrue(banner.getLayoutParams().height > normal);
        // Cancelling the gesture starts the banner springing back, and idling 500 ms lets that
        // finish at the normal height.
        page.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_CANCEL, 100, 280, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(normal, banner.getLayoutParams().height);
        // After the spring back the page scrolls normally, here to 40.
        page.scrollTo(0, 40);
        assertEquals(40, page.getScrollY());
    }
}

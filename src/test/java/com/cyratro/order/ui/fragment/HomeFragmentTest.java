/*
 * Exercises the home tab of MainActivity against stubbed replies for adverts, the notice summary
 * and product pages. home() builds the activity, lets pending work settle, and returns the view of
 * the fragment tagged "tab_home". The tests cover the advert banner, the unread-message dot,
 * product paging by pull-up, where banner and grid clicks lead, empty states, and paging after a
 * failed or empty page.
 */
package com.cyratro.order.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import com.cyratro.order.FakeServer;
import com.cyratro.order.R;
import com.cyratro.order.entity.ProductData;
import com.cyratro.order.ui.activity.MainActivity;
import com.cyratro.order.ui.activity.ProductDetailActivity;
import com.cyratro.order.ui.activity.WebViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        FakeServer.reset();
        FakeServer.logIn();
        // The first advert (action product) leads to ProductDetailActivity with id 4 taken from
        // productId. The second (action url) opens its link in WebViewActivity with the advert's
        // name as the title.
        FakeServer.ok("advert/index", "[{\"name\":\"新品\",\"action\":\"product\",\"linkUrl\":\"http://h/product?productId=4\",\"imgUrl\":\"\"},"
                + "{\"name\":\"粮油专区\",\"action\":\"url\",\"linkUrl\":\"http://h/h5?product_base_id=9\",\"imgUrl\":\"\"}]");
        // A single notice with is_read 0, so the new-message dot shows.
        FakeServer.ok("notice/noticeTop", "[{\"msgtype\":\"0\",\"is_read\":0}]");
        // The first page holds products 1 and 2; later tests replace this reply before paging.
        FakeServer.ok("product/base", products(1, 2));
    }

    @After
    public void tearDown() {
        // controller is only set by home(), so every test must call it before it ends.
        controller.destroy();
    }

    /**
     * For example, products(1, 2) gives [{"id":"1","name":"p1"},{"id":"2","name":"p2"}]. A comma
     * is added only once the builder holds more than the opening bracket.
     */
    private static String products(int... ids) {
        StringBuilder json = new StringBuilder("[");
        for (int id : ids) {
            json.append(json.length() > 1 ? "," : "").append("{\"id\":\"").append(id).append("\",\"name\":\"p").append(id).append("\"}");
        }
        return json.append("]").toString();
    }

    private View home() throws Exception {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        // Settling lets the asynchronous replies reach the fragment before its view is returned.
        FakeServer.settle();
        return main.getSupportFragmentManager().findFragmentByTag("tab_home").getView();
    }

    /** Scrolls the home page to its end and drags it up past the end, as a finger would, to load more. */
    private static void pullUp(View home) throws Exception {
        ((View) home.findViewById(R.id.sgv_product).getParent().getParent()).scrollTo(0, 100000);
        // Completes the pull-up gesture on the refresh layout after the scroll has reached the
        // end.
        FakeServer.pullUp(home.findViewById(R.id.refresh_product));
    }

    @Test
    public void showsAdvertsMessagesAndProductsAndLoadsTheNextPage() throws Exception {
        View home = home();
        GridView grid = home.findViewById(R.id.sgv_product);
        assertEquals(View.VISIBLE, home.findViewById(R.id.banner_view).getVisibility());
        // The banner's first child holds one page per advert: two here.
        assertEquals(2, ((ViewGroup) ((ViewGroup) home.findViewById(R.id.banner_view)).getChildAt(0)).getChildCount());
        assertEquals(View.VISIBLE, home.findViewById(R.id.iv_new_message).getVisibility());
        assertEquals(2, grid.getCount());

        // The reply for page 2 must be registered before the pull-up sends the request.
        FakeServer.ok("product/base", products(3));
        pullUp(home);
        // Page 2 is appended rather than replacing page 1, so the grid grows from 2 items to 3 and
        // ends with id "3".
        assertEquals("2", FakeServer.last("product/base").getRequestUrl().queryParameter("pageNo"));
        assertEquals(3, grid.getCount());
        assertEquals("3", ((ProductData) grid.getItemAtPosition(2)).getId());
    }

    @Test
    public void anAdvertOpensItsProductOrItsPageAndARowItsProduct() throws Exception {
        View home = home();
        ViewGroup pages = (ViewGroup) ((ViewGroup) home.findViewById(R.id.banner_view)).getChildAt(0);
        pages.getChildAt(0).performClick();
        Intent product = shadowOf(main).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), product.getComponent().getClassName());
        assertEquals("4", product.getStringExtra("extra_product_id"));

        pages.getChildAt(1).performClick();
        Intent page = shadowOf(main).getNextStartedActivity();
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, page).setup().get();
        ShadowWebView shown = shadowOf((WebView) ((com.tencent.smtt.sdk.WebView) web.findViewById(R.id.wv_webview)).getView());
        assertEquals("http://h/h5?product_base_id=9", shown.getLastLoadedUrl());
        assertEquals("t-1", shown.getLastAdditionalHttpHeaders().get("token"));
        assertEquals("粮油专区", ((TextView) web.findViewById(R.id.tv_toolbar_title)).getText().toString());

        GridView grid = home.findViewById(R.id.sgv_product);
        // Position 1 is the second product, whose id is "2".
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        assertEquals("2", shadowOf(main).getNextStartedActivity().getStringExtra("extra_product_id"));
    }

    @Test
    public void noAdvertsHideTheBannerAndAnEmptyFirstPageShowsTheEmptyView() throws Exception {
        FakeServer.ok("advert/index", "[]");
        FakeServer.ok("product/base", "[]");
        View home = home();
        assertEquals(View.GONE, home.findViewById(R.id.banner_view).getVisibility());
        // With an empty first page, the product content container is hidden.
        assertEquals(View.GONE, home.findViewById(R.id.fl_fragment_content).getVisibility());
    }

    @Test
    public void aFailedPageCanBeLoadedAgainAndAnEmptyOneEndsPaging() throws Exception {
        View home = home();
        // The failure code and message are stubbed together; only the message reaches the toast.
        FakeServer.fail("product/base", 200001, "服务繁忙");
        pullUp(home);
        assertEquals("服务繁忙", ShadowToast.getTextOfLatestToast());

        FakeServer.ok("product/base", "[]");
        pullUp(home);
        // After the failed attempt, the retry still asks for page 2, so a failure does not advance
        // the page number.
        assertEquals("2", FakeServer.last("product/base").getRequestUrl().queryParameter("pageNo"));
        assertEquals(main.getString(R.string.no_more), ShadowToast.getTextOfLatestToast());
        // Once a page comes back empty, paging stops: another pull-up sends no request and the
        // grid keeps its two items.
        int asked = FakeServer.count("product/base");
        pullUp(home);
        assertEquals(asked, FakeServer.count("product/base"));
        assertEquals(2, ((GridView) home.findViewById(R.id.sgv_product)).getCount());
    }
}

/*
 * Exercises the order detail screen under Robolectric against FakeServer, which is reset and
 * logged in before each test so queued answers and recorded requests never carry over between
 * tests. The open helper queues an order/sales/get answer for order D1 with a chosen status, pay
 * flag and age, starts the screen with that id and settles the pending call. Each test then clicks
 * views, settles again and checks both the requests FakeServer recorded and the intents the
 * activity started. Every answer must be queued with FakeServer.ok before the click that sends its
 * request.
 */
package com.cyratro.order.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.cyratro.order.FakeServer;
import com.cyratro.order.R;
import com.cyratro.order.entity.OrderInfoData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OrderDetailActivityTest {

    @Before
    public void setUp() throws Exception {
        // Reset comes before logIn so the login state it sets up is not wiped straight away.
        FakeServer.reset();
        FakeServer.logIn();
    }

    /** Opens the detail of order D1, created minutesAgo minutes ago, as the server answers it. */
    static OrderDetailActivity open(String status, int isPay, int minutesAgo) throws Exception {
        // The creation time uses the real clock in the default locale, so the countdown shown
        // depends on it; the 60000L factor keeps the product a long, e.g. 600 minutes gives
        // 36,000,000 ms.
        String created = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                .format(new Date(System.currentTimeMillis() - minutesAgo * 60000L));
        // The first line has num 3 and gift_num 1 and the second has num 2 with no gift; the rebuy
        // test expects 4 and 2, so gifts are added into the quantity sent.
        String lines = "[{\"product_id\":\"101\",\"product_base_id\":\"1\",\"product_name\":\"橙汁\",\"num\":3,\"gift_num\":1},"
                + "{\"product_id\":\"401\",\"product_base_id\":\"4\",\"product_name\":\"纯牛奶\",\"num\":2}]";
        FakeServer.ok("order/sales/get", "{\"normalin\":{\"order_id\":\"D1\",\"status\":\"" + status + "\",\"is_pay\":" + isPay
                + ",\"paymenttype\":\"XIANKUAN\",\"shipping_type\":\"express\",\"price\":15,\"freight\":8,\"totalprice\":23,"
                + "\"contact_name\":\"张三\",\"contact_mobile\":\"13800000001\",\"create_time\":\"" + created + "\"},\"details\":" + lines + "}");
        // setup() runs the activity through create, start and resume, and the settle that follows
        // lets the fetch answer reach the views.
        OrderDetailActivity activity = Robolectric.buildActivity(OrderDetailActivity.class,
                new Intent().putExtra("extra_order_id", "D1")).setup().get();
        FakeServer.settle();
        return activity;
    }

    @Test
    public void showsTheOrderAndCountsDownTheTimeLeftToPay() throws Exception {
        // The order was placed 10 minutes ago and the label must read 49 or 50 minutes left, which
        // fits a 60 minute pay window; 49 covers a second ticking by between the format and the
        // read.
        OrderDetailActivity activity = open("PENDING", 0, 10);
        assertEquals("D1", FakeServer.last("order/sales/get").getRequestUrl().queryParameter("order_id"));
        assertTrue(((TextView) activity.findViewById(R.id.tv_order_id)).getText().toString().contains("D1"));
        assertEquals("张三 13800000001", ((TextView) activity.findViewById(R.id.tv_username_phone)).getText().toString());
        String left = ((TextView) activity.findViewById(R.id.tv_time)).getText().toString();
        assertTrue(left, left.matches("剩余00:(49|50):\\d\\d自动关闭"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_to_pay).getVisibility());

        // Opening the product list passes both order lines on as one serializable list, hence the
        // size of 2.
        activity.findViewById(R.id.rl_pro_list).performClick();
        FakeServer.settle();
        List<?> products = (List<?>) shadowOf(activity).getNextStartedActivity().getSerializableExtra("extra_order_product");
        assertEquals(2, products.size());
        activity.findViewById(R.id.btn_to_pay).performClick();
        FakeServer.settle();
        Intent pay = shadowOf(activity).getNextStartedActivity();
        assertEquals("D1", ((OrderInfoData) pay.getSerializableExtra("extra_order_payment")).getOrder_id());
    }

    @Test
    public void buyingAgainPutsTheLinesInTheCartAndOpensIt() throws Exception {
        // A completed, paid order placed 600 minutes ago, so no pay countdown applies.
        OrderDetailActivity activity = open("COMPLETE", 1, 600);
        FakeServer.ok("cart/batch", "\"ok\"");
        activity.findViewById(R.id.btn_rebuy).performClick();
        FakeServer.settle();

        JSONArray sent = JSON.parseArray(FakeServer.last("cart/batch").getBody().readUtf8());
        assertEquals(Arrays.asList("101", "401"), Arrays.asList(sent.getJSONObject(0).getString("product_id"),
                sent.getJSONObject(1).getString("product_id")));
        // 3 bought plus 1 gift gives 4.
        assertEquals(4, sent.getJSONObject(0).getIntValue("num"));
        assertEquals(2, sent.getJSONObject(1).getIntValue("num"));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The first entry of the tab_main_change array picks the cart tab of MainActivity.
        assertEquals("tab_shopcar", next.getStringArrayExtra("tab_main_change")[0]);
    }

    @Test
    public void callsThePlatformAndDeletesTheOrder() throws Exception {
        // The platform number is arranged before the screen opens, and the call intent later
        // carries it as a tel: URI.
        FakeServer.callablePlatform("400-800-1234");
        OrderDetailActivity activity = open("PENDING", 0, 10);

        activity.findViewById(R.id.btn_tel_service).performClick();
        // Each of these actions asks for confirmation first; clicking btn_positive on the latest
        // dialog confirms it.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive).performClick();
        FakeServer.settle();
        assertEquals("tel:400-800-1234", shadowOf(activity).getNextStartedActivity().getDataString());

        // The DELETE prefix keeps this answer apart from the GET on the same path, while last() at
        // the check below looks the request up by path alone.
        FakeServer.ok("DELETE order/sales", "\"删除成功\"");
        activity.findViewById(R.id.btn_del_order).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive).performClick();
        FakeServer.settle();
        assertEquals("D1", FakeServer.last("order/sales").getRequestUrl().queryParameter("order_id"));
        // After a confirmed delete the screen sets result code 120 and finishes.
        assertEquals(120, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }
}

/*
 * Robolectric tests that start MainActivity against FakeServer stubs and check the four bottom
 * tabs, the cart badge, the update dialog, and what the startup requests store in SpHelper and
 * CacheUtils. setUp stubs every startup endpoint except "version". Each test stubs "version"
 * through version(force) before logging in and building the activity, so the stub alone decides
 * whether the update dialog can be cancelled.
 */
package com.cyratro.order.ui.activity;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.cyratro.library.util.CacheUtils;
import com.cyratro.order.FakeServer;
import com.cyratro.order.R;
import com.cyratro.order.entity.PlatformData;
import com.cyratro.order.entity.UserData;
import com.cyratro.order.util.SpHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static com.cyratro.order.FakeServer.answered;
import static com.cyratro.order.FakeServer.dialogTitled;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Each tag is used both to find a tab's indicator view and to look up the fragment added for
     * that tab, so these must match the tags MainActivity assigns.
     */
    private static final String[] TAGS = {"tab_home", "tab_follow", "tab_shopcar", "tab_mine"};

    @Before
    public void setUp() throws Exception {
        FakeServer.reset();
        // Two valid lines with num 2 and 3; the test later expects cart_count 5, so the stored
        // count is the sum of num (2 + 3) and not the number of lines.
        FakeServer.ok("cart", "{\"valids\":[{\"id\":\"1\",\"num\":2},{\"id\":\"2\",\"num\":3}],\"invalids\":[]}");
        FakeServer.ok("customer/info", "{\"name\":\"李四\",\"mobile\":\"13800000002\"}");
        FakeServer.ok("platform/main", "{\"tel\":\"400-800-1234\"}");
        // A single province in the list, which is why the cached "address_data" list is expected
        // to have size 1.
        FakeServer.ok("area/areaInfo", "[{\"name\":\"北京市\",\"citys\":[]}]");
        FakeServer.ok("notice", "\"绑定成功\"");
    }

    @Test
    public void showsFourTabsTheCartCountAndTheUpdateAndStoresWhatItLoads() throws Exception {
        version(false);
        FakeServer.logIn();
        // Runs whatever logIn queued on the main looper before push_token is read; the value must
        // differ from the "0" fallback because it is later expected as device_id in the notice
        // request.
        shadowOf(Looper.getMainLooper()).idle();
        String deviceId = SpHelper.getString("push_token", "0");
        assertNotEquals("0", deviceId);

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Lists every endpoint the activity is expected to call during setup, including version
        // and notice.
        answered("cart", "customer/info", "platform/main", "area/areaInfo", "version", "notice");

        for (String tag : TAGS) {
            indicator(activity, tag).performClick();
            // Commits the fragment transaction started by the click, so findFragmentByTag sees the
            // new tab's fragment immediately.
            activity.getSupportFragmentManager().executePendingTransactions();
            assertEquals(tag, ((TabHost) activity.findViewById(android.R.id.tabhost)).getCurrentTabTag());
            assertNotNull(activity.getSupportFragmentManager().findFragmentByTag(tag));
        }
        // The cart indicator's parent frame holds the badge as its second child (index 1), as the
        // indicator helper describes.
        View badge = ((ViewGroup) indicator(activity, "tab_shopcar").getParent()).getChildAt(1);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals(5, SpHelper.getInt("cart_count", 0));

        assertEquals("李四", SpHelper.getObject("sp_user_data", UserData.class).getName());
        assertEquals("400-800-1234", SpHelper.getObject("sp_platform_data", PlatformData.class).getTel());
        assertEquals(1, ((List) CacheUtils.readObject(activity, "address_data")).size());
        // The version check sends os_type as a query parameter, while notice sends device_id
        // inside a JSON body.
        assertEquals("android", FakeServer.last("version").getRequestUrl().queryParameter("os_type"));
        assertEquals(deviceId, JSON.parseObject(FakeServer.last("notice").getBody().readUtf8()).getString("device_id"));

        Dialog update = dialogTitled("版本更新");
        // With app_force false the dialog is cancelable, and its negative button closes it.
        assertTrue(shadowOf(update).isCancelable());
        update.findViewById(R.id.btn_negative).performClick();
        assertFalse(update.isShowing());
    }

    @Test
    public void aForcedUpdateCannotBeDismissed() throws Exception {
        version(true);
        FakeServer.logIn();
        Robolectric.buildActivity(MainActivity.class).setup();
        answered("version");

        Dialog update = dialogTitled("版本更新");
        assertFalse(shadowOf(update).isCancelable());
        assertEquals("退出", ((TextView) update.findViewById(R.id.btn_negative)).getText().toString());
    }

    private static void version(boolean force) {
        // Only app_force differs between tests; all other fields of the update response are fixed.
        FakeServer.ok("version", "{\"code\":99,\"version\":\"9.0\",\"message\":\"新版\",\"url\":\"http://127.0.0.1/app.apk\","
                + "\"status\":true,\"app_force\":" + force + "}");
    }

    /** The tab's own indicator view (the cart's sits inside the badge's frame). */
    private static View indicator(MainActivity activity, String tag) {
        // Searches the TabWidget for the view carrying the tab's tag, not the whole window.
        return activity.findViewById(android.R.id.tabs).findViewWithTag(tag);
    }
}

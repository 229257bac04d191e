/*
 * Checks the mine tab of MainActivity. setUp stores a user name and platform data (phone, no
 * invoice) through SpHelper and stubs a notice summary before building the activity, so the tab
 * finds them when first shown. mine() switches to the tab and returns its fragment view. The tests
 * cover the shown data and entry destinations, clearing of the message dot, and the login round
 * trip a logged-out user must complete first.
 */
package com.cyratro.order.ui.fragment;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TabHost;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.cyratro.order.FakeServer;
import com.cyratro.order.R;
import com.cyratro.order.entity.PlatformData;
import com.cyratro.order.entity.UserData;
import com.cyratro.order.ui.activity.CompanyInfoActivity;
import com.cyratro.order.ui.activity.LoginActivity;
import com.cyratro.order.ui.activity.MainActivity;
import com.cyratro.order.ui.activity.MineAddressActivity;
import com.cyratro.order.ui.activity.MineCouponActivity;
import com.cyratro.order.ui.activity.OrderListActivity;
import com.cyratro.order.util.SpHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static com.cyratro.order.FakeServer.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        FakeServer.reset();
        // The second notice is still unread, so the dot shows at first.
        FakeServer.ok("notice/noticeTop", "[{\"msgtype\":\"0\",\"is_read\":1},{\"msgtype\":\"1\",\"is_read\":0}]");
        SpHelper.saveObject("sp_user_data", JSON.parseObject("{\"name\":\"绿源餐饮有限公司\"}", UserData.class));
        // is_invoice false is what hides ll_bill_info, as the first test asserts.
        SpHelper.saveObject("sp_platform_data", JSON.parseObject("{\"tel\":\"400-800-1234\",\"is_invoice\":false}", PlatformData.class));
        // The activity is built before any logIn; the login test relies on starting logged out.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        FakeServer.settle();
    }

    private View mine() throws Exception {
        // The tab indicator is found by its tag, and settling lets the fragment attach and load.
        main.findViewById(android.R.id.tabs).findViewWithTag("tab_mine").performClick();
        FakeServer.settle();
        return main.getSupportFragmentManager().findFragmentByTag("tab_mine").getView();
    }

    /**
     * Each call consumes one started intent, so calls must follow the clicks in the same order.
     */
    private String next() {
        return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void showsTheUserAndPlatformAndOpensItsEntries() throws Exception {
        FakeServer.logIn();
        View mine = mine();
        assertEquals("绿源餐饮有限公司", ((TextView) mine.findViewById(R.id.tv_company_name)).getText().toString());
        assertEquals(View.VISIBLE, mine.findViewById(R.id.iv_new_message).getVisibility());
        assertEquals(View.GONE, mine.findViewById(R.id.ll_bill_info).getVisibility());

        click(mine.findViewById(R.id.ll_coupon));
        assertEquals(MineCouponActivity.class.getName(), next());
        click(mine.findViewById(R.id.ll_company_info));
        assertEquals(CompanyInfoActivity.class.getName(), next());
        click(mine.findViewById(R.id.ll_addresses));
        assertEquals(MineAddressActivity.class.getName(), next());
        click(mine.findViewById(R.id.ll_sending));
        Intent orders = shadowOf(main).getNextStartedActivity();
        assertEquals(OrderListActivity.class.getName(), orders.getComponent().getClassName());
        // The sending entry opens the order list filtered by a state extra of "send".
        assertEquals("send", orders.getStringExtra("state"));

        // Granting CALL_PHONE up front means confirming the dialog leads straight to an
        // ACTION_CALL intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(mine.findViewById(R.id.btn_tel));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive).performClick();
        Intent call = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:400-800-1234", call.getDataString());
    }

    @Test
    public void theMessageDotClearsOnceAllAreRead() throws Exception {
        FakeServer.logIn();
        View mine = mine();
        mine.findViewById(R.id.rl_message).performClick();
        Intent messages = shadowOf(main).getNextStartedActivity();
        // The reply is replaced before the result arrives, so the reload after it finds every
        // notice read.
        FakeServer.ok("notice/noticeTop", "[{\"msgtype\":\"0\",\"is_read\":1},{\"msgtype\":\"1\",\"is_read\":1}]");
        // Hands the message screen's intent back with result code 119; the assertion shows the dot
        // is then recomputed.
        shadowOf(main).receiveResult(messages, 119, null);
        FakeServer.settle();
        assertEquals(View.GONE, mine.findViewById(R.id.iv_new_message).getVisibility());
    }

    @Test
    public void theMineTabAsksForLoginAndOpensOnceLoggedIn() throws Exception {
        main.findViewById(android.R.id.tabs).findViewWithTag("tab_mine").performClick();
        // Logged out, the tab click starts LoginActivity instead of switching, and tab_home stays
        // current.
        Intent toLogin = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
        assertEquals("tab_home", ((TabHost) main.findViewById(android.R.id.tabhost)).getCurrentTabTag());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
        // Setting the calling activity records the login's result for main.
        shadowOf(login).setCallingActivity(main.getComponentName());
        FakeServer.ok("login", "{\"token\":\"t-1\"}");
        ((EditText) login.findViewById(R.id.edt_phone)).setText("13800000001");
        ((EditText) login.findViewById(R.id.edt_pwd)).setText("123456");
        login.findViewById(R.id.btn_login).performClick();
        // Login completes asynchronously after the stubbed token reply, so this waits until the
        // activity finishes.
        FakeServer.await(login::isFinishing);

        // The login's result code 104 and the intent it starts are both delivered to main. Only
        // then does the current tab become tab_mine with its view created.
        assertEquals(104, shadowOf(login).getResultCode());
        controller.newIntent(shadowOf(login).getNextStartedActivity());
        shadowOf(main).receiveResult(toLogin, 104, null);
        FakeServer.settle();
        assertEquals("tab_mine", ((TabHost) main.findViewById(android.R.id.tabhost)).getCurrentTabTag());
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag("tab_mine").getView());
    }
}

/*
 * Covers the login screen. A successful login sends the phone as uname, stores the returned token
 * under sp_token_data and starts MainActivity. Empty fields and server refusals are shown as
 * toasts and store nothing. Each test builds its own activity after setUp resets FakeServer, so
 * replies can be registered before the screen exists.
 */
package com.cyratro.order.ui.activity;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.cyratro.order.FakeServer;
import com.cyratro.order.R;
import com.cyratro.order.entity.TokenData;
import com.cyratro.order.util.SpHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Before
    public void setUp() throws Exception {
        FakeServer.reset();
    }

    @Test
    public void logsInStoresTheTokenAndOpensMain() throws Exception {
        // The reply is registered before the click, so the login request finds it waiting.
        FakeServer.ok("login", "{\"token\":\"t-1\"}");
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.edt_phone)).setText("13800000001");
        ((EditText) activity.findViewById(R.id.edt_pwd)).setText("123456");
        activity.findViewById(R.id.btn_login).performClick();
        FakeServer.settle();

        RecordedRequest sent = FakeServer.last("login");
        assertEquals("13800000001", JSON.parseObject(sent.getBody().readUtf8()).getString("uname"));
        assertNull(sent.getHeader("token")); // no token stored yet: ApiClient adds none
        // The token from the reply body is what is stored. Later requests in other tests depend on
        // this key.
        assertEquals("t-1", SpHelper.getObject("sp_token_data", TokenData.class).getToken());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void emptyFieldsAreRefusedWithTheirMessages() throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.findViewById(R.id.btn_login).performClick();
        // Runs anything the click posted, so the toast is in place before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.username_null), ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.edt_phone)).setText("13800000001");
        // With only the phone typed the button turns disabled. The button follows both fields as
        // they change, while the click's own check gave the message above.
        assertFalse(activity.findViewById(R.id.btn_login).isEnabled());
        assertNull(FakeServer.last("login"));
    }

    @Test
    public void aRefusedLoginStoresNothing() throws Exception {
        FakeServer.fail("login", 200001, "密码错误");
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.edt_phone)).setText("13800000001");
        ((EditText) activity.findViewById(R.id.edt_pwd)).setText("bad");
        activity.findViewById(R.id.btn_login).performClick();
        FakeServer.settle();

        // A refused login leaves no token behind, so no later request would carry one.
        assertNull(SpHelper.getObject("sp_token_data", TokenData.class));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
    }
}

/*
 * Covers the forgotten-password screen. First an SMS code is requested for the typed account, and
 * the get-code button counts down in seconds. Then the code and new password are submitted as a
 * form. Requests go to FakeServer, and answered waits for a given path's reply before the test
 * checks the toasts and the button state.
 */
package com.cyratro.order.ui.activity;

import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;

import com.cyratro.order.FakeServer;
import com.cyratro.order.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static com.cyratro.order.FakeServer.answered;
import static com.cyratro.order.FakeServer.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordActivityTest {

    private ForgotPasswordActivity activity;

    @Before
    public void setUp() throws Exception {
        FakeServer.reset();
        // No logIn here, since this screen is used without a session.
        activity = Robolectric.buildActivity(ForgotPasswordActivity.class).setup().get();
    }

    @Test
    public void resetsThePasswordWithTheSmsCodeAfterACountdown() throws Exception {
        // The account is part of the code request's path, so the reply is registered for that
        // exact account.
        FakeServer.ok("forget/tel/vcode/13800000002", "\"验证码已发送\"");
        FakeServer.ok("forget/tel/change", "\"修改成功\"");
        Button getCode = activity.findViewById(R.id.btn_get_code);
        type(R.id.edt_username, "13800000002");
        click(activity.findViewById(R.id.btn_get_code));
        answered("forget/tel/vcode/13800000002");

        assertFalse(getCode.isEnabled());
        // While counting down, the button text is only digits followed by "s".
        assertTrue(getCode.getText().toString().matches("\\d+s"));
        assertEquals(activity.getString(R.string.code_sended), ShadowToast.getTextOfLatestToast());
        type(R.id.edt_validate, "123456");
        type(R.id.edt_new_password, "654321");
        click(activity.findViewById(R.id.btn_submit));
        answered("forget/tel/change");

        // The submit body is form-encoded, with the fields in this order.
        assertEquals("account=13800000002&newpwd=654321&vcode=123456", FakeServer.last("forget/tel/change").getBody().readUtf8());
        assertEquals(activity.getString(R.string.password_changed), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        // The countdown runs on the main looper and goes on after the screen finishes. After 61
        // seconds it has ended, the button is enabled again and its label is restored.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(getCode.isEnabled());
        assertEquals(activity.getString(R.string.label_get_code), getCode.getText().toString());
    }

    @Test
    public void anEmptyAccountAndAWrongCodeAreRefused() throws Exception {
        click(activity.findViewById(R.id.btn_get_code));
        assertEquals(activity.getString(R.string.alert_username), ShadowToast.getTextOfLatestToast());
        // No request of any kind was recorded, so the empty-account check happens before anything
        // is sent.
        assertTrue(FakeServer.requests.isEmpty());

        // Submitting needs no earlier code request. The refusal message is then shown as it comes
        // from the server.
        FakeServer.fail("forget/tel/change", 200001, "验证码错误或已过期");
        type(R.id.edt_username, "13800000002");
        type(R.id.edt_validate, "000000");
        type(R.id.edt_new_password, "654321");
        click(activity.findViewById(R.id.btn_submit));
        answered("forget/tel/change");

        assertEquals("验证码错误或已过期", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }
}

/*
 * Tests the password change screen, reached from the settings item. The save button stays disabled
 * until all three fields hold text, and a mismatched confirmation is refused on the device with no
 * request. Otherwise a JSON body with oldPwd, pwd and confirmPwd goes to "account/passport".
 * Success shows reset_success and finishes the screen, while a server error shows the server's
 * message and keeps the screen open. type fills the old, new and confirm fields in that order.
 */
package com.cyratro.order.ui.activity;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;
import com.cyratro.order.FakeServer;
import com.cyratro.order.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.cyratro.order.FakeServer.answered;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ResetPasswordActivityTest {

    @Before
    public void setUp() throws Exception {
        FakeServer.reset();
        FakeServer.logIn();
    }

    @Test
    public void changesThePasswordFromSettings() throws Exception {
        // Queued before the screens open, so the save request finds its answer waiting.
        FakeServer.ok("account/passport", "\"密码修改成功\"");
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Opening through the settings item checks that it leads here, and the intent it started
        // is reused to build the screen.
        setting.findViewById(R.id.ll_password).performClick();
        Intent next = shadowOf(setting).getNextStartedActivity();
        ResetPasswordActivity activity = Robolectric.buildActivity(ResetPasswordActivity.class, next).setup().get();
        type(activity, "123456", "654321", "654321");
        activity.findViewById(R.id.btn_save).performClick();
        // The test waits for the reply with answered before reading the sent body and the toast.
        answered("account/passport");

        JSONObject sent = JSON.parseObject(FakeServer.last("account/passport").getBody().readUtf8());
        assertEquals("123456", sent.getString("oldPwd"));
        assertEquals("654321", sent.getString("pwd"));
        assertEquals("654321", sent.getString("confirmPwd"));
        assertEquals(activity.getString(R.string.reset_success), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void emptyMismatchedAndWrongOldPasswordsAreRefused() throws Exception {
        ResetPasswordActivity activity = Robolectric.buildActivity(ResetPasswordActivity.class).setup().get();
        // With all fields empty the button is disabled, and it stays disabled while only the
        // confirmation is empty.
        assertFalse(activity.findViewById(R.id.btn_save).isEnabled());
        type(activity, "123456", "654321", "");
        assertFalse(activity.findViewById(R.id.btn_save).isEnabled());

        // "654320" differs from "654321" only in the last digit. That is enough for the
        // passcode_same toast, and the null last request proves nothing was sent.
        type(activity, "123456", "654321", "654320");
        activity.findViewById(R.id.btn_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.passcode_same), ShadowToast.getTextOfLatestToast());
        assertNull(FakeServer.last("account/passport"));

        // The server rejects with code 200001 and a message, and the toast must show that message
        // as given.
        FakeServer.fail("account/passport", 200001, "原密码错误");
        type(activity, "000000", "654321", "654321");
        activity.findViewById(R.id.btn_save).performClick();
        answered("account/passport");
        assertEquals("原密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    /**
     * All three fields are set on every call, so a later call fully replaces the earlier input.
     */
    private static void type(ResetPasswordActivity activity, String old, String pwd, String again) {
        ((EditText) activity.findViewById(R.id.edt_old)).setText(old);
        ((EditText) activity.findViewById(R.id.edt_new)).setText(pwd);
        ((EditText) activity.findViewById(R.id.edt_again)).setText(again);
    }
}

/*
 * Covers the recharge screen. Choosing an amount and a payment channel posts a form to the WeChat
 * or Alipay endpoint, and when no payment completes the screen shows the failure toast, closes its
 * dialog and stays open. It also checks the amount field's filter against a leading dot. Finally
 * it checks the help screen reached from the title bar, which only toasts until a platform number
 * is known and then places a call.
 */
package com.cyratro.order.ui.activity;

import android.content.Intent;

import com.cyratro.order.FakeServer;
import com.cyratro.order.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.cyratro.order.FakeServer.await;
import static com.cyratro.order.FakeServer.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RechargeActivityTest {

    @Before
    public void setUp() throws Exception {
        FakeServer.reset();
        FakeServer.logIn();
    }

    @Test
    public void unpaidWechatAndAlipayRechargesSaySoAndLeaveTheScreenUsable() throws Exception {
        // Both pay endpoints answer with a plain string body, and the test expects each recharge
        // attempt to end in the failure toast.
        FakeServer.ok("fms/wxPay", "\"wx-pay-params\"");
        FakeServer.ok("fms/aliPay", "\"app_id=2021&biz_content=x&sign=s\"");
        RechargeActivity activity = Robolectric.buildActivity(RechargeActivity.class).setup().get();

        click(activity.findViewById(R.id.rb_50));
        click(activity.findViewById(R.id.ll_wexin_pay));
        click(activity.findViewById(R.id.btn_recharge));
        // The outcome arrives asynchronously, so the test waits on the toast count rather than
        // reading state straight after the click.
        await(() -> ShadowToast.shownToastCount() >= 1);
        String form = FakeServer.last("fms/wxPay").getBody().readUtf8();
        // The form starts with an empty orderId, the chosen amount as a double (rb_50 gives 50.0),
        // the RECHARGE operation and the APP paytype. The payToken value after it is not pinned.
        assertTrue(form, form.startsWith("orderId=&totalFee=50.0&operation=RECHARGE&paytype=APP&payToken="));
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());

        click(activity.findViewById(R.id.rb_100));
        click(activity.findViewById(R.id.ll_alipay_pay));
        click(activity.findViewById(R.id.btn_recharge));
        await(() -> ShadowToast.shownToastCount() >= 2);
        // Exactly two toasts, one per attempt, so the second attempt raised no extra messages.
        assertEquals(2, ShadowToast.shownToastCount());
        assertTrue(FakeServer.last("fms/aliPay").getBody().readUtf8().startsWith("orderId=&totalFee=100.0&operation=RECHARGE"));
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        // The dialog is closed, the screen is not finishing and nothing else was started, so the
        // user can simply try again.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aDotTypedBeforeThreeDigitsIsDropped() throws Exception {
        RechargeActivity activity = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        android.widget.EditText money = activity.findViewById(R.id.edt_money);
        money.setText("123");
        // Inserting a dot at position 0 of "123" is refused, so the text stays "123".
        money.getText().insert(0, ".");
        assertEquals("123", money.getText().toString());
    }

    @Test
    public void helpCallsThePlatformAndSaysWhenThereIsNoNumber() throws Exception {
        RechargeActivity recharge = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        click(recharge.findViewById(R.id.right_layout));
        Intent intent = shadowOf(recharge).getNextStartedActivity();
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class, intent).setup().get();

        click(help.findViewById(R.id.tv_customer_service));
        // Before any platform number is set, tapping customer service only shows this toast.
        assertEquals("暂无平台电话", ShadowToast.getTextOfLatestToast());

        // Once a number is available, confirming the dialog starts ACTION_CALL with a tel: URI
        // built from exactly that number.
        FakeServer.callablePlatform("400-800-1234");
        click(help.findViewById(R.id.tv_customer_service));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive));
        Intent call = shadowOf(help).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:400-800-1234", call.getDataString());
    }
}

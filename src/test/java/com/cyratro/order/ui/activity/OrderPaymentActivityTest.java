/*
 * Exercises the payment screen for order O-1: its countdown, paying from the account balance
 * behind a pay password, and the WeChat and Alipay paths. start puts the order and optional pay
 * type data in the intent and builds the activity; click and await come from FakeServer and drive
 * views and wait on conditions, since these requests finish asynchronously. A balance payment
 * first checks the password at account/check and only then posts to fms/customer, and a paid
 * outcome leads to PaySuccessActivity with the chosen payment type. The last test shows a WeChat
 * result reaching this screen through WXPayEntryActivity.
 */
package com.cyratro.order.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cyratro.order.FakeServer;
import com.cyratro.order.R;
import com.cyratro.order.entity.OrderInfoData;
import com.cyratro.order.entity.PayTypeData;
import com.cyratro.order.ui.fragment.PayWordFragment;
import com.cyratro.order.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.a.a;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

import static com.cyratro.order.FakeServer.await;
import static com.cyratro.order.FakeServer.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OrderPaymentActivityTest {

    @Before
    public void setUp() throws Exception {
        FakeServer.reset();
        FakeServer.logIn();
    }

    @Test
    public void countsDownAndPaysByBalanceOnceTheRightPayPasswordFollowsAWrongOne() throws Exception {
        // Total 16.1 placed 10 minutes ago, with a balance of 495 and an owemax of 200, so the
        // balance option is available.
        OrderPaymentActivity activity = start(16.1f, 10, payTypes(495, 200));
        String left = ((TextView) activity.findViewById(R.id.tv_countdown)).getText().toString();
        // The countdown reads just under 50 minutes, or exactly 50:00 if no second has passed
        // since the order was built.
        assertTrue(left, left.matches("00:(4\\d:\\d\\d|50:00)"));
        click(activity.findViewById(R.id.ll_balance_pay));
        click(activity.findViewById(R.id.btn_order_payment));
        // The password dialog is the fragment added under the tag "tag".
        PayWordFragment dialog = (PayWordFragment) activity.getFragmentManager().findFragmentByTag("tag");

        // A failed check shows the server message, leaves the dialog open and sends no payment
        // request.
        FakeServer.fail("account/check", 200001, "支付密码错误");
        confirm(dialog, "000000");
        await(() -> ShadowToast.shownToastCount() == 1);
        assertEquals("支付密码错误", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.getDialog().isShowing());
        assertNull(FakeServer.last("fms/customer"));

        FakeServer.ok("account/check", "\"密码正确\"");
        FakeServer.ok("fms/customer", "\"支付成功\"");
        confirm(dialog, "123456");
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // The password goes out as the form field pass.
        assertEquals("pass=123456", FakeServer.last("account/check").getBody().readUtf8());
        // After a successful payment the password dialog is removed.
        assertFalse(dialog.isAdded());
        String form = FakeServer.last("fms/customer").getBody().readUtf8();
        // Only the form's start is checked; the payToken value that follows is not asserted.
        assertTrue(form, form.startsWith("orderId=O-1&money=16.1&operate=ORDERPAY&tradefrom=APP&payToken="));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PaySuccessActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("type_pay_balance", next.getStringExtra("extra_payment_type"));
        assertEquals(120, shadowOf(activity).getResultCode());
    }

    @Test
    public void aBalanceBelowTheTotalOffersNoBalancePayment() throws Exception {
        // With no pay data in the intent the screen shows the answer queued here: 50 in the
        // account and an owemax of 10, both below the total of 68.
        FakeServer.ok("fms/payType", "{\"account\":50,\"owemaxaccount\":10,\"defaultPaytype\":\"XIANKUAN\"}");
        OrderPaymentActivity activity = start(68f, 0, null);
        View balance = activity.findViewById(R.id.rb_balance_pay);
        // The pay type answer arrives asynchronously, so the test waits until the balance option
        // has been disabled.
        await(() -> !balance.isEnabled());
        assertFalse(balance.isEnabled());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_balance_price).getVisibility());

        click(activity.findViewById(R.id.ll_balance_pay));
        click(activity.findViewById(R.id.btn_order_payment));
        // Choosing the disabled balance option counts as no choice, so paying just toasts and
        // opens no password dialog.
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
        assertNull(activity.getFragmentManager().findFragmentByTag("tag"));
    }

    @Test
    public void unpaidWechatAndAlipayAttemptsSaySoAndLeaveTheScreenUsable() throws Exception {
        FakeServer.ok("fms/wxPay", "\"wx-pay-params\"");
        FakeServer.ok("fms/aliPay", "\"app_id=2021&biz_content=x&sign=s\"");
        OrderPaymentActivity activity = start(16.1f, 0, payTypes(495, 200));

        click(activity.findViewById(R.id.ll_wexin_pay));
        click(activity.findViewById(R.id.btn_order_payment));
        await(() -> ShadowToast.shownToastCount() == 1);
        String form = FakeServer.last("fms/wxPay").getBody().readUtf8();
        // The WeChat request sends the order id, total and operation as a form; with no result
        // coming back, the attempt ends in a failure toast.
        assertTrue(form, form.startsWith("orderId=O-1&totalFee=16.1&operation=ORDERPAY&paytype=APP&payToken="));
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());

        click(activity.findViewById(R.id.ll_alipay_pay));
        click(activity.findViewById(R.id.btn_order_payment));
        await(() -> ShadowToast.shownToastCount() == 2);
        assertEquals(2, ShadowToast.shownToastCount());
        assertTrue(FakeServer.last("fms/aliPay").getBody().readUtf8().startsWith("orderId=O-1&totalFee=16.1"));
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        // After both failures the latest dialog is dismissed and the screen stays open with
        // nothing started, so the user can try again.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aPaidAnswerThatWechatHandsToTheEntryActivityGoesOnToPaySuccess() throws Exception {
        FakeServer.ok("fms/wxPay", "\"wx-pay-params\"");
        OrderPaymentActivity activity = start(16.1f, 0, payTypes(495, 200));
        click(activity.findViewById(R.id.ll_wexin_pay));
        click(activity.findViewById(R.id.btn_order_payment));
        await(() -> ShadowToast.shownToastCount() == 1);

        // The intent as WeChat sends it: the response's bundle, WeChat's token, package and checksum.
        PayResp resp = new PayResp();
        // A PayResp with ERR_OK, written into a bundle, stands for a successful payment result.
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class).putExtras(bundle)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_sdkVersion", Build.SDK_INT)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", a.a(null, Build.SDK_INT, "com.tencent.mm"));
        // The entry activity hands the result on and finishes straight away.
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class, intent).setup().get();
        assertTrue(entry.isFinishing());
        // The result reaches the payment screen, which then starts PaySuccessActivity marked as a
        // WeChat payment.
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PaySuccessActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("type_pay_weixin", next.getStringExtra("extra_payment_type"));
    }

    /** Starts the screen for order O-1 with the given total, placed the given minutes ago. */
    private static OrderPaymentActivity start(float total, int minutesAgo, PayTypeData payTypes) {
        OrderInfoData order = new OrderInfoData();
        order.setOrder_id("O-1");
        order.setTotalprice(total);
        order.setCreate_time(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                .format(new Date(System.currentTimeMillis() - minutesAgo * 60000L)));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderPaymentActivity.class);
        intent.putExtra("extra_order_payment", order);
        // payTypes may be null, in which case the screen fetches fms/payType itself.
        intent.putExtra("extra_payment_info", payTypes);
        return Robolectric.buildActivity(OrderPaymentActivity.class, intent).setup().get();
    }

    private static PayTypeData payTypes(float account, float owemax) {
        PayTypeData data = new PayTypeData();
        data.setAccount(account);
        data.setOwemaxaccount(owemax);
        return data;
    }

    /**
     * Types the password into edt_password, then clicks btn_pay through FakeServer's click helper.
     */
    private static void confirm(PayWordFragment dialog, String password) throws Exception {
        ((EditText) dialog.getView().findViewById(R.id.edt_password)).setText(password);
        click(dialog.getView().findViewById(R.id.btn_pay));
    }
}

package com.cyratro.order.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.cyratro.order.FakeServer;
import com.cyratro.order.R;
import com.cyratro.order.entity.PlatformData;
import com.cyratro.order.util.SpHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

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
        FakeServer.ok("fms/wxPay", "\"wx-pay-params\"");
        FakeServer.ok("fms/aliPay", "\"app_id=2021&biz_content=x&sign=s\"");
        RechargeActivity activity = Robolectric.buildActivity(RechargeActivity.class).setup().get();

        click(activity.findViewById(R.id.rb_50));
        click(activity.findViewById(R.id.ll_wexin_pay));
        click(activity.findViewById(R.id.btn_recharge));
        awaitToasts(1);
        String form = FakeServer.last("fms/wxPay").getBody().readUtf8();
        assertTrue(form, form.startsWith("orderId=&totalFee=50.0&operation=RECHARGE&paytype=APP&payToken="));
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());

        click(activity.findViewById(R.id.rb_100));
        click(activity.findViewById(R.id.ll_alipay_pay));
        click(activity.findViewById(R.id.btn_recharge));
        awaitToasts(2);
        assertEquals(2, ShadowToast.shownToastCount());
        assertTrue(FakeServer.last("fms/aliPay").getBody().readUtf8().startsWith("orderId=&totalFee=100.0&operation=RECHARGE"));
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void helpCallsThePlatformAndSaysWhenThereIsNoNumber() throws Exception {
        RechargeActivity recharge = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        click(recharge.findViewById(R.id.right_layout));
        Intent intent = shadowOf(recharge).getNextStartedActivity();
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class, intent).setup().get();

        click(help.findViewById(R.id.tv_customer_service));
        assertEquals("暂无平台电话", ShadowToast.getTextOfLatestToast());

        PlatformData platform = new PlatformData();
        platform.setTel("400-800-1234");
        SpHelper.saveObject("sp_platform_data", platform);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(help.findViewById(R.id.tv_customer_service));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive));
        Intent call = shadowOf(help).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:400-800-1234", call.getDataString());
    }

    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Answers (and the Alipay SDK's result) arrive on other threads: run the looper until then, at most 30 s. */
    private static void awaitToasts(int count) throws InterruptedException {
        for (int i = 0; i < 1200 && ShadowToast.shownToastCount() < count; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
    }
}

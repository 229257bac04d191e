/*
 * Checks that the pay success screen fetches the paid order by the id it was given, shows the
 * order and the payment state, and that its share dialog reports a failure when no app can take
 * the share. The order fetch is asynchronous, so the test waits on the order id label before
 * asserting, and the answer must be queued before the activity is built because the fetch starts
 * as the screen opens.
 */
package com.cyratro.order.ui.activity;

import android.app.DialogFragment;
import android.content.Intent;
import android.widget.TextView;

import com.cyratro.order.FakeServer;
import com.cyratro.order.R;
import com.cyratro.order.entity.OrderInfoData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.cyratro.order.FakeServer.click;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class PaySuccessActivityTest {

    @Before
    public void setUp() throws Exception {
        FakeServer.reset();
        FakeServer.logIn();
    }

    @Test
    public void showsThePaidOrderAndSaysSoWhenNoAppCanShareIt() throws Exception {
        // The answer is queued before the activity is built because the fetch starts during setup.
        FakeServer.ok("order/sales/get", "{\"normalin\":{\"order_id\":\"O-1\",\"price\":16.1,\"paymenttype\":\"XIANKUAN\","
                + "\"shipping_type\":\"express\",\"area\":\"北京市朝阳区\",\"address\":\"朝阳路88号\"},\"details\":[]}");
        OrderInfoData order = new OrderInfoData();
        order.setOrder_id("O-1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaySuccessActivity.class);
        intent.putExtra("extra_order_payment", order);
        intent.putExtra("extra_payment_type", "type_pay_balance");
        PaySuccessActivity activity = Robolectric.buildActivity(PaySuccessActivity.class, intent).setup().get();
        TextView orderId = activity.findViewById(R.id.tv_order_id);
        // The fetch finishes asynchronously, so the test waits until the label shows the id.
        FakeServer.await(() -> "O-1".equals(orderId.getText().toString()));
        // The whole query is just order_id=O-1, with no other parameters.
        assertEquals("order_id=O-1", FakeServer.last("order/sales/get").getRequestUrl().query());
        assertEquals("O-1", orderId.getText().toString());
        // The state text comes from extra_payment_type, here a balance payment.
        assertEquals("支付成功", ((TextView) activity.findViewById(R.id.tv_pay_type_state)).getText().toString());

        // The top right layout opens the share dialog under the tag "tag"; sharing to WeChat with
        // no app to take it shows a failure toast.
        click(activity.findViewById(R.id.right_layout));
        DialogFragment share = (DialogFragment) activity.getFragmentManager().findFragmentByTag("tag");
        click(share.getView().findViewById(R.id.ll_share_weixin));
        assertEquals("分享失败！", ShadowToast.getTextOfLatestToast());
    }
}

/*
 * Tests the refund application screen against FakeServer, with OSS pointed at it. A money-only
 * refund needs a reason and posts to order/salesrt/cancelorder. A goods refund needs a quantity, a
 * reason and photos, taken by camera or picked from the gallery and uploaded by PUT before
 * order/salesrt is posted. A refused camera permission leads through a settings prompt to a fresh
 * request. Helpers open the screen with a one-line refund list, submit a reason, tap a photo
 * source, write a JPEG and wait for the grid to fill. Each test starts from a reset server, a
 * stored token and OSS credentials.
 */
package com.cyratro.order.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.cyratro.library.util.AppInfo;
import com.cyratro.library.widget.ninegridview.NineGridView;
import com.cyratro.order.AppConfig;
import com.cyratro.order.FakeServer;
import com.cyratro.order.R;
import com.cyratro.order.entity.RefundData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;

import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ApplyRefundActivityTest {
    /**
     * Counts event_refresh_refund events. Only the money-only test registers for them.
     */
    private int refreshed;

    @Before
    public void setUp() throws Exception {
        FakeServer.reset();
        FakeServer.logIn();
        FakeServer.oss();
    }

    @Subscriber(tag = "event_refresh_refund")
    public void onRefreshRefund(String s) {
        refreshed++;
    }

    /** Opens the screen for order O1 and one line of which num may be refunded, as RefundItemAdapter does. */
    static ApplyRefundActivity open(String type, int num) {
        // The line's price of 4.5 drives the expected total: 2 × 4.5 = 9.0.
        RefundData.OrdRetrunDetailBean line = new RefundData.OrdRetrunDetailBean();
        line.setProduct_id("101");
        line.setProduct_name("橙汁");
        line.setPrice(4.5f);
        line.setNum(num);
        ArrayList<RefundData.OrdRetrunDetailBean> lines = new ArrayList<>();
        lines.add(line);
        Bundle extras = new Bundle();
        extras.putString("extra_refund_orderid", "O1");
        // The tests use "PENDING" for the money-only flow and "COMPLETE" for the goods flow.
        extras.putString("extra_refund_type", type);
        extras.putSerializable("extra_refund_list", lines);
        return Robolectric.buildActivity(ApplyRefundActivity.class, new Intent().putExtras(extras)).setup().get();
    }

    static void submit(ApplyRefundActivity activity, String reason) throws Exception {
        ((TextView) activity.findViewById(R.id.edt_question_describe)).setText(reason);
        activity.findViewById(R.id.btn_submit).performClick();
        // Waits until any request the submit caused, and its answer, are done.
        FakeServer.settle();
    }

    /** Taps the grid's add cell, then camera or gallery in the photo source dialog. */
    static void pick(ApplyRefundActivity activity, int button) {
        ViewGroup grid = activity.findViewById(R.id.gv_nine_approval);
        // The add cell is always the grid's last child.
        grid.getChildAt(grid.getChildCount() - 1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("phot_dialog_tag");
        dialog.getDialog().findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void photo(File file) throws Exception {
        // A real 640 × 480 JPEG at quality 90, so the app has a readable image to load and upload.
        Bitmap bitmap = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
    }

    static void waitForImages(ApplyRefundActivity activity, int count) throws Exception {
        NineGridView grid = activity.findViewById(R.id.gv_nine_approval);
        // await returns silently on timeout, so the assertion below reports the actual count.
        FakeServer.await(() -> grid.getDataList().size() >= count);
        assertEquals(count, grid.getDataList().size());
    }

    @Test
    public void moneyOnlyRefundNeedsAReasonButNoPhoto() throws Exception {
        EventBus.getDefault().register(this);
        ApplyRefundActivity activity = open("PENDING", 1);
        submit(activity, "");
        assertEquals("请填写问题描述", ShadowToast.getTextOfLatestToast());
        // An empty reason stops the submit before any request is sent.
        assertNull(FakeServer.last("order/salesrt/cancelorder"));

        FakeServer.ok("order/salesrt/cancelorder", "\"退款成功\"");
        submit(activity, "不想要了");
        JSONObject sent = JSON.parseObject(FakeServer.last("order/salesrt/cancelorder").getBody().readUtf8());
        assertEquals("O1", sent.getString("order_id"));
        assertEquals("不想要了", sent.getString("remark"));
        // A successful answer finishes the screen and posts the refresh event exactly once.
        assertTrue(activity.isFinishing());
        assertEquals(1, refreshed);
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void goodsRefundSendsQuantityReasonAndTwoPhotosUploadedToOss() throws Exception {
        ApplyRefundActivity activity = open("COMPLETE", 2);
        ViewGroup counter = activity.findViewById(R.id.btn_add_count);
        // Child 2 of the counter is the plus button. Three taps on a line whose num is 2 still
        // leave 2, so the line's num is the upper limit.
        for (int i = 0; i < 3; i++) counter.getChildAt(2).performClick();
        assertEquals("2", ((TextView) counter.getChildAt(1)).getText().toString());
        submit(activity, "包装破损");
        assertEquals("请上传图片", ShadowToast.getTextOfLatestToast());
        // last matches the exact path, so this does not count the cancelorder path.
        assertNull(FakeServer.last("order/salesrt"));

        // With the camera permission already granted, picking the camera starts the camera intent
        // directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        pick(activity, R.id.camera_button);
        IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(109, camera.requestCode);
        // The app reads the camera photo from "camera_temp" in its app directory. The file must
        // therefore exist before RESULT_OK is delivered, which carries no data.
        photo(new File(AppInfo.getAppDir(activity, AppConfig.appName), "camera_temp"));
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, null);
        waitForImages(activity, 1);
        pick(activity, R.id.picture_button);
        IntentForResult gallery = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(110, gallery.requestCode);
        File picked = new File(activity.getCacheDir(), "picked.jpg");
        photo(picked);
        byte[] original = Files.readAllBytes(picked.toPath());
        // The gallery result carries the picked file as a Uri in the data.
        shadowOf(activity).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        waitForImages(activity, 2);
        // The picked file must be left byte for byte as it was, so the app works on its own copy.
        assertArrayEquals(original, Files.readAllBytes(picked.toPath()));
        RecordedRequest upload = FakeServer.lastOf("PUT");
        assertTrue(upload.getPath(), upload.getPath().endsWith(".jpg"));
        assertNull(upload.getHeader("x-oss-callback"));

        int puts = 0;
        for (RecordedRequest r : FakeServer.requests) {
            // Counts PUTs with a body under the refund folder. There must be one for each photo.
            if (r.getMethod().equals("PUT") && r.getPath().contains("/demoorder/asaorder/refund/") && r.getBodySize() > 0) puts++;
        }
        assertEquals(2, puts);
        // The credentials request must carry the token stored by logIn.
        assertEquals("t-1", FakeServer.last("oss").getHeader("token"));

        FakeServer.ok("order/salesrt", "\"ok\"");
        submit(activity, "包装破损");
        JSONObject sent = JSON.parseObject(FakeServer.last("order/salesrt").getBody().readUtf8());
        assertEquals("O1", sent.getString("order_id"));
        assertEquals("101", sent.getString("product_id"));
        assertEquals(2, sent.getIntValue("num"));
        // The total is num times price: 2 × 4.5 = 9.0.
        assertEquals(9.0, sent.getDoubleValue("total"), 0.001);
        assertEquals("包装破损", sent.getString("remark"));
        JSONArray pics = sent.getJSONArray("pics");
        assertEquals(2, pics.size());
        // Photo URLs are built on the bucket URL plus asaorder/refund/.
        assertTrue(pics.getJSONObject(1).getString("url").startsWith(AppConfig.ossBucketUrl + "asaorder/refund/"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aRefusedCameraIsAskedForAgainAfterTheSettings() throws Exception {
        ApplyRefundActivity activity = open("COMPLETE", 1);
        pick(activity, R.id.camera_button);
        IntentForResult ask = shadowOf(activity).getNextStartedActivityForResult();
        // No permission was granted in this test, so picking the camera asks for it. Robolectric
        // records the request as an activity for result that carries the permission names.
        assertEquals(Manifest.permission.CAMERA, ask.intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")[0]);
        // Delivers the user's refusal as the permission result. The app then shows a dialog whose
        // positive button opens the settings.
        shadowOf(activity).receiveResult(ask.intent, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", new String[]{Manifest.permission.CAMERA})
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{PackageManager.PERMISSION_DENIED}));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        IntentForResult settings = shadowOf(activity).getNextStartedActivityForResult();
        // The settings screen is opened with request code 108.
        assertEquals(108, settings.requestCode);

        // Coming back from the settings, even with RESULT_CANCELED, asks for the camera permission
        // again.
        shadowOf(activity).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Manifest.permission.CAMERA, next.intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")[0]);
        // Exactly one new request is made, with nothing started after it.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }
}

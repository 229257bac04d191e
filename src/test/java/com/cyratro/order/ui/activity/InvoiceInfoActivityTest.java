/*
 * Tests the invoice-profile screen, which shows a company form or a personal form depending on the
 * stored user type. Licence and ID photos come from the gallery and are uploaded to OSS before the
 * profile can be posted. setUp logs in, prepares the OSS replies, caches a one-district area tree
 * and answers the initial profile GET with null. So a screen opens empty and editable unless a
 * test registers a stored profile first. The photo helpers drive the picker dialog and the gallery
 * result, then wait until the slot's delete icon shows the upload finished.
 */
package com.cyratro.order.ui.activity;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cyratro.library.util.CacheUtils;
import com.cyratro.order.AppConfig;
import com.cyratro.order.FakeServer;
import com.cyratro.order.R;
import com.cyratro.order.entity.TypeAddressData;
import com.cyratro.order.entity.UserData;
import com.cyratro.order.util.SpHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;

import okhttp3.mockwebserver.RecordedRequest;

import static com.cyratro.order.FakeServer.click;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InvoiceInfoActivityTest {

    private InvoiceInfoActivity activity;

    @Before
    public void setUp() throws Exception {
        FakeServer.reset();
        FakeServer.oss();
        FakeServer.logIn();
        CacheUtils.put(RuntimeEnvironment.getApplication(), "address_data", new ArrayList<>(JSON.parseArray(
                "[{\"name\":\"北京市\",\"citys\":[{\"name\":\"北京市\",\"areas\":[{\"name\":\"东城区\",\"path_id\":\"11,1101,110101\"}]}]}]",
                TypeAddressData.class)));
        // A null profile means none is stored, so the form opens editable with the save button
        // visible.
        FakeServer.ok("customer/invoice", "null");
    }

    private void open(String userType) throws Exception {
        // The screen picks the company or personal form from this stored type, so it is written
        // before the activity is built.
        SpHelper.saveObject("sp_user_data", JSON.parseObject("{\"type\":\"" + userType + "\"}", UserData.class));
        activity = Robolectric.buildActivity(InvoiceInfoActivity.class).setup().get();
        FakeServer.settle();
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** A small PNG in the screen's cache folder, standing for a gallery picture. */
    private static File picture(Activity screen, String name) throws Exception {
        File file = new File(screen.getCacheDir(), name);
        FileOutputStream out = new FileOutputStream(file);
        // Writes a 60x40 PNG, a real image the screen can decode and upload.
        Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return file;
    }

    /** Picks a picture from the gallery for the photo slot and waits until its upload is shown. */
    private void photo(int id, int deleteId) throws Exception {
        click(activity.findViewById(id));
        ((android.support.v4.app.DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("phot_dialog_tag"))
                .getView().findViewById(R.id.picture_button).performClick();
        Intent gallery = shadowOf(activity).getNextStartedActivity();
        File file = picture(activity, id + ".png");
        shadowOf(activity).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // The upload is asynchronous. The delete icon of the slot only appears once it has
        // finished.
        FakeServer.await(() -> activity.findViewById(deleteId).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, activity.findViewById(deleteId).getVisibility());
    }

    @Test
    public void showsTheStoredCompanyProfileReadOnly() throws Exception {
        // A stored profile with an id makes the screen read-only. The test checks that save is
        // hidden and the fields are disabled.
        FakeServer.ok("customer/invoice", "{\"specialInvoiceId\":5,\"headUp\":\"天河贸易有限公司\",\"validityDate\":\"2030-01-01\","
                + "\"contactPath\":\"北京市北京市东城区\",\"bankName\":\"工商银行\",\"blFile\":\"http://127.0.0.1/img/bl\"}");
        open("1");
        assertEquals(View.GONE, activity.findViewById(R.id.btn_save).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.layout_person).getVisibility());
        EditText name = (EditText) activity.findViewById(R.id.edt_company_name);
        assertEquals("天河贸易有限公司", name.getText().toString());
        assertFalse(name.isEnabled());
        // The stored validity date is shown with its dashes removed.
        assertEquals("20300101", ((TextView) activity.findViewById(R.id.edt_license_time)).getText().toString());
        assertEquals("北京市北京市东城区", ((TextView) activity.findViewById(R.id.tv_company_region)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_more_invoice).getVisibility());
        assertEquals("工商银行", ((TextView) activity.findViewById(R.id.edt_bank_name)).getText().toString());
    }

    @Test
    public void savesACompanyProfileWithTwoUploadedPhotos() throws Exception {
        FakeServer.ok("POST customer/invoice", "\"保存成功\"");
        open("1");
        assertEquals(View.GONE, activity.findViewById(R.id.layout_person).getVisibility());
        type(R.id.edt_company_name, "天河贸易有限公司");
        type(R.id.edt_company_num, "91440101MA5ABCDE1X");
        type(R.id.edt_legal_person, "李四");
        type(R.id.edt_license_time, "20300101");
        type(R.id.edt_company_person, "李四");
        type(R.id.edt_company_tel, "13800000002");
        type(R.id.edt_company_address, "天河路2号");
        click(activity.findViewById(R.id.btn_save));
        // The missing-licence toast comes even though no region is chosen yet, so the photo check
        // comes before any region check.
        assertEquals(activity.getString(R.string.blFile_null), ShadowToast.getTextOfLatestToast());

        click(activity.findViewById(R.id.ll_company_region));
        ((DialogFragment) activity.getFragmentManager().findFragmentByTag("circleDialog")).getView().findViewById(R.id.tv_sure_area).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        photo(R.id.iv_business, R.id.iv_business_del);
        photo(R.id.iv_money, R.id.iv_money_del);
        ((CompoundButton) activity.findViewById(R.id.swb)).setChecked(true);
        // Turning on the switch adds the bank fields to what is required, so save stays disabled
        // until all four are typed.
        assertFalse(activity.findViewById(R.id.btn_save).isEnabled());
        type(R.id.edt_bank_name, "工商银行");
        type(R.id.edt_bank_num, "6222000011112222");
        type(R.id.edt_bank_address, "天河支行");
        type(R.id.edt_tel, "020-88886666");
        assertTrue(activity.findViewById(R.id.btn_save).isEnabled());
        // The last customer/invoice request is still the initial GET, so nothing was posted before
        // this point.
        assertEquals("GET", FakeServer.last("customer/invoice").getMethod());
        FakeServer.ok("customer/info", "{\"type\":\"1\",\"certificationInvoiceId\":\"9\"}");
        click(activity.findViewById(R.id.btn_save));
        FakeServer.settle();

        JSONObject sent = JSON.parseObject(FakeServer.last("customer/invoice").getBody().readUtf8());
        // Sent type "2" while the stored user type is "1". The two values are not the same field
        // value.
        assertEquals("2", sent.getString("type"));
        assertEquals("天河贸易有限公司", sent.getString("headUp"));
        assertEquals("11,1101,110101", sent.getString("contactPathId"));
        assertEquals("工商银行", sent.getString("bankName"));
        String folder = AppConfig.ossBucketUrl + "asaorder/license/";
        assertTrue(sent.getString("blFile").startsWith(folder));
        assertTrue(sent.getString("taxReg").startsWith(folder));
        // Counts one PUT with a body under the licence folder for each photo, which shows both
        // pictures were uploaded and none twice.
        int puts = 0;
        for (RecordedRequest put : FakeServer.requests) {
            puts += put.getMethod().equals("PUT") && put.getPath().startsWith("/demoorder/asaorder/license/") && put.getBodySize() > 0 ? 1 : 0;
        }
        assertEquals(2, puts);
        assertEquals(112, shadowOf(activity).getResultCode());
        // The stored user takes its certification id from the customer/info reload after the save.
        assertEquals("9", SpHelper.getObject("sp_user_data", UserData.class).getCertificationInvoiceId());
    }

    @Test
    public void aPhotoPickedWhileTheScreenIsRecreatedIsUploadedAsJpegAndThePickedFileIsKept() throws Exception {
        SpHelper.saveObject("sp_user_data", JSON.parseObject("{\"type\":\"1\"}", UserData.class));
        ActivityController<InvoiceInfoActivity> controller = Robolectric.buildActivity(InvoiceInfoActivity.class).setup();
        FakeServer.settle();
        // Opening the picker before recreating means the gallery result arrives at a new instance
        // that did not launch it.
        click(controller.get().findViewById(R.id.iv_business));
        ((android.support.v4.app.DialogFragment) controller.get().getSupportFragmentManager().findFragmentByTag("phot_dialog_tag"))
                .getView().findViewById(R.id.picture_button).performClick();
        File file = picture(controller.get(), "picked.png");
        byte[] picked = Files.readAllBytes(file.toPath());

        activity = controller.recreate().get();
        // The new instance sends its own profile GET on start, and that has to settle before the
        // result is delivered.
        FakeServer.settle();
        // Delivered straight to the recreated activity, as the framework would after a
        // configuration change. The slot choice has to survive recreation for the business slot to
        // fill.
        shadowOf(activity).callOnActivityResult(110, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        FakeServer.await(() -> activity.findViewById(R.id.iv_business_del).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_business_del).getVisibility());
        RecordedRequest put = FakeServer.lastOf("PUT");
        // The picked file is a PNG, but the upload is a .jpg, so the image is re-encoded before
        // sending.
        assertTrue(put.getPath(), put.getPath().startsWith("/demoorder/asaorder/license/") && put.getPath().endsWith(".jpg"));
        assertEquals("image/jpeg", put.getHeader("Content-Type"));
        assertNull(put.getHeader("x-oss-callback"));
        // The picked file's bytes are unchanged, so the JPEG is written somewhere else.
        assertArrayEquals(picked, Files.readAllBytes(file.toPath()));
    }

    @Test
    public void thePersonalFormNeedsAValidIdAndBothSides() throws Exception {
        open("0");
        // User type "0" hides the company form and shows the personal one.
        assertEquals(View.GONE, activity.findViewById(R.id.layout_company).getVisibility());
        type(R.id.edt_person_name, "张三");
        type(R.id.edt_person_code, "110105194912310021");
        type(R.id.edt_person_person, "张三");
        type(R.id.edt_person_tel, "13800000001");
        type(R.id.edt_person_address, "朝阳路88号");
        click(activity.findViewById(R.id.btn_save));
        // This ID number is refused as malformed before any photo check.
        assertEquals(activity.getString(R.string.eid_wrong), ShadowToast.getTextOfLatestToast());
        type(R.id.edt_person_code, "11010519491231002X");
        click(activity.findViewById(R.id.btn_save));
        // With an ID the screen accepts, the next refusal is for the missing ID-card photos.
        assertEquals(activity.getString(R.string.eidface_null), ShadowToast.getTextOfLatestToast());
        assertEquals("GET", FakeServer.last("customer/invoice").getMethod());
    }
}

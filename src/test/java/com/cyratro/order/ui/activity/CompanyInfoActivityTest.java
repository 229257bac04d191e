/*
 * Checks the company-profile screen end to end against FakeServer. Each test starts with a
 * logged-in session and a stored user record, so the screen opens already filled from that record.
 * A save sends the edited phone and address, and a refused save leaves the screen and the stored
 * record as they were.
 */
package com.cyratro.order.ui.activity;

import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cyratro.order.FakeServer;
import com.cyratro.order.R;
import com.cyratro.order.entity.UserData;
import com.cyratro.order.util.SpHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CompanyInfoActivityTest {

    /**
     * Built fresh in setUp for every test, so no state from one test carries over to the next.
     */
    private CompanyInfoActivity activity;

    @Before
    public void setUp() throws Exception {
        FakeServer.reset();
        FakeServer.logIn();
        // The screen reads its initial field values from this stored record. It has to be saved
        // before the activity is built.
        SpHelper.saveObject("sp_user_data", JSON.parseObject("{\"name\":\"绿源餐饮有限公司\",\"chinesePath\":\"北京市北京市朝阳区\","
                + "\"mobile\":\"13800000001\",\"address\":\"朝阳路88号\"}", UserData.class));
        activity = Robolectric.buildActivity(CompanyInfoActivity.class).setup().get();
    }

    /**
     * EditText extends TextView, so this one cast covers both the read-only labels and the
     * editable fields.
     */
    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void savesPhoneAndAddressAndStoresTheReloadedUser() throws Exception {
        assertEquals("绿源餐饮有限公司", text(R.id.tv_company_name));
        assertEquals("北京市北京市朝阳区", text(R.id.tv_company_area));
        assertEquals("13800000001", text(R.id.edt_company_tel));
        assertEquals("朝阳路88号", text(R.id.edt_company_address));
        // Both answers are registered before the click. The save triggers the PUT and then a
        // profile reload, and each needs a reply waiting.
        FakeServer.ok("PUT customer", "\"保存成功\"");
        FakeServer.ok("customer/info", "{\"name\":\"绿源餐饮有限公司\",\"mobile\":\"13911112222\",\"address\":\"建国路1号\"}");
        ((EditText) activity.findViewById(R.id.edt_company_tel)).setText("13911112222");
        ((EditText) activity.findViewById(R.id.edt_company_address)).setText("建国路1号");
        activity.findViewById(R.id.btn_save).performClick();
        // Lets the queued requests and their callbacks finish before the test reads what was sent.
        FakeServer.settle();

        JSONObject sent = JSON.parseObject(FakeServer.last("customer").getBody().readUtf8());
        assertEquals("13911112222", sent.getString("mobile"));
        assertEquals("建国路1号", sent.getString("address"));
        // The stored address only changes because the reloaded profile from customer/info is
        // written back; the PUT reply itself carries no user data.
        assertEquals("建国路1号", SpHelper.getObject("sp_user_data", UserData.class).getAddress());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aRefusedSaveStaysAndAnEmptyFieldDisablesSave() throws Exception {
        // The refusal carries a server message, and the toast asserted below must show that text
        // unchanged.
        FakeServer.fail("PUT customer", 200001, "手机号码格式错误");
        ((EditText) activity.findViewById(R.id.edt_company_tel)).setText("139");
        activity.findViewById(R.id.btn_save).performClick();
        FakeServer.settle();
        assertEquals("手机号码格式错误", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // The stored mobile is still the one from setUp, so a refused save neither reloads nor
        // stores the user.
        assertEquals("13800000001", SpHelper.getObject("sp_user_data", UserData.class).getMobile());

        ((EditText) activity.findViewById(R.id.edt_company_address)).setText("");
        // Clearing one required field is enough to disable the button. The screen re-checks its
        // fields as the user types, not only when save is clicked.
        assertFalse(activity.findViewById(R.id.btn_save).isEnabled());
    }
}

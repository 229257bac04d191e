/*
 * Tests MineAddressActivity: listing customer/contact, the rules that block deleting the default
 * or the last address, and launching the editor and reloading on its result. setUp stores a user
 * whose default contact is ONE and stubs the list as ONE then TWO. open builds the screen and
 * settles the requests; row idles the main looper so the RecyclerView has laid out its children
 * before one is read.
 */
package com.cyratro.order.ui.activity;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.cyratro.order.FakeServer;
import com.cyratro.order.R;
import com.cyratro.order.entity.AddressData;
import com.cyratro.order.entity.UserData;
import com.cyratro.order.util.SpHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MineAddressActivityTest {

    /**
     * ONE is marked isDefault 1 and is also the user's stored default contact; TWO is not a
     * default.
     */
    private static final String ONE = "{\"id\":\"1\",\"name\":\"张三\",\"mobile\":\"13800000001\",\"chinesePathId\":\"北京市北京市朝阳区\","
            + "\"contactPathId\":\"11,1101,110105\",\"contactAddress\":\"朝阳路88号\",\"isDefault\":1}";
    private static final String TWO = "{\"id\":\"2\",\"name\":\"王五\",\"mobile\":\"13900000003\",\"chinesePathId\":\"上海市上海市浦东新区\","
            + "\"contactPathId\":\"31,3101,310115\",\"contactAddress\":\"世纪大道100号\",\"isDefault\":0}";

    @Before
    public void setUp() throws Exception {
        FakeServer.reset();
        FakeServer.logIn();
        SpHelper.saveObject("sp_user_data", JSON.parseObject("{\"defaultCustomerContact\":" + ONE + "}", UserData.class));
        FakeServer.ok("customer/contact", "[" + ONE + "," + TWO + "]");
    }

    private static MineAddressActivity open() throws Exception {
        MineAddressActivity activity = Robolectric.buildActivity(MineAddressActivity.class).setup().get();
        FakeServer.settle();
        return activity;
    }

    private static View row(MineAddressActivity activity, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        // getChildAt indexes laid-out children, which match adapter positions here only because
        // both rows are on screen.
        return ((RecyclerView) activity.findViewById(R.id.rv_manage_address)).getChildAt(position);
    }

    @Test
    public void listsTheAddressesAndDeletesAConfirmedOne() throws Exception {
        MineAddressActivity activity = open();
        View first = row(activity, 0);
        // The address line joins chinesePathId and contactAddress after the label.
        assertEquals("收货地址：北京市北京市朝阳区朝阳路88号", ((TextView) first.findViewById(R.id.tv_address)).getText().toString());
        assertEquals(View.VISIBLE, first.findViewById(R.id.tv_default).getVisibility());
        assertEquals(View.GONE, row(activity, 1).findViewById(R.id.tv_default).getVisibility());

        // The method and path form the stub key; the list is stubbed again with ONE alone so the
        // reload after deletion shows one row.
        FakeServer.ok("DELETE customer/contact/2", "\"删除成功\"");
        FakeServer.ok("customer/contact", "[" + ONE + "]");
        row(activity, 1).findViewById(R.id.tv_delete).performClick();
        // Delete asks for confirmation first, and the request goes out only after btn_positive.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive).performClick();
        FakeServer.settle();
        assertEquals(1, FakeServer.count("DELETE customer/contact/2"));
        assertEquals(activity.getString(R.string.delete_success), ShadowToast.getTextOfLatestToast());
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.rv_manage_address)).getAdapter().getItemCount());
    }

    @Test
    public void theDefaultAndTheLastAddressAreKept() throws Exception {
        MineAddressActivity activity = open();
        row(activity, 0).findViewById(R.id.tv_delete).performClick();
        // Deleting the default contact shows the default_delete message in a dialog instead of
        // confirming.
        assertEquals(activity.getString(R.string.default_delete), message());

        // TWO alone is the only address, even though it is not marked default.
        FakeServer.ok("customer/contact", "[" + TWO + "]");
        activity = open();
        row(activity, 0).findViewById(R.id.tv_delete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The only remaining address cannot be deleted: default_must is shown and no DELETE
        // request is sent.
        assertEquals(activity.getString(R.string.default_must), message());
        assertEquals(0, FakeServer.count("DELETE customer/contact/2"));
    }

    private static String message() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_content)).getText().toString();
    }

    @Test
    public void addAndEditOpenTheEditorAndItsResultReloads() throws Exception {
        MineAddressActivity activity = open();
        activity.findViewById(R.id.tv_add).performClick();
        Intent add = shadowOf(activity).getNextStartedActivity();
        assertEquals(EditAddressActivity.class.getName(), add.getComponent().getClassName());
        // Adding opens the editor without extra_default_address.
        assertFalse(add.hasExtra("extra_default_address"));
        row(activity, 1).findViewById(R.id.tv_edit).performClick();
        Intent edit = shadowOf(activity).getNextStartedActivity();
        // Editing passes the row's AddressData as the serializable extra_choice_address.
        assertEquals("2", ((AddressData) edit.getSerializableExtra("extra_choice_address")).getId());

        // After the edit the server reports TWO as default, in both the list and customer/info.
        FakeServer.ok("customer/contact", "[" + ONE.replace("\"isDefault\":1", "\"isDefault\":0") + "," + TWO.replace("\"isDefault\":0", "\"isDefault\":1") + "]");
        FakeServer.ok("customer/info", "{\"defaultCustomerContact\":" + TWO.replace("\"isDefault\":0", "\"isDefault\":1") + "}");
        // Result code 115 makes the screen reload both endpoints; the test then expects row 1
        // marked default and TWO saved as the user's default in SpHelper.
        shadowOf(activity).receiveResult(edit, 115, null);
        FakeServer.settle();
        assertEquals(View.VISIBLE, row(activity, 1).findViewById(R.id.tv_default).getVisibility());
        assertEquals("2", SpHelper.getObject("sp_user_data", UserData.class).getDefaultCustomerContact().getId());
    }
}

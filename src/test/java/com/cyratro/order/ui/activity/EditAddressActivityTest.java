/*
 * Exercises the add/edit address screen. It fills the text fields, picks a province, city and
 * district on the three-wheel area dialog, and checks the JSON posted or put for the contact.
 * setUp caches a small area tree and registers replies for adding, editing and reloading the user,
 * so every test can save. The drag and tap helpers send real touch sequences, because wheels and
 * the switch respond to gestures rather than to setter calls. A local ContentProvider answers the
 * contacts lookup that follows a contact pick.
 */
package com.cyratro.order.ui.activity;

import android.Manifest;
import android.app.DialogFragment;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cyratro.library.util.CacheUtils;
import com.cyratro.library.util.DisplayUtil;
import com.cyratro.order.FakeServer;
import com.cyratro.order.R;
import com.cyratro.order.entity.AddressData;
import com.cyratro.order.entity.TypeAddressData;
import com.cyratro.order.entity.UserData;
import com.cyratro.order.util.SpHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;

import static com.cyratro.order.FakeServer.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EditAddressActivityTest {

    /**
     * Province, then city, then district. Each district's path_id holds the three codes that are
     * sent as contactPathId.
     */
    private static final String AREAS = "[{\"name\":\"北京市\",\"citys\":[{\"name\":\"北京市\",\"areas\":["
            + "{\"name\":\"东城区\",\"path_id\":\"11,1101,110101\"},{\"name\":\"朝阳区\",\"path_id\":\"11,1101,110105\"}]}]},"
            + "{\"name\":\"广东省\",\"citys\":[{\"name\":\"广州市\",\"areas\":[{\"name\":\"天河区\",\"path_id\":\"44,4401,440106\"}]},"
            + "{\"name\":\"深圳市\",\"areas\":[{\"name\":\"福田区\",\"path_id\":\"44,4403,440304\"},{\"name\":\"南山区\",\"path_id\":\"44,4403,440305\"}]}]}]";
    /**
     * An existing, non-default contact with id 2. Editing it must go to customer/contact/2 and
     * keep its stored area path.
     */
    private static final String ADDRESS = "{\"id\":\"2\",\"name\":\"王五\",\"mobile\":\"13900000003\",\"chinesePathId\":\"北京市北京市东城区\","
            + "\"contactPathId\":\"11,1101,110101\",\"contactAddress\":\"东直门1号\",\"isDefault\":0}";

    @Before
    public void setUp() throws Exception {
        FakeServer.reset();
        FakeServer.logIn();
        // The picker reads its areas from this cache entry, so it has to be in place before any
        // screen opens.
        CacheUtils.put(RuntimeEnvironment.getApplication(), "address_data", new ArrayList<>(JSON.parseArray(AREAS, TypeAddressData.class)));
        FakeServer.ok("POST customer/contact", "\"添加成功\"");
        FakeServer.ok("PUT customer/contact/2", "\"修改成功\"");
        // After every successful save the screen reloads the user, and this reply is what ends up
        // stored in sp_user_data.
        FakeServer.ok("customer/info", "{\"name\":\"绿源餐饮有限公司\"}");
    }

    /**
     * The settle after setup lets any request the screen sends on start finish before the test
     * goes on.
     */
    private static EditAddressActivity open(Intent intent) throws Exception {
        EditAddressActivity activity = Robolectric.buildActivity(EditAddressActivity.class, intent).setup().get();
        FakeServer.settle();
        return activity;
    }

    private static void fill(EditAddressActivity activity) {
        ((EditText) activity.findViewById(R.id.edt_name)).setText("赵六");
        ((EditText) activity.findViewById(R.id.edt_tel)).setText("13700000009");
        ((EditText) activity.findViewById(R.id.edt_address)).setText("福华路1号");
    }

    /**
     * Returns null when no request to the path was recorded. That lets a test assert that a
     * refused save sent nothing.
     */
    private static JSONObject save(EditAddressActivity activity, String path) throws Exception {
        click(activity.findViewById(R.id.tv_save));
        FakeServer.settle();
        return FakeServer.last(path) == null ? null : JSON.parseObject(FakeServer.last(path).getBody().readUtf8());
    }

    /** Drags a wheel up by whole rows, slowly, as a finger would. */
    private static void drag(View wheel, int rows) {
        // A negative dy moves the finger upward, which advances the wheel; one row is taken as 40
        // dp. For rows=1 each of the 20 moves adds a twentieth of that distance.
        int dy = -rows * DisplayUtil.dp2px(wheel.getContext(), 40);
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 150, 0));
        // The moves are 100 ms apart and the finger lifts at 2.4 s. The whole gesture is slow and
        // even rather than a quick flick.
        for (int i = 1; i <= 20; i++) {
            wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 100, MotionEvent.ACTION_MOVE, 50, 150 + dy * i / 20f, 0));
        }
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 2400, MotionEvent.ACTION_UP, 50, 150 + dy, 0));
        // Runs whatever the wheel posted to the main looper during the gesture, so its selection
        // is final before the next wheel is dragged.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void tap(View view) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        // A real down/up pair, so the view's own touch handling runs instead of a direct
        // setChecked.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void addsAnAddressPickedOnTheAreaWheels() throws Exception {
        EditAddressActivity activity = open(null);
        // With no intent extras the screen is in add mode, and the default switch starts off.
        assertFalse(((CompoundButton) activity.findViewById(R.id.swb)).isChecked());
        fill(activity);
        click(activity.findViewById(R.id.tv_area));
        View area = ((DialogFragment) activity.getFragmentManager().findFragmentByTag("circleDialog")).getView();
        // One row on each wheel, in this order. Province goes from the first to the second entry,
        // whose cities are Guangzhou and Shenzhen; the city moves to Shenzhen; the district moves
        // to its second entry, giving path 44,4403,440305.
        drag(area.findViewById(R.id.wheel_province), 1);
        drag(area.findViewById(R.id.wheel_city), 1);
        drag(area.findViewById(R.id.wheel_distrct), 1);
        click(area.findViewById(R.id.tv_sure_area));
        assertEquals("广东省深圳市南山区", ((TextView) activity.findViewById(R.id.tv_area)).getText().toString());

        JSONObject sent = save(activity, "customer/contact");
        assertEquals("44,4403,440305", sent.getString("contactPathId"));
        assertEquals("赵六", sent.getString("name"));
        assertEquals("13700000009", sent.getString("mobile"));
        assertEquals("福华路1号", sent.getString("contactAddress"));
        assertEquals(0, sent.getIntValue("isDefault"));
        // The result code is the value this screen sets after a successful add.
        assertEquals(115, shadowOf(activity).getResultCode());
        assertEquals("绿源餐饮有限公司", SpHelper.getObject("sp_user_data", UserData.class).getName());
    }

    @Test
    public void areasWithoutCitiesOrDistrictsKeepNothingOfTheFirstPick() throws Exception {
        // The second province has no cities, and the second city of the first province has no
        // districts.
        CacheUtils.put(RuntimeEnvironment.getApplication(), "address_data", new ArrayList<>(JSON.parseArray("[{\"name\":\"广东省\",\"citys\":["
                + "{\"name\":\"深圳市\",\"areas\":[{\"name\":\"福田区\",\"path_id\":\"44,4403,440304\"}]},{\"name\":\"东莞市\",\"areas\":[]}]},"
                + "{\"name\":\"台湾省\",\"citys\":[]}]", TypeAddressData.class)));
        EditAddressActivity activity = open(null);
        fill(activity);
        click(activity.findViewById(R.id.tv_area));
        View area = ((DialogFragment) activity.getFragmentManager().findFragmentByTag("circleDialog")).getView();
        drag(area.findViewById(R.id.wheel_province), 1);
        click(area.findViewById(R.id.tv_sure_area));
        // Only the province name is shown, because the picked province offers no city or district
        // to append.
        assertEquals("台湾省", ((TextView) activity.findViewById(R.id.tv_area)).getText().toString());

        click(activity.findViewById(R.id.tv_area));
        area = ((DialogFragment) activity.getFragmentManager().findFragmentByTag("circleDialog")).getView();
        // Reopening starts again at the first province. Moving only the city picks the
        // district-less city, so the label has two parts.
        drag(area.findViewById(R.id.wheel_city), 1);
        click(area.findViewById(R.id.tv_sure_area));
        assertEquals("广东省东莞市", ((TextView) activity.findViewById(R.id.tv_area)).getText().toString());
        // With no district there is no path_id, and an empty contactPathId is sent.
        assertEquals("", save(activity, "customer/contact").getString("contactPathId"));

        // With an empty area list, or none cached yet, the picker opens empty and gives no area.
        CacheUtils.put(RuntimeEnvironment.getApplication(), "address_data", new ArrayList<>());
        for (int i = 0; i < 2; i++) {
            activity = open(null);
            click(activity.findViewById(R.id.tv_area));
            click(((DialogFragment) activity.getFragmentManager().findFragmentByTag("circleDialog")).getView().findViewById(R.id.tv_sure_area));
            assertEquals("", ((TextView) activity.findViewById(R.id.tv_area)).getText().toString());
            // Deleting the cache file after the first pass makes the second pass run with nothing
            // cached at all. In the second pass the file is already gone, so the delete just
            // returns false.
            new File(RuntimeEnvironment.getApplication().getFilesDir(), "cache_address_data").delete();
        }
    }

    @Test
    public void requiredFieldsAreRefusedWhenEmpty() throws Exception {
        EditAddressActivity activity = open(null);
        fill(activity);
        ((EditText) activity.findViewById(R.id.edt_name)).setText("");
        // Save is disabled while a required text field is empty.
        assertFalse(activity.findViewById(R.id.tv_save).isEnabled());
        fill(activity);
        // The text fields are filled again, but no area has been picked. The click is refused with
        // a toast and nothing is sent, so the area is checked on click rather than by the button
        // state.
        assertNull(save(activity, "customer/contact"));
        assertEquals(activity.getString(R.string.address_null), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theDefaultSwitchShowsWhatIsSent() throws Exception {
        // This extra makes a new address start as default, and isDefault 1 is then posted.
        EditAddressActivity add = open(new Intent().putExtra("extra_default_address", true));
        assertTrue(((CompoundButton) add.findViewById(R.id.swb)).isChecked());
        fill(add);
        click(add.findViewById(R.id.tv_area));
        // Confirming the dialog untouched takes the wheels' first entries.
        click(((DialogFragment) add.getFragmentManager().findFragmentByTag("circleDialog")).getView().findViewById(R.id.tv_sure_area));
        assertEquals(1, save(add, "customer/contact").getIntValue("isDefault"));

        AddressData address = JSON.parseObject(ADDRESS, AddressData.class);
        // Passing an address puts the screen in edit mode. The switch reflects that address's
        // isDefault of 0.
        EditAddressActivity edit = open(new Intent().putExtra("extra_choice_address", address));
        CompoundButton swb = (CompoundButton) edit.findViewById(R.id.swb);
        assertFalse(swb.isChecked());
        tap(swb);
        assertTrue(swb.isChecked());
        // Edit mode puts to the contact's own path. The id and the unchanged area path are sent
        // back without reopening the picker.
        JSONObject sent = save(edit, "customer/contact/2");
        assertEquals(1, sent.getIntValue("isDefault"));
        assertEquals("2", sent.getString("id"));
        assertEquals("11,1101,110101", sent.getString("contactPathId"));

        // The same address object is reused with isDefault set to 1, to open a screen for a
        // contact that is already default.
        address.setIsDefault(1);
        swb = (CompoundButton) open(new Intent().putExtra("extra_choice_address", address)).findViewById(R.id.swb);
        tap(swb);
        // Tapping does not turn the switch off for a default contact. A toast explains instead.
        assertTrue(swb.isChecked());
        assertEquals(swb.getContext().getString(R.string.default_change_address), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void picksNameAndPhoneFromTheContacts() throws Exception {
        // Registers the provider under the contacts authority, so the screen's queries after a
        // pick reach it.
        Robolectric.setupContentProvider(Contacts.class, "com.android.contacts");
        // Granted up front, so picking the contact does not stop at a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        EditAddressActivity activity = open(null);
        click(activity.findViewById(R.id.iv_contact));
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Returns the picked contact's URI as a successful pick result, as the contacts app would.
        shadowOf(activity).receiveResult(pick, EditAddressActivity.RESULT_OK,
                new Intent().setData(Uri.parse("content://com.android.contacts/contacts/7")));
        assertEquals("钱七", ((TextView) activity.findViewById(R.id.edt_name)).getText().toString());
        assertEquals("13612345678", ((TextView) activity.findViewById(R.id.edt_tel)).getText().toString());
    }

    /** The phone's contacts: one person with one number. */
    public static class Contacts extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Any query whose path mentions phones gets the number column. Every other query gets
            // the name and _id 7, whatever the selection or projection.
            boolean phones = uri.getPath().contains("phones");
            MatrixCursor cursor = new MatrixCursor(phones ? new String[]{"data1"} : new String[]{"display_name", "_id"});
            cursor.addRow(phones ? new Object[]{"13612345678"} : new Object[]{"钱七", "7"});
            return cursor;
        }

        @Override
        public boolean onCreate() {
            // Returning true tells the framework the provider loaded.
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}

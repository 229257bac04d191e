/*
 * Adds a new address, or edits the one passed in the launching Intent; which mode applies depends
 * on whether "extra_choice_address" is present. initContent fills the form and wires the switch
 * and text watchers. afterInit loads the cached area list on a background thread for the area
 * picker. onClick checks the form and posts it through the presenter as a save or an update. The
 * contact icon can fill name and phone from the phone book, through a permission request, a pick
 * Intent and a ContentResolver lookup. After either write succeeds the address is reloaded, and
 * showUser stores the UserData, sets result 115 and finishes.
 */
package com.cyratro.order.ui.activity;

import android.Manifest;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyratro.library.util.CacheUtils;
import com.cyratro.library.util.StringUtils;
import com.cyratro.library.util.ToastUtils;
import com.cyratro.library.widget.StrengEditText;
import com.cyratro.library.widget.SwitchButton;
import com.cyratro.order.R;
import com.cyratro.order.util.Logger;
import com.cyratro.order.util.PermissionUtils;
import com.cyratro.order.util.SpHelper;
import com.cyratro.order.base.BaseMvpActivity;
import com.cyratro.order.entity.AddressData;
import com.cyratro.order.entity.AddressPostData;
import com.cyratro.order.entity.TypeAddressData;
import com.cyratro.order.entity.UserData;
import com.cyratro.order.frame.contract.EditAddressContract;
import com.cyratro.order.frame.model.EditAddressModel;
import com.cyratro.order.frame.presenter.EditAddressPresenter;
import com.cyratro.order.ui.fragment.AreaFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class EditAddressActivity extends BaseMvpActivity<EditAddressPresenter, EditAddressModel>
        implements EditAddressContract.View {

    @BindView(R.id.swb)
    SwitchButton swb;
    @BindView(R.id.edt_name)
    StrengEditText edtName;
    @BindView(R.id.edt_tel)
    EditText edtTel;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.edt_address)
    StrengEditText edtAddress;
    @BindView(R.id.tv_save)
    Button tvSave;

    /**
     * Null in add mode. In edit mode it holds the address being edited, which supplies the id for
     * the update call and the default flag for the touch guard.
     */
    private AddressData addressData = null;
    private String name = "";
    private String telephone = "";
    private String detailAddress = "";
    /**
     * Path id of the chosen area. In add mode it stays "" until AreaFragment reports a selection.
     */
    private String areaId = "";
    /**
     * 1 marks the address as default and 0 as not. The checked-change listener keeps it in step
     * with the switch.
     */
    private int isDefault = 1;

    /**
     * Starts empty and is replaced by the cached list when the background read in afterInit
     * finishes. The area picker gets whichever list is current when it opens.
     */
    private List<TypeAddressData> areaList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_editaddress;
    }

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setLeftIcon(R.mipmap.ic_back_black);

        Intent intent = getIntent();
        addressData = (AddressData) intent.getSerializableExtra("extra_choice_address");
        if (addressData == null) {
            // In add mode a true "extra_default_address" (the user has no default yet) checks the
            // switch. A false or missing extra leaves it unchecked. isDefault follows the switch.
            boolean flag = intent.getBooleanExtra("extra_default_address", false);
            swb.setChecked(flag);
            isDefault = flag ? 1 : 0;
            setTitleText(getResources().getString(R.string.add_address));
            tvSave.setEnabled(false);
        } else {
            // The loading dialog is shown only in edit mode. The background read started in
            // afterInit hides it.
            showLoading(R.string.loading);
            setTitleText(getResources().getString(R.string.edit_address));
            edtName.setText(addressData.getName());
            edtTel.setText(addressData.getMobile());
            tvArea.setText(addressData.getChinesePathId());
            edtAddress.setText(addressData.getContactAddress());
            // The text watchers are attached later, so these fields are copied from the widgets by
            // hand. Without this step, an unedited save would post empty strings.
            name = edtName.getText().toString();
            telephone = edtTel.getText().toString();
            detailAddress = edtAddress.getText().toString();
            areaId = addressData.getContactPathId();
            isDefault = addressData.getIsDefault();
            // The switch is set before its checked-change listener exists, so isDefault is
            // assigned directly above rather than through the listener.
            if (addressData.getIsDefault() == 1) {
                swb.setChecked(true);
            } else {
                swb.setChecked(false);
            }
            tvSave.setEnabled(true);
        }
        // 默认地址不允许取消默认
        swb.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                boolean result = false;
                // Touches are consumed only when editing an address that is already the default.
                // In add mode, or for an address that is not the default, the switch works
                // normally.
                if (addressData != null && addressData.getIsDefault() == 1) {
                    result = true;
                    ToastUtils.show(EditAddressActivity.this, R.string.default_change_address);
                }
                return result;
            }
        });
        edtName.addTextChangedListener(textWatcher);
        edtTel.addTextChangedListener(textWatcher);
        edtAddress.addTextChangedListener(textWatcher);
        swb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    isDefault = 1;
                } else {
                    isDefault = 0;
                }
            }
        });
    }

    @Override
    protected void afterInit() {
        super.afterInit();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Reads the cached area list stored under "address_data" off the main thread. The
                // cast is unchecked, so at runtime only the List type itself is verified.
                areaList = (List<TypeAddressData>) CacheUtils.readObject
                        (EditAddressActivity.this, "address_data");
                hideLoading();
            }
        }).start();
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            name = edtName.getText().toString();
            telephone = edtTel.getText().toString();
            detailAddress = edtAddress.getText().toString();

            // Save is enabled only when name, phone and detail address are all non-empty. The area
            // is not checked here; it is checked when Save is clicked.
            if (StringUtils.isNotEmpty(name) && StringUtils.isNotEmpty(telephone) && StringUtils.isNotEmpty(detailAddress)) {
                tvSave.setEnabled(true);
            } else {
                tvSave.setEnabled(false);
            }
        }
    };

    @OnClick({R.id.iv_contact, R.id.tv_save, R.id.tv_area})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_save:
                // Checks run in the order phone, name, then address, and each stops at the first
                // failure with its own toast. An empty area label counts as a missing address.
                if (StringUtils.isEmpty(telephone)) {
                    ToastUtils.show(this, R.string.tel_null);
                    return;
                }
                if (StringUtils.isEmpty(name)) {
                    ToastUtils.show(this, R.string.name_null);
                    return;
                }
                if (StringUtils.isEmpty(detailAddress) || StringUtils.isEmpty(tvArea.getText().toString())) {
                    ToastUtils.show(this, R.string.address_null);
                    return;
                }
                AddressPostData postData = new AddressPostData();
                postData.setContactAddress(detailAddress);
                postData.setContactPathId(areaId);
                postData.setIsDefault(isDefault);
                postData.setMobile(telephone);
                postData.setName(name);
                // Add mode posts a new address. Edit mode puts the id in the body and also passes
                // it to updateAddress.
                if (addressData == null) {
                    showLoading(R.string.committing);
                    presenter.saveAddress(postData);
                } else {
                    showLoading(R.string.committing);
                    postData.setId(addressData.getId());
                    presenter.updateAddress(addressData.getId(), postData);
                }

                break;
            case R.id.iv_contact:
                // When hasPermissions reports true, the request with code 101 is made at once.
                // Otherwise a non-cancelable dialog explains the need, and only Confirm starts the
                // request.
                if (PermissionUtils.hasPermissions(this, Manifest.permission.READ_CONTACTS)) {
                    checkAndRequestPermissions(101, new String[]{
                            Manifest.permission.READ_CONTACTS});
                } else {
                    new AlertDialog.Builder(this).setCancelable(false)
                            .setTitle(getString(R.string.contact_title_hint))
                            .setMessage(getString(R.string.contact_content_hint))
                            .setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    checkAndRequestPermissions(101, new String[]{
                                            Manifest.permission.READ_CONTACTS});
                                    dialog.dismiss();
                                }
                            }).setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).show();

                }
                break;
            case R.id.tv_area:
                final AreaFragment dialog = new AreaFragment();
                Bundle bundle = new Bundle();
                // The list goes to AreaFragment as a Serializable argument. The selection callback
                // updates both the visible path and areaId, and areaId is the value that gets
                // posted.
                bundle.putSerializable("extra_area_bean", (Serializable) areaList);
                dialog.setArguments(bundle);
                dialog.setListener(new AreaFragment.OnAreaSelectedListener() {
                    @Override
                    public void onAreaSelected(String chinesePath, String pathId) {
                        tvArea.setText(chinesePath);
                        areaId = pathId;
                    }
                });
                dialog.show(getFragmentManager(), "circleDialog");
                break;
        }
    }

    @Override
    public void onPermissionGranted(int requestCode) throws SecurityException {
        Uri uri = ContactsContract.Contacts.CONTENT_URI;
        Intent intent = new Intent(Intent.ACTION_PICK, uri);
        // Opens the system contact picker. Its result comes back to onActivityResult under request
        // code 111.
        startActivityForResult(intent, 111);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 108:
                // A result for request 108 simply starts the contacts permission request again,
                // with code 101.
                checkAndRequestPermissions(101, new String[]{
                        Manifest.permission.READ_CONTACTS});
                break;
            case 111:
                if (data != null) {
                    //通过返回的联系人的URI，使用ContentResolver来访问联系人的具体信息。
                    String[] info = getContactInfo(data.getData());
                    Logger.debug("name=" + info[0] + "tel=" + info[1]);
                    // setText runs the text watchers, so the picked name and phone also update the
                    // fields and the save button state.
                    edtName.setText(info[0]);
                    edtTel.setText(info[1]);
                }
                break;
        }
    }


    private String[] getContactInfo(Uri uri) {
        // Stays null when the contact query returns no cursor, so the caller gets null instead of
        // an array.
        String[] contact = null;
        String[] values = new String[2];
        //得到ContentResolver对象
        ContentResolver cr = getContentResolver();
        //取得电话本中开始一项的光标
        Cursor cursor = cr.query(uri, null, null, null, null);
        if (cursor != null) {
            //取得联系人姓名
            cursor.moveToFirst();
            // The picked row gives the display name and the contact _ID. The _ID is then used to
            // find the phone numbers stored for that contact.
            values[0] = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
            String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
            Cursor phone = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=?", new String[]{contactId}, null);
            if (phone != null) {
                // Only the first phone row is used. When there is no phone row, values[1] stays
                // null.
                if (phone.moveToFirst()) {
                    values[1] = phone.getString(phone.getColumnIndex
                            (ContactsContract.CommonDataKinds.Phone.NUMBER));
                }
                phone.close();
            }
            cursor.close();//关闭Cursor
            contact = values;
        }
        return contact;
    }

    @Override
    public void showMessage(String message) {
        // The screen is not closed here. It closes in showUser once fresh UserData arrives.
        ToastUtils.show(this, R.string.add_success);
        presenter.loadAddress();
    }

    @Override
    public void showResult(String message) {
        ToastUtils.show(this, R.string.edit_success);
        presenter.loadAddress();
    }

    @Override
    public void showUser(UserData data) {
        // Stores the refreshed UserData under "sp_user_data", then reports result code 115 to the
        // caller before finishing.
        SpHelper.saveObject("sp_user_data", data);
        hideLoading();
        setResult(115);
        finish();
    }

    @Override
    public void showError(int code, String message) {
        onHttpError(code, message, 2);
    }
}

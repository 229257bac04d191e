/*
 * Shows the signed-in company's name and area read-only and lets the user edit its phone number
 * and address, then posts those two values through the presenter. afterInit fills the widgets from
 * the stored UserData and copies the address and phone into fields. The text watcher keeps those
 * fields current and onClick sends them. After a successful update the view asks for the user info
 * again, and showUser saves any UserData it receives under "sp_user_data", shows a toast and
 * closes the screen. Errors go to the shared onHttpError handler.
 */
package com.cyratro.order.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyratro.library.util.StringUtils;
import com.cyratro.library.util.ToastUtils;
import com.cyratro.library.widget.StrengEditText;
import com.cyratro.order.R;
import com.cyratro.order.util.SpHelper;
import com.cyratro.order.base.BaseMvpActivity;
import com.cyratro.order.entity.CompanyInfoPostData;
import com.cyratro.order.entity.UserData;
import com.cyratro.order.frame.contract.CompanyInfoContract;
import com.cyratro.order.frame.model.CompanyInfoModel;
import com.cyratro.order.frame.presenter.CompanyInfoPresenter;

public class CompanyInfoActivity extends BaseMvpActivity<CompanyInfoPresenter, CompanyInfoModel>
        implements CompanyInfoContract.View {


    @BindView(R.id.tv_company_name)
    TextView tvCompanyName;
    @BindView(R.id.tv_company_area)
    TextView tvCompanyArea;
    @BindView(R.id.edt_company_address)
    StrengEditText edtCompanyAddress;
    @BindView(R.id.edt_company_tel)
    StrengEditText edtCompanyTel;
    @BindView(R.id.btn_save)
    Button btnSave;

    private UserData userData;
    /**
     * These start as the stored values, so a save without edits still posts the current address
     * and phone. After that, the text watcher overwrites them on every change.
     */
    private String address;
    private String mobile;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_company_information;
    }

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setTitleText(getResources().getString(R.string.company_information));
        setLeftIcon(R.mipmap.ic_back_black);
    }

    @Override
    protected void afterInit() {
        super.afterInit();
        userData = getUserData();
        address = userData.getAddress();
        mobile = userData.getMobile();
        tvCompanyName.setText(userData.getName());
        tvCompanyArea.setText(userData.getChinesePath());
        edtCompanyTel.setText(userData.getMobile());
        edtCompanyAddress.setText(userData.getAddress());
        // The watchers are attached after setText, so filling the fields does not run them. The
        // save button keeps the enabled state set in the layout until the first edit.
        edtCompanyTel.addTextChangedListener(textWatcher);
        edtCompanyAddress.addTextChangedListener(textWatcher);

        // 拦截回车键
        edtCompanyAddress.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only Enter key events are consumed, by returning true. Editor actions that
                // arrive with a null KeyEvent fall through to the default handling.
                if (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    return true;
                }
                return false;
            }
        });

        edtCompanyTel.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                if (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    return true;
                }
                return false;
            }
        });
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
            mobile = edtCompanyTel.getText().toString();
            address = edtCompanyAddress.getText().toString();
            // Save is enabled only while both fields are non-empty. For example, clearing the
            // phone to "" disables it even when the address is filled.
            if (StringUtils.isNotEmpty(mobile) && StringUtils.isNotEmpty(address)) {
                btnSave.setEnabled(true);
            } else {
                btnSave.setEnabled(false);
            }

        }
    };

    @Override
    public void showUser(UserData data) {
        if (data != null) {
            SpHelper.saveObject("sp_user_data", data);
        }
        ToastUtils.show(this, R.string.edit_success);
        finish();
    }

    @Override
    public void showMessage(String message) {
        // This reloads the user info instead of finishing here. The screen closes in showUser once
        // UserData is delivered.
        presenter.loadInfo();
    }

    @Override
    public void showError(int code, String message) {
        onHttpError(code, message, 2);
    }

    @OnClick(R.id.btn_save)
    public void onClick() {
        CompanyInfoPostData postData = new CompanyInfoPostData();
        postData.setMobile(mobile);
        postData.setAddress(address);
        presenter.updateInfo(postData);
    }
}

/*
 * Resets a password from a username, a verification code and a new password. The get-code button
 * checks the username, starts a countdown on itself and asks the presenter to send a code. The
 * submit button checks all three fields and calls resetPassword. A text watcher enables submit
 * only while all three fields are filled, and a checkbox toggles whether the new password shows as
 * plain text. A successful reset shows a toast and closes the screen; a successful code send shows
 * a toast and changes the code field's hint.
 */
package com.cyratro.order.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.cyratro.library.util.CountDownHelper;
import com.cyratro.library.util.StringUtils;
import com.cyratro.library.util.ToastUtils;
import com.cyratro.library.widget.StrengEditText;
import com.cyratro.order.R;
import com.cyratro.order.base.BaseMvpActivity;
import com.cyratro.order.frame.contract.ForgotPasswordContract;
import com.cyratro.order.frame.model.ForgotPasswordModel;
import com.cyratro.order.frame.presenter.ForgotPasswordPresenter;

public class ForgotPasswordActivity extends BaseMvpActivity<ForgotPasswordPresenter, ForgotPasswordModel>
        implements ForgotPasswordContract.View {

    @BindView(R.id.edt_username)
    StrengEditText edtUsername;
    @BindView(R.id.edt_validate)
    StrengEditText edtValidate;
    @BindView(R.id.btn_get_code)
    Button btnGetCode;
    @BindView(R.id.edt_new_password)
    StrengEditText edtPassword;
    @BindView(R.id.cbx_password_show)
    CheckBox cbxPasswordShow;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forgot_password;
    }

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setTitleText(getString(R.string.title_forget_password));
        setLeftIcon(R.mipmap.ic_back_black);
        // The first hint asks for the code. showResult swaps it once a code has been sent.
        edtValidate.setHint(R.string.input_code);
        edtUsername.addTextChangedListener(textWatcher);
        edtValidate.addTextChangedListener(textWatcher);
        edtPassword.addTextChangedListener(textWatcher);
    }

    @OnCheckedChanged(R.id.cbx_password_show)
    public void onCheckPasswordShow(CompoundButton button, boolean checked) {
        if (checked) {//选择状态 显示明文--设置为可见的密码
            edtPassword.setTransformationMethod(HideReturnsTransformationMethod
                    .getInstance());
        } else {//默认状态显示密码
            edtPassword.setTransformationMethod(PasswordTransformationMethod
                    .getInstance());
        }
        edtPassword.postInvalidate();
//切换后将EditText光标置于末尾
        CharSequence charSequence = edtPassword.getText();
        // The instanceof check guards the cast, because Selection works only on Spannable text.
        if (charSequence instanceof Spannable) {
            Spannable spanText = (Spannable) charSequence;
            Selection.setSelection(spanText, charSequence.length());
        }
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
            String userName = edtUsername.getText().toString();
            String validate = edtValidate.getText().toString();
            String psw = edtPassword.getText().toString();
            // Submit is enabled only when username, code and new password are all non-empty.
            // onClick still checks them again, in that order, before sending.
            if (StringUtils.isNotEmpty(userName) && StringUtils.isNotEmpty(validate) &&
                    StringUtils.isNotEmpty(psw)) {
                btnSubmit.setEnabled(true);
            } else {
                btnSubmit.setEnabled(false);
            }

        }
    };

    @OnClick({R.id.btn_get_code, R.id.btn_submit})
    public void onClick(View view) {
        // All three values are read for both buttons, although get-code uses only the username.
        String userName = edtUsername.getText().toString();
        String psw = edtPassword.getText().toString();
        String validate = edtValidate.getText().toString();
        switch (view.getId()) {
            case R.id.btn_submit:
                if (StringUtils.isEmpty(userName)) {
                    ToastUtils.show(this, R.string.alert_username);
                    return;
                }
                if (StringUtils.isEmpty(validate)) {
                    ToastUtils.show(this, R.string.validate_null);
                    return;
                }
                if (StringUtils.isEmpty(psw)) {
                    ToastUtils.show(this, R.string.password_null);
                    return;
                }
                // On success, showMessage hides this loading dialog.
                showLoading(R.string.loading);
                presenter.resetPassword(userName, psw, validate);
                break;
            case R.id.btn_get_code:
                if (StringUtils.isEmpty(userName)) {
                    ToastUtils.show(this, getString(R.string.alert_username));
                    return;
                }
                // The countdown starts before the request is sent and does not depend on its
                // outcome.
                CountDownHelper helper = new CountDownHelper(btnGetCode, 60, 1);
                helper.start();
                presenter.sendVerifyCode(userName, "");
                break;
        }
    }

    @Override
    public void showMessage(String message) {
        // Reached when the reset succeeds. The loading dialog from submit is hidden before the
        // screen closes.
        hideLoading();
        ToastUtils.show(this, R.string.password_changed);
        finish();
    }

    @Override
    public void showResult(String message) {
        ToastUtils.show(this, R.string.code_sended);
        // Only the hint changes. Any code the user has already typed stays in the field.
        edtValidate.setHint(R.string.code_send);
    }

    @Override
    public void showError(int code, String message) {
        // Failures from both requests go to the shared onHttpError handler with the same argument
        // 2.
        onHttpError(code, message, 2);
    }
}

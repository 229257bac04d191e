/*
 * Lets the user change their password through old, new and confirm fields. One text watcher copies
 * all three fields into the activity's strings after every edit and enables Save only when each is
 * non-empty; Save then checks that new and confirm match before the presenter sends the request. A
 * success result shows a fixed toast and closes the screen, while errors go to the base activity's
 * HTTP error handling.
 */
package com.cyratro.order.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyratro.library.util.StringUtils;
import com.cyratro.library.util.ToastUtils;
import com.cyratro.library.widget.StrengEditText;
import com.cyratro.order.R;
import com.cyratro.order.base.BaseMvpActivity;
import com.cyratro.order.frame.contract.ResetPwdContract;
import com.cyratro.order.frame.model.ResetPwdModel;
import com.cyratro.order.frame.presenter.ResetPwdPresenter;

public class ResetPasswordActivity extends BaseMvpActivity<ResetPwdPresenter, ResetPwdModel> implements ResetPwdContract.View {

    @BindView(R.id.edt_old)
    StrengEditText edtOld;
    @BindView(R.id.edt_new)
    StrengEditText edtNew;
    @BindView(R.id.edt_again)
    StrengEditText edtAgain;
    @BindView(R.id.btn_save)
    Button btnSave;

    // 旧密码
    private String oldPassword = "";
    // 新密码
    private String newPassword = "";
    // 确认密码
    private String confirmPassword = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reset_password;
    }

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setTitleText(getResources().getString(R.string.reset_password));
        setLeftIcon(R.mipmap.ic_back_black);
        edtOld.addTextChangedListener(passwordWatcher);
        edtNew.addTextChangedListener(passwordWatcher);
        edtAgain.addTextChangedListener(passwordWatcher);
    }

    @Override
    public void showMessage(String msg) {
        // The message text from the presenter is not shown; any success report shows the fixed
        // reset_success text and closes the activity.
        ToastUtils.show(this, R.string.reset_success);
        finish();
    }

    @Override
    public void showError(int code, String error) {
        onHttpError(code, error, 2);
    }

    @OnClick(R.id.btn_save)
    public void onClick() {

        // Emptiness is not checked again here because the watcher keeps Save disabled until all
        // three fields hold text; only a mismatch between new and confirm, such as abc against
        // abd, stops the request.
        if (!confirmPassword.equals(newPassword)) {
            ToastUtils.show(this, R.string.passcode_same);
        } else {
            presenter.resetPassword(oldPassword, newPassword, confirmPassword);
        }

    }

    /**
     * 密码文本监听
     */
    private TextWatcher passwordWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // All three fields are read again on every change, since one watcher serves every
            // input and the Editable passed in does not say which field changed.
            oldPassword = edtOld.getText().toString();
            newPassword = edtNew.getText().toString();
            confirmPassword = edtAgain.getText().toString();
            if (StringUtils.isNotEmpty(oldPassword) && StringUtils.isNotEmpty(confirmPassword) && StringUtils.isNotEmpty(newPassword)) {
                btnSave.setEnabled(true);
            } else {
                btnSave.setEnabled(false);
            }
        }
    };
}

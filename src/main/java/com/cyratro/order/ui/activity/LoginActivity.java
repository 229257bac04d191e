/*
 * The login button starts disabled, and one shared TextWatcher enables it only while both fields
 * hold text, caching their contents in username and password. On click, onClick checks those
 * cached values again, shows a loading indicator and hands a LoginData to the presenter. The
 * presenter answers through showToken or showError, so the loading indicator opened in onClick is
 * closed on the success path in showToken. The token is stored through SpHelper before
 * MainActivity is started, so that screen can read it.
 */
package com.cyratro.order.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyratro.library.util.AppInfo;
import com.cyratro.library.util.StringUtils;
import com.cyratro.library.util.ToastUtils;
import com.cyratro.library.widget.StrengEditText;
import com.cyratro.library.widget.swipeLayout.SwipeBackLayout;
import com.cyratro.order.R;
import com.cyratro.order.util.Logger;
import com.cyratro.order.util.SpHelper;
import com.cyratro.order.base.BaseMvpActivity;
import com.cyratro.order.entity.LoginData;
import com.cyratro.order.entity.TokenData;
import com.cyratro.order.frame.contract.LoginContract;
import com.cyratro.order.frame.model.LoginModel;
import com.cyratro.order.frame.presenter.LoginPresenter;

/**
 * Login screen. It sends the entered name and password through the presenter. On success it stores
 * the token and opens MainActivity on the home tab, or on the mine tab when started for a result.
 */
public class LoginActivity extends BaseMvpActivity<LoginPresenter, LoginModel> implements LoginContract.View {

    @BindView(R.id.edt_phone)
    StrengEditText edtPhone;
    @BindView(R.id.edt_pwd)
    EditText edtPwd;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.tv_find_password)
    TextView tvFindPassword;
    @BindView(R.id.tv_version_name)
    TextView tvVersionName;
    /**
     * Set only by the watcher, so both stay null until either field is first edited.
     */
    String username;
    String password;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initContent(Bundle savedInstanceState) {
        // Stays disabled until the watcher sees both fields filled.
        btnLogin.setEnabled(false);
        toolbarDivider.setVisibility(View.GONE);
        setSwipeEdge(SwipeBackLayout.SwipeEdge.NONE);
        // Both fields share the watcher, so an edit to either one re-reads both.
        edtPhone.addTextChangedListener(textWatcher);
        edtPwd.addTextChangedListener(textWatcher);
        tvVersionName.setText("V" + AppInfo.getVersionName(this));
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
            // Reads both views instead of s, because s holds only the field that just changed.
            username = edtPhone.getText().toString();
            password = edtPwd.getText().toString();
            // For example, a filled name with an empty password leaves the button disabled;
            // filling the password then enables it.
            if (StringUtils.isNotEmpty(username) && StringUtils.isNotEmpty(password)) {
                btnLogin.setEnabled(true);
            } else {
                btnLogin.setEnabled(false);
            }
        }
    };


    @Override
    public void showToken(TokenData data) {
        // A null result does nothing: no token is stored and the screen stays open.
        if (data != null) {
            SpHelper.saveObject("sp_token_data", data);
            Logger.log(data.getToken());
            ToastUtils.show(this, R.string.login_success);
            Intent intent = new Intent(this, MainActivity.class);
            // The extra is a one-element String array, not a plain String, so the receiver must
            // read it as an array. Started for a result (the mine tab), it opens that tab and
            // returns 104, on which MainActivity passes the result to the mine tab.
            boolean fromMine = getCallingActivity() != null;
            intent.putExtra("tab_main_change", new String[]{fromMine ? "tab_mine" : "tab_home"});
            // Setting the result before finish lets a caller that started this screen for a result
            // receive 104; with no such caller it has no effect.
            setResult(104);
            startActivity(intent);
            hideLoading();
            // Finishing removes the login screen, so back from MainActivity does not return here.
            finish();
        }
    }

    @Override
    public void showError(int errCode, String errMsg) {
        // The error code and message go to the base activity's onHttpError, with 2 passed as its
        // third argument.
        onHttpError(errCode, errMsg, 2);
    }

    /**
     * The annotation binds both views to this method, so the switch on the view id picks the
     * action.
     */
    @OnClick({R.id.tv_find_password, R.id.btn_login})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_find_password:
                startActivity(new Intent(this, ForgotPasswordActivity.class));
                break;
            case R.id.btn_login:
                // The watcher already enforces this rule for the button, but the cached values are
                // checked again before any request is sent.
                if (StringUtils.isEmpty(username)) {
                    ToastUtils.show(this, R.string.username_null);
                    return;
                }
                if (StringUtils.isEmpty(password)) {
                    ToastUtils.show(this, R.string.password_null);
                    return;
                }
                showLoading(R.string.loading);
                LoginData data = new LoginData();
                data.setUname(username);
                data.setUpass(password);
                // The presenter receives the name and password exactly as typed; no trimming
                // happens here.
                presenter.login(data);
                break;
        }
    }
}

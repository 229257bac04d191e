/*
 * Connects a LoginActivity to the views of its layout and detaches them again. The constructor
 * looks up each required view in source by id and stores it in the matching target field. Clicks
 * on the find-password text and on the login button both go to target.onClick(v). unbind reverses
 * all of this, and it may be called at most once after construction.
 */
package com.cyratro.order.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratro.library.widget.StrengEditText;
import com.cyratro.order.R;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
    /**
     * Set to null by unbind, which checks it so that a second call throws instead of clearing
     * twice.
     */
    protected T target;

    /**
     * Kept so unbind can remove the click listener after the target field has been nulled.
     */
    private View findPasswordView;

    private View loginButtonView;

    @UiThread
    public LoginActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or the view has the wrong type, and the quoted
        // text names the field in that error.
        target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edtPhone'", StrengEditText.class);
        target.edtPwd = Utils.findRequiredViewAsType(source, R.id.edt_pwd, "field 'edtPwd'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_find_password, "field 'tvFindPassword' and method 'onClick'");
        target.tvFindPassword =Utils.castView(view,R.id.tv_find_password, "field 'tvFindPassword'", TextView.class);
        findPasswordView = view;
        // The debouncing listener ignores further clicks until the main thread's next pass, so a
        // rapid double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onClick'");
        target.btnLogin = Utils.castView(view,R.id.btn_login, "field 'btnLogin'", Button.class);
        loginButtonView=view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvVersionName = Utils.findRequiredViewAsType(source, R.id.tv_version_name, "field 'tvVersionName'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.edtPhone = null;
        target.edtPwd = null;
        target.tvFindPassword = null;
        target.btnLogin = null;
        target.tvVersionName = null;

        findPasswordView.setOnClickListener(null);
        findPasswordView = null;
        loginButtonView.setOnClickListener(null);
        loginButtonView = null;

        this.target = null;
    }
}

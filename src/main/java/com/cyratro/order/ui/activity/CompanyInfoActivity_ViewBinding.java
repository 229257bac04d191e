/*
 * Binds CompanyInfoActivity's widgets from a root view and routes the save button's clicks to its
 * onClick, then undoes both in unbind. The constructor runs on the UI thread and must finish
 * before the activity uses its fields. unbind may be called only once.
 */
package com.cyratro.order.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratro.library.widget.StrengEditText;
import com.cyratro.order.R;

public class CompanyInfoActivity_ViewBinding<T extends CompanyInfoActivity> implements Unbinder {
    protected T target;

    private View viewBtnSave;

    @UiThread
    public CompanyInfoActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
        target.tvCompanyArea = Utils.findRequiredViewAsType(source, R.id.tv_company_area, "field 'tvCompanyArea'", TextView.class);
        target.edtCompanyAddress = Utils.findRequiredViewAsType(source, R.id.edt_company_address, "field 'edtCompanyAddress'", StrengEditText.class);
        target.edtCompanyTel = Utils.findRequiredViewAsType(source, R.id.edt_company_tel, "field 'edtCompanyTel'", StrengEditText.class);
        // The save button is both a field and a click target. It is found once as a plain View,
        // cast for the field and kept in viewBtnSave so unbind can detach its listener.
        view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onClick'");
        target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
        viewBtnSave = view;
        // DebouncingOnClickListener ignores quick repeat clicks until the main thread has run
        // again, so a fast double tap sends a single update.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvCompanyName = null;
        target.tvCompanyArea = null;
        target.edtCompanyAddress = null;
        target.edtCompanyTel = null;
        target.btnSave = null;

        viewBtnSave.setOnClickListener(null);
        viewBtnSave = null;

        this.target = null;
    }
}

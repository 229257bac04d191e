/*
 * Binds EditAddressActivity's six widget fields from a root view. Clicks on the area label, the
 * save button and the contact icon all go to the activity's single onClick(View), which switches
 * on the view id. unbind clears the fields, detaches the three click listeners and may run only
 * once.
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
import com.cyratro.library.widget.SwitchButton;
import com.cyratro.order.R;

public class EditAddressActivity_ViewBinding<T extends EditAddressActivity> implements Unbinder {
    protected T target;

    private View viewTvArea;
    private View viewTvSave;
    private View viewIvContact;

    @UiThread
    public EditAddressActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.swb = Utils.findRequiredViewAsType(source, R.id.swb, "field 'swb'", SwitchButton.class);
        target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", StrengEditText.class);
        target.edtTel = Utils.findRequiredViewAsType(source, R.id.edt_tel, "field 'edtTel'", EditText.class);
        // Views that are both fields and click targets are found once as plain Views, cast for the
        // field and kept for unbind. The contact icon only takes clicks, so it has no field.
        view = Utils.findRequiredView(source, R.id.tv_area, "field 'tvArea' and method 'onClick'");
        target.tvArea = Utils.castView(view, R.id.tv_area, "field 'tvArea'", TextView.class);
        viewTvArea = view;
        // Each listener passes the clicked view on, so onClick can tell the three sources apart by
        // id. Debouncing ignores quick repeat clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.edtAddress = Utils.findRequiredViewAsType(source, R.id.edt_address, "field 'edtAddress'", StrengEditText.class);
        view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onClick'");
        target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", Button.class);
        viewTvSave = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_contact, "method 'onClick'");
        viewIvContact = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Throws on a second call, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.swb = null;
        target.edtName = null;
        target.edtTel = null;
        target.tvArea = null;
        target.edtAddress = null;
        target.tvSave = null;

        // Removing the listeners drops their references to the activity, since each anonymous
        // listener holds target.
        viewTvArea.setOnClickListener(null);
        viewTvArea = null;
        viewTvSave.setOnClickListener(null);
        viewTvSave = null;
        viewIvContact.setOnClickListener(null);
        viewIvContact = null;

        this.target = null;
    }
}

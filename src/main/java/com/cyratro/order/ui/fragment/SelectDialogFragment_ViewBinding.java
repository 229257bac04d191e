/*
 * Binds the photo-source dialog's views and clicks with Butter Knife. The constructor sets the
 * camera button, picture button and divider fields and sends clicks on camera, picture and cancel
 * to the dialog's onClick. unbind() undoes all of this once.
 */
package com.cyratro.order.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratro.order.R;

public class SelectDialogFragment_ViewBinding<T extends SelectDialogFragment> implements Unbinder {
    protected T target;

    /**
     * These views carry listeners and are kept so unbind() can remove them. Cancel has no field on
     * the fragment, so this is its only reference.
     */
    private View viewCameraButton;
    private View viewPictureButton;
    private View viewCancelButton;

    @UiThread
    public SelectDialogFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.camera_button, "field 'cameraButton' and method 'onClick'");
        target.cameraButton = Utils.castView(view, R.id.camera_button, "field 'cameraButton'", Button.class);
        viewCameraButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.picture_button, "field 'pictureButton' and method 'onClick'");
        target.pictureButton = Utils.castView(view, R.id.picture_button, "field 'pictureButton'", Button.class);
        viewPictureButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The divider is a plain View, so no cast is needed.
        target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
        // The cancel button is bound only for its click, so the description names just the method.
        view = Utils.findRequiredView(source, R.id.cancel_button, "method 'onClick'");
        viewCancelButton = view;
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
        // A second unbind() throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.cameraButton = null;
        target.pictureButton = null;
        target.viewLine = null;

        // Removing the listeners drops their references to the dialog. Clearing the target then
        // marks the binding as spent.
        viewCameraButton.setOnClickListener(null);
        viewCameraButton = null;
        viewPictureButton.setOnClickListener(null);
        viewPictureButton = null;
        viewCancelButton.setOnClickListener(null);
        viewCancelButton = null;

        this.target = null;
    }
}

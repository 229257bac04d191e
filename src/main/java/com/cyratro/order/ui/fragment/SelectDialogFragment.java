/*
 * Shows a dialog at the bottom of the screen for choosing a photo source. When the view is created
 * it slides up into place. The camera and picture buttons each notify the optional
 * PhotoSourceListener and then close the dialog, while cancel only closes it.
 */
package com.cyratro.order.ui.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyratro.order.R;

public class SelectDialogFragment extends DialogFragment {

    @BindView(R.id.camera_button)
    Button cameraButton;
    @BindView(R.id.picture_button)
    Button pictureButton;
    @BindView(R.id.view_line)
    View viewLine;

    /**
     * Optional. When it is null, the buttons just close the dialog.
     */
    private PhotoSourceListener listener;

    @Override
    public void onStart() {
        super.onStart();
        // The dialog's window exists by onStart, so the dialog is docked to the bottom at full
        // width here rather than at creation.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        // A transparent window background lets only the layout's own drawing show around the
        // buttons.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.fragment_select_dialog, container, false);
        ButterKnife.bind(this, view);
        slideIn(view);
        return view;
    }

    public void slideIn(View view) {
        // The Y offset runs from 1.0 to 0.0 of the view's own height, so the view starts one full
        // height below its place and rises into it over 400 ms. Fill-after keeps it at the end
        // position.
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        animation.setDuration(400);
        animation.setFillAfter(true);
        animation.setFillEnabled(true);
        view.startAnimation(animation);
    }

    @OnClick({R.id.camera_button, R.id.picture_button, R.id.cancel_button})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.camera_button:
                // The listener is told first, then the dialog is dismissed, so the callback runs
                // while the dialog is still attached.
                if (listener != null) {
                    listener.onCameraClick();
                }
                dismiss();
                break;
            case R.id.picture_button:
                if (listener != null) {
                    listener.onPictureClick();
                }
                dismiss();
                break;
            case R.id.cancel_button:
                dismiss();
                break;
        }
    }

    public void setListener(PhotoSourceListener listener) {
        this.listener = listener;
    }

    public interface PhotoSourceListener {
        void onCameraClick();

        void onPictureClick();
    }
}

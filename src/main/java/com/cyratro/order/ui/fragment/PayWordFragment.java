/*
 * Shows a dialog with no title and a transparent window background, where the user types a payment
 * password. The pay button hands non-empty text to the OnConfirmListener. The close icon dismisses
 * the dialog, and the forgot link opens ForgotPasswordActivity while the dialog stays shown.
 * setOnConfirmListener must be called before the pay button is used, because onClick calls the
 * listener without checking it.
 */
package com.cyratro.order.ui.fragment;

import android.app.DialogFragment;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyratro.library.util.ToastUtils;
import com.cyratro.order.R;
import com.cyratro.order.ui.activity.ForgotPasswordActivity;

/**
 * 余额支付时输入支付密码。确认后对话框保持打开，由调用方校验密码并在成功后关闭，失败时可重输
 */
public class PayWordFragment extends DialogFragment {

    @BindView(R.id.edt_password)
    EditText edtPassword;
    @BindView(R.id.btn_pay)
    Button btnPay;

    private OnConfirmListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must run before content is added, since a window feature cannot be requested after the
        // dialog's content is set.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The transparent background removes the default dialog frame, so only the inflated layout
        // is visible.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.fragment_pay_word, container, false);
        // Binds the @BindView fields and the @OnClick handler to this view; until then edtPassword
        // and btnPay are null.
        ButterKnife.bind(this, view);
        return view;
    }

    @OnClick({R.id.btn_pay, R.id.iv_close, R.id.tv_forget})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_pay:
                String password = edtPassword.getText().toString();
                // Empty text stops here with a toast, so the listener never sees an empty
                // password. Whitespace such as a single space still passes.
                if (TextUtils.isEmpty(password)) {
                    ToastUtils.show(getActivity(), R.string.password_null);
                } else {
                    // Neither the field nor the dialog is cleared here, so after a rejected
                    // password the typed text is still there to edit.
                    listener.onConfirm(password);
                }
                break;
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_forget:
                startActivity(new Intent(getActivity(), ForgotPasswordActivity.class));
                break;
        }
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        this.listener = listener;
    }

    public interface OnConfirmListener {
        void onConfirm(String payPassword);
    }
}

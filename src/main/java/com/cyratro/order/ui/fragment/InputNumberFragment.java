/*
 * Shows a bottom-docked numeric keypad dialog. onCreate loads the key labels from a string array,
 * and onStart styles the window and wires the key grid. Each tap closes the dialog, clears the
 * count, appends a key, or on confirm parses the count and passes it to the listener set with
 * setOnNumberInputListener. That listener must be set before the user confirms a non-empty count.
 */
package com.cyratro.order.ui.fragment;

import android.app.DialogFragment;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyratro.library.util.ToastUtils;
import com.cyratro.order.R;
import com.cyratro.order.ui.adapter.InputAdapter;

import java.util.Arrays;
import java.util.List;

/**
 * 底部输入框
 */
public class InputNumberFragment extends DialogFragment {

    @BindView(R.id.iv_input_cancel)
    ImageView ivInputCancel;
    @BindView(R.id.tv_input_count)
    TextView tvInputCount;
    @BindView(R.id.gv_input)
    GridView gvInput;
    @BindView(R.id.ll_input_number)
    LinearLayout llInputNumber;

    /**
     * Key order sets behavior: positions 9, 10 and 11 are handled specially in the grid click
     * listener.
     */
    List<String> keys;
    InputAdapter keyAdapter;

    private OnNumberInputListener numberInputListener;

    public interface OnNumberInputListener {
        void onNumberInput(int number);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arrays.asList returns a fixed-size list backed by the resource array.
        keys = Arrays.asList(getResources().getStringArray(R.array.edit_number));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);//设置没有标题
        View view = inflater.inflate(R.layout.layout_input_number, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.white)));
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);//获取屏幕尺寸
        WindowManager.LayoutParams params = window.getAttributes();
        // Dims the screen behind the dialog to 30%.
        params.dimAmount = 0.3f;//背景透明度
        params.gravity = Gravity.BOTTOM;//位置
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;//宽度,全屏
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;//高度
        window.setAttributes(params);

        // This runs on every onStart, so the adapter and click listener are rebuilt each time the
        // dialog becomes visible again.
        llInputNumber.setVisibility(View.VISIBLE);
        keyAdapter = new InputAdapter(getActivity());
        gvInput.setAdapter(keyAdapter);
        keyAdapter.setItems(keys);
        gvInput.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String number = keyAdapter.getItem(position);
                // Position 9 closes and position 11 confirms; any other key goes on to the later
                // branches.
                if (position == 9) {//关闭dialog
                    dismiss();
                } else if (position == 11) {//确认添加
                    // Confirm with empty text calls nothing, and the count is cleared in both
                    // cases while the dialog stays open.
                    if (tvInputCount.length() != 0) {
                        int count = Integer.parseInt(tvInputCount.getText().toString());
                        numberInputListener.onNumberInput(count);
                    }
                    tvInputCount.setText("");

                } else if (position == 10 && tvInputCount.length() == 0) {//删除
                    tvInputCount.setText("");

                } else {//输入的数字
                    // With empty text the check compares "0", so the first key always passes.
                    // Otherwise the candidate is the text plus the key: "12345" then "6" gives
                    // 123456 > 99999, so a toast is shown and the text stays unchanged.
                    String count = "0";
                    if (tvInputCount.length() != 0) count = tvInputCount.getText().toString() + number;

                    if (Integer.parseInt(count) > 99999) {
                        ToastUtils.show(getActivity(), R.string.max_input_count);
                    } else {
                        tvInputCount.setText(tvInputCount.getText() + number);
                    }
                }
            }
        });
    }

    @OnClick(R.id.iv_input_cancel)
    public void onClick() {
        // Clears the count without closing the dialog.
        tvInputCount.setText("");
    }

    public void setOnNumberInputListener(OnNumberInputListener numberInputListener) {
        this.numberInputListener = numberInputListener;
    }
}

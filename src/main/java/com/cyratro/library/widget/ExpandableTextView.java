/*
 * Text view that switches between two ellipsized lines and unlimited lines on click, keeping the
 * state in collapsed and reporting each click to an optional listener. Lists that recycle views
 * should keep the state per item and pass it back through setText(text, collapsed).
 */
package com.cyratro.library.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

/**
 * 可折叠文字：折叠时只显示前两行，点击在折叠与展开间切换
 */
public class ExpandableTextView extends AppCompatTextView {
    private static final int COLLAPSED_LINES = 2;

    public interface OnStateChangeListener {
        /**
         * 点击切换后回调；参数与 setText 的第二个参数同义（true 为折叠），存回条目后复用的行不会翻转
         */
        void onStateChanged(boolean collapsed);
    }

    private boolean collapsed = true;
    private OnStateChangeListener listener;

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // End ellipsizing makes the cut-off second line end with an ellipsis while collapsed.
        setEllipsize(TextUtils.TruncateAt.END);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The state flips first, so the listener receives the new value.
                applyState(!collapsed);
                if (listener != null) {
                    listener.onStateChanged(collapsed);
                }
            }
        });
    }

    /**
     * 设置文字及其折叠状态
     */
    public void setText(CharSequence text, boolean collapsed) {
        setText(text);
        applyState(collapsed);
    }

    public void setListener(OnStateChangeListener listener) {
        this.listener = listener;
    }

    private void applyState(boolean collapsed) {
        this.collapsed = collapsed;
        // Integer.MAX_VALUE removes the line limit for the expanded state.
        setMaxLines(collapsed ? COLLAPSED_LINES : Integer.MAX_VALUE);
    }
}

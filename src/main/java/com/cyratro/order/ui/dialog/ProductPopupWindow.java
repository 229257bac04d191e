/*
 * Shows a small menu popup with two entries that leave the current activity. One entry returns to
 * MainActivity with its home tab requested and finishes the other activities; the other opens
 * SearchActivity. Each tap first goes to an optional OnMenuClickListener, then dismisses the popup
 * and starts the target activity. showAsDropDown is overridden so the popup appears at the
 * anchor's bottom-right corner, moved left by a dp offset.
 */
package com.cyratro.order.ui.dialog;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.cyratro.library.util.DisplayUtil;
import com.cyratro.order.R;
import com.cyratro.order.ui.activity.MainActivity;
import com.cyratro.order.ui.activity.SearchActivity;
import com.cyratro.order.util.ActivityStack;

public class ProductPopupWindow extends PopupWindow implements View.OnClickListener {

    private Activity activity;
    private OnMenuClickListener listener;
    private boolean focusable;

    public ProductPopupWindow(Activity context) {
        this.activity = context;
        this.setAnimationStyle(R.style.PopupWindowShow);
        // The content view is inflated without a parent; its size comes from the WRAP_CONTENT
        // width and height set on the popup.
        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_product_popupwindow, null);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable());
        setContentView(contentView);
        setFocusable(true);
        setOutsideTouchable(true);

        View goHome = contentView.findViewById(R.id.tv_go_home);
        View search = contentView.findViewById(R.id.tv_search);
        goHome.setOnClickListener(this);
        search.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (listener != null)
            listener.onMenuClick(v);
        switch (v.getId()) {
            case R.id.tv_go_home:
                dismiss();
                // 跳转到首页
                Intent intent = new Intent(activity, MainActivity.class);
                // The extra carries a one-element array naming the tab MainActivity should switch
                // to.
                intent.putExtra("tab_main_change", new String[]{"tab_home"});
                activity.startActivity(intent);
                activity.finish();
                // Only MainActivity is kept on the stack, so pressing back does not return to the
                // screens that were left.
                ActivityStack.getInstance().finishAllExcept(new Class[]{MainActivity.class});
                break;
            case R.id.tv_search:
                dismiss();
                activity.startActivity(new Intent(activity, SearchActivity.class));
                break;
        }
    }

    public interface OnMenuClickListener {
        void onMenuClick(View view);
    }

    /**
     * Keeps the stored flag and the popup's own focusability in step.
     */
    public void setFocusableFlag(boolean focusable) {
        this.focusable = focusable;
        this.setFocusable(this.focusable);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        int[] loc = new int[2];
        anchor.getLocationOnScreen(loc);
        // X is the anchor's right edge minus xoff converted from dp, and Y is its bottom edge; for
        // example, an anchor at (100, 200) sized 300x50, with dp2px giving 80 for xoff 40, places
        // the popup at (320, 250). yoff is not used.
        super.showAtLocation(anchor, Gravity.NO_GRAVITY, loc[0] + anchor.getWidth() - DisplayUtil.dp2px(activity, xoff), loc[1] + anchor.getHeight());
    }
}

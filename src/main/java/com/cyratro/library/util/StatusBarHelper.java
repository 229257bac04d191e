/*
 * Makes the status bar see-through and, when asked, pushes a top view down by the status bar
 * height.
 */
package com.cyratro.library.util;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏工具
 */
public class StatusBarHelper {

    /**
     * 透明状态栏，内容延伸到状态栏下；topView 不为 null 时给它加上状态栏高度的上边距
     */
    public static void setTranslucent(Activity activity, View topView) {
        Window window = activity.getWindow();
        // Lollipop and later draw a transparent bar with the layout extended under it; older
        // versions use the translucent-status window flag instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        if (topView != null) {
            // The height comes from the platform "status_bar_height" dimension and falls back to 0
            // when it is absent.
            int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
            int height = id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
            // The height is added to the existing top padding, so calling this twice on one view
            // adds it twice.
            topView.setPadding(topView.getPaddingLeft(), topView.getPaddingTop() + height,
                    topView.getPaddingRight(), topView.getPaddingBottom());
        }
    }
}

/*
 * Checks each click against the monotonic elapsedRealtime clock: a click is forwarded only if 500
 * ms have passed since the last forwarded one, and ignored clicks do not move that timestamp.
 */
package com.cyratro.library.widget.click;

import android.os.SystemClock;
import android.view.View;

/**
 * 防连点的点击监听：距上次有效点击不足 500 毫秒的点击被忽略
 */
public abstract class DebouncedClickListener implements View.OnClickListener {
    private static final long INTERVAL = 500;
    private long lastClickTime;

    @Override
    public final void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime >= INTERVAL) {
            lastClickTime = now;
            onSingleClick(v);
        }
    }

    public abstract void onSingleClick(View view);
}

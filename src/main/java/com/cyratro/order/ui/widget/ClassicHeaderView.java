/*
 * Serves as a pull-to-refresh header that is just a centered grey text line, 50 dp high, whose
 * text changes as the RefreshHeader callbacks arrive.
 */
package com.cyratro.order.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.AppCompatTextView;
import android.view.Gravity;

import com.cyratro.library.util.DisplayUtil;
import com.cyratro.library.widget.pulltorefresh.RefreshHeader;
import com.cyratro.order.R;

/**
 * 文字下拉头：下拉时提示“下拉刷新”，拉够距离提示“松开刷新”，刷新中提示“正在刷新”
 */
public class ClassicHeaderView extends AppCompatTextView implements RefreshHeader {

    public ClassicHeaderView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setHeight(DisplayUtil.dp2px(context, 50));
        setTextColor(Color.GRAY);
        setText(R.string.header_pull);
    }

    @Override
    public void onPull(float fraction) {
        // A fraction of 1 or more selects the release hint. So at 0.8 the pull hint shows, and at
        // 1.0 or 1.3 the release hint shows.
        setText(fraction >= 1 ? R.string.header_release : R.string.header_pull);
    }

    @Override
    public void onRefreshing() {
        setText(R.string.header_refreshing);
    }

    @Override
    public void onFinish() {
        // Resets to the pull hint, so the next pull starts from the same text as a newly built
        // header.
        setText(R.string.header_pull);
    }
}

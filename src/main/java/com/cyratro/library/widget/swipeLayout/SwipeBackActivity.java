/*
 * Wraps every screen in a SwipeBackLayout. The layout is created in onCreate and attached in
 * onPostCreate, after the subclass's onCreate has set its content, so the existing content is
 * moved inside it.
 */
package com.cyratro.library.widget.swipeLayout;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * 可侧滑返回的 Activity：默认从左边缘右划关闭，子类可用 setSwipeEdge 更改或关闭
 */
public class SwipeBackActivity extends AppCompatActivity {
    private SwipeBackLayout swipeBackLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        swipeBackLayout = new SwipeBackLayout(this);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // This runs after the subclass's setContentView, so the decor view's first child already
        // holds the layout.
        swipeBackLayout.attachToActivity();
    }

    /**
     * Must be called after super.onCreate, because the layout does not exist before then.
     */
    protected void setSwipeEdge(SwipeBackLayout.SwipeEdge edge) {
        swipeBackLayout.setSwipeEdge(edge);
    }
}

/*
 * Shows the user's orders as swipeable tabs: one OrderListFragment per entry of the order_statues
 * string array, whose entries also serve as tab titles. The fragments go to a TabFragmentAdapter
 * that is attached to the sliding tab layout, and the "state" launch extra picks the starting tab.
 */
package com.cyratro.order.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.cyratro.library.widget.tablayout.SlidingTabLayout;
import com.cyratro.order.R;
import com.cyratro.order.base.BaseActivity;
import com.cyratro.order.ui.adapter.TabFragmentAdapter;
import com.cyratro.order.ui.fragment.OrderListFragment;

import java.util.ArrayList;
import java.util.Arrays;

public class OrderListActivity extends BaseActivity {
    @BindView(R.id.tab_layout)
    SlidingTabLayout mSlidingTab;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    private ArrayList<Fragment> fragments;
    String[] statusArray;
    private String tabState;
    private TabFragmentAdapter pagerAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_list;
    }

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setTitleText(getString(R.string.title_my_order));
        setLeftIcon(R.mipmap.ic_back_black);
        statusArray = getResources().getStringArray(R.array.order_statues);
        tabState = getIntent().getStringExtra("state");
        fragments = new ArrayList<>();
        for (String state : statusArray) {
            OrderListFragment fragment = OrderListFragment.newInstance(state);
            fragments.add(fragment);
        }
        pagerAdapter = new TabFragmentAdapter(getSupportFragmentManager()
                , fragments,
                Arrays.asList(statusArray));
        mViewPager.setAdapter(pagerAdapter);
        // Keeps up to five pages on each side of the current one alive, so that switching tabs
        // does not recreate their fragments.
        mViewPager.setOffscreenPageLimit(5);
        mSlidingTab.setViewPager(mViewPager);
        // Indices 1 to 4 assume the array's order; a null or unknown state leaves the first tab
        // selected.
        if ("no_pay".equals(tabState)) {
            mSlidingTab.setCurrentTab(1);
        } else if ("stockup".equals(tabState)) {
            mSlidingTab.setCurrentTab(2);
        } else if ("send".equals(tabState)) {
            mSlidingTab.setCurrentTab(3);
        } else if ("complete".equals(tabState)) {
            mSlidingTab.setCurrentTab(4);
        }
    }
}

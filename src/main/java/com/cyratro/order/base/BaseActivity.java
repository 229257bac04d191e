/*
 * Gives every screen a shared shell: onCreate inflates a base layout, puts the page from
 * getLayoutId() into a root container, and either inflates a custom toolbar or wires the default
 * left, center and right toolbar slots. The root container is swapped with a LoadingLayout by
 * showContent, showFailView and showRetryView, and onHttpError picks between a retry page and a
 * toast. onCreate also registers with ObserverManager, EventBus and ActivityStack, and onDestroy
 * undoes all of these. Subclasses hook in through preInit, initContent and afterInit, called in
 * that order, while navigation overrides add slide animations and permission results are routed to
 * onPermissionGranted or onPermissionDenied.
 */
package com.cyratro.order.base;

import android.content.ComponentCallbacks2;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cyratro.library.manager.ObserverManager;
import com.cyratro.library.util.DisplayUtil;
import com.cyratro.library.util.ToastUtils;
import com.cyratro.library.widget.swipeLayout.SwipeBackActivity;
import com.cyratro.library.widget.swipeLayout.SwipeBackLayout;
import com.cyratro.order.R;
import com.cyratro.order.entity.TokenData;
import com.cyratro.order.entity.UserData;
import com.cyratro.order.net.ResponseSubscriber;
import com.cyratro.order.ui.widget.LoadingDialog;
import com.cyratro.order.ui.widget.LoadingLayout;
import com.cyratro.order.util.ActivityStack;
import com.cyratro.order.util.Logger;
import com.cyratro.order.util.PermissionUtils;
import com.cyratro.order.util.SpHelper;

import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * Activity基类
 *
 */
public abstract class BaseActivity extends SwipeBackActivity {
    /**
     * Built from the runtime class, so each subclass logs under its own simple name rather than
     * BaseActivity.
     */
    protected final String TAG = getClass().getSimpleName();// 日志打印TAG

    protected LayoutInflater inflater;// 布局加载器

    private LinearLayout rootLayout;// 布局容器
    private LoadingLayout loadingLayout; // 加载布局
    private LoadingDialog loadingDialog; // 加载对话框

    public Toolbar toolbar; // 工具条
    public TextView titleView;// 标题
    public TextView rightTextView;//右侧文字
    public ImageView leftIcon;//左侧图标
    public ImageView rightIcon;//右侧图标
    public View leftLayout;//左侧布局
    public View centerLayout;//中间布局
    public View rightLayout;//右侧布局
    public View toolbarDivider;// 工具条分隔线

    private Unbinder unbinder;// ButterKnife

    /**
     * Reads the object stored under "sp_user_data" through SpHelper; getObject returns null when
     * the key is missing or cannot be read back, and that case yields an empty UserData, so
     * callers never get null.
     */
    protected UserData getUserData() {
        UserData userData = SpHelper.getObject("sp_user_data", UserData.class);
        return userData == null ? new UserData() : userData;
    }

    /**
     * Logged in only means a TokenData object can be read back from "sp_token_data"; nothing about
     * its content is checked here.
     */
    protected boolean isLogin() {
        return SpHelper.getObject("sp_token_data", TokenData.class) != null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView, so subclasses can do setup that must come first, but no view
        // lookup works yet.
        preInit();
        inflater = getLayoutInflater();
        // activity_base provides the root container, loading view, toolbar and divider that are
        // looked up below.
        setContentView(R.layout.activity_base);

        rootLayout = findViewById(R.id.ll_root_layout);
        loadingLayout = findViewById(R.id.view_loading);
        toolbar = findViewById(R.id.toolbar);
        toolbarDivider = findViewById(R.id.view_toolbar_divide);
        // 页面
        if (getLayoutId() != 0) {
            // A page id of 0 adds no content and also leaves the loading-layout buttons without
            // listeners, so the retry and secondary buttons do nothing for such screens.
            View content = View.inflate(this, getLayoutId(), null);
            rootLayout.addView(content, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            // 加载布局点击事件
            loadingLayout.setOnActionPositiveListener(new LoadingLayout.PositiveActionListener() {
                @Override
                public void onAction() {
                    onLoadingPositiveClick();
                }
            });

            loadingLayout.setOnActionNegativeListener(new LoadingLayout.NegativeActionListener() {
                @Override
                public void onAction() {
                    onLoadingNegativeClick();
                }
            });
        }
        // 工具条
        if (getToolbarLayoutId() != 0) {
            // A custom toolbar goes inside the Toolbar; the default slot fields stay null on this
            // path, which is why setLeftIcon, setRightText, setRightIcon and setTitleText all
            // check getToolbarLayoutId() == 0.
            View toolbarLayout = View.inflate(this, getToolbarLayoutId(), null);
            toolbar.addView(toolbarLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            ViewGroup.LayoutParams params = toolbar.getLayoutParams();
            // The default toolbar gets a fixed height of 48dp converted to pixels for the current
            // screen density.
            params.height = DisplayUtil.dp2px(this, 48.0F);
            toolbar.setLayoutParams(params);

            leftLayout = findViewById(R.id.left_layout);
            centerLayout = findViewById(R.id.center_layout);
            rightLayout = findViewById(R.id.right_layout);

            leftIcon = findViewById(R.id.iv_toolbar_left);
            rightTextView = findViewById(R.id.tv_toolbar_right);
            rightIcon = findViewById(R.id.iv_toolbar_right);
            titleView = findViewById(R.id.tv_toolbar_title);

            leftLayout.setVisibility(View.VISIBLE);
            centerLayout.setVisibility(View.VISIBLE);
            rightLayout.setVisibility(View.VISIBLE);

            // The left slot routes to onLeftClick, whose default is finish(), so it acts as a back
            // button unless overridden.
            leftLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onLeftClick();
                }
            });
            rightLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onRightClick();
                }
            });
        }
        // 定制工具条
        setSupportActionBar(toolbar);
        // Turns off the built-in action bar title so that only titleView shows text in the
        // toolbar.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // ButterKnife 绑定
        unbinder = ButterKnife.bind(this);

        // Both registrations keep a reference to this activity and are removed in onDestroy; the
        // two calls must stay paired.
        ObserverManager.getInstance().register(this);
        EventBus.getDefault().register(this);

        // Swipe-to-close is accepted only from the left edge.
        setSwipeEdge(SwipeBackLayout.SwipeEdge.LEFT);// 只让左滑动
        ActivityStack.getInstance().addActivity(this);
        // initContent runs after the views are bound and the activity is registered, and afterInit
        // runs last.
        initContent(savedInstanceState);
        afterInit();
    }

    /**
     * 预初始化
     */
    protected void preInit() {

    }

    /**
     * 初始化数据, 所有初始化执行完毕后调用
     */
    protected void afterInit() {

    }

    /**
     * 默认实现左按钮点击事件,如果有特殊需求,可以重写此方法
     */
    protected void onLeftClick() {
        // Goes through the overridden finish(), so closing from the toolbar also plays the
        // slide-right animation.
        finish();
    }

    /**
     * 默认实现右按钮点击事件,如果有特殊需求,可以重写此方法
     */
    protected void onRightClick() {

    }

    /**
     * 默认实现加载布局次要按钮点击事件,如果有特殊需求,可以重写此方法
     */
    protected void onLoadingNegativeClick() {

    }

    /**
     * 默认实现加载布局重试按钮点击事件,如果有特殊需求,可以重写此方法
     */
    protected void onLoadingPositiveClick() {
        // Retry restores the page and reruns afterInit, so any afterInit that loads data must
        // tolerate being called more than once.
        showContent();
        afterInit();
    }

    /**
     * Called once from onCreate, after ButterKnife binding, with the same savedInstanceState.
     */
    protected abstract void initContent(Bundle savedInstanceState);

    /**
     * @return 返回布局Id
     */
    protected abstract int getLayoutId();

    /**
     * 返回工具条布局Id,若使用自定义工具条返回布局Id
     */
    protected int getToolbarLayoutId() {
        // 0 selects the default toolbar with left, center and right slots.
        return 0;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Dismisses any loading dialog before the window goes away.
        hideLoading();
        ObserverManager.getInstance().unregister(this);
        EventBus.getDefault().unregister(this);
        // unbinder is set only in onCreate.
        unbinder.unbind();
        ActivityStack.getInstance().removeActivity(this);
        // super.onDestroy() is called last, after this activity has been removed from every
        // registry.
        super.onDestroy();
    }

    /**
     * 设置返回按钮图标
     */
    public void setLeftIcon(@DrawableRes int resId) {
        // With a custom toolbar this does nothing, because leftLayout and leftIcon were never
        // looked up.
        if (getToolbarLayoutId() == 0) {
            leftLayout.setVisibility(View.VISIBLE);
            leftIcon.setImageResource(resId);
        }
    }

    /**
     * 设置右侧文案
     */
    public void setRightText(String text) {
        if (getToolbarLayoutId() == 0) {
            rightLayout.setVisibility(View.VISIBLE);
            // Text and icon share the right slot: showing the text hides the icon, and
            // setRightIcon does the reverse.
            rightIcon.setVisibility(View.GONE);
            rightTextView.setVisibility(View.VISIBLE);
            rightTextView.setText(text);
        }
    }

    /**
     * 设置右侧图标
     */
    public void setRightIcon(@DrawableRes int resId) {
        if (getToolbarLayoutId() == 0) {
            rightLayout.setVisibility(View.VISIBLE);
            rightIcon.setVisibility(View.VISIBLE);
            rightTextView.setVisibility(View.GONE);
            rightIcon.setImageResource(resId);
        }
    }

    /**
     * 设置标题
     */
    public void setTitleText(String title) {
        if (getToolbarLayoutId() == 0) {
            titleView.setText(title);
        }
    }

    /**
     * 显示加载进度框
     */
    public void showLoading(@StringRes int messageRes) {
        // The dialog is built once with the first messageRes; while it exists, later calls reuse
        // it. hideLoading sets it back to null, so the next showLoading builds a new one with the
        // new message.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this, messageRes);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /**
     * 隐藏加载进度框
     */
    public void hideLoading() {
        // Only a dialog that is showing is dismissed and cleared; calling this with no dialog, or
        // twice, does nothing.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    /**
     * 显示正常视图
     */
    public void showContent() {
        // Each view mode passes its own value to setStatue: 1 for the fail page, 2 for the retry
        // page and 3 for content.
        rootLayout.setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.GONE);
        loadingLayout.setStatue(3);
    }

    /**
     * 显示空页面
     */
    public void showEmptyView(String msg, @DrawableRes int icon, String contact) {
        // An empty page is a fail page with null text for the negative button.
        showFailView(msg, icon, null, contact);
    }

    /**
     * 显示错误页面
     */
    public void showFailView(String msg, @DrawableRes int icon, String call, String contact) {
        // call labels the negative button and contact the positive one; their clicks go to
        // onLoadingNegativeClick and onLoadingPositiveClick.
        loadingLayout.showError(msg, icon);
        loadingLayout.setActionNegativeButton(call);
        loadingLayout.setActionPositiveButton(contact);
        rootLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);
        loadingLayout.setStatue(1);
    }

    /**
     * 显示再试一次页面
     */
    public void showRetryView(String msg, @DrawableRes int icon, String buttonText) {
        loadingLayout.showError(msg, icon);
        loadingLayout.setActionPositiveButton(buttonText);
        rootLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);
        // Unlike showFailView, no negative-button text is set here.
        loadingLayout.setStatue(2);
    }

    /**
     * oper == 1 asks for a full-page retry view; any other value gets a toast. For example,
     * NETWORK_ERROR with oper 1 shows http_fail_msg with a refresh button, the same error with
     * oper 0 only shows a toast, and any other code shows the server's msg.
     */
    public void onHttpError(int code, String msg, int oper) {
        // Dismisses the loading dialog first, so it does not stay over the error page or toast.
        hideLoading();
        if (code == ResponseSubscriber.NETWORK_ERROR) {
            if (oper == 1) {
                showRetryView(getString(R.string.http_fail_msg), R.mipmap.ic_internet_null, getString(R.string.refresh));
            } else {
                ToastUtils.show(this, getString(R.string.http_fail_msg));
            }
        } else if (code == ResponseSubscriber.TIMEOUT_ERROR) {
            if (oper == 1) {
                showRetryView(getString(R.string.time_out_msg), R.mipmap.ic_internet_null, getString(R.string.repeat));
            } else {
                ToastUtils.show(this, getString(R.string.time_out_msg));
            }
        } else {
            ToastUtils.show(this, msg);
        }
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        // The animation is set right after the start call, so it applies to this transition.
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Hardware back goes through onLeftClick, so overriding it changes both the toolbar
            // back button and the back key; false is returned for every key without calling super.
            onLeftClick();
        }
        return false;
    }

    public void checkAndRequestPermissions(int permissionsRequestCode, String... permissions) {
        // When everything is already granted, the callback runs at once with the same request code
        // and no system dialog is shown; otherwise only the missing permissions are requested.
        if (PermissionUtils.hasPermissions(this, permissions)) {
            onPermissionGranted(permissionsRequestCode);
        } else {
            List<String> deniedPermissions = PermissionUtils.getDeniedPermissions(this, permissions);
            ActivityCompat.requestPermissions(this, deniedPermissions.toArray(new String[deniedPermissions.size()]), permissionsRequestCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 如果硬件权限全部获取，则GRANTED，否则DENIED
        if (PermissionUtils.isAllGranted(grantResults)) {
            // The request code passed to checkAndRequestPermissions comes back here unchanged.
            onPermissionGranted(requestCode);
        } else {
            // Any single denial counts as a failure: a toast, then onPermissionDenied, then the
            // dialog from PermissionUtils.
            ToastUtils.showLong(this, R.string.permission_refuse);
            onPermissionDenied(requestCode);
            PermissionUtils.showPermissionDialog(this);
        }
    }

    /**
     * @param permissionsRequestCode 通过checkAndRequestPermissions()方法，传入的请求码
     * @throws SecurityException 没有获取到相关权限
     */
    public void onPermissionGranted(int permissionsRequestCode) throws SecurityException {
        // 空实现
    }

    /**
     * @param permissionsRequestCode 通过checkAndRequestPermissions()方法，传入的请求码
     *                               A permission has been denied.
     */
    public void onPermissionDenied(int permissionsRequestCode) {
        // 空实现
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        switch (level) {
            case ComponentCallbacks2.TRIM_MEMORY_COMPLETE:
                // Only TRIM_MEMORY_COMPLETE is logged; every other level gets just the default
                // handling from super.
                Logger.log("sohot", "Activity:内存不足，并且该进程在后台进程列表最后一个，马上就要被清理");
                break;
            default:
                break;
        }
    }
}

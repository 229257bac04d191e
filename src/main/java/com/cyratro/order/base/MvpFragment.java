/*
 * Base fragment that wires up an MVP presenter and model, a common page frame and loading when the
 * page becomes visible. onCreate builds the presenter and model through ReflectUtil, attaches them
 * when the fragment is a BaseView, and registers with EventBus. onCreateView places the subclass's
 * toolbar and content inside fragment_base next to a LoadingLayout. onResume and
 * setUserVisibleHint both lead to onVisible, which runs initViews once per created view and
 * lazyLoad on later showings. Helpers switch between the content, empty and error pages, report
 * failed requests and run permission checks.
 */
package com.cyratro.order.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cyratro.library.base.BaseModel;
import com.cyratro.library.base.BasePresenter;
import com.cyratro.library.base.BaseView;
import com.cyratro.library.util.ReflectUtil;
import com.cyratro.library.util.ToastUtils;
import com.cyratro.order.R;
import com.cyratro.order.entity.UserData;
import com.cyratro.order.net.ResponseSubscriber;
import com.cyratro.order.ui.widget.LoadingLayout;
import com.cyratro.order.util.PermissionUtils;

import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * MVP Fragment基类: 对应 BaseMvpActivity 与 BaseActivity
 * <p>
 * 视图创建后首次可见时调用 initViews()，之后每次重新可见（onResume 或 ViewPager 切换）调用 lazyLoad()
 */
public abstract class MvpFragment<P extends BasePresenter, M extends BaseModel> extends Fragment {
    /**
     * Set in onCreate: ReflectUtil.getT index 0 is cast to P and index 1 to M.
     */
    public P presenter;
    public M model;

    protected Activity activity;
    /**
     * Starts true, so a fragment that never receives setUserVisibleHint, as outside a ViewPager,
     * still loads from onResume.
     */
    protected boolean userVisible = true;// 是否对用户可见，随 setUserVisibleHint 变化

    private boolean loaded;// 当前视图是否已执行 initViews
    private FrameLayout contentLayout;// 内容容器
    private LoadingLayout loadingLayout; // 加载布局
    private Unbinder unbinder;// ButterKnife

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be an Activity; getUserData and the dialog helpers further cast it to
        // BaseActivity.
        activity = (Activity) context;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //通过反射实例化presenter与model
        presenter = (P) ReflectUtil.getT(this, 0);
        model = (M) ReflectUtil.getT(this, 1);
        //传送关联Presenter和Model
        if (this instanceof BaseView) {
            // Only a subclass that implements BaseView gets the presenter attached to itself and
            // to the model.
            presenter.attach(this, model);
        }
        // The registration spans the whole fragment, not just its view; onDestroy unregisters it.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_base, container, false);
        ViewGroup toolbarLayout = root.findViewById(R.id.fl_fragment_toolbar);
        contentLayout = root.findViewById(R.id.fl_fragment_content);
        loadingLayout = root.findViewById(R.id.view_loading);
        // 工具条
        if (getToolbarLayoutId() != 0) {
            // The toolbar is attached straight into its container. The content is inflated against
            // contentLayout only for its layout params and added on the next step.
            inflater.inflate(getToolbarLayoutId(), toolbarLayout, true);
        } else {
            toolbarLayout.setVisibility(View.GONE);
        }
        // 页面
        View content = inflater.inflate(getContentLayoutId(), contentLayout, false);
        contentLayout.addView(content);
        // 加载布局点击事件
        loadingLayout.setOnActionPositiveListener(new LoadingLayout.PositiveActionListener() {
            @Override
            public void onAction() {
                retry();
            }
        });
        loadingLayout.setOnActionNegativeListener(new LoadingLayout.NegativeActionListener() {
            @Override
            public void onAction() {
                onActionNegative();
            }
        });
        // Binding on root finds views in both the toolbar and the content. It comes before
        // initViewAndData so the bound fields are ready there.
        unbinder = ButterKnife.bind(this, root);
        initViewAndData(savedInstanceState, content);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pages kept off screen by a ViewPager are resumed too; the flag keeps them from loading
        // until they are shown.
        if (userVisible) {
            onVisible();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
        // The hint may arrive before the view exists; requiring isResumed leaves that case to
        // onResume.
        if (isVisibleToUser && isResumed()) {
            onVisible();
        }
    }

    /**
     * Example: a ViewPager page is shown and resumed, so initViews runs and loaded becomes true.
     * When it is swiped away and back, setUserVisibleHint(true) finds loaded set and runs
     * lazyLoad.
     */
    private void onVisible() {
        if (loaded) {
            lazyLoad();
        } else {
            loaded = true;
            initViews();
        }
    }

    @Override
    public void onDestroyView() {
        // 视图重建后（如 FragmentTabHost 切回）重新执行 initViews
        loaded = false;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        //解除Presenter接口和View接口的引用
        if (presenter != null) {
            presenter.detach();
        }
        unbinder.unbind();
        super.onDestroy();
    }

    /**
     * 返回工具条布局Id，0 表示无工具条
     */
    protected int getToolbarLayoutId() {
        // The default 0 makes onCreateView hide the toolbar container.
        return 0;
    }

    /**
     * @return 返回内容布局Id
     */
    protected abstract int getContentLayoutId();

    /**
     * 视图创建后初始化控件与数据
     */
    protected abstract void initViewAndData(Bundle savedInstanceState, View contentView);

    /**
     * 视图首次对用户可见时调用
     */
    protected void initViews() {

    }

    /**
     * 再次对用户可见时调用
     */
    protected void lazyLoad() {

    }

    /**
     * 加载布局重试按钮点击事件，默认重新执行 initViews
     */
    protected void retry() {
        // Switches back to the content first; initViews then reloads and may show an error page
        // again.
        showContent();
        initViews();
    }

    /**
     * 加载布局次要按钮点击事件
     */
    protected void onActionNegative() {

    }

    protected UserData getUserData() {
        return ((BaseActivity) activity).getUserData();
    }

    /**
     * 显示宿主界面的加载进度框
     */
    public void showLoadingDialog(@StringRes int messageRes) {
        ((BaseActivity) activity).showLoading(messageRes);
    }

    /**
     * 隐藏宿主界面的加载进度框
     */
    public void dismissLoadingDialog() {
        ((BaseActivity) activity).hideLoading();
    }

    /**
     * 显示正常视图
     */
    public void showContent() {
        contentLayout.setVisibility(View.VISIBLE);
        // The number is passed to LoadingLayout as is; showEmpty passes 1.
        loadingLayout.setStatue(3);
    }

    /**
     * 显示空页面: call 为次要按钮文字(onActionNegative)，contact 为主按钮文字(retry)，null 不显示按钮
     */
    public void showEmpty(String msg, @DrawableRes int icon, String call, String contact) {
        // Texts and buttons are set before the status changes, and the content is hidden so only
        // the LoadingLayout shows.
        loadingLayout.showError(msg, icon);
        loadingLayout.setActionNegativeButton(call);
        loadingLayout.setActionPositiveButton(contact);
        contentLayout.setVisibility(View.GONE);
        loadingLayout.setStatue(1);
    }

    /**
     * 显示空页面，只有主按钮(retry)
     */
    public void showEmptyView(String msg, @DrawableRes int icon, String contact) {
        showEmpty(msg, icon, null, contact);
    }

    /**
     * 显示错误页面，只有重试按钮(retry)
     */
    public void showError(String msg, @DrawableRes int icon, String buttonText) {
        showEmpty(msg, icon, null, buttonText);
    }

    /**
     * 请求失败: oper 为 1 时网络错误与超时显示重试页面，为 2 时只提示
     */
    public void onRequestFailed(int code, String msg, int oper) {
        // Hides the host's loading dialog first, whatever the code.
        dismissLoadingDialog();
        if (code == ResponseSubscriber.NETWORK_ERROR) {
            // Example: NETWORK_ERROR with oper 1 shows the error page, whose button runs retry and
            // so initViews. Any oper other than 1 only shows a toast.
            if (oper == 1) {
                showError(getString(R.string.http_fail_msg), R.mipmap.ic_internet_null, getString(R.string.refresh));
            } else {
                ToastUtils.show(activity, getString(R.string.http_fail_msg));
            }
        } else if (code == ResponseSubscriber.TIMEOUT_ERROR) {
            if (oper == 1) {
                showError(getString(R.string.time_out_msg), R.mipmap.ic_internet_null, getString(R.string.repeat));
            } else {
                ToastUtils.show(activity, getString(R.string.time_out_msg));
            }
        } else {
            // For any other code, msg is shown as a toast whatever oper is.
            ToastUtils.show(activity, msg);
        }
    }

    public void checkPermissions(int permissionsRequestCode, String... permissions) {
        // When every permission is already held, the callback runs at once with no system request.
        if (PermissionUtils.hasPermissions(activity, permissions)) {
            onPermissionGranted(permissionsRequestCode);
        } else {
            List<String> deniedPermissions = PermissionUtils.getDeniedPermissions(activity, permissions);
            // Only the denied permissions are requested, through the fragment, so the answer comes
            // back to onRequestPermissionsResult with the same code.
            requestPermissions(deniedPermissions.toArray(new String[deniedPermissions.size()]), permissionsRequestCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 如果权限全部获取则回调 onPermissionGranted，否则提示
        if (PermissionUtils.isAllGranted(grantResults)) {
            onPermissionGranted(requestCode);
        } else {
            ToastUtils.showLong(activity, R.string.permission_refuse);
            PermissionUtils.showPermissionDialog(activity);
        }
    }

    /**
     * @param permissionsRequestCode 通过checkPermissions()方法，传入的请求码
     */
    public void onPermissionGranted(int permissionsRequestCode) {
        // 空实现
    }
}

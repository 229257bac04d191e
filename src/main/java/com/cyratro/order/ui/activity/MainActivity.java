/*
 * Hosts the app's four bottom tabs (home, product, shopping cart, mine) and keeps a badge on the
 * cart tab showing the number of items. On start it asks the presenter for an app update check,
 * the user, the platform data, the address types and the cart, and it uploads a stored push token.
 * The presenter replies through the show* callbacks, which either persist the results or refresh
 * the badge. Tabs change through clicks, a new intent or a tab_main_change event, and clicking the
 * mine tab needs a login. The back key exits only on a second press within 2000 ms.
 */
package com.cyratro.order.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.cyratro.library.util.AppInfo;
import com.cyratro.library.util.CacheUtils;
import com.cyratro.library.util.StatusBarHelper;
import com.cyratro.library.util.ToastUtils;
import com.cyratro.library.widget.FragmentTabHost;
import com.cyratro.library.widget.badgeview.BadgeView;
import com.cyratro.library.widget.swipeLayout.SwipeBackLayout;
import com.cyratro.order.R;
import com.cyratro.order.base.BaseMvpActivity;
import com.cyratro.order.entity.AppUpData;
import com.cyratro.order.entity.CartData;
import com.cyratro.order.entity.NoticePushPostData;
import com.cyratro.order.entity.PlatformData;
import com.cyratro.order.entity.TypeAddressData;
import com.cyratro.order.entity.UserData;
import com.cyratro.order.frame.contract.MainContract;
import com.cyratro.order.frame.model.MainModel;
import com.cyratro.order.frame.presenter.MainPresenter;
import com.cyratro.order.ui.fragment.HomeFragment;
import com.cyratro.order.ui.fragment.MineFragment;
import com.cyratro.order.ui.fragment.ProductFragment;
import com.cyratro.order.ui.fragment.ShopCartFragment;
import com.cyratro.order.util.SpHelper;
import com.cyratro.order.util.UpdateHelper;

import java.io.Serializable;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class MainActivity extends BaseMvpActivity<MainPresenter,MainModel> implements View.OnClickListener, MainContract.View {

    private FragmentTabHost tabHost;
    private FragmentManager fragmentManager;
    private TabWidget tabWidget;
    private BadgeView badgeView;
    /**
     * Static, so the two-press window is shared by every instance; handleBackPress sets it and the
     * Timer thread clears it.
     */
    private static Boolean backPressed = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void preInit() {
        setTheme(R.style.AppTheme);
    }

    @Override
    protected void initContent(Bundle savedInstanceState) {
        StatusBarHelper.setTranslucent(this, null);
        setSwipeEdge(SwipeBackLayout.SwipeEdge.NONE);
        toolbar.setVisibility(View.GONE);
        toolbarDivider.setVisibility(View.GONE);
        //实例化布局对象
        inflater = LayoutInflater.from(this);
        //实例化TabHost对象，得到TabHost
        tabHost = findViewById(android.R.id.tabhost);
        //得到TabWidget
        tabWidget = findViewById(android.R.id.tabs);

        fragmentManager = getSupportFragmentManager();
        //初始化
        tabHost.setup(this, fragmentManager, android.R.id.tabcontent);
        tabHost.getTabWidget().setDividerDrawable(android.R.color.transparent);
        //添加tab
        tabHost.addTab(createTabSpec("tab_home", R.string.tab_home, R.drawable.selector_home_bg), HomeFragment.class, null);
        tabHost.addTab(createTabSpec("tab_follow", R.string.tab_product, R.drawable.selector_follow_bg), ProductFragment.class, null);
        tabHost.addTab(createTabSpec("tab_shopcar", R.string.tab_shopcar, R.drawable.selector_shopcar_bg), ShopCartFragment.class, null);
        tabHost.addTab(createTabSpec("tab_mine", R.string.tab_mine, R.drawable.selector_mine_bg), MineFragment.class, null);
        tabHost.setCurrentTabByTag("tab_home");//默认选择的tab
        // These listeners replace the tab widget's own click handling, so every tab change by
        // touch passes through onClick, which is what lets the mine tab demand a login. Indices 0
        // to 3 follow the order of addTab above.
        tabWidget.getChildAt(0).setOnClickListener(this);
        tabWidget.getChildAt(1).setOnClickListener(this);
        tabWidget.getChildAt(2).setOnClickListener(this);
        tabWidget.getChildAt(3).setOnClickListener(this);

        // The badge sits on child 2, the cart tab, and starts disabled; onTabShopCarCount sets its
        // number.
        badgeView = new BadgeView(this).bindTarget(tabWidget.getChildAt(2))
                .setBadgeGravity(Gravity.TOP | Gravity.START)
                .setBadgeEnabled(false)
                .setBadgeBackgroundColor(getResources().getColor(R.color.light_red))
                .setGravityOffset(50.0F, 0.0F, true)
                .setBadgeBorderWidth(4.0F, true);

        presenter.checkAppUpdate();
        presenter.loadUserInfo();
        presenter.loadPlatform();
        presenter.loadAddressTypes();

        // "0" is the default for a missing token, so nothing is uploaded until a token has been
        // stored; the device type is sent as "0".
        String pushId = SpHelper.getString("push_token","0");
        if(!pushId.equals("0")){
            NoticePushPostData postData=new NoticePushPostData();
            postData.setDevice_id(pushId);
            postData.setDevice_type("0");
            presenter.uploadPushToken(postData);
        }

        // Loads the cart at once, the same way the event_tab_getcart event does, so the badge is
        // filled on start.
        onGetShopCarCount("");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {

    }

    /**
     * 构建Tab选项
     *
     * @param tag     tag名字
     * @param titleId title名字id
     * @param iconId  icon图标id
     * @return TabSpec
     */
    private TabHost.TabSpec createTabSpec(String tag, int titleId, int iconId) {
        // The tag set on the indicator view is what onClick reads back, so it must equal the
        // TabSpec tag.
        View view = inflater.inflate(R.layout.layout_tab_indicator, null);
        TextView mTvTabTitle = view.findViewById(R.id.tv_tab_title);
        ImageView mIvTabIcon = view.findViewById(R.id.iv_tab_icon);
        mTvTabTitle.setText(getString(titleId));
        mIvTabIcon.setImageDrawable(getResources().getDrawable(iconId));
        view.setTag(tag);
        return tabHost.newTabSpec(tag).setIndicator(view);
    }

    // Tab点击监听，实现TabHost切换
    @Override
    public void onClick(View view) {
        // String.valueOf turns a null tag into "null", which matches no case and leaves the tab
        // unchanged.
        switch (String.valueOf(view.getTag())) {
            case "tab_home":
                tabHost.setCurrentTabByTag("tab_home");
                break;
            case "tab_follow":
                tabHost.setCurrentTabByTag("tab_follow");
                break;
            case "tab_shopcar":
                tabHost.setCurrentTabByTag("tab_shopcar");
                break;
            case "tab_mine":
                if (isLogin()) {
                    tabHost.setCurrentTabByTag("tab_mine");
                    break;
                } else {
                    // Without a login the current tab stays; the LoginActivity result comes back
                    // under request 101.
                    startActivityForResult(new Intent(this, LoginActivity.class), 101);
                    break;
                }
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // An intent carrying a tab tag as the first element of this extra selects that tab;
        // without the extra the current tab stays.
        String[] data = intent.getStringArrayExtra("tab_main_change");
        if (data != null) {
            selectTab(data);
        }
    }

    @Subscriber(tag = "tab_main_change")
    public void onMainChangeTab(String[] data) {
        selectTab(data);
    }

    @Subscriber(tag = "event_tab_count")
    public void onTabShopCarCount(int count) {
        SpHelper.saveInt("cart_count", count);
        if (badgeView != null) {
            badgeView.setBadgeNumber(count);
        }
        EventBus.getDefault().post(count, "event_searchcart_count");
    }

    @Subscriber(tag = "event_tab_getcart")
    public void onGetShopCarCount(String event) {
        presenter.loadCart();
    }

    /**
     * Only datas[0] is read and it must exist; an unknown tag changes nothing. Unlike onClick,
     * this also opens the mine tab without checking login.
     */
    private void selectTab(String[] datas) {
        switch (datas[0]) {
            case "tab_home":
                tabHost.setCurrentTabByTag("tab_home");
                break;
            case "tab_follow":
                tabHost.setCurrentTabByTag("tab_follow");
                break;
            case "tab_shopcar":
                tabHost.setCurrentTabByTag("tab_shopcar");
                break;
            case "tab_mine":
                tabHost.setCurrentTabByTag("tab_mine");
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 将结果转发给当前显示的fragment
        if (resultCode == 104) {
            Fragment fragment = fragmentManager.findFragmentByTag(tabHost.getCurrentTabTag());
            if (fragment != null) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Because super.onKeyDown is skipped, the default back handling does not run and
        // handleBackPress decides instead; other keys also skip the default handling.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK: // 拦截返回键调用handleBackPress实现双击退出程序
                handleBackPress();
                return false;
            default:
                return false;
        }
    }

    // 双击退出
    private void handleBackPress() {
        // The first press shows a toast and opens a 2000 ms window. A second press inside it
        // finishes and ends the process with System.exit(0). The timer's thread ends with the
        // window.
        if (backPressed == false) {
            backPressed = true;
            ToastUtils.show(this, getString(R.string.back_confirm));
            final Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    backPressed = false;
                    timer.cancel();
                }
            }, 2000L);
        } else {
            // System.exit(0) follows finish, so the whole process ends rather than just this
            // activity.
            finish();
            System.exit(0);
        }
    }



    @Override
    public void showCart(CartData cart) {
        if (cart!=null&&cart.getValids()!=null){
            // Sums getNum over the valid entries only; for example, valid entries with 2 and 3
            // give a badge of 5. A null cart or null list sets 0.
            int num = 0;
            for (int i = 0; i < cart.getValids().size(); i++) {
                num += cart.getValids().get(i).getNum();
            }
            onTabShopCarCount(num);
        }else {
            onTabShopCarCount(0);
        }
    }

    @Override
    public void showTypeAddresses(List<TypeAddressData> addresses) {
        // A null or empty list keeps whatever was cached before under address_data.
        if(addresses!=null&&addresses.size()>0){
            CacheUtils.put(this,"address_data", (Serializable) addresses);
        }
    }

    @Override
    public void showUser(UserData userData) {
        // A non-null result replaces the stored user; null keeps the old one.
        if(userData!=null){
            SpHelper.saveObject("sp_user_data", userData);
        }
    }

    @Override
    public void showPlatform(PlatformData data) {
        // Same rule as showUser: only non-null data is stored.
        if(data!=null){
            SpHelper.saveObject("sp_platform_data",data);
        }
    }

    @Override
    public void showError(int code,String msg) {
        onHttpError(code,msg,2);
    }

    @Override
    public void showAppUpdate(AppUpData appUpData) {
        checkAppUpdate(appUpData);
    }

    /**
     * 检测更新
     */
    public void checkAppUpdate(AppUpData appData) {
        // The dialog shows only when the server marks the update active and its code is above the
        // installed version code. Code 12 against installed 11 shows it, while 11 against 11 does
        // not. isApp_force is passed through to the dialog.
        if (appData != null
                && appData.isStatus()
                && appData.getCode() > AppInfo.getVersionCode(this)) {
            new UpdateHelper(this).showUpdateDialog(appData.getUrl(), appData.getVersion(), appData.getMessage(),appData.isApp_force());
        }
    }

}

/*
 * Application subclass that sets up the app's SDKs once per process and tracks whether any
 * activity is visible. onCreate stores the singleton, then initialises the database, the X5 web
 * engine, optional crash reporting, push registration, analytics and the default pull-to-refresh
 * header. It also registers itself for activity lifecycle callbacks. onActivityStarted and
 * onActivityStopped keep a count of started activities, and the resulting inBackground flag
 * decides whether an incoming push notification also opens a dialog activity or is only posted on
 * the event bus.
 */
package com.cyratro.order;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.multidex.MultiDex;
import android.util.Log;

import com.cyratro.library.widget.pulltorefresh.RefreshLayout;
import com.cyratro.order.service.PushRegisterListener;
import com.cyratro.order.service.PushRegistrar;
import com.cyratro.order.ui.activity.PushDialogActivity;
import com.cyratro.order.ui.widget.ClassicHeaderView;
import com.cyratro.order.util.Logger;
import com.cyratro.order.util.SpHelper;
import com.crash.report.CrashReporter;
import com.baidu.mobstat.StatService;
import com.tencent.smtt.sdk.QbSdk;

import java.util.Map;

import org.litepal.LitePal;
import org.simple.eventbus.EventBus;

/**
 * 自定义应用，全局变量
 */

public class AppContext extends Application implements Application.ActivityLifecycleCallbacks {

    /**
     * Set in onCreate; getInstance returns null if called before the framework has created the
     * application.
     */
    private static AppContext instance;

    public static AppContext getInstance() {
        return instance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installs the secondary dex files before onCreate runs, so classes outside the main dex
        // can be loaded there.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        // 初始化Litepal数据库
        LitePal.initialize(this);

        // 初始化腾讯X5浏览器SDK相关
        initX5();

        // 初始化崩溃上报
        if (AppConfig.crashReportEnabled) {
            CrashReporter.init(this);
        }

        // 初始化推送接口
        initPush(this);

        // 百度统计
        StatService.autoTrace(this, true, true);

        // 注册生命周期监听
        registerActivityLifecycleCallbacks(this);

        // 注册自定义下拉刷新头
        RefreshLayout.setDefaultHeader(ClassicHeaderView.class.getName());
    }

    /**
     * 初始化腾讯X5浏览器SDK相关
     */
    private void initX5() {
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {

            @Override
            public void onViewInitFinished(boolean flag) {
                Log.i("order_app", " onViewInitFinished is " + flag);
            }

            @Override
            public void onCoreInitFinished() {
            }
        };

        // The callback only logs the outcome of view initialisation; core initialisation finishing
        // is ignored.
        QbSdk.initX5Environment(getApplicationContext(), cb);
    }


    /**
     * 初始化推送接口
     */
    private void initPush(Context context) {

        PushRegisterListener listener = new PushRegisterListener() {
            @Override
            public void onRegisterSuccess(Context context, String deviceId) {
                //初始化保存deviceId
                SpHelper.saveString("push_token", deviceId);
                Logger.debug("777", "deviceId==" + deviceId);
            }

            @Override
            public void onRegisterFailure(String errorMsg) {
                Logger.error("order_app", "获取阿里推送token失败");

            }

            @Override
            public void onNotificationReceived(Context context, String title, String content, Map<String, String> extParams) {

                // Every notification is posted to the event bus with tag event_message, in the
                // foreground or not.
                EventBus.getDefault().post("message", "event_message");

                // A dialog is launched only while at least one activity is started;
                // FLAG_ACTIVITY_NEW_TASK is required because the context here need not be an
                // activity.
                if (!inBackground) {
                    Intent intent = new Intent();
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setClass(context, PushDialogActivity.class);

                    intent.putExtra("extra_message_title", title);
                    intent.putExtra("extra_message_text", content);
                    intent.putExtra("extra_message_type", extParams.get("msytype"));

                    context.startActivity(intent);
                }
            }

        };
        PushRegistrar.registerPush(context, listener);
    }

    /**
     * 应用是否在后台
     */
    private boolean inBackground = true;
    /**
     * Number of activities between onStart and onStop. Switching from activity A to B starts B
     * before A stops, so the count goes 1, 2, 1 and never reaches zero; only leaving the last
     * visible activity drops it to 0.
     */
    private int startedCount = 0;

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {

        if (startedCount == 0) {
            //应用切换到前台
            Log.v("order_app", "切到前台");
            inBackground = false;
        }
        startedCount++;

        // Every started activity gets its extra_exclude_activity flag reset to false on its
        // intent.
        activity.getIntent().putExtra("extra_exclude_activity", false);
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

        startedCount--;

        if (startedCount == 0) {
            //应用切换到后台
            Log.v("order_app", "切到后台");
            inBackground = true;
        }

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    @Override
    public void onTerminate() {
        // 程序终止的时候执行
        super.onTerminate();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Only TRIM_MEMORY_COMPLETE is logged; other levels just reach the superclass.
        switch (level) {
            case TRIM_MEMORY_COMPLETE:
                Logger.warn("order_app", "Application:内存不足，并且该进程在后台进程列表最后一个，马上就要被清理");
                break;
        }
    }
}

/*
 * Shows a splash screen with no toolbar and no swipe-back, and asks for storage permissions. Once
 * they are granted it waits one second and then opens either the main screen or the login screen.
 * The timer subscription is kept so that onDestroy can cancel it.
 */
package com.cyratro.order.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cyratro.library.widget.swipeLayout.SwipeBackLayout;
import com.cyratro.order.AppConfig;
import com.cyratro.order.R;
import com.cyratro.order.base.BaseActivity;
import com.cyratro.order.util.SpHelper;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

import java.util.concurrent.TimeUnit;

public class SplashActivity extends BaseActivity {

    private Subscription delayedEntry;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initContent(Bundle savedInstanceState) {
        toolbar.setVisibility(View.GONE);
        toolbarDivider.setVisibility(View.GONE);
        setSwipeEdge(SwipeBackLayout.SwipeEdge.NONE);
        checkAndRequestPermissions(101, AppConfig.storagePermissions);
    }

    @Override
    public void onPermissionGranted(int requestCode) {
        super.onPermissionGranted(requestCode);
        // This is the only place entry is started, so the timer does not run until the base class
        // reports a grant.
        startDelayedEntry();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 108) {
            checkAndRequestPermissions(101, AppConfig.storagePermissions);
        }
    }

    private void startDelayedEntry() {
        // RxJava's timer ticks on a background scheduler by default. observeOn moves enterHome
        // onto the main thread, where activities are started and finished.
        delayedEntry = Observable.timer(1000L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
            @Override
            public void call(Long tick) {
                enterHome();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Leaving the splash before the timer fires opens no next screen.
        if (delayedEntry != null) {
            delayedEntry.unsubscribe();
        }
        super.onDestroy();
    }

    private void enterHome() {
        SpHelper.getBoolean("is_first_in", true);

        Intent intent = new Intent();
        if (isLogin()) {
            intent.setClass(this, MainActivity.class);
        } else {
            intent.setClass(this, LoginActivity.class);
        }

        startActivity(intent);
        // Finishing here means that pressing back on the next screen does not return to the
        // splash.
        finish();
    }
}

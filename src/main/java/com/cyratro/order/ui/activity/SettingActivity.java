/*
 * Shows the settings screen: the combined size of the internal and external cache directories, the
 * installed version name, and rows that open password reset, clear the cache, check for an update
 * or log out. Taps on the rows arrive through the single onClick switch. Version checks go to the
 * presenter, which answers through showAppUpdate or showError. The two confirmation dialogs act
 * only in their positive callback, so cancelling leaves everything as it was. Logging out clears
 * the caches and stored keys and replaces the activity stack with the login screen.
 */
package com.cyratro.order.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyratro.library.util.AppInfo;
import com.cyratro.library.util.ToastUtils;
import com.cyratro.library.share.ShareManager;
import com.cyratro.order.R;
import com.cyratro.order.base.BaseMvpActivity;
import com.cyratro.order.entity.AppUpData;
import com.cyratro.order.frame.contract.SettingsContract;
import com.cyratro.order.frame.model.SettingsModel;
import com.cyratro.order.frame.presenter.SettingsPresenter;
import com.cyratro.order.ui.dialog.AlertDialog;
import com.cyratro.order.util.ActivityStack;
import com.cyratro.order.util.FileUtils;
import com.cyratro.order.util.SpHelper;
import com.cyratro.order.util.UpdateHelper;
import com.taobao.sophix.SophixManager;

import java.io.File;

/**
 * 设置页
 */
public class SettingActivity extends BaseMvpActivity<SettingsPresenter, SettingsModel> implements SettingsContract.View {

    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.ll_version)
    LinearLayout llVersion;
    @BindView(R.id.ll_about)
    LinearLayout llAbout;
    @BindView(R.id.tv_cache)
    TextView tvCache;
    @BindView(R.id.ll_cache)
    LinearLayout llCache;
    @BindView(R.id.btn_quit)
    Button btnQuit;
    @BindView(R.id.tv_password)
    TextView tvPassword;
    @BindView(R.id.ll_password)
    LinearLayout llPassword;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setLeftIcon(R.mipmap.ic_back_black);
        setTitleText(getResources().getString(R.string.setting));
        // Each time this screen is created it asks Sophix to look for and load a new patch;
        // nothing here reads the outcome.
        SophixManager.getInstance().queryAndLoadNewPatch();
    }

    @Override
    protected void afterInit() {
        super.afterInit();
        // Any exception from the size lookup is caught and only printed, so the version line below
        // is still filled in and the cache label keeps its layout text.
        try {
            File cacheFile = new File(FileUtils.getCacheDirPath(this));
            File externalCacheFile = new File(FileUtils.getExternalCacheDirPath(this));
            // Both directories are totalled into one formatted string that goes straight into the
            // label.
            String cacheSize = FileUtils.getTotalSize(cacheFile, externalCacheFile);
            tvCache.setText(cacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        tvVersion.setText("v " + AppInfo.getVersionName(this));
    }

    @OnClick({R.id.ll_version, R.id.ll_about, R.id.ll_cache, R.id.btn_quit, R.id.ll_password})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_password:
                Intent intent = new Intent(this, ResetPasswordActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_cache:
                AlertDialog.newInstance(this, 2)
                        .withPositive(getResources().getString(R.string.confirm))
                        .withNegative(getResources().getString(R.string.cancel))
                        .withContent(getResources().getString(R.string.sure_clear), Gravity.CENTER, 0)
                        .setChoiceListener(new AlertDialog.OnChoiceClickListener() {
                            @Override
                            public void onPositiveClick(AlertDialog dialog) {
                                FileUtils.clearCache(SettingActivity.this);
                                FileUtils.clearExternalCache(SettingActivity.this);
                                ToastUtils.show(SettingActivity.this, "清除缓存成功");
                                dialog.dismiss();
                                // The label is set to 0KB directly rather than measured again
                                // after clearing.
                                tvCache.setText("0KB");
                            }

                            @Override
                            public void onNegativeClick(AlertDialog dialog) {
                                dialog.dismiss();
                            }
                        }).show();
                break;
            case R.id.ll_version:
                // The answer comes back later through showAppUpdate on success or showError on
                // failure.
                presenter.loadAppUpdate();
                break;
            case R.id.btn_quit: {
                AlertDialog.newInstance(this, 2)
                        .withPositive(getResources().getString(R.string.confirm))
                        .withNegative(getResources().getString(R.string.cancel))
                        .withContent(getResources().getString(R.string.sure_quit), Gravity.CENTER, 0)
                        .setChoiceListener(new AlertDialog.OnChoiceClickListener() {
                            @Override
                            public void onPositiveClick(AlertDialog dialog) {
                                // Logout is requested first, and local data is then cleared
                                // without waiting for the request's answer.
                                presenter.logout();
                                FileUtils.clearCache(SettingActivity.this);
                                FileUtils.clearExternalCache(SettingActivity.this);
                                // sp_token_data is removed by the presenter once the unbind request is answered.
                                SpHelper.removeKeys(new String[]{"push_token", "sp_user_data",
                                        "sp_platform_data", "cart_count"});
                                // Every tracked screen and this one are told to finish before
                                // LoginActivity is started, so the login screen is the one left
                                // open.
                                ActivityStack.getInstance().finishAll();
                                finish();
                                Intent intent = new Intent(SettingActivity.this, LoginActivity.class);
                                startActivity(intent);
                                dialog.dismiss();
                            }

                            @Override
                            public void onNegativeClick(AlertDialog dialog) {
                                dialog.dismiss();
                            }
                        }).show();
            }
            break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to ShareManager as well as to the base class.
        ShareManager.getInstance(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void showAppUpdate(AppUpData data) {
        checkVersionUpdate(data);
    }

    @Override
    public void showError(int code, String msg) {
        onHttpError(code, msg, 2);
    }

    /**
     * Of the share callbacks, only success does anything: it shows a toast. Failure and cancel are
     * empty.
     */
    private ShareManager.OnShareListener shareListener = new ShareManager.OnShareListener() {
        @Override
        public void onSuccess() {
            ToastUtils.show(SettingActivity.this, R.string.share_success);
        }

        @Override
        public void onFailure() {

        }

        @Override
        public void onCancel() {

        }
    };

    public void checkVersionUpdate(AppUpData data) {
        // An update dialog is shown only when the reply is present, its status is true and its
        // version code is strictly greater than the installed one. For example, server code 12
        // against installed 12 falls to the else branch and shows the up-to-date toast. A null
        // reply does the same.
        if (data != null && data.isStatus() && data.getCode() > AppInfo.getVersionCode(SettingActivity.this)) {
            UpdateHelper updateHelper = new UpdateHelper(this);
            updateHelper.showUpdateDialog(data.getUrl(), data.getVersion(), data.getMessage(), false);
        } else {
            ToastUtils.show(SettingActivity.this, R.string.recent);
        }
    }
}

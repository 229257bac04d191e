/*
 * Runs the app-update flow as a chain of dialogs. showUpdateDialog offers the update; a positive
 * click opens a progress dialog and starts a DownloadManager download, a finished download opens
 * an install prompt, and installing hands the APK to the system package installer. The force flag,
 * kept in forceUpdate with the URL in downloadUrl, makes each dialog non-dismissible and turns
 * each negative or cancel button into exiting the app. showDownloadProgress reads those fields, so
 * showUpdateDialog must run first.
 */
package com.cyratro.order.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.text.Html;
import android.view.Gravity;

import com.cyratro.library.util.ToastUtils;
import com.cyratro.order.ui.dialog.AlertDialog;

import java.io.File;

/**
 * 升级工具类
 */
public class UpdateHelper {
    /**
     * Used to build the dialogs, show toasts and start the installer intent.
     */
    private Context context;
    /**
     * Set by showDownloadProgress and updated by the download callbacks for progress and
     * dismissal.
     */
    private AlertDialog downloadDialog;
    private boolean forceUpdate;
    private String downloadUrl;

    ActivityStack activityStack;

    public UpdateHelper(Context context) {
        this.context = context;
        // This instance is used only for exitApp when a forced update is refused.
        activityStack = new ActivityStack();
    }

    /**
     * 提示版本更新弹框
     *
     * @param url         文件下载路径
     * @param versionCode 版本号
     * @param content     更新内容描述
     * @param force       是否强制
     */
    public void showUpdateDialog(final String url, String versionCode, String content, final boolean force) {
        // Stored before any dialog is built, so showDownloadProgress and its cancel button see the
        // same flag and URL.
        forceUpdate = force;
        downloadUrl = url;
        AlertDialog.newInstance(context, 2)
                .setDismissible(force ? false : true)
                .withTitle(Html.fromHtml("版本更新").toString())
                .withContent(Html.fromHtml("<font color='#333333'><little><little>版本：" + versionCode + " <br /> 描述："
                        + content + "</little></little></font>").toString(), Gravity.LEFT, 0)
                .withPositive("立即升级")
                .withNegative(force ? "退出" : "下次再说")
                .setChoiceListener(new AlertDialog.OnChoiceClickListener() {
                    // Starts the download right after opening the progress dialog, so
                    // downloadDialog is already set when the progress callbacks arrive.
                    @Override
                    public void onPositiveClick(AlertDialog dialog) {
                        showDownloadProgress();// 显示下载进度对话框
                        DownloadManager.getInstance().download(url, new DownloadSubscriber() {
                                    @Override
                                    public void onProgress(DownloadManager.DownloadInfo info) {
                                        // The multiply and divide are done in long integer math
                                        // before widening to float, e.g. 512 of 2048 bytes gives
                                        // 51200 / 2048 = 25.
                                        float percent = info.getDownloadedLength() * 100L / info.getTotalLength();
                                        downloadDialog.setProgress((int) percent);
                                    }

                                    @Override
                                    public void onFinish(DownloadManager.DownloadInfo info) {
                                        // The install prompt opens before the progress dialog is
                                        // dismissed, and force is passed on so a forced update
                                        // stays forced.
                                        showInstallDialog(info.getPath(), force);
                                        downloadDialog.dismiss();
                                    }

                                    @Override
                                    public void onFailure(String error) {
                                        // A failure only shows a toast; nothing here restarts the
                                        // download.
                                        ToastUtils.showLong(context, "下载失败请重试！");
                                    }
                                });
                    }

                    @Override
                    public void onNegativeClick(AlertDialog dialog) {
                        // For a forced update, refusing it exits the app instead of just closing
                        // the dialog.
                        if (force) {
                            activityStack.exitApp();
                        } else {
                            dialog.dismiss();
                        }
                    }
                }).show();
    }

    /**
     * 下载进度弹框
     */
    public void showDownloadProgress() {
        // Reads forceUpdate, set by showUpdateDialog, to choose dismissibility and the button
        // label.
        downloadDialog = AlertDialog.newInstance(context, 3) // 設置Layout
                .setDismissible(forceUpdate ? false : true) // 除去按鈕是否能夠解散Dialog
                .withTitle("正在下载") // 設置標頭
                .withAlert(forceUpdate ? "退出" : "取消下载") // 設置3号Layout 的按鈕文案
                .setAlertListener(new AlertDialog.OnAlertClickListener() {
                    @Override
                    public void onAlertClick(AlertDialog dialog) {
                        // Cancels by the same URL the download was started with, taken from
                        // downloadUrl.
                        DownloadManager.getInstance().cancel(downloadUrl);
                        dialog.dismiss();
                        if (forceUpdate) {
                            activityStack.exitApp();
                        } else {
                            dialog.dismiss();
                        }
                    }
                })
                .showDialog();
    }

    /**
     * 安装提示弹框
     *
     * @param filePath 文件本地路径
     * @param force    是否强制
     */
    private void showInstallDialog(final String filePath, final boolean force) {
        AlertDialog.newInstance(context, 2)
                .setDismissible(force ? false : true)
                .withTitle("提示")
                .withContent("是否确定开始安装？", Gravity.CENTER, 0)
                .withPositive("安装")
                .withNegative(force ? "退出" : "下次再说")
                .setChoiceListener(new AlertDialog.OnChoiceClickListener() {
                    @Override
                    public void onPositiveClick(AlertDialog dialog) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        // NEW_TASK lets the install screen start even when context is not an
                        // Activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                            intent.setDataAndType(Uri.fromFile(new File(filePath)), "application/vnd.android.package-archive");
                        } else {
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            // The authority string must match a FileProvider declared in the app
                            // manifest, and the file must lie under a path that provider exposes.
                            Uri apkUri = FileProvider.getUriForFile(context, "com.cyratro.order.shengxin.fileprovider", new File(filePath));
                            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
                        }
                        context.startActivity(intent);
                    }

                    @Override
                    public void onNegativeClick(AlertDialog dialog) {
                        // Declining a forced install exits the app, in the same way the update and
                        // download dialogs do.
                        if (force) {
                            activityStack.exitApp();
                        } else {
                            dialog.dismiss();
                        }
                    }
                }).show();
    }
}

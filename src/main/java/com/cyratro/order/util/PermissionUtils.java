/*
 * Helpers for runtime permissions: checking whether a set is granted, listing the denied ones, and
 * reading a request's grant results. When access is refused, a dialog the user cannot dismiss
 * either closes the activity or sends the user to the app's page in system settings.
 */
package com.cyratro.order.util;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限（申请）辅助类
 */
public class PermissionUtils {

    /**
     * 检查多个权限
     *
     * @param context        context
     * @param permissionList permission list
     * @return true: okay，false: have permission denied
     */
    public static boolean hasPermissions(Context context, String... permissionList) {
        // Starts true and stays true below Android M, and also for an empty list.
        boolean result = true;
        // Below Android M all permissions are granted at install time and are
        // always available.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (String permission : permissionList) {
                if (ContextCompat.checkSelfPermission(context, permission)
                        != PackageManager.PERMISSION_GRANTED) {
                    result = false;
                    break;
                }
            }
        }

        return result;
    }

    /**
     * Gets denied permissions.
     *
     * @param context        context
     * @param permissionList permission list
     * @return denied permissions
     */
    public static List<String> getDeniedPermissions(Context context, String... permissionList) {
        // Unlike hasPermissions, this checks on every SDK level and keeps the input order; for
        // (camera, storage) with only storage denied, the result is [storage].
        List<String> deniedList = new ArrayList<String>();
        for (String permission : permissionList) {
            if (ContextCompat.checkSelfPermission(context, permission)
                    != PackageManager.PERMISSION_GRANTED) {
                deniedList.add(permission);
            }
        }
        return deniedList;
    }

    /**
     * All grants are accepted
     *
     * @param grantResults grantResults
     * @return true：All grants are accepted，false: have permission denied
     */
    public static boolean isAllGranted(int[] grantResults) {
        // An empty array counts as all granted.
        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Show permission dialog.
     */
    public static void showPermissionDialog(final Activity act) {
        // Not cancelable, so the user must pick a button: Cancel dismisses the dialog and finishes
        // the activity, while OK dismisses it and opens settings with the activity left running.
        new AlertDialog.Builder(act).setCancelable(false).setTitle("提示信息")
                .setMessage("当前应用缺少必要权限，该功能暂时无法使用。如若需要，请单击【确定】按钮前往设置中心进行权限授权。")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        act.finish();
                    }
                }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                openAppSettings(act);
            }
        }).show();
    }

    /**
     * 打开 应用的 设置 界面
     */
    private static void openAppSettings(Activity act) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package: scheme URI selects this app's own details page in system settings.
        Uri uri = Uri.parse("package:" + act.getPackageName());
        intent.setData(uri);
        // Started for a result with request code 108, which reaches the activity's
        // onActivityResult when the user comes back.
        act.startActivityForResult(intent, 108);
    }
}

/*
 * Independent static helpers around device state, time values, files, hashing and validation. None
 * keeps state except the shared Random used for ids, and each date helper builds a fresh
 * SimpleDateFormat in the default locale per call.
 */
package com.cyratro.library.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.NotificationManagerCompat;

import java.io.File;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

/**
 * 应用信息、时间、文件路径等工具
 */
public class AppInfo {

    /** 服务端时间字符串的格式 */
    private static final String TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";

    private static final Random RANDOM = new Random();

    /**
     * 网络是否可用
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network means no connection at all, so the result is false before
        // isConnected is reached.
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * 生成唯一编号（请求令牌、交易号）：毫秒时间后接三位随机数
     */
    public static long generateId() {
        // Multiplying by 1000 leaves three free decimal digits for the random part, e.g. time 1234
        // and random 567 give 1234567; two calls in the same millisecond can still match if they
        // draw the same number.
        return System.currentTimeMillis() * 1000 + RANDOM.nextInt(1000);
    }

    /**
     * 当前时间，毫秒
     */
    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    /**
     * 按格式输出当前时间
     */
    public static String formatDate(String pattern) {
        // A new formatter per call means callers on different threads never share one
        // SimpleDateFormat, which is not thread-safe.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date());
    }

    /**
     * 把毫秒时间按格式输出
     */
    public static String formatDate(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }

    /**
     * 毫秒时间的时分，HH:mm
     */
    public static String formatTime(long time) {
        return formatDate(time, "HH:mm");
    }

    /**
     * 服务端时间（yyyy-MM-dd HH:mm:ss）转毫秒，解析失败返回 0
     */
    public static long parseTime(String time) {
        try {
            // On a ParseException the result is 0, which callers cannot tell apart from a real
            // epoch time.
            return new SimpleDateFormat(TIME_PATTERN, Locale.getDefault()).parse(time).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * 相对今天 days 天的日期，yyyy-MM-dd
     */
    public static String getRelativeDate(int days) {
        Calendar calendar = Calendar.getInstance();
        // Negative days go back; Calendar carries over month and year ends, so -1 on the first of
        // a month yields the last day of the previous month.
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(calendar.getTime());
    }

    /**
     * 应用目录：外部存储下以应用名命名的目录，不存在时创建
     */
    public static File getAppDir(Context context, String appName) {
        File dir = new File(Environment.getExternalStorageDirectory(), appName);
        // mkdirs also creates missing parents; its result is not checked, so the returned File may
        // not exist.
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * 相册返回的 Uri 转文件路径
     */
    public static String getPathFromUri(Context context, Uri uri) {
        // A file Uri already carries the path; any other Uri is looked up through the MediaStore
        // data column.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        Cursor cursor = context.getContentResolver().query(uri,
                new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        // Returns null when the query gives no cursor or no rows; a cursor that was returned is
        // closed before returning.
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
            cursor.close();
        }
        return path;
    }

    /**
     * 字符串的 MD5（32 位小写十六进制）
     */
    public static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes());
            // BigInteger with signum 1 treats the digest as positive and %032x pads leading zeros,
            // so a digest starting with a zero byte still yields 32 hex characters; the input
            // bytes use the platform default charset.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 是否为有效的 18 位身份证号（含校验位）
     */
    public static boolean isIdCardNumber(String id) {
        if (id == null || !id.matches("\\d{17}[\\dXx]")) {
            return false;
        }
        // Each of the first 17 digits is multiplied by its weight and summed; the sum mod 11
        // indexes the check-character table, e.g. remainder 2 requires 'X' or 'x' as the last
        // character, remainder 0 requires '1'.
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * weights[i];
        }
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        // 0 here and "" in getVersionName stand for a failed package lookup.
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? "" : info.versionName;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * 通知是否开启
     */
    public static boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }
}

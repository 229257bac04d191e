/*
 * Measures and clears the app's cache folders: a cache subfolder in internal storage and the image
 * cache under the external cache. deleteFile removes a tree depth first. getFolderSize walks a
 * tree and sums file lengths, and getTotalSize adds two folders and formats the result in
 * megabytes.
 */
package com.cyratro.order.util;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;

// 缓存容量大小，计算以及清除缓存工具类
public class FileUtils {

    // 获取到缓存的目录地址
    public static String getCacheDirPath(Context context) {
        return context.getCacheDir().getPath() + "/cache";
    }

    public static String getExternalCacheDirPath(Context context) {
        return context.getExternalCacheDir().getPath()
                + "/image_manager_disk_cache";
    }

    // 内部缓存目录
    public static void clearCache(Context context) {
        deleteFile(new File(getCacheDirPath(context)));
    }

    // 外部存储缓存目录
    public static void clearExternalCache(Context context) {
        deleteFile(new File(getExternalCacheDirPath(context)));
    }

    // 删除文件及目录
    public static void deleteFile(File file) {
        try {
            if (null != file && file.exists()) {
                if (file.isDirectory()) {
                    File[] files = file.listFiles();
                    if (files.length == 0) {
                        file.delete();
                    } else {
                        // Children are deleted first because File.delete fails on a directory that
                        // is not empty.
                        for (File f : files) {
                            deleteFile(f);
                        }
                        file.delete();
                    }
                } else {
                    file.delete();

                }
            }
        } catch (Exception e) {
            // Exceptions are logged and not rethrown, and the results of delete are ignored, so
            // callers get no outcome.
            e.printStackTrace();
        }

    }

    // 获取两个文件夹的总大小并格式化
    public static String getTotalSize(File folder, File otherFolder) throws Exception {
        return formatSize(getFolderSize(folder) + getFolderSize(otherFolder));
    }

    // 获取文件大小
    public static long getFolderSize(File file) {

        long size = 0;
        try {
            if (null != file && file.exists()) {
                File[] fileList = file.listFiles();

                for (File f : fileList) {
                    if (f.isDirectory()) {
                        size = size + getFolderSize(f);
                    } else {
                        size = size + f.length();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    public static String formatSize(double bytes) {
        // Bytes are divided by 1024 twice and rounded half up to two places: 1572864 bytes gives
        // 1.50M and 5000 bytes gives 0.00M. Going through Double.toString keeps the decimal as
        // printed rather than the exact binary value.
        double kilobytes =bytes/1024;
        double megabytes=kilobytes/1024;
        String megabytesText=Double.toString(megabytes);
        BigDecimal decimal = new BigDecimal(megabytesText);
        return decimal.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()+"M";
    }
}

/*
 * Holds the app's global settings as mutable static fields: switches for logging and crash
 * reporting, base addresses for the API, web pages and object storage, and the storage permissions
 * the app checks at runtime.
 */
package com.cyratro.order;

import android.Manifest;

/**
 * The app config.
 */
public class AppConfig {

    /**
     * Application name.
     */
    public static String appName = "demo_order";

    /**
     * Log switch.
     */
    public static boolean logEnabled = false;

    /**
     * Crash report switch.
     */
    public static boolean crashReportEnabled = false;

    /**
     * The constant apiBaseUrl.
     */
    public static String apiBaseUrl = "https://api.orders.example/saas/app/";
    public static String h5BaseUrl = "https://h5.orders.example";

    /**
     * The constant ossEndpoint.
     */
    public static String ossEndpoint = "https://oss-cn-beijing.aliyuncs.com";

    public static String ossBucket = "demoorder";

    /**
     * The constant ossBucketUrl.
     */
    public static String ossBucketUrl = "https://demoorder.oss.example/";


    /**
     * Write and read access to external storage, kept together as one group.
     */
    public final static String[] storagePermissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
    };
}

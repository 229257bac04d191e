/*
 * Keeps a process-wide list of open activities so they can be looked up by class, finished
 * selectively or all together, and so the app can be shut down. Callers add and remove activities
 * themselves; the finish methods also remove each activity from the list before calling finish on
 * it.
 */
package com.cyratro.order.util;

import android.app.Activity;

import java.util.Arrays;
import java.util.List;
import java.util.Stack;

/**
 * <p>
 * Activity堆栈
 * </p>
 */
public class ActivityStack {
    /**
     * Static and created lazily on the first addActivity call, so it is null until then and shared
     * by the singleton.
     */
    private static Stack<Activity> stack;

    // 单例模式
    private static ActivityStack instance;

    public static ActivityStack getInstance() {
        if (instance == null) {
            instance = new ActivityStack();
        }
        return instance;
    }

    /**
     * 入栈
     */
    public void addActivity(Activity activity) {
        if (stack == null) {
            stack = new Stack<Activity>();
        }
        stack.add(activity);
    }

    /**
     * 出栈
     */
    public void removeActivity(Activity activity) {
        if (stack != null) {
            stack.remove(activity);
        }
    }

    /**
     * 根据类型查找Activity
     */
    public Activity findActivity(Class<?> clazz) {
        if (stack != null) {
            for (final Activity activity : stack) {
                // Matches the exact runtime class, so a subclass of clazz is not found, and
                // returns the earliest added match.
                if (activity.getClass().equals(clazz))
                        return activity;
            }
        }

        return null;
    }

    /**
     * 结束指定的Activity
     */
    public void finishActivity(Activity activity) {
        // Activities already finishing are skipped, so a second call for the same one does
        // nothing.
        if (activity != null && !activity.isFinishing()) {
            // 从栈中移除该activity
            stack.remove(activity);

            activity.finish();
        }
    }

    /**
     * 结束除指定类型外的所有Activity
     */
    public void finishAllExcept(Class<?>... clazzes) {
        List<Class<?>> kept = Arrays.asList(clazzes);

        // 倒序遍历，移除元素时不会跳过后面的Activity
        for (int i = stack.size() - 1; i >= 0; i--) {

            Activity activity = stack.get(i);
            if (activity != null && !kept.contains(activity.getClass())) {
                finishActivity(activity);
            }
        }

    }

    /**
     * 结束所有Activity
     */
    public void finishAll() {

        for (int i = stack.size() - 1; i >= 0; i--) {
            if (null != stack.get(i)) {

                finishActivity(stack.get(i));
            }
        }
        // Clears any entries still left, such as activities that were already finishing and so
        // were not removed by finishActivity.
        stack.clear();

    }

    /**
     * 应用退出
     */
    public void exitApp() {
        try {
            finishAll();
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

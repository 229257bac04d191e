/*
 * A started service that relaunches an app. onStartCommand reads a delay (default 2000 ms) and a
 * package name from the intent, then posts a task that starts that package's launch activity after
 * the delay and stops the service.
 */
package com.cyratro.order.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

public class ReStartService extends Service {
    /**
     * Built when the service object is constructed, so posted tasks run on that thread's looper,
     * which for a service is the main thread.
     */
    private Handler handler = new Handler();
    /**
     * Static, so the delay from the latest start command is shared by every instance.
     */
    private static long delayMillis = 2000;
    private String packageName;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A missing "delayed" extra falls back to 2000 ms; an extra of 5000 delays the relaunch by
        // five seconds.
        delayMillis = intent.getLongExtra("delayed", 2000);
        packageName = intent.getStringExtra("package_name");
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent launchIntent = getPackageManager().
                        getLaunchIntentForPackage(packageName);
                startActivity(launchIntent);
                stopSelf();
            }
        }, delayMillis);

        // A restart after the process is killed gets the same intent back, so the relaunch still runs.
        return START_REDELIVER_INTENT;
    }
}

/*
 * Runs the app end to end under Robolectric against an OrderServer, with no assertions. It points
 * every AppConfig base URL at that server, opens SplashActivity and follows each activity that a
 * screen starts. It then prints the final screen's class name and its visible texts. When the
 * account property is set and the chain ends on LoginActivity, it fills in the phone and password,
 * taps login, and prints the screen it reaches.
 */
package com.cyratro.order;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyratro.order.stub.OrderServer;
import com.cyratro.order.ui.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: runs the app in its host, Robolectric, against the stand-in server on this machine.
 * mvn -q test -Dtest=Launch -Dsurefire.failIfNoSpecifiedTests=false
 * With -Daccount=... -Dpassword=... it also logs in on the login screen, as a user would.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void start() throws Exception {
        OrderServer server = OrderServer.start(0);
        // Every AppConfig URL is built from this base: the API root, plus the h5, oss and bucket
        // paths under it.
        String base = server.baseUrl();
        AppConfig.apiBaseUrl = base;
        AppConfig.h5BaseUrl = base + "h5";
        AppConfig.ossEndpoint = base + "oss";
        AppConfig.ossBucketUrl = base + AppConfig.ossBucket + "/";

        Application app = RuntimeEnvironment.getApplication();
        // Storage permissions are granted up front, so startup does not stop at a permission
        // request.
        shadowOf(app).grantPermissions(AppConfig.storagePermissions);
        Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
        screen = follow(screen);
        print(screen);

        String account = System.getProperty("account");
        // Compares the simple class name, so the test needs no reference to the login class.
        if (account != null && screen.getClass().getSimpleName().equals("LoginActivity")) {
            ((TextView) screen.findViewById(R.id.edt_phone)).setText(account);
            ((TextView) screen.findViewById(R.id.edt_pwd)).setText(System.getProperty("password", ""));
            screen.findViewById(R.id.btn_login).performClick();
            print(follow(screen));
        }
        server.stop();
    }

    /** Lets timers and answers arrive, then opens the screen the current one started, if any. */
    private static Activity follow(Activity screen) throws Exception {
        // Each round runs 100 ms of fake looper time and then sleeps 50 ms of real time. The sleep
        // lets server answers reach the main looper. A screen that starts nothing within 40 rounds
        // counts as the end of the chain.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next != null) {
                // Built with the started intent, so the new screen gets its extras. The recursion
                // follows chains such as splash to login, and gives each new screen its own 40
                // rounds.
                Activity started = Robolectric.buildActivity(
                        Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
                return follow(started);
            }
        }
        return screen;
    }

    private static void print(Activity screen) {
        StringBuilder texts = new StringBuilder();
        collect(screen.getWindow().getDecorView(), texts);
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        System.out.println("Texts: " + texts.toString().trim());
    }

    private static void collect(View view, StringBuilder texts) {
        // Hidden views and their children add nothing.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            // An empty field is shown by its hint in brackets, so input fields still show up in
            // the printed text.
            if (text.length() > 0) {
                texts.append(text).append(" | ");
            } else if (hint != null) {
                texts.append('[').append(hint).append("] | ");
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}

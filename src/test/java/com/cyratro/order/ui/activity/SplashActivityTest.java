/*
 * Drives SplashActivity under Robolectric to check where it sends the user at start-up. The first
 * test answers the storage permission request as granted, then waits on a real clock until
 * LoginActivity is started and the splash finishes. The second grants the permissions beforehand
 * and expects MainActivity once FakeServer.logIn has stored a token.
 */
package com.cyratro.order.ui.activity;

import android.app.Activity;
import android.content.Intent;

import com.cyratro.order.AppConfig;
import com.cyratro.order.FakeServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void asksForStorageThenWaitsAndOpensLoginWithoutAToken() throws Exception {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(AppConfig.storagePermissions, asked.requestedPermissions);
        // The permission request is itself recorded as a started activity, so it is popped here;
        // otherwise next() would return it instead of the login screen.
        shadowOf(activity).getNextStartedActivity(); // the system's permission screen

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(AppConfig.storagePermissions);
        // Zero is PackageManager.PERMISSION_GRANTED, one entry per requested permission; the array
        // length assumes storagePermissions holds two names.
        activity.onRequestPermissionsResult(asked.requestCode, AppConfig.storagePermissions, new int[]{0, 0});
        // Right after the grant nothing else has been started, because the navigation only happens
        // once the splash delay has passed.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(LoginActivity.class.getName(), next(activity).getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void opensMainWithAStoredToken() throws Exception {
        FakeServer.logIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(AppConfig.storagePermissions);
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), next(activity).getComponent().getClassName());
    }

    /** The splash timer runs on a real clock: waits for the screen it opens. */
    private static Intent next(Activity activity) throws InterruptedException {
        // peek leaves the intent in place, so the get call that follows returns the same one.
        FakeServer.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }
}

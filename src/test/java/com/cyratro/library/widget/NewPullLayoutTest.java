/*
 * Checks that NewPullLayout reports a bottom release only for a long enough upward drag. It puts a
 * clickable child that fills a real activity's window into the layout and sends it hand-made touch
 * events through dispatchTouchEvent. An anonymous listener counts onBottomRelease calls in a
 * field, and the test reads that count after each drag.
 */
package com.cyratro.library.widget;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NewPullLayoutTest {

    /**
     * Written only by the listener's onBottomRelease. It starts at 0 because JUnit makes a fresh
     * test instance for each test method.
     */
    private int bottomReleases;

    /** Drags the layout up by dy pixels from y 400, as a finger would, and lets the spring-back run. */
    private static void pullUp(NewPullLayout layout, int dy) {
        long t = SystemClock.uptimeMillis();
        // Every event carries the same time t, and the finger ends at y 400 - dy. A dy of 10 ends
        // at y 390 and a dy of 300 ends at y 100.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 400, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, 398, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, 400 - dy, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 400 - dy, 0));
        // Runs 500 ms of fake main-looper time, so whatever the layout posts after UP has finished
        // before the next drag or assertion.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    @Test
    public void onlyAPullAsFarAsTheTriggerDistanceReportsABottomRelease() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NewPullLayout layout = new NewPullLayout(activity);
        View content = new View(activity);
        // Clickable, so the child takes the DOWN, as a scrolling child would, and the layout sees
        // the drag while it passes down to that child.
        content.setClickable(true);
        layout.addView(content, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        activity.setContentView(layout);
        // Lets the window measure and lay out the layout before any touch reaches it.
        shadowOf(Looper.getMainLooper()).idle();
        layout.setOnPullListener(new NewPullLayout.OnPullListener() {
            @Override
            public void onTopRelease() {
            }

            @Override
            public void onBottomRelease() {
                bottomReleases++;
            }
        });

        // A 10 px drag stays short of the trigger distance, so the count must stay 0. Only the 300
        // px drag that follows adds the single release.
        pullUp(layout, 10);
        assertEquals(0, bottomReleases);
        pullUp(layout, 300);
        assertEquals(1, bottomReleases);
    }
}

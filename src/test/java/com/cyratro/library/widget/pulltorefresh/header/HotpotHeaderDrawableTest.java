/*
 * Checks that HotpotHeaderView's refresh animation ends when onFinish arrives during its first
 * stage. Robolectric's real view animations are switched on, so onRefreshing followed by one drawn
 * frame leaves an animation on the view. After onFinish and a looper pass, the view must hold no
 * animation.
 */
package com.cyratro.library.widget.pulltorefresh.header;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowView;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HotpotHeaderDrawableTest {

    @After
    public void tearDown() {
        // The switch is static and lasts for the whole JVM, so it is turned off again after each
        // test. Later tests then run with Robolectric's default.
        ShadowView.setUseRealViewAnimations(false);
    }

    /** Draws the header's parent once, as a frame does, which starts and advances the header's animation. */
    private static void frame(View header) {
        View parent = (View) header.getParent();
        // The bitmap takes the parent's laid-out size. The parent must therefore be measured
        // first, because Bitmap.createBitmap refuses a width or height of 0.
        parent.draw(new Canvas(Bitmap.createBitmap(parent.getWidth(), parent.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    @Test
    public void finishingDuringTheFirstStageStopsTheAnimation() {
        // The framework's own view animations, so an animation ends the way it does on a device.
        ShadowView.setUseRealViewAnimations(true);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        HotpotHeaderView header = new HotpotHeaderView(activity);
        activity.setContentView(header);
        // Lays the header out, so frame has a non-zero size to draw into.
        shadowOf(Looper.getMainLooper()).idle();

        header.onRefreshing();
        frame(header);
        // Drawing has started the animation, so it is still in its first stage when onFinish is
        // called.
        assertNotNull(header.getAnimation());
        header.onFinish();
        // Runs the work that onFinish posts, which is where the animation gets cleared.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(header.getAnimation());
    }
}

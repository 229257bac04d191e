/*
 * Checks that finishAllExcept spares activities whose class is exactly one of the classes named.
 * AliasActivity also extends Activity, yet it is expected to finish, so the match is by exact
 * class and not by subtype.
 */
package com.cyratro.order.util;

import android.app.Activity;
import android.app.AliasActivity;
import android.app.ListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ActivityStackTest {

    @Test
    public void finishAllExceptKeepsEveryClassNamed() {
        Activity plain = Robolectric.buildActivity(Activity.class).get();
        ListActivity list = Robolectric.buildActivity(ListActivity.class).get();
        AliasActivity other = Robolectric.buildActivity(AliasActivity.class).get();
        ActivityStack stack = ActivityStack.getInstance();
        stack.addActivity(plain);
        stack.addActivity(list);
        stack.addActivity(other);

        stack.finishAllExcept(Activity.class, ListActivity.class);

        assertFalse(plain.isFinishing());
        assertFalse(list.isFinishing());
        assertTrue(other.isFinishing());
        // Finishes what the stack from getInstance still holds, as cleanup once the assertions
        // have run.
        stack.finishAll();
    }
}

/*
 * Tests how the app handles a push notification. Broadcasting the push service's RECEIVE action
 * with a title, summary and extraMap makes the home tab fetch notice/noticeTop again. While
 * MainActivity is in the foreground, it also opens PushDialogActivity, whose positive button opens
 * MessageListActivity for the message type. setUp logs in, starts Main against FakeServer and
 * drops everything Main started, so each test sees only what its notification starts.
 */
package com.cyratro.order.service;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.cyratro.order.FakeServer;
import com.cyratro.order.R;
import com.cyratro.order.ui.activity.MainActivity;
import com.cyratro.order.ui.activity.MessageListActivity;
import com.cyratro.order.ui.activity.PushDialogActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AliPushMessageReceiverTest {

    private Application app;
    /**
     * The controller is kept, so one test can move Main to the background and tearDown can destroy
     * it.
     */
    private ActivityController<MainActivity> main;

    @Before
    public void setUp() throws Exception {
        FakeServer.reset();
        FakeServer.logIn();
        app = RuntimeEnvironment.getApplication();
        shadowOf(Looper.getMainLooper()).idle();
        main = Robolectric.buildActivity(MainActivity.class).setup();
        // Lets Main's startup calls finish before a test clears the request list.
        FakeServer.settle();
        // Pops every queued started intent until none is left. The empty body is all the loop
        // needs.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // drops what Main started on its own
        }
    }

    @After
    public void tearDown() {
        main.destroy();
    }

    /** Sends a notification the way the push service delivers it, and returns how often the home tab asked for messages. */
    private int notifyAndCount(String title) throws Exception {
        // setPackage sends the broadcast only to this app's receivers. The summary carries a <b>
        // tag, which the dialog must show as plain text. The extraMap type "0" is expected to
        // reach the list as notice_type.
        app.sendBroadcast(new Intent("com.alibaba.sdk.android.push.RECEIVE").setPackage(app.getPackageName())
                .putExtra("title", title).putExtra("summary", "您的订单<b>A</b>已发货").putExtra("extraMap", "{\"msytype\":\"0\"}"));
        FakeServer.settle();
        // Counts only requests made since the test's last clear.
        return FakeServer.count("notice/noticeTop");
    }

    @Test
    public void aNotificationOpensTheDialogAndItsList() throws Exception {
        // the device id's upload is checked in MainActivityTest
        FakeServer.requests.clear();
        assertTrue(notifyAndCount("订单已发货") > 0);
        Intent toDialog = shadowOf(app).getNextStartedActivity();
        assertEquals(PushDialogActivity.class.getName(), toDialog.getComponent().getClassName());
        PushDialogActivity dialog = Robolectric.buildActivity(PushDialogActivity.class, toDialog).setup().get();
        assertEquals("订单已发货", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("您的订单A已发货", ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        dialog.findViewById(R.id.btn_positive).performClick();
        Intent toList = shadowOf(dialog).getNextStartedActivity();
        assertEquals(MessageListActivity.class.getName(), toList.getComponent().getClassName());
        assertEquals("0", toList.getStringExtra("notice_type"));
    }

    @Test
    public void inTheBackgroundANotificationRefreshesButOpensNoDialog() throws Exception {
        // Pausing and stopping puts Main in the background before the notification arrives.
        main.pause().stop();
        FakeServer.requests.clear();
        assertTrue(notifyAndCount("订单已发货") > 0);
        // Null means nothing was started at all: the list was refreshed, but no dialog opened.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}

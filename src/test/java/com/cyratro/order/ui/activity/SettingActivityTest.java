/*
 * Tests the settings screen: the cache size label and clearing it, the update flow, and logging
 * out. The update flow fetches "version", makes a size lookup on the offered URL, downloads the
 * package with a RANGE header, and offers the file to the installer. The update tests serve the
 * package from their own MockWebServer. offerUpdate starts that server, queues a version answer
 * pointing at it, opens settings and taps the version item. setUp also clears DownloadManager's
 * held instance through reflection before each test.
 */
package com.cyratro.order.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.cyratro.order.FakeServer;
import com.cyratro.order.R;
import com.cyratro.order.entity.TokenData;
import com.cyratro.order.util.DownloadManager;
import com.cyratro.order.util.SpHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;
import okio.Buffer;

import static com.cyratro.order.FakeServer.answered;
import static com.cyratro.order.FakeServer.await;
import static com.cyratro.order.FakeServer.click;
import static com.cyratro.order.FakeServer.dialogTitled;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Before
    public void setUp() throws Exception {
        FakeServer.reset();
        FakeServer.logIn();
        // DownloadManager keeps the download folder of the app that first used it; each test has its own app
        Field instance = DownloadManager.class.getDeclaredField("instanceRef");
        // The field is private static, so access is forced and the instance is read with a null
        // receiver.
        instance.setAccessible(true);
        ((AtomicReference<?>) instance.get(null)).set(null);
    }

    @Test
    public void showsTheCacheSizeAndClearsIt() throws Exception {
        // A 512 KB file in the cache directory: 524288 / 1048576 = 0.5, shown with two decimals as
        // "0.50M". After clearing, the label reads "0KB" and the file is gone.
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "cache/img.bin");
        cached.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(cached);
        out.write(new byte[512 * 1024]);
        out.close();
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        TextView size = activity.findViewById(R.id.tv_cache);
        assertEquals("0.50M", size.getText().toString());

        click(activity.findViewById(R.id.ll_cache));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive).performClick();
        assertEquals("0KB", size.getText().toString());
        assertFalse(cached.exists());
    }

    @Test
    public void downloadsTheUpdateAgainAfterAFailureAndHandsItToTheInstaller() throws Exception {
        // 64 KB filled with the byte 7, so the length check after the download shows that the
        // whole file arrived.
        final byte[] apk = new byte[64 * 1024];
        Arrays.fill(apk, (byte) 7);
        // Counts requests to the file server so the dispatcher can break exactly the second one.
        final AtomicInteger calls = new AtomicInteger();
        MockWebServer files = new MockWebServer();
        files.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String range = request.getHeader("RANGE");
                // Takes the start offset from a "bytes=N-" RANGE header, treating no header as 0,
                // and serves the rest of the file from there. For example, "bytes=32768-" returns
                // the last 32768 bytes.
                int from = range == null ? 0 : Integer.parseInt(range.replaceAll("bytes=(\\d+)-.*", "$1"));
                MockResponse answer = new MockResponse().setBody(new Buffer().write(apk, from, apk.length - from));
                // The second call, the first try's transfer, breaks off halfway.
                return calls.incrementAndGet() == 2 ? answer.setSocketPolicy(SocketPolicy.DISCONNECT_DURING_RESPONSE_BODY) : answer;
            }
        });
        SettingActivity activity = offerUpdate(files, "/app.apk");
        Dialog update = dialogTitled("版本更新");
        // The first try fails at the broken transfer, so the test waits for the failure toast.
        update.findViewById(R.id.btn_positive).performClick();
        // the download runs on its own thread
        await(() -> "下载失败请重试！".equals(ShadowToast.getTextOfLatestToast()));
        // Pressing back on the progress dialog closes it, after which no dialog with that title is
        // found.
        dialogTitled("正在下载").onBackPressed();
        assertNull(dialogTitled("正在下载"));

        // A second tap on the same update dialog downloads again, and this time the transfer
        // completes.
        update.findViewById(R.id.btn_positive).performClick();
        await(() -> dialogTitled("提示") != null);
        Dialog install = dialogTitled("提示");
        install.findViewById(R.id.btn_positive).performClick();
        Intent installer = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        assertEquals("application/vnd.android.package-archive", installer.getType());
        // The installer intent uses ACTION_VIEW with the package-archive type and a URI from this
        // authority. The file in the cache directory has the full 64 KB length.
        assertEquals("com.cyratro.order.shengxin.fileprovider", installer.getData().getAuthority());
        assertEquals(apk.length, new File(activity.getCacheDir(), "app.apk").length());
        // Declining the install prompt only closes it.
        install.findViewById(R.id.btn_negative).performClick();
        assertFalse(install.isShowing());
        files.shutdown();
    }

    @Test
    public void aFailedSizeLookupEndsTheUpdateWithoutDownloading() throws Exception {
        MockWebServer files = new MockWebServer();
        // The 404 answers the size lookup. The second queued response is there only to prove it is
        // never requested.
        files.enqueue(new MockResponse().setResponseCode(404));
        files.enqueue(new MockResponse().setBody("not an apk"));
        offerUpdate(files, "/gone.apk");
        dialogTitled("版本更新").findViewById(R.id.btn_positive).performClick();
        await(() -> "下载失败请重试！".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("下载失败请重试！", ShadowToast.getTextOfLatestToast());
        // Exactly one request arrives, and none follows within a second.
        assertNotNull(files.takeRequest(1, TimeUnit.SECONDS));
        // after the failed size lookup no download is sent
        assertNull(files.takeRequest(1, TimeUnit.SECONDS));
        files.shutdown();
    }

    /** The server offers version 9.0 at files' path, and Settings asks for it. */
    private static SettingActivity offerUpdate(MockWebServer files, String path) throws Exception {
        // The server has to be started before url can build the address placed in the version
        // answer.
        files.start();
        // The version answer offers code 99 and version "9.0" at the file server's path, with
        // status true and app_force false.
        FakeServer.ok("version", "{\"code\":99,\"version\":\"9.0\",\"message\":\"新版\",\"url\":\"" + files.url(path)
                + "\",\"status\":true,\"app_force\":false}");
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(activity.findViewById(R.id.ll_version));
        answered("version");
        return activity;
    }

    @Test
    public void logOutUnbindsPushWithItsTokenThenClearsTheLoginAndOpensLogin() throws Exception {
        FakeServer.ok("notice/cancle", "\"注销成功\"");
        // A push token is saved so the unbind request has one to send. After confirming, reading
        // it gives the default "0", so it was removed.
        SpHelper.saveString("push_token", "dev-1");
        // A second open screen checks that logging out also finishes other activities.
        Activity other = Robolectric.buildActivity(ForgotPasswordActivity.class).setup().get();
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(activity.findViewById(R.id.btn_quit));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive).performClick();

        // Right after confirming, the login token is still stored, and the unbind request is
        // expected to carry "t-1" as its token header. The token data is gone only once
        // "notice/cancle" has been answered.
        assertNotNull(SpHelper.getObject("sp_token_data", TokenData.class));
        assertEquals("0", SpHelper.getString("push_token", "0"));
        assertTrue(other.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        answered("notice/cancle");
        assertEquals("t-1", FakeServer.last("notice/cancle").getHeader("token"));
        assertNull(SpHelper.getObject("sp_token_data", TokenData.class));
    }
}

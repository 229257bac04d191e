/*
 * Stands in for the app's HTTP backend in tests. One MockWebServer per JVM answers each request
 * from a map keyed by "VERB path" or by a bare path, and adds every request to a shared list. Each
 * test calls reset first, which starts the server, points AppConfig at it and clears earlier
 * state. The test then sets answers with ok or fail, drives the app, and reads what was sent with
 * last, count or lastOf. Answers arrive on OkHttp and server threads while Robolectric's UI runs
 * on the test thread. For that reason the waiting helpers alternate main-looper idles with real
 * sleeps, and both collections are locked on FakeServer.class.
 */
package com.cyratro.order;

import android.Manifest;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import com.cyratro.order.entity.PlatformData;
import com.cyratro.order.entity.TokenData;
import com.cyratro.order.net.ApiClient;
import com.cyratro.order.util.SpHelper;

import butterknife.internal.DebouncingOnClickListener;
import okhttp3.OkHttpClient;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import retrofit2.Retrofit;

import static org.robolectric.Shadows.shadowOf;

/**
 * One MockWebServer for the test JVM (ApiClient is a process-wide singleton): answers by path,
 * records what the app sent.
 */
public class FakeServer {

    /**
     * Created by the first reset and never stopped, so its base URL stays the same for every test
     * in the JVM.
     */
    private static MockWebServer server;
    /**
     * Keys have no leading slash and no query string. Putting an answer for the same key again
     * replaces the earlier one.
     */
    private static final Map<String, String> answers = new LinkedHashMap<>();
    /**
     * The dispatcher thread appends to this list under the class lock; reset and tests may clear
     * it.
     */
    public static final List<RecordedRequest> requests = new ArrayList<>();

    /**
     * Starts the server once and points the app at it; clears earlier answers and requests. Also
     * turns ButterKnife's click guard back on, which a test stopped right after a click leaves off,
     * and forgets FileProvider's roots, which hold an earlier test's temporary folders.
     */
    public static synchronized void reset() throws Exception {
        // Both fields are static, so they are read and written with a null receiver.
        java.lang.reflect.Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.setBoolean(null, true);
        java.lang.reflect.Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        if (server == null) {
            server = new MockWebServer();
            server.setDispatcher(new Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest request) {
                    // Normalises the path, so "/cart/1?page=2" becomes "cart/1".
                    String path = request.getPath().substring(1).split("\\?")[0];
                    String body;
                    synchronized (FakeServer.class) {
                        requests.add(request);
                        // A verb-specific answer wins. If both "PUT cart" and "cart" are set, a
                        // PUT to cart gets the "PUT cart" body, and any other verb falls back to
                        // "cart".
                        body = answers.get(request.getMethod() + " " + path);
                        if (body == null) {
                            body = answers.get(path);
                        }
                    }
                    // A path with no answer still gets a response: a body with code 200001. That
                    // code is outside the 100000 to 199999 success range, so the app handles it as
                    // a failure instead of waiting.
                    return new MockResponse().setBody(body != null ? body : "{\"code\":200001,\"msg\":\"未设置\"}");
                }
            });
            server.start();
        }
        // Set on every reset, so each test points the app at this server again.
        AppConfig.apiBaseUrl = server.url("/").toString();
        answers.clear();
        requests.clear();
    }

    /** Stores a login token as LoginActivity does, so the app is logged in. */
    public static void logIn() {
        TokenData token = new TokenData();
        // The value "t-1" is what the OSS credentials request is later expected to carry in its
        // token header.
        token.setToken("t-1");
        SpHelper.saveObject("sp_token_data", token);
    }

    /** Stores the platform with this phone number, as Main does, and grants the call permission a user would grant. */
    public static void callablePlatform(String tel) {
        PlatformData platform = new PlatformData();
        platform.setTel(tel);
        SpHelper.saveObject("sp_platform_data", platform);
        // Granted ahead of time, so a call goes straight through without a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
    }

    /** Points OSS (STS credentials and object PUTs) at this server and answers the credentials. */
    public static void oss() {
        // Credentials are then fetched from path "oss", which the answer below covers. Object PUTs
        // go to "<bucket>/<key>" on this server.
        AppConfig.ossEndpoint = AppConfig.apiBaseUrl + "oss";
        AppConfig.ossBucketUrl = AppConfig.apiBaseUrl + AppConfig.ossBucket + "/";
        // The expiration lies far ahead, so the credentials never count as expired during a test.
        ok("oss", "{\"AccessKeyId\":\"STS.k\",\"AccessKeySecret\":\"s\",\"SecurityToken\":\"st\",\"Expiration\":\"2099-01-01T00:00:00Z\"}");
    }

    /** Answers a path ("cart", or "PUT cart" for one verb) with code 100000 and the given data JSON. */
    public static synchronized void ok(String path, String dataJson) {
        // dataJson goes in raw, so a string must already be quoted, as in "\"ok\"". Code 100000 is
        // the lowest code that counts as success.
        answers.put(path, "{\"code\":100000,\"msg\":\"成功\",\"data\":" + dataJson + "}");
    }

    /** Answers a path with a failure code and message. */
    public static synchronized void fail(String path, int code, String msg) {
        // msg goes in unescaped, so it must hold no quote or backslash if the body is to stay
        // valid JSON.
        answers.put(path, "{\"code\":" + code + ",\"msg\":\"" + msg + "\"}");
    }

    /** The last request the app sent to a path (no query; "POST cart" for one verb), or null. */
    public static synchronized RecordedRequest last(String path) {
        // Scans from the newest request down, so a repeated call returns its latest request.
        for (int i = requests.size() - 1; i >= 0; i--) {
            if (sentTo(requests.get(i), path)) {
                return requests.get(i);
            }
        }
        return null;
    }

    /** How many requests the app sent to a path (no query; "DELETE cart/1" for one verb). */
    public static synchronized int count(String path) {
        int n = 0;
        for (RecordedRequest request : requests) {
            n += sentTo(request, path) ? 1 : 0;
        }
        return n;
    }

    /** The last request the app sent with this verb, to any path, or null. */
    public static synchronized RecordedRequest lastOf(String method) {
        for (int i = requests.size() - 1; i >= 0; i--) {
            if (requests.get(i).getMethod().equals(method)) {
                return requests.get(i);
            }
        }
        return null;
    }

    private static boolean sentTo(RecordedRequest request, String path) {
        // Uses the same normalisation as the dispatcher, so the same key forms match here.
        String sent = request.getPath().substring(1).split("\\?")[0];
        // A bare "cart" matches any verb, while "DELETE cart/1" matches only a DELETE to cart/1.
        return sent.equals(path) || (request.getMethod() + " " + sent).equals(path);
    }

    /** Waits until the app has sent to each path (the first call in a JVM is slow), then for the answers. */
    public static void answered(String... paths) throws Exception {
        for (String path : paths) {
            // Waits up to 250 × 20 ms = 5 s for each path. A path that is never sent simply uses
            // up its 5 s, and the method goes on without failing.
            for (int i = 0; i < 250 && last(path) == null; i++) {
                Thread.sleep(20);
            }
        }
        settle();
    }

    /** Runs the main looper until done holds (answers, uploads, downloads and SDK results arrive on other threads), at most 30 s. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        // Gives up silently after 1200 × 25 ms = 30 s, so the caller must assert the condition
        // afterwards.
        for (int i = 0; i < 1200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
    }

    /** Clicks like a user: ButterKnife lets one click through per main-looper turn, so the looper runs after it. */
    public static void click(View view) {
        view.performClick();
        // Without this idle, ButterKnife's guard would still block the next click.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lays a view out on a 1080 x 1920 screen, so lists make their rows. */
    public static void layout(View view) {
        // Exact specs force the full 1080 × 1920 size, whatever layout params the view has.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /** Scrolls the list to its end, then pulls its refresh layout up past the end to load the next page. */
    public static void pullUp(View refresh, RecyclerView list) throws Exception {
        // Scrolls to the last index, count - 1. An empty adapter gives -1 here.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        // Gives the scroll 100 ms of fake time to be applied before the drag starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        pullUp(refresh);
    }

    /** Drags a refresh layout up, as a finger would, and waits for the page it loads. */
    public static void pullUp(View refresh) throws Exception {
        long t = SystemClock.uptimeMillis();
        // The finger goes down at y 400, moves 50 px, then moves to y 100: a 300 px upward drag
        // released at y 100.
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 400, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, 350, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, 100, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 100, 0));
        settle();
    }

    /** The text of a TextView inside view. */
    public static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Whether a visible TextView under view shows exactly this text. */
    public static boolean shows(View view, String text) {
        // A view that is not visible hides its whole subtree, so the recursion stops there.
        if (view.getVisibility() != View.VISIBLE) return false;
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return true;
        // The instanceof check runs every turn, so a view that is not a group skips the loop and
        // returns false.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }

    /** The showing dialog with this title, or null. */
    public static Dialog dialogTitled(String title) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            TextView view = dialog.findViewById(R.id.tv_title);
            // getShownDialogs also lists dialogs that have since been dismissed, so only those
            // still showing count. Dialogs without a tv_title view are skipped.
            if (dialog.isShowing() && view != null && title.contentEquals(view.getText())) {
                return dialog;
            }
        }
        return null;
    }

    /**
     * Runs the main looper until the app's calls are over: no call running in ApiClient's OkHttp
     * client and no new request for 300 ms (at most 10 s).
     */
    public static void settle() throws Exception {
        // Reads ApiClient's retrofit field by reflection to reach the OkHttp client the app's
        // calls run on. Its dispatcher tells whether a call is still in flight.
        java.lang.reflect.Field field = ApiClient.class.getDeclaredField("retrofit");
        field.setAccessible(true);
        OkHttpClient client = (OkHttpClient) ((Retrofit) field.get(ApiClient.getInstance())).callFactory();
        // Starting at -1 means the first pass never counts as quiet.
        int seen = -1;
        int quiet = 0;
        // Stops after 15 quiet passes of about 20 ms each, that is about 300 ms. It stops in any
        // case after 500 passes, about 10 s.
        for (int i = 0; i < 500 && quiet < 15; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            int now;
            synchronized (FakeServer.class) {
                now = requests.size();
            }
            // A new request or a call still running resets quiet to 0. Only an unchanged count
            // with no running calls adds 1.
            quiet = now == seen && client.dispatcher().runningCallsCount() == 0 ? quiet + 1 : 0;
            seen = now;
        }
        // A last idle delivers callbacks posted during the final sleep.
        shadowOf(Looper.getMainLooper()).idle();
    }
}

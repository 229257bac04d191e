package com.cyratro.order;

import android.os.Looper;
import android.support.v4.content.FileProvider;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.cyratro.order.entity.TokenData;
import com.cyratro.order.net.ApiClient;
import com.cyratro.order.util.SpHelper;

import butterknife.internal.DebouncingOnClickListener;
import okhttp3.OkHttpClient;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import retrofit2.Retrofit;

import static org.robolectric.Shadows.shadowOf;

/**
 * One MockWebServer for the test JVM (ApiClient is a process-wide singleton): answers by path,
 * records what the app sent.
 */
public class FakeServer {

    private static MockWebServer server;
    private static final Map<String, String> answers = new LinkedHashMap<>();
    public static final List<RecordedRequest> requests = new ArrayList<>();

    /**
     * Starts the server once and points the app at it; clears earlier answers and requests. Also
     * turns ButterKnife's click guard back on, which a test stopped right after a click leaves off,
     * and forgets FileProvider's roots, which hold an earlier test's temporary folders.
     */
    public static synchronized void reset() throws Exception {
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
                    String path = request.getPath().substring(1).split("\\?")[0];
                    String body;
                    synchronized (FakeServer.class) {
                        requests.add(request);
                        body = answers.get(request.getMethod() + " " + path);
                        if (body == null) {
                            body = answers.get(path);
                        }
                    }
                    return new MockResponse().setBody(body != null ? body : "{\"code\":200001,\"msg\":\"未设置\"}");
                }
            });
            server.start();
        }
        AppConfig.apiBaseUrl = server.url("/").toString();
        answers.clear();
        requests.clear();
    }

    /** Stores a login token as LoginActivity does, so the app is logged in. */
    public static void logIn() {
        TokenData token = new TokenData();
        token.setToken("t-1");
        SpHelper.saveObject("sp_token_data", token);
    }

    /** Answers a path ("cart", or "PUT cart" for one verb) with code 100000 and the given data JSON. */
    public static synchronized void ok(String path, String dataJson) {
        answers.put(path, "{\"code\":100000,\"msg\":\"成功\",\"data\":" + dataJson + "}");
    }

    /** Answers a path with a failure code and message. */
    public static synchronized void fail(String path, int code, String msg) {
        answers.put(path, "{\"code\":" + code + ",\"msg\":\"" + msg + "\"}");
    }

    /** The last request the app sent to a path (no query), or null. */
    public static synchronized RecordedRequest last(String path) {
        for (int i = requests.size() - 1; i >= 0; i--) {
            if (requests.get(i).getPath().substring(1).split("\\?")[0].equals(path)) {
                return requests.get(i);
            }
        }
        return null;
    }

    /**
     * Runs the main looper until the app's calls are over: no call running in ApiClient's OkHttp
     * client and no new request for 300 ms (at most 10 s).
     */
    public static void settle() throws Exception {
        java.lang.reflect.Field field = ApiClient.class.getDeclaredField("retrofit");
        field.setAccessible(true);
        OkHttpClient client = (OkHttpClient) ((Retrofit) field.get(ApiClient.getInstance())).callFactory();
        int seen = -1;
        int quiet = 0;
        for (int i = 0; i < 500 && quiet < 15; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            int now;
            synchronized (FakeServer.class) {
                now = requests.size();
            }
            quiet = now == seen && client.dispatcher().runningCallsCount() == 0 ? quiet + 1 : 0;
            seen = now;
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}

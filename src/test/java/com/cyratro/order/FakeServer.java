package com.cyratro.order;

import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.robolectric.Shadows.shadowOf;

/**
 * One MockWebServer for the test JVM (ApiClient is a process-wide singleton): answers by path,
 * records what the app sent.
 */
public class FakeServer {

    private static MockWebServer server;
    private static final Map<String, String> answers = new LinkedHashMap<>();
    public static final List<RecordedRequest> requests = new ArrayList<>();

    /** Starts the server once and points the app at it; clears earlier answers and requests. */
    public static synchronized void reset() throws Exception {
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

    /** Runs the main looper until the app has had the answers it asked for (at most 5 s). */
    public static void settle() throws InterruptedException {
        int seen = -1;
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            int now;
            synchronized (FakeServer.class) {
                now = requests.size();
            }
            if (now == seen && i > 5) {
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
            seen = now;
        }
    }
}

/*
 * Tests how ResponseSubscriber passes results to a ResponseCallback. onNext sends an envelope to
 * onSuccess or onFailure depending on its code. onError sends onFailure with a fixed negative code
 * and then onCompleted. A Recorder logs each callback as one text line, so a whole sequence can be
 * compared as a single string.
 */
package com.cyratro.order.net;

import com.alibaba.fastjson.JSONException;

import org.junit.Test;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

public class ResponseSubscriberTest {

    /** Records every callback as one line. */
    static class Recorder extends ResponseCallback<Object> {
        /**
         * One entry per callback, in the order they arrive.
         */
        final List<String> calls = new ArrayList<>();

        @Override
        public void onSuccess(int code, Object data) {
            calls.add("success " + code + " " + data);
        }

        @Override
        public void onFailure(int code, String msg) {
            calls.add("failure " + code + " " + msg);
        }

        @Override
        public void onCompleted() {
            calls.add("completed");
        }
    }

    /**
     * Builds the envelope the way a parsed server body would look.
     */
    private static ResponseData<Object> answer(int code, String msg, Object data) {
        ResponseData<Object> r = new ResponseData<>();
        r.setCode(code);
        r.setMsg(msg);
        r.setData(data);
        return r;
    }

    @Test
    public void successIsTheCodeRangeFrom100000Below200000() {
        Recorder rec = new Recorder();
        ResponseSubscriber<Object> s = new ResponseSubscriber<>(rec);
        // 100000 and 199999 succeed, while 200000 and 99999 fail. The success range is therefore
        // 100000 inclusive to 200000 exclusive.
        s.onNext(answer(100000, "ok", "a"));
        s.onNext(answer(199999, "ok", "b"));
        s.onNext(answer(200000, "库存不足", null));
        s.onNext(answer(99999, "请先登录", null));
        // Success lines carry data and failure lines carry msg. No "completed" line appears, so
        // onNext never calls onCompleted.
        assertEquals("[success 100000 a, success 199999 b, failure 200000 库存不足, failure 99999 请先登录]",
                rec.calls.toString());
    }

    @Test
    public void transportErrorsMapToFixedCodesAndComplete() {
        Recorder rec = new Recorder();
        new ResponseSubscriber<>(rec).onError(new ConnectException());
        new ResponseSubscriber<>(rec).onError(new SocketTimeoutException());
        new ResponseSubscriber<>(rec).onError(new JSONException("bad"));
        new ResponseSubscriber<>(rec).onError(new IllegalStateException("boom"));
        // Each onError adds two lines, a failure and then completed, so the failures sit at
        // indexes 0, 2, 4 and 6. Only the first 10 characters are checked, because the messages
        // for these exceptions are not fixed by this test.
        assertEquals("failure -2", rec.calls.get(0).substring(0, 10));
        assertEquals("failure -3", rec.calls.get(2).substring(0, 10));
        assertEquals("failure -4", rec.calls.get(4).substring(0, 10));
        // Any other exception gets code -1 with the exception's own message.
        assertEquals("failure -1 boom", rec.calls.get(6));
        assertEquals("completed", rec.calls.get(7));
    }
}

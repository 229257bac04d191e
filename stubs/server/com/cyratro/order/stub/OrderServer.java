// Stand-in for the order backend (AppConfig.apiBaseUrl, every OrderApi path), its OSS STS endpoint and bucket, the H5 product page, product pictures and the app update file: one small HTTP server on 127.0.0.1.
package com.cyratro.order.stub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * 订货后台替身。start(0) 在空闲端口启动，baseUrl() 形如 http://127.0.0.1:PORT/（AppConfig.apiBaseUrl）；
 * h5BaseUrl = baseUrl + "h5"，ossEndpoint = baseUrl + "oss"，ossBucketUrl = baseUrl + "demoorder/"。
 */
public class OrderServer {

    static final String BUCKET = "demoorder";

    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final String baseUrl;
    private final Store store;
    private final Orders orders;
    private final Map<String, byte[]> objects = new HashMap<>();   // OSS 对象
    private final byte[] apk = new byte[256 * 1024];                // 更新包（内容无关紧要）

    private OrderServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        baseUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        store = new Store(new File("stubs/server/seed.json"), baseUrl);
        orders = new Orders(store);
        http.createContext("/", this::handle);
        http.setExecutor(pool);
        http.start();
    }

    /** 在 127.0.0.1 上启动；port 为 0 时取空闲端口。种子数据从工作目录下的 stubs/server/seed.json 读取 */
    public static OrderServer start(int port) {
        try {
            return new OrderServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String baseUrl() {
        return baseUrl;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) {
        OrderServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Order stand-in server at " + server.baseUrl());
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String verb = ex.getRequestMethod();
            String path = ex.getRequestURI().getRawPath().substring(1);
            Map<String, String> p = params(ex.getRequestURI().getRawQuery());
            byte[] raw = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            Object body = null;
            if (type != null && type.contains("json")) {
                body = JSON.parse(new String(raw, StandardCharsets.UTF_8));
            } else if (type != null && type.contains("form")) {
                p.putAll(params(new String(raw, StandardCharsets.UTF_8)));
            }
            if (path.startsWith(BUCKET + "/")) {
                ossObject(ex, verb, decode(path.substring(BUCKET.length() + 1)), raw);
            } else if (path.startsWith("img/")) {
                String name = path.substring(4);
                send(ex, 200, "image/png", png(name.contains("!") ? name.substring(0, name.indexOf('!')) : name));
            } else if (path.startsWith("download/")) {
                download(ex);
            } else if (path.equals("h5")) {
                synchronized (store) {
                    send(ex, 200, "text/html; charset=utf-8", store.h5(p.get("product_base_id")).getBytes(StandardCharsets.UTF_8));
                }
            } else {
                String json;
                synchronized (store) {
                    json = JSON.toJSONString(api(verb, decode(path), p, body, ex.getRequestHeaders().getFirst("token")));
                }
                send(ex, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    static JSONObject answer(int code, String msg, Object data) {
        return new JSONObject().fluentPut("code", code).fluentPut("msg", msg).fluentPut("data", data);
    }

    /** 接口：成功 code 100000；业务失败 200001；未登录 401 */
    private JSONObject api(String verb, String path, Map<String, String> p, Object body, String token) {
        Store s = store;
        Orders o = orders;
        String vp = verb + " " + path;
        JSONObject b = body instanceof JSONObject ? (JSONObject) body : null;
        try {
            if (vp.equals("POST login")) return ok(s.login(b));
            if (vp.equals("POST forget/tel/change")) return ok(s.resetByCode(p.get("account"), p.get("newpwd"), p.get("vcode")));
            if (vp.startsWith("GET forget/tel/vcode/")) return ok(s.sendCode(path.substring("forget/tel/vcode/".length())));
            JSONObject u = s.userOf(token);
            if (u == null) return answer(401, "请先登录", null);
            if (vp.startsWith("PUT customer/contact/")) return ok(s.saveAddress(u, path.substring(17), b));
            if (vp.startsWith("DELETE customer/contact/")) return ok(s.deleteAddress(u, path.substring(17)));
            if (vp.startsWith("DELETE cart/")) return ok(s.deleteCart(u, path.substring(5)));
            switch (vp) {
                case "GET oss": return ok(s.sts());
                case "POST account/check": return ok(o.checkPayPassword(u, p.get("pass")));
                case "POST account/passport": return ok(s.changePassword(u, b));
                case "GET customer/info": return ok(s.userInfo(u));
                case "PUT customer": return ok(s.updateCompany(u, b));
                case "GET customer/contact": return ok(s.addresses(u));
                case "POST customer/contact": return ok(s.saveAddress(u, null, b));
                case "GET customer/invoice": return ok(s.invoice(u));
                case "POST customer/invoice": return ok(s.addInvoice(u, b));
                case "GET advert/index": return ok(s.adverts);
                case "GET platform/main": return ok(s.platform);
                case "GET area/areaInfo": return ok(s.areas);
                case "GET product/typeAndBrand": return ok(s.typesAndBrands());
                case "GET product/base": return ok(p.containsKey("id") ? s.productById(u, p.get("id")) : s.searchProducts(u, p));
                case "GET product/match": return s.match(p.get("keyword"));
                case "GET cart": return ok(s.cart(u));
                case "POST cart": return ok(s.addCart(u, b));
                case "PUT cart": return ok(s.updateCart(u, b));
                case "POST cart/batch": return ok(s.batchAddCart(u, (JSONArray) body));
                case "GET active/customerCoupon/getCoupons": return ok(o.coupons(u, p.get("coupon_type")));
                case "PUT active/customerCoupon/getOrderCouponCanUse": return ok(o.usableCoupons(u, b));
                case "POST order/sales": return ok(o.submitOrder(u, b));
                case "GET order/sales": return ok(o.orders(u, p));
                case "GET order/sales/get": return ok(o.orderDetail(u, p.get("order_id")));
                case "DELETE order/sales": return ok(o.deleteOrder(u, p.get("order_id")));
                case "PUT order/sales/update": return ok(o.updateOrder(u, b));
                case "GET order/salesrt": return ok(o.refunds(u));
                case "POST order/salesrt": return ok(o.applyRefund(u, b));
                case "POST order/salesrt/cancelorder": return ok(o.cancelRefund(u, b));
                case "GET fms/payType": return ok(o.payTypes(u));
                case "POST fms/customer": return ok(o.payByBalance(u, p));
                case "POST fms/wxPay": return ok(o.payRequest(u, p, true));
                case "POST fms/aliPay": return ok(o.payRequest(u, p, false));
                case "GET fms": return ok(o.wallet(u, Integer.parseInt(p.get("pageNo"))));
                case "GET notice/noticeTop": return ok(s.noticeTop(u));
                case "GET notice/noticePage": return ok(s.noticePage(u, p.get("msgtype"), Integer.parseInt(p.get("pageNo"))));
                case "POST notice": return ok(s.bindDevice(u, b));
                case "GET notice/cancle": return ok(s.unbindDevice(u));
                case "GET version": return ok(s.version(p.get("os_type")));
                default: return answer(200404, "接口不存在：" + vp, null);
            }
        } catch (Store.Fail f) {
            return answer(200001, f.getMessage(), null);
        }
    }

    private static JSONObject ok(Object data) {
        return answer(100000, "成功", data);
    }

    /** OSS 对象：PUT 存，GET 取（路径式 /demoorder/key；app 上传的都是 JPEG（.jpg）） */
    private void ossObject(HttpExchange ex, String verb, String key, byte[] raw) throws IOException {
        byte[] data;
        synchronized (objects) {
            if (verb.equals("PUT")) objects.put(key, raw);
            data = objects.get(key);
        }
        if (verb.equals("PUT")) {
            // PUT answers 200 with no body and no ETag header here, while OSS returns the object's
            // ETag in its PUT response.
            send(ex, 200, "application/xml", new byte[0]);
        } else if (data == null) {
            // A missing key gives 404 with an empty body here, while OSS sends an XML error body
            // with the code NoSuchKey.
            send(ex, 404, "application/xml", new byte[0]);
        } else {
            // Every stored object is served as image/jpeg here, whatever it holds, while OSS
            // returns the Content-Type given when the object was put.
            send(ex, 200, "image/jpeg", data);
        }
    }

    /** 更新包：先整个取（得长度），再按 Range: bytes=start-end 续传 */
    private void download(HttpExchange ex) throws IOException {
        String range = ex.getRequestHeaders().getFirst("Range");
        String type = "application/vnd.android.package-archive";
        if (range == null) {
            send(ex, 200, type, apk);
            return;
        }
        String[] se = range.substring(6).split("-");
        int start = Integer.parseInt(se[0]);
        int end = Math.min(Integer.parseInt(se[1]), apk.length - 1);
        ex.getResponseHeaders().set("Content-Range", "bytes " + start + "-" + end + "/" + apk.length);
        send(ex, 206, type, Arrays.copyOfRange(apk, start, end + 1));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] b) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, b.length == 0 ? -1 : b.length);
        if (b.length > 0) ex.getResponseBody().write(b);
        ex.close();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** a=1&b=2 → map（值按 %XX 解码；"+" 原样保留，OkHttp 把空格编成 %20） */
    private static Map<String, String> params(String raw) {
        Map<String, String> m = new HashMap<>();
        if (raw == null || raw.isEmpty()) return m;
        for (String kv : raw.split("&")) {
            int i = kv.indexOf('=');
            m.put(decode(kv.substring(0, i)), decode(kv.substring(i + 1)));
        }
        return m;
    }

    static String decode(String s) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '%' && i + 2 < s.length() && isHex(s.charAt(i + 1)) && isHex(s.charAt(i + 2))) {
                out.write(Integer.parseInt(s.substring(i + 1, i + 3), 16));
                i += 2;
            } else {
                byte[] b = String.valueOf(c).getBytes(StandardCharsets.UTF_8);
                out.write(b, 0, b.length);
            }
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static boolean isHex(char c) {
        return Character.digit(c, 16) >= 0;
    }

    /** 48x48 纯色 PNG，颜色由名字决定 */
    static byte[] png(String name) {
        int w = 48, h = 48, hash = name.hashCode();
        byte[] rows = new byte[h * (1 + w * 3)];
        for (int y = 0; y < h; y++)
            for (int x = 0; x < w; x++)
                for (int c = 0; c < 3; c++) rows[y * (1 + w * 3) + 1 + x * 3 + c] = (byte) (64 + ((hash >> (c * 8)) & 0x7f));
        Deflater d = new Deflater();
        d.setInput(rows);
        d.finish();
        byte[] buf = new byte[rows.length + 64];
        byte[] idat = Arrays.copyOf(buf, d.deflate(buf));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10}, 0, 8);
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put((byte) 8).put((byte) 2).put((byte) 0).put((byte) 0).put((byte) 0).array());
        chunk(out, "IDAT", idat);
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.write(ByteBuffer.allocate(4).putInt(data.length).array(), 0, 4);
        out.write(t, 0, 4);
        out.write(data, 0, data.length);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array(), 0, 4);
    }
}

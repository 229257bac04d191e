// Stand-in for the order backend's data and its catalogue, account, address, invoice, cart and notice rules, held in memory and seeded from stubs/server/seed.json (the money side is in Orders).
package com.cyratro.order.stub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TimeZone;
import java.util.UUID;

/**
 * 内存数据与业务：每个方法做一件接口的事，返回 data，失败抛 Fail（中文提示）。调用方持有本对象的锁。
 */
class Store {

    /** 业务失败 */
    static class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;

        Fail(String msg) {
            super(msg);
        }
    }

    static final int PAGE = 10;

    final String base;
    final JSONObject platform, versions;
    final JSONArray users, areas, typs, brands, products, adverts, notices, coupons, seedOrders;
    final Map<String, String> tokens = new HashMap<>();          // token -> account
    final Map<String, String[]> smsCodes = new HashMap<>();      // account -> {code, 发送时间}
    final Map<String, String> areaNames = new HashMap<>();       // path_id -> 省市区中文
    final Random random = new Random();
    int seq = 1000;

    Store(File seed, String base) throws IOException {
        this.base = base;
        JSONObject s = JSON.parseObject(new String(Files.readAllBytes(seed.toPath()), StandardCharsets.UTF_8));
        platform = s.getJSONObject("platform");
        platform.put("logo", img(platform.getString("logo")));
        versions = s.getJSONObject("versions");
        users = s.getJSONArray("users");
        areas = s.getJSONArray("areas");
        typs = s.getJSONArray("typs");
        brands = s.getJSONArray("brands");
        products = s.getJSONArray("products");
        adverts = s.getJSONArray("adverts");
        notices = s.getJSONArray("notices");
        coupons = s.getJSONArray("coupons");
        for (Object o : areas) nameAreas((JSONObject) o, "");
        for (Object o : users) {
            JSONObject u = (JSONObject) o;
            u.put("carts", new JSONArray());
            u.put("views", new JSONArray());
        }
        for (Object o : products) {
            JSONObject p = (JSONObject) o;
            p.put("mainpics", pics(p.getJSONArray("pics").subList(0, 1)));
            p.put("pics", pics(p.getJSONArray("pics")));
            p.put("detailpics", pics((JSONArray) p.remove("details")));
            JSONObject g = spec(p.getString("defaultGuige"));
            p.put("defaultGuige_name", g.getString("guige"));
            p.put("defaultPrice", g.get("price"));
        }
        for (Object o : adverts) {
            JSONObject a = (JSONObject) o;
            a.put("imgUrl", img(a.getString("imgUrl")));
            a.put("linkUrl", base + a.getString("linkUrl"));
        }
        seedOrders = s.getJSONArray("orders");
    }

    // ---------- 工具 ----------

    static double money(double v) {
        return Math.round(v * 100) / 100.0;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    String img(String name) {
        return base + "img/" + name + ".png";
    }

    JSONArray pics(List<Object> names) {
        JSONArray a = new JSONArray();
        for (Object n : names) a.add(new JSONObject().fluentPut("url", img((String) n)));
        return a;
    }

    /** 只有区县带 path_id（app 只读区县的） */
    void nameAreas(JSONObject a, String prefix) {
        String name = prefix + a.getString("name");
        JSONArray sub = a.containsKey("citys") ? a.getJSONArray("citys") : a.getJSONArray("areas");
        if (sub == null) areaNames.put(a.getString("path_id"), name);
        else for (Object o : sub) nameAreas((JSONObject) o, name);
    }

    String areaName(String pathId) {
        return areaNames.getOrDefault(pathId, "");
    }

    static JSONArray page(List<?> all, int pageNo) {
        JSONArray a = new JSONArray();
        int from = (pageNo - 1) * PAGE;
        for (int i = from; i < all.size() && i < from + PAGE; i++) a.add(all.get(i));
        return a;
    }

    static boolean inList(String list, String id) {
        return ("," + list + ",").contains("," + id + ",");
    }

    JSONObject user(String account) {
        for (Object o : users) if (((JSONObject) o).getString("account").equals(account)) return (JSONObject) o;
        return null;
    }

    JSONObject userOf(String token) {
        return token == null ? null : user(tokens.get(token));
    }

    JSONObject product(String id) {
        for (Object o : products) if (((JSONObject) o).getString("id").equals(id)) return (JSONObject) o;
        return null;
    }

    JSONObject productOfSpec(String specId) {
        for (Object o : products)
            for (Object g : ((JSONObject) o).getJSONArray("guiges"))
                if (((JSONObject) g).getString("id").equals(specId)) return (JSONObject) o;
        throw new Fail("商品不存在");
    }

    JSONObject spec(String specId) {
        for (Object g : productOfSpec(specId).getJSONArray("guiges"))
            if (((JSONObject) g).getString("id").equals(specId)) return (JSONObject) g;
        return null;
    }

    // ---------- 账号 ----------

    JSONObject login(JSONObject body) {
        JSONObject u = user(body.getString("uname"));
        if (u == null || !u.getString("password").equals(body.getString("upass"))) throw new Fail("账号或密码错误");
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u.getString("account"));
        return new JSONObject().fluentPut("token", token);
    }

    String changePassword(JSONObject u, JSONObject body) {
        if (!u.getString("password").equals(body.getString("oldPwd"))) throw new Fail("原密码错误");
        String pwd = body.getString("pwd");
        if (pwd == null || pwd.isEmpty() || !pwd.equals(body.getString("confirmPwd"))) throw new Fail("两次输入的密码不一致");
        u.put("password", pwd);
        return "密码修改成功";
    }

    /** 找回密码：生成6位验证码，写到输出（代替短信网关） */
    String sendCode(String account) {
        if (user(account) == null) throw new Fail("账号不存在");
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(account, new String[]{code, String.valueOf(System.currentTimeMillis())});
        System.out.println("[SMS] " + account + " " + code);
        return "验证码已发送";
    }

    String resetByCode(String account, String newpwd, String vcode) {
        String[] sent = smsCodes.get(account);
        if (sent == null || !sent[0].equals(vcode)
                || System.currentTimeMillis() - Long.parseLong(sent[1]) > 10 * 60000) throw new Fail("验证码错误或已过期");
        if (newpwd == null || newpwd.isEmpty()) throw new Fail("新密码不能为空");
        user(account).put("password", newpwd);
        smsCodes.remove(account);
        return "密码修改成功";
    }

    JSONObject userInfo(JSONObject u) {
        JSONObject r = new JSONObject();
        for (String k : new String[]{"name", "address", "mobile", "type", "platformId", "certificationInvoiceId"}) r.put(k, u.get(k));
        r.put("chinesePath", areaName(u.getString("pathId")));
        for (Object o : u.getJSONArray("contacts"))
            if (((JSONObject) o).getIntValue("isDefault") == 1) r.put("defaultCustomerContact", address((JSONObject) o));
        return r;
    }

    String updateCompany(JSONObject u, JSONObject body) {
        u.put("mobile", body.getString("mobile"));
        u.put("address", body.getString("address"));
        return "保存成功";
    }

    // ---------- 地址 ----------

    JSONObject address(JSONObject c) {
        return c.clone().fluentPut("chinesePathId", areaName(c.getString("contactPathId")));
    }

    JSONObject contact(JSONObject u, String id) {
        for (Object o : u.getJSONArray("contacts")) if (((JSONObject) o).getString("id").equals(id)) return (JSONObject) o;
        throw new Fail("收货地址不存在");
    }

    JSONArray addresses(JSONObject u) {
        JSONArray a = new JSONArray();
        for (Object o : u.getJSONArray("contacts")) a.add(address((JSONObject) o));
        return a;
    }

    String saveAddress(JSONObject u, String id, JSONObject body) {
        JSONArray list = u.getJSONArray("contacts");
        JSONObject c = id == null ? new JSONObject().fluentPut("id", String.valueOf(++seq)) : contact(u, id);
        for (String k : new String[]{"name", "mobile", "contactPathId", "contactAddress"}) c.put(k, body.getString(k));
        int def = body.getIntValue("isDefault") == 1 || list.isEmpty() ? 1 : 0;
        if (def == 1) for (Object o : list) ((JSONObject) o).put("isDefault", 0);
        c.put("isDefault", def);
        if (id == null) list.add(c);
        return id == null ? "添加成功" : "修改成功";
    }

    String deleteAddress(JSONObject u, String id) {
        u.getJSONArray("contacts").remove(contact(u, id));
        return "删除成功";
    }

    // ---------- 发票 ----------

    JSONObject invoice(JSONObject u) {
        JSONObject inv = u.getJSONObject("invoice");
        return inv == null ? null : inv.clone().fluentPut("contactPath", areaName(inv.getString("contactPathId")));
    }

    String addInvoice(JSONObject u, JSONObject body) {
        JSONObject inv = body.clone();
        String id = String.valueOf(++seq);
        inv.put("invoiceId", id);
        inv.put("specialInvoiceId", "2".equals(body.getString("type")) ? ++seq : 0);
        u.put("invoice", inv);
        u.put("certificationInvoiceId", id);
        return "保存成功";
    }

    // ---------- 商品 ----------

    JSONArray productById(JSONObject u, String id) {
        JSONArray a = new JSONArray();
        JSONObject p = product(id);
        if (p == null) return a;
        JSONArray views = u.getJSONArray("views");
        views.remove(id);
        views.add(0, id);
        a.add(p);
        return a;
    }

    /** 条件：keyword、code（类型编码前缀）、brand、ids/product_ids、tag、combo、history；sort=create_time|price，direction=asc|desc；pageNo */
    JSONArray searchProducts(JSONObject u, Map<String, String> q) {
        String keyword = q.get("keyword"), code = q.get("code"), brand = q.get("brand"), tag = q.get("tag");
        String ids = q.containsKey("ids") ? q.get("ids") : q.get("product_ids");
        List<JSONObject> found = new ArrayList<>();
        List<Object> pool = new ArrayList<>(products);
        if ("true".equals(q.get("history"))) {
            pool.clear();
            for (Object id : u.getJSONArray("views")) pool.add(product((String) id));
        }
        for (Object o : pool) {
            JSONObject p = (JSONObject) o;
            if (keyword != null && !keyword.isEmpty() && !(p.getString("name").contains(keyword)
                    || p.getString("pno").contains(keyword) || p.getString("brand").contains(keyword))) continue;
            if (code != null && !code.isEmpty() && !p.getString("type").startsWith(code)) continue;
            if (brand != null && !brand.isEmpty() && !brand.equals(p.getString("brand"))) continue;
            if (ids != null && !inList(ids, p.getString("id"))) continue;
            if (tag != null && !inList(p.getString("tags"), tag)) continue;
            if ("true".equals(q.get("combo")) && !p.getBooleanValue("combo")) continue;
            found.add(p);
        }
        final String sort = "price".equals(q.get("sort")) ? "defaultPrice" : q.get("sort");
        if ("defaultPrice".equals(sort) || "create_time".equals(sort)) {
            final int dir = "asc".equals(q.get("direction")) ? 1 : -1;
            Collections.sort(found, (a, b) -> dir * ("create_time".equals(sort)
                    ? a.getString(sort).compareTo(b.getString(sort))
                    : Double.compare(a.getDoubleValue(sort), b.getDoubleValue(sort))));
        }
        return page(found, Integer.parseInt(q.get("pageNo")));
    }

    JSONObject match(String keyword) {
        JSONArray a = new JSONArray();
        for (Object o : products) {
            String name = ((JSONObject) o).getString("name");
            if (name.contains(keyword) && a.size() < PAGE)
                a.add(new JSONObject().fluentPut("name", name));
        }
        return new JSONObject().fluentPut("data", a);
    }

    JSONObject typesAndBrands() {
        return new JSONObject().fluentPut("typs", typs).fluentPut("brands", brands);
    }

    // ---------- 购物车 ----------

    JSONObject cart(JSONObject u) {
        JSONArray valids = new JSONArray(), invalids = new JSONArray();
        for (Object o : u.getJSONArray("carts")) {
            JSONObject c = (JSONObject) o, p = productOfSpec(c.getString("product_id")), g = spec(c.getString("product_id"));
            JSONObject b = c.clone();
            b.put("typesStr", p.getString("type"));
            b.put("mainPics", p.get("mainpics"));
            b.put("productGuige", new JSONObject().fluentPut("name", p.getString("name")).fluentPut("guige", g.getString("guige"))
                    .fluentPut("pno", p.getString("pno")).fluentPut("unit_name", g.getString("unit_name"))
                    .fluentPut("price", g.get("price")).fluentPut("amount", g.getIntValue("amount")));
            (g.getIntValue("amount") > 0 ? valids : invalids).add(b);
        }
        return new JSONObject().fluentPut("valids", valids).fluentPut("invalids", invalids);
    }

    String addCart(JSONObject u, JSONObject body) {
        String specId = body.getString("product_id");
        int num = body.getIntValue("num");
        if (num < 1) throw new Fail("数量不正确");
        JSONObject p = productOfSpec(specId);
        for (Object o : u.getJSONArray("carts")) {
            JSONObject c = (JSONObject) o;
            if (c.getString("product_id").equals(specId)) {
                c.put("num", c.getIntValue("num") + num);
                return "加入购物车成功";
            }
        }
        u.getJSONArray("carts").add(new JSONObject().fluentPut("id", String.valueOf(++seq)).fluentPut("product_id", specId)
                .fluentPut("product_base_id", p.getString("id")).fluentPut("num", num));
        return "加入购物车成功";
    }

    String batchAddCart(JSONObject u, JSONArray body) {
        for (Object o : body) addCart(u, (JSONObject) o);
        return "加入购物车成功";
    }

    String updateCart(JSONObject u, JSONObject body) {
        if (body.getIntValue("num") < 1) throw new Fail("数量不正确");
        for (Object o : u.getJSONArray("carts")) {
            JSONObject c = (JSONObject) o;
            if (c.getString("id").equals(body.getString("id"))) {
                c.put("num", body.getIntValue("num"));
                return "修改成功";
            }
        }
        throw new Fail("购物车项目不存在");
    }

    String deleteCart(JSONObject u, String ids) {
        JSONArray carts = u.getJSONArray("carts");
        for (int i = carts.size() - 1; i >= 0; i--) if (inList(ids, carts.getJSONObject(i).getString("id"))) carts.remove(i);
        return "删除成功";
    }


    // ---------- 消息、推送、版本 ----------

    void notice(String account, String type, String title, String content, String info) {
        notices.add(new JSONObject().fluentPut("account", account).fluentPut("msgtype", type).fluentPut("title", title)
                .fluentPut("content", content).fluentPut("info", info).fluentPut("create_time", now()).fluentPut("is_read", 0));
    }


    List<JSONObject> noticesOf(JSONObject u, String type) {
        List<JSONObject> a = new ArrayList<>();
        for (Object o : notices) {
            JSONObject n = (JSONObject) o;
            if (n.getString("account").equals(u.getString("account")) && (type == null || type.equals(n.getString("msgtype")))) a.add(n);
        }
        Collections.sort(a, (x, y) -> y.getString("create_time").compareTo(x.getString("create_time")));
        return a;
    }

    /** 每类最新一条；该类有未读则 is_read 为 0 */
    JSONArray noticeTop(JSONObject u) {
        JSONArray a = new JSONArray();
        for (String type : new String[]{"0", "1", "2", "3"}) {
            List<JSONObject> list = noticesOf(u, type);
            if (list.isEmpty()) continue;
            JSONObject top = list.get(0).clone();
            top.put("is_read", 1);
            for (JSONObject n : list) if (n.getIntValue("is_read") == 0) top.put("is_read", 0);
            a.add(top);
        }
        return a;
    }

    /** 一页消息；读过即标为已读 */
    JSONArray noticePage(JSONObject u, String type, int pageNo) {
        JSONArray a = new JSONArray();
        for (Object o : page(noticesOf(u, type), pageNo)) {
            a.add(((JSONObject) o).clone());
            ((JSONObject) o).put("is_read", 1);
        }
        return a;
    }

    String bindDevice(JSONObject u, JSONObject body) {
        u.put("device_id", body.getString("device_id"));
        u.put("device_type", body.getString("device_type"));
        return "绑定成功";
    }

    String unbindDevice(JSONObject u) {
        u.remove("device_id");
        return "注销成功";
    }

    JSONObject version(String osType) {
        return versions.getJSONObject(osType).clone().fluentPut("url", base + "download/app.apk");
    }

    /** OSS 临时凭证（STS） */
    JSONObject sts() {
        SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        iso.setTimeZone(TimeZone.getTimeZone("UTC"));
        // The key id and secret are fixed strings and the token is a random UUID, so they grant no
        // access to OSS, unlike the temporary credentials Alibaba Cloud STS issues; only the
        // Expiration, one hour ahead in UTC ISO 8601 form, follows the real response.
        return new JSONObject().fluentPut("AccessKeyId", "STS.stub").fluentPut("AccessKeySecret", "stub-secret")
                .fluentPut("SecurityToken", UUID.randomUUID().toString())
                .fluentPut("Expiration", iso.format(new Date(System.currentTimeMillis() + 3600000L)));
    }

    /** H5 商品页：商品详情图 */
    String h5(String id) {
        JSONObject p = product(id);
        StringBuilder b = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>").append(p.getString("name"))
                .append("</title></head><body><h3>").append(p.getString("name")).append("</h3>");
        for (Object o : p.getJSONArray("detailpics"))
            b.append("<img style=\"width:100%\" src=\"").append(((JSONObject) o).getString("url")).append("\"/>");
        return b.append("</body></html>").toString();
    }
}

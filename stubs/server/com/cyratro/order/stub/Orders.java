// Stand-in for the order backend's orders, coupons, payments, wallet and refunds (the money side), working on the in-memory Store.
package com.cyratro.order.stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.cyratro.order.stub.Store.Fail;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static com.cyratro.order.stub.Store.inList;
import static com.cyratro.order.stub.Store.money;
import static com.cyratro.order.stub.Store.now;
import static com.cyratro.order.stub.Store.page;

/**
 * 订单、优惠券、支付、钱包与售后。调用方持有 Store 的锁。
 */
class Orders {

    final Store s;
    final JSONArray orders = new JSONArray();

    Orders(Store s) {
        this.s = s;
        for (Object o : s.seedOrders) {
            JSONObject so = (JSONObject) o;
            JSONObject u = s.user(so.getString("account"));
            JSONArray lines = new JSONArray();
            for (Object l : so.getJSONArray("lines")) {
                JSONArray pair = (JSONArray) l;
                lines.add(line(pair.getString(0), pair.getIntValue(1)));
            }
            JSONObject order = newOrder(u, s.contact(u, so.getString("contact")), lines, 0, so.getString("order_id"));
            order.putAll(so);
            order.remove("lines");
            order.remove("contact");
        }
    }

    // ---------- 优惠券 ----------

    /** 订单行（product_base_id、price、num）可用此券时的抵扣金额；不可用为 -1 */
    double rebate(JSONObject c, JSONArray lines) {
        String t = now();
        if (c.getBooleanValue("used") || t.compareTo(c.getString("start_time")) < 0 || t.compareTo(c.getString("end_time")) > 0) return -1;
        double amount = 0;
        int count = 0;
        for (Object o : lines) {
            JSONObject l = (JSONObject) o;
            if ("ALL".equals(c.getString("productids")) || inList(c.getString("productids"), l.getString("product_base_id"))) {
                amount += l.getDoubleValue("price") * l.getIntValue("num");
                count += l.getIntValue("num");
            }
        }
        if (count == 0 || (c.getIntValue("max_type") == 0 ? amount < c.getDoubleValue("max_num") : count < c.getIntValue("max_num"))) return -1;
        double v = c.getDoubleValue("value");
        return money(c.getIntValue("coupon_type") == 0 ? Math.min(v, amount) : amount * (1 - v / 10));
    }

    JSONArray coupons(JSONObject u, String type) {
        JSONArray a = new JSONArray();
        String t = now();
        for (Object o : s.coupons) {
            JSONObject c = (JSONObject) o;
            boolean gone = c.getBooleanValue("used") || t.compareTo(c.getString("end_time")) > 0;
            if (c.getString("account").equals(u.getString("account")) && gone == "1".equals(type)) a.add(c);
        }
        return a;
    }

    JSONArray usableCoupons(JSONObject u, JSONObject body) {
        JSONArray lines = new JSONArray();
        for (Object o : body.getJSONArray("orderInfo")) {
            JSONObject i = (JSONObject) o;
            String specId = i.getString("product_id");
            lines.add(new JSONObject().fluentPut("product_base_id", s.productOfSpec(specId).getString("id"))
                    .fluentPut("num", i.getIntValue("count")).fluentPut("price", s.spec(specId).getDoubleValue("price")));
        }
        List<JSONObject> found = new ArrayList<>();
        for (Object o : coupons(u, "0")) {
            double r = rebate((JSONObject) o, lines);
            if (r >= 0) found.add(((JSONObject) o).clone().fluentPut("rebate", r));
        }
        Collections.sort(found, (a, b) -> Double.compare(b.getDoubleValue("rebate"), a.getDoubleValue("rebate")));
        return new JSONArray(new ArrayList<Object>(found));
    }

    JSONObject coupon(JSONObject u, String id) {
        for (Object o : s.coupons) {
            JSONObject c = (JSONObject) o;
            if (c.getString("coupon_id").equals(id) && c.getString("account").equals(u.getString("account"))) return c;
        }
        throw new Fail("优惠券不存在");
    }

    // ---------- 订单 ----------

    JSONObject line(String specId, int num) {
        JSONObject p = s.productOfSpec(specId), g = s.spec(specId);
        JSONObject l = new JSONObject();
        l.put("product_id", specId);
        l.put("product_base_id", p.getString("id"));
        l.put("product_name", p.getString("name"));
        l.put("guige", g.getString("guige"));
        l.put("url", p.getJSONArray("mainpics").getJSONObject(0).getString("url"));
        l.put("price", g.getDoubleValue("price"));
        l.put("num", num);
        l.put("gift_num", 0);
        l.put("type", 1);
        return l;
    }

    JSONObject newOrder(JSONObject u, JSONObject contact, JSONArray lines, double rebate, String id) {
        double price = 0;
        for (Object o : lines) price += ((JSONObject) o).getDoubleValue("price") * ((JSONObject) o).getIntValue("num");
        double freight = s.platform.getDoubleValue("freight");
        JSONObject o = new JSONObject();
        o.put("order_id", id);
        o.put("account", u.getString("account"));
        o.put("customer_name", u.getString("name"));
        o.put("contact_name", contact.getString("name"));
        o.put("contact_mobile", contact.getString("mobile"));
        o.put("area", s.areaName(contact.getString("contactPathId")));
        o.put("address", contact.getString("contactAddress"));
        o.put("price", money(price));
        o.put("freight", freight);
        o.put("rebate", rebate);
        o.put("totalprice", money(Math.max(0, price + freight - rebate)));
        o.put("status", "PENDING");
        o.put("is_pay", 0);
        o.put("paymenttype", "XIANKUAN");
        o.put("shipping_type", "express");
        o.put("remark", "");
        o.put("create_time", now());
        o.put("orderDetail", lines);
        o.put("returns", new JSONArray());
        orders.add(0, o);
        return o;
    }

    String newOrderId() {
        String day = new SimpleDateFormat("yyyyMMdd").format(new Date());
        for (int n = 1; ; n++) {
            String id = day + String.format("%04d", n);
            if (findOrder(id) == null) return id;
        }
    }

    JSONObject findOrder(String id) {
        for (Object o : orders) if (((JSONObject) o).getString("order_id").equals(id)) return (JSONObject) o;
        return null;
    }

    JSONObject order(JSONObject u, String id) {
        JSONObject o = findOrder(id);
        if (o == null || !o.getString("account").equals(u.getString("account"))) throw new Fail("订单不存在");
        return o;
    }

    /** 提交订单：库存不足答 code 2 和缺货商品；否则扣库存、用券、清购物车，答 code 1 和订单 */
    JSONObject submitOrder(JSONObject u, JSONObject body) {
        JSONArray lines = new JSONArray(), outOfStock = new JSONArray();
        for (Object o : body.getJSONArray("details")) {
            JSONObject d = (JSONObject) o;
            JSONObject l = line(d.getString("product_id"), d.getIntValue("num"));
            if (l.getIntValue("num") < 1) throw new Fail("数量不正确");
            if (s.spec(l.getString("product_id")).getIntValue("amount") < l.getIntValue("num"))
                outOfStock.add(new JSONObject().fluentPut("product_name", l.getString("product_name") + " " + l.getString("guige")));
            lines.add(l);
        }
        if (lines.isEmpty()) throw new Fail("请选择商品");
        if (!outOfStock.isEmpty()) return new JSONObject().fluentPut("code", 2).fluentPut("failValue", outOfStock);
        JSONObject contact = s.contact(u, body.getString("receive_id"));
        String couponId = body.getString("coupon_id");
        double rebate = 0;
        if (couponId != null && !couponId.isEmpty()) {
            rebate = rebate(coupon(u, couponId), lines);
            if (rebate < 0) throw new Fail("优惠券不可用");
            coupon(u, couponId).put("used", true);
        }
        JSONObject o = newOrder(u, contact, lines, rebate, newOrderId());
        for (String k : new String[]{"paymenttype", "shipping_type", "remark"})
            if (body.getString(k) != null) o.put(k, body.getString(k));
        o.put("coupon_id", couponId);
        JSONArray carts = u.getJSONArray("carts");
        for (Object l : lines) {
            JSONObject g = s.spec(((JSONObject) l).getString("product_id"));
            g.put("amount", g.getIntValue("amount") - ((JSONObject) l).getIntValue("num"));
            for (int i = carts.size() - 1; i >= 0; i--)
                if (carts.getJSONObject(i).getString("product_id").equals(g.getString("id"))) carts.remove(i);
        }
        s.notice(u.getString("account"), "0", "订单已提交", "您的订单" + o.getString("order_id") + "已提交", o.getString("order_id"));
        return new JSONObject().fluentPut("code", 1).fluentPut("okValue", o);
    }

    /** 订单列表：order_ids，或 status（逗号分隔）、is_pay、waitsend=1（已付或货到付款）、waitpay=1（非货到付款）；分页 */
    JSONArray orders(JSONObject u, Map<String, String> q) {
        List<Object> found = new ArrayList<>();
        for (Object x : orders) {
            JSONObject o = (JSONObject) x;
            boolean daofu = "DAOFU".equals(o.getString("paymenttype"));
            if (!o.getString("account").equals(u.getString("account"))) continue;
            if (q.get("order_ids") != null && !inList(q.get("order_ids"), o.getString("order_id"))) continue;
            if (q.get("status") != null && !q.get("status").isEmpty() && !inList(q.get("status"), o.getString("status"))) continue;
            if (q.get("is_pay") != null && !q.get("is_pay").equals(o.getString("is_pay"))) continue;
            if ("1".equals(q.get("waitsend")) && !(o.getIntValue("is_pay") == 1 || daofu)) continue;
            if ("1".equals(q.get("waitpay")) && daofu) continue;
            found.add(o);
        }
        return page(found, Integer.parseInt(q.get("pageNo")));
    }

    JSONObject orderDetail(JSONObject u, String id) {
        JSONObject o = order(u, id);
        return new JSONObject().fluentPut("normalin", o).fluentPut("details", o.get("orderDetail"));
    }

    /** 放回库存和优惠券 */
    void giveBack(JSONObject o) {
        for (Object l : o.getJSONArray("orderDetail")) {
            JSONObject g = s.spec(((JSONObject) l).getString("product_id"));
            g.put("amount", g.getIntValue("amount") + ((JSONObject) l).getIntValue("num"));
        }
        String couponId = o.getString("coupon_id");
        if (couponId != null && !couponId.isEmpty()) coupon(s.user(o.getString("account")), couponId).put("used", false);
    }

    String deleteOrder(JSONObject u, String id) {
        JSONObject o = order(u, id);
        if (o.getIntValue("is_pay") == 1 || !inList("RUN,PENDING,SEND", o.getString("status")))
            throw new Fail("该订单不能删除，请申请售后");
        giveBack(o);
        orders.remove(o);
        return "删除成功";
    }

    /** 确认收货：WAIT → COMPLETE（货到付款此时视为已付） */
    String updateOrder(JSONObject u, JSONObject body) {
        JSONObject o = order(u, body.getString("order_id"));
        if (!"COMPLETE".equals(body.getString("status")) || !"WAIT".equals(o.getString("status")))
            throw new Fail("订单状态不允许此操作");
        o.put("status", "COMPLETE");
        o.put("is_pay", 1);
        return "确认收货成功";
    }

    // ---------- 支付与钱包 ----------

    JSONObject payTypes(JSONObject u) {
        return new JSONObject().fluentPut("defaultPaytype", s.platform.getString("defaultPaytype"))
                .fluentPut("paymenttype_array", s.platform.getString("paytypes"))
                .fluentPut("account", u.get("balance")).fluentPut("owemaxaccount", u.get("owemax"));
    }

    String checkPayPassword(JSONObject u, String pass) {
        if (!u.getString("payPassword").equals(pass)) throw new Fail("支付密码错误");
        u.put("payChecked", true);
        return "密码正确";
    }

    void record(JSONObject u, String operate, double in, double out, String reason) {
        u.getJSONArray("wallet").add(new JSONObject().fluentPut("operate", operate).fluentPut("inAmount", in)
                .fluentPut("outAmount", out).fluentPut("createTime", now()).fluentPut("reason", reason));
        u.put("balance", money(u.getDoubleValue("balance") + in - out));
    }

    /** 余额支付：须先通过支付密码校验（account/check），余额加可欠额度须够 */
    String payByBalance(JSONObject u, Map<String, String> p) {
        if (!u.getBooleanValue("payChecked")) throw new Fail("请先验证支付密码");
        u.remove("payChecked");
        JSONObject o = order(u, p.get("orderId"));
        if (o.getIntValue("is_pay") == 1) throw new Fail("订单无需支付");
        double amount = o.getDoubleValue("totalprice");
        if (u.getDoubleValue("balance") + u.getDoubleValue("owemax") < amount) throw new Fail("余额不足");
        record(u, "ORDERPAY", 0, amount, "订单" + o.getString("order_id") + "支付");
        o.put("is_pay", 1);
        s.notice(u.getString("account"), "0", "订单已支付", "您的订单" + o.getString("order_id") + "已支付", o.getString("order_id"));
        return "支付成功";
    }

    /** 微信/支付宝：答该订单（或充值）的支付请求串；没有钱包应用回调，订单保持未付 */
    String payRequest(JSONObject u, Map<String, String> p, boolean wechat) {
        String amount = p.get("totalFee"), subject = "钱包充值";
        if ("ORDERPAY".equals(p.get("operation"))) {
            JSONObject o = order(u, p.get("orderId"));
            if (o.getIntValue("is_pay") == 1) throw new Fail("订单无需支付");
            amount = o.getString("totalprice");
            subject = "订单" + o.getString("order_id");
        } else if (amount == null || Double.parseDouble(amount) <= 0) {
            throw new Fail("金额不正确");
        }
        String nonce = UUID.randomUUID().toString().replace("-", "");
        if (wechat) {
            // The sign is only the first 16 characters of the random nonce in upper case, and
            // prepayid is built from that nonce too, unlike WeChat Pay, where the prepay id comes
            // from WeChat's unified order call and the sign is computed over the request fields
            // with the merchant key, so the WeChat client cannot complete a payment with this
            // request.
            return new JSONObject().fluentPut("appid", "YOUR_WECHAT_APP_ID").fluentPut("partnerid", "1900000109")
                    .fluentPut("prepayid", "wx" + nonce).fluentPut("package", "Sign=WXPay")
                    .fluentPut("noncestr", nonce).fluentPut("timestamp", String.valueOf(System.currentTimeMillis() / 1000))
                    .fluentPut("sign", nonce.substring(0, 16).toUpperCase()).toJSONString();
        }
        // Here sign is the random nonce rather than an RSA2 signature over the parameters, unlike
        // the order string Alipay's app payment verifies, so the Alipay client cannot accept it
        // and no real trade is created.
        return "app_id=2021000000000000&charset=utf-8&method=alipay.trade.app.pay&sign_type=RSA2&version=1.0"
                + "&timestamp=" + now() + "&biz_content=" + new JSONObject().fluentPut("out_trade_no", p.get("payToken"))
                .fluentPut("total_amount", amount).fluentPut("subject", subject).toJSONString() + "&sign=" + nonce;
    }

    /** 钱包：余额和按年、月分组的记录（新的在前，每页10条） */
    JSONObject wallet(JSONObject u, int pageNo) {
        List<Object> all = new ArrayList<>(u.getJSONArray("wallet"));
        Collections.reverse(all);
        JSONArray groups = new JSONArray();
        JSONObject group = null;
        String[] weeks = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
        for (Object x : page(all, pageNo)) {
            JSONObject r = ((JSONObject) x).clone();
            Calendar cal = Calendar.getInstance();
            try {
                cal.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(r.getString("createTime")));
            } catch (ParseException e) {
                throw new Fail("记录时间有误");
            }
            String year = String.valueOf(cal.get(Calendar.YEAR)), mon = String.valueOf(cal.get(Calendar.MONTH) + 1);
            r.put("week", weeks[cal.get(Calendar.DAY_OF_WEEK) - 1]);
            if (group == null || !group.getString("year").equals(year) || !group.getString("mon").equals(mon)) {
                group = new JSONObject().fluentPut("year", year).fluentPut("mon", mon).fluentPut("list", new JSONArray());
                groups.add(group);
            }
            group.getJSONArray("list").add(r);
        }
        return new JSONObject().fluentPut("account", u.get("balance")).fluentPut("payDetails", groups);
    }

    // ---------- 售后 ----------

    JSONArray refunds(JSONObject u) {
        JSONArray a = new JSONArray();
        for (Object x : orders) {
            JSONObject o = (JSONObject) x;
            String status = o.getString("status");
            boolean paid = o.getIntValue("is_pay") == 1;
            if (!o.getString("account").equals(u.getString("account"))
                    || !(paid && inList("PENDING,SEND", status) || inList("RETURN,COMPLETE", status))) continue;
            JSONArray details = new JSONArray();
            for (Object l : o.getJSONArray("orderDetail")) {
                JSONObject line = (JSONObject) l, d = new JSONObject();
                for (String k : new String[]{"product_id", "product_name", "guige", "url", "price", "type"}) d.put(k, line.get(k));
                d.put("avgprice", line.get("price"));
                d.put("serial_no", "RETURN".equals(status) ? o.getString("refund_no") : "");
                JSONArray prs = new JSONArray();
                int left = line.getIntValue("num");
                for (Object r : o.getJSONArray("returns")) {
                    JSONObject ret = (JSONObject) r;
                    if (!ret.getString("product_id").equals(line.getString("product_id"))) continue;
                    prs.add(new JSONObject().fluentPut("return_num", ret.get("num")).fluentPut("return_staus", ret.get("status"))
                            .fluentPut("serial_no", ret.get("serial_no")));
                    left -= ret.getIntValue("num");
                }
                d.put("num", left);
                d.put("ordPRDetail", prs);
                details.add(d);
            }
            a.add(new JSONObject().fluentPut("order_id", o.getString("order_id")).fluentPut("order_status", status)
                    .fluentPut("ordRetrunDetail", details));
        }
        return a;
    }

    /** 仅退款（未发货的已付订单）：订单转 RETURN，退回库存、优惠券和余额 */
    String cancelRefund(JSONObject u, JSONObject body) {
        JSONObject o = order(u, body.getString("order_id"));
        if (o.getIntValue("is_pay") != 1 || !inList("PENDING,SEND", o.getString("status"))) throw new Fail("该订单不能退款");
        o.put("status", "RETURN");
        o.put("refund_no", "RT" + (++s.seq));
        giveBack(o);
        record(u, "CANCELPAY", o.getDoubleValue("totalprice"), 0, "订单" + o.getString("order_id") + "退款");
        s.notice(u.getString("account"), "0", "退款成功", "您的订单" + o.getString("order_id") + "已退款", o.getString("order_id"));
        return "退款成功";
    }

    /** 退货申请（已完成订单，带图片）：记为退货中，等待收货 */
    String applyRefund(JSONObject u, JSONObject body) {
        JSONObject o = order(u, body.getString("order_id"));
        if (!"COMPLETE".equals(o.getString("status"))) throw new Fail("该订单不能退货");
        String specId = body.getString("product_id");
        int num = body.getIntValue("num"), left = 0;
        for (Object l : o.getJSONArray("orderDetail"))
            if (((JSONObject) l).getString("product_id").equals(specId)) left += ((JSONObject) l).getIntValue("num");
        for (Object r : o.getJSONArray("returns"))
            if (((JSONObject) r).getString("product_id").equals(specId)) left -= ((JSONObject) r).getIntValue("num");
        if (num < 1 || num > left) throw new Fail("退货数量不正确");
        JSONArray pics = body.getJSONArray("pics");
        if (pics == null || pics.isEmpty()) throw new Fail("请上传图片");
        o.getJSONArray("returns").add(new JSONObject().fluentPut("serial_no", "RT" + (++s.seq)).fluentPut("product_id", specId)
                .fluentPut("num", num).fluentPut("status", "APPLY"));
        return "退货申请已提交";
    }
}

package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

import static stubserver.StubServer.obj;
import static stubserver.StubServer.pageOf;
import static stubserver.StubServer.where;

/**
 * The paths of customers, buy requests, trades, deals and income that {@link Routes} and
 * {@link Generic} leave to a rule of their own, in the names of the app's beans: the customers
 * tab's list by kind of house and stage with its sub-tab counts, a new-house report's progress, a
 * customer's second-hand report, the buy request of a customer, and the second-hand trade (its
 * steps, price, commission parts and appointment). Views of the "requires" and "trades" tables give
 * the generic paths the beans' names.
 */
final class CustomerRoutes {
    private static final String[] PARTS = {"first", "second", "end"};

    private final StubServer s;

    private CustomerRoutes(StubServer s) { this.s = s; }

    static void register(StubServer s) { new CustomerRoutes(s).all(); }

    private void all() {
        // ---- the customers tab: bus_type 0 all, 1 new house, 2 second-hand, 3 overseas; order_status the sub-tab
        s.on("hft/2.0/customer/list hft/2.0/customer/o2_list", r -> {
            int bus = r.i("bus_type"), stage = r.i("order_status");
            List<JSONObject> mine = Generic.newest(s.mine(r, "customers"));
            List<JSONObject> kind = bus == 1 ? where(mine, c -> has(c, 1) || !reports(c).isEmpty()) : bus == 2 ? where(mine, c -> has(c, 2))
                    : bus == 3 ? where(mine, c -> has(c, 4)) : mine;
            List<JSONObject> l = stage == 0 ? kind : where(kind, c -> bus == 1 ? !xfAt(c, stage).isEmpty() : esfAt(r, c, stage));
            JSONObject o = pageOf(r, l, "list", c -> customerItem(c, bus == 1 && stage > 0 ? xfAt(c, stage) : null), "total", "total_num");
            JSONObject xf = obj("all_total", kind.size()), esf = obj("all_total", kind.size());
            String[] xfNames = {"report_total", "see_house_total", "trade_total", "commission_total", "invalid_total"};
            for (int i = 0; i < xfNames.length; i++) {
                int at = i + 1;
                xf.put(xfNames[i], where(kind, c -> !xfAt(c, at).isEmpty()).size());
            }
            String[] esfNames = {"matched_total", "recommended_total", "signed_total"};
            for (int i = 0; i < esfNames.length; i++) {
                int at = i + 1;
                esf.put(esfNames[i], where(kind, c -> esfAt(r, c, at)).size());
            }
            o.put("xf_subtab", xf);
            o.put("esf_subtab", esf);
            return o;
        });

        // ---- a new-house report's progress: the customer, the house, its steps and the applications filed for it
        s.on("hft/2.0/customer/xf/ed2/report_detail", r -> {
            JSONObject x = s.need(r, "reports", "order_id", "order_id");
            JSONObject c = s.one("customers", "customer_id", x.get("customer_id")), lp = s.one("xf", "loupan_id", x.get("loupan_id"));
            int status = x.getIntValue("status");
            JSONArray nodes = new JSONArray(), flow = new JSONArray();
            for (Object o : s.lookups.getJSONArray("report_status")) {
                JSONObject st = (JSONObject) o;
                int val = st.getIntValue("val");
                if (val < 5 || status == 5) nodes.add(obj("node_name", st.get("label"), "is_light", val <= status, "node_desc", ""));
                if (val <= status && (val < 5 || status == 5)) flow.add(obj("node_type", val, "data", obj("operation_name", st.get("label"), "audit_name", "已完成",
                        "time", (val == status ? x.getString("status_update_time") : x.getString("create_time")),
                        "see_time_rule", val == 1 && !String.valueOf(x.getOrDefault("see_time", "")).isEmpty() ? "预计带看 " + x.get("see_time") : "")));
            }
            for (JSONObject a : Generic.newest(where(s.mine(r, "applies"), a -> x.getString("order_id").equals(a.getString("appointment_id"))))) {
                flow.add(obj("node_type", 0, "data", obj("operation_name", a.getOrDefault("apply_name", "申请"),
                        "audit_name", a.getOrDefault("audit_status_name", "待审核"), "audit_code", a.getIntValue("audit_status"), "time", a.get("create_time"))));
            }
            String roomNo = String.valueOf(x.getOrDefault("room_no", ""));
            JSONObject resident = lp.getJSONObject("resident") == null ? new JSONObject() : lp.getJSONObject("resident");
            return obj("report_id", x.get("order_id"), "customer_name", c.get("name"), "customer_phone", c.get("mobile"),
                    "loupan_id", String.valueOf(x.get("loupan_id")), "loupan_name", lp.get("name"),
                    "resident_name", resident.get("name"), "resident_mobile", resident.get("mobile"), "resident_wechat_id", resident.get("wechat"),
                    "order_list", java.util.Collections.singletonList(obj("order_id", "XF" + x.get("order_id"), "room_no", roomNo, "order_node_list", nodes, "order_flow", flow)),
                    "operate_button", obj("can_view_progress", 1, "can_apply", status < 4 ? 1 : 0, "can_history_apply",
                            where(s.mine(r, "applies"), a -> x.getString("order_id").equals(a.getString("appointment_id"))).isEmpty() ? 0 : 1),
                    "apply_btn_group", status < 4 ? obj("see", status == 1 ? "带看申请" : "", "pledged", status < 3 ? "认筹申请" : "",
                            "subscription", status < 3 ? "认购申请" : "", "signing", "签约申请") : null);
        });

        // ---- a customer's second-hand report: filed with the second-hand need, the houses shown to the customer, the trades begun as buyer
        s.on("hft/2.0/customer/esf/report_list", r -> {
            JSONObject c = mineCustomer(r);
            List<JSONObject> shown = shown(r, c);
            List<JSONObject> trades = Generic.newest(bought(r, c));
            JSONArray signing = new JSONArray();
            for (JSONObject t : trades) {
                JSONObject v = s.view(r, "trades", t);
                signing.add(obj("region_name", v.get("community_name") + " " + v.get("house_info"), "report_house_id", t.get("house_id")));
            }
            return obj("report_id", c.get("customer_id"), "report_status", has(c, 2) ? 1 : 0, "report_time", c.get("create_time"),
                    "match_expert", obj("expert_matched", 0, "expert_time", ""), "confirm_info", obj("confirm_status", 0),
                    "recommed_house_num", shown.size(), "recommed_house_time", shown.isEmpty() ? "" : shown.get(0).get("create_time"),
                    "siging_num", trades.size(), "siging_time", trades.isEmpty() ? "" : trades.get(0).get("happen_date"), "siging_list", signing);
        });
        // the houses of that report shown to the customer (the report is the customer's), each under its community and layout
        s.on("hft/2.0/customer/esf/recommend_list", r -> pageOf(r, shown(r, mineCustomer(r)), "recommend_list", x -> {
            JSONObject h = s.one("esf", "house_id", x.get("house_id")), xq = s.one("communities", "xq_id", h.get("xq_id"));
            return obj("region_name", xq.get("xq_name") + " " + h.get("layout") + " " + h.get("housing_area") + "㎡", "report_house_id", h.get("house_id"));
        }, "recommend_total"));
        // the steps of that trade done so far
        s.on("hft/2.0/customer/esf/transaction_flow", r -> {
            JSONObject c = mineCustomer(r);
            JSONArray flow = new JSONArray();
            for (JSONObject t : where(bought(r, c), x -> r.s("report_house_id").equals(x.getString("house_id"))))
                for (Object o : s.view(r, "trades", t).getJSONArray("order_step"))
                    if (((JSONObject) o).getIntValue("step_happen") == 1) flow.add(obj("flow_name", ((JSONObject) o).get("step_name"), "flow_time", ((JSONObject) o).get("step_date")));
            return obj("transaction_flow", flow);
        });

        // ---- buy requests: a customer's request to publish (the customer, the broker, the latest request), and the requests in the app's names
        s.on("hft/1.0/requires/require_detail", r -> {
            JSONObject c = mineCustomer(r);
            List<JSONObject> l = Generic.newest(where(s.mine(r, "requires"), x -> c.getString("customer_id").equals(x.getString("customer_id"))));
            JSONObject o = l.isEmpty() ? obj("customer_id", c.get("customer_id"), "want_buy_intent", intention(c)) : s.view(r, "requires", l.get(0));
            o.putAll(obj("customer_name", c.get("name"), "customer_mobile", c.get("mobile")));
            o.putAll(agent(r.user));
            return o;
        });
        s.views.put("requires", (r, x) -> {
            JSONObject c = s.one("customers", "customer_id", x.get("customer_id"));
            JSONObject u = s.one("users", "user_id", x.get("user_id"));
            JSONObject o = (JSONObject) x.clone();
            o.putAll(obj("want_buy_id", x.get("want_buy_id"), "want_buy_title", x.get("title"), "remark", x.get("note"),
                    "want_buy_intent", c == null ? "" : intention(c), "publish_time", String.valueOf(x.get("create_time")).substring(0, 10),
                    "scan_num", count(x, "add_view_count"), "im_num", count(x, "add_im_count"), "phone_num", count(x, "add_phone_count")));
            if (c != null) o.putAll(obj("customer_name", c.get("name"), "customer_mobile", c.get("mobile")));
            if (u != null) o.putAll(agent(u));
            return o;
        });

        // ---- the second-hand trade: its steps, price and commission parts under the names of the deal beans
        s.views.put("trades", (r, t) -> {
            JSONObject x = (JSONObject) t.clone();
            JSONObject h = s.one("esf", "house_id", t.get("house_id"));
            JSONObject xq = h == null ? null : s.one("communities", "xq_id", h.get("xq_id"));
            if (xq != null) {
                x.putIfAbsent("community_name", xq.get("xq_name"));
                x.putIfAbsent("community_address", xq.get("xq_address"));
            }
            JSONObject split = s.lookups.getJSONObject("commission_split");
            for (String p : PARTS) x.putIfAbsent("commission_" + p, split.get(p));
            JSONObject dates = t.getJSONObject("step_dates");
            JSONArray steps = new JSONArray();
            for (Object o : s.lookups.getJSONArray("trade_step")) {
                int val = ((JSONObject) o).getIntValue("val");
                boolean done = val < t.getIntValue("order_step_id");
                steps.add(obj("step_name", ((JSONObject) o).get("label"), "step_happen", done ? 1 : 0,
                        "step_date", done && dates != null ? dates.getOrDefault(String.valueOf(val), "") : ""));
            }
            boolean seller = t.getIntValue("agent_type") != 2;
            JSONObject y = t.getJSONObject("yuyue");
            Object rate = y != null ? y.get("commission_rate") : t.get(seller ? "seller_agent_commission_rate" : "buyer_agent_commission_rate");
            x.putAll(obj("loupan_name", x.get("community_name"), "house_address", x.get("community_address"),
                    "house_info", (x.getOrDefault("house_type", "") + " " + x.getOrDefault("house_space", "") + " " + x.getOrDefault("house_floor", "")).trim(),
                    "order_date", x.get("happen_date"), "order_step", steps, "service_tel", s.lookups.getJSONObject("config").get("tel"),
                    "is_commission", where(s.rows("commissions"), c -> c.getString("order_id").equals(t.getString("order_id"))).isEmpty() ? 0 : 1,
                    "commision_end", x.get("commission_end"), "buyer_card_id", x.get("buyer_id_card"),
                    "seller_commonsion_rate", x.get("seller_agent_commission_rate"), "buyer_commonsion_rate", x.get("buyer_agent_commission_rate"),
                    "agent_name", seller ? x.get("buyer_agent_name") : x.get("seller_agent_name"),
                    "agent_rate_description", rate == null ? "" : (y != null ? (y.getIntValue("agent_type") == 2 ? "买卖双方" : "仅代理卖方") : seller ? "仅代理卖方" : "仅代理买方")
                            + " 佣金比例 " + Float.parseFloat(rate.toString()) + "%")); // as the app prints a rate (1.0%)
            return x;
        });
        // a price changed: the payments as posted, the commission recomputed from the rate and each part from its share, with the side that pays it
        s.on("hft/1.0/order/modify_price/submit", r -> {
            JSONObject t = s.need(r, "trades", "order_id", "order_id");
            double price = Double.parseDouble(r.s("house_price"));
            t.putAll(obj("house_price", price, "price", wan(price), "update_time", StubServer.now()));
            for (String p : PARTS) t.put("pay_" + p, Double.parseDouble(r.s("pay_" + p)));
            t.remove("price_agree"); // the new price waits for its confirmation again
            ownCommission(r, t);
            return obj();
        });
        // the price answered (agree 1, refused 0); agreed, the schedule's 确认价格 (step 1) is done that day; the businesses' confirmation is no step of the schedule
        s.on("hft/1.0/order/price/confirm", r -> {
            JSONObject t = s.need(r, "trades", "order_id", "order_id");
            t.putAll(obj("price_agree", r.i("agree"), "update_time", StubServer.now()));
            if (r.i("agree") != 1) return obj();
            if (t.getJSONObject("step_dates") == null) t.put("step_dates", new JSONObject());
            t.getJSONObject("step_dates").put("1", StubServer.now().substring(0, 10));
            if (t.getIntValue("order_step_id") < 2) t.putAll(obj("order_step_id", 2, "order_step_content", "已确认价格")); // a later step keeps its word
            return obj();
        });
        // deal appointment, step 1: the trade of the order; for a new appointment (order_id 0) the broker's trade of the house, else the house alone
        s.on("hft/1.0/trade/yuyue/both_info", r -> {
            JSONObject t = r.i("order_id") > 0 ? s.need(r, "trades", "order_id", "order_id")
                    : where(s.mine(r, "trades"), x -> r.s("house_id").equals(x.getString("house_id"))).stream().findFirst().orElse(null);
            if (t == null) t = obj("house_id", s.need(r, "esf", "house_id", "house_id").get("house_id"));
            JSONObject v = s.view(r, "trades", t), y = t.getJSONObject("yuyue");
            // the side (seller only, both) and the rate of the appointment, once step 1 kept them: not the side the broker acts for in the trade
            v.put("agent_type", y == null ? 0 : y.get("agent_type"));
            if (y != null) v.putAll(obj("seller_commonsion_rate", y.get("commission_rate"), "buyer_commonsion_rate", y.get("commission_rate")));
            return Shape.of(Shape.type("~api.chengjiayuyueapi.BothInfoBean"), v, null);
        });
        // step 1 saved: the parties into the trade (a new appointment of a house begins the broker's trade as the seller's); the appointment's
        // side and agent rate kept with the appointment, apart from the trade's side (the list's) and its commission rate
        s.on("hft/1.0/trade/yuyue/both_info_save", r -> {
            JSONObject f = Generic.posted(r);
            JSONObject y = obj("agent_type", f.remove("agent_type"), "commission_rate", f.remove("commission_rate"));
            JSONObject t = r.i("order_id") > 0 ? s.need(r, "trades", "order_id", "order_id") : s.insert(r, "trades", "order_id", obj("agent_type", 1));
            f.remove("order_id");
            t.putAll(f);
            t.putAll(obj("yuyue", y, "update_time", StubServer.now()));
            JSONObject v = s.view(r, "trades", t);
            v.put("commission_rate", y.get("commission_rate"));
            return Shape.of(Shape.type("~api.chengjiayuyueapi.SaveBothInfoAndGetYongJinBean"), v, null);
        });
        // step 2: the price into the trade, the contract's payments the house price's parts; the appointment's commission (its rate,
        // total, parts and shares) kept with the appointment, the trade's own commission worked out at its own rate
        s.on("hft/1.0/trade/yuyue/price_save", r -> {
            JSONObject f = Generic.posted(r);
            JSONObject t = s.one("trades", "order_id", f.get("order_id"));
            if (t == null) throw new StubServer.Fail(1, "记录不存在");
            JSONObject y = t.getJSONObject("yuyue") == null ? obj() : t.getJSONObject("yuyue");
            for (String k : new java.util.ArrayList<>(f.keySet())) if (k.contains("commission")) y.put(k, f.remove(k));
            t.putAll(f);
            t.putIfAbsent("commission_rate", y.get("commission_rate")); // a trade the appointment began: its rate is the appointment's
            t.putAll(obj("yuyue", y, "price", wan(f.getDoubleValue("house_price")), "update_time", StubServer.now()));
            for (String p : PARTS) t.put("pay_" + p, f.getDoubleValue("house_price_" + p));
            ownCommission(r, t);
            return Shape.of(Shape.type("~api.chengjiayuyueapi.SavePriceAndYongJinBean"), s.view(r, "trades", t).fluentPutAll(y), null);
        });
        // the appointment read back: the trade with the appointment's commission
        s.on("hft/1.0/order/deal_yuyue/detail", r -> {
            JSONObject t = s.need(r, "trades", "order_id", "order_id"), v = s.view(r, "trades", t), y = t.getJSONObject("yuyue");
            if (y != null) for (String k : y.keySet()) if (k.contains("commission")) v.put(k, y.get(k));
            return Shape.of(Shape.type("~business.order.bean.HeTongDealYuYueBean"), v, null);
        });
        // the commissions of a trade: the parts the buyer and the seller pay, and what has been paid
        s.heads.put("commissions", (r, l) -> {
            JSONObject t = s.one("trades", "order_id", r.s("order_id"));
            long buyer = 0, seller = 0, earned = 0;
            for (String p : PARTS) {
                buyer += t == null ? 0 : t.getLongValue("buyer_commission_" + p);
                seller += t == null ? 0 : t.getLongValue("seller_commission_" + p);
            }
            for (JSONObject c : l) if (c.getIntValue("pay_state") == 1) earned += c.getLongValue("commission_price");
            return obj("buyer_commission", String.valueOf(buyer), "seller_commission", String.valueOf(seller), "earn_commission", String.valueOf(earned));
        });
    }

    /** The trade's own commission at its own rate of its price, each part with the side that pays it: a part its bill has paid keeps what was paid,
     *  the unpaid parts share what remains of the total by their shares; its bill's unpaid rows reissued from the same parts. */
    private void ownCommission(StubServer.Req r, JSONObject t) {
        long total = Math.round(t.getDoubleValue("house_price") * t.getDoubleValue("commission_rate") / 100);
        t.put("total_commission", total);
        JSONObject view = s.view(r, "trades", t);
        String[] names = {"首期", "二期", "尾款"};
        List<JSONObject> bill = where(s.rows("commissions"), x -> x.getString("order_id").equals(t.getString("order_id")));
        long[] part = new long[PARTS.length];
        boolean[] buyer = new boolean[PARTS.length], paid = new boolean[PARTS.length];
        long left = total;
        double open = 0;
        for (int i = 0; i < PARTS.length; i++) {
            buyer[i] = t.getLongValue("buyer_commission_" + PARTS[i]) > 0 || t.getLongValue("seller_commission_" + PARTS[i]) == 0 && t.getIntValue("agent_type") == 2;
            for (JSONObject c : bill) if (c.getIntValue("pay_state") == 1 && ((buyer[i] ? "买方" : "卖方") + "佣金" + names[i]).equals(c.getString("commission_introduce"))) {
                paid[i] = true;
                part[i] = c.getLongValue("commission_price");
            }
            if (paid[i]) left -= part[i];
            else open += view.getDoubleValue("commission_" + PARTS[i]);
        }
        for (int i = 0; i < PARTS.length; i++) {
            double share = view.getDoubleValue("commission_" + PARTS[i]);
            if (!paid[i]) { // what remains after the paid parts, by the open parts' shares: the last open part takes the rest
                part[i] = Math.round(left * share / open);
                left -= part[i];
                open -= share;
            }
            t.put("buyer_commission_" + PARTS[i], buyer[i] ? part[i] : 0);
            t.put("seller_commission_" + PARTS[i], buyer[i] ? 0 : part[i]);
        }
        for (JSONObject c : bill)
            for (int i = 0; i < PARTS.length; i++) for (String side : new String[]{"buyer", "seller"})
                if (c.getIntValue("pay_state") != 1 && ((side.equals("buyer") ? "买方" : "卖方") + "佣金" + names[i]).equals(c.getString("commission_introduce"))) c.put("commission_price", t.getString(side + "_commission_" + PARTS[i]));
    }

    // ---- customers ------------------------------------------------------------------------------

    private static boolean has(JSONObject c, int type) {
        return java.util.Arrays.asList(String.valueOf(c.get("require_type")).split(",")).contains(String.valueOf(type));
    }

    private String intention(JSONObject c) {
        String type = s.label("require_type", c.get("require_type"));
        String price = c.getIntValue("max_price") > 0 ? c.getIntValue("min_price") + "-" + c.getIntValue("max_price") + "万" : "";
        return (type + " " + price + " " + s.label("layout", c.get("layout"))).trim();
    }

    private List<JSONObject> reports(JSONObject c) { return where(s.rows("reports"), x -> x.getIntValue("customer_id") == c.getIntValue("customer_id")); }

    /** A new-house report's stage on the tab: 1 reported, 2 shown, 3 deal (subscribed or signed), 4 commission paid, 5 lapsed. */
    private int stage(JSONObject report) {
        int st = report.getIntValue("status");
        return st == 4 && Routes.paid(s, report) ? 4 : st == 3 || st == 4 ? 3 : st == 5 ? 5 : st;
    }

    /** The customer's new-house reports at that stage. */
    private List<JSONObject> xfAt(JSONObject c, int stage) { return where(reports(c), x -> stage(x) == stage); }

    /** Second-hand stages: 1 matched with an expert (the stand-in keeps no matches), 2 houses recommended (shown), 3 a trade begun as buyer. */
    private boolean esfAt(StubServer.Req r, JSONObject c, int stage) {
        if (stage == 2) return !where(s.mine(r, "sees"), x -> x.getString("customer_id").equals(c.getString("customer_id"))).isEmpty();
        if (stage == 3) return !bought(r, c).isEmpty();
        return false;
    }

    /** The houses shown to the customer (confirmed with the code sent to him), newest first. */
    private List<JSONObject> shown(StubServer.Req r, JSONObject c) {
        return Generic.newest(where(s.mine(r, "sees"), x -> c.getString("customer_id").equals(x.getString("customer_id"))));
    }

    /** The broker's trades in which the customer buys. */
    private List<JSONObject> bought(StubServer.Req r, JSONObject c) { return where(s.mine(r, "trades"), x -> c.getString("mobile").equals(x.getString("buyer_phone"))); }

    /** The signed-in broker's customer the request names. */
    private JSONObject mineCustomer(StubServer.Req r) {
        JSONObject c = s.one("customers", "customer_id", r.s("customer_id"));
        if (c == null || c.getIntValue("user_id") != r.uid()) throw new StubServer.Fail(1, "客户不存在");
        return c;
    }

    /** A row of the customers tab (HftListCustomerBean); with reports, the houses they are for. */
    private JSONObject customerItem(JSONObject c, List<JSONObject> reports) {
        StringBuilder houses = new StringBuilder();
        if (reports != null) for (JSONObject x : reports) {
            JSONObject lp = s.one("xf", "loupan_id", x.get("loupan_id"));
            houses.append(houses.length() > 0 ? "、" : "").append(lp == null ? "" : lp.getString("name"));
        }
        return obj("customer_id", c.get("customer_id"), "customer_name", c.get("name"), "customer_mobile", c.get("mobile"),
                "customer_intentions", intention(c), "customer_type_xf", has(c, 1) ? 1 : 0, "customer_type_esf", has(c, 2) ? 1 : 0,
                "customer_type_hw", has(c, 4) ? 1 : 0, "customer_xf_auth", 1, "customer_loupan", houses.toString(),
                "common_user_id", String.valueOf(c.getIntValue("common_user_id")));
    }

    /** The broker who publishes a request, under the names of the request beans. */
    private static JSONObject agent(JSONObject u) {
        return obj("agent_id", u.get("user_id"), "agent_name", u.get("user_name"), "agent_img", u.get("avatar"), "agent_phone", u.get("user_mobile"),
                "agent_company", u.get("company_name"), "service_area", u.get("region_name") + " " + u.get("block_name"), "city_name", u.get("city_name"));
    }

    /** How often the app reported a request seen, chatted about or called (its count events). */
    private int count(JSONObject require, String what) {
        return where(s.rows("events"), e -> String.valueOf(e.get("path")).endsWith(what) && require.getString("want_buy_id").equals(e.getString("want_buy_id"))).size();
    }

    /** A price in yuan as the trade list shows it: 5800000 -> "580万". */
    private static String wan(double yuan) {
        double w = yuan / 10000;
        return (w == Math.rint(w) ? String.valueOf((long) w) : String.valueOf(w)) + "万";
    }
}

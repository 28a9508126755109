/*
 * Registers on the StubServer the handlers for new-house reports, check-in at a viewing, condo
 * tours and overseas houses, along with views and list heads that reshape stored rows into the
 * app's bean names. register builds one instance, and all() fills s.views and s.heads, then adds
 * paths with s.on (or s.pub for the customer's authorization link), and last calls tours() and
 * overseas(). Handlers change the rows they fetch in place. A lapsed report (status 5) goes back
 * to 1 on report_again once the customer has authorized it. A report at 1 moves to 2 on check-in,
 * which passes only within 500 m great-circle distance of a sign address.
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.StubServer.item;
import static stubserver.StubServer.obj;
import static stubserver.StubServer.pageOf;
import static stubserver.StubServer.where;

/**
 * The paths of new houses, condo tours and overseas houses that need more than one rule of
 * {@link Generic}, and the views of their tables, in the names of the beans the app parses them into.
 * Rows of the store: xf (new houses, with their on-site agent "resident" and "sign_addresses"),
 * layouts, subscriptions (new houses a broker follows), customers ("xf_auth": the customer has
 * authorized reports), reports, tour_groups (tours of new houses: loupan_ids), tour_applies (customers signed up to a tour),
 * overseas_houses, overseas_reports (a customer reported to an overseas house); lookups countries, overseas_cities.
 */
final class XfRoutes {
    /** How near (in metres) to a sign address of the new house a viewing can be checked in. */
    private static final double SIGN_RANGE = 500;

    private final StubServer s;

    private XfRoutes(StubServer s) { this.s = s; }

    static void register(StubServer s) { new XfRoutes(s).all(); }

    private void all() {
        // a subscription is shown as the new house it follows
        s.views.put("subscriptions", (r, x) -> s.view(r, "xf", s.one("xf", "loupan_id", x.get("loupan_id"))));
        // a layout and the list of a new house's layouts carry the new house's sales phone
        s.views.put("layouts", (r, x) -> ((JSONObject) x.clone()).fluentPutAll(phone(r.s("loupan_id"))));
        s.heads.put("layouts", (r, l) -> phone(r.s("loupan_id")));
        // an application made through the app is known by its id, and last changed when made
        s.views.put("applies", (r, x) -> ((JSONObject) x.clone()).fluentPutAll(obj("apply_id", x.getOrDefault("apply_id", x.get("id")),
                "update_time", x.getOrDefault("update_time", x.get("create_time")))));

        // ---- reports: the new houses of a city a customer can be reported to, with the customer's report on each
        s.on("hft/1.0/xf/o2_intension_loupan", r -> {
            List<JSONObject> l = where(s.rows("xf"), x -> x.getIntValue("city_id") == r.i("city_id") && x.getIntValue("pre_sale") == 1);
            return pageOf(r, l, "list", x -> {
                JSONObject report = inForce(r, r.s("customer_mobile"), x.getIntValue("loupan_id"));
                int st = report == null ? 0 : report.getIntValue("status");
                return obj("loupan_id", x.get("loupan_id"), "comm_name", x.get("name"), "city_id", x.get("city_id"), "city_name", x.get("city"),
                        "district_id", x.get("region_id"), "district_name", x.get("region"), "block_name", x.get("block"), "sRegion", x.get("region"),
                        "report_status", st, "report_status_name", st == 0 ? "" : s.label("report_status", st));
            }, "total_num");
        });
        // a lapsed report is reported again once its customer has authorized reports; else the answer carries the authorization to send
        s.on("hft/1.0/xf_customer/report_again", r -> {
            JSONObject x = s.need(r, "reports", "order_id", "iOrderID");
            if (x.getIntValue("user_id") != r.uid()) throw new StubServer.Fail(1, "记录不存在");
            if (x.getIntValue("status") != 5) throw new StubServer.Fail(1, "该报备未失效，无需重新报备");
            JSONObject lp = s.one("xf", "loupan_id", x.get("loupan_id"));
            JSONObject o = authorization(s, r, s.one("customers", "customer_id", x.get("customer_id")), lp, false);
            if (o.getIntValue("xf_auth") == 1) {
                x.putAll(obj("status", 1, "status_update_time", StubServer.now()));
                o.put("tips", "重新报备成功");
            }
            return o.fluentPutAll(obj("loupan_name", lp.get("name"), "loupan_city_name", lp.get("city"), "loupan_region_name", lp.get("region")));
        });
        // the customer opens the authorization link sent to them (not the broker's app: no token)
        s.pub("m/xf_auth", r -> {
            JSONObject c = s.one("customers", "customer_id", r.s("customer_id"));
            if (c == null || r.s("code").isEmpty() || !r.s("code").equals(c.getString("auth_code"))) throw new StubServer.Fail(1, "授权链接无效");
            c.put("xf_auth", 1);
            return obj("xf_auth", 1);
        });

        // ---- check-in at a viewing: the new house's sign addresses, which the broker must be near
        s.on("hft/1.0/xf_customer/list_see_house_sign_address", r -> {
            JSONObject lp = s.need(r, "xf", "loupan_id", "loupan_id");
            JSONArray l = new JSONArray();
            for (Object a : addresses(lp)) l.add(obj("address", ((JSONObject) a).get("address")));
            return obj("can_sign", near(r, lp) ? 1 : 0, "list", l);
        });
        s.on("hft/1.0/xf_customer/see_house_sign_check", r -> {
            JSONObject lp = s.need(r, "xf", "loupan_id", "loupan_id");
            if (!near(r, lp)) throw new StubServer.Fail(1, "不在签到范围内");
            JSONObject report = inForce(r, r.s("customer_mobile"), lp.getIntValue("loupan_id"));
            if (report == null || report.getIntValue("status") != 1) throw new StubServer.Fail(1, "该客户没有待带看的报备");
            report.putAll(obj("status", 2, "status_update_time", StubServer.now()));
            return obj("club_score", obj("is_success", 1, "exp", 0, "amount", 0, "message", ""));
        });
        tours();
        overseas();
    }

    // ---- condo tours (看房团): tours of new houses, the broker's customers signed up to them, their sign-in on the day
    private void tours() {
        // a tour with the new houses it visits (under the names of the list's and the sign-up's beans) and its places left
        s.views.put("tour_groups", (r, x) -> {
            JSONArray houses = new JSONArray();
            for (JSONObject lp : visits(x))
                houses.add(obj("loupan_id", lp.get("loupan_id"), "name", lp.get("name"), "address", lp.get("address"), "price", lp.get("price") + lp.getString("price_unit"),
                        "loupan_name", lp.get("name"), "loupan_address", lp.get("address")));
            return ((JSONObject) x.clone()).fluentPutAll(obj("loupan_list", houses, "apply_remain", x.get("remain_count"), "city_name", visits(x).isEmpty() ? "" : visits(x).get(0).get("city")));
        });
        // a certified broker may sign customers up
        s.heads.put("tour_groups", (r, l) -> obj("allowApply", r.user.getIntValue("approve_status_id") == 10 ? 1 : 0,
                "has_line", where(l, x -> x.getIntValue("status") == 5).isEmpty() ? 0 : 1));
        s.on("hft/1.0/xf/watchhouse/cityList", r -> {
            Map<Object, JSONObject> cities = new LinkedHashMap<>();
            for (JSONObject x : s.rows("tour_groups"))
                for (JSONObject lp : visits(x)) {
                    JSONObject c = null;
                    for (Object o : s.lookups.getJSONArray("cities")) if (((JSONObject) o).getIntValue("city_id") == lp.getIntValue("city_id")) c = (JSONObject) o;
                    if (c != null) cities.putIfAbsent(c.get("city_id"), obj("city_id", c.get("city_id"), "city_name", c.get("city_name"), "city_pingyin", c.get("pinyin"),
                            "city_lng", c.get("lng"), "city_lat", c.get("lat")));
                }
            return obj("total", cities.size(), "list", new JSONArray(new ArrayList<Object>(cities.values())));
        });
        // a customer signed up with companions takes that many places of the tour
        s.on("hft/6.0/zt/see_house_group/apply", r -> {
            JSONObject tour = s.need(r, "tour_groups", "seehousegroup_id", "seehousegroup_id");
            int people = 1 + r.i("together_count");
            if (tour.getIntValue("status") != 5) throw new StubServer.Fail(1, "该看房团已停止报名");
            if (!where(s.rows("tour_applies"), x -> x.getString("seehousegroup_id").equals(tour.getString("seehousegroup_id")) && x.getString("mobile").equals(r.s("mobile"))).isEmpty())
                throw new StubServer.Fail(1, "该客户已报名此看房团");
            if (tour.getIntValue("remain_count") < people) throw new StubServer.Fail(1, "该团仅剩" + tour.getIntValue("remain_count") + "个名额");
            tour.put("remain_count", tour.getIntValue("remain_count") - people);
            JSONObject x = s.insert(r, "tour_applies", "apply_id", obj("seehousegroup_id", tour.get("seehousegroup_id"), "name", r.s("name"), "mobile", r.s("mobile"),
                    "together_count", r.i("together_count"), "sign_status", 0));
            return obj("apply_id", x.get("apply_id"));
        });
        // the broker's tours: each tour with the broker's customers signed up and signed in
        s.on("hft/6.0/zt/see_house_group/my_list", r -> {
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject tour : s.rows("tour_groups")) {
                List<JSONObject> mine = applies(r, tour);
                if (!mine.isEmpty()) l.add(s.view(r, "tour_groups", tour).fluentPutAll(obj("apply_count", mine.size(),
                        "sign_count", where(mine, x -> x.getIntValue("sign_status") == 1).size())));
            }
            return pageOf(r, l, "aList", null, "iTotal");
        });
        // the sign-in on the day: the broker's customers signed up to the tour, ticked as they arrive with their companions
        s.on("hft/6.0/zt/see_house_group/sign_list", r -> obj("list", new JSONArray(new ArrayList<Object>(applies(r, s.need(r, "tour_groups", "seehousegroup_id", "seehousegroup_id"))))));
        s.on("hft/6.0/zt/see_house_group/sign", r -> {
            JSONObject tour = s.need(r, "tour_groups", "seehousegroup_id", "seehousegroup_id");
            JSONArray signed = r.s("sign_info").isEmpty() ? new JSONArray() : com.alibaba.fastjson.JSON.parseArray(r.s("sign_info"));
            if (signed.isEmpty()) throw new StubServer.Fail(1, "请选择签到的客户");
            for (Object o : signed) {
                JSONObject a = (JSONObject) o;
                JSONObject x = s.one("tour_applies", "apply_id", a.get("apply_id"));
                if (x == null || !applies(r, tour).contains(x)) throw new StubServer.Fail(1, "报名记录不存在");
                x.putAll(obj("sign_status", 1, "together_count", a.getIntValue("together_count"), "sign_time", StubServer.now()));
            }
            return obj("list", new JSONArray(new ArrayList<Object>(applies(r, tour))));
        });
    }

    // ---- overseas houses: countries, their cities, the houses and a customer reported to them
    private void overseas() {
        s.views.put("countries", (r, x) -> StubServer.view(x, "iCodeID:country_id sName:country_name id:country_id name:country_name"));
        s.views.put("overseas_cities", (r, x) -> StubServer.view(x, "iCodeID:city_id sName:city_name id:city_id name:city_name"));
        // a house under the names of the list's, the picker's and the detail's beans; its price in its own currency with its unit
        s.views.put("overseas_houses", (r, x) -> StubServer.view(x, "loupan_id:house_id loupan_name:house_name country:country_name city:city_name "
                + "prop_type:proptype tel:hotline").fluentPut("price", x.getString("price_id") + x.getString("price_unit")));
        // a report with its customer, house and progress, under the names of the report list's and detail's beans
        s.views.put("overseas_reports", (r, x) -> StubServer.view(x, "current_status:status update_time:create_time").fluentPutAll(obj(
                "status_name", s.label("report_status", x.get("status")), "order_flow", new JSONArray(java.util.Collections.singletonList((Object) obj("flow_title", s.label("report_status", x.get("status")),
                        "flow_status", x.get("status"), "iStep", x.get("status"), "flow_date", x.getString("create_time").substring(0, 10)))))));
        s.on("hft/1.0/overseas/house_list", r -> {
            List<JSONObject> l = StubServer.match(r, s.rows("overseas_houses"), "country_id city_id prop_type:proptype_id");
            for (Object o : s.lookups.getJSONArray("overseas_price_ranges"))
                if (((JSONObject) o).getIntValue("val") == r.i("price_id")) {
                    JSONObject range = (JSONObject) o;
                    l = where(l, x -> x.getDoubleValue("rmb_price") >= range.getDoubleValue("min") && x.getDoubleValue("rmb_price") < range.getDoubleValue("max"));
                }
            l = StubServer.search(r, l, "keyword", "house_name", "address", "city_name");
            return pageOf(r, l, "list", x -> s.view(r, "overseas_houses", x), "totalnum", "total_num", "total");
        });
        // the list's filters for a country: its cities, the kinds of property and the price ranges, each after 不限 (0, the list's "all")
        s.on("hft/1.0/overseas/xffilter_city", r -> {
            JSONArray cities = new JSONArray().fluentAdd(item(0, "不限"));
            for (Object o : s.lookups.getJSONArray("overseas_cities"))
                if (r.i("country_id") == 0 || ((JSONObject) o).getIntValue("country_id") == r.i("country_id"))
                    cities.add(item(((JSONObject) o).get("city_id"), ((JSONObject) o).get("city_name")));
            return obj("aCitys", obj("sName", "城市", "name", "城市", "list", cities), "aPropTypes", obj("sName", "物业类型", "name", "物业类型", "list", s.anyOf("overseas_prop_types")),
                    "aPriceRanges", obj("sName", "总价", "name", "总价", "list", s.anyOf("overseas_price_ranges")));
        });
        // a customer reported to the houses chosen ("countryId,cityId,houseId:name" each), added to the broker's customers if new
        s.on("hft/1.0/overseas/add_customer", r -> {
            String name = r.s("name"), mobile = r.s("mobile");
            if (name.isEmpty() || mobile.length() != 11) throw new StubServer.Fail(1, "请填写客户姓名和手机号");
            JSONArray chosen = r.s("loupan").isEmpty() ? new JSONArray() : com.alibaba.fastjson.JSON.parseArray(r.s("loupan"));
            if (chosen.isEmpty()) throw new StubServer.Fail(1, "请选择意向楼盘");
            JSONObject c = where(s.mine(r, "customers"), x -> mobile.equals(x.getString("mobile"))).stream().findFirst()
                    .orElseGet(() -> s.insert(r, "customers", "customer_id", obj("name", name, "mobile", mobile, "require_type", "4", "level", 3, "source", 1)));
            List<JSONObject> houses = new ArrayList<>();
            for (Object o : chosen) {
                String[] ids = String.valueOf(o).split(":")[0].split(",");
                JSONObject h = s.one("overseas_houses", "house_id", ids[ids.length - 1].trim());
                if (h == null) throw new StubServer.Fail(1, "楼盘不存在");
                if (!where(s.mine(r, "overseas_reports"), x -> x.getIntValue("customer_id") == c.getIntValue("customer_id")
                        && x.getIntValue("house_id") == h.getIntValue("house_id") && x.getIntValue("status") < 5).isEmpty())
                    throw new StubServer.Fail(1, "该客户已报备" + h.getString("house_name"));
                houses.add(h);
            }
            for (JSONObject h : houses) {
                JSONObject x = s.insert(r, "overseas_reports", "dk_id", obj("customer_id", c.get("customer_id"), "customer_name", c.get("name"),
                        "customer_mobile", c.get("mobile"), "house_id", h.get("house_id"), "loupan_id", h.get("house_id"), "loupan_name", h.get("house_name"),
                        "country_name", h.get("country_name"), "city_name", h.get("city_name"), "status", 1));
                x.put("id", x.get("dk_id"));
            }
            return obj();
        });
    }

    /** The new houses a tour visits. */
    private List<JSONObject> visits(JSONObject tour) {
        List<JSONObject> l = new ArrayList<>();
        for (String id : String.valueOf(tour.get("loupan_ids")).split(",")) {
            JSONObject lp = s.one("xf", "loupan_id", id.trim());
            if (lp != null) l.add(lp);
        }
        return l;
    }

    /** The signed-in broker's sign-ups to a tour. */
    private List<JSONObject> applies(StubServer.Req r, JSONObject tour) {
        return where(s.mine(r, "tour_applies"), x -> x.getString("seehousegroup_id").equals(tour.getString("seehousegroup_id")));
    }

    private JSONObject phone(String loupanId) {
        JSONObject lp = s.one("xf", "loupan_id", loupanId);
        return lp == null ? obj() : obj("manage_phone", lp.get("manage_phone"), "phone", lp.get("manage_phone"));
    }

    /** The signed-in broker's report in force (not lapsed) of the customer with that mobile to that new house, or null. */
    private JSONObject inForce(StubServer.Req r, String mobile, int loupanId) {
        for (JSONObject x : s.mine(r, "reports")) {
            JSONObject c = s.one("customers", "customer_id", x.get("customer_id"));
            if (c != null && mobile.equals(c.getString("mobile")) && x.getIntValue("loupan_id") == loupanId && x.getIntValue("status") < 5) return x;
        }
        return null;
    }

    private static JSONArray addresses(JSONObject lp) {
        return lp.getJSONArray("sign_addresses") == null ? new JSONArray() : lp.getJSONArray("sign_addresses");
    }

    /** Whether the position asked (latitude, longitude) lies within range of a sign address of the new house. */
    private static boolean near(StubServer.Req r, JSONObject lp) {
        double lat = Double.parseDouble(r.s("latitude").isEmpty() ? "0" : r.s("latitude")), lng = Double.parseDouble(r.s("longitude").isEmpty() ? "0" : r.s("longitude"));
        for (Object o : addresses(lp)) {
            JSONObject a = (JSONObject) o;
            double p1 = Math.toRadians(lat), p2 = Math.toRadians(a.getDoubleValue("lat"));
            double h = Math.pow(Math.sin((p2 - p1) / 2), 2) + Math.cos(p1) * Math.cos(p2) * Math.pow(Math.sin(Math.toRadians(a.getDoubleValue("lng") - lng) / 2), 2);
            if (2 * 6371000 * Math.asin(Math.sqrt(h)) <= SIGN_RANGE) return true;
        }
        return false;
    }

    /**
     * Whether a customer's reports are authorized (xf_auth), and what the broker sends the customer to authorize them: the link
     * the customer opens, the text of an SMS and of a WeChat message. A broker who confirms the customer's authorization given
     * offline (the is_zj brokers, asked in the report's first step) authorizes a new report for the customer.
     */
    static JSONObject authorization(StubServer s, StubServer.Req r, JSONObject customer, JSONObject lp, boolean confirmedOffline) {
        if (confirmedOffline) customer.put("xf_auth", 1);
        if (customer.getString("auth_code") == null) customer.put("auth_code", java.util.UUID.randomUUID().toString().replace("-", ""));
        String link = s.url() + "m/xf_auth?customer_id=" + customer.get("customer_id") + "&code=" + customer.get("auth_code");
        String text = r.user.getString("user_name") + "邀请您授权报备" + lp.getString("name") + "，请点击 " + link;
        return obj("xf_auth", customer.getIntValue("xf_auth") == 1 ? 1 : 0, "auth_link", link, "sms_content", "【好房】" + text,
                "wechat_title", "客户报备授权", "wechat_content", text);
    }

    /** The result of reports made: one entry per on-site agent of their new houses, with the new houses reported. */
    static JSONArray residents(StubServer s, List<JSONObject> reports) {
        Map<String, JSONObject> byAgent = new LinkedHashMap<>();
        for (JSONObject x : reports) {
            JSONObject lp = s.one("xf", "loupan_id", x.get("loupan_id"));
            JSONObject a = lp.getJSONObject("resident") == null ? obj("type", 1, "name", "", "mobile", "", "wechat", "") : lp.getJSONObject("resident");
            // each the on-site agent (驻场) of its new houses, its type in the word the result screen prints before the name
            JSONObject agent = byAgent.computeIfAbsent(a.getString("mobile"), k -> ((JSONObject) a.clone()).fluentPut("type", "驻场").fluentPut("items", new JSONArray()));
            agent.getJSONArray("items").add(obj("loupan_id", lp.get("loupan_id"), "comm_name", lp.get("name"), "city_id", lp.get("city_id"),
                    "city_name", lp.get("city"), "district_id", String.valueOf(lp.get("region_id")), "district_name", lp.get("region"),
                    "notice", "报备成功，保护期" + lp.getString("tq_day") + lp.getString("tq_days_end"), "notice_color", "#77B000",
                    "report_status", x.get("status")));
        }
        return new JSONArray(new ArrayList<Object>(byAgent.values()));
    }
}

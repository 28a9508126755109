/*
 * Answers the app's API paths from in-memory JSON tables. `register` builds a `Routes` around a
 * `StubServer`, and `all()` binds handlers to space-separated path lists through `s.pub` and
 * `s.on`, then fills `s.views` and `s.heads` in `views()` and calls the other route classes'
 * `register`. Each handler reads request parameters through `r.s` and `r.i`, looks up or changes
 * rows with `s.one`, `s.mine`, `s.insert` and `s.table`, and builds its answer with `obj` and
 * `pageOf`. A rejected request throws `StubServer.Fail` with a code and a message. Sign-in,
 * registration, password reset, mobile change and trade confirmation all check the code that
 * `s.newCode` stored in `s.codes` for that mobile, so a code must be sent before it is checked.
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static stubserver.StubServer.item;
import static stubserver.StubServer.match;
import static stubserver.StubServer.obj;
import static stubserver.StubServer.pageOf;
import static stubserver.StubServer.range;
import static stubserver.StubServer.search;
import static stubserver.StubServer.where;

/**
 * The paths the stand-in answers, by job, each in the shape of the bean the app's API class parses
 * it into (field names from the beans' JSON names). Rows of the store: users, xf (new houses), esf
 * (second-hand), zf (rentals), customers, reports (new-house reports = orders), tracks (follow-ups),
 * messages, collects.
 */
final class Routes {
    private final StubServer s;

    private Routes(StubServer s) { this.s = s; }

    static void register(StubServer s) { new Routes(s).all(); }

    private void all() {
        // ---- sign-in and user -------------------------------------------------------------
        s.pub("hft/1.0/passport/login", r -> {
            JSONObject u = s.one("users", "user_mobile", r.s("mobile"));
            boolean byCode = !r.s("auth_code").isEmpty();
            if (u == null || (byCode ? !r.s("auth_code").equals(s.codes.get(r.s("mobile"))) : !r.s("password").equals(u.getString("password"))))
                throw new StubServer.Fail(1, "账号或密码错误");
            return obj("sToken", s.newToken(u.getIntValue("user_id")), "iUserID", u.get("user_id"), "sMobile", u.get("user_mobile"),
                    "iCityID", u.get("city_id"), "iApproveStatus", u.get("approve_status_id"), "iBroker", 1,
                    "iAcceptAgreement", u.get("accept_agreement_id"), "isNeedCaptcha", 0, "sLocationCityName", r.s("location_city"));
        });
        s.pub("hft/1.0/login/get_auth_code hft/6.0/v1/common/send_code hft/6.0/v1/member/send_sms", r -> {
            if (r.s("mobile").length() != 11) throw new StubServer.Fail(1, "手机号码格式不正确");
            if (r.s("business_type").equals("hft_register") && s.one("users", "user_mobile", r.s("mobile")) != null) throw new StubServer.Fail(200008, "该手机号已注册");
            if (r.path.endsWith("send_code") && (r.i("type") == 3 || r.i("type") == 301) && s.one("users", "user_mobile", r.s("mobile")) == null)
                throw new StubServer.Fail(220021, "该手机号未注册"); // a password reset's code (HftFindPasswordActivity)
            s.newCode(r.s("mobile"));
            return obj();
        });
        s.pub("hft/7.0/v1/member/new_register", r -> {
            if (!r.s("auth_code").equals(s.codes.get(r.s("phone")))) throw new StubServer.Fail(1, "验证码错误");
            if (s.one("users", "user_mobile", r.s("phone")) != null) throw new StubServer.Fail(1, "该手机号已注册");
            JSONObject city = city(r.i("city_id"));
            JSONObject u = s.insert(r, "users", "user_id", obj("user_mobile", r.s("phone"), "password", r.s("pwd"), "user_name", "", "city_id", city.get("city_id"),
                    "city_name", city.get("city_name"), "company_id", r.i("company_id"), "store_id", r.i("store_id"), "group_id", r.i("group_id"),
                    "user_type", 1, "approve_status_id", 0, "accept_agreement_id", 0));
            return obj("user_id", u.get("user_id"), "token", s.newToken(u.getIntValue("user_id")), "city_id", u.get("city_id"));
        });
        s.pub("hft/1.0/passport/resetpwd", r -> {
            JSONObject u = s.one("users", "user_mobile", r.s("mobile"));
            if (u == null || !r.s("captcha").equals(s.codes.get(r.s("mobile")))) throw new StubServer.Fail(1, "验证码错误");
            u.put("password", r.s("new_password"));
            return obj();
        });
        s.on("hft/1.0/passport/logout", r -> { s.sessions.remove(r.s("token", "sToken")); return obj(); });
        s.on("hft/1.0/passport/changepwd", r -> {
            if (!r.s("old_password").equals(r.user.getString("password"))) throw new StubServer.Fail(1, "原密码错误");
            r.user.put("password", r.s("new_password"));
            return obj();
        });
        s.on("hft/6.0/v1/member/user_detail", r -> { JSONObject u = (JSONObject) r.user.clone(); u.remove("password"); u.put("token", r.s("token", "sToken")); return u; });
        s.on("hft/1.0/user/change_user_mobile", r -> {
            if (!r.s("authcode").equals(s.codes.get(r.s("mobile")))) throw new StubServer.Fail(1, "验证码错误");
            r.user.put("user_mobile", r.s("mobile"));
            return obj();
        });
        s.pub("hft/1.0/common/get_config", r -> s.lookup("config"));
        s.pub("hft/1.0/common/version", r -> {
            JSONObject v = s.lookups.getJSONObject("config").getJSONObject("version");
            if (r.s("ver").isEmpty() || compare(v.getString("version"), r.s("ver")) <= 0) return obj();
            return obj("sVer", v.get("version"), "sTitle", v.get("title"), "sUpdateMsg", v.get("desc"), "iUpdateType", v.getIntValue("force"), "sUrl", s.url() + v.getString("url"));
        });
        // start-up reports, device and push registration are kept as events
        s.pub("api/1.0/appuser hft/1.0/common/device/register hft/1.0/common/message/pushswitch", r -> {
            s.insert(r, "events", "event_id", withPath(r));
            return obj("status", 1);
        });
        s.pub("upload", r -> obj());
        s.pub("hft/6.0/v1/common/get_adv_list", r -> obj("list", ads(r)));
        s.pub("hft/5.0/home_page_ads hft/1.0/reserve_add_ads", r -> {
            JSONArray l = new JSONArray();
            for (Object o : ads(r)) l.add(obj("imageUrl", ((JSONObject) o).get("img_url"), "url", ((JSONObject) o).get("jump_url")));
            return obj("carousel_ads", l, "ads", l);
        });

        // ---- main page --------------------------------------------------------------------
        // the work in progress: the records' work (Work) and the new-house reports in progress; then those under review and rejected
        s.on("hft/5.0/workbench/nav", r -> {
            List<JSONObject> mine = s.mine(r, "reports"), work = Work.of(s, r);
            JSONArray tabs = new JSONArray();
            for (Object o : s.lookups.getJSONArray("task_type")) {
                int t = ((JSONObject) o).getIntValue("val");
                tabs.add(obj("task_type", t, "cnt", where(mine, x -> taskType(x) == t).size() + (t == 1 ? work.size() : 0)));
            }
            JSONArray items = new JSONArray();
            items.addAll(work);
            for (JSONObject x : where(mine, x -> taskType(x) == 1)) items.add(task(x));
            return obj("total_num", mine.size() + work.size(), "tab_count", tabs, "list", items);
        });
        s.on("hft/5.0/workbench/index", r -> {
            List<JSONObject> l = r.i("task_type") == 0 || r.i("task_type") == 1 ? Work.of(s, r) : new ArrayList<>();
            for (JSONObject x : newest(where(s.mine(r, "reports"), x -> r.i("task_type") == 0 || taskType(x) == r.i("task_type")))) l.add(task(x));
            return pageOf(r, l, "list", null, "total_num", "total");
        });
        s.on("hft/5.0/home/dynamic", r -> {
            JSONArray lines = new JSONArray();
            for (JSONObject x : newest(s.rows("reports"))) {
                JSONObject lp = s.one("xf", "loupan_id", x.get("loupan_id"));
                JSONObject u = s.one("users", "user_id", x.get("user_id"));
                if (lp != null && lines.size() < 10) lines.add((u == null ? "经纪人" : u.getString("user_name")) + " " + label("report_status", x.get("status")) + " " + lp.getString("name"));
            }
            return obj("result", lines);
        });
        s.on("hft/5.0/xf/search_list_landingpage", r -> {
            JSONObject city = city(r.i("cityid", "city_id"));
            List<JSONObject> l = where(s.rows("xf"), x -> x.getIntValue("city_id") == city.getIntValue("city_id"));
            JSONObject o = pageOf(r, match(r, l, "tag_id:tag_ids"), "list", this::xfItem, "total_num");
            JSONArray labels = new JSONArray();
            labels.add(obj("id", 0, "name", "全部"));
            for (Object t : s.lookups.getJSONArray("xf_tag")) labels.add(obj("id", ((JSONObject) t).get("val"), "name", ((JSONObject) t).get("label")));
            o.putAll(obj("filter_label", labels, "city_name", city.get("city_name"), "city_id", city.get("city_id"), "is_open", 1));
            return o;
        });
        s.on("hft/5.0/landingpage_nearby", r -> {
            JSONObject city = city(r.i("cityid", "city_id"));
            return obj("lat", city.get("lat"), "lng", city.get("lng"), "cityId", city.get("city_id"), "total", where(s.rows("xf"), x -> x.getIntValue("city_id") == city.getIntValue("city_id")).size());
        });
        s.on("hft/5.0/landingpage_topsearch hft/5.0/landingpage_topsearch_loupan hft/5.0/landingpage_topsearch_customer hft/5.0/landingpage_topsearch_report", r -> {
            String kw = r.s("kw");
            List<JSONObject> lp = where(s.rows("xf"), x -> x.getIntValue("city_id") == r.i("city_id") && x.getString("name").contains(kw));
            List<JSONObject> cs = search(r, s.mine(r, "customers"), "kw", "name", "mobile");
            List<JSONObject> os = where(s.mine(r, "reports"), x -> cust(x).getString("name").contains(kw) || s.one("xf", "loupan_id", x.get("loupan_id")).getString("name").contains(kw));
            String only = r.path.replaceAll(".*topsearch_?", "");
            int max = only.isEmpty() ? 3 : 1000;
            JSONObject o = obj("loupan_has_more", lp.size() > max ? 1 : 0, "customer_has_more", cs.size() > max ? 1 : 0, "report_has_more", os.size() > max ? 1 : 0);
            JSONArray a = new JSONArray(), b = new JSONArray(), c = new JSONArray();
            for (JSONObject x : lp) if (a.size() < max) a.add(obj("id", x.get("loupan_id"), "name", x.get("name"), "city", x.get("city"), "area", x.get("region"), "region", x.get("block")));
            for (JSONObject x : cs) if (b.size() < max) b.add(obj("customer_id", x.get("customer_id"), "customer_name", x.get("name"), "customer_mobile", x.get("mobile")));
            for (JSONObject x : os) if (c.size() < max) {
                JSONObject i = reportItem(x);
                c.add(obj("id", x.get("order_id"), "loupan_name", i.get("loupan_name"), "cust_name", i.get("customer_name"), "cust_phone", i.get("customer_mobile"), "status_name", i.get("status_name")));
            }
            if (only.isEmpty() || only.equals("loupan")) o.put("loupan_suggest", a);
            if (only.isEmpty() || only.equals("customer")) o.put("customer_suggest", b);
            if (only.isEmpty() || only.equals("report")) o.put("order_suggest", c);
            return o;
        });
        s.pub("hft/1.0/xf/xf_open_city hft/6.0/v1/common/get_city_list hft/6.0/v3/esf/city_list", r -> {
            String t = r.path.contains("esf") ? "esf" : "xf";
            JSONArray all = cities(null), open = cities(t);
            return obj("all_cities", all, "list", open);
        });
        s.pub("hft/1.0/home_page_city_list", r -> cities(null));
        s.pub("hft/1.0/get_city_by_location", r -> {
            for (Object o : s.lookups.getJSONArray("cities"))
                if (r.s("city_name").startsWith(((JSONObject) o).getString("city_name")))
                    return obj("city_status", 1, "city_id", ((JSONObject) o).get("city_id"), "city_name", ((JSONObject) o).get("city_name"));
            return obj("city_status", 0, "city_id", 0, "city_name", r.s("city_name"));
        });
        s.pub("hft/6.0/v1/member/get_region", r -> obj("list", regions(city(r.i("city_id")))));
        s.on("hft/1.0/change_city", r -> {
            JSONObject c = city(r.i("city_id"));
            r.user.putAll(obj("city_id", c.get("city_id"), "city_name", c.get("city_name")));
            return obj();
        });
        s.on("hft/6.0/v1/club/index", r -> {
            JSONObject u = s.view(r, "users", r.user);
            return obj("is_integral", r.user.getIntValue("point") > 0 ? 1 : 0, "is_growth", 1, "integral", r.user.getIntValue("point"),
                    "user_info", obj("name", u.get("user_name"), "city", u.get("city"), "company", u.get("company"), "store", u.get("store"), "group", u.get("group"),
                            "avatar", u.get("avatar"), "user_type", u.get("user_type"), "user_approve_status", u.get("card_status"),
                            "user_approve_status_prompt", u.get("card_status_desc")),
                    "my_suggest", obj("list", s.lookup("me_menus")), "activity", obj("is_show", 0, "list", new JSONArray()));
        });

        // ---- new houses -------------------------------------------------------------------
        s.on("hft/5.0/xf/search_filters hft/1.0/common/filter", r -> {
            JSONObject city = city(r.i("cityid", "city_id"));
            JSONObject price = s.lookups.getJSONObject("price");
            return obj("region", obj("sName", "区域", "name", "区域", "list", regions(city)),
                    "xfPrice", obj("sName", "总价", "iMinprice", price.get("min"), "iMaxprice", price.get("max"), "iStep", price.get("step")),
                    "layout", group("户型", "layout"), "houseType", group("物业类型", "house_type"), "eTag", group("特色", "xf_tag"));
        });
        s.on("hft/5.0/xf/search_list hft/2.0/xf/recommendloupanlist", r -> {
            List<JSONObject> l = s.rows("xf");
            if (r.i("cityid", "city_id") > 0) l = where(l, x -> x.getIntValue("city_id") == r.i("cityid", "city_id"));
            l = match(r, l, "region_id block_id house_type layout_type:layout_ids tag_id:tag_ids");
            l = range(r, search(r, l, "kw keyword", "name", "address", "block"), "min_price", "max_price", "count_price");
            JSONObject o = pageOf(r, l, "list", this::xfItem, "total", "total_num");
            o.put("city_id", r.i("cityid", "city_id"));
            return o;
        });
        // ---- maps (tests): the city's new houses on the map, by region (facetType 1), block (2) or house (3), with
        // the list's filters; each point at the mean position of its houses; cooperation (hz) = a commission is offered
        s.on("hft/5.0/xf_map_search", r -> {
            List<JSONObject> l = where(s.rows("xf"), x -> x.getIntValue("city_id") == r.i("cityid"));
            l = search(r, match(r, l, "region_id block_id loupan_id"), "kw", "name", "address", "block");
            int level = Math.max(1, Math.min(3, r.i("facetType")));
            String key = level == 1 ? "region_id" : level == 2 ? "block_id" : "loupan_id";
            Map<String, List<JSONObject>> groups = new java.util.LinkedHashMap<>();
            for (JSONObject x : l) groups.computeIfAbsent(x.getString(key), k -> new ArrayList<>()).add(x);
            JSONArray items = new JSONArray();
            int hz = 0;
            for (List<JSONObject> g : groups.values()) {
                JSONObject f = g.get(0);
                double lat = 0, lng = 0;
                int ghz = 0;
                for (JSONObject x : g) {
                    lat += x.getDoubleValue("latitude");
                    lng += x.getDoubleValue("longitude");
                    if (!x.getString("loupan_commission").isEmpty()) ghz++;
                }
                hz += ghz;
                items.add(obj("id", f.get(key), "name", f.get(level == 1 ? "region" : level == 2 ? "block" : "name"), "block", f.get("block"), "address", f.get("address"),
                        "price", level == 3 ? f.get("price") + f.getString("price_unit") : "", "count", g.size(), "is_hz", ghz > 0 ? 1 : 0, "hz_count", ghz,
                        "lat", lat / g.size(), "lng", lng / g.size()));
            }
            if (!r.s("lat").isEmpty() && !r.s("lng").isEmpty()) { // around the point asked for: nearest first, within the radius (m) if one is given
                double lat = Double.parseDouble(r.s("lat")), lng = Double.parseDouble(r.s("lng"));
                java.util.function.ToDoubleFunction<Object> metres = o -> metres(lat, lng, ((JSONObject) o).getDoubleValue("lat"), ((JSONObject) o).getDoubleValue("lng"));
                items.sort(java.util.Comparator.comparingDouble(metres));
                if (r.i("radius") > 0) items.removeIf(o -> metres.applyAsDouble(o) > r.i("radius"));
            }
            // the region (from the block level on) and the block (on the house level) the data lies in: the nearest item's
            JSONObject in = items.isEmpty() ? null : groups.get(((JSONObject) items.get(0)).getString("id")).get(0);
            return obj("showLevel", level, "city_id", r.i("cityid"), "area_id", in != null && level >= 2 ? in.get("region_id") : 0,
                    "block_id", in != null && level >= 3 ? in.get("block_id") : 0, "totalCount", l.size(), "totalHzCount", hz, "list", items);
        });
        s.on("hft/5.0/xf/loupanDetail hft/3.0/xf/xfDetail/loupanDetail", r -> xfDetail(r, s.need(r, "xf", "loupan_id", "loupan_id")));
        s.on("hft/5.0/xf/detail_suggest_list", r -> {
            JSONObject x = s.need(r, "xf", "loupan_id", "loupan_id");
            return pageOf(r, where(s.rows("xf"), y -> y.getIntValue("city_id") == x.getIntValue("city_id") && y != x), "list", this::xfItem);
        });
        s.on("hft/5.0/xf/loupanPic", r -> {
            JSONObject x = s.need(r, "xf", "loupan_id", "loupan_id");
            JSONArray l = new JSONArray();
            if (!x.getString("image").isEmpty()) l.add(obj("type_name", "效果图", "count", 1, "list", java.util.Collections.singletonList(obj("img", x.get("image")))));
            return l;
        });
        s.on("hft/1.0/xf/search/suggest hft/2.0/xf/search/suggest", r -> suggest(r, where(s.rows("xf"), x -> r.i("cityid", "city_id") <= 0 || x.getIntValue("city_id") == r.i("cityid", "city_id")),
                x -> obj("id", x.get("loupan_id"), "iLoupanID", x.get("loupan_id"), "iType", 1, "sName", x.get("name"), "sAddress", x.get("address"), "sRegion", x.get("region"))));
        s.on("hft/1.0/esf/esfsuggest hft/1.0/zf/suggest", r -> {
            List<JSONObject> l = new ArrayList<>();
            for (Object o : s.table("communities")) if (r.i("cityid", "city_id") <= 0 || ((JSONObject) o).getIntValue("city_id") == r.i("cityid", "city_id")) l.add((JSONObject) o);
            return suggest(r, l, x -> obj("id", x.get("xq_id"), "iType", r.path.contains("zf") ? 3 : 2, "sName", x.get("xq_name"), "sAddress", x.get("xq_address")));
        });
        s.on("hft/1.0/xf/loupan_list", r -> {
            List<String> ids = java.util.Arrays.asList(r.s("loupan_ids").split(","));
            List<JSONObject> l = where(s.rows("xf"), x -> ids.contains(x.getString("loupan_id")));
            return pageOf(r, l, "list", x -> view(x, "comm_name:name city_name:city district_id:region_id district_name:region block_name:block sRegion:region"), "total_num");
        });
        s.on("hft/1.0/collect_save", r -> {
            JSONObject c = where(s.mine(r, "collects"), x -> x.getString("house_id").equals(r.s("house_id")) && x.getString("house_type").equals(r.s("house_type")))
                    .stream().findFirst().orElse(null);
            if (c != null) s.table("collects").remove(c);
            else s.insert(r, "collects", "collect_id", obj("house_id", r.s("house_id"), "house_type", r.s("house_type")));
            return obj("is_collect", c == null ? 1 : 0);
        });
        s.on("hft/1.0/house_collect", r -> { // collect_type 1 adds, 2 cancels (SecondHouseDetailesActivity)
            List<JSONObject> had = where(s.mine(r, "collects"), x -> x.getString("house_id").equals(r.s("house_id")) && x.getString("house_type").equals(r.s("house_type")));
            if (r.i("collect_type") == 2) s.table("collects").removeAll(had);
            else if (had.isEmpty()) s.insert(r, "collects", "collect_id", obj("house_id", r.s("house_id"), "house_type", r.s("house_type")));
            return obj();
        });

        // ---- second-hand houses -------------------------------------------------------------
        s.on("hft/6.0/v1/esf/esf_list_filters", r -> obj("region", obj("name", "区域", "sName", "区域", "list", regions(city(r.i("city_id")))),
                "esfRoomType", group("户型", "layout"), "esfHouseType", group("物业类型", "house_type"), "esfPrice", group("总价", "esf_price"),
                "dict", obj("total_price", group("总价", "esf_price").fluentPut("id", 1), "prop_type", group("物业类型", "house_type").fluentPut("id", 2),
                        "layout", group("户型", "layout").fluentPut("id", 3), "housing_area", group("面积", "esf_area").fluentPut("id", 4),
                        "online_time", group("上架时间", "esf_online_time").fluentPut("id", 5))));
        s.on("hft/6.0/v1/esf/shelves/esf_list_filters", r -> {
            JSONObject city = city(r.i("city_id"));
            JSONArray regions = new JSONArray();
            for (Object o : city.getJSONArray("regions")) {
                JSONObject g = (JSONObject) o;
                regions.add(tree(g.getIntValue("val"), g.getString("label"), tree(g.getJSONArray("blocks"))));
            }
            return obj("area", obj("id", 1, "name", "区域", "children", obj("region", tree(0, "区域", regions),
                    "near", tree(0, "附近", tree(s.lookups.getJSONArray("esf_near"))), "subway", tree(0, "地铁", new JSONArray()))),
                    "status", tree(0, "状态", tree(s.lookups.getJSONArray("esf_status"))),
                    "filter", obj("id", 2, "name", "筛选", "children", obj("layout", tree(0, "户型", tree(s.lookups.getJSONArray("layout"))),
                            "online_time", tree(0, "上架时间", tree(s.lookups.getJSONArray("esf_online_time"))), "tags", tree(0, "标签", tree(s.lookups.getJSONArray("esf_tags"))))),
                    "sort", tree(0, "排序", tree(s.lookups.getJSONArray("sort"))));
        });
        s.on("hft/6.0/v1/esf/shelves/list hft/6.0/v1/esf/list", r -> {
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject x : s.rows("esf")) l.add(esf(x));
            l = match(r, l, "city_id area_id block_ids:block_id xq_ids:xq_id layout_ids:layout_id shelves_status:shelves_status_id");
            l = search(r, l, "kw xq_name", "xq_name", "xq_address");
            l = range(r, range(r, l, "min_total_price", "max_total_price", "total_price"), "min_area", "max_area", "housing_area");
            if (r.i("sort_type_id") > 1) l.sort((a, b) -> (r.i("sort_type_id") == 2 ? 1 : -1) * Double.compare(a.getDoubleValue("total_price"), b.getDoubleValue("total_price")));
            JSONObject o = pageOf(r, l, "list", null, "total");
            o.putAll(obj("offset", r.i("offset"), "page_size", r.i("page_size"), "is_lastpage", r.i("offset") + o.getJSONArray("list").size() >= l.size() ? 1 : 0));
            return o;
        });
        s.on("hft/6.0/v1/esf/detail", r -> {
            JSONObject x = esfDetail(s.need(r, "esf", "house_id", "house_id", "shelves_id"));
            boolean mine = !where(s.mine(r, "collects"), c -> c.getString("house_id").equals(x.getString("house_id"))).isEmpty();
            x.put("bottom_bar", obj("bottom_type", 1, "collect_status", mine ? 1 : 0, "recommend_status", 0, "contact_list", new JSONArray()));
            return x;
        });
        s.on("hft/6.0/v3/esf/submit", r -> {
            JSONObject xq = xq(r.i("xq_id"));
            JSONObject x = s.insert(r, "esf", "house_id", obj("xq_id", xq.get("xq_id"), "city_id", xq.get("city_id"), "build_no", r.s("build_no"),
                    "unit_no", r.s("unit_no"), "room_no", r.s("room_no"), "housing_area", r.s("area"), "total_price", r.s("price"),
                    "owner_name", r.s("owner_name"), "owner_phone", r.s("owner_phone"), "shelves_status_id", 1, "layout", "", "tags_names", new JSONArray()));
            x.put("online_time", StubServer.now().substring(0, 10));
            return obj("flag", "success", "success", obj("title", "发布成功", "content", xq.getString("xq_name") + " " + r.s("room_no"), "main_job_id", x.get("house_id")));
        });
        s.on("hft/6.0/v1/esf/store_follow_up", r -> {
            s.insert(r, "tracks", "id", obj("house_id", r.s("house_id"), "result_id", r.s("result_id"), "content", r.s("remark")));
            return obj();
        });

        // ---- rentals ------------------------------------------------------------------------
        s.on("zf/1.0/agent", r -> pageOf(r, newest(where(s.rows("zf"), x -> r.i("broker_id") <= 0 || x.getIntValue("user_id") == r.i("broker_id"))),
                "list", this::zf, "total_num", "total"));
        // ---- rentals (tests): the data a broker completes (building, unit, room, owner) kept under the names
        // hft/1.0/zf/data reads (loudong, danyuan, fanghao, landlord_info), not over the rental's layout "room"
        s.on("hft/1.0/zf/data_save", r -> {
            JSONObject x = s.one("zf", "house_id", r.s("house_id"));
            if (x == null || x.getIntValue("user_id") != r.uid()) throw new StubServer.Fail(1, "记录不存在");
            x.putAll(obj("loudong", r.s("building"), "danyuan", r.s("unit"), "fanghao", r.s("room"), "update_time", StubServer.now(),
                    "landlord_info", obj("landlord_name", r.s("owner_name"), "landlord_mobile", r.s("owner_phone"), "cert_num", r.s("cert_num"))));
            return obj();
        });
        s.on("hft/1.0/usercollect/esf", r -> {
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject c : s.mine(r, "collects")) { // the second-hand houses collected (house_type 1, or 5 by shelves id)
                JSONObject x = c.getIntValue("house_type") == 1 || c.getIntValue("house_type") == 5 ? s.one("esf", "house_id", c.get("house_id")) : null;
                if (x != null) l.add(esfDetail(x));
            }
            return pageOf(r, l, "list", null, "total", "total_num");
        });

        // ---- customers ----------------------------------------------------------------------
        s.on("hft/5.0/customer/dict", r -> obj("gender", s.lookup("gender"), "require_type", s.lookup("require_type"), "level", s.lookup("level")));
        s.on("hft/5.0/customer/dict_other", r -> obj("source", s.lookup("source"), "layout", s.lookup("layout"), "house_type", s.lookup("house_type")));
        s.on("hft/5.0/customer/filter", r -> obj("level", obj("label", "客户等级", "item", s.lookup("level")),
                "source", obj("label", "客户来源", "item", s.lookup("source")),
                "intention", obj("item", obj("require_type", obj("label", "购房意向", "item", s.lookup("require_type")),
                        "price", obj("label", "价格", "min", s.lookups.getJSONObject("price").get("min"), "max", s.lookups.getJSONObject("price").get("max"),
                                "iStep", s.lookups.getJSONObject("price").get("step")),
                        "layout", obj("label", "户型", "item", s.lookup("layout"))))));
        s.on("hft/5.0/customer/save hft/1.0/customer/create hft/1.0/customer/update_customer_info hft/1.0/customer/update", r -> {
            Map<String, String> f = new HashMap<>(r.p);
            for (String k : "token sToken user_id iUserID _from id customer_id".split(" ")) f.remove(k);
            if (f.containsKey("comment")) f.put("remark", f.remove("comment"));
            JSONObject c = s.one("customers", "customer_id", r.s("id", "customer_id"));
            if (c != null && c.getIntValue("user_id") == r.uid()) { c.putAll(f); return obj("customer_id", c.get("customer_id")); }
            if (f.getOrDefault("name", "").isEmpty()) throw new StubServer.Fail(1, "请填写客户姓名");
            c = s.insert(r, "customers", "customer_id", f);
            message(r, 1, "客户已添加", "客户" + c.getString("name") + "已加入您的客户列表");
            return obj("customer_id", c.get("customer_id"));
        });
        s.on("hft/5.0/customer/list", r -> {
            List<JSONObject> l = match(r, s.mine(r, "customers"), "level source require_type layout");
            l = search(r, l, "keyword kw", "name", "mobile");
            return pageOf(r, newest(l), "list", this::customerItem, "total");
        });
        s.on("hft/1.0/customer/list", r -> pageOf(r, newest(s.mine(r, "customers")), "list", this::customerItem, "total", "total_num"));
        s.on("hft/5.0/customer/esf", r -> pageOf(r, search(r, newest(where(s.mine(r, "customers"), x -> has(x, 2))), "keyword", "name", "mobile"), "list",
                x -> obj("customer_id", x.get("customer_id"), "customer_name", x.get("name"), "customer_mobile", x.get("mobile"),
                        "customer_intentions", intention(x), "report_status", 0, "status_name", "", "update_time", x.get("create_time")), "total"));
        s.on("hft/1.0/customer/search", r -> pageOf(r, search(r, s.mine(r, "customers"), "keyword", "name", "mobile"), "list", this::customerItem, "total"));
        s.on("hft/2.0/customer/history_list", r -> pageOf(r, newest(s.mine(r, "customers")), "list",
                x -> obj("customer_id", x.get("customer_id"), "customer_name", x.get("name"), "customer_mobile", x.get("mobile"), "customer_xf_auth", 1), "total", "total_num"));
        s.on("hft/5.0/customer/home", r -> {
            List<JSONObject> mine = s.mine(r, "reports");
            JSONArray counts = new JSONArray();
            for (Object o : s.lookups.getJSONArray("report_status")) {
                JSONObject st = (JSONObject) o;
                counts.add(obj("status", st.get("val"), "status_name", st.get("label"),
                        "status_count", String.valueOf(where(mine, x -> x.getIntValue("status") == st.getIntValue("val")).size())));
            }
            return obj("xf_status_count", counts, "esf_count", where(s.mine(r, "customers"), x -> has(x, 2)).size(),
                    "hw_count", where(s.mine(r, "customers"), x -> has(x, 4)).size(), "authorize_button", 0, "hw_button", 0);
        });
        s.on("hft/5.0/customer/detail", r -> {
            JSONObject c = customer(r);
            int cnt = where(s.rows("xf"), x -> x.getIntValue("city_id") == r.user.getIntValue("city_id")
                    && (c.getIntValue("max_price") <= 0 || x.getIntValue("count_price") <= c.getIntValue("max_price"))).size();
            return obj("id", c.get("customer_id"), "customer_id", c.getString("customer_id"), "user_id", c.getString("user_id"),
                    "customer_name", c.get("name"), "customer_mobile", c.get("mobile"), "wechat_id", c.get("wechat"),
                    "customer_intention", intention(c), "customer_level", label("level", c.get("level")), "is_auth", 1,
                    "requirement_type", obj("has_xf", has(c, 1) ? 1 : 0, "has_esf", has(c, 2) ? 1 : 0, "has_zf", has(c, 3) ? 1 : 0, "has_hw", has(c, 4) ? 1 : 0),
                    "match_loupan_count", cnt, "match_loupan_param", obj("cityid", r.user.get("city_id"), "min_total_price", c.getIntValue("min_price"),
                            "max_total_price", c.getIntValue("max_price"), "layout_type", c.getIntValue("layout")));
        });
        s.on("hft/5.0/customer/edit", r -> {
            JSONObject c = (JSONObject) customer(r).clone();
            c.put("customer_intention", intention(c));
            return c;
        });
        // a customer's name and mobile checked before a buy request: the broker's customer of that mobile, or a new one
        s.on("hft/1.0/customer/base_detail", r -> {
            JSONObject c = where(s.mine(r, "customers"), x -> r.s("mobile").equals(x.getString("mobile"))).stream().findFirst().orElse(null);
            boolean exist = c != null;
            if (!exist) c = s.insert(r, "customers", "customer_id", obj("name", r.s("name"), "mobile", r.s("mobile"), "level", 3, "source", 1));
            return obj("customer_name", c.get("name"), "customer_mobile", c.get("mobile"), "customer_id", c.get("customer_id"), "is_exist", exist ? 1 : 0);
        });
        // follow-ups of a customer (with a house, or the customer alone)
        s.on("hft/1.0/customer/esf/addtrackinfo", r -> {
            customer(r);
            if (r.s("content").isEmpty()) throw new StubServer.Fail(1, "请填写跟进内容");
            s.insert(r, "tracks", "id", obj("customer_id", r.s("customer_id"), "house_id", r.s("house_id"), "content", r.s("content")));
            return obj();
        });
        s.on("hft/1.0/customer/esf/dkdetail", r -> {
            customer(r);
            List<JSONObject> l = newest(where(s.rows("tracks"), x -> x.getString("customer_id") != null
                    && x.getString("customer_id").equals(r.s("customer_id")) && r.s("house_id").equals(x.getString("house_id"))));
            JSONArray rec = new JSONArray();
            for (JSONObject x : l) rec.add(obj("record_content", x.get("content"), "time_stamp", x.get("create_time")));
            JSONObject h = s.one("esf", "house_id", r.s("house_id"));
            JSONObject lp = s.one("xf", "loupan_id", r.s("loupan_id"));
            String name = h != null ? esf(h).getString("xq_name") : lp != null ? lp.getString("name") : "";
            return obj("loupan_name", name, "loupan_id", lp != null ? r.s("loupan_id") : r.s("house_id"), "record_update", rec,
                    "lastest_status", l.isEmpty() ? "" : l.get(0).get("content"), "time_stamp", l.isEmpty() ? "" : l.get(0).get("create_time"), "order_flow", new JSONArray());
        });

        // ---- reports (new-house orders) -------------------------------------------------------
        s.on("hft/5.0/check_is_zj", r -> obj("is_zj", r.user.getIntValue("user_type") == 1 ? 1 : 0));
        // a customer's quota of new houses (total_count) and those held by the customer's reports in force (reserved_count)
        s.on("hft/1.0/xf_customer/o2_get_report_count", r -> s.lookups.getJSONObject("report_quota").fluentPut("reserved_count", where(s.mine(r, "reports"),
                x -> r.s("customer_mobile").equals(cust(x).getString("mobile")) && x.getIntValue("status") < 5).size()));
        s.on("hft/1.0/xf_customer/v5_new_report_auth hft/1.0/xf_customer/v5_new_report hft/1.0/xf_customer/o2_new_report", r -> {
            List<JSONObject> made = report(r);
            JSONArray items = new JSONArray();
            for (JSONObject x : made) items.add(obj("loupan_id", x.get("loupan_id"), "order_id", x.get("order_id")));
            JSONObject lp = s.one("xf", "loupan_id", made.get(0).get("loupan_id"));
            return XfRoutes.authorization(s, r, cust(made.get(0)), lp, r.user.getIntValue("user_type") == 1).fluentPutAll(obj("total_num", made.size(),
                    "list", XfRoutes.residents(s, made), "report_items", items, "loupan_name", lp.get("name"),
                    "loupan_city_name", lp.get("city"), "loupan_region_name", lp.get("region"), "tips", "报备成功"));
        });
        s.on("hft/5.0/customer/xfrep_v5", r -> {
            List<JSONObject> l = match(r, s.mine(r, "reports"), "customer_id status loupan_id");
            String kw = r.s("keyword");
            if (!kw.isEmpty()) l = where(l, x -> cust(x).getString("name").contains(kw) || cust(x).getString("mobile").contains(kw));
            JSONObject o = pageOf(r, newest(l), "list", this::reportItem, "total_num", "total");
            o.putAll(obj("xf", l.size(), "esf", 0, "oversea", 0));
            return o;
        });
        s.on("hft/5.0/customer/rep_filter", r -> obj("status", obj("label", "报备状态", "item", s.lookup("report_status"))));
        s.on("hft/1.0/income/xf_order_detail", r -> {
            JSONObject x = s.need(r, "reports", "order_id", "order_id");
            JSONObject lp = s.one("xf", "loupan_id", x.get("loupan_id"));
            JSONArray flow = new JSONArray();
            for (Object o : s.lookups.getJSONArray("report_status")) {
                JSONObject st = (JSONObject) o;
                if (st.getIntValue("val") <= x.getIntValue("status") && st.getIntValue("val") < 5)
                    flow.add(obj("flow_title", st.get("label"), "flow_status", st.get("val"), "iStep", st.get("val"),
                            "flow_date", (st.getIntValue("val") == x.getIntValue("status") ? x.getString("status_update_time") : x.getString("create_time")).substring(0, 10)));
            }
            JSONObject o = reportItem(x);
            o.putAll(obj("order_flow", flow, "order_serial_number", "XF" + x.get("order_id"), "house_info", lp.get("address"),
                    "service_tel", s.lookups.getJSONObject("config").get("tel"), "cover_pic", lp.get("image")));
            return o;
        });
        s.on("hft/2.0/customer/xf/see", r -> {
            JSONObject x = s.need(r, "reports", "order_id", "order_id");
            if (x.getIntValue("status") < 2) x.putAll(obj("status", 2, "status_update_time", StubServer.now()));
            return obj();
        });
        // a viewing time booked (action 3 cancels it) is kept as the row's see time
        s.on("hft/1.0/customer/xf/update_seehouse_time", r -> {
            JSONObject x = s.need(r, "reports", "order_id", "order_id");
            long start = r.i("action") == 3 ? 0 : r.i("seehouse_start_time"), end = r.i("action") == 3 ? 0 : r.i("seehouse_end_time");
            x.putAll(obj("seehouse_start_time", start, "seehouse_end_time", end,
                    "see_time", start == 0 ? "" : new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date(start * 1000))));
            return obj();
        });

        // ---- orders and deals: commission from the signed reports ------------------------------
        s.on("hft/5.0/income/income_sum", r -> {
            double in = 0, out = 0;
            for (JSONObject x : signed(r)) { if (paid(s, x)) in += commission(x); else out += commission(x); }
            return obj("data", obj("in_account", money(in), "out_account", money(out)));
        });
        s.on("hft/5.0/income/income_list", r -> {
            List<JSONObject> l = signed(r);
            int size = Math.max(1, r.i("page_size"));
            return obj("list", pageOf(r, l, "list", this::income).get("list"), "page_total", (l.size() + size - 1) / size);
        });
        s.on("hft/5.0/income/xf_detail", r -> {
            JSONObject x = s.need(r, "reports", "order_id", "brokerage_id");
            JSONObject c = cust(x), lp = s.one("xf", "loupan_id", x.get("loupan_id"));
            return obj("data", obj("brokerage_detail", income(x), "order_detail", obj("order_no", "XF" + x.get("order_id"), "cust_name", c.get("name"),
                    "cust_mobile", c.get("mobile"), "loupan_id", lp.getString("loupan_id"), "loupan_name", lp.get("name"),
                    "total_money", money(x.getDoubleValue("deal_price")), "address", lp.get("address"))));
        });

        s.on("hft/1.0/trade/case/optionlist", r -> s.lookup("case_options"));
        s.on("hft/1.0/trade/reserve/submitcase", r -> {
            if (r.s("main_buyer_name").isEmpty() || r.s("main_seller_phone").isEmpty()) throw new StubServer.Fail(1, "请填写买卖双方信息");
            JSONObject c = s.insert(r, "cases", "case_id", obj("buyer_name", r.s("main_buyer_name"), "buyer_mobile", r.s("main_buyer_phone"),
                    "seller_name", r.s("main_seller_name"), "seller_mobile", r.s("main_seller_phone"), "community_name", r.s("community_name"),
                    "house_address", r.s("community_address") + r.s("building"), "regional_plate", r.s("region"), "original_no", r.s("original_no"),
                    "deal_source", r.i("deal_source"), "order_buy_type", r.i("order_buy_type"), "mortgage_loan_status", r.i("mortgage_loan_status"), "order_status", 1));
            c.put("order_no", "ESF" + c.get("case_id"));
            message(r, 3, "交易已立案", "交易" + c.get("order_no") + "已提交：" + c.get("community_name"));
            return obj("order_no", c.get("order_no"));
        });
        s.on("hft/1.0/trade/case/caselist", r -> {
            List<JSONObject> l = search(r, match(r, s.mine(r, "cases"), "order_status"), "kw", "order_no", "buyer_name", "seller_name", "community_name");
            return pageOf(r, newest(l), "list", x -> {
                List<JSONObject> t = newest(where(s.rows("tracks"), y -> x.getString("order_no").equals(y.getString("order_no"))));
                return ((JSONObject) x.clone()).fluentPutAll(obj("trace_info", t.isEmpty() ? "" : t.get(0).get("content"), "trace_time", t.isEmpty() ? "" : t.get(0).get("create_time"),
                        "tag_list", new JSONArray(), "open_status_arr", new JSONArray(), "risk_content", ""));
            }, "total", "total_num");
        });
        s.on("hft/1.0/trade/case/detail", r -> {
            JSONObject c = s.need(r, "cases", "order_no", "order_no");
            return view(c, "property_address:house_address").fluentPutAll(obj("order_status_name", label("case_status", c.get("order_status")),
                    "manager_user_id", r.uid(), "manager_name", r.user.get("user_name"), "manager_phone", r.user.get("user_mobile"),
                    "manager_company", r.user.get("company_name"), "manager_store", r.user.get("store_name"), "operate_button", obj("can_edit_case", 1),
                    "second_buyer_list", new JSONArray(), "second_seller_list", new JSONArray()));
        });
        s.on("hft/1.0/trade/case/write_track", r -> {
            s.need(r, "cases", "order_no", "order_no");
            if (r.s("content").isEmpty()) throw new StubServer.Fail(1, "请填写跟进内容");
            s.insert(r, "tracks", "id", obj("order_no", r.s("order_no"), "content", r.s("content")));
            return obj();
        });
        s.on("hft/1.0/trade/case/track_list", r -> {
            List<JSONObject> l = newest(where(s.rows("tracks"), y -> r.s("order_no").equals(y.getString("order_no"))));
            if (!r.s("show_all").equals("1") && l.size() > 3) l = l.subList(0, 3);
            JSONArray a = new JSONArray();
            for (JSONObject x : l) a.add(obj("track_content", x.get("content"), "track_time", x.get("create_time"), "track_user", track(x).get("user_name")));
            return obj("track_list", obj("total", a.size(), "list", a));
        });

        // ---- contracts (tests): the list of one status only; 0 (to handle) has no rows once all are handled
        s.on("hft/1.0/contract/list", r -> pageOf(r, newest(where(s.mine(r, "contracts"), x -> x.getIntValue("status") == r.i("status"))),
                "list", x -> s.view(r, "contracts", x), "total"));

        // ---- messages -------------------------------------------------------------------------
        s.on("hft/6.0/v1/as/message_category", r -> {
            JSONArray l = new JSONArray();
            for (Object o : s.lookups.getJSONArray("message_category")) {
                JSONObject c = (JSONObject) o;
                List<JSONObject> m = newest(where(s.mine(r, "messages"), x -> x.getIntValue("category") == c.getIntValue("val")));
                l.add(obj("category_id", c.get("val"), "category_name", c.get("label"), "name", c.get("label"),
                        "unread_count", where(m, x -> x.getIntValue("is_read") == 0).size(), "total", m.size(),
                        "last_message", m.isEmpty() ? "" : m.get(0).get("title"), "last_time", m.isEmpty() ? "" : m.get(0).get("create_time")));
            }
            return obj("list", l);
        });
        s.on("hft/6.0/v1/as/message_list hft/1.0/im/messagelist", r ->
                pageOf(r, newest(match(r, s.mine(r, "messages"), "category_id:category")), "list", x -> { // PushMsgBean's publishtime: seconds
                    JSONObject o = new JSONObject(true);
                    o.putAll(x);
                    try { o.put("publishtime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(x.getString("create_time")).getTime() / 1000); } catch (java.text.ParseException ignored) { }
                    return o;
                }, "total"));
        s.on("hft/6.0/v1/as/get_total_message", r -> obj("total", where(s.mine(r, "messages"), x -> x.getIntValue("is_read") == 0).size()));
        s.on("hft/1.0/im/messagecount", r -> {
            List<JSONObject> m = s.mine(r, "messages");
            int unread = where(m, x -> x.getIntValue("is_read") == 0).size();
            return obj("all", m.size(), "read", m.size() - unread, "notRead", unread);
        });
        s.on("hft/6.0/v1/as/read_message hft/1.0/im/readmessage", r -> {
            for (JSONObject x : match(r, s.mine(r, "messages"), "category_id:category message_id:msgid")) x.putAll(obj("is_read", 1, "isReaded", 1));
            return obj("result", true);
        });
        s.on("hft/1.0/im/delmessage", r -> {
            s.table("messages").removeAll(where(s.mine(r, "messages"), x -> x.getString("msgid").equals(r.s("message_id"))));
            return obj();
        });
        views();
        XfRoutes.register(s);
        UserRoutes.register(s);
        ZfRoutes.register(s);
        CommonRoutes.register(s);
        HomeRoutes.register(s);
        CustomerRoutes.register(s);
        EsfRoutes.register(s);
        ChatRoutes.register(s);
    }

    // ---- views of the tables that the generic paths read (Generic), and special answers --------
    private void views() {
        s.views.put("esf", (r, x) -> esfDetail(x));
        s.views.put("zf", (r, x) -> zf(x));
        s.views.put("xf", (r, x) -> xfItem(x).fluentPutAll(xfDetail(r, x)));
        s.views.put("communities", (r, x) -> communityView(x));
        s.views.put("reports", (r, x) -> xfItem(s.one("xf", "loupan_id", x.get("loupan_id"))).fluentPutAll(reportItem(x))
                .fluentPutAll(obj("report_status", x.get("status"), "report_status_name", label("report_status", x.get("status")),
                        "qrCode", "haofangtuo://app/view/xfCustomerProgressDetailVC?_orderID=" + x.get("order_id"), "tips_top", lp(x).get("name"))));
        s.views.put("tracks", (r, x) -> track(x).fluentPutAll(obj("track_info", x.get("content"), "create_user_name", track(x).get("user_name"))));
        // the user under the names of the user beans; the profile's (EsfBaseUserInfoBean) and the "me" tab's approval: 0 not
        // submitted, 1 under review, 2 rejected, 10 approved, from approve_status_id (HftUserAuthStatus: 0 not approved, 2 not passed);
        // the profile's second-hand broker and trade certifications read their words from esf_status and trade_status alike
        s.views.put("users", (r, x) -> {
            int approve = Math.min(x.getIntValue("approve_status_id"), 3);
            String[] word = {"未提交", "审核中", "审核驳回", "已认证"};
            return view(x, "iUserID:user_id sName:user_name name:user_name mobile:user_mobile sMobile:user_mobile "
                    + "user_tel:user_mobile take_user_id:user_id take_user_name:user_name take_user_mobile:user_mobile "
                    + "phone:user_mobile city:city_name company:company_name store:store_name group:group_name region:region_name avator_img:avatar")
                    .fluentPutAll(obj("iIsSetPsw", x.containsKey("pay_password") ? 1 : 0, "card_status", approve == 3 ? 10 : approve,
                            "card_status_desc", word[approve], "esf_status_desc", word[Math.min(x.getIntValue("esf_status"), 3)],
                            "trade_status_desc", word[Math.min(x.getIntValue("trade_status"), 3)]));
        });
        // a collection's house_type as the app's savers send it: 3 a new house and 4 an overseas one (by loupan id,
        // NewHouseDetailesActivity, OverSeaHouseDetailesActivity), 1 a second-hand house and 5 its shelves id (SecondHouseDetailesActivity)
        s.views.put("collects", (r, c) -> {
            int type = c.getIntValue("house_type");
            JSONObject h = s.one(type == 3 ? "xf" : type == 4 ? "overseas_houses" : "esf", type == 3 || type == 4 ? "loupan_id" : "house_id", c.get("house_id"));
            JSONObject o = h == null ? obj() : type == 3 ? xfItem(h) : type == 4 ? (JSONObject) h.clone() : esfDetail(h);
            return o.fluentPutAll(obj("id", c.get("collect_id"), "house_id", c.get("house_id"), "house_type", type, "type", type, "status", h == null ? 0 : 1,
                    "name", o.getOrDefault("comm_name", o.get("xq_name")), "price_num", o.get("price"), "cover_pic", o.get("image"),
                    "average_price", o.get("unit_price"), "average_price_unit", o.get("unit_price_unit"), "create_time", c.get("create_time")));
        });
        s.views.put("cases", (r, x) -> view(x, "case_id:case_id").fluentPutAll(obj("order_status_name", label("case_status", x.get("order_status")),
                "trade_owner_name", r.user.get("user_name"), "trade_owner_mobile", r.user.get("user_mobile"))));
        s.views.put("surveys", (r, x) -> {
            int st = x.getIntValue("status");
            String result = String.valueOf(x.getOrDefault("result", ""));
            if (st == 2 && !result.isEmpty()) st = result.equals("1") ? 3 : 4;
            JSONObject c = community(x.get("loupan_id"));
            String door = x.getOrDefault("building", "") + "栋" + x.getOrDefault("unit", "") + "单元" + x.getOrDefault("room", "");
            JSONObject u = s.one("users", "user_id", x.get("user_id"));
            return ((JSONObject) x.clone()).fluentPutAll(obj("id", x.get("survey_id"), "sSurveyID", x.get("survey_id"), "iLoupanID", x.get("loupan_id"),
                    "loupan_name", c.get("xq_name"), "sLoupanName", c.get("xq_name"), "name", c.get("xq_name"), "loupan_address", c.get("xq_address"),
                    "address", c.get("xq_address") + door, "sHouseAddress", c.get("xq_address") + door, "door_plat", door, "door_plate", door,
                    "sLouhao", x.get("building"), "loudong", x.get("building"), "sDanyuan", x.get("unit"), "danyuan", x.get("unit"), "unit_no", x.get("unit"),
                    "sRoomNo", x.get("room"), "room_no", x.get("room"), "fanghao", x.get("room"), "door_number", x.get("room"),
                    "sRealname", x.get("owner_name"), "landord_realname", x.get("owner_name"), "contacter_name", x.get("owner_name"),
                    "sMobile", x.get("owner_mobile"), "owner_tel", x.get("owner_mobile"), "owner_phone", x.get("owner_mobile"), "landord_mobile", x.get("owner_mobile"),
                    "contacter_mobile", x.get("owner_mobile"), "status", st, "iSurveyState", st, "sSurveyState", label("survey_status", st),
                    "status_name", label("survey_status", st), "status_desc", label("survey_status", st), "result_status", st, "result_status_name", label("survey_status", st),
                    "iCreateTime", x.get("create_time"), "publish_time", x.get("create_time"), "submit_time", x.get("update_time"),
                    "wishsk_time", x.get("expected_time"), "iPreSurveyTime", x.get("expected_time"), "can_operate", st == 1 ? 1 : 0,
                    "agent_name", u == null ? "" : u.get("user_name"), "agent_tel", u == null ? "" : u.get("user_mobile"), "agent_phone", u == null ? "" : u.get("user_mobile")))
                    .fluentPutAll("zf".equals(x.getString("type")) ? obj( // a rental's layout, decoration and orientation: the words its form (HftZfShiKanActivityStep2) offered for the codes it posts
                            "house_type", pick(x, "room_num", "一室", "二室", "三室", "四室", "五室及以上"), "decoration", pick(x, "decoration", DECORATIONS),
                            "direction", pick(x, "toward", TOWARDS), "audit_conclusion", x.getOrDefault("audit_conclusion", st >= 3 ? label("survey_status", st) : ""),
                            // the word of the choice that concluded it, on step 1 (HftZfShiKanActivityStep1, result) or step 2 (survey_result), and the note typed with it
                            "conclusion", x.getOrDefault("conclusion", pick(x, x.getIntValue("survey_result") > 0 ? "survey_result" : "result", "真实", "虚假", "无此房", "其他")), "comment", x.getOrDefault("comment", x.getOrDefault("record", ""))) : obj());
        });
        s.heads.put("appraises", (r, l) -> obj("score", "0.0")); // the loupan's rating: the stand-in keeps no ratings
        s.heads.put("surveys", (r, l) -> {
            int[] n = new int[5];
            for (JSONObject x : l) n[Math.min(4, s.view(r, "surveys", x).getIntValue("status"))]++;
            return obj("wait_survey_count", n[1], "audit_count", n[2], "aduit_count", n[2], "pass_count", n[3], "reject_count", n[4]);
        });
        // income of the trades: status 0 to check, 1 to pay, 2 paid; income_type 0 new, 1 second-hand, 2 rental, 3 finance
        s.heads.put("incomes", (r, l) -> {
            double[] sum = new double[3];
            for (JSONObject x : where(s.mine(r, "incomes"), x -> x.getIntValue("income_type") == r.i("income_type"))) sum[x.getIntValue("status") % 3] += x.getDoubleValue("total_commission");
            return obj("aTotalBill", obj("total_commission", Math.round(sum[0] + sum[1] + sum[2]), "total_wait_pay", Math.round(sum[0]),
                    "total_wait_give", Math.round(sum[1]), "total_had_give", Math.round(sum[2])));
        });
        s.on("hft/1.0/order/income", r -> {
            JSONObject o = new JSONObject(true);
            String[] st = {"will_check", "will_pay", "already_pay"}, type = {"new", "old", "rent", "finance"};
            double all = 0;
            for (String a : st) { o.put(a + "_total", 0L); for (String b : type) o.put(a + "_" + b, 0L); }
            for (JSONObject x : s.mine(r, "incomes")) {
                String a = st[x.getIntValue("status") % 3], b = type[x.getIntValue("income_type") % 4];
                long v = Math.round(x.getDoubleValue("total_commission"));
                o.put(a + "_" + b, o.getLongValue(a + "_" + b) + v);
                o.put(a + "_total", o.getLongValue(a + "_total") + v);
                all += v;
            }
            o.put("total_income", Math.round(all));
            return o;
        });
        // second-hand houses shown to a customer (see-house), confirmed by the code sent to the customer, and their follow-ups
        // the trade's buyer and seller confirm the house business with the codes sent to them
        s.on("hft/1.0/order/trade/sms_send", r -> {
            JSONObject t = s.need(r, "trades", "order_id", "order_id");
            s.newCode(t.getString("seller_phone"));
            s.newCode(t.getString("buyer_phone"));
            return obj();
        });
        s.on("hft/1.0/order/trade/sms_verify", r -> {
            JSONObject t = s.need(r, "trades", "order_id", "order_id");
            if (!r.s("seller_code").equals(s.codes.get(t.getString("seller_phone"))) || !r.s("buyer_code").equals(s.codes.get(t.getString("buyer_phone"))))
                throw new StubServer.Fail(1, "验证码错误");
            t.putAll(obj("business_confirmed", 1, "update_time", StubServer.now()));
            if (t.getIntValue("order_step_id") < 2) t.put("order_step_content", "已确认交易业务"); // a later step keeps its word
            return obj();
        });
        s.on("hft/1.0/xf_customer/see_house_send_smg", r -> {
            if (r.s("customer_mobile").length() != 11) throw new StubServer.Fail(1, "手机号码格式不正确");
            s.newCode(r.s("customer_mobile"));
            return obj("is_success", 1, "message", "验证码已发送");
        });
        s.on("hft/1.0/customer/see/confirm_house", r -> {
            JSONObject c = customer(r);
            if (!r.s("code").equals(s.codes.get(r.s("mobile")))) throw new StubServer.Fail(1, "验证码错误");
            for (String id : r.s("house_ids").split(",")) {
                JSONObject h = s.one("esf", "house_id", id);
                if (h == null) throw new StubServer.Fail(1, "房源不存在");
                s.insert(r, "sees", "see_id", obj("customer_id", c.get("customer_id"), "house_id", h.get("house_id")));
            }
            return obj();
        });
        s.on("hft/1.0/customer/see/detail", r -> {
            JSONObject c = customer(r);
            JSONArray hs = new JSONArray();
            for (JSONObject x : newest(where(s.mine(r, "sees"), y -> y.getString("customer_id").equals(c.getString("customer_id"))))) {
                JSONObject h = esfDetail(s.one("esf", "house_id", x.get("house_id")));
                JSONArray t = new JSONArray();
                for (JSONObject y : follows(x))
                    t.add(obj("id", y.get("id"), "create_time", y.get("create_time"), "update_time", y.get("create_time"), "follow_desc", y.get("content"), "process_status", "已带看"));
                hs.add(obj("id", x.get("see_id"), "housing_id", h.get("house_id"), "loupan_name", h.get("xq_name"), "address", h.get("address"),
                        "current_process", shown(x), "floor_info", h.get("floor_info"), "follow_time", t.isEmpty() ? "" : ((JSONObject) t.get(0)).get("create_time"),
                        "room_info", h.get("layout"), "space", h.get("space"), "total_price", h.get("total_price") + "万", "tracks", t,
                        "create_time", x.get("create_time"), "update_time", x.get("create_time")));
            }
            return obj("ctr_id", c.get("customer_id"), "ctr_name", c.get("name"), "ctr_mobile", c.get("mobile"), "create_time", c.get("create_time"),
                    "update_time", c.get("create_time"), "housings", hs);
        });
        // a shown house's progress under the report's recommended houses, newest first (the top step in progress): each 带看 of it confirmed
        // with the customer's code is 待带看 at the confirmation's time, then 已带看 at its follow-up's time as customer/see/detail gives it
        s.on("hft/2.0/customer/esf/flow_list", r -> {
            JSONObject c = customer(r);
            JSONArray flow = new JSONArray();
            for (JSONObject x : newest(where(s.mine(r, "sees"), y -> y.getString("customer_id").equals(c.getString("customer_id")) && y.getString("house_id").equals(r.s("report_house_id"))))) {
                List<JSONObject> t = follows(x);
                if (!t.isEmpty()) flow.add(obj("create_time", t.get(0).get("create_time"), "process_status", "已带看", "step", flow.isEmpty() ? 1 : 2));
                flow.add(obj("create_time", x.get("create_time"), "process_status", "待带看", "step", flow.isEmpty() ? 1 : 2));
            }
            return obj("flow_list", flow);
        });
        s.on("hft/1.0/customer/see/follow_save", r -> {
            s.need(r, "sees", "see_id", "follow_id");
            if (r.s("content").isEmpty()) throw new StubServer.Fail(1, "请填写跟进内容");
            s.insert(r, "tracks", "id", obj("follow_id", r.s("follow_id"), "content", r.s("content")));
            return obj();
        });
    }

    /** A house shown to a customer (its sees record) is 已带看 once the broker saved a follow-up of it, 待带看 before. */
    private String shown(JSONObject see) {
        return follows(see).isEmpty() ? "待带看" : "已带看";
    }

    /** A viewing's follow-ups, newest first. */
    private List<JSONObject> follows(JSONObject see) {
        return newest(where(s.rows("tracks"), y -> see.getString("see_id").equals(y.getString("follow_id"))));
    }

    private JSONObject lp(JSONObject report) {
        JSONObject lp = s.one("xf", "loupan_id", report.get("loupan_id"));
        return lp == null ? obj("name", "") : lp;
    }

    // ---- helpers ------------------------------------------------------------------------------

    private static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.isEmpty() ? new String[0] : b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Integer.parseInt(x[i].replaceAll("\\D", "0")) : 0, q = i < y.length ? Integer.parseInt(y[i].replaceAll("\\D", "0")) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    /** Suggestions: the rows in the view given whose name holds the keyword. */
    /** The distance in metres between two points (haversine). */
    private static double metres(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static JSONObject suggest(StubServer.Req r, List<JSONObject> l, java.util.function.Function<JSONObject, JSONObject> view) {
        List<JSONObject> o = new ArrayList<>();
        for (JSONObject x : l) {
            JSONObject v = view.apply(x); // a keyword suggests what it names, or what lies at it (a region, an address)
            for (String f : new String[]{"sName", "sRegion", "sAddress"})
                if (v.getString(f) != null && v.getString(f).contains(r.s("kw", "keyword"))) { o.add(v); break; }
        }
        return pageOf(r, o, "list", null, "total");
    }

    private static JSONObject withPath(StubServer.Req r) {
        JSONObject o = new JSONObject(new HashMap<>(r.p));
        o.put("path", r.path);
        return o;
    }

    private JSONArray ads(StubServer.Req r) {
        JSONArray l = new JSONArray();
        int i = 0;
        for (Object o : s.lookups.getJSONArray("ads")) {
            JSONObject a = (JSONObject) o;
            String img = s.url() + a.getString("img_url"); // an image the stand-in holds
            if ((r.i("type") == 0 || a.getIntValue("type") == r.i("type")) && (r.s("read_id").isEmpty() || r.s("read_id").equals(a.getString("read_id"))))
                l.add(obj("index", i++, "title", a.get("title"), "img_url", img, "imgUrl", img, "jump_url", a.get("jump_url")));
        }
        return l;
    }

    /** The city asked for, else the first of the lookups. */
    private JSONObject city(int id) {
        JSONArray l = s.lookups.getJSONArray("cities");
        for (Object o : l) if (((JSONObject) o).getIntValue("city_id") == id) return (JSONObject) o;
        return l.getJSONObject(0);
    }

    /** The cities of the lookups; with a table name, only those where that table has rows. */
    private JSONArray cities(String table) {
        JSONArray l = new JSONArray();
        for (Object o : s.lookups.getJSONArray("cities")) {
            JSONObject c = (JSONObject) o;
            if (table == null || !where(s.rows(table), x -> x.getIntValue("city_id") == c.getIntValue("city_id")).isEmpty())
                l.add(obj("city_id", c.get("city_id"), "city_name", c.get("city_name"), "city_pingyin", c.get("pinyin"), "city_lng", c.get("lng"), "city_lat", c.get("lat")));
        }
        return l;
    }

    private JSONObject xq(int id) {
        for (Object o : s.table("communities")) if (((JSONObject) o).getIntValue("xq_id") == id) return (JSONObject) o;
        throw new StubServer.Fail(1, "小区不存在");
    }

    private String label(String dict, Object v) { return s.label(dict, v); }

    /** The words the viewing and publishing forms offer for their decoration and orientation codes 1, 2, ... */
    static final String[] DECORATIONS = {"毛坯", "简装", "精装", "豪装"}, TOWARDS = {"东", "南", "西", "北", "南北"};

    /** The word of a row's code 1, 2, ... among the words, or none when unset. */
    static String pick(JSONObject x, String code, String... words) {
        int i = x.getIntValue(code);
        return i >= 1 && i <= words.length ? words[i - 1] : "";
    }

    private static JSONObject view(JSONObject x, String spec) { return StubServer.view(x, spec); }

    private JSONObject group(String name, String dict) {
        return obj("sName", name, "name", name, "list", s.items(dict));
    }

    private static JSONArray regions(JSONObject city) {
        JSONArray l = new JSONArray();
        for (Object o : city.getJSONArray("regions")) {
            JSONObject g = (JSONObject) o, it = item(g.get("val"), g.get("label"));
            JSONArray ch = new JSONArray();
            for (Object b : g.getJSONArray("blocks")) ch.add(item(((JSONObject) b).get("val"), ((JSONObject) b).get("label")));
            it.put("children", ch);
            l.add(it);
        }
        return l;
    }

    private static JSONObject tree(int id, String name, JSONArray children) { return obj("id", id, "name", name, "children", children); }

    private static JSONArray tree(JSONArray dict) {
        JSONArray l = new JSONArray();
        for (Object o : dict) l.add(tree(((JSONObject) o).getIntValue("val"), ((JSONObject) o).getString("label"), new JSONArray()));
        return l;
    }

    /** Newest first (by creation time, then id). */
    private static List<JSONObject> newest(List<JSONObject> l) {
        List<JSONObject> o = new ArrayList<>(l);
        o.sort((a, b) -> String.valueOf(b.get("create_time")).compareTo(String.valueOf(a.get("create_time"))));
        return o;
    }

    private JSONObject xfItem(JSONObject x) {
        JSONArray tags = new JSONArray();
        for (String t : x.getString("tag_ids").split(","))
            for (Object o : s.lookups.getJSONArray("xf_tag"))
                if (((JSONObject) o).getString("val").equals(t))
                    tags.add(obj("name", ((JSONObject) o).get("label"), "sName", ((JSONObject) o).get("label"), "bg_color", ((JSONObject) o).get("bg_color"),
                            "sBgColor", ((JSONObject) o).get("bg_color")));
        List<JSONObject> reps = where(s.rows("reports"), r -> r.getIntValue("loupan_id") == x.getIntValue("loupan_id"));
        return obj("loupan_id", x.get("loupan_id"), "comm_name", x.get("name"), "city_id", x.get("city_id"), "city_name", x.get("city"),
                "region", x.get("region"), "block", x.get("block"), "region_plate", x.get("region") + "-" + x.get("block"), "address", x.get("address"),
                "price", x.getString("price"), "price_unit", x.get("price_unit"), "image", x.get("image"), "layout", x.get("layout"), "area", x.get("area"),
                "proptype", x.get("property_type"), "property", x.get("property_type"), "open_time", x.get("open_time"), "commission", x.get("loupan_commission"),
                "louPan_label", tags, "tag_content", label("xf_tag", x.get("tag_ids")), "cnt_report", String.valueOf(reps.size()),
                "cnt_deal", String.valueOf(where(reps, r -> r.getIntValue("status") == 4).size()), "is_recommend", 0, "rule_flag", 1, "pre_sale", x.get("pre_sale"),
                "share_url", s.url() + "m/xf/" + x.get("loupan_id") + ".html");
    }

    private JSONObject xfDetail(StubServer.Req r, JSONObject x) {
        JSONArray tags = new JSONArray();
        tags.addAll(java.util.Arrays.asList(label("xf_tag", x.get("tag_ids")).split(",")));
        JSONObject o = (JSONObject) x.clone();
        o.putAll(obj("tag", tags, "isShelf", 1, "rule_flag", 1, "report_rule", s.lookup("report_rule"), "share_url", s.url() + "m/xf/" + x.get("loupan_id") + ".html", "sale_desc", x.get("des"),
                "is_collect", where(s.mine(r, "collects"), c -> c.getString("house_id").equals(x.getString("loupan_id"))).isEmpty() ? 0 : 1,
                "map_coordinates", obj("latitude", x.get("latitude"), "longitude", x.get("longitude")),
                "loupan_agent_star", obj("order_info", obj("sign_total", String.valueOf(where(s.rows("reports"),
                        y -> y.getIntValue("loupan_id") == x.getIntValue("loupan_id") && y.getIntValue("status") == 4).size())))));
        return o;
    }

    /** A second-hand row joined with its community, in the names of the list beans. */
    private JSONObject esf(JSONObject h) {
        JSONObject x = (JSONObject) h.clone(), xq = xq(h.getIntValue("xq_id"));
        JSONObject city = city(xq.getIntValue("city_id"));
        String area = "", block = "";
        for (Object o : city.getJSONArray("regions")) {
            JSONObject g = (JSONObject) o;
            if (g.getIntValue("val") == xq.getIntValue("area_id")) area = g.getString("label");
            for (Object b : g.getJSONArray("blocks")) if (((JSONObject) b).getIntValue("val") == xq.getIntValue("block_id")) block = ((JSONObject) b).getString("label");
        }
        double price = x.getDoubleValue("total_price"), size = x.getDoubleValue("housing_area");
        x.putAll(obj("shelves_id", h.get("house_id"), "village_id", xq.get("xq_id"), "xq_name", xq.get("xq_name"), "xq_address", xq.get("xq_address"),
                "area_id", xq.get("area_id"), "area_name", area, "block_id", xq.get("block_id"), "block_name", block, "city_name", city.get("city_name"),
                "room_location", xq.get("xq_name") + " " + x.getString("room_no"), "total_price_unit", "万", "unit_price_unit", "元/㎡",
                "unit_price", size > 0 ? String.valueOf(Math.round(price * 10000 / size)) : "", "tags_show", 1,
                "shelves_status", obj("shelves_status_id", h.get("shelves_status_id"), "shelves_status_name", label("esf_status", h.get("shelves_status_id")))));
        return x;
    }

    /** A second-hand row with its community and broker, under the names of the detail and list beans. */
    private JSONObject esfDetail(JSONObject h) {
        JSONObject x = esf(h);
        JSONObject u = s.one("users", "user_id", x.get("user_id"));
        JSONObject xq = community(h.get("xq_id"));
        x.putAll(obj("geo", obj("lat", xq.get("lat"), "lng", xq.get("lng")), "latitude", xq.get("lat"), "longitude", xq.get("lng"), "estate_name", xq.get("xq_name"),
                "house_address", xq.get("xq_address") + " " + h.get("room_no"), "imgs", obj("list", new JSONArray(), "total", 0), "shelves_status", h.get("shelves_status_id"), "shelves_status_name", label("esf_status", h.get("shelves_status_id")),
                "shelves_status_txt", label("esf_status", h.get("shelves_status_id"))));
        String title = x.get("xq_name") + " " + x.get("layout") + " " + x.get("housing_area") + "㎡";
        x.putAll(obj("loupan_id", x.get("xq_id"), "loupan_name", x.get("xq_name"), "village_id", x.get("xq_id"), "village_name", x.get("xq_name"),
                "village_address", x.get("xq_address"), "address", x.get("xq_address"), "community_name", x.get("xq_name"), "communityName", x.get("xq_name"),
                "region_name", x.get("area_name"), "region", x.get("area_name"), "block", x.get("block_name"), "house_title", title, "title", title,
                "house_info", title, "space", x.get("housing_area") + "㎡", "house_type", x.get("layout"), "room_info", x.get("layout"), "room", x.get("layout"),
                "floor_info", x.get("current_floor") + "/" + x.get("total_floor") + "层", "price", x.get("total_price"), "price_unit", "万",
                "can_follow_up", 1, "collect_count", where(s.rows("collects"), c -> c.getString("house_id").equals(x.getString("house_id"))).size(),
                "agent", u == null ? obj() : obj("user_id", u.get("user_id"), "name", u.get("user_name"), "mobile", u.get("user_mobile"))));
        return x;
    }

    /** A rental (kept as listed, or as published: loupan_id, house_num, ...) with its community, in the names of the rental beans. */
    private JSONObject zf(JSONObject h) {
        JSONObject x = (JSONObject) h.clone(), xq = community(h.containsKey("xq_id") ? h.get("xq_id") : h.get("loupan_id"));
        String name = xq.getString("xq_name"), address = xq.getString("xq_address");
        // a layout not given is published as -1: no word for it
        String room = h.containsKey("room") ? h.getString("room") : (h.getIntValue("house_num") < 0 ? "" : h.getIntValue("house_num") + "室")
                + (h.getIntValue("hall_num") < 0 ? "" : h.getIntValue("hall_num") + "厅");
        String title = h.getString("title") == null || h.getString("title").isEmpty() ? (name + " " + room).trim() : h.getString("title");
        x.putAll(obj("id", h.get("house_id"), "xq_id", xq.get("xq_id"), "loupan_id", xq.get("xq_id"), "comm_name", name, "community_name", name,
                "estate_name", name, "loupan_name", name, "title", title, "house_title", title, "room_info", room, "room", room, "house_type", room,
                "address", address, "loupan_address", address, "priceUnit", h.getOrDefault("price_unit", "元/月"), "price_unit", h.getOrDefault("price_unit", "元/月"),
                "total_price", h.get("price"), "house_desc", h.get("desc"), "geo", obj("lat", xq.get("lat"), "lng", xq.get("lng"))));
        if (h.getIntValue("pay_type") < 0) x.remove("pay_type"); // a pay way not given is published as -1: no word for it
        JSONObject u = s.one("users", "user_id", h.get("user_id"));
        if (u != null) x.put("agent", obj("user_id", u.get("user_id"), "name", u.get("user_name"), "mobile", u.get("user_mobile"), "wechat_id", u.get("wechat_id")));
        return x;
    }

    /** A community of the lookups (an empty one for an unknown id), under the names of the community beans. */
    private JSONObject community(Object id) {
        for (Object o : s.table("communities"))
            if (((JSONObject) o).getString("xq_id").equals(String.valueOf(id))) return communityView((JSONObject) o);
        return obj("xq_id", id, "xq_name", "", "xq_address", "");
    }

    private static JSONObject communityView(JSONObject c) {
        return view(c, "id:xq_id iID:xq_id loupan_id:xq_id comm_id:xq_id sName:xq_name name:xq_name community_name:xq_name communityName:xq_name "
                + "address:xq_address sAddress:xq_address xqId:xq_id xqName:xq_name communityId:xq_id");
    }

    private JSONObject track(JSONObject x) {
        JSONObject u = s.one("users", "user_id", x.get("user_id"));
        return obj("id", x.get("id"), "content", x.get("content"), "remark", x.get("content"), "result_id", x.get("result_id"),
                "create_time", x.get("create_time"), "user_name", u == null ? "" : u.get("user_name"));
    }

    private JSONObject customer(StubServer.Req r) {
        JSONObject c = s.one("customers", "customer_id", r.s("customer_id", "id"));
        if (c == null || c.getIntValue("user_id") != r.uid()) throw new StubServer.Fail(1, "客户不存在");
        return c;
    }

    private static boolean has(JSONObject c, int type) {
        return java.util.Arrays.asList(String.valueOf(c.get("require_type")).split(",")).contains(String.valueOf(type));
    }

    private String intention(JSONObject c) {
        String t = label("require_type", c.get("require_type"));
        String p = c.getIntValue("max_price") > 0 ? c.getIntValue("min_price") + "-" + c.getIntValue("max_price") + "万" : "";
        return (t + " " + p + " " + label("layout", c.get("layout"))).trim();
    }

    private JSONObject customerItem(JSONObject c) {
        return obj("customer_id", c.get("customer_id"), "name", c.get("name"), "mobile", c.get("mobile"), "level", c.getIntValue("level"),
                "customer_name", c.get("name"), "customer_mobile", c.get("mobile"),
                "source", label("source", c.get("source")), "require_type", label("require_type", c.get("require_type")), "is_auth", 1,
                "create_time", c.get("create_time"), "common_user_id", String.valueOf(c.getIntValue("common_user_id")));
    }

    private JSONObject cust(JSONObject report) {
        JSONObject c = s.one("customers", "customer_id", report.get("customer_id"));
        return c == null ? obj("name", "", "mobile", "") : c;
    }

    /** Files one report per new house named in iItemNO for the customer of that mobile (added if new). */
    private List<JSONObject> report(StubServer.Req r) {
        String name = r.s("sCustName"), mobile = r.s("sCustMobile");
        if (name.isEmpty() || mobile.isEmpty()) throw new StubServer.Fail(1, "请填写客户姓名和手机号");
        JSONObject c = where(s.mine(r, "customers"), x -> mobile.equals(x.getString("mobile"))).stream().findFirst()
                .orElseGet(() -> s.insert(r, "customers", "customer_id", obj("name", name, "mobile", mobile, "require_type", "1", "level", 3, "source", 1)));
        List<JSONObject> made = new ArrayList<>();
        for (String id : r.s("iItemNO").split(",")) {
            JSONObject lp = s.one("xf", "loupan_id", id.trim());
            if (lp == null) throw new StubServer.Fail(1, "楼盘不存在");
            if (!where(s.mine(r, "reports"), x -> x.getIntValue("customer_id") == c.getIntValue("customer_id")
                    && x.getIntValue("loupan_id") == lp.getIntValue("loupan_id") && x.getIntValue("status") < 5).isEmpty())
                throw new StubServer.Fail(1, "该客户已报备" + lp.getString("name"));
            made.add(s.insert(r, "reports", "order_id", obj("customer_id", c.get("customer_id"), "loupan_id", lp.get("loupan_id"), "status", 1,
                    "see_time", r.s("sSeeHouseTime"), "filing_name", r.s("sFilingName"), "filing_tel", r.s("sFilingTel"), "status_update_time", StubServer.now())));
            message(r, 2, "报备成功", "客户" + name + "已报备" + lp.getString("name"));
        }
        return made;
    }

    /** Working-table group of a report: 1 in progress, 2 under review (signed, commission not paid), 3 rejected (lapsed). */
    private int taskType(JSONObject x) {
        int st = x.getIntValue("status");
        return st == 5 ? 3 : st == 4 && !paid(s, x) ? 2 : st < 4 ? 1 : 0;
    }

    /** A new-house report's commission is paid when the broker's income of it (income_type 0, the same order) is paid (status 2), as 我的收入 shows it. */
    static boolean paid(StubServer s, JSONObject report) {
        return !where(s.rows("incomes"), i -> i.getIntValue("income_type") == 0 && i.getIntValue("status") == 2 && i.getString("order_id").equals(report.getString("order_id"))).isEmpty();
    }

    private JSONObject task(JSONObject x) {
        JSONObject c = cust(x), lp = s.one("xf", "loupan_id", x.get("loupan_id"));
        return obj("data_id", x.get("order_id"), "title", lp.getString("name") + " · " + c.getString("name"), "business_name", "新房报备",
                "apply_name", c.get("name"), "apply_contact", c.get("mobile"), "add_time", x.get("create_time"),
                "status_text", label("report_status", x.get("status")), "task_type", taskType(x),
                "link_url", "haofangtuo://view/xfCustomerProgressDetailVC?_orderID=" + x.get("order_id"));
    }

    private JSONObject reportItem(JSONObject x) {
        JSONObject c = cust(x), lp = s.one("xf", "loupan_id", x.get("loupan_id"));
        int st = x.getIntValue("status");
        JSONObject resident = lp.getJSONObject("resident") == null ? obj() : lp.getJSONObject("resident");
        return obj("order_id", x.get("order_id"), "customer_id", x.get("customer_id"), "customer_name", c.get("name"), "customer_mobile", c.get("mobile"),
                "loupan_id", x.get("loupan_id"), "loupan_name", lp.get("name"), "status", x.get("status"), "status_name", label("report_status", x.get("status")),
                "status_update_time", x.get("status_update_time"), "seetime_between", x.get("see_time"), "see_type", 1,
                // the viewing booked (0 where none is); no bounds (0), so the picker leaves every day open
                "seehouse_start_time", x.getLongValue("seehouse_start_time"), "seehouse_end_time", x.getLongValue("seehouse_end_time"),
                "seehouse_start_time_limit", 0, "seehouse_end_time_limit", 0,
                "resident_user", resident.get("name"), "resident_info", obj("name", resident.get("name"), "phone", resident.get("mobile")),
                // check-in at a viewing where the new house has sign addresses; applications by stage: viewing, then pledge or
                // subscription, then signing; a lapsed report can be reported again
                "show_sign", st == 1 && lp.getJSONArray("sign_addresses") != null && !lp.getJSONArray("sign_addresses").isEmpty() ? 1 : 0,
                "show_bgy_qrcode", st >= 1 && st <= 4 ? 1 : 0, // the QR code a report in force shows at the sales office
                "operate_button", obj("can_view_progress", 1, "can_add_seehouse", st == 1 ? 1 : 0, "can_two_report", st == 5 ? 1 : 0,
                        "can_submit_apply", st >= 1 && st <= 3 ? 1 : 0),
                "apply_btn_group", st == 1 ? obj("see", "带看申请") : st == 2 ? obj("pledged", "认筹申请", "subscription", "认购申请") : st == 3 ? obj("signing", "签约申请") : obj());
    }

    private List<JSONObject> signed(StubServer.Req r) { return newest(where(s.mine(r, "reports"), x -> x.getIntValue("status") == 4)); }

    private double commission(JSONObject report) {
        JSONObject lp = s.one("xf", "loupan_id", report.get("loupan_id"));
        return report.getDoubleValue("deal_price") * lp.getDoubleValue("commission_rate");
    }

    private static String money(double v) { return String.format("%.2f", v); }

    private JSONObject income(JSONObject x) {
        JSONObject c = cust(x), lp = s.one("xf", "loupan_id", x.get("loupan_id"));
        double amount = commission(x), tax = Math.round(amount * 6) / 100.0;
        boolean paid = paid(s, x);
        // paid to the broker's bound card (the latest); the note kept with the commission's payment
        List<JSONObject> cards = where(s.rows("bank_cards"), b -> b.getIntValue("user_id") == x.getIntValue("user_id"));
        JSONObject card = cards.isEmpty() ? obj() : cards.get(cards.size() - 1);
        List<JSONObject> pay = where(s.rows("incomes"), i -> i.getIntValue("income_type") == 0 && i.getString("order_id").equals(x.getString("order_id")));
        return obj("bank_name", card.get("bank_name"), "bank_account", card.get("bank_no"), "memo", pay.isEmpty() ? "" : pay.get(0).getOrDefault("memo", ""),
                "brokerage_id", x.get("order_id"), "business_type", 1, "cust_name", c.get("name"), "loupan_id", x.get("loupan_id"),
                "loupan_name", lp.get("name"), "total_money", money(x.getDoubleValue("deal_price")), "final_reward_amount", money(amount),
                "final_tax_amount", money(tax), "final_amount", money(amount - tax), "status", paid ? 2 : 1, "status_name", paid ? "已结佣" : "待结佣",
                "update_time", x.get("status_update_time"), "font_color", paid ? "#999999" : "#ff8447", "room_no", x.getOrDefault("room_no", ""));
    }

    private void message(StubServer.Req r, int category, String title, String text) {
        JSONObject m = s.insert(r, "messages", "msgid", obj("category", category, "category_id", category, "title", title, "description", text,
                "content", text, "is_read", 0, "isReaded", 0, "url", ""));
        m.putAll(obj("id", m.get("msgid"), "publishtime", System.currentTimeMillis() / 1000));
    }
}

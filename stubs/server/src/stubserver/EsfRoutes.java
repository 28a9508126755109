package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

import static stubserver.StubServer.item;
import static stubserver.StubServer.obj;
import static stubserver.StubServer.where;

/**
 * The second-hand paths that need more than one rule over a table (see {@link Generic}): a listing's
 * follow-ups and description in its detail, a community's detail from its listings and rentals.
 */
final class EsfRoutes {
    private final StubServer s;

    private EsfRoutes(StubServer s) { this.s = s; }

    static void register(StubServer s) { new EsfRoutes(s).all(); }

    private void all() {
        // ---- a listing's detail: its latest follow-ups (with the follow-up type's name) and whether it has a description
        StubServer.Handler detail = s.routes.get("hft/6.0/v1/esf/detail");
        s.on("hft/6.0/v1/esf/detail", r -> {
            JSONObject x = (JSONObject) detail.handle(r);
            JSONArray follow = new JSONArray();
            for (JSONObject t : follows(x.getString("house_id"))) follow.add(follow(t));
            JSONObject desc = desc(x.getString("house_id"));
            boolean own = x.getIntValue("user_id") == r.uid();
            x.putAll(obj("follow_up", follow, "desc_info", obj("has_info", desc.isEmpty() ? 0 : 1, "can_update", own ? 1 : 0,
                    "job_id", own ? x.getIntValue("house_id") : 0, "job_type", "house_desc", "job_audit", 0, "toast_info", "")));
            return x;
        });
        s.on("hft/6.0/v1/esf/show_follow_up", r -> {
            JSONObject o = StubServer.pageOf(r, follows(r.s("house_id")), "list", this::follow, "total");
            o.putAll(obj("page", r.i("page"), "per_page", r.i("pre_page", "per_page")));
            return o;
        });
        // the description the broker wrote for the house (kept under the house's job), else the listing's own text
        s.on("hft/6.0/v1/esf/house_desc", r -> {
            JSONObject h = s.need(r, "esf", "house_id", "house_id");
            JSONObject o = desc(h.getString("house_id"));
            o.put("can_update", h.getIntValue("user_id") == r.uid() ? 1 : 0);
            return o;
        });

        // ---- a community: average price of its listings, the listings and rentals it has, deals of the last month
        s.on("xq/1.0/xq/detail", r -> {
            JSONObject c = null;
            for (Object o : s.table("communities")) if (((JSONObject) o).getString("xq_id").equals(r.s("xq_id"))) c = (JSONObject) o;
            if (c == null) throw new StubServer.Fail(1, "小区不存在");
            String id = c.getString("xq_id");
            List<JSONObject> esf = where(s.rows("esf"), h -> id.equals(h.getString("xq_id")) && h.getIntValue("shelves_status_id") == 1);
            double sum = 0;
            int n = 0;
            for (JSONObject h : esf) if (h.getDoubleValue("housing_area") > 0) { sum += h.getDoubleValue("total_price") * 10000 / h.getDoubleValue("housing_area"); n++; }
            List<String> houses = new java.util.ArrayList<>();
            for (JSONObject h : s.rows("esf")) if (id.equals(h.getString("xq_id"))) houses.add(h.getString("house_id"));
            String monthAgo = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(System.currentTimeMillis() - 30L * 24 * 3600 * 1000));
            int deals = where(s.rows("trades"), t -> houses.contains(t.getString("house_id")) && String.valueOf(t.get("happen_date")).compareTo(monthAgo) >= 0).size();
            String[] place = place(c);
            JSONArray imgs = new JSONArray();
            for (JSONObject i : where(s.rows("images"), i -> id.equals(i.getString("xq_id")))) imgs.add(i.get("url"));
            return obj("xq_id", c.get("xq_id"), "xq_name", c.get("xq_name"), "address", c.get("xq_address"), "area", place[0], "board", place[1],
                    "price", n == 0 ? 0 : Math.round(sum / n), "price_unit", "元/㎡", "increase_last_month", c.getOrDefault("increase_last_month", ""),
                    "esf_amount", esf.size(), "zf_amount", where(s.rows("zf"), h -> id.equals(h.getString("xq_id")) && h.getIntValue("status") == 1).size(),
                    "last_month_deal_amount", deals, "deal_analyse_url", "", "house_price_url", "", "link", "",
                    "estate", c.getOrDefault("estate", new JSONArray()), "imgs", obj("list", imgs, "total", imgs.size()),
                    "geo", obj("lat", String.valueOf(c.get("lat")), "lng", String.valueOf(c.get("lng"))));
        });

        // ---- the second-hand list's search (HousingEstateBean by type: 1 region, 2 block, 3 community): the communities found, with their listings
        StubServer.Handler suggest = s.routes.get("hft/6.0/v1/common/suggest_search_community");
        s.on("hft/6.0/v1/common/suggest_search_community", r -> {
            JSONObject o = (JSONObject) suggest.handle(r);
            for (Object c : o.getJSONArray("list")) {
                JSONObject x = (JSONObject) c;
                x.putAll(obj("type", 3, "typeName", "小区", "shelvesNum", where(s.rows("esf"), h -> h.getString("xq_id").equals(x.getString("id"))).size()));
            }
            return o;
        });

        // ---- second-hand home: the server's menus, each passing only for a broker certified for second-hand business
        s.on("hft/6.0/v2/esf/esf_home_menus", r -> {
            JSONObject m = (JSONObject) s.lookups.getJSONObject("esf_menus").clone();
            int approve = r.user.getIntValue("approve_status_id"), esf = r.user.getIntValue("esf_status");
            boolean pass = approve == 10 && esf == 10;
            String msg = approve != 10 ? (approve == 1 ? "您的身份认证正在审核中请耐心等待" : approve == 0 ? "您还未认证通过,暂不能开展二手房业务" : "您的身份认证未通过，请去修改")
                    : esf == 1 ? "您的二手房经纪认证正在审核中请耐心等待" : esf == 0 ? "您还未做二手房经纪认证，暂不能开展二手房业务" : esf == 10 ? "" : "您的二手房业务认证未通过，请去修改";
            JSONObject action = obj("pass", pass ? 1 : 0, "msg", msg, "is_single", approve == 1 || esf == 1 ? 1 : 0, "action_title", "去认证",
                    "jump_page", approve != 10 ? "haofangtuo://view/userAuthViewController" : "haofangtuo://view/oldHouseUserAuthViewController");
            for (String part : new String[]{"menu", "task_list", "gp_menu"}) {
                JSONArray l = new JSONArray();
                for (Object o : m.getJSONArray(part)) l.add(((JSONObject) ((JSONObject) o).clone()).fluentPut("is_show", 1).fluentPut("extend_param", obj("operate_action", action)));
                m.put(part, l);
            }
            m.putAll(obj("user_auth_status", approve, "esf_auth_status", esf, "auth", obj("pass", pass, "msg", msg, "is_single", action.get("is_single"),
                    "action_title", "去认证", "jump_page", action.get("jump_page"))));
            return m;
        });
        // ---- task orders: the pool (jobs no broker holds, by house), grabbing one, the broker's tasks and to-dos
        s.on("hft/6.0/v1/esf/house_job_index", r -> {
            java.util.Map<String, JSONObject> houses = new java.util.LinkedHashMap<>();
            for (JSONObject j : Generic.newest(where(s.rows("esf_jobs"), j -> j.getIntValue("user_id") == 0 && j.getIntValue("status") == 2
                    && (r.i("job_type") <= 0 || j.getIntValue("job_type") == r.i("job_type"))))) {
                JSONObject h = s.one("esf", "house_id", j.get("house_id"));
                if (h == null || (r.i("xq_id") > 0 && h.getIntValue("xq_id") != r.i("xq_id"))) continue;
                if (!lies(h, r.i("region_type") == 2, r.i("region_id"))) continue; // 主营板块 picked: a region (region_type 1) or a block (2)
                JSONObject row = houses.computeIfAbsent(h.getString("house_id"), k -> house(h).fluentPutAll(obj("id", h.get("house_id"), "button_count", 0)));
                row.put(new String[]{"", "survey_job_id", "trust_job_id", "equity_job_id", "yisileads_job_id"}[j.getIntValue("job_type")], j.get("job_id"));
                row.put("button_count", row.getIntValue("button_count") + 1);
            }
            List<JSONObject> l = StubServer.search(r, new java.util.ArrayList<>(houses.values()), "kw", "name", "address");
            return StubServer.pageOf(r, l, "list", null, "total");
        });
        s.on("hft/6.0/v1/esf/house_job_grab", r -> {
            JSONObject j = s.need(r, "esf_jobs", "job_id", "job_id");
            if (j.getIntValue("user_id") != 0) throw new StubServer.Fail(192120, "该任务已被其他经纪人抢走");
            j.putAll(obj("user_id", r.uid(), "status", 2, "grab_time", StubServer.now(), "update_time", StubServer.now()));
            return obj("msg", "请在" + DAYS + "天内完成" + s.label("esf_job_type", j.get("job_type")) + "任务，可在全部任务单中查看");
        });
        // the broker's tasks' filter (全部任务单): 状态, a job type and then its status; 分佣, a band of the commission a task's row shows;
        // the pool's (type 2): 主营板块, 区域 (1) or 板块 (2) and then one of the broker's city; 全部类型, a job type of the pool's rows (线索 are 抢房源线索's)
        StubServer.Handler filters = s.routes.get("hft/6.0/v1/esf/house_filter_config");
        s.on("hft/6.0/v1/esf/house_filter_config", r -> {
            JSONArray status = s.anyOf("esf_job_type");
            for (Object t : status.subList(1, status.size())) ((JSONObject) t).put("children", s.anyOf("esf_job_status"));
            JSONObject o = ((JSONObject) filters.handle(r)).fluentPutAll(obj("house_status", obj("sName", "状态", "list", status), "commission_type", obj("sName", "分佣", "list", s.anyOf("esf_commission_band"))));
            if (r.i("type") == 1) // 激活房源's: 主营板块, the broker's block; or 全部区域, a region of the city
                return o.fluentPut("region_type", obj("sName", "主营板块", "list", new JSONArray().fluentAdd(item(1, "主营板块").fluentPut("children",
                        new JSONArray().fluentAdd(item(r.user.get("block_id"), r.user.get("block_name"))))).fluentAdd(item(2, "全部区域").fluentPut("children", places(r, false)))));
            if (r.i("type") != 2) return o;
            JSONArray types = s.anyOf("esf_job_type");
            types.removeIf(t -> ((JSONObject) t).getIntValue("val") == 4);
            return o.fluentPutAll(obj("region_type", obj("sName", "主营板块", "list", new JSONArray().fluentAdd(item(1, "区域").fluentPut("children", places(r, false))).fluentAdd(item(2, "板块").fluentPut("children", places(r, true)))),
                    "job_type", obj("sName", "全部类型", "list", types)));
        });
        s.on("hft/6.0/v1/esf/house_job_grabed_list", r -> {
            java.util.Map<String, JSONObject> houses = new java.util.LinkedHashMap<>();
            java.util.Set<Object> chosen = new java.util.HashSet<>(); // the houses with a job of the 状态 chosen: its type (status), and its status (sub_status)
            for (JSONObject j : Generic.newest(s.mine(r, "esf_jobs"))) {
                JSONObject h = s.one("esf", "house_id", j.get("house_id"));
                if (h == null || (r.i("xq_id") != 0 && h.getIntValue("xq_id") != r.i("xq_id"))) continue;
                if ((r.i("status") <= 0 || j.getIntValue("job_type") == r.i("status")) && (r.i("sub_status") <= 0 || j.getIntValue("status") == r.i("sub_status"))) chosen.add(h.get("house_id"));
                JSONObject row = houses.computeIfAbsent(h.getString("house_id"), k -> house(h).fluentPutAll(obj("main_id", h.get("house_id"), "data_type", 1,
                        "commission", 0, "status_desc", s.label("esf_status", h.get("shelves_status_id")), "sub_status_desc", "", "tag", new JSONArray())));
                String job = s.label("esf_job_type", j.get("job_type")) + s.label("esf_job_status", j.get("status"));
                row.put("sub_status_desc", row.getString("sub_status_desc").isEmpty() ? job : row.getString("sub_status_desc") + " " + job);
                row.put("commission", row.getIntValue("commission") + j.getIntValue("commission"));
                row.getJSONArray("tag").add(s.label("esf_job_type", j.get("job_type")));
            }
            JSONObject band = s.one("esf_commission_band", "val", r.i("commission_type")), in = band == null ? obj() : band;
            List<JSONObject> l = where(StubServer.search(r, new java.util.ArrayList<>(houses.values()), "kw", "name", "address"), x -> chosen.contains(x.get("main_id"))
                    && x.getIntValue("commission") >= in.getIntValue("min") && (!in.containsKey("max") || x.getIntValue("commission") < in.getIntValue("max")));
            for (JSONObject x : l) x.put("commission", x.getString("commission") + "元");
            return StubServer.pageOf(r, l, "list", null, "total");
        });
        // a house of the broker's tasks (main_id, as the list gives it): the house with the broker's jobs on it, each by the action 任务详情 takes for it, with its status and page
        s.on("hft/6.0/v1/esf/house_job_grabed_detail", r -> {
            JSONObject h = s.need(r, "esf", "house_id", "main_id");
            JSONArray jobs = new JSONArray(), tags = new JSONArray();
            for (JSONObject j : Generic.newest(where(s.mine(r, "esf_jobs"), j -> j.getString("house_id").equals(h.getString("house_id"))))) {
                jobs.add(obj("name", new String[]{"", "补充实勘", "上传委托", "补充产权", "发布房源"}[j.getIntValue("job_type")], "status", s.label("esf_job_status", j.get("status")), "jump_url", JOB_LIST[j.getIntValue("job_type")]));
                tags.add(s.label("esf_job_type", j.get("job_type")));
            }
            return house(h).fluentPutAll(obj("main_id", h.get("house_id"), "type", r.i("type"), "status_id", h.get("shelves_status_id"), "status_desc", s.label("esf_status", h.get("shelves_status_id")),
                    "total_price_value", h.getIntValue("total_price"), "total_price_unit", "万", "unit_price_value", String.valueOf(Math.round(h.getDoubleValue("total_price") * 10000 / h.getDoubleValue("housing_area"))),
                    "unit_price_unit", "元/㎡", "tag", tags, "jobs", jobs, "contacts", new JSONArray()));
        });
        s.on("hft/6.0/v1/esf/esf_todo_list", r -> StubServer.pageOf(r, Generic.newest(where(s.mine(r, "esf_jobs"), j -> j.getIntValue("status") == 2 || j.getIntValue("status") == 4)),
                "list", j -> {
                    JSONObject h = house(s.one("esf", "house_id", j.get("house_id")));
                    String type = s.label("esf_job_type", j.get("job_type"));
                    return obj("task_id", j.get("job_id"), "village_name", h.get("name"), "house_address", h.get("address"),
                            "task_status", obj("text", (j.getIntValue("status") == 4 ? "驳回" : "待") + type, "color", "#ff7800"),
                            "remian_time", obj("text", left(j), "color", "#f96854"),
                            "process_button", obj("text", "去" + type, "color", "#4a90e2", "jump_url", JOB_LIST[j.getIntValue("job_type")]));
                }, "total"));
        // ---- survey tasks: the broker's survey jobs by status (2 to survey, 3 under review, 4 rejected, 5 passed)
        s.on("hft/6.0/v1/esf/survey/list", r -> {
            List<JSONObject> mine = where(s.mine(r, "esf_jobs"), j -> j.getIntValue("job_type") == 1);
            int[] n = new int[6];
            for (JSONObject j : mine) n[Math.min(5, j.getIntValue("status"))]++;
            List<JSONObject> l = Generic.newest(where(mine, j -> j.getIntValue("status") == r.i("type") && (r.i("job_id") <= 0 || j.getIntValue("job_id") == r.i("job_id"))));
            JSONObject o = StubServer.pageOf(r, l, "list", j -> {
                JSONObject h = house(s.one("esf", "house_id", j.get("house_id")));
                return obj("survey_no", "SK" + j.get("job_id"), "job_id", j.getString("job_id"), "xq_name", h.get("name"), "address", h.get("address"),
                        "accept_time", j.getOrDefault("update_time", ""), "fail_time", j.getOrDefault("update_time", ""), "pass_time", j.getOrDefault("update_time", ""),
                        "last_time", j.getIntValue("status") == 2 ? left(j) : "", "expire_time", j.getLongValue("expire_time") == 0 ? "" : new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date(j.getLongValue("expire_time") * 1000)), "fail_reason", j.getOrDefault("fail_reason", ""),
                        "is_sended", 0, "manage", obj("cancel", 1, "reserve", 1, "delay", 0, "survey", 1, "detail", 1, "modify", 1, "phone", 1));
            }, "total");
            o.put("task", obj("wait_commit_total", n[2], "auditing_total", n[3], "fail_total", n[4], "pass_total", n[5]));
            return o;
        });
        // a survey job booked: the time (in seconds, as posted; the list reads it as a date and time) and the note kept on the broker's job
        s.on("hft/6.0/v1/esf/reserve", r -> {
            if (!r.s("expire_time").matches("\\d+")) throw new StubServer.Fail(1, "请输入预约时间");
            surveyJob(r).putAll(obj("expire_time", Long.parseLong(r.s("expire_time")), "remarks", r.s("remarks"), "update_time", StubServer.now()));
            return obj("flag", true);
        });
        // a booked survey job delayed: 48 hours more to survey it
        s.on("hft/6.0/v1/esf/survey/delay", r -> {
            JSONObject j = surveyJob(r);
            if (j.getLongValue("expire_time") == 0) throw new StubServer.Fail(1, "请先填写预约信息");
            j.put("delay_hours", j.getIntValue("delay_hours") + 48);
            return obj("flag", true);
        });
        // ---- the owner's phone of a job's house (a clue carries its own owner): the owner's name and a code that esf/mobile_convert turns into the number
        s.on("hft/6.0/v1/esf/mobile", r -> obj("list", new JSONArray().fluentAdd(obj("name", owner(r.s("id")).get("owner_name"), "code", r.s("id")))));
        StubServer.Handler convert = s.routes.get("hft/6.0/v1/esf/mobile_convert");
        s.on("hft/6.0/v1/esf/mobile_convert", r -> {
            convert.handle(r);
            return obj("mobile", owner(r.s("code")).get("owner_phone"));
        });

        // ---- 激活房源: the listings of the broker's city taken off the shelf (已下架; job_id is the house's id), put back on it (在售)
        // with the area, price and owner the broker confirms. Its filter (house_filter_config type 1) 主营板块 (1): the broker's block; or 全部区域 (2): a region of the city, 0 any
        s.on("hft/6.0/v1/esf/house_activation_index", r -> {
            List<JSONObject> l = new java.util.ArrayList<>();
            for (JSONObject h : where(s.rows("esf"), h -> h.getIntValue("shelves_status_id") == 2 && h.getIntValue("city_id") == r.user.getIntValue("city_id")
                    && (r.i("xq_id") <= 0 || h.getIntValue("xq_id") == r.i("xq_id")) && lies(h, r.i("type") == 1, r.i("region_id"))))
                l.add(house(h).fluentPut("job_id", h.get("house_id")));
            return StubServer.pageOf(r, StubServer.search(r, l, "kw", "name", "address"), "list", null, "total");
        });
        s.on("hft/6.0/v1/esf/house_activation_show", r -> {
            JSONObject h = s.need(r, "esf", "house_id", "job_id");
            return obj("name", house(h).get("name"), "building", h.getOrDefault("build_no", "") + "栋", "unit", h.getOrDefault("unit_no", "") + "单元", "room", h.get("room_no") + "室",
                    "space", h.get("housing_area"), "price", h.get("total_price"), "ownerName", h.getOrDefault("owner_name", ""), "ownerMobile", h.getOrDefault("owner_phone", ""));
        });
        s.on("hft/6.0/v1/esf/house_activation_active", r -> {
            JSONObject h = s.need(r, "esf", "house_id", "job_id");
            if (h.getIntValue("shelves_status_id") != 2) throw new StubServer.Fail(1, "该房源已激活");
            h.putAll(obj("housing_area", r.s("space"), "total_price", r.s("price"), "owner_name", r.s("owner_name"), "owner_phone", r.s("owner_mobile"),
                    "shelves_status_id", 1, "online_time", StubServer.now().substring(0, 10), "update_time", StubServer.now()));
            r.msg = "ok"; // the app takes an activation as done only on the server's "ok"
            return obj();
        });

        // ---- house clues: the owner reported (a clue to complete), the listing published on it (under review), the broker's clues by status
        s.on("hft/6.0/v3/esf/report", r -> {
            if (!r.s("owner_phone").matches("1\\d{10}")) throw new StubServer.Fail(1, "业主手机号格式不正确");
            for (JSONObject c : s.rows("esf_clues"))
                if (r.s("owner_phone").equals(c.getString("owner_phone")) && c.getIntValue("user_id") != r.uid() && c.getIntValue("status") != 4)
                    throw new StubServer.Fail(1, "该业主房源已被其他经纪人报备");
            s.insert(r, "esf_clues", "job_id", obj("owner_name", r.s("owner_name"), "owner_phone", r.s("owner_phone"), "status", 2));
            // a broker certified for second-hand business needs no owner's authorization pictures
            return obj("is_accredit", r.user.getIntValue("esf_status") == 10 ? 1 : 0, "file_count", 9);
        });
        StubServer.Handler submit = s.routes.get("hft/6.0/v3/esf/submit");
        s.on("hft/6.0/v3/esf/submit", r -> {
            JSONObject o = (JSONObject) submit.handle(r);
            JSONObject h = s.one("esf", "house_id", o.getJSONObject("success").get("main_job_id"));
            List<JSONObject> clue = Generic.newest(where(s.mine(r, "esf_clues"), c -> r.s("owner_phone").equals(c.getString("owner_phone")) && c.getIntValue("status") == 2));
            JSONObject c = clue.isEmpty() ? s.insert(r, "esf_clues", "job_id", obj("owner_name", r.s("owner_name"), "owner_phone", r.s("owner_phone"))) : clue.get(0);
            c.putAll(obj("house_id", h.get("house_id"), "status", 3, "accept_time", StubServer.now(), "update_time", StubServer.now()));
            return o;
        });
        s.on("hft/6.0/v1/esf/house_clue/list", r -> {
            List<JSONObject> mine = s.mine(r, "esf_clues");
            int[] n = new int[6];
            for (JSONObject c : mine) n[Math.min(5, c.getIntValue("status"))]++;
            List<JSONObject> l = Generic.newest(where(mine, c -> c.getIntValue("status") == r.i("type") && (r.i("job_id") <= 0 || c.getIntValue("job_id") == r.i("job_id"))));
            JSONObject o = StubServer.pageOf(r, l, "list", c -> {
                JSONObject h = s.one("esf", "house_id", c.get("house_id"));
                JSONObject v = h == null ? obj("name", "", "address", "") : house(h);
                return obj("job_id", c.get("job_id"), "xq_name", v.get("name"), "address", v.get("address"), "house_type", 1,
                        "room", h == null ? "" : h.getOrDefault("layout", ""), "area", h == null ? 0 : h.getDoubleValue("housing_area"), "area_unit", "㎡",
                        "floor_info", v.getOrDefault("floor", ""), "price", h == null ? "" : h.getString("total_price"), "price_unit", "万",
                        "accept_time", c.getOrDefault("accept_time", ""), "fail_time", c.getOrDefault("fail_time", ""), "fail_reason", c.getOrDefault("fail_reason", ""),
                        "pass_time", c.getOrDefault("pass_time", ""), "last_time", "", "owner_name", c.get("owner_name"), "owner_phone", c.get("owner_phone"),
                        "manage", obj("cancel", c.getIntValue("status") == 2 || c.getIntValue("status") == 4 ? 1 : 0, "modify", c.getIntValue("status") == 4 ? 1 : 0));
            }, "total");
            o.putAll(obj("task", obj("wait_commit_total", n[2], "auditing_total", n[3], "fail_total", n[4], "pass_total", n[5]), "cancel", s.lookup("cancel_reasons")));
            return o;
        });

        // ---- sign reservations: booked by a broker (101), received by the trade staff of the city (the lookup "workers", 103),
        // confirmed, followed up (a booking followed up is no longer given back) and ended; status 1 to receive, 2 received (to confirm),
        // 3 following up, 4 signed, 5 ended; a detail lists its newest 3 follow-ups with the total of them
        s.on("hft/1.0/trade/reserve/add", r -> {
            JSONObject f = Generic.posted(r);
            if (f.getLongValue("appointment_time") * 1000 < System.currentTimeMillis()) throw new StubServer.Fail(1, "签约时间不能早于当前时间");
            JSONObject x = r.i("auto_id") > 0 ? s.need(r, "reserves", "reserve_id", "auto_id") : null;
            if (x != null && (x.getIntValue("user_id") != r.uid() || x.getIntValue("reserve_status") != 1)) throw new StubServer.Fail(1, "该预约单已不能修改");
            f.remove("auto_id");
            f.putAll(obj("reserve_address_id", f.remove("contract_address"), "reserve_address_city", f.remove("city"), "reserve_address_area", f.remove("area"),
                    "reserve_address_address", f.remove("adress")));
            if (x == null) x = s.insert(r, "reserves", "reserve_id", obj("reserve_status", 1, "contact_name", f.remove("contact_user"), "contack_mobile", f.remove("contact_mobile")));
            x.putAll(f);
            x.put("update_time", StubServer.now());
            return obj("id", x.get("reserve_id"));
        });
        s.on("hft/1.0/trade/reserve/mylist hft/1.0/trade/reserve/receivinglist", r -> {
            int role = r.path.endsWith("mylist") ? 101 : 103;
            List<JSONObject> mine = reserves(r, role);
            int st = r.i("reserve_status");
            List<JSONObject> l = Generic.newest(where(mine, x -> st <= 0 || (st == 6 ? x.getIntValue("reserve_status") == 2 || x.getIntValue("reserve_status") == 3 : x.getIntValue("reserve_status") == st)));
            int[] n = new int[6];
            for (JSONObject x : mine) n[x.getIntValue("reserve_status")]++;
            JSONObject o = StubServer.pageOf(r, l, "list", x -> reserve(r, x, role), "total");
            o.put("tab_list_num", obj("undeal_total", n[1], "processing_total", n[2] + n[3], "singed_total", n[4], "terminate_total", n[5]));
            return o;
        });
        s.on("hft/1.0/trade/reserve/detail", r -> {
            JSONObject x = s.need(r, "reserves", "reserve_id", "reserve_id");
            int role = r.i("source_type") > 0 ? r.i("source_type") : x.getIntValue("user_id") == r.uid() ? 101 : 103;
            if (!reserves(r, role).contains(x)) throw new StubServer.Fail(1, "记录不存在");
            return reserve(r, x, role);
        });
        s.on("hft/1.0/trade/reserve/receive", r -> {
            JSONObject x = s.need(r, "reserves", "reserve_id", "reserve_id");
            if (x.getIntValue("reserve_status") != 1 || !reserves(r, 103).contains(x)) throw new StubServer.Fail(1, "该预约单已被接单");
            x.putAll(obj("reserve_status", 2, "take_user_id", r.uid(), "take_user_name", r.user.get("user_name"), "take_user_mobile", r.user.get("user_mobile"),
                    "update_time", StubServer.now()));
            return obj();
        });
        // 1 ends it (the broker before it is received, the staff while following it up), 2 gives it back, 3 confirms the booking, 4 finds it invalid
        s.on("hft/1.0/trade/reserve/update_status", r -> {
            JSONObject x = s.need(r, "reserves", "reserve_id", "reserve_id");
            int st = x.getIntValue("reserve_status"), action = r.i("action_type");
            boolean booker = x.getIntValue("user_id") == r.uid(), staff = x.getIntValue("take_user_id") == r.uid();
            boolean followed = !where(s.rows("tracks"), t -> x.getString("reserve_id").equals(t.getString("reserve_id"))).isEmpty(); // followed up: no longer given back
            boolean ok = action == 1 ? (booker && st == 1) || (staff && st == 3) : action == 2 ? staff && (st == 2 || st == 3 && !followed) : staff && st == 2;
            if (!ok) throw new StubServer.Fail(1, "当前状态不能进行此操作");
            String reason = "";
            for (Object o : s.lookups.getJSONArray("reasons")) if (((JSONObject) o).getIntValue("id") == r.i("reason_id")) reason = ((JSONObject) o).getString("value");
            x.putAll(obj("reserve_status", action == 2 ? 1 : action == 3 ? 3 : 5, "reason", reason, "reason_content", r.s("content"), "update_time", StubServer.now()));
            if (action == 2) x.putAll(obj("take_user_id", 0, "take_user_name", "", "take_user_mobile", ""));
            return obj();
        });

        // ---- a second-hand viewing (实勘) of a launched verification: recorded with the owner's code (sent by see_house_send_smg)
        StubServer.Handler record = s.routes.get("hft/1.0/esf/shikan/submit");
        s.on("hft/1.0/esf/shikan/submit", r -> {
            JSONObject d = Generic.posted(r);
            if (!d.getString("auth_code").equals(s.codes.get(d.getString("owner_phone")))) throw new StubServer.Fail(1, "业主验证码错误");
            return record.handle(r);
        });
        StubServer.Handler viewing = s.routes.get("hft/1.0/esf/shikan/detail");
        s.on("hft/1.0/esf/shikan/detail", r -> {
            JSONObject o = (JSONObject) viewing.handle(r);
            JSONObject x = s.one("surveys", "survey_id", r.s("detail_id"));
            String[] results = {"", "房源真实", "房源虚假", "无此房源", "其他原因"};
            int result = x.getIntValue("survey_result") > 0 ? x.getIntValue("survey_result") : x.getIntValue("result");
            o.putAll(obj("room_space", x.getString("space") == null ? "" : x.get("space") + "㎡", "survey_process_name", results[Math.min(4, result)],
                    "house_type", x.getIntValue("room_num") > 0 ? x.get("room_num") + "室" + x.getIntValue("hall_num") + "厅" : "", // the form's layout in words, not its code
                    "floor_info", x.getIntValue("total_floor") > 0 ? x.get("current_floor") + "/" + x.get("total_floor") + "层" : "",
                    "house_status_zhzai_string", Routes.pick(x, "house_type", "住宅", "公寓", "别墅"), "house_status_decorate_string", Routes.pick(x, "decoration", Routes.DECORATIONS),
                    "house_status_toward_string", Routes.pick(x, "toward", Routes.TOWARDS), // the form's words for its codes
                    "reject_reason", x.getOrDefault("record", ""), "survey_lbs", x.getString("lat") == null ? "" : "已签到 " + x.get("lat") + "," + x.get("lng")));
            return o;
        });

        // ---- a deal case's modules (网签, 贷款, 过户 of the lookup "case_modules") and their nodes: opened by the case's manager,
        // dispatched to a manager of the lookup "managers" who receives them and completes their nodes; module status 1 to receive,
        // 2 in hand, 3 done, 4 ended; node status 1 to do, 2 done
        s.on("hft/1.0/trade/case/getmodulelist", r -> {
            JSONObject c = caseOf(r, "order_no");
            JSONArray l = new JSONArray();
            for (Object o : s.lookups.getJSONArray("case_modules")) {
                JSONObject m = (JSONObject) o;
                l.add(obj("stage_type", m.getString("id"), "stage_name", m.get("value"), "open_status", module(c, m.getIntValue("id")) == null ? 0 : 1));
            }
            return obj("module_list", l);
        });
        s.on("hft/1.0/trade/case/open_module", r -> {
            JSONObject c = caseOf(r, "order_no");
            if (c.getIntValue("user_id") != r.uid() || c.getIntValue("order_status") != 1) throw new StubServer.Fail(1, "案件当前不能开启模块");
            JSONArray modules = (JSONArray) c.computeIfAbsent("modules", k -> new JSONArray());
            for (String type : r.s("modules").split(",")) {
                JSONObject m = null;
                for (Object o : s.lookups.getJSONArray("case_modules")) if (((JSONObject) o).getString("id").equals(type.trim())) m = (JSONObject) o;
                if (m == null || module(c, m.getIntValue("id")) != null) continue;
                JSONArray nodes = new JSONArray();
                for (Object p : m.getJSONArray("phases"))
                    nodes.add(obj("node_id", s.nextId(), "node_type", ((JSONObject) p).get("type"), "node_type_name", ((JSONObject) p).get("name"),
                            "route", ((JSONObject) p).get("route"), "node_status", 1, "complete_date", ""));
                modules.add(obj("module_id", s.nextId(), "module_type", m.get("id"), "module_type_name", m.get("value"), "module_status", 1,
                        "take_user_id", 0, "open_time", StubServer.now(), "nodes", nodes));
            }
            return obj();
        });
        // operate_type 2: the case's manager dispatches a module to a manager; 1: that manager receives it
        s.on("hft/1.0/trade/case/acceptcase", r -> {
            JSONObject c = caseOf(r, "order_no"), m = module(c, r.i("module_type"));
            if (m == null || m.getIntValue("module_status") != 1) throw new StubServer.Fail(1, "该模块当前不能派单或接单");
            if (r.i("operate_type") == 2) {
                if (c.getIntValue("user_id") != r.uid()) throw new StubServer.Fail(1, "只有案件负责人可以派单");
                m.putAll(obj("take_user_id", r.i("take_user_id"), "take_user_name", r.s("take_user_name"), "take_user_mobile", r.s("take_user_phone")));
            } else {
                if (m.getIntValue("take_user_id") != r.uid()) throw new StubServer.Fail(1, "该模块未派给您");
                m.putAll(obj("module_status", 2, "start_time", StubServer.now(), "start_millis", System.currentTimeMillis()));
            }
            return obj();
        });
        s.on("hft/1.0/trade/case/dispatchlist hft/1.0/trade/case/receivelist", r -> {
            boolean dispatch = r.path.endsWith("dispatchlist");
            List<JSONObject> l = new java.util.ArrayList<>();
            for (JSONObject c : Generic.newest(s.rows("cases")))
                for (Object o : (JSONArray) c.getOrDefault("modules", new JSONArray())) {
                    JSONObject m = (JSONObject) o;
                    boolean mine = dispatch ? c.getIntValue("user_id") == r.uid() && m.getIntValue("take_user_id") == 0 : m.getIntValue("take_user_id") == r.uid();
                    if (mine && m.getIntValue("module_status") == 1 && (r.i("module_type") <= 0 || m.getIntValue("module_type") == r.i("module_type")))
                        l.add(obj("order_no", c.get("order_no"), "stage_type", m.get("module_type"), "stage_name", m.get("module_type_name"), "open_time", m.get("open_time"),
                                "address", c.get("community_name") + " " + c.get("house_address"), "operate_button", obj("can_dispatch", dispatch ? 1 : 0, "can_receive", dispatch ? 0 : 1)));
                }
            return StubServer.pageOf(r, l, "list", null, "total");
        });
        s.on("hft/1.0/trade/case/home", r -> {
            JSONObject c = caseOf(r, "order_no");
            boolean manager = c.getIntValue("user_id") == r.uid(), open = c.getIntValue("order_status") == 1;
            JSONObject u = s.one("users", "user_id", c.get("user_id"));
            JSONArray modules = new JSONArray();
            for (Object o : (JSONArray) c.getOrDefault("modules", new JSONArray())) {
                JSONObject m = (JSONObject) o;
                int st = m.getIntValue("module_status");
                boolean taker = m.getIntValue("take_user_id") == r.uid(), holder = taker && st == 2;
                JSONArray nodes = new JSONArray();
                for (Object n : m.getJSONArray("nodes")) {
                    JSONObject node = (JSONObject) n;
                    nodes.add(obj("node_id", node.get("node_id"), "node_type", node.get("node_type"), "node_type_name", node.get("node_type_name"),
                            "complete_date", node.get("complete_date"), "node_status", node.get("node_status"), "node_status_name", s.label("case_node_status", node.get("node_status")),
                            "appointment_id", "", "operate_button", obj("can_remind", 0, "can_confirm", holder && node.getIntValue("node_status") == 1 ? 1 : 0,
                                    "can_withdraw", 0, "can_recommit", 0, "can_modify", 0, "operate_url", "haofangtuo://view/" + node.get("route") + "?_orderID=" + c.get("order_no")
                                            + "&_stageID=" + m.get("module_id") + "&_phaseID=" + node.get("node_id") + "&_type=" + node.get("node_type"))));
                }
                modules.add(obj("module_id", m.get("module_id"), "module_type", m.get("module_type"), "module_type_name", m.get("module_type_name"),
                        "module_owner_id", m.get("take_user_id"), "module_owner_name", m.getOrDefault("take_user_name", ""), "module_owner_mobile", m.getOrDefault("take_user_mobile", ""),
                        "module_owner_start_time", m.getOrDefault("start_time", ""), "module_status", st, "module_status_name",
                        st == 1 && m.getIntValue("take_user_id") == 0 ? "待派单" : s.label("case_module_status", st),
                        "operate_button", obj("can_dial", m.getIntValue("take_user_id") > 0 ? 1 : 0, "can_view", 1, "can_withdraw", 0, "can_terminate", 0,
                                "can_dispatch", manager && open && st == 1 && m.getIntValue("take_user_id") == 0 ? 1 : 0, "can_receive", taker && st == 1 ? 1 : 0),
                        "node_list", nodes));
            }
            return obj("order_no", c.get("order_no"), "order_status", c.get("order_status"), "order_status_name", s.label("case_status", c.get("order_status")),
                    "house_address", c.get("house_address"), "trade_owner_name", u == null ? "" : u.get("user_name"), "trade_owner_mobile", u == null ? "" : u.get("user_mobile"),
                    "buyer_name", c.get("buyer_name"), "buyer_mobile", c.get("buyer_mobile"), "seller_name", c.get("seller_name"), "seller_mobile", c.get("seller_mobile"),
                    "tag_list", new JSONArray(), "module_list", modules,
                    "operate_button", obj("can_dial", 1, "can_view_case", 1, "can_edit_case", manager && open ? 1 : 0, "can_set_Invalid", manager && open ? 1 : 0,
                            "can_terminate", manager && open ? 1 : 0, "can_view_terminate", c.getIntValue("order_status") == 3 ? 1 : 0, "can_complete", manager && open ? 1 : 0,
                            "can_view_complete", c.getIntValue("order_status") == 2 ? 1 : 0, "can_open_module", manager && open ? 1 : 0, "can_write_track", 1, "can_view_track", 1));
        });
        s.on("hft/1.0/trade/case/getphase_detail", r -> {
            JSONObject c = caseOf(r, "order_id");
            for (Object o : (JSONArray) c.getOrDefault("modules", new JSONArray()))
                for (Object n : ((JSONObject) o).getJSONArray("nodes")) {
                    JSONObject m = (JSONObject) o, node = (JSONObject) n;
                    if (node.getIntValue("node_id") == r.i("phase_id"))
                        return obj("stage_type_name", m.get("module_type_name"), "stage_status_name", s.label("case_module_status", m.get("module_status")),
                                "stage_owner_name", m.getOrDefault("take_user_name", ""), "stage_owner_starttime", String.valueOf(m.getLongValue("start_millis")),
                                "phase_id", node.get("node_id"), "phase_type", node.get("node_type"), "phase_type_name", node.get("node_type_name"),
                                "phase_status", node.get("node_status"), "phase_status_name", s.label("case_node_status", node.get("node_status")),
                                "complete_date", node.getLongValue("complete_time"), "memo", node.getOrDefault("memo", ""), "form_data", node.getOrDefault("form_data", new JSONArray()),
                                "resource_attach_data_list", new JSONArray());
                }
            throw new StubServer.Fail(1, "记录不存在");
        });
        // the deal brokers to pick from (选择成交人), by name or phone: a manager's user_id is the manager's own, not an owner of the row
        s.on("hft/1.0/trade/case/manager_list", r -> {
            List<JSONObject> l = StubServer.search(r, s.rows("managers"), "keyword kw", "user_name", "user_mobile");
            return obj("total", l.size(), "list", l);
        });
        s.on("hft/1.0/trade/case/acceptor", r -> {
            JSONArray l = new JSONArray();
            for (JSONObject m : StubServer.search(r, s.rows("managers"), "keyword kw", "user_name", "user_mobile"))
                l.add(obj("take_user_id", m.get("user_id"), "take_user_name", m.get("user_name"), "take_user_mobile", m.get("user_mobile")));
            return obj("list", l);
        });
        // a node's form kept (save), completed (commit) or taken back (return) by the manager holding its module
        s.on("hft/1.0/trade/case/save_phase hft/1.0/trade/case/commit_phase hft/1.0/trade/case/return_phase", r -> {
            JSONObject c = caseOf(r, "order_id");
            for (Object o : (JSONArray) c.getOrDefault("modules", new JSONArray()))
                for (Object n : ((JSONObject) o).getJSONArray("nodes")) {
                    JSONObject m = (JSONObject) o, node = (JSONObject) n;
                    if (node.getIntValue("node_id") != r.i("phase_id")) continue;
                    if (m.getIntValue("take_user_id") != r.uid() || m.getIntValue("module_status") != 2) throw new StubServer.Fail(1, "该节点当前不能办理");
                    JSONObject f = Generic.posted(r);
                    node.putAll(obj("form_data", f.getOrDefault("form_data", node.get("form_data")), "memo", f.getOrDefault("memo", node.getOrDefault("memo", "")),
                            "complete_time", f.getLongValue("complete_date") > 0 ? f.getLongValue("complete_date") : node.getLongValue("complete_time"))); // the form's date, kept with a draft too
                    if (r.path.endsWith("commit_phase")) {
                        long done = f.getLongValue("complete_date") > 0 ? f.getLongValue("complete_date") : System.currentTimeMillis();
                        node.putAll(obj("node_status", 2, "complete_time", done, "complete_date", new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(done))));
                    } else if (r.path.endsWith("return_phase")) node.putAll(obj("node_status", 1, "complete_date", ""));
                    boolean all = true;
                    for (Object x : m.getJSONArray("nodes")) all &= ((JSONObject) x).getIntValue("node_status") == 2;
                    m.put("module_status", all ? 3 : 2);
                    return obj();
                }
            throw new StubServer.Fail(1, "记录不存在");
        });
    }

    /** A case the user manages or holds a module of, by the order number in the parameter. */
    private JSONObject caseOf(StubServer.Req r, String param) {
        JSONObject c = s.one("cases", "order_no", r.s(param));
        if (c != null && c.getIntValue("user_id") == r.uid()) return c;
        for (Object m : c == null ? new JSONArray() : (JSONArray) c.getOrDefault("modules", new JSONArray()))
            if (((JSONObject) m).getIntValue("take_user_id") == r.uid()) return c;
        throw new StubServer.Fail(1, "案件不存在");
    }

    /** The module of a type a case has opened, or null. */
    private static JSONObject module(JSONObject c, int type) {
        for (Object o : (JSONArray) c.getOrDefault("modules", new JSONArray())) if (((JSONObject) o).getIntValue("module_type") == type) return (JSONObject) o;
        return null;
    }

    /** The reservations a user sees in a role: booked (101), or received and waiting for the city's trade staff (103). */
    private List<JSONObject> reserves(StubServer.Req r, int role) {
        boolean staff = !where(s.rows("workers"), w -> w.getIntValue("take_user_id") == r.uid()).isEmpty();
        return where(s.rows("reserves"), x -> role == 101 ? x.getIntValue("user_id") == r.uid()
                : x.getIntValue("take_user_id") == r.uid() || (staff && x.getIntValue("reserve_status") == 1 && x.getIntValue("take_user_id") == 0
                && x.getIntValue("city_id") == r.user.getIntValue("city_id")));
    }

    /** A reservation under the names of the list and detail beans, with what the user may do in the role. */
    private JSONObject reserve(StubServer.Req r, JSONObject x, int role) {
        int st = x.getIntValue("reserve_status");
        JSONObject u = s.one("users", "user_id", x.get("user_id"));
        JSONArray tracks = new JSONArray();
        for (JSONObject t : Generic.newest(where(s.rows("tracks"), t -> x.getString("reserve_id").equals(t.getString("reserve_id"))))) {
            JSONObject w = s.one("users", "user_id", t.get("user_id"));
            tracks.add(obj("create_time", t.get("create_time"), "create_user_name", w == null ? "" : w.get("user_name"), "track_info", t.get("content"),
                    "track_time", t.get("create_time"), "track_detail", t.get("content")));
        }
        JSONObject dict = s.lookups.getJSONObject("trade_dict");
        String when = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date(x.getLongValue("appointment_time") * 1000));
        String place = x.getOrDefault("reserve_address_city", "") + " " + x.getOrDefault("reserve_address_area", "") + " " + x.getOrDefault("reserve_address_address", "");
        JSONObject o = (JSONObject) x.clone();
        o.putAll(obj("id", x.get("reserve_id"), "reserve_no", "YY" + x.get("reserve_id"), "create_time_int", 0, "type_name", name(dict.getJSONArray("reserve_type"), x.get("type")),
                "contract_type_name", name(dict.getJSONArray("reserve_method"), x.get("contract_type")), "approintment_time", when, "appointment_time", when,
                "approintment_time_int", x.getLongValue("appointment_time"), "sign_time", when, "reserve_address", place.trim(), "contact_mobile", x.get("contack_mobile"),
                "create_user_name", u == null ? "" : u.get("user_name"), "create_user_mobile", u == null ? "" : u.get("user_mobile"),
                "reserve_status_name", s.label("reserve_status", st), "image_list", x.getOrDefault("images", new JSONArray()),
                "track_list", obj("total", tracks.size(), "list", new JSONArray(tracks.subList(0, Math.min(3, tracks.size()))), "track_time", tracks.isEmpty() ? "" : tracks.getJSONObject(0).get("track_time"),
                        "track_detail", tracks.isEmpty() ? "" : tracks.getJSONObject(0).get("track_detail")),
                "operate_button", obj("can_terminate", (role == 101 && st == 1) || (role == 103 && st == 3) ? 1 : 0, "can_edit", role == 101 && st == 1 ? 1 : 0,
                        "can_receive", role == 103 && st == 1 ? 1 : 0, "can_withdraw", role == 103 && (st == 2 || st == 3 && tracks.isEmpty()) ? 1 : 0,
                        "can_confirm", role == 103 && st == 2 ? 1 : 0, "can_sign", role == 103 && st == 3 ? 1 : 0, "can_track", role == 103 && st == 3 ? 1 : 0,
                        "can_write", role == 103 && st == 3 ? 1 : 0, "can_dispatch", 0, "can_dial", 1)));
        return o;
    }

    /** The value of an {id, value} dictionary entry. */
    private static String name(JSONArray dict, Object id) {
        for (Object o : dict) if (((JSONObject) o).getString("id").equals(String.valueOf(id))) return ((JSONObject) o).getString("value");
        return "";
    }

    /** Days a broker has for a job grabbed. */
    private static final int DAYS = 3;

    /** Where a to-do of each job type is done: the survey, trust, equity and clue task lists. */
    private static final String[] JOB_LIST = {"", "haofangtuo://view/esfSurveyTaskListVC", "haofangtuo://view/esfDelegationTaskListVC",
            "haofangtuo://view/esfPropertyRightTaskListVC", "haofangtuo://view/houseClueManageListViewController"};

    /** A survey job of the broker's, by the job_id posted. */
    private JSONObject surveyJob(StubServer.Req r) {
        JSONObject j = s.need(r, "esf_jobs", "job_id", "job_id");
        if (j.getIntValue("user_id") != r.uid() || j.getIntValue("job_type") != 1) throw new StubServer.Fail(1, "记录不存在");
        return j;
    }

    /** Whether a house's community lies in the region (or the block) picked; 0 is any. */
    private boolean lies(JSONObject house, boolean block, int id) {
        return id <= 0 || s.one("communities", "xq_id", house.get("xq_id")).getIntValue(block ? "block_id" : "area_id") == id;
    }

    /** 不限, then the regions (or the blocks) of the broker's city. */
    private JSONArray places(StubServer.Req r, boolean blocks) {
        JSONArray l = new JSONArray().fluentAdd(item(0, "不限"));
        for (Object c : s.lookups.getJSONArray("cities")) if (((JSONObject) c).getIntValue("city_id") == r.user.getIntValue("city_id"))
            for (Object g : ((JSONObject) c).getJSONArray("regions")) {
                if (!blocks) l.add(item(((JSONObject) g).get("val"), ((JSONObject) g).get("label")));
                else for (Object b : ((JSONObject) g).getJSONArray("blocks")) l.add(item(((JSONObject) b).get("val"), ((JSONObject) b).get("label")));
            }
        return l;
    }

    /** What holds the owner of a job (by its id): the job's house, a clue, or the house of a 激活房源 row; refused where no owner's phone is kept. */
    private JSONObject owner(String jobId) {
        JSONObject j = s.one("esf_jobs", "job_id", jobId);
        JSONObject o = j == null ? s.one("esf_clues", "job_id", jobId) : s.one("esf", "house_id", j.get("house_id"));
        if (o == null) o = s.one("esf", "house_id", jobId);
        if (o == null) throw new StubServer.Fail(1, "记录不存在");
        if (o.getString("owner_phone") == null || o.getString("owner_phone").isEmpty()) throw new StubServer.Fail(1, "暂无业主电话");
        return o;
    }

    /** The time left of a job grabbed: DAYS from the grab (and the hours it was delayed), in hours. */
    private static String left(JSONObject j) {
        try {
            long grabbed = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(String.valueOf(j.getOrDefault("grab_time", j.get("create_time")))).getTime();
            long hours = (grabbed + (DAYS * 24L + j.getIntValue("delay_hours")) * 3600 * 1000 - System.currentTimeMillis()) / 3600000;
            return hours > 0 ? "剩余" + hours + "小时" : "已超时";
        } catch (java.text.ParseException e) {
            return "";
        }
    }

    /** A listing under the names of the task beans: community, address, area, layout, floor and price. */
    private JSONObject house(JSONObject h) {
        JSONObject c = null;
        for (Object o : s.table("communities")) if (((JSONObject) o).getString("xq_id").equals(h.getString("xq_id"))) c = (JSONObject) o;
        String name = c == null ? "" : c.getString("xq_name"), address = c == null ? "" : c.getString("xq_address");
        String door = (h.getString("build_no") == null || h.getString("build_no").isEmpty() ? "" : h.get("build_no") + "栋")
                + (h.getString("room_no") == null ? "" : h.getString("room_no"));
        return obj("house_id", h.get("house_id"), "name", name, "xq_name", name, "address", address + " " + door, "space", h.get("housing_area") + "㎡",
                "layout", h.getString("layout") == null ? "" : h.get("layout"), "floor", h.get("current_floor") == null ? "" : h.get("current_floor") + "/" + h.get("total_floor") + "层",
                "price_value", h.get("total_price"), "price_unit", "万", "create_time", h.getOrDefault("online_time", h.get("create_time")));
    }

    /** The follow-ups kept for a house, newest first (the later kept first within a second). */
    private List<JSONObject> follows(String houseId) {
        List<JSONObject> l = where(s.rows("tracks"), t -> houseId.equals(t.getString("house_id")) && t.get("customer_id") == null);
        l.sort((a, b) -> a.getString("create_time").equals(b.getString("create_time")) ? b.getIntValue("id") - a.getIntValue("id")
                : b.getString("create_time").compareTo(a.getString("create_time")));
        return l;
    }

    /** A follow-up as the listing's beans read it: its remark led by the name of its type. */
    private JSONObject follow(JSONObject t) {
        String type = "";
        for (Object o : s.lookups.getJSONArray("follow_types")) if (((JSONObject) o).getString("id").equals(t.getString("result_id"))) type = ((JSONObject) o).getString("name");
        String remark = t.getString("content") == null ? "" : t.getString("content");
        return obj("id", t.get("id"), "result_id", t.get("result_id"), "create_time", t.get("create_time"),
                "remark", type.isEmpty() ? remark : remark.isEmpty() ? type : type + "：" + remark);
    }

    /** The description of a house: the latest one saved under its job, else its listing text as the selling point; empty if none. */
    private JSONObject desc(String houseId) {
        List<JSONObject> saved = Generic.newest(where(s.rows("esf_descs"), d -> houseId.equals(d.getString("job_id"))));
        if (!saved.isEmpty()) return (JSONObject) saved.get(0).clone();
        JSONObject h = s.one("esf", "house_id", houseId);
        String text = h == null ? null : h.getString("house_describe");
        return text == null || text.isEmpty() ? new JSONObject() : obj("title", h.getString("title") == null ? "" : h.get("title"), "core_point", text);
    }

    /** The region and block names of a community. */
    private String[] place(JSONObject c) {
        for (Object o : s.lookups.getJSONArray("cities"))
            for (Object g : ((JSONObject) o).getJSONArray("regions"))
                if (((JSONObject) g).getIntValue("val") == c.getIntValue("area_id"))
                    for (Object b : ((JSONObject) g).getJSONArray("blocks"))
                        if (((JSONObject) b).getIntValue("val") == c.getIntValue("block_id")) return new String[]{((JSONObject) g).getString("label"), ((JSONObject) b).getString("label")};
        return new String[]{"", ""};
    }
}

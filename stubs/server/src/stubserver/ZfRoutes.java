/*
 * Wraps some rental and verification handlers already on the StubServer. Each wrapper saves the
 * earlier handler from s.routes, registers a new one on the same path that calls it, then edits
 * the stored rental or the answer. It also adds the broker's on-line rental list, plain HTML pages
 * served by s.pub for a rental and a tour, and a detail_link on the tour_groups view. The saved
 * handlers and the tour_groups view are read when register runs, so register must come after they
 * are registered.
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static stubserver.StubServer.obj;

/**
 * Rentals and their verifications, where the plain line of {@link Generic} keeps what is posted but
 * the rental or the verification must show it too: each path here runs that line, then does the rest;
 * and the broker's list of rentals on line with the operations on each.
 */
final class ZfRoutes {
    private final StubServer s;

    private ZfRoutes(StubServer s) { this.s = s; }

    static void register(StubServer s) { new ZfRoutes(s).all(); }

    private void all() {
        // the broker's rentals on line, in HftZfOnlineHouseBean's names, each with the operations allowed on it (a price change)
        s.on("hft/1.0/zf/online/list", r -> {
            List<JSONObject> mine = Generic.newest(StubServer.where(s.mine(r, "zf"), x -> x.getIntValue("status") == 1));
            JSONArray list = new JSONArray();
            for (JSONObject x : StubServer.page(r, mine)) list.add(online(r, x));
            return obj("list", list, "total", mine.size(), "total_num", mine.size(), "online_total", mine.size());
        });
        // a rental's new prices, "room_id:price,...": the rental's own id carries its price, 1, 2, ... its rooms' (extend_infos)
        StubServer.Handler keepPrices = s.routes.get("hft/1.0/zf/online/modify_price");
        s.on("hft/1.0/zf/online/modify_price", r -> {
            Object answer = keepPrices.handle(r);
            JSONObject x = s.one("zf", "house_id", r.s("house_id"));
            JSONArray rooms = x.getJSONArray("extend_infos");
            for (String roomPrice : r.s("prices").split(",")) {
                String[] p = roomPrice.split(":");
                int room = p[0].matches("\\d{1,3}") ? Integer.parseInt(p[0]) : 0;
                if (p[0].equals(x.getString("house_id"))) x.put("price", p[1]);
                else if (rooms != null && room >= 1 && room <= rooms.size()) rooms.getJSONObject(room - 1).put("price", p[1]);
            }
            return answer;
        });
        // a rental's detail in words where the publish form posts codes: the pay way's word posted with it, 整租/合租 as the form's
        // buttons, decoration and toward as the rental viewing form (HftZfShiKanActivityStep2) offers them; its source is its page here;
        // its pictures (indoor, community, layout; not the certificates) by their uploads' keys
        StubServer.Handler detail = s.routes.get("hft/1.0/zf/detail");
        s.on("hft/1.0/zf/detail", r -> {
            JSONObject d = (JSONObject) detail.handle(r), x = s.one("zf", "house_id", d.get("house_id"));
            JSONArray imgs = new JSONArray();
            for (String kind : new String[]{"indoor_pics", "plot_pics", "house_pics"})
                for (Object p : x == null || x.getJSONArray(kind) == null ? new JSONArray() : x.getJSONArray(kind))
                    imgs.add(s.url() + "img/" + ((JSONObject) p).getString("img_key") + "." + ((JSONObject) p).getString("img_ext"));
            return x == null ? d : d.fluentPutAll(obj("pay_type", x.get("pay_type_desc"), "rent_type", Routes.pick(x, "rental_type_id", "整租", "合租"),
                    "decoration_type", Routes.pick(x, "decoration", Routes.DECORATIONS), "imgs", obj("list", imgs, "total", imgs.size()),
                    "house_orientation", Routes.pick(x, "toward", Routes.TOWARDS), "link", s.url() + "m/zf?house_id=" + x.get("house_id")));
        });
        // a rental's page (its detail's 房源来源 opens it in the web view, without a token): title, rent, layout, community, description
        s.pub("m/zf", r -> {
            JSONObject v = s.view(r, "zf", s.need(r, "zf", "house_id", "house_id"));
            return page(java.util.Arrays.asList(v.get("title"), v.get("price") + v.getString("price_unit") + " " + v.get("room") + " " + v.get("space") + "㎡",
                    v.get("estate_name") + " " + v.get("address"), v.get("house_desc")));
        });
        // a tour's page, which its row in 看房团 and 我的看房团 opens in the web view: its name, date, sign-up deadline, places left, new houses
        StubServer.View tour = s.views.get("tour_groups");
        s.views.put("tour_groups", (r, x) -> tour.of(r, x).fluentPut("detail_link", s.url() + "m/tour?seehousegroup_id=" + x.get("seehousegroup_id")));
        s.pub("m/tour", r -> {
            JSONObject v = s.view(r, "tour_groups", s.need(r, "tour_groups", "seehousegroup_id", "seehousegroup_id"));
            List<Object> lines = new ArrayList<>(java.util.Arrays.asList(v.get("name"), "看房日期 " + v.get("seehouse_data"), "报名截止 " + v.get("apply_end_time"),
                    "剩余名额 " + v.get("remain_count"), "看房楼盘"));
            for (Object o : v.getJSONArray("loupan_list")) lines.add(((JSONObject) o).get("name") + " " + ((JSONObject) o).get("address") + " " + ((JSONObject) o).get("price"));
            return page(lines);
        });
        // a rental verification's expected time comes as epoch seconds and is kept as the beans show it (wishsk_time, iPreSurveyTime)
        StubServer.Handler launch = s.routes.get("hft/1.0/verification/zf/launch_shikan");
        s.on("hft/1.0/verification/zf/launch_shikan", r -> {
            if (r.s("expected_time").matches("\\d+"))
                r.p.put("expected_time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(Long.parseLong(r.s("expected_time")) * 1000)));
            return launch.handle(r);
        });
        // the broker's rental verifications of one status as the survey shows it (1 待实勘, 2 审核中, 3 已通过, 4 已驳回: a stored 2
        // with its viewing's result is 3 or 4), with the counts of all four
        s.on("hft/1.0/verification/zf/my_list", r -> {
            List<JSONObject> all = StubServer.where(s.mine(r, "surveys"), x -> "zf".equals(x.getString("type"))), shown = new ArrayList<>();
            for (JSONObject x : Generic.newest(all)) if (s.view(r, "surveys", x).getString("status").equals(r.s("status"))) shown.add(s.view(r, "surveys", x));
            return Shape.of(Shape.type("~business.verificaition.bean.ZfVerificationListData"), s.head(r, "surveys", all).fluentPutAll(obj("total", shown.size())), StubServer.page(r, shown));
        });
    }

    /**
     * A rental as the broker's list of rentals on line shows it: its prices by room as the price change posts them back
     * (a whole rental: its own id; a shared one: its rooms 1, 2, ...), and its buttons.
     */
    private JSONObject online(StubServer.Req r, JSONObject x) {
        JSONObject v = s.view(r, "zf", x);
        JSONArray shared = x.getJSONArray("extend_infos"), rooms = new JSONArray();
        if (shared == null || shared.isEmpty()) rooms.add(obj("room_id", x.getString("house_id"), "price", x.getString("price"), "type", 1));
        else for (int i = 0; i < shared.size(); i++) rooms.add(obj("room_id", String.valueOf(i + 1), "price", shared.getJSONObject(i).getString("price"), "type", 2));
        StringBuilder info = new StringBuilder();
        for (String part : new String[]{v.getString("room"), v.getString("space") == null ? null : v.getString("space") + "㎡", v.getString("floor_info")})
            if (part != null && !part.isEmpty()) info.append(info.length() > 0 ? "  " : "").append(part);
        return obj("house_id", x.get("house_id"), "loupan_id", v.get("loupan_id"), "loupan_name", v.get("loupan_name"), "loupan_address", v.get("loupan_address"),
                "house_info", info.toString(), "house_status", x.get("status"), "rent_type_int", shared == null || shared.isEmpty() ? 1 : 2,
                "total_price", v.getIntValue("price"), "price_range", v.getString("price") + v.getString("price_unit"), "room_id_price", rooms,
                "button", obj("modify_price", obj("name", "改价", "status", 1, "iCode", 3)));
    }

    /** A plain page of the lines given (those there), each a paragraph. */
    private static StubServer.Page page(List<Object> lines) {
        StringBuilder b = new StringBuilder("<html><head><meta charset=\"utf-8\"></head><body>");
        for (Object line : lines) if (line != null) b.append("<p>").append(String.valueOf(line).replace("&", "&amp;").replace("<", "&lt;")).append("</p>");
        return new StubServer.Page(b.append("</body></html>").toString());
    }
}

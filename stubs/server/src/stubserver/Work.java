package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import static stubserver.StubServer.obj;
import static stubserver.StubServer.where;

/**
 * The work the server hands the broker in the working table, built from the state of the broker's
 * records as it stands (each row gone once its work is done), in the names of the working table's
 * beans: a row's link and its task button open the record's screen through the app's navigator.
 * <ul>
 * <li>a trade whose businesses its buyer and seller have not confirmed (tradeHouseBusiness);</li>
 * <li>a trade whose contract price is not answered, whatever its step (contractPrice), and one whose
 * price was refused (needModifyPrice: a new price waits for its answer again);</li>
 * <li>a trade with an appointment at a store not answered (contractTradeSubscribe);</li>
 * <li>a rental whose owner's data is missing: its button completes the data (rentDataEdit), the row
 * opens its follow-ups (rentGenjinList);</li>
 * <li>a tour group whose day has come, with the broker's customers signed up and not all signed in
 * (signManagerVC).</li>
 * </ul>
 */
final class Work {
    private Work() { }

    static List<JSONObject> of(StubServer s, StubServer.Req r) {
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject t : s.mine(r, "trades")) {
            String name = s.view(r, "trades", t).getString("community_name"), id = t.getString("order_id"), at = t.getString("create_time");
            if (t.getIntValue("business_confirmed") == 0)
                l.add(row(id, name + " · 交易业务", "二手房交易", "待确认业务", "办理业务", "tradeHouseBusiness?orderId=" + id, at));
            if (t.containsKey("price_agree") && t.getIntValue("price_agree") == 0)
                l.add(row(id, name + " · 修改价格", "二手房交易", "合同价格已拒绝", "修改价格", "needModifyPrice?order_id=" + id, at));
            else if (!t.containsKey("price_agree"))
                l.add(row(id, name + " · 合同价格", "二手房交易", "待确认价格", "确认价格", "contractPrice?order_id=" + id, at));
            if (t.get("door_name") != null && !t.containsKey("yuyue_agree"))
                l.add(row(id, name + " · 成交预约", "二手房交易", "待确认预约", "确认预约", "contractTradeSubscribe?order_id=" + id, at));
        }
        for (JSONObject h : s.mine(r, "zf"))
            if (!(h.get("landlord_info") instanceof JSONObject) || String.valueOf(h.getJSONObject("landlord_info").getOrDefault("landlord_name", "")).isEmpty()) {
                String id = h.getString("house_id");
                JSONObject row = row(id, s.view(r, "zf", h).getString("title") + " · 租房资料", "租房", "待完善资料", "完善资料", "rentDataEdit?houseId=" + id, h.getString("create_time"));
                row.put("link_url", "haofangtuo://view/rentGenjinList?HouseId=" + id);
                l.add(row);
            }
        String today = StubServer.now().substring(0, 10);
        for (JSONObject g : s.rows("tour_groups")) {
            List<JSONObject> mine = where(s.mine(r, "tour_applies"), x -> x.getString("seehousegroup_id").equals(g.getString("seehousegroup_id")));
            String day = String.valueOf(g.getOrDefault("seehouse_data", ""));
            if (!day.isEmpty() && day.substring(0, Math.min(10, day.length())).compareTo(today) <= 0 && !where(mine, x -> x.getIntValue("sign_status") == 0).isEmpty()) {
                String id = g.getString("seehousegroup_id");
                l.add(row(id, g.getString("name") + " · 签到", "看房团", "待签到", "签到", "signManagerVC?_groupId=" + id, g.getString("seehouse_data")));
            }
        }
        return l;
    }

    private static JSONObject row(String id, String title, String business, String status, String button, String link, String at) {
        String url = "haofangtuo://view/" + link;
        JSONArray buttons = new JSONArray();
        buttons.add(obj("button", button, "type", 2, "url", url));
        return obj("data_id", id, "title", title, "business_name", business, "status_text", status, "task_type", 1,
                "add_time", at, "link_url", url, "task_buttons", buttons);
    }
}

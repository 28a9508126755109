package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Arrays;
import java.util.List;

import static stubserver.StubServer.obj;

/**
 * Paths of the home, message and chat half: the WeChat circles' members. A circle (im_groups) holds
 * its members in its list, as show_group answers them; the circle's manager finds brokers by phone or
 * name, adds one and removes members.
 */
final class HomeRoutes {
    private final StubServer s;

    private HomeRoutes(StubServer s) { this.s = s; }

    static void register(StubServer s) { new HomeRoutes(s).all(); }

    /** A broker as a circle's member (WechatCircleGroupUserBean). */
    private static JSONObject member(JSONObject u, String name) {
        return obj("id", u.get("user_id"), "name", name == null || name.isEmpty() ? u.get("user_name") : name, "mobile", u.get("user_mobile"),
                "img_url", "", "is_admin", "0", "is_leave", "0");
    }

    /** The circle asked for, which the signed-in broker manages; else a refusal the app shows. */
    private JSONObject managed(StubServer.Req r) {
        JSONObject g = s.need(r, "im_groups", "group_id", "group_id");
        if (g.getIntValue("user_id") != r.uid() || g.getIntValue("is_manager") != 1) throw new StubServer.Fail(1, "只有群主可以管理群成员");
        return g;
    }

    private void all() {
        s.on("hft/6.0/v1/im/search_user", r -> {
            String kw = r.s("kw");
            JSONArray l = new JSONArray();
            for (JSONObject u : s.rows("users"))
                if (!kw.isEmpty() && (kw.equals(u.getString("user_mobile")) || u.getString("user_name").contains(kw))) l.add(member(u, null));
            return obj("total", l.size(), "list", l);
        });
        s.on("hft/6.0/v1/im/add_user", r -> {
            JSONObject g = managed(r);
            JSONObject u = s.need(r, "users", "user_id", "add_id");
            JSONArray members = g.getJSONArray("list");
            for (Object m : members) if (((JSONObject) m).getString("id").equals(u.getString("user_id"))) throw new StubServer.Fail(1, "此用户已为群成员");
            members.add(member(u, r.s("nick_name")));
            return obj("flag", true);
        });
        s.on("hft/6.0/v1/im/del_user", r -> {
            JSONObject g = managed(r);
            List<String> ids = Arrays.asList(r.s("del_ids").split(","));
            if (ids.contains(String.valueOf(r.uid()))) throw new StubServer.Fail(1, "不能删除群主");
            g.getJSONArray("list").removeIf(m -> ids.contains(((JSONObject) m).getString("id")));
            return obj("flag", true);
        });
    }
}

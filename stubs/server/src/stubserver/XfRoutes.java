package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import static stubserver.StubServer.obj;
import static stubserver.StubServer.where;

/**
 * The paths of new houses, condo tours and overseas houses that need more than one rule of
 * {@link Generic}, and the views of their tables, in the names of the beans the app parses them into.
 * Rows of the store: xf (new houses), layouts, subscriptions (new houses a broker follows),
 * reports, tour_groups.
 */
final class XfRoutes {
    private final StubServer s;

    private XfRoutes(StubServer s) { this.s = s; }

    static void register(StubServer s) { new XfRoutes(s).all(); }

    private void all() {
        // a subscription is shown as the new house it follows
        s.views.put("subscriptions", (r, x) -> s.view(r, "xf", s.one("xf", "loupan_id", x.get("loupan_id"))));
        // a layout and the list of a new house's layouts carry the new house's sales phone
        s.views.put("layouts", (r, x) -> ((JSONObject) x.clone()).fluentPutAll(phone(r.s("loupan_id"))));
        s.heads.put("layouts", (r, l) -> phone(r.s("loupan_id")));
    }

    private JSONObject phone(String loupanId) {
        JSONObject lp = s.one("xf", "loupan_id", loupanId);
        return lp == null ? obj() : obj("manage_phone", lp.get("manage_phone"), "phone", lp.get("manage_phone"));
    }
}

package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Rentals and their verifications, where the plain line of {@link Generic} keeps what is posted but
 * the rental or the verification must show it too: each path here runs that line, then does the rest.
 */
final class ZfRoutes {
    private final StubServer s;

    private ZfRoutes(StubServer s) { this.s = s; }

    static void register(StubServer s) { new ZfRoutes(s).all(); }

    private void all() {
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
        // a rental verification's expected time comes as epoch seconds and is kept as the beans show it (wishsk_time, iPreSurveyTime)
        StubServer.Handler launch = s.routes.get("hft/1.0/verification/zf/launch_shikan");
        s.on("hft/1.0/verification/zf/launch_shikan", r -> {
            if (r.s("expected_time").matches("\\d+"))
                r.p.put("expected_time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(Long.parseLong(r.s("expected_time")) * 1000)));
            return launch.handle(r);
        });
    }
}

package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

import static stubserver.StubServer.obj;

/**
 * Paths of jobs that run across the app: the broker's authentication forms, whose photos went up
 * through the upload path first (StubServer keeps each upload and answers its key), and the loan
 * calculator's help page.
 */
final class CommonRoutes {
    private final StubServer s;

    private CommonRoutes(StubServer s) { this.s = s; }

    static void register(StubServer s) { new CommonRoutes(s).all(); }

    private void all() {
        // the ID, agent and whole authentication forms: the broker's approval record keeps what is posted, its
        // photos ("key,ext;" each, or the scan's "key.ext") as the image beans (PubImageBean) the approve info
        // is read into; the broker then waits for approval
        s.on("hft/6.0/v1/member/user_submit hft/6.0/v1/member/approve_submit hft/6.0/v1/member/edit_id_approve hft/6.0/v1/member/agent_submit", r -> {
            JSONObject f = Generic.posted(r);
            for (String k : new String[]{"id_card_img", "avator_img", "business_card"}) if (f.containsKey(k)) f.put(k, images(f.getString(k)));
            List<JSONObject> mine = s.mine(r, "approvals");
            if (mine.isEmpty()) s.insert(r, "approvals", "approval_id", f);
            else mine.get(0).putAll(f);
            r.user.put("approve_status_id", 1);
            return obj();
        });
        s.pub("sh/mobile/misc/loanrate.html", r -> loanRates());
    }

    /** The calculator's help page (帮助): the rates the stand-in hands the calculator (hft/1.0/common/kv), by loan and term. */
    private StubServer.Page loanRates() {
        JSONObject rate = ((JSONObject) s.lookup("rates")).getJSONObject("rate");
        StringBuilder b = new StringBuilder("<html><head><meta charset=\"utf-8\"></head><body>");
        for (String[] loan : new String[][]{{"commercialrate", "商业贷款利率"}, {"funderrate", "公积金贷款利率"}}) {
            b.append("<h3>").append(loan[1]).append("</h3>");
            for (Object o : rate.getJSONArray(loan[0])) {
                JSONObject x = (JSONObject) o;
                b.append("<p>").append(x.get("iMinMonth")).append("-").append(x.get("iMaxMonth")).append("个月 ")
                        .append(String.format("%.2f%%", x.getDoubleValue("sRate") * 100)).append("</p>");
            }
        }
        return new StubServer.Page(b.append("</body></html>").toString());
    }

    private static JSONArray images(String keys) {
        JSONArray l = new JSONArray();
        for (String one : keys.split(";")) {
            int cut = one.contains(",") ? one.indexOf(',') : one.lastIndexOf('.'); // "key,ext" (forms) or "key.ext" (the scan)
            if (cut > 0) l.add(obj("img_key", one.substring(0, cut), "img_ext", one.substring(cut + 1)));
        }
        return l;
    }
}

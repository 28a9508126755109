package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import static stubserver.StubServer.obj;

/**
 * Paths of the robot chat (CustomerChatActivity): a question is answered from the new-house projects
 * the server holds. Projects whose name, city, region, block or developer is among the words asked (or
 * that hold the words asked) come back as a house list with pictures (TP_LIST_PIC, CustomerMsgBean's
 * result_list_pic); a question that matches none is answered with the projects one may ask about
 * (TP_RECOMMEND). Each question and its answer's template are kept in "ai_dialogs", by session.
 */
final class ChatRoutes {
    private final StubServer s;

    private ChatRoutes(StubServer s) { this.s = s; }

    static void register(StubServer s) { new ChatRoutes(s).all(); }

    /** One cell of a robot answer's line: {content, contentUrl}. */
    private static JSONArray line(String content, String url) {
        JSONArray l = new JSONArray();
        l.add(url == null ? obj("content", content) : obj("content", content, "contentUrl", url));
        return l;
    }

    private static String detailLink(JSONObject p) {
        return "haofangtuo://view/hftNewHouseDetail?loupanID=" + p.get("loupan_id") + "&cityID=" + p.get("city_id");
    }

    /** Whether the question names the project (one of its words is in it) or is part of one of its words. */
    private static boolean asked(String q, JSONObject p) {
        for (String f : new String[]{"name", "city", "region", "block", "dev_name"}) {
            String w = p.getString(f);
            if (w != null && !w.isEmpty() && (q.contains(w) || w.contains(q))) return true;
        }
        return false;
    }

    private void all() {
        s.on("hft/6.0/v1/ai/dialog", r -> {
            String q = r.s("question").trim();
            String city = r.s("city_name");
            List<JSONObject> inCity = new ArrayList<>();
            for (JSONObject p : s.rows("xf")) if (city.isEmpty() || city.equals(p.getString("city"))) inCity.add(p);
            List<JSONObject> found = StubServer.where(inCity, p -> !q.isEmpty() && asked(q, p));
            String session = r.s("session_id").isEmpty() ? "s" + s.nextId() : r.s("session_id");
            JSONObject answer = obj("session_id", session, "request_id", String.valueOf(s.nextId()), "last_question", q,
                    "user_id", r.s("user_id"), "input_method", r.i("input_method"), "request_time", System.currentTimeMillis() / 1000,
                    "show_rating", 1);
            if (!found.isEmpty()) {
                JSONArray list = new JSONArray();
                for (JSONObject p : found) {
                    JSONArray right = new JSONArray();
                    right.add(line(p.getString("name"), detailLink(p)));
                    right.add(line(p.getString("region") + " " + p.getString("block") + " " + p.getString("area"), null));
                    right.add(line(p.getString("price") + p.getString("price_unit"), null));
                    JSONArray bottom = new JSONArray();
                    bottom.add(line("佣金 " + p.getString("loupan_commission"), null));
                    list.add(obj("blockUrl", detailLink(p), "leftPic", p.getString("image"), "right", right, "bottom", bottom));
                }
                answer.put("template", "TP_LIST_PIC");
                answer.put("loupan_id", found.get(0).get("loupan_id"));
                answer.put("city_id", found.get(0).get("city_id"));
                answer.put("result_list_pic", obj("title", "为您找到" + found.size() + "个楼盘", "list", list));
            } else {
                JSONArray content = new JSONArray();
                content.add(line("没有找到与“" + q + "”相关的楼盘，您可以问：", null));
                JSONArray recommend = new JSONArray();
                for (JSONObject p : inCity) recommend.add(obj("content", p.getString("name"), "question", p.getString("name")));
                answer.put("template", "TP_RECOMMEND");
                answer.put("result_recommend", obj("content", content, "recommend", recommend));
            }
            s.table("ai_dialogs").add(obj("session_id", session, "user_id", r.uid(), "question", q, "city_name", city,
                    "template", answer.get("template"), "found", found.size(), "create_time", StubServer.now()));
            return answer;
        });
    }
}

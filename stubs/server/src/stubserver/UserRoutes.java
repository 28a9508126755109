package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.List;

import static stubserver.StubServer.obj;
import static stubserver.StubServer.where;

/**
 * The paths of the account half of "me": pay password, bank cards and the wallet, feedback, tasks
 * (and each task's page).
 * Rows of the store: bank_cards (the card a user binds: bank_no = the card's number), accounts (a
 * broker's balance), withdrawals, feedbacks, task_claims (a task a user took, and when).
 */
final class UserRoutes {
    private final StubServer s;

    /** The card binding's refusals (code 1 each), which the bank card form's 验证码 help page lists. */
    private static final String WRONG_CODE = "验证码错误", WRONG_CARD = "请填写正确的银行卡号";

    private UserRoutes(StubServer s) { this.s = s; }

    static void register(StubServer s) { new UserRoutes(s).all(); }

    private void all() {
        // ---- pay password: set (Generic), reset with the old one, asked before a withdrawal ----------
        s.on("hft/1.0/check/pay/pwd", r -> obj("flag", r.user.getString("pay_password") == null ? 0 : 1));
        s.on("hft/1.0/reset/pay/pwd", r -> {
            if (r.user.getString("pay_password") == null) throw new StubServer.Fail(1, "请先设置支付密码");
            if (!r.s("old_pay_password").equals(r.user.getString("pay_password"))) throw new StubServer.Fail(1, "原支付密码错误");
            r.user.put("pay_password", r.s("new_pay_password"));
            return obj();
        });

        // ---- bank cards: bound in the wallet (card_no) or by the trustee steps (bank_no), one row each --
        s.on("hft/6.0/trustee/bank_queryByNo", r -> {
            JSONObject b = bankOf(r.s("bank_no"));
            if (b == null) throw new StubServer.Fail(1, "暂不支持该银行卡，请更换");
            return obj("bank_no", r.s("bank_no"), "bank_name", b.get("name"), "bank_id", b.get("id"), "bank_background", b.get("logo"));
        });
        // a card saved by the trustee steps replaces the user's card (a new number) or its reserved mobile
        s.on("hft/6.0/trustee/bank_save", r -> {
            if (bankOf(r.s("bank_no")) == null) throw new StubServer.Fail(1, "暂不支持该银行卡，请更换");
            if (r.s("mobile").length() != 11) throw new StubServer.Fail(1, "手机号码格式不正确");
            JSONObject c = card(r);
            JSONObject f = obj("bank_no", r.s("bank_no"), "bank_name", r.s("bank_name"), "bank_id", r.i("bank_id"), "identity_id", r.s("identity_id"), "mobile", r.s("mobile"));
            if (c == null) s.insert(r, "bank_cards", "card_id", f);
            else c.fluentPutAll(f).put("update_time", StubServer.now());
            return obj();
        });
        s.on("hft/6.0/trustee/bank_info", r -> {
            JSONObject c = card(r);
            if (c == null) return obj();
            return obj("bank_no", c.get("bank_no"), "bank_name", c.get("bank_name"), "bank_id", c.get("bank_id"), "identity_id", c.get("identity_id"),
                    "mobile", c.get("mobile"), "bank_background", bank(c).get("logo"));
        });
        s.on("hft/1.0/bind/bank/card", r -> {
            if (!r.s("auth_code").equals(s.codes.get(r.user.getString("user_mobile"))) && !r.s("auth_code").equals(s.codes.get(r.s("mobile"))))
                throw new StubServer.Fail(1, WRONG_CODE);
            JSONObject b = null;
            for (Object o : s.lookups.getJSONArray("banks")) if (((JSONObject) o).getIntValue("id") == r.i("bank_id")) b = (JSONObject) o;
            if (b == null || !r.s("card_no").matches("\\d{16,19}")) throw new StubServer.Fail(1, WRONG_CARD);
            JSONObject c = card(r);
            JSONObject f = obj("bank_no", r.s("card_no"), "bank_name", b.get("name"), "bank_id", b.get("id"), "name", r.s("name"), "identity_id", r.s("card_id"),
                    "mobile", r.s("mobile"), "card_provice", r.s("card_provice"), "card_city", r.s("card_city"));
            if (c == null) s.insert(r, "bank_cards", "card_id", f);
            else c.putAll(f);
            return obj("xiaoe", account(r));
        });
        // the bank card form's help (验证码): the codes and messages of the card binding's refusals
        s.pub("sh/mobile/misc/checkcode.html", r -> {
            StringBuilder b = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>错误代码</title></head><body><h3>错误代码</h3><table>");
            for (String m : new String[]{WRONG_CODE, WRONG_CARD}) b.append("<tr><td>1</td><td>").append(m).append("</td></tr>");
            return new StubServer.Page(b.append("</table></body></html>").toString());
        });
        s.on("hft/1.0/delete/bank/card", r -> {
            JSONObject c = card(r);
            if (c == null || !c.getString("card_id").equals(r.s("card_id"))) throw new StubServer.Fail(1, "记录不存在");
            if (!r.s("pay_pwd").equals(r.user.getString("pay_password"))) throw new StubServer.Fail(1, "支付密码错误");
            s.table("bank_cards").remove(c);
            return obj("flag", 1);
        });
        s.on("member/2.0/hfb/cardinfo/get", r -> {
            JSONObject c = card(r);
            return c == null ? obj() : obj("sHfbChineseName", c.get("name"), "sIDCard", c.get("identity_id"));
        });

        // ---- the wallet: balance and card, withdrawal to the card with the pay password --------------
        s.on("member/2.0/account/get", r -> account(r));
        s.on("member/2.0/account/withdraw", r -> {
            JSONObject c = card(r);
            if (c == null || !c.getString("card_id").equals(r.s("iCardID"))) throw new StubServer.Fail(1, "请先绑定银行卡");
            // the app sends this one password as typed: the server compares its digest with the one kept
            if (r.user.getString("pay_password") == null || !md5(r.s("sPayPassword")).equals(r.user.getString("pay_password")))
                throw new StubServer.Fail(1, "支付密码错误");
            double amount;
            try { amount = Double.parseDouble(r.s("iAmount")); } catch (NumberFormatException e) { amount = 0; }
            JSONObject a = balance(r);
            if (amount <= 0) throw new StubServer.Fail(1, "请输入提现金额");
            if (amount > a.getDoubleValue("money")) throw new StubServer.Fail(1, "余额不足");
            a.put("money", Math.round((a.getDoubleValue("money") - amount) * 100) / 100.0);
            s.insert(r, "withdrawals", "withdraw_id", obj("card_id", c.get("card_id"), "amount", amount, "status", 1));
            return obj("xiaoe", account(r));
        });

        // ---- feedback: the types offered, a complaint kept with its type -----------------------------
        s.on("hft/6.0/v1/club/feed/complaint", r -> {
            if (r.s("content").trim().isEmpty()) throw new StubServer.Fail(1, "请填写反馈内容");
            JSONObject t = null;
            for (Object o : s.lookups.getJSONArray("feedback_types")) if (((JSONObject) o).getString("id").equals(r.s("complaint_type"))) t = (JSONObject) o;
            if (t == null) throw new StubServer.Fail(1, "请选择问题类型");
            s.insert(r, "feedbacks", "feedback_id", obj("content", r.s("content"), "complaint_type", r.i("complaint_type"), "type", t.get("type"), "images", r.s("images")));
            return obj("result", "感谢您的反馈，我们会尽快处理");
        });

        // ---- tasks: the platform's tasks, taken by a user; done when the user has added as many rows of
        // the task's table (customers, reports) since taking it as its goal asks; the credits go to the points
        s.on("hft/1.0/task/mylist", r -> {
            JSONArray l = new JSONArray();
            for (Object o : s.lookups.getJSONArray("tasks")) {
                JSONObject t = task(r, (JSONObject) o);
                if (r.i("filter_type") <= 0 || t.getIntValue("iTaskFinishStatus") == r.i("filter_type")) l.add(t);
            }
            return obj("iTotal", l.size(), "aList", new JSONArray(StubServer.page(r, l)));
        });
        // the task's page on the H5 host, which the task's detail screen shows: what it asks and what it gives
        s.pub("task", r -> {
            JSONObject t = taskDef(r);
            StringBuilder credits = new StringBuilder();
            for (Object o : t.getJSONArray("credits")) credits.append(" ").append(((JSONObject) o).get("name")).append(" +").append(((JSONObject) o).get("value"));
            return new StubServer.Page("<html><head><meta charset=\"utf-8\"><title>" + t.get("name") + "</title></head><body><h3>" + t.get("name")
                    + "</h3><p>" + t.get("mark") + "</p><p>完成奖励：" + credits.toString().trim() + "</p></body></html>");
        });
        s.on("hft/1.0/task/claim_user_task", r -> {
            JSONObject t = taskDef(r);
            if (claim(r, t) == null) s.insert(r, "task_claims", "claim_id", obj("task_id", t.get("task_id"), "finished", 0));
            return obj();
        });
        s.on("hft/1.0/task/claim_task", r -> {
            JSONObject t = taskDef(r), c = claim(r, t);
            if (c == null) throw new StubServer.Fail(1, "请先领取任务");
            int done = done(r, t, c), goal = t.getIntValue("goal");
            if (done < goal) return obj("head_tips", "任务未完成", "name", t.get("name"), "type", 0,
                    "tips", t.getString("mark") + "（已完成" + done + "/" + goal + "）", "jump_url", t.get("jump_url"), "credits", new JSONArray());
            JSONArray credits = new JSONArray();
            if (c.getIntValue("finished") == 0) {
                c.put("finished", 1);
                for (Object o : t.getJSONArray("credits")) {
                    JSONObject cr = (JSONObject) o;
                    if (cr.getString("name").equals("积分")) r.user.put("point", r.user.getIntValue("point") + cr.getIntValue("value"));
                    credits.add(obj("name", cr.get("name"), "credit", "+" + cr.get("value")));
                }
            }
            return obj("head_tips", "恭喜完成任务", "name", t.get("name"), "type", 1, "tips", t.get("name") + "已完成", "jump_url", "", "credits", credits);
        });
    }

    /** The user's bank card (one per user), or null. */
    private JSONObject card(StubServer.Req r) {
        List<JSONObject> l = s.mine(r, "bank_cards");
        return l.isEmpty() ? null : l.get(l.size() - 1);
    }

    /** The bank a card number belongs to, by the first digits of its banks (the lookups' bins), or null. */
    private JSONObject bankOf(String cardNo) {
        if (!cardNo.matches("\\d{16,19}")) return null;
        for (Object o : s.lookups.getJSONArray("banks"))
            for (String bin : ((JSONObject) o).getString("bins").split(",")) if (cardNo.startsWith(bin)) return (JSONObject) o;
        return null;
    }

    private JSONObject bank(JSONObject card) {
        for (Object o : s.lookups.getJSONArray("banks")) if (((JSONObject) o).getIntValue("id") == card.getIntValue("bank_id")) return (JSONObject) o;
        return obj();
    }

    private JSONObject balance(StubServer.Req r) {
        List<JSONObject> l = s.mine(r, "accounts");
        return l.isEmpty() ? s.insert(r, "accounts", "account_id", obj("money", 0)) : l.get(0);
    }

    /** The wallet in BindBankCardBean's names: balance, and the bound card as a list. */
    private JSONObject account(StubServer.Req r) {
        double money = balance(r).getDoubleValue("money");
        JSONObject c = card(r);
        JSONArray cards = new JSONArray();
        if (c != null) cards.add(obj("iCardID", c.get("card_id"), "iBankID", c.get("bank_id"), "sBankName", c.get("bank_name"), "sURL", bank(c).get("logo"),
                "sBankcardNumber", c.get("bank_no"), "iState", 1));
        return obj("aList", cards, "iTotal", cards.size(), "iMoney", (int) Math.floor(money), "sMoney", String.format("%.2f", money), "sMoneyUnit", "元",
                "iStatus", 1, "sStatusTitle", "");
    }

    private JSONObject taskDef(StubServer.Req r) {
        for (Object o : s.lookups.getJSONArray("tasks")) if (((JSONObject) o).getString("task_id").equals(r.s("task_id"))) return (JSONObject) o;
        throw new StubServer.Fail(1, "任务不存在");
    }

    private JSONObject claim(StubServer.Req r, JSONObject t) {
        List<JSONObject> l = where(s.mine(r, "task_claims"), x -> x.getIntValue("task_id") == t.getIntValue("task_id"));
        return l.isEmpty() ? null : l.get(0);
    }

    /** The rows of the task's table the user added since taking it. */
    private int done(StubServer.Req r, JSONObject t, JSONObject claim) {
        return where(s.mine(r, t.getString("table")), x -> String.valueOf(x.get("create_time")).compareTo(claim.getString("create_time")) >= 0).size();
    }

    /** A task in MyTaskBean's names, with the user's progress: 0 not taken, 1 under way, 2 done. */
    private JSONObject task(StubServer.Req r, JSONObject t) {
        JSONObject c = claim(r, t);
        int goal = t.getIntValue("goal"), done = c == null ? 0 : Math.min(goal, done(r, t, c));
        int status = c == null ? 0 : c.getIntValue("finished") == 1 ? 2 : 1;
        JSONArray credits = new JSONArray();
        for (Object o : t.getJSONArray("credits")) credits.add(((JSONObject) o).clone());
        return obj("iTaskID", t.get("task_id"), "sTaskName", t.get("name"), "sTaskMark", t.get("mark"), "iTaskType", 1, "iPersent", done * 100 / goal,
                "iTaskFinishStatus", status, "sTaskStatusName", status == 0 ? "未领取" : status == 2 ? "已完成" : "进行中（" + done + "/" + goal + "）",
                "sJumpLink", t.get("jump_url"), "sTaskNestUrl", s.url() + "task?task_id=" + t.get("task_id"), "aCredit", credits);
    }

    static String md5(String text) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) b.append(String.format("%02x", x));
            return b.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}

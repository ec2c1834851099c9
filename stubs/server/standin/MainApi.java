// Part of the stand-in for the app's servers (test classpath; see StandInServer and the README).
package standin;

import static standin.Store.num;
import static standin.Store.obj;
import static standin.Store.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import standin.StandInServer.Member;

/**
 * The main API (HttpUrl.HEADURL): /member/* and /data/*, a JSON body, the {@code token} header, replies
 * {code, message, result}. Where the app's declared result type is String the result is a JSON string.
 */
final class MainApi {
    interface Call {
        Object run(Store st, JsonObject body, Member me);
    }

    static final class Fail extends RuntimeException {
        final String code;

        Fail(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    final Map<String, Call> open = new HashMap<>(), auth = new HashMap<>();
    private final Random random = new Random();

    static Fail fail(String message) {
        return new Fail("1001", message);
    }

    static Member member(Store st, JsonObject b) {
        Member m = b.has("cardCode") ? st.byCard(str(b, "cardCode")) : st.members.get(str(b, "mobile"));
        if (m == null) throw fail("用户不存在");
        return m;
    }

    static List<JsonElement> list(JsonArray a) {
        List<JsonElement> l = new ArrayList<>();
        a.forEach(l::add);
        return l;
    }

    static JsonArray array(List<? extends JsonElement> l) {
        JsonArray a = new JsonArray();
        l.forEach(a::add);
        return a;
    }

    static JsonArray paged(List<? extends JsonElement> all, JsonObject b) {
        return array(Store.page(all, num(b, "page", 1), num(b, "pageSize", 15)));
    }

    static final Map<String, String> ORDER_CODES = new HashMap<>();

    static {
        String[] c = {"RECHARGE", "JHRE", "BUY_VIP", "BYVIP", "BUY_PREDICT", "BYPI", "SIGN_GIVE", "SG", "SIGN_GIVE_VIP", "SGV", "ACTIVITY_GIVE", "ACT", "THIRD_ORDER", "THIOR"};
        for (int i = 0; i < c.length; i += 2) ORDER_CODES.put(c[i], c[i + 1]);
    }

    /** Books a coins movement (VirtualCoinBlotterDto row, newest first) and returns its order number. */
    static String book(Store st, Member m, String type, int amount, String remark) {
        m.coins += amount;
        String no = st.nextNo(ORDER_CODES.get(type));
        m.ledger.add(0, obj("orderNo", no, "cardCode", m.cardCode, "orderType", type, "trOrderType", ORDER_CODES.get(type),
                "amounts", amount, "remBalance", m.coins, "remark", remark, "createTime", Store.now()));
        return no;
    }

    static void addVip(Member m, int days, String source) {
        LocalDateTime from = m.isVip() ? m.vipEnd : LocalDateTime.now();
        m.vipEnd = from.plusDays(days);
        m.vipRecords.add(0, obj("source", source, "createTime", Store.now(), "vipDays", days));
    }

    static JsonObject memberDto(Member m) {
        return obj("cardCode", m.cardCode, "mobile", m.mobile, "nickname", m.nickname, "headUrl", m.headUrl,
                "VIPEndTime", m.vipEnd == null ? null : m.vipEnd.format(Store.DT), "expired", !m.isVip(),
                "virtualCoin", m.coins, "whitelist", m.whitelist);
    }

    static boolean validMobile(String mobile) {
        return mobile != null && mobile.matches("1\\d{10}");
    }

    Member create(Store st, String mobile, String pwd) {
        if (!validMobile(mobile)) throw fail("手机号有误");
        if (st.members.containsKey(mobile)) throw fail("手机号已注册");
        if (pwd == null || pwd.isEmpty()) throw fail("密码不能为空");
        Member m = new Member();
        m.mobile = mobile;
        m.pwd = pwd;
        do {
            m.cardCode = String.valueOf(10000200 + ++st.seq);
        } while (st.byCard(m.cardCode) != null);
        st.members.put(mobile, m);
        return m;
    }

    int streakNow(Store st, Member m) {
        return m.lastSign != null && !m.lastSign.isBefore(st.today.minusDays(1)) ? m.signStreak : 0;
    }

    MainApi() {
        // ---- account ----
        open.put("/member/login", (st, b, me) -> {
            Member m = st.members.get(str(b, "mobile"));
            if (m == null) throw fail("该手机号未注册");
            if (!m.pwd.equals(str(b, "pwd"))) throw fail("密码错误");
            String token = UUID.randomUUID().toString().replace("-", "");
            st.tokens.put(token, m.mobile);
            return obj("token", token).toString();
        });
        open.put("/member/sendSms", (st, b, me) -> {
            String mobile = str(b, "mobile"), type = str(b, "type");
            if (!"CPUSER_REGISTER".equals(type) && !"CPUSER_RESET_LOGINPWD".equals(type)) throw fail("短信类型有误");
            if (!validMobile(mobile)) return "1001";
            boolean known = st.members.containsKey(mobile);
            if (type.equals("CPUSER_REGISTER") && known) return "1002";
            if (type.equals("CPUSER_RESET_LOGINPWD") && !known) return "1003";
            String code = String.format("%06d", random.nextInt(1000000));
            st.sms.put(mobile + "|" + type, new String[]{code, ""});
            // The code is only printed to the server's console and no text message is sent, so a
            // tester reads it there before calling /member/checkSms.
            System.out.println("[stand-in server] SMS code " + code + " for " + mobile + " (" + type + ")");
            return "0000";
        });
        open.put("/member/checkSms", (st, b, me) -> {
            String[] c = st.sms.get(str(b, "mobile") + "|" + str(b, "type"));
            if (c == null || !c[0].equals(str(b, "checkCode"))) throw fail("验证码错误");
            c[1] = "checked";
            return "0000";
        });
        open.put("/member/register", (st, b, me) -> {
            String key = str(b, "mobile") + "|CPUSER_REGISTER";
            String[] c = st.sms.get(key);
            if (c == null || c[1].isEmpty()) throw fail("请先验证手机验证码");
            create(st, str(b, "mobile"), str(b, "pwd"));
            st.sms.remove(key);
            return "0000";
        });
        open.put("/member/shareRegister", (st, b, me) -> {
            Member inviter = st.byCard(str(b, "shareCardCode"));
            if (inviter == null) throw fail("邀请人不存在");
            create(st, str(b, "mobile"), str(b, "pwd"));
            inviter.shareCount++;
            return String.valueOf(inviter.shareCount);
        });
        open.put("/member/resetMemberPwd", (st, b, me) -> {
            String key = str(b, "mobile") + "|CPUSER_RESET_LOGINPWD";
            String[] c = st.sms.get(key);
            Member m = st.members.get(str(b, "mobile"));
            if (m == null || c == null || c[1].isEmpty() || str(b, "newPwd") == null) return "1004";
            m.pwd = str(b, "newPwd");
            st.sms.remove(key);
            st.tokens.values().removeIf(m.mobile::equals);
            return "0000";
        });
        auth.put("/member/updateMemberPwd", (st, b, me) -> {
            Member m = member(st, b);
            if (!m.pwd.equals(str(b, "oldPwd"))) throw fail("原密码错误");
            if (str(b, "newPwd") == null) throw fail("新密码不能为空");
            m.pwd = str(b, "newPwd");
            return "0000";
        });
        auth.put("/member/memberInfo", (st, b, me) -> memberDto(member(st, b)));
        auth.put("/member/modifyNickname", (st, b, me) -> {
            Member m = member(st, b);
            String n = str(b, "nickname") == null ? "" : str(b, "nickname").trim();
            if (n.isEmpty() || n.length() > 12) throw fail("昵称须为1到12个字");
            if (m.nicknameChanged) throw fail("昵称只能修改一次");
            m.nickname = n;
            m.nicknameChanged = true;
            return "0000";
        });
        auth.put("/member/modifyHeadUrl", (st, b, me) -> {
            Member m = member(st, b);
            if (str(b, "headUrl") == null || str(b, "headUrl").isEmpty()) throw fail("头像地址为空");
            m.headUrl = str(b, "headUrl");
            return "0000";
        });

        // ---- feedback ----
        auth.put("/member/createFeedback", (st, b, me) -> {
            Member m = member(st, b);
            String text = str(b, "feedbackContent");
            if (text == null || text.trim().isEmpty()) throw fail("反馈内容不能为空");
            m.feedback.add(0, obj("cardCode", m.cardCode, "feedbackContent", text.trim(), "fkscore", num(b, "fkscore", 0),
                    "readed", false, "reply", false, "remark", Store.now()));
            return "0000";
        });
        auth.put("/member/getFeedbackList", (st, b, me) -> paged(member(st, b).feedback, b));
        auth.put("/member/getUnReadNumber", (st, b, me) -> String.valueOf(member(st, b).feedback.stream()
                .filter(f -> f.get("reply").getAsBoolean() && !f.get("readed").getAsBoolean()).count()));
        auth.put("/member/resetReadStatus", (st, b, me) -> {
            member(st, b).feedback.forEach(f -> f.addProperty("readed", true));
            return "0000";
        });

        // ---- coins, recharge ----
        auth.put("/member/blotter", (st, b, me) -> paged(member(st, b).ledger, b));
        open.put("/member/rechargeType", (st, b, me) -> st.seed.get("channels"));
        open.put("/member/rechargeActivity", (st, b, me) -> st.seed.has("rechargeActivity") ? st.seed.get("rechargeActivity") : "");
        auth.put("/member/recharge", (st, b, me) -> {
            Member m = member(st, b);
            JsonObject ch = null;
            for (JsonElement e : st.seed.getAsJsonArray("channels"))
                if (str(e.getAsJsonObject(), "rechargeTypeCode").equalsIgnoreCase(String.valueOf(str(b, "rechargeType")))) ch = e.getAsJsonObject();
            if (ch == null) throw fail("不支持的充值方式");
            double coins = b.has("virtualCoin") ? b.get("virtualCoin").getAsDouble() : 0;
            int min = Integer.parseInt(st.seed.getAsJsonObject("settings").get("recharge/minCost").getAsString());
            if (coins < min || coins != Math.floor(coins)) throw fail("充值金额不能少于" + min + "元");
            JsonObject act = st.seed.has("rechargeActivity") && st.seed.get("rechargeActivity").isJsonObject() ? st.seed.getAsJsonObject("rechargeActivity") : null;
            double rate = act != null && "RECHARGE_RESIDENT".equals(str(act, "activityChannel")) ? Double.parseDouble(str(act, "description")) : 1;
            double pay = b.has("payAmounts") ? b.get("payAmounts").getAsDouble() : -1;
            if (Math.abs(pay - coins * rate) > 0.011) throw fail("支付金额有误");
            StandInServer.Order o = new StandInServer.Order();
            o.orderNo = st.nextNo("R");
            o.cardCode = m.cardCode;
            o.channel = str(b, "channel");
            o.rechargeType = str(ch, "rechargeTypeCode");
            o.coins = (int) coins;
            o.cost = pay;
            st.orders.put(o.orderNo, o);
            // No payment provider is contacted; each channel gets a pay address on this server,
            // and the order stays unpaid until something sets its paid flag.
            String method = str(ch, "pullMethod"), payUrl = "{base}/pay/" + o.orderNo;
            String result = method.equals("SCANNING") ? obj("payUrl", payUrl, "qRCode", payUrl).toString()
                    : method.equals("CERTIFICATE") ? o.orderNo
                    : method.equals("H5") ? "<html><body><form id='pay' action='" + payUrl + "' method='post'></form></body></html>" : payUrl;
            return obj("isHtml", method.equals("H5"), "result", result, "channel", ch,
                    "order", obj("orderNo", o.orderNo, "accountNo", m.cardCode, "lowerChannel", o.channel, "rechargeCost", pay));
        });
        auth.put("/member/queryRecharge", (st, b, me) -> {
            StandInServer.Order o = st.orders.get(str(b, "orderNo"));
            if (o == null) throw fail("订单不存在");
            if (!o.paid) return obj("rechargeCost", 0, "message", "订单未支付"); // the app shows any answer's message
            return obj("rechargeCost", o.cost, "message", "充值成功，获得" + o.coins + "红豆");
        });

        // ---- VIP ----
        open.put("/data/vipRule", (st, b, me) -> st.seed.get("vipRules"));
        auth.put("/member/hasOpenOneDayVip", (st, b, me) -> member(st, b).oneDayVipUsed ? "1" : "0");
        auth.put("/member/openVip", (st, b, me) -> {
            Member m = member(st, b);
            JsonObject rule = null;
            for (JsonElement e : st.seed.getAsJsonArray("vipRules"))
                if (b.has("vipRuleId") && e.getAsJsonObject().get("id").getAsLong() == b.get("vipRuleId").getAsLong()) rule = e.getAsJsonObject();
            if (rule == null) throw fail("会员套餐不存在");
            int days = num(rule, "duration", 0);
            if (days == 1 && m.oneDayVipUsed) throw fail("一天会员只能开通一次");
            int price = days == 1 || m.isVip() ? num(rule, "renewals", 0) : num(rule, "price", 0);
            if (m.coins < price) throw fail("红豆余额不足，请先充值");
            book(st, m, "BUY_VIP", -price, "购买" + days + "天VIP");
            addVip(m, days, "红豆购买");
            if (days == 1) m.oneDayVipUsed = true;
            return "0000";
        });
        auth.put("/member/vipRecord", (st, b, me) -> paged(member(st, b).vipRecords, b));

        // ---- sign-in ----
        auth.put("/member/isSignInToday", (st, b, me) -> {
            Member m = member(st, b);
            return obj("isSign", String.valueOf(st.today.equals(m.lastSign)), "singDays", String.valueOf(streakNow(st, m)));
        });
        auth.put("/member/signIn", (st, b, me) -> {
            Member m = member(st, b);
            if (st.today.equals(m.lastSign)) throw fail("今天已经签到过了");
            m.signStreak = streakNow(st, m) + 1;
            m.lastSign = st.today;
            JsonArray rules = st.seed.getAsJsonArray("signRules");
            JsonObject rule = rules.get((m.signStreak - 1) % rules.size()).getAsJsonObject().deepCopy();
            int n = num(rule, "giveCount", 0);
            if ("VIP".equals(str(rule, "giveType"))) {
                book(st, m, "SIGN_GIVE_VIP", 0, "签到赠送" + n + "天VIP");
                addVip(m, n, "签到赠送");
            } else {
                book(st, m, "SIGN_GIVE", n, "签到赠送" + n + "红豆");
            }
            rule.addProperty("isSign", true);
            return rule;
        });
        auth.put("/member/signDays", (st, b, me) -> {
            int streak = streakNow(st, member(st, b));
            return String.valueOf(streak == 0 ? 0 : (streak - 1) % st.seed.getAsJsonArray("signRules").size() + 1);
        });
        open.put("/data/commonSetValue", (st, b, me) -> {
            String key = str(b, "typeCode") + "/" + str(b, "commonCode");
            if (key.equals("sign/signRule")) return st.seed.get("signRules").toString();
            JsonObject s = st.seed.getAsJsonObject("settings");
            if (!s.has(key)) throw fail("没有该配置");
            return s.get(key).getAsString();
        });

        // ---- predictions, payments with coins ----
        auth.put("/member/buyPredict", (st, b, me) -> {
            Member m = member(st, b);
            String pid = String.valueOf(str(b, "predictionId"));
            int dash = pid.lastIndexOf('-');
            JsonObject match = dash < 0 ? null : st.match(pid.substring(0, dash));
            String[] play = dash < 0 ? null : Store.play(pid.substring(dash + 1));
            if (match == null || play == null) throw fail("预测不存在");
            if (m.bought.containsKey(pid)) return m.bought.get(pid);
            int price = num(st.seed.getAsJsonObject("predictPrice"), play[2], 8);
            String no;
            if (m.isVip()) {
                no = st.nextNo("VP");
            } else {
                if (m.coins < price) throw fail("红豆余额不足，请先充值");
                no = book(st, m, "BUY_PREDICT", -price, str(match, "home") + "VS" + str(match, "away") + " " + play[1]);
            }
            m.bought.put(pid, no);
            return no;
        });
        auth.put("/member/createPredictUnlock", (st, b, me) -> {
            Member m = member(st, b);
            JsonObject match = st.match(String.valueOf(str(b, "matchId")));
            String[] play = Store.play(String.valueOf(str(b, "playCode")));
            if (match == null || play == null) throw fail("预测不存在");
            String pid = str(match, "id") + "-" + play[0];
            return m.bought.containsKey(pid) ? m.bought.get(pid) : st.nextNo("UL");
        });
        auth.put("/member/thirdPayment", (st, b, me) -> {
            Member m = me;
            String no = str(b, "orderNo");
            if (no == null || no.isEmpty()) throw fail("订单号为空");
            if (st.thirdOrders.containsKey(no)) throw fail("订单已支付");
            int cost = b.has("cost") ? b.get("cost").getAsBigDecimal().intValue() : -1;
            if (cost <= 0) throw fail("支付金额有误");
            if (m.coins < cost) throw fail("红豆余额不足");
            String payNo = book(st, m, "THIRD_ORDER", -cost, "三方订单" + no);
            JsonObject dto = obj("orderNo", no, "payOrderNo", payNo, "cardCode", m.cardCode, "cost", cost,
                    "orderStatus", "PAID", "payTime", Store.now(), "remBalance", m.coins);
            st.thirdOrders.put(no, dto);
            return dto;
        });

        // ---- data ----
        open.put("/data/getAppBaseConfig", (st, b, me) -> st.seed.get("appConfig"));
        open.put("/data/getTodayInventory", (st, b, me) -> st.inventory());
        open.put("/data/getHotLeagues", (st, b, me) -> {
            JsonArray a = new JsonArray();
            for (JsonObject l : st.leagues.values()) {
                if (!l.get("hot").getAsBoolean()) continue;
                a.add(obj("name", str(l, "short"), "leaguesId", str(l, "id"), "image", "{base}/files/img/league-" + str(l, "id") + ".png",
                        "liveCount", st.matches(m -> str(m, "lg").equals(str(l, "id")) && Store.status(m) != 2).size()));
            }
            return a;
        });
        // today's matches on sale: the lottery's business day runs to noon of the next day
        open.put("/data/listTodayLiveMatch", (st, b, me) -> rows(st, b, null, m -> Store.status(m) != 2
                && str(m, "at").compareTo(st.today.plusDays(1) + " 12:00:00") < 0));
        open.put("/data/listLiveMatch", (st, b, me) -> rows(st, b, null, m -> Store.status(m) != 2));
        open.put("/data/listEndLiveMatch", (st, b, me) -> {
            String d = str(b, "date") == null || str(b, "date").isEmpty() ? st.today.minusDays(1).format(Store.YMD) : str(b, "date");
            return rows(st, b, null, m -> Store.status(m) == 2 && Store.date(m).format(Store.YMD).equals(d));
        });
        open.put("/data/listLiveMatchByLeague", (st, b, me) -> rows(st, b, null, m -> str(m, "lg").equals(str(b, "leagueId"))));
        auth.put("/data/getMyMatch", (st, b, me) -> {
            Member m = member(st, b);
            boolean done = num(b, "status", 0) == 1;
            return rows(st, b, m, x -> (Store.status(x) == 2) == done
                    && m.bought.keySet().stream().anyMatch(p -> p.startsWith(str(x, "id") + "-")));
        });
        open.put("/data/getLiveMatch", (st, b, me) -> st.matchDto(match(st, b)));
        open.put("/data/getMatchLiveDetail", (st, b, me) -> {
            JsonObject m = match(st, b);
            if (Store.status(m) == 0) throw new Fail("1002", "比赛未开始");
            int[] g = Store.goals(m, "score"), h = Store.goals(m, "half");
            JsonArray events = new JsonArray();
            events.add(obj("time", "45'", "text", "半场 " + h[0] + ":" + h[1]));
            events.add(obj("time", str(m, "live") == null ? "90'" : str(m, "live"), "text", (Store.status(m) == 2 ? "全场 " : "当前 ") + g[0] + ":" + g[1]));
            return obj("match_info", st.matchDto(m), "match_live_statis", obj("host_score", g[0], "away_score", g[1]),
                    "match_live_detail", events).toString();
        });
        open.put("/data/getMatchData", (st, b, me) -> {
            JsonObject m = match(st, b);
            JsonObject out = new JsonObject();
            for (String side : new String[]{"home", "away"}) {
                String team = str(m, side);
                out.add(side + "_recent", array(st.matches(x -> Store.status(x) == 2 && (team.equals(str(x, "home")) || team.equals(str(x, "away"))))
                        .stream().map(st::fixture).collect(java.util.stream.Collectors.toList())));
                out.addProperty(side + "_rank", st.rank(team));
            }
            return out.toString();
        });
        open.put("/data/getMatchOdds", (st, b, me) -> {
            JsonObject m = match(st, b);
            return obj("spf", m.get("odds"), "handicap", num(m, "hcp", 0), "rqspf", m.get("rq"), "asian", str(m, "asian")).toString();
        });
        open.put("/data/ownMatchPredict", (st, b, me) -> st.predictions(match(st, b), b.has("cardCode") ? member(st, b) : null, false));
        open.put("/data/myMatchPredict", (st, b, me) -> st.predictions(match(st, b), member(st, b), true));
    }

    static JsonObject match(Store st, JsonObject b) {
        JsonObject m = st.match(String.valueOf(str(b, "matchId")));
        if (m == null) throw fail("赛事不存在");
        return m;
    }

    static JsonArray rows(Store st, JsonObject b, Member viewer, java.util.function.Predicate<JsonObject> p) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject m : st.matches(p)) l.add(st.liveMatch(m, viewer));
        return paged(l, b);
    }

    /** Answers one call: the envelope {code, message, result}. */
    JsonObject answer(Store st, String path, JsonObject body, String token) {
        Call c = open.get(path);
        Member me = null;
        if (c == null && (c = auth.get(path)) != null) {
            String mobile = token == null ? null : st.tokens.get(token);
            me = mobile == null ? null : st.members.get(mobile);
            if (me == null) return obj("code", "401", "message", "请先登录");
        }
        if (c == null) return obj("code", "404", "message", "接口不存在: " + path);
        try {
            Object r = c.run(st, body, me);
            JsonObject env = obj("code", "0000", "message", "成功");
            env.add("result", r instanceof JsonElement ? (JsonElement) r : new com.google.gson.JsonPrimitive(r.toString()));
            return env;
        } catch (Fail f) {
            return obj("code", f.code, "message", f.getMessage());
        }
    }
}

// Part of the stand-in for the app's servers (test classpath; see StandInServer and the README).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/** The stand-in's state: the seed as loaded (days made dates), members, orders, codes, uploads; and the wire shapes derived from it. */
final class Store {
    static final DateTimeFormatter DT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final DateTimeFormatter YMD = DateTimeFormatter.ofPattern("yyyyMMdd");
    static final String[] WEEK = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};

    final JsonObject seed;
    final LocalDate today = LocalDate.now();
    final Map<String, StandInServer.Member> members = new LinkedHashMap<>(); // by mobile
    final Map<String, String> tokens = new HashMap<>();                       // token -> mobile
    final Map<String, String[]> sms = new HashMap<>();                        // mobile|type -> {code, "checked"?}
    final Map<String, StandInServer.Order> orders = new LinkedHashMap<>();
    final Map<String, JsonObject> leagues = new LinkedHashMap<>();
    final Map<String, JsonObject> teams = new LinkedHashMap<>();              // by name, with "no" (logo number)
    final List<JsonObject> matches = new ArrayList<>();                       // by kick-off time, with "at", "status", "sn"
    final Map<String, byte[]> files = new HashMap<>();                        // uploaded files by path
    final Map<String, JsonObject> thirdOrders = new HashMap<>();
    final Set<String> nullResults = new HashSet<>();                          // main API paths answered with no result
    int seq;

    Store(String seedText) {
        seed = new JsonParser().parse(seedText).getAsJsonObject();
        for (JsonElement e : seed.getAsJsonArray("members")) {
            JsonObject o = e.getAsJsonObject();
            StandInServer.Member m = new StandInServer.Member();
            m.mobile = o.get("mobile").getAsString();
            m.pwd = Wire.pwd(o.get("pwd").getAsString());
            m.cardCode = o.get("cardCode").getAsString();
            m.nickname = str(o, "nickname");
            m.coins = o.get("coins").getAsInt();
            m.whitelist = o.has("whitelist") && o.get("whitelist").getAsBoolean();
            if (o.has("vipDays")) m.vipEnd = LocalDateTime.now().plusDays(o.get("vipDays").getAsInt());
            if (o.has("signStreak")) {
                m.signStreak = o.get("signStreak").getAsInt();
                m.lastSign = today.plusDays(o.get("lastSignDay").getAsInt());
            }
            members.put(m.mobile, m);
        }
        for (JsonElement e : seed.getAsJsonArray("leagues")) leagues.put(str(e.getAsJsonObject(), "id"), e.getAsJsonObject());
        int no = 0;
        for (JsonElement e : seed.getAsJsonArray("teams")) {
            JsonObject t = e.getAsJsonObject();
            t.addProperty("no", ++no);
            teams.put(str(t, "name"), t);
        }
        for (JsonElement e : seed.getAsJsonArray("matches")) {
            JsonObject m = e.getAsJsonObject();
            int day = m.get("day").getAsInt();
            m.addProperty("at", today.plusDays(day) + " " + str(m, "time") + ":00");
            if (!m.has("status")) m.addProperty("status", day < 0 ? 2 : 0);
            matches.add(m);
        }
        matches.sort(Comparator.comparing(m -> str(m, "at")));
        Map<String, Integer> perDay = new HashMap<>();
        for (JsonObject m : matches) {
            int n = perDay.merge(str(m, "at").substring(0, 10), 1, Integer::sum);
            m.addProperty("sn", String.format("%03d", n));
        }
    }

    // ---- small helpers ----

    static String str(JsonObject o, String k) {
        return o == null || !o.has(k) || o.get(k).isJsonNull() ? null : o.get(k).getAsString();
    }

    static int num(JsonObject o, String k, int dflt) {
        return o == null || !o.has(k) || o.get(k).isJsonNull() ? dflt : (int) o.get(k).getAsDouble();
    }

    static String now() {
        return LocalDateTime.now().format(DT);
    }

    String nextNo(String prefix) {
        return prefix + LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + String.format("%04d", ++seq);
    }

    static <T> List<T> page(List<T> all, int page, int size) {
        int p = Math.max(page, 1), s = size <= 0 ? Math.max(all.size(), 1) : size;
        int from = Math.min((p - 1) * s, all.size());
        return new ArrayList<>(all.subList(from, Math.min(from + s, all.size())));
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            if (v instanceof JsonElement) o.add((String) kv[i], (JsonElement) v);
            else if (v instanceof Number) o.addProperty((String) kv[i], (Number) v);
            else if (v instanceof Boolean) o.addProperty((String) kv[i], (Boolean) v);
            else if (v != null) o.addProperty((String) kv[i], v.toString());
        }
        return o;
    }

    StandInServer.Member byCard(String cardCode) {
        for (StandInServer.Member m : members.values()) if (m.cardCode.equals(cardCode)) return m;
        return null;
    }

    // ---- matches ----

    JsonObject match(String id) {
        for (JsonObject m : matches) if (str(m, "id").equals(id)) return m;
        return null;
    }

    List<JsonObject> matches(Predicate<JsonObject> p) {
        return matches.stream().filter(p).collect(Collectors.toList());
    }

    static int status(JsonObject m) {
        return m.get("status").getAsInt();
    }

    static LocalDate date(JsonObject m) {
        return LocalDate.parse(str(m, "at").substring(0, 10));
    }

    /** {home, away} goals, or null before kick-off; key "score" or "half". */
    static int[] goals(JsonObject m, String key) {
        String s = status(m) == 0 ? null : str(m, key);
        if (s == null) return null;
        String[] p = s.split("-");
        return new int[]{Integer.parseInt(p[0]), Integer.parseInt(p[1])};
    }

    String logo(String team) {
        return "{base}/files/img/team-" + teams.get(team).get("no").getAsInt() + ".png";
    }

    String week(JsonObject m) {
        return WEEK[date(m).getDayOfWeek().getValue() - 1];
    }

    /** The play codes with their names, option names and the seed's key of the AI picks. */
    static final String[][] PLAYS = {{"SPF", "胜平负", "spf", "主胜", "平", "主负"}, {"BTTS", "两队均得分", "btts", "是", "否"}};

    static String outcome(JsonObject m, String[] play) {
        int[] g = status(m) == 2 ? goals(m, "score") : null;
        if (g == null) return null;
        if (play[0].equals("SPF")) return g[0] > g[1] ? "主胜" : g[0] == g[1] ? "平" : "主负";
        return g[0] > 0 && g[1] > 0 ? "是" : "否";
    }

    static List<String> picks(JsonObject m, String[] play) {
        List<String> l = new ArrayList<>();
        JsonArray a = m.getAsJsonArray(play[2]);
        for (int i = 0; i < a.size() - 1; i++) l.add(a.get(i).getAsString());
        return l;
    }

    static int probability(JsonObject m, String[] play) {
        JsonArray a = m.getAsJsonArray(play[2]);
        return a.get(a.size() - 1).getAsInt();
    }

    static double odd(JsonObject m, String[] play, int option) {
        if (play[0].equals("SPF")) return m.getAsJsonArray("odds").get(option).getAsDouble();
        double p = probability(m, play) / 100.0;
        boolean picked = picks(m, play).contains(play[3 + option]);
        return Math.round(90 / (picked ? p : 1 - p)) / 100.0;
    }

    /** 1 hit, 0 missed, null not finished. */
    static Integer hit(JsonObject m, String[] play) {
        String out = outcome(m, play);
        return out == null ? null : picks(m, play).contains(out) ? 1 : 0;
    }

    static String[] play(String code) {
        for (String[] p : PLAYS) if (p[0].equals(code)) return p;
        return null;
    }

    /** The viewer's bought plays of a finished match (all plays if none bought): "全中", "未中" or "N中M" (N plays, M hit). */
    String label(JsonObject m, StandInServer.Member viewer) {
        if (status(m) != 2) return "";
        int plays = 0, hits = 0, all = 0, allHits = 0;
        for (String[] p : PLAYS) {
            all++;
            allHits += hit(m, p);
            if (viewer != null && viewer.bought.containsKey(str(m, "id") + "-" + p[0])) {
                plays++;
                hits += hit(m, p);
            }
        }
        if (plays == 0) {
            plays = all;
            hits = allHits;
        }
        return hits == 0 ? "未中" : hits == plays ? "全中" : plays + "中" + hits;
    }

    /** LiveMatchDto (list rows). */
    JsonObject liveMatch(JsonObject m, StandInServer.Member viewer) {
        int[] g = goals(m, "score");
        int st = status(m);
        return obj("match_id", str(m, "id"), "match_sn", str(m, "sn"), "match_week", week(m),
                "match_desc", str(leagues.get(str(m, "lg")), "short"), "match_time_detail", str(m, "at"),
                "host_name", str(m, "home"), "away_name", str(m, "away"),
                "host_team_image", logo(str(m, "home")), "away_team_image", logo(str(m, "away")),
                "host_score", g == null ? null : g[0], "away_score", g == null ? null : g[1],
                "live_desc", st == 1 ? str(m, "live") : st == 2 ? "完" : "", "match_status", st,
                "match_result_label", label(m, viewer), "index", probability(m, PLAYS[0]) + "",
                "odds", str(m, "asian"), "matchDate", date(m).format(YMD));
    }

    /** dto.home.MatchDto (one match, camelCase). */
    JsonObject matchDto(JsonObject m) {
        int[] g = goals(m, "score"), h = goals(m, "half");
        int st = status(m);
        return obj("matchId", str(m, "id"), "matchSn", str(m, "sn"), "matchWeek", week(m), "leagueId", str(m, "lg"),
                "hostName", str(m, "home"), "awayName", str(m, "away"),
                "hostTeamImage", logo(str(m, "home")), "awayTeamImage", logo(str(m, "away")),
                "matchDesc", str(leagues.get(str(m, "lg")), "short"), "matchTimeDetail", str(m, "at"),
                "liveDesc", st == 1 ? str(m, "live") : st == 2 ? "完" : "",
                "hostScore", g == null ? null : g[0], "awayScore", g == null ? null : g[1],
                "hostHalfScore", h == null ? null : h[0], "awayHalfScore", h == null ? null : h[1],
                "score", g == null ? "" : g[0] + ":" + g[1], "matchStatus", st,
                "probabilityIndex", probability(m, PLAYS[0]) / 100.0, "hotNum", buyers(m) + num(m, "hot", 0),
                "plateOdds", str(m, "asian"), "matchResultLabel", label(m, null), "matchDate", date(m).format(YMD),
                "h5LiveUrl", m.has("liveUrl") ? str(m, "liveUrl") : "", "haveLiveUrl", m.has("liveUrl"));
    }

    int buyers(JsonObject m) {
        int n = 0;
        for (StandInServer.Member mem : members.values())
            for (String[] p : PLAYS) if (mem.bought.containsKey(str(m, "id") + "-" + p[0])) n++;
        return n;
    }

    /** MatchPredictDto list of a match as the viewer sees it: the picks only once the viewer bought them. */
    JsonArray predictions(JsonObject m, StandInServer.Member viewer, boolean onlyBought) {
        JsonArray out = new JsonArray();
        String id = str(m, "id");
        for (String[] p : PLAYS) {
            String pid = id + "-" + p[0];
            String orderNo = viewer == null ? null : viewer.bought.get(pid);
            if (onlyBought && orderNo == null) continue;
            JsonArray info = new JsonArray(); // the picks; is_pre marks the main one (主推)
            List<String> picks = picks(m, p);
            String out2 = outcome(m, p);
            for (String pick : picks) {
                info.add(obj("name", pick, "odd", String.format("%.2f", odd(m, p, java.util.Arrays.asList(p).indexOf(pick) - 3)),
                        "is_pre", pick.equals(picks.get(0)) ? 1 : 0, "hit", pick.equals(out2) ? 1 : 0));
            }
            int price = num(seed.getAsJsonObject("predictPrice"), p[2], 8), prob = probability(m, p);
            int hot = num(m, "hot", 0) / (p[0].equals("SPF") ? 2 : 4);
            for (StandInServer.Member mem : members.values()) if (mem.bought.containsKey(pid)) hot++;
            out.add(obj("matchId", id, "predictionId", pid, "playCode", p[0], "playName", p[1], "hotNum", hot,
                    "predictIndex", String.valueOf(Math.max(1, (prob - 40) / 8)), "probability", String.valueOf(prob),
                    "rowAmount", price, "amount", price, "resultMatching", hit(m, p), "orderNo", orderNo,
                    "predictionInfo", orderNo == null ? "" : info.toString(), "matchStatus", status(m)));
        }
        return out;
    }

    /** TodayInventoeyDto: yesterday's AI hits, the win-draw-lose hit rate and the return rate of the finished matches. */
    JsonObject inventory() {
        int yHit = 0, yAll = 0, hits = 0, all = 0;
        double back = 0;
        for (JsonObject m : matches(x -> status(x) == 2)) {
            int h = hit(m, PLAYS[0]);
            all++;
            hits += h;
            if (h == 1) back += odd(m, PLAYS[0], java.util.Arrays.asList(PLAYS[0]).indexOf(outcome(m, PLAYS[0])) - 3) / picks(m, PLAYS[0]).size();
            if (date(m).equals(today.minusDays(1))) {
                yAll++;
                yHit += h;
            }
        }
        return obj("inventory", obj(
                "yesterday_hit", obj("title", "昨日命中", "data", yHit + "/" + yAll),
                "play_status", obj("title", "胜平负命中率", "data", (all == 0 ? 0 : hits * 100 / all) + "%"),
                "league_status", obj("title", "近期回报率", "data", (all == 0 ? 0 : Math.round(back * 100 / all)) + "%")));
    }

    // ---- leagues (the league data site's shapes) ----

    /** Standings rows (LeagueIntegrateDto) of the teams given, from the finished matches; vtype all / home / away. */
    JsonArray standings(String lg, List<String> names, String vtype) {
        Map<String, int[]> t = new LinkedHashMap<>(); // total win draw lost for against
        for (String n : names) t.put(n, new int[6]);
        for (JsonObject m : matches(x -> str(x, "lg").equals(lg) && status(x) == 2)) {
            int[] g = goals(m, "score");
            for (int side = 0; side < 2; side++) {
                int[] r = t.get(str(m, side == 0 ? "home" : "away"));
                if (r == null || (vtype.equals("home") && side == 1) || (vtype.equals("away") && side == 0)) continue;
                int f = g[side], a = g[1 - side];
                r[0]++;
                r[f > a ? 1 : f == a ? 2 : 3]++;
                r[4] += f;
                r[5] += a;
            }
        }
        List<Map.Entry<String, int[]>> rows = new ArrayList<>(t.entrySet());
        rows.sort(Comparator.<Map.Entry<String, int[]>>comparingInt(e -> -(e.getValue()[1] * 3 + e.getValue()[2]))
                .thenComparingInt(e -> -(e.getValue()[4] - e.getValue()[5])).thenComparingInt(e -> -e.getValue()[4]));
        JsonArray out = new JsonArray();
        int order = 0;
        for (Map.Entry<String, int[]> e : rows) {
            int[] r = e.getValue();
            out.add(obj("order", ++order, "teamlogo", logo(e.getKey()), "teamsxname", e.getKey(), "total", r[0],
                    "win", r[1], "draw", r[2], "lost", r[3], "jq", r[4], "sq", r[5], "js", r[4] - r[5],
                    "score", r[1] * 3 + r[2], "color", order == 1 ? "#e33e33" : ""));
        }
        return out;
    }

    List<String> teamsOf(String lg, String group) {
        List<String> l = new ArrayList<>();
        for (JsonObject t : teams.values())
            if (str(t, "lg").equals(lg) && (group == null || group.equals(str(t, "group")))) l.add(str(t, "name"));
        return l;
    }

    /** Groups of a cup in order (empty for a league). */
    List<String> groups(String lg) {
        TreeMap<String, Boolean> g = new TreeMap<>();
        for (JsonObject t : teams.values()) if (str(t, "lg").equals(lg) && t.has("group")) g.put(str(t, "group"), true);
        return new ArrayList<>(g.keySet());
    }

    /** Rank of a team in its league (or group) now, for the lottery feed's "[n]" labels. */
    int rank(String team) {
        JsonObject t = teams.get(team);
        JsonArray rows = standings(str(t, "lg"), teamsOf(str(t, "lg"), str(t, "group")), "all");
        for (JsonElement r : rows) if (str(r.getAsJsonObject(), "teamsxname").equals(team)) return r.getAsJsonObject().get("order").getAsInt();
        return 0;
    }

    JsonObject fixture(JsonObject m) {
        int[] g = goals(m, "score");
        boolean done = status(m) == 2;
        return obj("matchtime", str(m, "at"), "homesxname", str(m, "home"), "homelogo", logo(str(m, "home")),
                "homescore", done ? g[0] + "" : "", "awaysxname", str(m, "away"), "awaylogo", logo(str(m, "away")),
                "awayscore", done ? g[1] + "" : "");
    }

    /** LeagueDto (the league list's rows). */
    JsonObject leagueDto(JsonObject l) {
        return obj("leagueid", str(l, "id"), "seasonid", str(l, "id") + "-" + str(l, "season"), "seasonyear", str(l, "season"),
                "seasongbname", str(l, "season") + "赛季", "matchenname", str(l, "en"), "matchgbname", str(l, "name"),
                "simplegbname", str(l, "short"), "iscup", str(l, "iscup"), "matchlogo", "{base}/files/img/league-" + str(l, "id") + ".png");
    }
}

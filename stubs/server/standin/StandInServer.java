// Part of the stand-in for the app's servers (test classpath; see StandInServer and the README).
package standin;

import static standin.Store.num;
import static standin.Store.obj;
import static standin.Store.str;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

/**
 * Stands in for every server the app talks to, all on one port of 127.0.0.1 (the JDK's com.sun.net.httpserver),
 * with in-memory state seeded from stubs/server/seed.json (read relative to the working directory, or from the
 * path in the system property {@code standin.seed}). The app reaches it through {@code -Dlottery.server=<url()>}:
 * <ul>
 * <li>the main API (HttpUrl.HEADURL): /member/*, /data/* - see {@link MainApi};</li>
 * <li>the banner/news/notice/avatar host (NoticeBannerHttpUtil.BANNERHEADURL): /app/*;</li>
 * <li>the lottery-data server (TBZHttpUtil.HEADURL): /data/getJczqMatch, /data/getJczqSp, DES payload + MD5 signature;</li>
 * <li>the league data site (WSUtil.LEAGUE_URL): /library/zq/*;</li>
 * <li>the update server (Api.baseUrl): /api/update/*, and the APK it points at;</li>
 * <li>the expert service (newhttp.HeadUrl.HEADURL): /expert/*;</li>
 * <li>files it serves itself: /files/* (uploaded avatars, the APK, generated logos and pictures).</li>
 * </ul>
 * Tests: {@code StandInServer s = StandInServer.start();} then {@link #url()}, {@link #reset()}, {@link #smsCode},
 * {@link #markPaid}, {@link #member}, {@link #orders()}, {@link #channels()}, {@link #nullResult}, {@link #replyFeedback}, {@link #version()}, {@link #match}, {@link #homeWindow()}, {@link #stop()}.
 * Web pages the app only shows in a WebView are not served.
 */
public final class StandInServer {

    /** A member as the stand-in holds it; tests read these fields. */
    public static final class Member {
        public String mobile, cardCode, nickname, headUrl;
        String pwd; // as the app sends it (DES)
        public int coins, signStreak, shareCount;
        public LocalDateTime vipEnd;
        public LocalDate lastSign;
        public boolean whitelist, nicknameChanged, oneDayVipUsed;
        /** Bought predictions: prediction id ("matchId-playCode") to order number. */
        public final Map<String, String> bought = new LinkedHashMap<>();
        /** Newest first: coins ledger (VirtualCoinBlotterDto), VIP records (BuyVipOrderAppDto), feedback (MemberFeedback). */
        public final List<JsonObject> ledger = new ArrayList<>(), vipRecords = new ArrayList<>(), feedback = new ArrayList<>();

        /** Whether the member's password is now this one. */
        public boolean passwordIs(String plain) {
            return Wire.pwd(plain).equals(pwd);
        }

        public boolean isVip() {
            return vipEnd != null && vipEnd.isAfter(LocalDateTime.now());
        }
    }

    /** A recharge order; it stays unpaid until a test calls {@link #markPaid}. */
    public static final class Order {
        public String orderNo, cardCode, channel, rechargeType;
        public int coins;
        public double cost;
        public boolean paid;
    }

    private final HttpServer http;
    private final ExecutorService pool;
    private final MainApi api = new MainApi();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private Store st;

    private StandInServer(int port) throws IOException, InterruptedException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        reset();
        Thread starter = new Thread(http::start); // its dispatcher thread inherits daemon: no JVM kept alive
        starter.setDaemon(true);
        starter.start();
        starter.join();
    }

    public static StandInServer start() {
        return start(0);
    }

    /** Starts on the port given (0: a free one), with the seed's state. */
    public static StandInServer start(int port) {
        try {
            return new StandInServer(port);
        } catch (IOException | InterruptedException e) {
            throw new IllegalStateException("stand-in server did not start", e);
        }
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** Back to the seed's state (dates again relative to today); tokens, codes, orders and uploads are dropped. */
    public synchronized void reset() {
        try {
            st = new Store(new String(Files.readAllBytes(Paths.get(System.getProperty("standin.seed", "stubs/server/seed.json"))), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException("stand-in seed not readable (run from the project's base dir)", e);
        }
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The last SMS code issued for this mobile and purpose (CPUSER_REGISTER, CPUSER_RESET_LOGINPWD), or null. */
    public synchronized String smsCode(String mobile, String type) {
        String[] c = st.sms.get(mobile + "|" + type);
        return c == null ? null : c[0];
    }

    /** The payment outside has been made: the order is paid, its coins credited (a RECHARGE ledger row). */
    public synchronized void markPaid(String orderNo) {
        Order o = st.orders.get(orderNo);
        if (o == null) throw new IllegalArgumentException("no order " + orderNo);
        if (!o.paid) {
            o.paid = true;
            Member m = st.byCard(o.cardCode);
            MainApi.book(st, m, "RECHARGE", o.coins, "充值" + o.cost + "元");
            for (JsonElement c : st.seed.getAsJsonArray("channels")) { // the tier's bonus, if the amount is a tier
                JsonArray tiers = c.getAsJsonObject().getAsJsonArray("handselList");
                if (tiers == null || !o.rechargeType.equals(str(c.getAsJsonObject(), "rechargeTypeCode"))) continue;
                for (JsonElement t : tiers)
                    if (num(t.getAsJsonObject(), "rechargeMin", -1) == o.coins && num(t.getAsJsonObject(), "handsel", 0) > 0)
                        MainApi.book(st, m, "ACTIVITY_GIVE", num(t.getAsJsonObject(), "handsel", 0), "充值赠送");
            }
        }
    }

    /** The member by mobile or card code (live object), or null. */
    public synchronized Member member(String mobileOrCardCode) {
        Member m = st.members.get(mobileOrCardCode);
        return m != null ? m : st.byCard(mobileOrCardCode);
    }

    public synchronized List<Order> orders() {
        return new ArrayList<>(st.orders.values());
    }

    /** Customer service answers the member's latest feedback (it becomes unread). */
    public synchronized void replyFeedback(String mobile, String reply) {
        JsonObject f = st.members.get(mobile).feedback.get(0);
        f.addProperty("replyContent", reply);
        f.addProperty("reply", true);
        f.addProperty("readed", false);
        f.addProperty("replyTime", Store.now());
    }

    /** The update server's newest version (live, until reset): a test may set its versionCode, showType
     * (text/picture/webUrl), pictureUrl, pageUrl, coerce (forced), buttonSkipType (download/browserJump) and buttonSkipUrl. */
    public synchronized JsonObject version() {
        return st.seed.getAsJsonObject("version");
    }

    /** A match as the stand-in holds it (live, until reset): a test may set its status (0 not started, 1 live, 2 finished), score, half, live. */
    public synchronized JsonObject match(String id) {
        return st.match(id);
    }

    /** The home pop-up window (live, until reset): a test may set indexTime (shown once per image), imgUrl, usageStatus. */
    public synchronized JsonObject homeWindow() {
        return st.seed.getAsJsonObject("homeWindow");
    }

    /** The recharge channels (live, until reset): a test may drop or change them. */
    public synchronized JsonArray channels() {
        return st.seed.getAsJsonArray("channels");
    }

    /** From now until reset, the main API answers this path (/member/...) with success and no result object. */
    public synchronized void nullResult(String path) {
        st.nullResults.add(path);
    }

    /** A file the stand-in serves (an uploaded avatar...), by its URL or path, or null. */
    public synchronized byte[] file(String urlOrPath) {
        return st.files.get(urlOrPath.replace(url(), ""));
    }

    /** Runs the stand-in alone: {@code java standin.StandInServer [port]}. */
    public static void main(String[] args) throws InterruptedException {
        StandInServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("stand-in server at " + s.url());
        Thread.currentThread().join();
    }

    // ---- HTTP ----

    private static final class Reply {
        final int status;
        final String type;
        final byte[] body;

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    private Reply json(Object o) {
        return json(200, o);
    }

    private Reply json(int status, Object o) {
        String text = (o instanceof JsonElement ? o.toString() : (String) o).replace("{base}", url());
        return new Reply(status, "application/json;charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    /** The JSON text as a JSON string literal: the form the app's news and upload clients unwrap. */
    private Reply wrapped(JsonElement o) {
        return json(gson.toJson(o.toString().replace("{base}", url())));
    }

    private void handle(HttpExchange ex) throws IOException {
        Reply r;
        try (InputStream in = ex.getRequestBody()) {
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] b = new byte[8192];
            for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
            synchronized (this) {
                r = route(ex, ex.getRequestURI().getPath(), buf.toByteArray());
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            r = json(500, obj("code", "500", "message", "stand-in error: " + e));
        }
        ex.getResponseHeaders().set("Content-Type", r.type);
        ex.sendResponseHeaders(r.status, r.body.length == 0 ? -1 : r.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(r.body);
        }
    }

    private static JsonObject parse(String text) {
        JsonElement e = text.trim().isEmpty() ? null : new JsonParser().parse(text);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    private static Map<String, String> form(String raw, Map<String, String> into) {
        if (raw != null && !raw.isEmpty()) {
            for (String kv : raw.split("&")) {
                int i = kv.indexOf('=');
                try {
                    into.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8"), i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
                } catch (java.io.UnsupportedEncodingException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return into;
    }

    private Reply route(HttpExchange ex, String path, byte[] body) {
        String text = new String(body, StandardCharsets.UTF_8);
        Map<String, String> q = form(ex.getRequestURI().getRawQuery(), new HashMap<>());
        if (path.startsWith("/files/")) return serveFile(path);
        if (path.equals("/data/getJczqMatch") || path.equals("/data/getJczqSp")) return json(lottery(path, parse(text)));
        if (st.nullResults.contains(path)) return json(obj("code", "0000", "message", "成功"));
        if (path.startsWith("/member/") || path.startsWith("/data/")) return json(api.answer(st, path, parse(text), ex.getRequestHeaders().getFirst("token")));
        if (path.startsWith("/app/")) {
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (path.equals("/app/head/url")) return upload(body, type == null ? "" : type);
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) form(text, q);
            return path.equals("/app/news/cyb/moreNews") ? wrapped(news(q)) : json(bannerHost(path, q));
        }
        if (path.startsWith("/library/zq/")) return json(league(path.substring("/library/zq/".length()), q));
        if (path.startsWith("/api/update/")) return update(path.substring("/api/update/".length()), parse(text));
        if (path.startsWith("/expert/")) return json(expert(path, parse(text)));
        return json(404, obj("code", "404", "message", "not served: " + path));
    }

    // ---- banner / news / notice / avatar host ----

    private static JsonObject ok(JsonElement result) {
        JsonObject o = obj("code", "0000", "message", "成功");
        o.add("result", result);
        return o;
    }

    private JsonObject bannerHost(String path, Map<String, String> p) {
        String post = p.getOrDefault("appPost", "0");
        if (path.equals("/app/banner/byChannelPost")) {
            JsonArray a = new JsonArray();
            for (JsonElement e : st.seed.getAsJsonArray("banners")) {
                JsonObject b = e.getAsJsonObject();
                if ("ENABLE".equals(str(b, "usageStatus")) && post.equals(str(b, "appPost"))) a.add(b);
            }
            return ok(a);
        }
        if (path.equals("/app/homePage/byChannel")) {
            JsonObject w = st.seed.getAsJsonObject("homeWindow").deepCopy();
            LocalDate from = st.today.plusDays(num(w, "startDay", 0)), to = st.today.plusDays(num(w, "endDay", 0));
            if (!"ENABLE".equals(str(w, "usageStatus")) || !post.equals(str(w, "appPost")) || st.today.isBefore(from) || st.today.isAfter(to))
                return obj("code", "1001", "message", "暂无弹窗");
            w.addProperty("startTime", from + " 00:00:00");
            w.addProperty("endTime", to + " 23:59:59");
            return ok(w);
        }
        if (path.equals("/app/inform/byChannel")) {
            JsonArray a = new JsonArray();
            for (JsonElement e : st.seed.getAsJsonArray("notices")) {
                JsonObject n = e.getAsJsonObject().deepCopy();
                n.addProperty("releaseTime", st.today.plusDays(num(n, "day", 0)) + " 09:00:00");
                a.add(n);
            }
            return a.size() == 0 ? obj("code", "1001", "message", "没有查询到记录") : ok(a);
        }
        return obj("code", "404", "message", "not served: " + path);
    }

    /** News pages, newest first; page counts from 0 (InfoNewsFragment). */
    private JsonObject news(Map<String, String> p) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : st.seed.getAsJsonArray("news")) {
            JsonObject n = e.getAsJsonObject();
            all.add(obj("id", n.get("id").getAsInt(), "title", str(n, "title"), "source", str(n, "source"),
                    "newsTime", st.today.plusDays(num(n, "day", 0)) + " 08:" + String.format("%02d", num(n, "id", 0) % 60) + ":00",
                    "visitNum", num(n, "visitNum", 0), "titleImgUrl", "{base}/files/img/news-" + str(n, "id") + ".png",
                    "linkUrl", "{base}/h5/news-" + str(n, "id") + ".html"));
        }
        int size = Integer.parseInt(p.getOrDefault("pageSize", "10"));
        return ok(MainApi.array(Store.page(all, Integer.parseInt(p.getOrDefault("page", "0")) + 1, size)));
    }

    /** Avatar upload: multipart field {@code photo}; kept and served back at /files/head/N.jpg. */
    private Reply upload(byte[] body, String type) {
        int b = type.indexOf("boundary=");
        if (b < 0) return wrapped(obj("code", "1001", "message", "不是文件上传"));
        String boundary = "--" + type.substring(b + 9).split(";")[0].replace("\"", "").trim();
        String s = new String(body, StandardCharsets.ISO_8859_1);
        int at = s.indexOf("name=\"photo\"");
        int start = at < 0 ? -1 : s.indexOf("\r\n\r\n", at);
        int end = start < 0 ? -1 : s.indexOf("\r\n" + boundary, start + 4);
        if (end < 0) return wrapped(obj("code", "1001", "message", "没有图片"));
        String path = "/files/head/" + (++st.seq) + ".jpg";
        st.files.put(path, s.substring(start + 4, end).getBytes(StandardCharsets.ISO_8859_1));
        return wrapped(obj("code", "0000", "message", "上传成功", "result", "{base}" + path));
    }

    private Reply serveFile(String path) {
        byte[] b = st.files.get(path);
        if (b != null) return new Reply(200, "image/jpeg", b);
        JsonObject v = st.seed.getAsJsonObject("version");
        if (path.equals("/files/lotterynews-" + str(v, "versionCode") + ".apk")) {
            byte[] apk = new byte[num(v, "apkBytes", 65536)];
            System.arraycopy(new byte[]{'P', 'K', 3, 4}, 0, apk, 0, 4);
            return new Reply(200, "application/vnd.android.package-archive", apk);
        }
        if (path.startsWith("/files/img/") && path.endsWith(".png")) {
            BufferedImage img = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
            int c = 0x303030 | (path.hashCode() & 0xcfcfcf);
            for (int x = 0; x < 48; x++) for (int y = 0; y < 48; y++) img.setRGB(x, y, Math.abs(x - 24) + Math.abs(y - 24) < 20 ? c : 0xffffff);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                ImageIO.write(img, "png", out);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            return new Reply(200, "image/png", out.toByteArray());
        }
        return json(404, obj("code", "404", "message", "no file " + path));
    }

    // ---- lottery-data server (TBZHttpUtil): DES payload, MD5 signature, DES result ----

    private JsonObject lottery(String path, JsonObject req) {
        String[] k = {"timestamp", "deviceId", "data", "token", "version", "cmd", "clientSource"};
        StringBuilder signed = new StringBuilder();
        for (String key : k) signed.append(str(req, key) == null ? "" : str(req, key));
        if (str(req, "md5key") == null || !str(req, "md5key").equals(Wire.md5(signed + "abcdefghi")))
            return obj("code", "401", "message", "签名错误");
        String cmd = path.substring("/data/".length());
        if (!cmd.equals(str(req, "cmd"))) return obj("code", "404", "message", "接口不存在", "result", Wire.encode("[]"));
        String plain = str(req, "data") == null ? "{}" : Wire.decode(str(req, "data"));
        if (plain == null) return obj("code", "400", "message", "参数有误", "result", Wire.encode("[]"));
        JsonObject params = parse(plain);
        List<Integer> leagueIds = new ArrayList<>();
        if (params.has("leagueIds")) {
            JsonElement ids = params.get("leagueIds"); // a JSON array, or its text (org.json puts a List as a string)
            for (JsonElement id : ids.isJsonArray() ? ids.getAsJsonArray() : new JsonParser().parse(ids.getAsString()).getAsJsonArray())
                leagueIds.add(id.getAsInt());
        }
        JsonArray out = new JsonArray();
        int spId = 0;
        for (JsonObject m : st.matches(x -> Store.status(x) == 0)) {
            if (!leagueIds.isEmpty() && !leagueIds.contains(Integer.parseInt(str(m, "lg")))) continue;
            JsonArray o = m.getAsJsonArray("odds"), rq = m.getAsJsonArray("rq");
            String lgShort = str(st.leagues.get(str(m, "lg")), "short");
            if (cmd.equals("getJczqMatch")) {
                out.add(obj("id", str(m, "id"), "matchKey", Integer.parseInt(str(m, "id")), "lineId", st.week(m) + str(m, "sn"),
                        "leagueId", Integer.parseInt(str(m, "lg")), "home", lgShort + st.rank(str(m, "home")), "guest", lgShort + st.rank(str(m, "away")),
                        "homeName", str(m, "home"), "guestName", str(m, "away"), "homeFullName", str(m, "home"), "guestFullName", str(m, "away"),
                        "handicap", num(m, "hcp", 0), "win", o.get(0).getAsString(), "draw", o.get(1).getAsString(), "lose", o.get(2).getAsString(),
                        "rqWin", rq.get(0).getAsString(), "rqDraw", rq.get(1).getAsString(), "rqLose", rq.get(2).getAsString(),
                        "matchDate", str(m, "at").substring(0, 10), "startTime", str(m, "at"),
                        "stopBuyTime", LocalDateTime.parse(str(m, "at"), Store.DT).minusMinutes(10).format(Store.DT),
                        "status", "Selling", "openFlag", "1", "hot", num(m, "hot", 0) >= 300));
            } else {
                for (String play : new String[]{"SPF", "RQSPF"}) {
                    JsonArray sp = play.equals("SPF") ? o : rq, arr = new JsonArray(), chg = new JsonArray();
                    for (JsonElement e : sp) {
                        arr.add(String.format("%.2f", e.getAsDouble()));
                        chg.add(0);
                    }
                    out.add(obj("id", ++spId, "matchKey", str(m, "id"), "playType", play, "changed", "0",
                            "sp", String.join(",", gson.fromJson(arr, String[].class)), "arrSp", arr, "arrSpChg", chg));
                }
            }
        }
        return obj("code", "200", "message", "成功", "result", Wire.encode(out.toString().replace("{base}", url())));
    }

    // ---- league data site: {status:"100", data} ----

    private static final String[] AREAS = {"热门", "欧洲", "亚洲", "美洲", "非洲", "国际"};

    private JsonObject league(String what, Map<String, String> q) {
        String lg = q.getOrDefault("leagueid", q.get("stageid"));
        JsonObject l = lg == null ? null : st.leagues.get(lg);
        JsonElement data;
        if (what.equals("leaguelist")) { // area 0: hot leagues (LeagueDto); 1-5: countries of a region (CountryLeagueDto)
            int area = Integer.parseInt(q.getOrDefault("area", "0"));
            Map<String, JsonObject> byCountry = new LinkedHashMap<>();
            JsonArray hot = new JsonArray();
            for (JsonObject x : st.leagues.values()) {
                if (area == 0 && x.get("hot").getAsBoolean()) hot.add(st.leagueDto(x));
                if (area == 0 || !AREAS[area].equals(str(x, "region"))) continue;
                JsonObject c = byCountry.computeIfAbsent(str(x, "country"), name -> obj("countryname", name,
                        "countrylogo", "{base}/files/img/country-" + Math.abs(name.hashCode()) + ".png",
                        "countryindex", String.valueOf(byCountry.size() + 1), "leaguelist", new JsonArray()));
                c.getAsJsonArray("leaguelist").add(st.leagueDto(x));
            }
            data = area == 0 ? hot : MainApi.array(new ArrayList<>(byCountry.values()));
        } else if (l == null) {
            return obj("status", "101", "message", "没有该联赛");
        } else if (what.equals("baseinfo")) {
            data = st.leagueDto(l);
        } else if (what.equals("integrate")) {
            String vtype = q.getOrDefault("vtype", "all");
            List<String> groups = st.groups(lg);
            JsonObject d = obj("rettype", groups.isEmpty() ? "array" : "object", "desc", new JsonArray());
            JsonArray sort = new JsonArray();
            if (groups.isEmpty()) {
                d.add("values", st.standings(lg, st.teamsOf(lg, null), vtype));
            } else {
                JsonObject values = new JsonObject();
                for (String g : groups) {
                    sort.add(g);
                    values.add(g, st.standings(lg, st.teamsOf(lg, g), vtype));
                }
                d.add("values", values);
            }
            d.add("sort", sort);
            data = d;
        } else if (what.equals("progress")) {
            List<Integer> rounds = new ArrayList<>();
            int current = -1;
            for (JsonObject m : st.matches(x -> str(x, "lg").equals(lg))) {
                int r = num(m, "round", 1);
                if (!rounds.contains(r)) rounds.add(r);
                if (current < 0 && Store.status(m) != 2) current = r;
            }
            rounds.sort(null);
            JsonArray choices = new JsonArray();
            for (int r : rounds) choices.add(obj("stageid", lg, "switchid", String.valueOf(r), "stagegbname", (st.groups(lg).isEmpty() ? "第" : "小组赛第") + r + "轮"));
            data = obj("curr_choice", Math.max(0, rounds.indexOf(current < 0 ? rounds.get(rounds.size() - 1) : current)),
                    "roundtype", st.groups(lg).isEmpty() ? "league" : "group", "choice_list", choices);
        } else if (what.equals("switch")) {
            String round = q.getOrDefault("switchid", "1");
            List<JsonObject> ms = st.matches(x -> str(x, "lg").equals(lg) && String.valueOf(num(x, "round", 1)).equals(round));
            JsonObject values = new JsonObject(); // a cup's round: the fixtures by group (rettype object)
            JsonArray sort = new JsonArray();
            for (String g : st.groups(lg)) {
                sort.add(g);
                values.add(g, MainApi.array(ms.stream().filter(x -> g.equals(str(st.teams.get(str(x, "home")), "group")))
                        .map(st::fixture).collect(java.util.stream.Collectors.toList())));
            }
            data = obj("rettype", sort.size() > 0 ? "object" : "array", "sort", sort,
                    "values", sort.size() > 0 ? values : MainApi.array(ms.stream().map(st::fixture).collect(java.util.stream.Collectors.toList())));
        } else {
            return obj("status", "404", "message", "not served: " + what);
        }
        JsonObject o = obj("status", "100", "message", "成功");
        o.add("data", data);
        return o;
    }

    // ---- update server ----

    private Reply update(String what, JsonObject req) {
        JsonObject v = st.seed.getAsJsonObject("version").deepCopy();
        v.remove("apkBytes");
        if (what.equals("checkUpdate")) {
            int app = Integer.parseInt(String.valueOf(str(req, "appVersionCode")).replaceAll("\\D", "0"));
            int server = Integer.parseInt(str(v, "versionCode"));
            boolean newer = server > app || (server == app && num(req, "appMiniVersion", 0) < num(v, "miniVersion", 0));
            return json(newer ? ok(v) : obj("code", "0000", "message", "成功", "result", "已是最新版本"));
        }
        if (what.equals("getDownloadUrl")) {
            if (!str(v, "downloadCode").equals(str(req, "downloadCode"))) return json(404, obj("code", "404", "result", "下载码有误"));
            return json(obj("code", "0000", "message", "成功", "result", "{base}/files/lotterynews-" + str(v, "versionCode") + ".apk"));
        }
        return json(404, obj("code", "404", "result", "not served: " + what));
    }

    // ---- expert service (NewHttpDataService) ----

    /** Recommended experts: those with a plan on a match not yet finished; an expert's plans (ExpertMatchsDto). */
    private JsonObject expert(String path, JsonObject body) {
        Map<String, JsonObject> experts = new LinkedHashMap<>();
        for (JsonElement e : st.seed.getAsJsonArray("experts")) {
            JsonObject x = e.getAsJsonObject();
            experts.put(str(x, "id"), obj("expertid", str(x, "id"), "authName", str(x, "name"), "statemeno", str(x, "state"),
                    "authheadImlUrl", "{base}/files/img/expert-" + str(x, "id") + ".png"));
        }
        JsonArray plans = new JsonArray();
        Map<String, Boolean> active = new LinkedHashMap<>();
        int planId = 0;
        for (JsonElement e : st.seed.getAsJsonArray("expertPlans")) {
            JsonObject p = e.getAsJsonObject(), m = st.match(str(p, "match"));
            planId++;
            if (Store.status(m) == 2) continue;
            active.put(str(p, "expert"), true);
            if (!str(p, "expert").equals(str(body, "expertId"))) continue;
            JsonArray ms = new JsonArray();
            ms.add(obj("matchid", str(m, "id"), "leagueName", str(st.leagues.get(str(m, "lg")), "short"), "matchTime", str(m, "at"),
                    "homeTeam", str(m, "home"), "homeTeamIcon", st.logo(str(m, "home")),
                    "guestTeam", str(m, "away"), "guestTeamIcon", st.logo(str(m, "away"))));
            plans.add(obj("planid", planId, "title", str(p, "title"), "price", num(p, "price", 0),
                    "expert", experts.get(str(p, "expert")), "matchs", ms));
        }
        if (path.equals("/expert/recommendExpert")) {
            JsonArray a = new JsonArray();
            for (String id : experts.keySet()) if (active.containsKey(id)) a.add(experts.get(id));
            return ok(a);
        }
        if (path.equals("/expert/expertPlanList")) return experts.containsKey(str(body, "expertId")) ? ok(plans) : obj("code", "1001", "message", "专家不存在");
        return obj("code", "404", "message", "not served: " + path);
    }
}

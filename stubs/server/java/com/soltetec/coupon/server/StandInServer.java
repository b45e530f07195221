/*
 * Stand-in for the app's own backend server (the host behind BuildConfig.API_BASE_URL, every ".do"
 * endpoint of the model.api interfaces), which cannot be had. Test code only, never part of the app.
 * It keeps users, daily red packets, voice packets, agency records and reports in memory and
 * computes every answer from the request and that state. Envelope: {"code":0,"data":...,"message":"ok"};
 * on failure code 1 (refused, message says why), 2 (too frequent, open3.do) or 3 (bad/missing sign).
 * Amounts are ints in fen. Randomness comes from a seedable Random, time from a clock tests can advance.
 */
package com.soltetec.coupon.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.soltetec.coupon.utils.AesUtils;
import com.soltetec.coupon.utils.SignUtils;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.*;

public class StandInServer {

    /** One endpoint: computes the envelope's data from the request parameters, or refuses. */
    interface Endpoint {
        Object answer(Map<String, String> p) throws Refusal;
    }

    static class Refusal extends Exception {
        final int code;

        Refusal(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    static final int DAILY_VOICE_CLAIMS = 3;
    static final long OPEN3_INTERVAL_MS = 60_000L;
    static final ZoneId ZONE = ZoneId.of("Asia/Shanghai");
    /** The keys of LoginResp.User; a user map holds these plus internal state. */
    static final List<String> USER_FIELDS = Arrays.asList("id", "account", "balance", "balance2", "totalIncome",
            "totalIncome2", "enableVoicepack", "enableReward", "enableAgency", "inputInvite", "hasPhone");

    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    private final Set<String> signed = new HashSet<>();
    private final Random random;
    private final HttpServer http;
    private final List<Map<String, Object>> coupons;
    private final byte[] picture;   // answered at the share icons' addresses
    private final Map<String, Object> meta = obj("searchNotFound", "没有找到相关的优惠券，换个关键词试试吧",
            "serviceWeixin", "shengyisheng_kf", "reward1", 100, "reward2", 50);
    private final Map<String, Object> newUserFlags = obj("enableVoicepack", true, "enableReward", true,
            "enableAgency", false);
    private final Map<String, Map<String, Object>> users = new LinkedHashMap<>();   // uid -> user
    private final Map<String, String> uidByImei = new HashMap<>();
    private final Map<String, String> uidByAccount = new HashMap<>();
    private final Map<String, String> tokenOwners = new HashMap<>();                // packet token -> uid
    private final Set<String> sharedTokens = new HashSet<>();
    private final Map<String, Map<String, Object>> voicePackets = new LinkedHashMap<>(); // code -> packet
    private final Map<String, List<Map<String, Object>>> agency = new HashMap<>();   // uid -> messages
    private final Map<String, List<Map<String, String>>> reports = new HashMap<>();  // path -> params
    private long clockOffset;
    private int userCounter;

    private StandInServer(long seed) throws IOException {
        random = new Random(seed);
        coupons = loadCoupons();
        try (InputStream in = StandInServer.class.getResourceAsStream("/picture.png")) {
            picture = in == null ? null : in.readAllBytes();
        }
        // One line per endpoint: path, whether a sign is required (elsewhere it is checked when sent), handler.
        endpoint("user/login.do", true, this::login);
        endpoint("coupon/list.do", false, this::listCoupons);
        endpoint("coupon/search.do", false, this::search);
        endpoint("redpack/check.do", true, this::checkPacket);
        endpoint("redpack/open.do", true, this::openPacket);
        endpoint("redpack/open3.do", true, this::openCentre);
        endpoint("redpack/share.do", true, this::sharePacket);
        endpoint("user/link.do", true, this::link);
        endpoint("user/myinviter.do", true, this::bindInviter);
        endpoint("user/addphone.do", true, this::addPhone);
        endpoint("user/social.do", false, this::social);
        for (String report : new String[]{"clickcoupon", "clickcoupon2", "search", "pay", "share", "recognize"}) {
            String path = "report/" + report + ".do";
            endpoint(path, report.equals("pay"), p -> {
                reports(path).add(new LinkedHashMap<>(p));
                return null;
            });
        }
        endpoint("agency/my.do", false, this::agencyInfo);
        endpoint("agency/msg.do", false, this::agencyMessages);
        endpoint("voicepack/query1.do", false, this::voiceState);
        endpoint("voicepack/add.do", true, this::addVoicePacket);
        endpoint("voicepack/preopen.do", true, this::preopenVoicePacket);
        endpoint("voicepack/open.do", true, this::openVoicePacket);
        endpoint("voicepack/query2.do", true, this::voicePacketDetail);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::serve);
    }

    public static StandInServer start() throws IOException {
        return start(1L);
    }

    public static StandInServer start(long seed) throws IOException {
        StandInServer server = new StandInServer(seed);
        server.http.start();
        return server;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** Starts a server (optional argument: the random seed) and prints its base URL. */
    public static void main(String[] args) throws IOException {
        System.out.println(start(args.length > 0 ? Long.parseLong(args[0]) : 1L).baseUrl());
    }

    // ---- for tests: live state ----

    /** The params of each call kept for a report path (e.g. "report/pay.do"), oldest first. */
    public synchronized List<Map<String, String>> reports(String path) {
        return reports.computeIfAbsent(path, k -> new ArrayList<>());
    }

    /** The live map of a user (LoginResp.User keys plus internal state), or null; tests may change it. */
    public synchronized Map<String, Object> user(String uid) {
        return users.get(uid);
    }

    /** The uid of the user that logged in with this imei, or null. */
    public synchronized String uidOfImei(String imei) {
        return uidByImei.get(imei);
    }

    /** The live flags a new user starts with (enableVoicepack, enableReward, enableAgency); tests may change them. */
    public synchronized Map<String, Object> newUserFlags() {
        return newUserFlags;
    }

    /** The live LoginResp.Meta map (searchNotFound, serviceWeixin, reward1, reward2). */
    public synchronized Map<String, Object> meta() {
        return meta;
    }

    /** Adds an agency record (AgencyMessage keys; missing ones get defaults) for a user, newest first. */
    public synchronized Map<String, Object> addAgencyMessage(String uid, Map<String, Object> fields) {
        Map<String, Object> m = obj("acc", "", "type", 0, "status", 0, "orderTime", now(), "time", now(),
                "amount", 0, "finalPrice", 0, "commission", 0, "commissionRate", 0.0);
        m.putAll(fields);
        agency.computeIfAbsent(uid, k -> new ArrayList<>()).add(0, m);
        return m;
    }

    /** Moves the server's clock forward (next day's packet, open3 interval). */
    public synchronized void advance(long millis) {
        clockOffset += millis;
    }

    // ---- transport ----

    private void endpoint(String path, boolean needsSign, Endpoint endpoint) {
        endpoints.put(path, endpoint);
        if (needsSign) {
            signed.add(path);
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        Endpoint endpoint = endpoints.get(path);
        if (path.startsWith("img/share_icon_") && picture != null) {
            // The share icons (a share's thumbnail) answer the placeholder picture; the catalogue's pictures are not kept.
            exchange.getResponseHeaders().set("Content-Type", "image/png");
            exchange.sendResponseHeaders(200, picture.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(picture);
            }
            return;
        }
        if (endpoint == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        Map<String, String> params = new LinkedHashMap<>();
        parse(exchange.getRequestURI().getRawQuery(), params);
        parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), params);
        Map<String, Object> envelope;
        synchronized (this) {
            try {
                checkSign(path, params);
                envelope = obj("code", 0, "data", endpoint.answer(params), "message", "ok");
            } catch (Refusal refusal) {
                envelope = obj("code", refusal.code, "data", null, "message", refusal.getMessage());
            } catch (NumberFormatException e) {
                envelope = obj("code", 1, "data", null, "message", "参数错误: " + e.getMessage());
            }
        }
        byte[] body = gson.toJson(envelope).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static void parse(String text, Map<String, String> into) throws IOException {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            if (!key.isEmpty()) {
                into.put(URLDecoder.decode(key, "UTF-8"), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
    }

    /** Signed paths need a sign over all other params; elsewhere a sign, when sent, must still be right. */
    private void checkSign(String path, Map<String, String> params) throws Refusal {
        String sign = params.get("sign");
        if (sign == null && signed.contains(path)) {
            throw new Refusal(3, "缺少签名");
        }
        Map<String, String> rest = new HashMap<>(params);
        rest.remove("sign");
        if (sign != null && !sign.equals(SignUtils.sign(rest))) {
            throw new Refusal(3, "签名错误");
        }
    }

    private List<Map<String, Object>> loadCoupons() throws IOException {
        InputStream in = StandInServer.class.getResourceAsStream("/coupons.json");
        if (in == null) {
            in = new FileInputStream(System.getProperty("standin.coupons", "stubs/server/resources/coupons.json"));
        }
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            List<Map<String, Object>> list = gson.fromJson(reader,
                    new TypeToken<List<LinkedHashMap<String, Object>>>() { }.getType());
            for (Map<String, Object> c : list) {   // Gson reads numbers as doubles; the model has ints
                c.replaceAll((k, v) -> v instanceof Double ? (Object) ((Double) v).intValue() : v);
            }
            return list;
        }
    }

    // ---- helpers ----

    private static Map<String, Object> obj(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    private static void refuseIf(boolean condition, String message) throws Refusal {
        if (condition) {
            throw new Refusal(1, message);
        }
    }

    private long now() {
        return System.currentTimeMillis() + clockOffset;
    }

    private String today() {
        return Instant.ofEpochMilli(now()).atZone(ZONE).toLocalDate().toString();
    }

    private static String need(Map<String, String> p, String key) throws Refusal {
        String value = p.get(key);
        refuseIf(value == null || value.isEmpty(), "缺少参数 " + key);
        return value;
    }

    private Map<String, Object> caller(Map<String, String> p) throws Refusal {
        Map<String, Object> user = users.get(need(p, "uid"));
        refuseIf(user == null, "用户不存在");
        return user;
    }

    private static int intOf(Map<String, Object> map, String key) {
        return ((Number) map.get(key)).intValue();
    }

    private static void credit(Map<String, Object> user, String balanceKey, String incomeKey, int amount) {
        user.put(balanceKey, intOf(user, balanceKey) + amount);
        user.put(incomeKey, intOf(user, incomeKey) + amount);
    }

    private String newToken(String uid) {
        String token;
        do {
            token = Long.toHexString(random.nextLong() & Long.MAX_VALUE);
        } while (tokenOwners.containsKey(token));
        tokenOwners.put(token, uid);
        return token;
    }

    // ---- endpoints: user ----

    private Object login(Map<String, String> p) throws Refusal {
        String imei = need(p, "imei");
        String uid = uidByImei.get(imei);
        if (uid == null) {
            userCounter++;
            uid = String.valueOf(10000 + userCounter);
            // 6 base-36 characters: 36^5 plus a counter step stays below 36^6 for millions of users
            String account = Long.toString(60_466_176L + userCounter * 7919L, 36).toUpperCase();
            users.put(uid, obj("id", uid, "account", account, "balance", 0, "balance2", 0, "totalIncome", 0,
                    "totalIncome2", 0, "inputInvite", true, "hasPhone", false, "imei", imei,
                    "packetToken", newToken(uid)));   // the first daily packet, not yet opened
            users.get(uid).putAll(newUserFlags);
            uidByImei.put(imei, uid);
            uidByAccount.put(account, uid);
        }
        Map<String, Object> user = users.get(uid);
        user.put("device", p.get("model") + " / " + p.get("os") + " / " + p.get("appver") + " / " + p.get("channel"));
        Map<String, Object> shown = new LinkedHashMap<>();
        for (String key : USER_FIELDS) {
            shown.put(key, user.get(key));
        }
        return obj("user", shown, "meta", new LinkedHashMap<>(meta));
    }

    /** Links another user's account for reward1 (type 1, once) or reward2 (type 2, repeatable). */
    private Object link(Map<String, String> p) throws Refusal {
        Map<String, Object> user = caller(p);
        String other = uidByAccount.get(need(p, "account"));
        refuseIf(other == null, "账号不存在");
        refuseIf(other.equals(user.get("id")), "不能填您自己的账号哦");
        boolean second = "2".equals(p.get("type"));
        refuseIf(!second && user.get("linkedFirst") != null, "您已经领取过该奖励了");
        user.put(second ? "linkedSecond" : "linkedFirst", p.get("account"));
        int reward = intOf(meta, second ? "reward2" : "reward1");
        credit(user, "balance", "totalIncome", reward);
        return reward;
    }

    /**
     * Records the inviter; the inviter gets a type 3 agency record, and a reward packet (type 3) while the once-only
     * reward (link type 1) is still unclaimed.
     */
    private Object bindInviter(Map<String, String> p) throws Refusal {
        Map<String, Object> user = caller(p);
        String inviterUid = uidByAccount.get(need(p, "code"));
        refuseIf(inviterUid == null, "邀请码不存在");
        refuseIf(inviterUid.equals(user.get("id")), "不能填写自己的邀请码");
        refuseIf(user.get("inviter") != null, "您已经填写过邀请码了");
        user.put("inviter", p.get("code"));
        user.put("inputInvite", false);
        Map<String, Object> inviter = users.get(inviterUid);
        if (inviter.get("rewardToken") == null && inviter.get("linkedFirst") == null) {
            inviter.put("rewardToken", newToken(inviterUid));
        }
        addAgencyMessage(inviterUid, obj("acc", user.get("account"), "type", 3));
        return null;
    }

    private Object addPhone(Map<String, String> p) throws Refusal {
        Map<String, Object> user = caller(p);
        String phone = need(p, "phone");
        refuseIf(!phone.matches("1\\d{10}"), "手机号格式不正确");
        user.put("phone", phone);
        user.put("hasPhone", true);
        return null;
    }

    private Object social(Map<String, String> p) throws Refusal {
        Map<String, Object> user = caller(p);
        String type = p.getOrDefault("type", "1");
        return obj("url", "https://share.sample.example/invite?code=" + user.get("account") + "&type=" + type,
                "icon", baseUrl() + "img/share_icon_" + type + ".png",
                "title", "3".equals(type) ? "邀请好友一起省钱，赚佣金" : "送你一个红包，领券购物更省钱",
                "describe", "填写我的邀请码 " + user.get("account") + " 即可领取红包");
    }

    // ---- endpoints: coupons ----

    /** Up to size entries after the one with the given id (the last one shown); no id: the first page.
     *  The catalogue's picture paths are answered as addresses on this server (which keeps no such pictures). */
    private Object listCoupons(Map<String, String> p) {
        int size = Integer.parseInt(p.getOrDefault("size", "20"));
        int after = p.containsKey("id") ? Integer.parseInt(p.get("id")) : Integer.MIN_VALUE;
        List<Map<String, Object>> page = new ArrayList<>();
        for (Map<String, Object> c : coupons) {
            if (intOf(c, "id") > after && page.size() < size) {
                Map<String, Object> shown = new LinkedHashMap<>(c);
                shown.put("pic", baseUrl() + c.get("pic"));   // pictures are addressed on this server
                page.add(shown);
            }
        }
        return page;
    }

    private Object search(Map<String, String> p) throws Refusal {
        String q = need(p, "q");
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> c : coupons) {
            String title = (String) c.get("title");
            if (title.contains(q) || q.contains(title)) {
                int discount = intOf(c, "quanPrice");
                int price = intOf(c, "orgPrice");
                found.add(obj("num_iid", String.valueOf(560_000_000_000L + intOf(c, "id")),
                        "title", c.get("title"), "pict_url", baseUrl() + c.get("pic"),
                        "zk_final_price", String.format("%d.%02d", price / 100, price % 100),
                        "coupon_click_url", c.get("aliClick"), "user_type", String.valueOf(c.get("isTmall")),
                        "isCoupon", discount > 0 ? 1 : 0, "discount", discount));
            }
        }
        return found;
    }

    // ---- endpoints: daily red packet ----

    /** Type 4 when the user has a message, 3 with a pending reward token, 1 before today's open, else 2. */
    private Object checkPacket(Map<String, String> p) throws Refusal {
        Map<String, Object> user = caller(p);
        Map<String, Object> packet = obj("type", 0, "balance", user.get("balance"), "balance2", user.get("balance2"),
                "title", null, "startTime", null, "countdown", null, "token", null);
        if (user.get("message") != null) {
            packet.putAll(obj("type", 4, "title", user.get("message")));
        } else if (user.get("rewardToken") != null) {
            packet.putAll(obj("type", 3, "title", "好友奖励红包", "token", user.get("rewardToken")));
        } else if (!today().equals(user.get("packetOpenedDay"))) {
            if (user.get("packetToken") == null) {
                user.put("packetToken", newToken((String) user.get("id")));
            }
            packet.putAll(obj("type", 1, "title", "今日红包", "token", user.get("packetToken")));
        } else {
            LocalDate tomorrow = LocalDate.parse(today()).plusDays(1);
            long next = tomorrow.atStartOfDay(ZONE).toInstant().toEpochMilli();
            packet.putAll(obj("type", 2, "title", "明日红包", "startTime", tomorrow + " 00:00",
                    "countdown", String.valueOf((next - now()) / 1000)));
        }
        return packet;
    }

    private Object openPacket(Map<String, String> p) throws Refusal {
        Map<String, Object> user = caller(p);
        refuseIf(today().equals(user.get("packetOpenedDay")), "今天的红包已经领过了");
        refuseIf(!need(p, "token").equals(user.get("packetToken")), "红包不存在");
        int amount = 10 + random.nextInt(191);
        credit(user, "balance", "totalIncome", amount);
        user.put("packetOpenedDay", today());
        user.put("packetToken", null);
        return amount;
    }

    private Object openCentre(Map<String, String> p) throws Refusal {
        Map<String, Object> user = caller(p);
        Object last = user.get("centreOpenedAt");
        if (last != null && now() - (Long) last < OPEN3_INTERVAL_MS) {
            throw new Refusal(2, "操作太频繁，请稍后再试");
        }
        user.put("centreOpenedAt", now());
        int money = 1 + random.nextInt(100);
        credit(user, "balance", "totalIncome", money);
        return obj("money", money);
    }

    /** Confirms the share of a packet token issued to this user, once; a reward token is then used up. */
    private Object sharePacket(Map<String, String> p) throws Refusal {
        Map<String, Object> user = caller(p);
        String token = need(p, "token");
        refuseIf(!user.get("id").equals(tokenOwners.get(token)), "红包不存在");
        refuseIf(!sharedTokens.add(token), "已经分享过了");
        if (token.equals(user.get("rewardToken"))) {
            user.put("rewardToken", null);
        }
        return null;
    }

    // ---- endpoints: agency ----

    /** commission1: being checked (type 1 status 1); commission2: credited (type 1 status 3);
     *  commission3: taken back (type 1 status 4, and type 2). */
    private Object agencyInfo(Map<String, String> p) throws Refusal {
        Map<String, Object> user = caller(p);
        int[] sums = new int[3];
        for (Map<String, Object> m : agency.getOrDefault(user.get("id"), new ArrayList<>())) {
            int type = intOf(m, "type");
            int status = intOf(m, "status");
            int slot = type == 1 && status == 1 ? 0 : type == 1 && status == 3 ? 1
                    : type == 1 && status == 4 || type == 2 ? 2 : -1;
            if (slot >= 0) {
                sums[slot] += intOf(m, "commission");
            }
        }
        return obj("commission1", sums[0], "commission2", sums[1], "commission3", sums[2], "mycode", user.get("account"));
    }

    private Object agencyMessages(Map<String, String> p) throws Refusal {
        Map<String, Object> user = caller(p);
        int pageNo = Math.max(1, Integer.parseInt(p.getOrDefault("pageNo", "1")));
        List<Map<String, Object>> all = agency.getOrDefault(user.get("id"), new ArrayList<>());
        int from = Math.min(all.size(), (pageNo - 1) * 10);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + 10)));
    }

    // ---- endpoints: voice packets ----

    private int claimsToday(Map<String, Object> user) {
        return today().equals(user.get("voiceClaimDay")) ? intOf(user, "voiceClaims") : 0;
    }

    /** enableVoicepack: the user may still claim voice packets today; code: the user's latest own packet. */
    private Object voiceState(Map<String, String> p) throws Refusal {
        Map<String, Object> user = caller(p);
        return obj("enableVoicepack", Boolean.TRUE.equals(user.get("enableVoicepack"))
                && claimsToday(user) < DAILY_VOICE_CLAIMS, "code", user.get("lastVoiceCode"));
    }

    private Object addVoicePacket(Map<String, String> p) throws Refusal {
        Map<String, Object> user = caller(p);
        String pwd = need(p, "pwd");
        String code;
        do {
            code = String.valueOf(100000 + random.nextInt(900000));
        } while (voicePackets.containsKey(code));
        int amount = 100 + random.nextInt(901);
        Map<String, Object> packet = obj("code", code, "pwd", pwd, "amount", amount, "owner", user.get("id"),
                "remaining", amount, "logs", new ArrayList<Map<String, Object>>());
        voicePackets.put(code, packet);
        user.put("lastVoiceCode", code);
        return userPacket(packet);
    }

    private static Map<String, Object> userPacket(Map<String, Object> packet) {
        return obj("code", packet.get("code"), "pwd", packet.get("pwd"));
    }

    /** UserPacketDetail: the packet with the given amount and its claim log. */
    private static Map<String, Object> detail(Map<String, Object> packet, Object amount) {
        return obj("code", packet.get("code"), "pwd", packet.get("pwd"), "amount", amount, "logs", packet.get("logs"));
    }

    /** The packet a user may claim: it exists, is someone else's, has money left and was not claimed by them. */
    @SuppressWarnings("unchecked")
    private Map<String, Object> claimable(Map<String, Object> user, String code) throws Refusal {
        Map<String, Object> packet = voicePackets.get(code);
        refuseIf(packet == null, "口令红包不存在");
        refuseIf(packet.get("owner").equals(user.get("id")), "不能领取自己的口令红包");
        for (Map<String, Object> log : (List<Map<String, Object>>) packet.get("logs")) {
            refuseIf(log.get("account").equals(user.get("account")), "您已经领取过这个红包了");
        }
        refuseIf(intOf(packet, "remaining") <= 0, "红包已被抢完");
        return packet;
    }

    private Object preopenVoicePacket(Map<String, String> p) throws Refusal {
        return userPacket(claimable(caller(p), need(p, "code")));
    }

    /** Claims a share of the packet (at most half of what is left) for the caller; code arrives AES-encrypted. */
    @SuppressWarnings("unchecked")
    private Object openVoicePacket(Map<String, String> p) throws Refusal {
        Map<String, Object> user = caller(p);
        String code;
        try {
            code = AesUtils.decrypt(need(p, "code"));
        } catch (RuntimeException e) {
            throw new Refusal(1, "口令无效");
        }
        Map<String, Object> packet = claimable(user, code);
        refuseIf(claimsToday(user) >= DAILY_VOICE_CLAIMS, "您今天太辛苦啦，休息一下，明天再战！");
        int remaining = intOf(packet, "remaining");
        int amount = Math.min(remaining, 1 + random.nextInt(Math.max(1, remaining / 2)));
        packet.put("remaining", remaining - amount);
        credit(user, "balance", "totalIncome", amount);
        user.put("voiceClaims", claimsToday(user) + 1);
        user.put("voiceClaimDay", today());
        ((List<Map<String, Object>>) packet.get("logs")).add(
                obj("account", user.get("account"), "time", String.valueOf(now()), "amount", amount));
        return detail(packet, amount);
    }

    private Object voicePacketDetail(Map<String, String> p) throws Refusal {
        caller(p);
        Map<String, Object> packet = voicePackets.get(need(p, "code"));
        refuseIf(packet == null, "口令红包不存在");
        return detail(packet, packet.get("amount"));
    }
}

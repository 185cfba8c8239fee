package com.renteto.parents.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Calendar;
import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

/**
 * Stand-in for the app's own HTTP API server (the backend behind api.ParentsApi), which cannot be
 * had here. An in-memory store is seeded from data.json beside this class; every ParentsApi path
 * answers from it.
 *
 * Envelope of every answer (HTTP 200, JSON):
 *   {"status":true|false, "code":"API_COMM_001" | "API_...", "code_msg":"...", "code_user_msg":"...", "result":...}
 * status false means the call failed; code names the reason (API_COMM_401 a token that is no
 * longer the parent's current one (logged in again elsewhere: the app's kick-out), API_COMM_402 no
 * or unknown token, API_LOGIN_402 wrong password, API_COMM_016 wrong SMS code, API_LOGIN_404 unknown phone,
 * API_COMM_400 bad params, API_COMM_404 unknown id, API_ORDER_421 order status does not allow it,
 * API_PAY_001 online payment not available, API_PAY_002 not paid, plus the API_GOODS_/API_ORDER_
 * codes the order screens check). A few answers keep status true with a special code
 * (sendInvoiceEmail: API_FINANCE_306).
 *
 * Token: login answers result.token_infos {token_key, token_val}; later calls carry both as HTTP
 * headers "token_key" and "token_val" (the same names as body or query fields are accepted too).
 * The SMS code that getVerifyCode issues is printed to the log ("[StubServer] SMS code ...").
 *
 * Routes match on the last two path segments (Controller/method), so any base URL prefix works.
 * Payments are billing and not rebuilt: orders stay unpaid; only markPaid(orderId) (a test's call)
 * marks one paid, and a zero-amount order is confirmed by orderFreePayment.
 */
public class StubServer {

    interface Handler { Object handle(Request r); }

    static final class ApiError extends RuntimeException {
        final String code; final Object result;
        ApiError(String code, String msg) { this(code, msg, null); }
        ApiError(String code, String msg, Object result) { super(msg); this.code = code; this.result = result; }
    }

    /** A successful answer that carries its own code. */
    static final class Coded {
        final String code; final Object result;
        Coded(String code, Object result) { this.code = code; this.result = result; }
    }

    /** One request: its merged body (JSON, form or multipart fields, query) and the caller. */
    final class Request {
        final JsonObject body; JsonObject parent; boolean tokenGiven;
        Request(JsonObject body) { this.body = body; }
        JsonElement get(String k) {
            if (body.has(k) && !body.get(k).isJsonNull()) return body.get(k);
            JsonElement c = body.get("conditions");
            return c != null && c.isJsonObject() && c.getAsJsonObject().has(k) ? c.getAsJsonObject().get(k) : null;
        }
        String param(String k) {
            JsonElement e = get(k);
            return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }
        /** A list param: a JSON array, or a comma-separated string. */
        List<String> listParam(String k) {
            JsonElement e = get(k);
            List<String> out = new ArrayList<>();
            if (e == null || e.isJsonNull()) return out;
            if (e.isJsonArray()) { for (JsonElement x : e.getAsJsonArray()) if (!x.isJsonNull()) out.add(x.getAsString()); }
            else for (String x : e.getAsString().split(",")) if (!x.trim().isEmpty()) out.add(x.trim());
            return out;
        }
        int pageParam(String k, int d) {
            JsonElement p = body.get("page_infos");
            String v = p != null && p.isJsonObject() && p.getAsJsonObject().has(k) ? p.getAsJsonObject().get(k).getAsString() : param(k);
            try { return Integer.parseInt(v.trim()); } catch (Exception e) { return d; }
        }
        /** True when the param is empty or the record's field is one of its values. */
        boolean matches(String k, JsonObject o, String f) { List<String> v = listParam(k); return v.isEmpty() || v.contains(str(o, f)); }
        boolean matches(String k, JsonObject o) { return matches(k, o, k); }
        String id() { return parent == null ? "" : str(parent, "id"); }
    }

    private static final List<String> PAID = Arrays.asList("1", "5", "6");
    private static final int PAY_MINUTES = 30;
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");

    private final JsonObject db;
    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, String[]> sessions = new HashMap<>(); // token_val -> {token_key, parent id}
    private final Map<String, String> smsCodes = new HashMap<>();    // phone -> last code
    private final Map<String, Long> smsTimes = new HashMap<>();      // phone -> when it was issued
    private final Random rnd = new Random();
    private final String categoryTime;
    private HttpServer http;
    private int seq = 20000;
    private final Map<String, byte[]> files = new HashMap<>(); // uploaded avatars (img/ name) and OSS objects (path)

    private static StubServer shared;

    /** The one server of this JVM, started on first use (the tests' runner and the tests share it). */
    public static synchronized StubServer shared() {
        if (shared == null) shared = new StubServer().start();
        return shared;
    }

    private JsonObject seed() {
        try (InputStream in = StubServer.class.getResourceAsStream("data.json")) {
            if (in == null) throw new IllegalStateException("data.json not on the classpath beside StubServer");
            return shift(new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8))).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Puts the store back to the seed data, so one test's changes don't reach the next; sign-ins stay. */
    public synchronized void reset() {
        JsonObject fresh = seed();
        for (String k : new ArrayList<>(db.keySet())) db.remove(k);
        for (Map.Entry<String, JsonElement> e : fresh.entrySet()) db.add(e.getKey(), e.getValue());
    }

    public StubServer() {
        db = seed();
        categoryTime = now();
        routesCampus();
        routesHall();
        routesGoods();
        routesPeople();
        routesOrders();
        routesMisc();
    }

    public synchronized StubServer start() {
        try {
            http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        http.createContext("/", this::serve);
        http.start();
        return this;
    }

    public int port() { return http.getAddress().getPort(); }

    public String baseUrl() { return "http://127.0.0.1:" + port() + "/"; }

    public void stop() { if (http != null) http.stop(0); }

    /** The last SMS code issued for a phone (what the log prints), or null. */
    public synchronized String smsCode(String phone) { return smsCodes.get(phone); }

    /** A test's stand-in for a completed payment: marks an unpaid order paid. */
    public synchronized boolean markPaid(String orderId) {
        JsonObject o = one("orders", "order_id", orderId);
        if (o == null || !"2".equals(str(o, "status"))) return false;
        put(o, "status", "1", "payment_method", "测试支付", "modified", now());
        return true;
    }

    public static void main(String[] args) throws Exception {
        StubServer s = new StubServer().start();
        System.out.println("StubServer listening on " + s.baseUrl() + " (port " + s.port() + ")");
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------- HTTP

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        if (path.contains("/img/")) { byte[] f = files.get(path.substring(path.lastIndexOf('/') + 1)); send(ex, 200, "image/png", f != null ? f : PNG); return; }
        if (oss(ex, path)) return;
        JsonObject out;
        int http = 200;
        try {
            Request r = new Request(body(ex));
            String[] seg = path.replaceAll("/+$", "").split("/");
            String key = seg.length >= 2 ? seg[seg.length - 2] + "/" + seg[seg.length - 1] : path;
            Handler h = routes.get(key);
            synchronized (this) {
                r.parent = caller(ex, r);
                expireUnpaid();
                if (h == null) { http = 404; throw new ApiError("API_COMM_404", "接口不存在: " + path); }
                Object res = h.handle(r);
                out = res instanceof Coded ? env(true, ((Coded) res).code, "成功", toJson(((Coded) res).result)) : env(true, "API_COMM_001", "成功", toJson(res));
            }
        } catch (ApiError e) {
            out = env(false, e.code, e.getMessage(), toJson(e.result));
        } catch (RuntimeException e) {
            e.printStackTrace();
            http = 500;
            out = env(false, "API_COMM_500", "服务器错误: " + e, null);
        }
        System.out.println("[StubServer] " + ex.getRequestMethod() + " " + path + " -> " + out.get("code").getAsString());
        String base = "http://127.0.0.1:" + port() + "/";
        send(ex, http, "application/json; charset=utf-8", out.toString().replace("@img/", base + "img/").replace("@oss/", base).getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Stand-in for the OSS object store and its token server (the app's OSS endpoint and sign URL are
     * this server): ali_index.php answers a temporary token, a PUT keeps the object under its path,
     * and a GET of a kept path returns it.
     */
    private boolean oss(HttpExchange ex, String path) throws IOException {
        String m = ex.getRequestMethod();
        // an IP endpoint's object URLs start with "//" (endpoint + "/" + key), which a URI reads as "//authority/..."
        path = ex.getRequestURI().toString().replaceAll("\\?.*", "").replaceFirst("^/+", "/");
        if (path.endsWith("/ali_index.php")) {
            // The STS-style answer carries fixed placeholder credentials whatever the request,
            // with an Expiration one hour ahead in UTC; a real STS service issues fresh temporary
            // credentials for each request.
            String exp = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'") {{ setTimeZone(java.util.TimeZone.getTimeZone("UTC")); }}.format(new Date(System.currentTimeMillis() + 3600000L));
            send(ex, 200, "application/json", obj("StatusCode", 200, "AccessKeyId", "STS.standin", "AccessKeySecret", "standin-secret",
                    "SecurityToken", "standin-token", "Expiration", exp).toString().getBytes(StandardCharsets.UTF_8));
            return true;
        }
        if ("PUT".equals(m)) {
            ByteArrayOutputStream bo = new ByteArrayOutputStream();
            try (InputStream in = ex.getRequestBody()) { in.transferTo(bo); }
            synchronized (this) { files.put(path, bo.toByteArray()); }
            System.out.println("[StubServer] OSS PUT " + path + " (" + bo.size() + " bytes)");
            // The ETag is an MD5-based name UUID, whose version and variant bits are overwritten,
            // written as uppercase hex without dashes. It therefore differs in those bits from the
            // plain MD5 hex that OSS returns as the ETag of a simple PUT.
            ex.getResponseHeaders().set("ETag", "\"" + UUID.nameUUIDFromBytes(bo.toByteArray()).toString().replace("-", "").toUpperCase() + "\"");
            ex.getResponseHeaders().set("x-oss-request-id", String.valueOf(System.nanoTime()));
            send(ex, 200, "application/xml", new byte[0]);
            return true;
        }
        byte[] f = "GET".equals(m) ? files.get(path) : null;
        if (f != null) send(ex, 200, "application/octet-stream", f);
        return f != null;
    }

    /** The object that an OSS PUT stored under the path, or null. */
    public synchronized byte[] ossObject(String path) { return files.get(path); }

    private static void send(HttpExchange ex, int code, String type, byte[] b) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, b.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(b); }
    }

    private static JsonObject env(boolean ok, String code, String msg, JsonElement result) {
        JsonObject e = new JsonObject();
        e.addProperty("status", ok);
        e.addProperty("code", code);
        e.addProperty("code_msg", msg);
        e.addProperty("code_user_msg", msg);
        e.add("result", result == null ? JsonNull.INSTANCE : result);
        return e;
    }

    private JsonObject caller(HttpExchange ex, Request r) {
        String key = ex.getRequestHeaders().getFirst("token_key"), val = ex.getRequestHeaders().getFirst("token_val");
        if (val == null || val.isEmpty()) { key = r.param("token_key"); val = r.param("token_val"); }
        r.tokenGiven = !val.isEmpty();
        String[] s = sessions.get(val);
        return s != null && s[0].equals(key) ? one("parents", "id", s[1]) : null;
    }

    /** Merges the query string and the body (JSON, urlencoded form or multipart) into one object. */
    private static JsonObject body(HttpExchange ex) throws IOException {
        JsonObject b = new JsonObject();
        String q = ex.getRequestURI().getRawQuery();
        if (q != null) form(b, q);
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        try (InputStream in = ex.getRequestBody()) { in.transferTo(bo); }
        byte[] raw = bo.toByteArray();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        String text = new String(raw, StandardCharsets.UTF_8).trim();
        if (type.startsWith("multipart/")) multipart(b, raw, type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"));
        else if (text.startsWith("{")) for (Map.Entry<String, JsonElement> e : new JsonParser().parse(text).getAsJsonObject().entrySet()) b.add(e.getKey(), e.getValue());
        else if (type.contains("urlencoded")) form(b, text);
        return b;
    }

    private static void form(JsonObject b, String q) {
        for (String kv : q.split("&")) {
            if (kv.isEmpty()) continue;
            int i = kv.indexOf('=');
            addField(b, URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8), i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
    }

    /** Text parts become fields; a file part becomes its file name. A repeated name becomes an array. */
    private static void multipart(JsonObject b, byte[] raw, String boundary) {
        String all = new String(raw, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + Pattern.quote(boundary))) {
            int h = part.indexOf("\r\n\r\n");
            if (h < 0) continue;
            String head = part.substring(0, h), val = part.substring(h + 4).replaceAll("\r\n$", "");
            Matcher n = Pattern.compile("name=\"([^\"]*)\"").matcher(head), f = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            if (!n.find()) continue;
            addField(b, n.group(1), f.find() ? f.group(1) : new String(val.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
    }

    private static void addField(JsonObject b, String k, String v) {
        k = k.replaceAll("\\[\\d*]$", "");
        JsonElement old = b.get(k);
        if (old == null) { b.addProperty(k, v); return; }
        JsonArray a = old.isJsonArray() ? old.getAsJsonArray() : new JsonArray();
        if (!old.isJsonArray()) { a.add(old); b.add(k, a); }
        a.add(v);
    }

    // ---------------------------------------------------------------- JSON and store helpers

    private static JsonElement toJson(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof String) return new JsonPrimitive((String) v);
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof Collection) { JsonArray a = new JsonArray(); for (Object x : (Collection<?>) v) a.add(toJson(x)); return a; }
        return new Gson().toJsonTree(v);
    }

    private static JsonObject obj(Object... kv) { return put(new JsonObject(), kv); }

    private static JsonObject put(JsonObject x, Object... kv) {
        for (int i = 0; i < kv.length; i += 2) x.add((String) kv[i], toJson(kv[i + 1]));
        return x;
    }

    private static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static String or(String a, String b) { return a == null || a.isEmpty() ? b : a; }

    private static List<String> strs(JsonObject o, String k) {
        List<String> l = new ArrayList<>();
        JsonElement e = o.get(k);
        if (e != null && e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) l.add(x.getAsString());
        return l;
    }

    private static double num(String s) { try { return Double.parseDouble(s); } catch (Exception e) { return 0; } }

    private static String money(double d) { return String.format("%.2f", d); }

    private List<JsonObject> records(String c) {
        List<JsonObject> l = new ArrayList<>();
        JsonElement e = db.get(c);
        if (e != null && e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) l.add(x.getAsJsonObject());
        return l;
    }

    private List<JsonObject> records(String c, Predicate<JsonObject> p) { return records(c).stream().filter(p).collect(Collectors.toList()); }

    private JsonObject one(String c, String k, String v) {
        for (JsonObject x : records(c)) if (str(x, k).equals(v)) return x;
        return null;
    }

    private JsonObject need(String c, String k, String v) {
        JsonObject x = one(c, k, v);
        if (x == null) throw new ApiError("API_COMM_404", "记录不存在: " + (v.isEmpty() ? k : v));
        return x;
    }

    private int count(String c, String k, String v) { return records(c, x -> str(x, k).equals(v)).size(); }

    private JsonObject add(String c, JsonObject x) {
        if (!db.has(c)) db.add(c, new JsonArray());
        db.getAsJsonArray(c).add(x);
        return x;
    }

    private void del(String c, JsonObject x) { db.getAsJsonArray(c).remove(x); }

    private String id() { return String.valueOf(++seq); }

    private static <T> List<T> map(List<JsonObject> l, java.util.function.Function<JsonObject, T> f) { return l.stream().map(f).collect(Collectors.toList()); }

    private static boolean has(String hay, String kw) { return kw.isEmpty() || hay.contains(kw); }

    /** Category codes are paths "a", "a-b", "a-b-c"; a filter matches the code, a prefix or one of its ids. */
    private static boolean cat(String code, String want) {
        return want.isEmpty() || code.equals(want) || code.startsWith(want + "-") || Arrays.asList(code.split("-")).contains(want);
    }

    /** The app's grade choice: "pid-id" names the grade after "-"; a group's id matches every grade in that group. */
    private boolean grade(String want, String g) {
        String id = want.substring(want.lastIndexOf('-') + 1);
        return want.isEmpty() || id.equals(g) || records("grades", p -> str(p, "id").equals(id)).stream().anyMatch(p -> objects(p.getAsJsonArray("sub")).stream().anyMatch(c -> str(c, "id").equals(g)));
    }

    private static JsonObject page(List<?> all, Request r) {
        int size = Math.max(1, r.pageParam("page_size", 10)), p = Math.max(1, r.pageParam("curr_page", 1));
        List<?> sub = all.stream().skip((long) (p - 1) * size).limit(size).collect(Collectors.toList());
        return obj("total", all.size(), "total_page", (all.size() + size - 1) / size, "page_size", size, "data", sub);
    }

    private static String fmt(String p, long t) { return new SimpleDateFormat(p).format(new Date(t)); }

    private static String now() { return fmt("yyyy-MM-dd HH:mm:ss", System.currentTimeMillis()); }

    private static String today() { return fmt("yyyy-MM-dd", System.currentTimeMillis()); }

    /** The weekday as the app's lesson plans carry it: "1" Monday to "7" Sunday. */
    private static String weekNo(String date) {
        String w = week(date);
        return w.isEmpty() ? "" : String.valueOf("一二三四五六日".indexOf(w.charAt(1)) + 1);
    }

    private static String week(String date) {
        try {
            Calendar c = Calendar.getInstance();
            c.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(date));
            return "周" + "日一二三四五六".charAt(c.get(Calendar.DAY_OF_WEEK) - 1);
        } catch (Exception e) { return ""; }
    }

    /** Seed values "@d+N" (a date N days from today) and "@m-N" (a time N minutes ago) become real dates. */
    private static JsonElement shift(JsonElement e) {
        if (e.isJsonObject()) { for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) x.setValue(shift(x.getValue())); return e; }
        if (e.isJsonArray()) { JsonArray a = e.getAsJsonArray(); for (int i = 0; i < a.size(); i++) a.set(i, shift(a.get(i))); return e; }
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            Matcher m = Pattern.compile("^@([dm])([+-]\\d+)$").matcher(e.getAsString());
            if (m.find()) {
                long t = System.currentTimeMillis() + Long.parseLong(m.group(2).replace("+", "")) * ("d".equals(m.group(1)) ? 86400000L : 60000L);
                return new JsonPrimitive("d".equals(m.group(1)) ? fmt("yyyy-MM-dd", t) : fmt("yyyy-MM-dd HH:mm:ss", t));
            }
        }
        return e;
    }

    private static String unescape(String s) {
        Matcher m = Pattern.compile("\\\\u([0-9a-fA-F]{4})").matcher(s);
        StringBuffer sb = new StringBuffer();
        while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(String.valueOf((char) Integer.parseInt(m.group(1), 16))));
        return m.appendTail(sb).toString();
    }

    private JsonObject merchant() { return db.getAsJsonObject("merchant"); }

    private String mid() { return str(merchant(), "merchant_id"); }

    // ---------------------------------------------------------------- views of stored records

    private String dist(Request r, JsonObject c) {
        double la = num(r.param("lat")), ln = num(r.param("lng"));
        if (la == 0 && ln == 0) return "";
        double dla = Math.toRadians(num(str(c, "lat")) - la), dln = Math.toRadians(num(str(c, "lng")) - ln);
        double a = Math.pow(Math.sin(dla / 2), 2) + Math.cos(Math.toRadians(la)) * Math.cos(Math.toRadians(num(str(c, "lat")))) * Math.pow(Math.sin(dln / 2), 2);
        return String.format("%.1f", 12742 * Math.asin(Math.sqrt(a)));
    }

    private JsonObject campusView(JsonObject c, Request r) {
        String id = str(c, "id");
        JsonObject d = one("regions", "district_id", str(c, "district_id"));
        return put(c.deepCopy(), "campus_id", id, "campus_name", str(c, "name"), "district_name", str(d, "district_name"),
                "teacher_count", String.valueOf(count("teachers", "campus_id", id)), "goods_count", String.valueOf(count("goods", "campus_id", id)),
                "comment_sum", String.valueOf(count("comments", "campus_id", id)), "nearest", dist(r, c), "distance", dist(r, c),
                "smart_sort", str(c, "recommend_sort"), "can_dial", "1", "candial", "1", "campus_address", str(c, "address"), "merchant_id", mid());
    }

    private List<JsonObject> campuses(Request r) {
        return records("campuses", c -> r.matches("city_id", c) && r.matches("district_id", c) && r.matches("campus_id", c, "id"));
    }

    private JsonObject teacherView(JsonObject t) {
        String id = str(t, "id");
        JsonObject c = one("campuses", "id", str(t, "campus_id"));
        return put(t.deepCopy(), "teacher_id", id, "employee_id", id, "member_id", id, "emp_id", id, "teacher_name", str(t, "realname"),
                "name", str(t, "realname"), "avatar", str(t, "photo"), "campus_name", str(c, "name"), "category_merchant_level_ids", str(t, "cat"),
                "comment_sum", String.valueOf(count("comments", "teacher_id", id)), "goods_total", String.valueOf(count("goods", "teacher_id", id)),
                "student_total", String.valueOf(records("orders", o -> PAID.contains(str(o, "status")) && subs(o).stream().anyMatch(s -> id.equals(str(prod(o, s), "teacher_id")))).size()),
                "good_comment_rate", "98%", "merchant_id", mid(), "merchant_name", str(merchant(), "merchant_name"), "user_type", "2");
    }

    private List<JsonObject> subs(JsonObject o) { return objects(o.getAsJsonArray("subs")); }

    private static List<JsonObject> objects(JsonArray a) {
        List<JsonObject> l = new ArrayList<>();
        if (a != null) for (JsonElement x : a) l.add(x.getAsJsonObject());
        return l;
    }

    private JsonObject goodsView(JsonObject g, Request r) {
        JsonObject x = g.deepCopy();
        String id = str(g, "id"), td = today();
        JsonObject c = one("campuses", "id", str(g, "campus_id")), t = one("teachers", "id", str(g, "teacher_id"));
        JsonObject d = one("regions", "district_id", str(c, "district_id"));
        List<JsonObject> ls = objects(x.getAsJsonArray("lessons"));
        String first = "", last = "", next = "";
        List<String> arrange = new ArrayList<>();
        for (JsonObject l : ls) {
            String od = str(l, "open_date");
            boolean done = od.compareTo(td) < 0;
            put(l, "week", weekNo(od), "minutes", str(g, "minutes"), "is_finished", done ? "1" : "0", "goods_week", str(g, "goods_week"), "goods_id", id, "teacher_id", str(g, "teacher_id"));
            if (first.isEmpty()) first = od;
            last = od;
            if (!done && next.isEmpty()) next = od;
            arrange.add(od + " " + week(od) + " " + str(l, "class_time"));
        }
        List<JsonObject> plans = records("discount_plans", p -> strs(p, "goods_ids").contains(id));
        JsonArray imgs = new JsonArray();
        imgs.add(obj("id", id + "1", "url", "@img/g" + id + ".png"));
        return put(x, "goods_id", id, "goods_name", str(g, "name"), "open_date", first, "start_date", first, "end_date", last, "nearest", or(next, last),
                "lesson_total", String.valueOf(ls.size()), "campus_name", str(c, "name"), "address", str(c, "address"), "lat", str(c, "lat"), "lng", str(c, "lng"),
                "district_id", str(c, "district_id"), "city_id", str(c, "city_id"), "district_name", str(d, "district_name"), "districtinfo", str(d, "district_name"),
                "telephone", str(c, "telephone"), "teacher_name", str(t, "realname"), "teacher_photo", str(t, "photo"), "nickname", str(t, "nickname"),
                "price", str(g, "mall_cost"), "mall_price", str(g, "mall_cost"), "original_price", str(g, "cost"), "payment_price", str(g, "mall_cost"),
                "package_price", str(g, "mall_cost"), "discount_money", "0.00", "score", str(t, "comment_score"), "distance", dist(r, c),
                "lessons_minutes", obj("lessons_count", String.valueOf(ls.size()), "minutes", str(g, "minutes")), "lession_arrange", arrange,
                "packages", String.valueOf(records("packages", p -> strs(p, "goods_ids").contains(id)).size()), "panic_buying", "0", "panic_buy_existing", "0",
                "pre_saled", "0", "is_overdue", "0", "goods_imgs", imgs, "discount_plans", plans, "merchant_id", mid(), "type", "1",
                "discount_info", map(plans, p -> obj("id", str(p, "id"), "msg", str(p, "name"), "tag", "优惠", "colour", "#FF6A3D", "type", str(p, "discount_use_type"), "onclick", "0")),
                "discountinfo", plans.isEmpty() ? "" : str(plans.get(0), "name"), "lesson_id", ls.isEmpty() ? "" : str(ls.get(0), "lesson_id"),
                "privileges", g.has("privileges") ? g.get("privileges") : new JsonArray(), "package_id", "", "package_name", "", "is_buy", "0", "is_shiopping_cart", "0",
                "books_money_sum", "0.00", "overdue_time", "", "pay_amount", str(g, "mall_cost"), "discount_plans_id", "", "discount_plans_name", "");
    }

    private JsonObject goods(String id, Request r) { return goodsView(need("goods", "id", id), r); }

    /** The goods of an order line, by order type: normalized name, photo, teacher, campus, dates. */
    private JsonObject prod(JsonObject o, JsonObject s) {
        int type = o.get("order_type").getAsInt();
        String gid = str(s, "goods_id");
        if (type == 3) {
            JsonObject p = one("otos", "oto_id", gid);
            return obj("name", str(p, "oto_name"), "photo", str(p, "small_photo"), "campus_id", str(s, "campus_id"), "floor_price", str(p, "floor_price"), "retreat_rule", "按剩余课时退款", "finished", "0");
        }
        if (type == 21 || type == 25) {
            JsonObject p = one(type == 21 ? "rolls" : "fulltimes", "course_id", gid);
            return obj("name", str(p, "course_name"), "photo", or(str(p, "course_imgs"), str(p, "photo")), "campus_id", str(p, "campus_id"), "retreat_rule", "按剩余课时退款", "finished", "0");
        }
        JsonObject g = one("goods", "id", gid);
        if (g == null) return obj("name", "", "finished", "0");
        JsonObject v = goodsView(g, new Request(new JsonObject()));
        boolean fin = objects(v.getAsJsonArray("lessons")).stream().allMatch(l -> "1".equals(str(l, "is_finished")));
        return put(v, "photo", str(v, "teacher_photo"), "finished", fin ? "1" : "0");
    }

    private JsonObject student(String id) { return one("students", "id", id); }

    private JsonObject refundOf(String subOrderId) {
        for (JsonObject f : records("refunds")) if (strs(f, "sub_order_id").contains(subOrderId) && !"4".equals(str(f, "quit_status"))) return f;
        return null;
    }

    /** One order line in every naming that the order, refund and invoice answers use. */
    private JsonObject subOrderView(JsonObject o, JsonObject s) {
        JsonObject p = prod(o, s), st = student(str(o, "student_id"));
        String cid = or(str(s, "campus_id"), str(p, "campus_id"));
        JsonObject c = one("campuses", "id", cid), f = refundOf(str(s, "sub_order_id"));
        String gid = str(s, "goods_id"), name = str(p, "name"), photo = str(p, "photo"), tn = str(p, "teacher_name"), tp = or(str(p, "teacher_photo"), photo);
        String od = str(p, "open_date"), ed = str(p, "end_date"), amt = str(s, "real_amount"), sst = or(str(s, "status"), "1"), sys = String.valueOf(System.currentTimeMillis() / 1000);
        boolean paid = PAID.contains(str(o, "status"));
        return obj("sub_order_id", str(s, "sub_order_id"), "order_id", str(o, "order_id"), "goods_id", gid, "sub_goods_id", gid, "courses_id", gid, "id", str(s, "sub_order_id"),
                "goods_name", name, "sub_goods_name", name, "name", name, "course_name", name, "teacher_id", str(p, "teacher_id"),
                "teacher_name", tn, "sub_teacher_name", tn, "teacher_photo", tp, "sub_teacher_photo", tp, "photo", photo, "small_photo", photo,
                "campus_id", cid, "campus_name", str(c, "name"), "sub_campus_name", str(c, "name"), "address", str(c, "address"), "sub_address", str(c, "address"),
                "open_date", od, "start_date", od, "sub_start_date", od, "end_date", ed, "sub_end_date", ed, "date", od + " ~ " + ed, "lession_time", od + " ~ " + ed,
                "goods_date", od + " ~ " + ed, "real_amount", amt, "sub_real_amount", amt, "total_amount", amt, "all_total_amount", amt, "amount", amt, "pay_amount", amt,
                "amount_info", "", "discount_amount", "0.00", "books_price", "0.00", "status", sst, "sub_status", sst, "order_type", o.get("order_type").getAsInt(), "item_type", 2,
                "student_id", str(o, "student_id"), "student_name", str(st, "name"), "buy_class_hour", str(s, "buy_class_hour"), "unit_price", str(s, "unit_price"),
                "student_num", str(s, "student_num"), "floor_price", str(p, "floor_price"), "retreat_rule", str(p, "retreat_rule"), "is_finished", str(p, "finished"),
                "sub_comment_num", String.valueOf(count("comments", "sub_order_id", str(s, "sub_order_id"))), "is_signed", or(str(o, "is_signed"), "0"),
                "is_online", "0", "sub_is_online", "0", "is_class_otos", "0", "sub_system_time", sys, "drawal", paid && "1".equals(sst) && f == null ? "1" : "0",
                "is_click", "1", "is_click_msg", "", "service_number", str(f, "service_number"), "refund_time", str(f, "created"), "cancel_type", str(o, "cancel_type"));
    }

    private JsonObject orderView(JsonObject o) {
        List<JsonObject> subs = map(subs(o), s -> subOrderView(o, s));
        int type = o.get("order_type").getAsInt();
        JsonObject x = o.deepCopy(), first = subs.isEmpty() ? new JsonObject() : subs.get(0);
        x.remove("subs");
        x.remove("paid_status");
        double real = num(str(o, "real_amount")), total = num(str(o, "total_amount"));
        String sys = String.valueOf(System.currentTimeMillis() / 1000);
        return put(x, type == 3 ? "oto_courses" : type == 21 ? "course_roll" : type == 25 ? "full_roll" : "sub_goods", subs,
                "campus_id", str(first, "campus_id"), "campus_name", str(first, "campus_name"), "student_name", str(student(str(o, "student_id")), "name"),
                "system_time", sys, "sub_system_time", sys, "time_length", PAY_MINUTES, "is_online", "0", "is_signed", or(str(o, "is_signed"), "0"),
                "is_class_otos", "0", "sub_status", str(first, "sub_status"), "discount_amount", money(total - real), "all_total_amount", money(real),
                "books_amount", "0.00", "payment_method", str(o, "payment_method"), "pay_type", str(o, "payment_method"), "cancel_type", str(o, "cancel_type"));
    }

    /** An order flattened with its first line, for the one-line order details. */
    private JsonObject flat(JsonObject o) {
        JsonObject v = orderView(o), x = subs(o).isEmpty() ? new JsonObject() : subOrderView(o, subs(o).get(0));
        for (Map.Entry<String, JsonElement> e : v.entrySet()) x.add(e.getKey(), e.getValue());
        return x;
    }

    private JsonObject myOrder(Request r, String orderId) {
        JsonObject o = need("orders", "order_id", orderId);
        if (!str(o, "parent_id").equals(r.id())) throw new ApiError("API_COMM_404", "订单不存在: " + orderId);
        return o;
    }

    private JsonObject myStudent(Request r, String sid) {
        JsonObject s = student(sid);
        if (s == null || !str(s, "parent_id").equals(r.id())) throw new ApiError("API_COMM_404", "学员不存在: " + sid);
        return s;
    }

    /** Unpaid orders older than the payment window are cancelled by timeout. */
    private void expireUnpaid() {
        String limit = fmt("yyyy-MM-dd HH:mm:ss", System.currentTimeMillis() - PAY_MINUTES * 60000L);
        for (JsonObject o : records("orders")) if ("2".equals(str(o, "status")) && str(o, "created").compareTo(limit) < 0) put(o, "status", "4", "cancel_type", "2", "modified", now());
    }

    private JsonObject newOrder(Request r, int type, String studentId, List<JsonObject> lines) {
        myStudent(r, studentId);
        double sum = 0;
        for (JsonObject s : lines) { put(s, "sub_order_id", id()); sum += num(str(s, "real_amount")); }
        String oid = id(), t = now();
        return add("orders", obj("order_id", oid, "parent_id", r.id(), "student_id", studentId, "order_type", type, "status", "2", "real_amount", money(sum),
                "total_amount", money(sum), "trade_no", "T" + oid, "created", t, "modified", t, "subs", lines));
    }

    private JsonObject orderResult(JsonObject o) {
        List<JsonObject> subs = map(subs(o), s -> subOrderView(o, s));
        return obj("order_id", str(o, "order_id"), "trade_no", str(o, "trade_no"), "money", str(o, "real_amount"), "time_length", String.valueOf(PAY_MINUTES),
                "created", str(o, "created"), "system_time", String.valueOf(System.currentTimeMillis() / 1000), "goods_names", map(subs, s -> str(s, "goods_name")),
                "goods_ids", map(subs, s -> str(s, "goods_id")), "student_name", str(student(str(o, "student_id")), "name"), "overdue_goods", new JsonArray(),
                "max_number", "5", "msg", "", "telephone", str(merchant(), "telephone"), "merchant_pay_type", obj("wechat_pay", true, "ali_pay", true));
    }

    /** Names of goods that the student already has in an order that is not cancelled. */
    private List<String> enrolled(Request r, String studentId, Collection<String> goodsIds) {
        List<String> out = new ArrayList<>();
        for (JsonObject o : records("orders", o -> str(o, "parent_id").equals(r.id()) && str(o, "student_id").equals(studentId) && o.get("order_type").getAsInt() == 1 && !Arrays.asList("3", "4").contains(str(o, "status"))))
            for (JsonObject s : subs(o)) if (goodsIds.contains(str(s, "goods_id"))) out.add(str(one("goods", "id", str(s, "goods_id")), "name"));
        return out;
    }

    private JsonObject pub(JsonObject p) { JsonObject x = p.deepCopy(); x.remove("password"); return x; }

    private JsonObject commentView(JsonObject c) {
        JsonObject g = one("goods", "id", str(c, "goods_id")), t = one("teachers", "id", str(c, "teacher_id")), cp = one("campuses", "id", str(c, "campus_id"));
        JsonObject p = one("parents", "id", str(c, "parent_id")), st = student(str(c, "student_id"));
        boolean anon = "1".equals(str(c, "is_anonymous"));
        String mean = String.format("%.1f", (num(str(c, "class_effect_score")) + num(str(c, "teaching_environment_score")) + num(str(c, "service_attitude_score"))) / 3);
        String phone = str(p, "phone").replaceAll("(\\d{3})\\d{4}(\\d*)", "$1****$2");
        return put(c.deepCopy(), "goods_name", str(g, "name"), "campus_name", str(cp, "name"), "teacher_name", str(t, "realname"), "teacher_photo", str(t, "photo"),
                "employees_name", str(t, "realname"), "parent_name", anon ? "匿名家长" : str(p, "name"), "parent_photo", anon ? "" : str(p, "avatar"),
                "avatar", anon ? "" : str(p, "avatar"), "phone", phone, "student_name", str(st, "name"), "merchant_id", mid(), "merchant_name", str(merchant(), "merchant_name"),
                "mean_score", String.valueOf(Math.round(num(mean))), "comment_score", mean, "creator_id", str(c, "parent_id"), "is_edit", "1", "is_usable", "1", "is_delete", "0", "data_enter_type", "1",
                "lesson_info", str(g, "class_time_names"), "open_date", str(c, "created").split(" ")[0], "end_date", "");
    }

    private JsonObject merchantView(JsonObject m, Request r) {
        JsonObject c = one("cities", "id", str(merchant(), "city_id"));
        return put(m.deepCopy(), "id", str(m, "merchant_id"), "parent_id", r.id(), "is_default", str(m, "merchant_id").equals(or(str(r.parent, "default_merchant"), mid())) ? "1" : "0",
                "login_city_id", str(c, "id"), "login_city_name", str(c, "name"));
    }

    // ---------------------------------------------------------------- routes

    private void on(String p, Handler h) { routes.put(p, h); }

    /** A route that needs the caller's token. */
    private void authedRoute(String p, Handler h) {
        routes.put(p, r -> {
            if (r.parent == null) throw r.tokenGiven ? new ApiError("API_COMM_401", "您的账号已在其他设备登录，请重新登录") : new ApiError("API_COMM_402", "请先登录");
            return h.handle(r);
        });
    }

    private List<JsonObject> regionsOf(Request r) {
        return map(records("regions", d -> r.matches("city_id", d)), d -> obj("district_id", str(d, "district_id"), "district_name", str(d, "district_name"), "campus_id", "",
                "count", String.valueOf(count("campuses", "district_id", str(d, "district_id")))));
    }

    private void routesCampus() {
        on("Campus/getCampusList", r -> {
            List<JsonObject> cs = map(records("campuses", c -> campuses(r).contains(c) && has(str(c, "name"), r.param("campus_name"))
                && (r.param("category").isEmpty() || records("goods").stream().anyMatch(g -> str(g, "campus_id").equals(str(c, "id")) && cat(str(g, "cat"), r.param("category"))))), c -> campusView(c, r));
            // sort: 1 smart (recommend order), 2 nearest first, 5 most browsed first
            if ("1".equals(r.param("sort"))) cs.sort(Comparator.comparingDouble(c -> num(str(c, "recommend_sort"))));
            if ("2".equals(r.param("sort"))) cs.sort(Comparator.comparingDouble(c -> num(or(str(c, "distance"), "0"))));
            if ("5".equals(r.param("sort"))) cs.sort(Comparator.comparingDouble(c -> -num(str(c, "browse_number"))));
            return page(cs, r);
        });
        Handler easy = r -> {
            List<JsonObject> cs = map(records("campuses", c -> campuses(r).contains(c) && (r.param("teacher_id").isEmpty() || str(c, "id").equals(str(one("teachers", "id", r.param("teacher_id")), "campus_id")))),
                    c -> obj("id", str(c, "id"), "name", str(c, "name"), "campus_id", str(c, "id"), "campus_name", str(c, "name")));
            return obj("data", cs, "nearby", cs.subList(0, Math.min(2, cs.size())), "region", regionsOf(r));
        };
        on("Campus/getCampusListEasy", easy);
        on("Campus/getRegionCampusGoodsNumber", easy);
        on("Campus/getCampusDetails", r -> {
            JsonObject c = campusView(need("campuses", "id", r.param("campus_id")), r);
            List<JsonObject> media = media(c);
            return put(c, "goods_number", str(c, "goods_count"), "img_count", strs(c, "imgs").size(), "video_count", strs(c, "videos").size(),
                    "campus_imgs", map(media.subList(0, strs(c, "imgs").size()), m -> obj("url", str(m, "url"))),
                    "goods_img_videos", media);
        });
        on("Campus/getCampusCity", r -> obj("data", records("cities")));
        on("Campus/getGoodsImgVideo", r -> {
            JsonObject c = need("campuses", "id", r.param("campus_id"));
            return put(page(media(c), r), "img_count", strs(c, "imgs").size(), "video_count", strs(c, "videos").size());
        });
        on("Campus/getDistanceCampus", r -> {
            List<JsonObject> cs = map(records("campuses"), c -> campusView(c, r));
            cs.sort(Comparator.comparingDouble(c -> num(or(str(c, "distance"), "0"))));
            return cs;
        });
        on("Model3/getCampusList", r -> {
            List<JsonObject> cs = map(records("campuses", c -> r.matches("city_id", c) && "1".equals(str(c, "is_recommend"))), c -> campusView(c, r));
            cs.sort(Comparator.comparingDouble(c -> num(str(c, "recommend_sort"))));
            return page(cs, r);
        });
        on("Campus/getCampusTeacherList", r -> page(map(records("teachers", t -> r.matches("campus_id", t) && r.matches("city_id", t) && r.matches("district_id", t) && grade(r.param("grade_id"), str(t, "grade_id"))
                && r.matches("sex", t) && r.matches("seniority", t) && cat(str(t, "cat"), r.param("category_id")) && has(str(t, "realname") + str(t, "nickname"), r.param("name"))), this::teacherView), r));
        on("Model3/getTeacherList", r -> {
            List<JsonObject> ts = map(records("teachers", t -> r.matches("city_id", t) && "1".equals(str(t, "is_excellent"))), this::teacherView);
            ts.sort(Comparator.comparingDouble(t -> num(str(t, "excellent_sort"))));
            return page(ts, r);
        });
        on("Campus/getGoodsTeacherList", r -> obj("data", map(records("teachers", t -> r.matches("campus_id", t) && r.matches("city_id", t) && r.matches("district_id", t) && cat(str(t, "cat"), r.param("category_id"))),
                t -> obj("teacher_id", str(t, "id"), "teacher_name", str(t, "realname"), "character", str(t, "character")))));
        on("Employee/getTeacherDetail", r -> teacherView(need("teachers", "id", r.param("teacher_id"))));
    }

    private List<JsonObject> media(JsonObject c) {
        List<JsonObject> l = new ArrayList<>();
        for (String u : strs(c, "imgs")) l.add(obj("type", 1, "url", u));
        for (String u : strs(c, "videos")) l.add(obj("type", 2, "url", u));
        return l;
    }

    private void routesHall() {
        authedRoute("MessageManagement/getMessageList", r -> {
            List<JsonObject> ms = map(records("messages", m -> str(m, "user_id").equals(r.id())), m -> put(m.deepCopy(), "studnet_photo", str(student(str(m, "student_id")), "avatar")));
            ms.sort(Comparator.comparing((JsonObject m) -> str(m, "created")).reversed());
            return page(ms, r);
        });
        authedRoute("MessageManagement/upMessage", r -> {
            List<String> ids = r.listParam("message_id");
            for (JsonObject m : records("messages", m -> str(m, "user_id").equals(r.id()) && (ids.isEmpty() || ids.contains(str(m, "id"))))) {
                if (!r.param("is_read").isEmpty()) put(m, "is_read", r.param("is_read"));
                if ("1".equals(r.param("is_delete"))) del("messages", m);
            }
            return null;
        });
        on("Message/getHomeMessage", r -> r.parent == null ? new ArrayList<>() : map(records("messages", m -> str(m, "user_id").equals(r.id()) && "0".equals(str(m, "is_read"))),
                m -> obj("push_alert", str(m, "push_alert"), "title", str(m, "push_title"), "goods_name", str(m, "goods_name"), "goods_id", str(m, "goods_id"), "student_id", str(m, "student_id"))));
        on("Image/getScreen", r -> obj("data", records("adverts")));
        on("ImgExhibition/getListBannerImg", r -> obj("data", records("banners", b -> r.matches("category", b))));
        on("Image/getPopup", r -> {
            JsonObject p = db.getAsJsonObject("popup");
            return obj("data", r.param("last_start_time").equals(str(p, "last_start_time")) ? null : p);
        });
        on("ImgExhibition/getHomeImg", r -> put(db.getAsJsonObject("homeimg").deepCopy(), "banner", records("banners", b -> "1".equals(str(b, "category")))));
        on("Configure/getMerchantModulelList", r -> {
            List<JsonObject> fs = map(records("functions", f -> r.matches("type", f)), f -> put(f.deepCopy(), "merchant_id", mid(), "module_id", str(f, "id"), "imgType", "1"));
            return obj("total", String.valueOf(fs.size()), "total_page", 1, "data", fs);
        });
        on("Configure/getConfigure", r -> db.get("config"));
        on("Configure/getMerchantPayMode", r -> db.get("pay_mode"));
        on("Order/getSignatureConfig", r -> put(db.getAsJsonObject("signature").deepCopy(), "merchant_id", mid()));
        on("Model4/getNotice", r -> obj("audition", records("auditions", a -> str(a, "parent_id").equals(r.id()) && "1".equals(str(a, "status"))).size()));
        on("Statistics/addStatistics", r -> str(add("stats", obj("id", id(), "parent_id", r.param("parent_id"), "is_login", r.param("is_login"), "start_time", now())), "id"));
        on("Statistics/updateStatistics", r -> { put(need("stats", "id", r.param("id")), "end_time", or(r.param("end_time"), now())); return null; });
        on("Categories/getCategoriesList", r -> obj("is_update", categoryTime.equals(r.param("update_time")) ? "0" : "1", "update_time", categoryTime, "category", db.get("categories")));
        on("CategoryMerchant/getMerchantShareAppCategory", r -> obj("merchant_name", str(merchant(), "merchant_name"), "menu", map(records("categories"),
                k -> obj("id", str(k, "id"), "category_name", str(k, "name"), "menu_name", str(k, "name"), "category_level", str(k, "level"), "img_path", str(k, "icon"), "type", 1))));
        on("Merchant/getStudentSchools", r -> obj("data", records("schools")));
        on("Merchant/getMerchantInfo", r -> obj("area", obj("city_id", str(merchant(), "city_id"), "city_name", str(merchant(), "city_name")), "addr", obj("address", str(merchant(), "address"))));
        // news
        // type "3" is the followed authors' tab, "2" the recommended tab (all menus); otherwise by menu
        on("NewArticle/getArticleList", r -> page(map(records("articles", a -> ("3".equals(r.param("type")) ? followed(or(r.param("parent_id"), r.id()), str(a, "author_id")) : r.matches("menu_id", a))
                && has(str(a, "title"), r.param("title"))), a -> art(a, r)), r));
        on("Article/getNewArticleList", r -> map(records("menus"), m -> obj("id", str(m, "id"), "name", str(m, "name"))));
        on("NewArticle/getArticleInfo", r -> {
            JsonObject a = need("articles", "id", r.param("article_id"));
            a.addProperty("count_reader", a.get("count_reader").getAsInt() + 1);
            return art(a, r);
        });
        on("NewArticle/addFabulous", r -> bump(need("articles", "id", r.param("article_id")), "count_praise"));
        on("NewArticle/addShare", r -> bump(need("articles", "id", r.param("article_id")), "count_share"));
        on("NewArticle/getMenuList", r -> map(records("menus", m -> r.matches("pid", m) && r.matches("level", m)), m -> put(m.deepCopy(), "merchant_id", mid())));
        on("NewArticle/getAuthor", r -> page(map(records("authors"), a -> put(a.deepCopy(), "is_author", followed(or(r.param("follower_id"), r.id()), str(a, "id")) ? "1" : "0")), r));
        on("NewArticle/addFollow", r -> {
            String f = or(r.param("follower_id"), or(r.param("parent_id"), r.id()));
            need("authors", "id", r.param("author_id"));
            JsonObject x = null;
            for (JsonObject y : records("follows")) if (str(y, "follower_id").equals(f) && str(y, "author_id").equals(r.param("author_id"))) x = y;
            if (x != null) del("follows", x); else add("follows", obj("follower_id", f, "author_id", r.param("author_id")));
            return true;
        });
        on("Comment/getCommentsList", r -> page(records("artcomments", c -> r.matches("article_id", c)), r));
        on("Comment/addComments", r -> {
            need("articles", "id", r.param("article_id"));
            if (r.param("content").isEmpty()) throw new ApiError("API_COMM_400", "评论内容不能为空");
            add("artcomments", obj("article_id", r.param("article_id"), "content", r.param("content"), "modified", now(), "parent_name", or(r.param("parent_name"), str(r.parent, "name")), "parent_avatar", str(r.parent, "avatar")));
            return true;
        });
    }

    private boolean followed(String follower, String author) {
        return records("follows").stream().anyMatch(x -> str(x, "follower_id").equals(follower) && str(x, "author_id").equals(author));
    }

    private Object bump(JsonObject a, String k) { a.addProperty(k, String.valueOf((int) num(str(a, k)) + 1)); return true; }

    private JsonObject art(JsonObject a, Request r) {
        JsonObject au = one("authors", "id", str(a, "author_id"));
        return put(a.deepCopy(), "author_name", str(au, "name"), "avatar_path", str(au, "avatar_path"), "count_comment", String.valueOf(count("artcomments", "article_id", str(a, "id"))),
                "is_author", followed(or(r.param("follower_id"), r.id()), str(a, "author_id")) ? "1" : "0");
    }

    private void routesGoods() {
        on("Goods/getGoodsList", r -> page(sortGoods(map(records("goods", g -> {
            JsonObject c = one("campuses", "id", str(g, "campus_id"));
            return r.matches("campus_id", g) && r.matches("teacher_id", g) && grade(r.param("grade_id"), str(g, "grade_id")) && r.matches("city_id", c) && r.matches("district_id", c) && cat(str(g, "cat"), r.param("category"))
                    && has(str(g, "name"), r.param("goods_name")) && ("1".equals(r.param("is_audition")) ? "1".equals(str(g, "is_audition")) : true)
                    && ("1".equals(r.param("is_transfer")) ? "1".equals(str(g, "is_transfer")) : true)
                    && (r.param("discount_plan_id").isEmpty() || strs(need("discount_plans", "id", r.param("discount_plan_id")), "goods_ids").contains(str(g, "id")))
                    && inRange(num(str(g, "mall_cost")), r.param("price_region"));
        }), g -> goodsView(g, r)), r.param("sort")), r));
        on("Goods/getGoodsDetailInformation", r -> {
            JsonObject g = goods(r.param("goods_id"), r);
            List<JsonObject> cart = records("cart", c -> str(c, "parent_id").equals(r.id()));
            return put(g, "is_shiopping_cart", cart.stream().anyMatch(c -> str(c, "goods_id").equals(str(g, "id"))) ? "1" : "0", "shiopping_cart_num", String.valueOf(cart.size()),
                    "parent_is_audition", "1".equals(str(g, "is_audition")) && records("auditions", a -> str(a, "parent_id").equals(r.id()) && str(a, "goods_id").equals(str(g, "id"))).isEmpty() ? "1" : "0",
                    "parent_is_transfer", "0");
        });
        on("Goods/getGoodsPackagesList", r -> {
            List<JsonObject> ps = map(records("packages", p -> r.param("goods_id").isEmpty() || strs(p, "goods_ids").contains(r.param("goods_id"))), p -> pkg(p, r));
            return put(page(ps, r), "shiopping_cart_num", records("cart", c -> str(c, "parent_id").equals(r.id())).size());
        });
        on("Goods/getHomeRecommend", r -> map(records("goods", g -> "1".equals(str(g, "hot")) && r.matches("city_id", one("campuses", "id", str(g, "campus_id")))), g -> goodsView(g, r)));
        on("Goods/getDiscountHotRecommendGoods", r -> {
            Predicate<JsonObject> city = g -> r.matches("city_id", one("campuses", "id", str(g, "campus_id")));
            return obj("discount_goods", map(records("goods", g -> city.test(g) && "1".equals(str(g, "discount"))), g -> goodsView(g, r)), "recommend_goods", "",
                    "hot_goods", map(records("goods", g -> city.test(g) && "1".equals(str(g, "hot"))), g -> goodsView(g, r)));
        });
        on("LiveGoods/liveGoodsLessonList", r -> page(map(objects(goods(r.param("goods_id"), r).getAsJsonArray("lessons")), l -> {
            boolean done = "1".equals(str(l, "is_finished"));
            return obj("lesson_id", str(l, "lesson_id"), "lesson_num", str(l, "lesson_num"), "is_finished", str(l, "is_finished"), "unit_name", "第" + str(l, "lesson_num") + "课",
                    "replay_url", done ? "@img/replay" + str(l, "lesson_id") + ".mp4" : "", "recordpath", done ? "/record/" + str(l, "lesson_id") : "", "serial", "room" + r.param("goods_id"), "live_category", "1", "live_status", done ? "3" : "1");
        }), r).get("data"));
        // one-to-one
        on("GoodsOto/getBaseData", r -> obj("grade", db.get("grades"), "oto_teaching_mode", db.get("teaching_modes")));
        on("GoodsBasicdata/getGoodsGrade", r -> obj("grade", db.get("grades"), "oto_teaching_mode", db.get("teaching_modes")));
        on("GoodsOto/getOtoGoodsList", r -> page(map(records("otos", p -> cat(str(p, "cat"), r.param("category_ids")) && grade(r.param("grade"), str(p, "grade")) && otoMode(r.param("teaching_mode"), str(p, "teaching_mode"))
                && has(str(p, "oto_name"), r.param("fuzzy_query"))), p -> put(p.deepCopy(), "merchant_id", mid())), r));
        on("GoodsOto/getOtoGoodsDetails", r -> {
            JsonObject p = need("otos", "oto_id", r.param("oto_id"));
            return put(p.deepCopy(), "merchant_id", mid(), "oto_photo", str(p, "small_photo"), "real_amount", str(p, "floor_price"));
        });
        on("GoodsOto/getOtoCampus", r -> obj("type", "1", "data", map(records("campuses", c -> strs(need("otos", "oto_id", r.param("oto_id")), "campus_ids").contains(str(c, "id"))),
                c -> obj("campus_id", str(c, "id"), "name", str(c, "name"), "address", str(c, "address")))));
        authedRoute("GoodsOto/getSubmitOtoGoodsList", r -> otoQuote(r));
        // rolling and full-time
        on("CourseRoll/getCourseRollList", r -> page(map(records("rolls", p -> {
            JsonObject c = one("campuses", "id", str(p, "campus_id"));
            return r.matches("campus_id", p) && r.matches("city_id", c) && cat(str(p, "cat"), r.param("category")) && has(str(p, "course_name"), r.param("course_name"));
        }), p -> roll(p, r)), r));
        on("CourseRoll/getCourseRollDetails", r -> roll(need("rolls", "course_id", r.param("course_id")), r));
        on("CourseRoll/getCourseRollPurchaseDetails", r -> {
            JsonObject p = roll(need("rolls", "course_id", r.param("course_id")), r);
            int count = (int) num(r.param("purchase_number"));
            if (count < 1) throw new ApiError("API_COMM_400", "购买课时数不正确");
            return put(p, "purchase_number", String.valueOf(count), "total_price", money(count * num(str(p, "unit_price"))));
        });
        on("CourseFullTime/getFullTimeProgrammePurchase", r -> {
            JsonObject p = need("fulltimes", "course_id", r.param("course_id"));
            return put(p.deepCopy(), "campus_name", str(one("campuses", "id", str(p, "campus_id")), "name"));
        });
    }

    /** The one-to-one list's teaching mode: a name, or the app's index into teaching_modes, whose entry 0 ("全部") is no filter. */
    private boolean otoMode(String v, String mode) {
        List<String> names = new ArrayList<>();
        for (JsonElement e : db.getAsJsonArray("teaching_modes")) names.add(e.getAsString());
        if (v.matches("\\d+")) v = Integer.parseInt(v) < names.size() ? names.get(Integer.parseInt(v)) : v;
        return v.isEmpty() || v.equals(names.get(0)) || v.equals(mode);
    }

    /** "0-500", "10000以上" style price ranges. */
    private static boolean inRange(double v, String range) {
        String[] b = range.replaceAll("[^0-9.-]", "").split("-");
        return range.isEmpty() || b[0].isEmpty() || (v >= num(b[0]) && (b.length < 2 || v <= num(b[1])));
    }

    /** Sort codes: "1" most popular, "2" cheapest, "3" dearest, "4" nearest; else as stored. */
    private static List<JsonObject> sortGoods(List<JsonObject> l, String sort) {
        Comparator<JsonObject> c = "1".equals(sort) ? Comparator.comparingDouble((JsonObject g) -> -num(str(g, "browse_number")))
                : "2".equals(sort) ? Comparator.comparingDouble((JsonObject g) -> num(str(g, "mall_cost")))
                : "3".equals(sort) ? Comparator.comparingDouble((JsonObject g) -> -num(str(g, "mall_cost")))
                : "4".equals(sort) ? Comparator.comparingDouble((JsonObject g) -> num(or(str(g, "distance"), "0"))) : null;
        if (c != null) l.sort(c);
        return l;
    }

    private JsonObject roll(JsonObject p, Request r) {
        JsonObject c = one("campuses", "id", str(p, "campus_id"));
        return put(p.deepCopy(), "campus_name", str(c, "name"), "nearest", dist(r, c));
    }

    private JsonObject pkg(JsonObject p, Request r) {
        List<JsonObject> gs = map(records("goods", g -> strs(p, "goods_ids").contains(str(g, "id"))), g -> put(goodsView(g, r), "package_id", str(p, "package_id"), "package_name", str(p, "package_name")));
        double cost = gs.stream().mapToDouble(g -> num(str(g, "cost"))).sum(), mall = gs.stream().mapToDouble(g -> num(str(g, "mall_cost"))).sum();
        String pay = money(mall - num(str(p, "discount_money")));
        boolean inCart = records("cart").stream().anyMatch(c -> str(c, "parent_id").equals(r.id()) && str(c, "package_id").equals(str(p, "package_id")));
        return put(p.deepCopy(), "sub_goods", gs, "cost", money(cost), "mall_cost", money(mall), "mall_price", pay, "payment_price", pay, "package_price", pay,
                "total", String.valueOf(gs.size()), "start_date", gs.isEmpty() ? "" : str(gs.get(0), "open_date"), "end_date", gs.isEmpty() ? "" : str(gs.get(gs.size() - 1), "end_date"),
                "is_shiopping_cart", inCart ? "1" : "0", "is_buy", "0", "is_overdue", "0", "type", "2");
    }

    private JsonObject otoQuote(Request r) {
        JsonObject p = need("otos", "oto_id", r.param("oto_id"));
        JsonObject price = null, system = null;
        for (JsonObject ps : objects(p.getAsJsonArray("price_system")))
            for (JsonObject s : objects(ps.getAsJsonArray("price_system_sub"))) if (str(s, "id").equals(r.param("oto_son_id"))) { price = s; system = ps; }
        if (price == null) throw new ApiError("API_COMM_404", "价格体系不存在: " + r.param("oto_son_id"));
        int hours = (int) num(r.param("class_hour"));
        if (hours < num(str(price, "start_class_hour")) || hours > num(str(price, "end_class_hour")))
            throw new ApiError("API_ORDER_419", "购买课时须在" + str(price, "start_class_hour") + "-" + str(price, "end_class_hour") + "之间", obj("msg", "课时数不在可购买范围内"));
        return obj("oto_id", str(p, "oto_id"), "oto_name", str(p, "oto_name"), "small_photo", str(p, "small_photo"), "oto_son_id", str(price, "id"),
                "oto_teaching_mode", str(system, "oto_teaching_mode"), "teaching_mode", str(system, "oto_teaching_mode"), "class_hour", String.valueOf(hours),
                "unit_price", str(price, "unit_price"), "real_amount", money(hours * num(str(price, "unit_price"))), "purchase_agreement", str(p, "purchase_agreement"),
                "parent_id", r.id(), "merchant_id", mid());
    }

    /** An SMS code is good once, for 10 minutes. */
    private void checkCode(String phone, String code) {
        if (code.isEmpty() || !code.equals(smsCodes.get(phone))) throw new ApiError("API_COMM_016", "验证码错误");
        smsCodes.remove(phone);
        if (System.currentTimeMillis() - smsTimes.get(phone) > 600000L) throw new ApiError("API_COMM_017", "验证码已过期");
    }

    private void routesPeople() {
        on("Sms/getVerifyCode", r -> {
            String phone = r.param("phone");
            if (!phone.matches("1\\d{10}")) throw new ApiError("API_COMM_400", "手机号格式不正确");
            String code = String.format("%06d", rnd.nextInt(1000000));
            smsCodes.put(phone, code);
            smsTimes.put(phone, System.currentTimeMillis());
            System.out.println("[StubServer] SMS code for " + phone + ": " + code);
            return obj("code", code);
        });
        on("ParentsLogin/login", r -> {
            String phone = r.param("phone");
            JsonObject p = one("parents", "phone", phone);
            if (p == null || phone.isEmpty()) throw new ApiError("API_LOGIN_404", "该手机号尚未注册");
            if ("2".equals(r.param("type"))) {
                checkCode(phone, r.param("password"));
            } else if (!str(p, "password").equals(r.param("password"))) throw new ApiError("API_LOGIN_402", "密码错误");
            String key = "pk" + str(p, "id") + Integer.toHexString(rnd.nextInt()), val = UUID.randomUUID().toString().replace("-", "");
            sessions.values().removeIf(x -> x[1].equals(str(p, "id")));
            sessions.put(val, new String[]{key, str(p, "id")});
            Request as = new Request(new JsonObject());
            as.parent = p;
            JsonObject m = null;
            for (JsonObject x : records("merchants")) if ("1".equals(str(merchantView(x, as), "is_default"))) m = merchantView(x, as);
            return obj("parent", pub(p), "token_infos", obj("token_key", key, "token_val", val), "merchant", m);
        });
        on("Parents/findParentPwd", r -> {
            JsonObject p = need("parents", "phone", r.param("phone"));
            if (r.param("password").length() < 6) throw new ApiError("API_COMM_400", "密码至少6位");
            checkCode(r.param("phone"), r.param("verify_code"));
            put(p, "password", r.param("password"));
            return null;
        });
        authedRoute("Parents/getParentDetail", r -> pub(r.parent));
        authedRoute("Parents/editParent", r -> {
            for (String k : new String[]{"industry", "address", "birthday", "username", "name", "sex"}) if (!r.param(k).isEmpty()) put(r.parent, k, r.param(k));
            if (r.param("avatar").isEmpty()) return "修改成功";
            // the avatar comes as a Base64 image: it is kept under img/ and its address is the answer
            String name = "a" + r.id() + "-" + id() + ".jpg";
            files.put(name, Base64.getMimeDecoder().decode(r.param("avatar")));
            put(r.parent, "avatar", "@img/" + name);
            return "@img/" + name;
        });
        authedRoute("Goods/getStudentList", r -> records("students", s -> str(s, "parent_id").equals(r.id()) && (!"1".equals(r.param("is_default")) || "1".equals(str(s, "is_default")))));
        authedRoute("Goods/addStudent", r -> {
            if (r.param("name").isEmpty()) throw new ApiError("API_COMM_400", "请填写孩子姓名");
            editStudent(r, add("students", obj("id", id(), "parent_id", r.id(), "is_default", "0", "is_new_old_student", "1")));
            return null;
        });
        authedRoute("Goods/editStudent", r -> { editStudent(r, myStudent(r, r.param("student_id"))); return null; });
        authedRoute("ParentMerchant/getParentMerchant", r -> map(records("merchants", m -> !"1".equals(str(m, "sub"))), m -> merchantView(m, r)));
        authedRoute("ParentMerchant/getParentSubordinateMerchantList", r -> map(records("merchants", m -> "1".equals(str(m, "sub"))), m -> merchantView(m, r)));
        authedRoute("ParentMerchant/upParentDefaultMerchant", r -> { put(r.parent, "default_merchant", str(need("merchants", "merchant_id", r.param("merchant_id")), "merchant_id")); return true; });
        // auditions
        authedRoute("Goods/addAudition", r -> {
            JsonObject g = need("goods", "id", r.param("goods_id"));
            if (!"1".equals(str(g, "is_audition"))) throw new ApiError("API_GOODS_456", "该课程不支持试听");
            if (records("auditions").stream().anyMatch(a -> str(a, "parent_id").equals(r.id()) && str(a, "goods_id").equals(str(g, "id")) && "1".equals(str(a, "status"))))
                throw new ApiError("API_GOODS_457", "已预约该课程的试听");
            add("auditions", obj("id", id(), "parent_id", r.id(), "goods_id", str(g, "id"), "campus_id", or(r.param("campus_id"), str(g, "campus_id")), "phone", or(r.param("phone"), str(r.parent, "phone")),
                    "audition_date", or(r.param("audition_date"), str(goodsView(g, r), "nearest")), "audition_time", or(r.param("audition_time"), str(g, "class_time_names")), "status", "1"));
            return null;
        });
        authedRoute("ClueParentAudition/getParentAudition", r -> page(map(records("auditions", a -> str(a, "parent_id").equals(r.id()) && r.matches("status", a)), a -> put(a.deepCopy(),
                "goods_name", str(one("goods", "id", str(a, "goods_id")), "name"), "campus_name", str(one("campuses", "id", str(a, "campus_id")), "name"), "campus_address", str(one("campuses", "id", str(a, "campus_id")), "address"))), r));
        authedRoute("ClueParentAudition/cancelAudition", r -> {
            JsonObject a = need("auditions", "id", r.param("id"));
            if (!str(a, "parent_id").equals(r.id())) throw new ApiError("API_COMM_404", "试听不存在");
            if (!Arrays.asList("1", "5").contains(str(a, "status"))) throw new ApiError("API_COMM_421", "当前试听状态不能取消");
            put(a, "status", "4");
            return null;
        });
        // comments
        on("GcComment/getComment", r -> {
            List<JsonObject> cs = map(records("comments", c -> r.matches("goods_id", c) && r.matches("parent_id", c) && r.matches("teacher_id", c) && r.matches("campus_id", c) && r.matches("order_id", c)
                    && r.matches("student_id", c) && r.matches("id", c)), this::commentView);
            return put(page(cs, r), "page_size", r.pageParam("page_size", 10));
        });
        on("Comment/getGoodsCommentList", r -> {
            List<JsonObject> all = map(records("comments", c -> r.matches("goods_id", c) && r.matches("campus_id", c) && r.matches("teacher_id", c)), this::commentView);
            Predicate<JsonObject> good = c -> num(str(c, "comment_score")) >= 4, bad = c -> num(str(c, "comment_score")) < 3;
            String t = r.param("type");
            List<JsonObject> shown = all.stream().filter(c -> t.isEmpty() || "0".equals(t) || ("1".equals(t) && good.test(c)) || ("2".equals(t) && !good.test(c) && !bad.test(c))
                    || ("3".equals(t) && bad.test(c))).collect(Collectors.toList());
            return put(page(shown, r), "comment_score_sum", avg(all, "comment_score"), "class_effect_score", avg(all, "class_effect_score"),
                    "service_attitude_score", avg(all, "service_attitude_score"), "teaching_environment_score", avg(all, "teaching_environment_score"),
                    "good_comment", String.valueOf(all.stream().filter(good).count()), "bad", String.valueOf(all.stream().filter(bad).count()),
                    "middle_comment", String.valueOf(all.stream().filter(good.negate().and(bad.negate())).count()), "comment_parent_num", String.valueOf(all.size()));
        });
        authedRoute("GcComment/addComment", r -> {
            JsonObject o = myOrder(r, r.param("order_id"));
            if (!PAID.contains(str(o, "status"))) throw new ApiError("API_ORDER_421", "订单未支付，不能评价");
            JsonObject s = subs(o).stream().filter(x -> str(x, "goods_id").equals(r.param("goods_id"))).findFirst().orElseThrow(() -> new ApiError("API_COMM_404", "订单中没有该课程"));
            if (count("comments", "sub_order_id", str(s, "sub_order_id")) > 0) throw new ApiError("API_COMMENT_409", "已评价过该课程");
            JsonObject g = one("goods", "id", str(s, "goods_id"));
            JsonObject c = obj("id", id(), "goods_id", str(s, "goods_id"), "order_id", str(o, "order_id"), "sub_order_id", str(s, "sub_order_id"), "campus_id", or(r.param("campus_id"), str(g, "campus_id")),
                    "teacher_id", or(r.param("teacher_id"), str(g, "teacher_id")), "parent_id", r.id(), "student_id", or(r.param("student_id"), str(o, "student_id")), "is_anonymous", or(r.param("is_anonymous"), "0"),
                    "created", now(), "modified", now());
            add("comments", scores(c, r));
            return null;
        });
        authedRoute("GcComment/editComment", r -> {
            JsonObject c = need("comments", "id", r.param("id"));
            if (!str(c, "parent_id").equals(r.id())) throw new ApiError("API_COMM_404", "评价不存在");
            scores(c, r);
            if (!r.param("is_anonymous").isEmpty()) put(c, "is_anonymous", r.param("is_anonymous"));
            put(c, "modified", now());
            return "修改成功";
        });
        authedRoute("GcComment/getParentGoodsCommunionShowContent", r -> {
            for (JsonObject o : records("orders", o -> str(o, "parent_id").equals(r.id())))
                for (JsonObject s : subs(o))
                    if (str(s, "sub_order_id").equals(r.param("sub_order_id"))) {
                        JsonObject v = subOrderView(o, s), p = prod(o, s);
                        return put(v, "merchant_id", mid(), "lessons", objects(p.getAsJsonArray("lessons")));
                    }
            throw new ApiError("API_COMM_404", "子订单不存在: " + r.param("sub_order_id"));
        });
        on("UcComment/getComment", r -> {
            List<JsonObject> cs = map(records("tcomments", c -> r.matches("student_id", c) && r.matches("teacher_id", c) && r.matches("goods_id", c) && r.matches("lesson_id", c) && r.matches("order_id", c)
                    && r.matches("campus_id", c)), c -> {
                JsonObject t = one("teachers", "id", str(c, "teacher_id")), st = student(str(c, "student_id")), p = one("parents", "id", str(st, "parent_id"));
                return put(c.deepCopy(), "teacher_name", str(t, "realname"), "teacher_photo", str(t, "photo"), "student_name", str(st, "name"), "student_phonto", str(st, "avatar"),
                        "goods_name", str(one("goods", "id", str(c, "goods_id")), "name"), "campus_name", str(one("campuses", "id", str(c, "campus_id")), "name"), "merchant_id", mid(),
                        "parent_id", str(p, "id"), "parent_name", str(p, "name"), "modified", str(c, "created"), "is_usable", "1", "is_delete", "0");
            });
            return put(page(cs, r), "page_size", r.pageParam("page_size", 10));
        });
    }

    private JsonObject scores(JsonObject c, Request r) {
        for (String k : new String[]{"class_effect_score", "teaching_environment_score", "service_attitude_score", "curriculum_evaluation", "service_evaluation"})
            if (!r.param(k).isEmpty()) put(c, k, r.param(k));
        return c;
    }

    private static String avg(List<JsonObject> l, String k) { return String.format("%.1f", l.stream().mapToDouble(x -> num(str(x, k))).average().orElse(0)); }

    private void editStudent(Request r, JsonObject s) {
        for (String k : new String[]{"name", "avatar", "sex", "birthday", "relation", "telephone", "contacter", "student_school_id", "student_school_name", "grade", "is_default"})
            if (!r.param(k).isEmpty()) put(s, k, "avatar".equals(k) && !r.param(k).startsWith("http") ? "@img/s" + str(s, "id") + "-" + id() + ".png" : r.param(k));
        if ("1".equals(str(s, "is_default")))
            for (JsonObject x : records("students", x -> str(x, "parent_id").equals(r.id()) && x != s)) put(x, "is_default", "0");
    }

    /** Lessons of the caller's paid class orders, as timetable rows. */
    private List<JsonObject> timetable(Request r) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : records("orders", o -> str(o, "parent_id").equals(r.id()) && (PAID.contains(str(o, "status")) || "7".equals(str(o, "status"))) && o.get("order_type").getAsInt() == 1 && r.matches("student_id", o)))
            for (JsonObject s : subs(o)) {
                if (!"1".equals(or(str(s, "status"), "1")) || one("goods", "id", str(s, "goods_id")) == null) continue;
                JsonObject g = goods(str(s, "goods_id"), r), st = student(str(o, "student_id"));
                for (JsonObject l : objects(g.getAsJsonArray("lessons"))) {
                    String[] t = (str(l, "class_time") + "-").split("-");
                    rows.add(obj("goods_id", str(g, "id"), "goods_name", str(g, "name"), "student_id", str(st, "id"), "name", str(st, "name"), "open_date", str(l, "open_date"),
                            "start_time", t[0], "end_time", t.length > 1 ? t[1] : "", "lesson_over", "1".equals(str(l, "is_finished")) ? 1 : 0, "classroom_name", "A" + str(g, "id"),
                            "campus_name", str(g, "campus_name"), "address", str(g, "address"), "avatar", str(st, "avatar"), "teacher_photo", str(g, "teacher_photo"), "teacher_name", str(g, "teacher_name"),
                            "lesson_id", str(l, "lesson_id"), "lesson_num", str(l, "lesson_num"), "class_time", str(l, "class_time"), "att", str(l, "att"), "order_id", str(o, "order_id")));
                }
            }
        rows.sort(Comparator.comparing((JsonObject x) -> str(x, "open_date") + str(x, "start_time")));
        return rows;
    }

    private List<JsonObject> timetableOn(Request r) {
        String day = r.param("open_date"), month = r.param("current_month");
        return timetable(r).stream().filter(x -> (day.isEmpty() || str(x, "open_date").equals(day)) && (month.isEmpty() || str(x, "open_date").startsWith(month)))
                .collect(Collectors.toList());
    }

    private void routesOrders() {
        authedRoute("Goods/getCourseList", r -> obj("data", timetableOn(r)));
        authedRoute("Goods/getCourseListOpenDate", r -> {
            Request all = new Request(r.body.deepCopy());
            all.parent = r.parent;
            if (all.body.has("conditions")) all.body.getAsJsonObject("conditions").remove("open_date");
            all.body.remove("open_date");
            return obj("data", timetableOn(all).stream().map(x -> str(x, "open_date")).distinct().collect(Collectors.toList()));
        });
        authedRoute("StudentLessons/getStudentLessonList", r -> map(timetable(r).stream().filter(x -> str(x, "open_date").compareTo(today()) >= 0).collect(Collectors.toList()),
                x -> obj("name", str(x, "name"), "goods_id", str(x, "goods_id"), "goods_name", str(x, "goods_name"), "date", str(x, "open_date"), "avatar", str(x, "teacher_photo"), "hour", str(x, "class_time"))));
        authedRoute("Attendance/getAttendanceStatusList", r -> obj("data", map(timetable(r).stream().filter(x -> r.matches("goods_id", x) && "1".equals(String.valueOf(x.get("lesson_over"))))
                .collect(Collectors.toList()), x -> obj("open_date", str(x, "open_date"), "classroom_name", str(x, "classroom_name"), "class_time", str(x, "class_time"),
                "status", (int) num(or(str(x, "att"), "1")), "title", str(x, "goods_name") + " 第" + str(x, "lesson_num") + "课", "teacher_name", str(x, "teacher_name")))));
        authedRoute("Goods/getStudentCourse", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject o : records("orders", o -> str(o, "parent_id").equals(r.id()) && PAID.contains(str(o, "status")) && r.matches("student_id", o)))
                for (JsonObject s : subs(o)) {
                    JsonObject v = subOrderView(o, s), p = prod(o, s);
                    List<JsonObject> ls = objects(p.getAsJsonArray("lessons"));
                    long done = ls.stream().filter(l -> "1".equals(str(l, "is_finished"))).count();
                    JsonObject next = ls.stream().filter(l -> !"1".equals(str(l, "is_finished"))).findFirst().orElse(null);
                    String bought = ls.isEmpty() ? str(s, "buy_class_hour") : String.valueOf(ls.size());
                    // class status (not the goods' own is_enforce, a transfer flag): 1 running, 3 finished (all
                    // lessons past); the is_enforce param filters by it
                    String st = "1".equals(str(p, "finished")) ? "3" : "1";
                    if (r.matches("is_enforce", obj("is_enforce", st)))
                        rows.add(put(v, "parent_id", r.id(), "platform_id", "", "is_class_oto", o.get("order_type").getAsInt() == 3 ? "1" : "0", "buy_lesson", bought,
                                "finish_lesson", String.valueOf(done), "lesson_total", bought, "surplus_lesson", String.valueOf((int) num(bought) - done), "turn_out_lesson", "0",
                                "merchant_id", mid(), "avatar", str(v, "teacher_photo"), "classroom_name", "A" + str(s, "goods_id"), "end_class_time", str(v, "end_date"),
                                "is_allow_comment", "1".equals(str(v, "sub_comment_num")) ? "0" : "1", "is_enforce", st,
                                "next_lesson", next == null ? null : obj("week", str(next, "week"), "open_date", str(next, "open_date"), "class_time", str(next, "class_time"))));
                }
            return page(rows, r);
        });
        // cart
        authedRoute("Goods/getParentShoppingCartLIst", r -> {
            Map<String, List<JsonObject>> byCampus = new LinkedHashMap<>();
            for (JsonObject c : records("cart", c -> str(c, "parent_id").equals(r.id()))) {
                JsonObject item = cartItem(c, r);
                byCampus.computeIfAbsent(str(item, "campus_id"), k -> new ArrayList<>()).add(item);
            }
            List<JsonObject> out = new ArrayList<>();
            byCampus.forEach((cid, items) -> out.add(obj("campus_id", cid, "campus_name", str(one("campuses", "id", cid), "name"), "campus_sub_goods", items)));
            return out;
        });
        authedRoute("Goods/addParentShoppingCart", r -> {
            String gid = r.param("goods_id");
            boolean pack = one("goods", "id", gid) == null && one("packages", "package_id", gid) != null;
            if (!pack) need("goods", "id", gid);
            if (records("cart").stream().noneMatch(c -> str(c, "parent_id").equals(r.id()) && (pack ? str(c, "package_id") : str(c, "goods_id")).equals(gid)))
                add("cart", obj("id", id(), "parent_id", r.id(), pack ? "package_id" : "goods_id", gid, "type", pack ? "2" : "1", "modified", now()));
            return true;
        });
        authedRoute("Goods/editParentShoppingCart", r -> {
            List<String> ids = r.listParam("shopping_cart_id");
            for (JsonObject c : records("cart", c -> str(c, "parent_id").equals(r.id()) && ids.contains(str(c, "id")))) del("cart", c);
            return true;
        });
        authedRoute("Goods/getGoodsOrderList", r -> {
            List<JsonObject> items = cartPick(r);
            JsonObject st = r.param("student_id").isEmpty() ? null : myStudent(r, r.param("student_id"));
            for (JsonObject i : items) for (JsonObject g : objects(i.getAsJsonArray("sub_goods")))
                put(g, "child_id", str(st, "id"), "child_name", str(st, "name"), "avatar", str(st, "avatar"), "birthday", str(st, "birthday"), "sex", str(st, "sex"),
                        "relation", str(st, "relation"), "is_default", str(st, "is_default"), "is_new_old_student", str(st, "is_new_old_student"));
            List<String> repeat = enrolled(r, r.param("student_id"), cartGoods(items));
            JsonObject res = obj("repeat_course", repeat, "overdue_goods", new JsonArray(), "max_number", "5", "order_books_price", "0.00",
                    "order_original_price", money(items.stream().mapToDouble(i -> num(str(i, "cost"))).sum()),
                    "order_actual_price", money(items.stream().mapToDouble(i -> num(str(i, "payment_price"))).sum()),
                    "order_discount_price", money(items.stream().mapToDouble(i -> num(str(i, "cost")) - num(str(i, "payment_price"))).sum()), "data", items);
            if (!repeat.isEmpty()) throw new ApiError("API_GOODS_429", "所选课程已报名", res);
            return res;
        });
        authedRoute("Goods/getGoodsOrderListVerification", r -> {
            List<JsonObject> items = cartPick(r);
            List<String> repeat = new ArrayList<>();
            for (JsonObject s : records("students", s -> str(s, "parent_id").equals(r.id()))) repeat.addAll(enrolled(r, str(s, "id"), cartGoods(items)));
            if (items.size() > 5) throw new ApiError("API_GOODS_430", "一次最多可报5门课程", obj("max_number", "5"));
            return obj("success", items.size() <= 5, "max_number", "5", "overdue_goods", new JsonArray(), "repeat_course", repeat.stream().distinct().collect(Collectors.toList()));
        });
        // orders
        authedRoute("Order/getMyOrderList", r -> {
            String st = r.param("status");
            List<String> want = "1".equals(st) ? Arrays.asList("2") : "2".equals(st) ? Arrays.asList("1", "5", "6", "7") : "5".equals(st) ? Arrays.asList("3", "4")
                    : "7".equals(st) ? Arrays.asList("1", "5") : null;
            List<JsonObject> os = records("orders", o -> str(o, "parent_id").equals(r.id()) && r.matches("student_id", o) && r.matches("course_type", o, "order_type") && r.matches("order_id", o)
                    && (want == null || want.contains(str(o, "status"))) && (!"7".equals(st) || subs(o).stream().anyMatch(s -> count("comments", "sub_order_id", str(s, "sub_order_id")) == 0)));
            os.sort(Comparator.comparing((JsonObject o) -> str(o, "created")).reversed());
            return put(page(map(os, this::orderView), r), "time_length", String.valueOf(PAY_MINUTES));
        });
        authedRoute("Order/getMyOrderDetailsNew", r -> {
            JsonObject o = myOrder(r, r.param("parent_order_id")), v = orderView(o);
            Map<String, List<JsonObject>> byCampus = new LinkedHashMap<>();
            for (JsonObject s : subs(o)) { JsonObject x = subOrderView(o, s); byCampus.computeIfAbsent(str(x, "campus_id"), k -> new ArrayList<>()).add(x); }
            List<JsonObject> co = new ArrayList<>();
            byCampus.forEach((cid, l) -> co.add(obj("campus_id", cid, "campus_name", str(one("campuses", "id", cid), "name"), "sub_order", l)));
            return put(v, "campus_order", co);
        });
        authedRoute("Order/getMyOtoOrderDetails", r -> { JsonObject o = myOrder(r, r.param("order_id")); return obj("data", put(orderView(o), "sub_goods", map(subs(o), s -> subOrderView(o, s)))); });
        authedRoute("CourseRollOrder/getCourseRollOrderDetails", r -> flat(myOrder(r, r.param("order_id"))));
        authedRoute("CourseFullTimeOrder/getCourseFullOrderDetails", r -> flat(myOrder(r, r.param("order_id"))));
        Handler confirm = r -> {
            JsonObject o = myOrder(r, r.param("order_id"));
            if (Arrays.asList("3", "4").contains(str(o, "status"))) throw new ApiError("API_ORDER_421", "订单已关闭");
            return orderResult(o);
        };
        authedRoute("Order/getMyOrderConfirmPayment", confirm);
        authedRoute("CourseRollOrder/getMyOrderConfirmPayment", confirm);
        authedRoute("CourseFullTimeOrder/getMyOrderConfirmPaymentFull", confirm);
        authedRoute("Order/cancelMyOrder", r -> {
            JsonObject o = myOrder(r, r.param("order_id"));
            if (!"2".equals(str(o, "status"))) throw new ApiError("API_ORDER_421", "当前订单状态不能取消");
            put(o, "status", "4", "cancel_type", "1", "modified", now());
            return null;
        });
        authedRoute("Order/delMyOrder", r -> {
            JsonObject o = myOrder(r, r.param("order_id"));
            if (!Arrays.asList("3", "4", "6").contains(str(o, "status"))) throw new ApiError("API_ORDER_421", "当前订单状态不能删除");
            del("orders", o);
            return null;
        });
        authedRoute("Order/addOrder", r -> {
            List<JsonObject> items = cartPick(r);
            if (items.isEmpty()) throw new ApiError("API_COMM_400", "请选择要购买的课程");
            JsonObject st = myStudent(r, r.param("student_id"));
            List<String> repeat = enrolled(r, str(st, "id"), cartGoods(items));
            if (!repeat.isEmpty()) throw new ApiError("API_GOODS_432", "孩子已报过所选课程", obj("student_name", str(st, "name"), "goods_ids", repeat, "goods_names", repeat));
            List<JsonObject> lines = new ArrayList<>();
            for (JsonObject i : items) {
                List<JsonObject> gs = objects(i.getAsJsonArray("sub_goods"));
                double share = num(str(i, "payment_price")) / Math.max(1, gs.size());
                for (JsonObject g : gs) lines.add(obj("goods_id", str(g, "goods_id"), "real_amount", money(share), "status", "1"));
            }
            JsonObject o = newOrder(r, 1, str(st, "id"), lines);
            put(o, "total_amount", money(items.stream().mapToDouble(i -> num(str(i, "cost"))).sum()), "is_signed", r.param("autograph_img_url").isEmpty() ? "0" : "1");
            for (JsonObject c : records("cart", c -> str(c, "parent_id").equals(r.id()) && r.listParam("shopping_cart_ids").contains(str(c, "id")))) del("cart", c);
            return orderResult(o);
        });
        authedRoute("OrderOto/addOtoOrder", r -> {
            JsonObject q = otoQuote(r);
            if (!r.param("money").isEmpty() && Math.abs(num(r.param("money")) - num(str(q, "real_amount"))) > 0.001)
                throw new ApiError("API_ORDER_406", "订单金额已变化，应付" + str(q, "real_amount"), obj("msg", "订单金额已变化，应付" + str(q, "real_amount")));
            JsonObject o = newOrder(r, 3, r.param("student_id"), new ArrayList<>(Arrays.asList(obj("goods_id", str(q, "oto_id"), "buy_class_hour", str(q, "class_hour"),
                    "unit_price", str(q, "unit_price"), "student_num", "1", "campus_id", r.param("campus_id"), "real_amount", str(q, "real_amount"), "status", "1"))));
            return orderResult(o);
        });
        authedRoute("CourseRollOrder/addCourseRollOrder", r -> {
            JsonObject p = need("rolls", "course_id", r.param("course_id"));
            int count = (int) num(r.param("purchase_number"));
            if (count < 1) throw new ApiError("API_COMM_400", "购买课时数不正确");
            return orderResult(newOrder(r, 21, r.param("student_id"), new ArrayList<>(Arrays.asList(obj("goods_id", str(p, "course_id"), "buy_class_hour", String.valueOf(count),
                    "unit_price", str(p, "unit_price"), "real_amount", money(count * num(str(p, "unit_price"))), "status", "1")))));
        });
        authedRoute("CourseFullTimeOrder/addFullTimeProgrammeOrder", r -> {
            JsonObject p = need("fulltimes", "course_id", r.param("course_id"));
            return orderResult(newOrder(r, 25, r.param("student_id"), new ArrayList<>(Arrays.asList(obj("goods_id", str(p, "course_id"), "buy_class_hour", "1",
                    "real_amount", str(p, "total_amount"), "status", "1")))));
        });
        // payment: billing is not rebuilt
        authedRoute("Order/orderPayment", r -> {
            JsonObject o = myOrder(r, r.param("order_id"));
            if (!"2".equals(str(o, "status"))) throw new ApiError("API_ORDER_421", "订单不是待支付状态");
            throw new ApiError("API_PAY_001", "在线支付暂不可用，订单仍为待支付");
        });
        authedRoute("Order/orderFreePayment", r -> {
            JsonObject o = myOrder(r, r.param("order_id"));
            if (!"2".equals(str(o, "status"))) throw new ApiError("API_ORDER_421", "订单不是待支付状态");
            if (num(str(o, "real_amount")) != 0) throw new ApiError("API_PAY_003", "订单金额不为0，不能零元支付");
            put(o, "status", "1", "payment_method", "零元支付", "modified", now());
            return obj("msg", "支付成功");
        });
        on("Finance/checkPayStatusByKeywordField", r -> {
            JsonObject o = one("orders", "trade_no", r.param("serial_number"));
            if (o == null) o = need("orders", "order_id", r.param("serial_number"));
            if (!PAID.contains(str(o, "status"))) throw new ApiError("API_PAY_002", "订单未支付", "0");
            return "1";
        });
        // refunds
        authedRoute("Order/getOrderRefundList", r -> page(map(records("orders", o -> str(o, "parent_id").equals(r.id()) && PAID.contains(str(o, "status"))), o -> {
            int t = o.get("order_type").getAsInt();
            return obj("order_id", str(o, "order_id"), "reason", "", "order_type", String.valueOf(t), "order_type_name", t == 3 ? "一对一" : t == 21 ? "滚动课" : t == 25 ? "全日制" : "班课",
                    "is_quit_class", 1, "sub_order", map(subs(o), s -> put(subOrderView(o, s), "order_class_otm_package_id", "")));
        }), r));
        authedRoute("Order/getOrderRefundDetails", r -> {
            JsonObject o = myOrder(r, r.param("order_id"));
            List<String> want = r.listParam("sub_order_id");
            List<JsonObject> ss = map(objects(o.getAsJsonArray("subs")).stream().filter(s -> want.isEmpty() || want.contains(str(s, "sub_order_id"))).collect(Collectors.toList()), s -> subOrderView(o, s));
            return obj("data", obj("quit_amount", money(ss.stream().mapToDouble(s -> num(str(s, "real_amount"))).sum()), "order_id", str(o, "order_id"), "parent_id", r.id(),
                    "merchant_id", mid(), "type", or(r.param("type"), "1"), "sub_order", ss));
        });
        authedRoute("Order/addOrderRefund", r -> {
            JsonObject o = myOrder(r, r.param("order_id"));
            if (!PAID.contains(str(o, "status"))) throw new ApiError("API_ORDER_421", "当前订单状态不能退班");
            List<String> subIds = r.listParam("sub_order_id");
            if (subIds.isEmpty()) subIds = map(subs(o), s -> str(s, "sub_order_id"));
            for (String sid : subIds) if (subs(o).stream().noneMatch(s -> str(s, "sub_order_id").equals(sid))) throw new ApiError("API_COMM_404", "子订单不存在: " + sid);
            double amount = subs(o).stream().filter(s -> r.listParam("sub_order_id").isEmpty() || r.listParam("sub_order_id").contains(str(s, "sub_order_id"))).mapToDouble(s -> num(str(s, "real_amount"))).sum();
            String sn = "R" + id();
            add("refunds", obj("service_number", sn, "order_id", str(o, "order_id"), "parent_id", r.id(), "sub_order_id", subIds, "type", "6", "quit_status", "2",
                    "quit_class_type", or(r.param("type"), "1"), "quit_reason", r.listParam("quit_reason"), "specify", r.param("specify"), "money", or(r.param("money"), money(amount)),
                    "refund_method", "原路退回", "created", now(), "result_explain", ""));
            put(o, "paid_status", str(o, "status"), "status", "7", "modified", now());
            return obj("service_number", sn, "status", "1");
        });
        authedRoute("Order/getRefundRecordsList", r -> {
            List<JsonObject> fs = records("refunds", f -> str(f, "parent_id").equals(r.id()) && r.matches("quit_status", f));
            fs.sort(Comparator.comparing((JsonObject f) -> str(f, "created")).reversed());
            return page(map(fs, f -> {
                JsonObject o = one("orders", "order_id", str(f, "order_id"));
                List<JsonObject> ss = o == null ? new ArrayList<>() : map(objects(o.getAsJsonArray("subs")).stream().filter(s -> strs(f, "sub_order_id").contains(str(s, "sub_order_id"))).collect(Collectors.toList()),
                        s -> put(subOrderView(o, s), "type", str(f, "type"), "quit_status", str(f, "quit_status"), "quit_class_type", str(f, "quit_class_type"), "service_number", str(f, "service_number")));
                return put(f.deepCopy(), "order_type", o == null ? "1" : String.valueOf(o.get("order_type").getAsInt()), "sub_goods", ss);
            }), r);
        });
        authedRoute("Order/getRefundRecordsDetails", r -> {
            JsonObject f = need("refunds", "service_number", r.param("service_number"));
            if (!str(f, "parent_id").equals(r.id())) throw new ApiError("API_COMM_404", "服务单不存在");
            JsonObject o = one("orders", "order_id", str(f, "order_id"));
            List<JsonObject> steps = new ArrayList<>(Arrays.asList(obj("created", str(f, "created"), "type", "1", "type_name", "提交申请")));
            if ("4".equals(str(f, "quit_status"))) steps.add(obj("created", str(f, "modified"), "type", "4", "type_name", "已取消"));
            return obj("status", str(f, "quit_status"), "type", str(f, "type"), "refund_method", str(f, "refund_method"), "real_amount", str(f, "money"), "specify", str(f, "specify"),
                    "order_id", str(f, "order_id"), "service_number", str(f, "service_number"), "quit_reason", f.get("quit_reason"), "sub_order_id", f.get("sub_order_id"),
                    "goods_name", o == null ? new ArrayList<>() : map(objects(o.getAsJsonArray("subs")).stream().filter(s -> strs(f, "sub_order_id").contains(str(s, "sub_order_id"))).collect(Collectors.toList()),
                    s -> str(prod(o, s), "name")), "refund_process", steps);
        });
        authedRoute("Order/editRefundRecords", r -> {
            JsonObject f = need("refunds", "service_number", r.param("service_number"));
            if (!str(f, "parent_id").equals(r.id())) throw new ApiError("API_COMM_404", "服务单不存在");
            if (!"2".equals(str(f, "quit_status"))) throw new ApiError("API_ORDER_421", "当前退班申请不能撤销");
            put(f, "quit_status", "4", "type", "4", "modified", now());
            JsonObject o = one("orders", "order_id", str(f, "order_id"));
            if (o != null && "7".equals(str(o, "status"))) put(o, "status", or(str(o, "paid_status"), "1"), "modified", now());
            return obj("service_number", str(f, "service_number"), "status", "1");
        });
        // invoices
        authedRoute("Invoice/getInvoicingConditions", r -> {
            List<JsonObject> l = invoiceable(r);
            List<JsonObject> years = new ArrayList<>(), seasons = new ArrayList<>(), cps = new ArrayList<>();
            for (String y : l.stream().map(x -> str(x, "open_date").split("-")[0]).filter(y -> !y.isEmpty()).distinct().sorted().collect(Collectors.toList())) years.add(obj("id", y, "name", y + "年"));
            String[] names = {"春季", "夏季", "秋季", "冬季"};
            for (int i = 0; i < names.length; i++) seasons.add(obj("id", String.valueOf(i + 1), "name", names[i]));
            for (String cid : l.stream().map(x -> str(x, "campus_id")).distinct().collect(Collectors.toList())) cps.add(obj("id", cid, "name", str(one("campuses", "id", cid), "name")));
            JsonObject last = l.stream().filter(x -> !str(x, "open_date").isEmpty()).max(Comparator.comparing(x -> str(x, "open_date"))).orElse(null);
            String ly = last == null ? "" : str(last, "open_date").substring(0, 4), lc = last == null ? "" : str(last, "campus_id");
            return obj("default_year", years.stream().filter(y -> str(y, "id").equals(ly)).findFirst().orElse(years.isEmpty() ? null : years.get(years.size() - 1)),
                    "default_season", seasons.get(Integer.parseInt(season(last == null ? today() : str(last, "open_date"))) - 1),
                    "default_campus", cps.stream().filter(c -> str(c, "id").equals(lc)).findFirst().orElse(cps.isEmpty() ? null : cps.get(0)),
                    "year_factors", years, "season_factors", seasons, "campus_factors", cps);
        });
        authedRoute("Invoice/getInvoicingGoodsList", r -> obj("data", invoiceable(r).stream().filter(x -> r.matches("campus_id", x) && str(x, "open_date").startsWith(r.param("year"))
                && (r.param("season_id").isEmpty() || season(str(x, "open_date")).equals(r.param("season_id")))).collect(Collectors.toList())));
        authedRoute("Invoice/getInvoiceInfo", r -> invoiceView(myInvoice(r, r.param("invoice_id"))));
        authedRoute("Invoice/makeInvoice", r -> {
            List<String> ids = r.listParam("sub_order_ids");
            if (ids.isEmpty()) throw new ApiError("API_COMM_400", "请选择要开票的课程");
            if (r.param("invoice_title").isEmpty()) throw new ApiError("API_COMM_400", "请填写发票抬头");
            JsonObject orig = r.param("original_invoice_id").isEmpty() ? null : myInvoice(r, r.param("original_invoice_id"));
            if (orig != null) put(orig, "status", "2");
            List<JsonObject> ok = invoiceable(r);
            double amount = 0;
            for (String sid : ids) {
                JsonObject x = ok.stream().filter(i -> str(i, "sub_order_id").equals(sid)).findFirst().orElseThrow(() -> new ApiError("API_FINANCE_301", "该课程不可开票: " + sid));
                amount += num(str(x, "amount"));
            }
            JsonObject v = add("invoices", obj("invoice_id", id(), "parent_id", r.id(), "student_id", r.param("student_id"), "amount", money(amount), "tax_amount", "0.00",
                    "type", or(r.param("type"), "1"), "invoice_title_type", or(r.param("invoice_title_type"), "1"), "invoice_title", r.param("invoice_title"), "invoice_date", "",
                    "created", now(), "status", "3", "email", r.param("email"), "is_send_email", "0", "phone", or(r.param("phone"), str(r.parent, "phone")), "invoice_goods", "培训费", "sub_order_ids", ids));
            return obj("invoice_id", str(v, "invoice_id"), "amount", str(v, "amount"));
        });
        authedRoute("Invoice/getInvoiceList", r -> {
            List<JsonObject> l = records("invoices", v -> str(v, "parent_id").equals(r.id()));
            l.sort(Comparator.comparing((JsonObject v) -> str(v, "created")).reversed());
            return page(l, r);
        });
        authedRoute("Invoice/getLastInvoiceInfo", r -> {
            JsonObject last = records("invoices", v -> str(v, "parent_id").equals(r.id())).stream().max(Comparator.comparing(v -> str(v, "created"))).orElse(null);
            if (last == null) throw new ApiError("API_COMM_404", "暂无开票记录");
            return obj("invoice_title", str(last, "invoice_title"), "type", str(last, "type"), "email", str(last, "email"), "merchant_id", mid(),
                    "parent_id", r.id(), "student_id", str(last, "student_id"), "student_name", str(student(str(last, "student_id")), "name"));
        });
        authedRoute("Invoice/sendInvoiceEmail", r -> {
            JsonObject v = myInvoice(r, r.param("invoice_id"));
            if (!"1".equals(str(v, "status"))) return new Coded("API_FINANCE_306", obj("msg", "发票尚未开具完成，暂不能发送邮件"));
            String mail = or(r.param("email"), str(v, "email"));
            if (!mail.contains("@")) throw new ApiError("API_COMM_400", "邮箱格式不正确");
            if (!"1".equals(r.param("is_send_email"))) return obj("msg", "发票可以发送至" + mail);
            put(v, "email", mail, "is_send_email", "1");
            return obj("msg", "发票已发送至" + mail);
        });
    }

    private static String season(String date) {
        int m = date.length() >= 7 ? Integer.parseInt(date.substring(5, 7)) : 0;
        return m >= 3 && m <= 5 ? "1" : m >= 6 && m <= 8 ? "2" : m >= 9 && m <= 11 ? "3" : "4";
    }

    private JsonObject myInvoice(Request r, String id) {
        JsonObject v = need("invoices", "invoice_id", id);
        if (!str(v, "parent_id").equals(r.id())) throw new ApiError("API_COMM_404", "发票不存在: " + id);
        return v;
    }

    private JsonObject invoiceView(JsonObject v) {
        List<JsonObject> lines = new ArrayList<>();
        for (JsonObject o : records("orders")) for (JsonObject s : subs(o)) if (strs(v, "sub_order_ids").contains(str(s, "sub_order_id"))) lines.add(subOrderView(o, s));
        return put(v.deepCopy(), "merchant_id", mid(), "student_name", str(student(str(v, "student_id")), "name"), "goods_order", lines,
                "invoice_img", "1".equals(str(v, "status")) ? Base64.getEncoder().encodeToString(PNG) : "");
    }

    /** Paid order lines of the caller (for one student) that no live invoice covers yet. */
    private List<JsonObject> invoiceable(Request r) {
        List<String> used = new ArrayList<>();
        for (JsonObject v : records("invoices", v -> !Arrays.asList("2", "4").contains(str(v, "status")))) used.addAll(strs(v, "sub_order_ids"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : records("orders", o -> str(o, "parent_id").equals(r.id()) && PAID.contains(str(o, "status")) && r.matches("student_id", o)))
            for (JsonObject s : subs(o)) if (!used.contains(str(s, "sub_order_id"))) out.add(put(subOrderView(o, s), "order_type", String.valueOf(o.get("order_type").getAsInt())));
        return out;
    }

    /** A cart entry as the app groups it: a package is type "1" (the entry's id on the group), a course type "2" (the entry's id on its line). */
    private JsonObject cartItem(JsonObject c, Request r) {
        if ("2".equals(str(c, "type"))) {
            JsonObject p = pkg(need("packages", "package_id", str(c, "package_id")), r);
            JsonObject first = objects(p.getAsJsonArray("sub_goods")).stream().findFirst().orElse(new JsonObject());
            for (JsonObject g : objects(p.getAsJsonArray("sub_goods"))) put(g, "type", "1");
            return put(p, "id", str(c, "id"), "campus_id", str(first, "campus_id"), "merchant_id", mid(), "modified", str(c, "modified"), "books_money_sum", "0.00", "original_price", str(p, "cost"),
                    "discount_plans_id", "", "discount_plans_name", "", "finance_body_id", "1", "type", "1");
        }
        JsonObject g = goods(str(c, "goods_id"), r);
        JsonObject plan = records("discount_plans", x -> strs(x, "goods_ids").contains(str(g, "id"))).stream().findFirst().orElse(null);
        List<JsonObject> one = new ArrayList<>(Arrays.asList(put(g.deepCopy(), "id", str(c, "id"), "type", "2", "discount_plans_id", str(plan, "id"), "discount_plans_name", str(plan, "name"))));
        return obj("id", str(c, "id"), "type", "2", "discount_plans_id", str(plan, "id"), "discount_plans_name", str(plan, "name"),
                "campus_id", str(g, "campus_id"), "merchant_id", mid(), "finance_body_id", "1", "mall_price", str(g, "mall_cost"),
                "mall_cost", str(g, "mall_cost"), "original_price", str(g, "cost"), "old_mall_cost", str(g, "mall_cost"), "payment_price", str(g, "mall_cost"), "cost", str(g, "cost"),
                "discount_money", "0.00", "books_money_sum", "0.00", "start_date", str(g, "open_date"), "end_date", str(g, "end_date"), "is_buy", "0", "is_overdue", "0",
                "package_id", "", "package_name", "", "package_price", "", "total", str(g, "total"), "modified", str(c, "modified"), "sub_goods", one);
    }

    private List<JsonObject> cartPick(Request r) {
        List<String> ids = r.listParam("shopping_cart_ids");
        List<JsonObject> cs = records("cart", c -> str(c, "parent_id").equals(r.id()) && ids.contains(str(c, "id")));
        // a course bought at once (order type "2") names goods or package ids instead of cart entries
        for (String id : ids)
            if (cs.stream().noneMatch(c -> str(c, "id").equals(id)) && (one("goods", "id", id) != null || one("packages", "package_id", id) != null))
                cs.add(one("goods", "id", id) != null ? obj("id", id, "goods_id", id, "type", "1") : obj("id", id, "package_id", id, "type", "2"));
        if (cs.size() < ids.size()) throw new ApiError("API_COMM_404", "购物车记录不存在");
        return map(cs, c -> cartItem(c, r));
    }

    private static List<String> cartGoods(List<JsonObject> items) {
        List<String> l = new ArrayList<>();
        for (JsonObject i : items) for (JsonObject g : objects(i.getAsJsonArray("sub_goods"))) l.add(str(g, "goods_id"));
        return l;
    }

    private void routesMisc() {
        // homework
        authedRoute("Homework/getHomeworkList", r -> {
            List<JsonObject> hs = map(records("homework", h -> mine(r, h) && r.matches("student_id", h) && r.matches("status", h)), this::hw);
            hs.sort(Comparator.comparing((JsonObject h) -> str(h, "created")).reversed());
            return page(hs, r);
        });
        authedRoute("Homework/getNewHomeworkList", r -> obj("data", map(records("homework", h -> mine(r, h)), this::hw)));
        authedRoute("Homework/getHomeworkInfo", r -> {
            JsonObject h = need("homework", "id", r.param("homework_id"));
            if (!mine(r, h)) throw new ApiError("API_COMM_404", "作业不存在");
            return obj("data", hw(h));
        });
        authedRoute("Homework/updateHomeworkAnswer", r -> {
            JsonObject h = need("homework", "id", r.param("homework_id"));
            if (!mine(r, h)) throw new ApiError("API_COMM_404", "作业不存在");
            if (!Arrays.asList("1", "2").contains(str(h, "status"))) throw new ApiError("API_HOMEWORK_421", "作业已批改或已过期，不能提交");
            List<String> files = new ArrayList<>();
            for (Map.Entry<String, JsonElement> e : r.body.entrySet())
                if (!e.getKey().matches("merchant_id|project_id|student_id|homework_id|content|version|sign|token_key|token_val|file(\\[.*)?|(video|audio)\\[.*"))
                    for (JsonElement x : e.getValue().isJsonArray() ? e.getValue().getAsJsonArray() : toJson(Arrays.asList(e.getValue())).getAsJsonArray())
                        if (x.isJsonPrimitive() && !x.getAsString().isEmpty()) files.add(x.getAsString().contains("/") ? x.getAsString() : "@img/upload/" + x.getAsString());
            put(h, "status", "2", "submitted", now(), "answer_content", unescape(r.param("content")), "answer_imgs", files);
            for (String k : new String[]{"video", "audio"})
                if (!r.param(k + "[url]").isEmpty()) put(h, "answer_" + k, obj("url", r.param(k + "[url]").contains("://") ? r.param(k + "[url]") : "@oss/" + r.param(k + "[url]"), "duration", r.param(k + "[duration]")));
            return null;
        });
        // activities
        on("ActivityRelated/getActivityTypeList", r -> map(records("activity_types"), t -> put(t.deepCopy(), "merchant_id", mid())));
        on("ActivityRelated/getActivityRelatedList", r -> page(map(records("activities", a -> r.matches("activity_type_id", a) && has(str(a, "activity_name"), r.param("activity_name"))), this::act), r));
        on("ActivityRelated/getMySignupList", r -> {
            String phone = or(r.param("parent_phone"), str(r.parent, "phone"));
            // one row per sign-up of the parent in the asked type: id is the sign-up (its game card), activity_id the activity
            return page(map(records("signups", s -> str(s, "phone").equals(phone) && one("activities", "id", str(s, "activity_id")) != null
                    && r.matches("activity_type_id", one("activities", "id", str(s, "activity_id")))), s -> put(act(one("activities", "id", str(s, "activity_id"))), "id", str(s, "signup_id"))), r);
        });
        on("ActivityRelated/getRegistrationFormPage", r -> {
            JsonObject a = need("activities", "id", r.param("activity_id"));
            return obj("join_items_multiple", a.get("join_items_multiple"), "join_items_single", a.get("join_items_single"), "other_field", a.get("other_field"));
        });
        on("ActivityRelated/addSignUp", r -> {
            JsonObject a = need("activities", "id", r.param("activity_id"));
            if (r.param("name").isEmpty() || !r.param("phone").matches("1\\d{10}")) throw new ApiError("API_COMM_400", "请填写姓名和正确的手机号");
            if (!"1".equals(str(a, "signup_status"))) throw new ApiError("API_ACTIVITY_421", "活动报名已结束");
            JsonObject s = add("signups", obj("signup_id", id(), "activity_id", str(a, "id"), "phone", r.param("phone"), "name", r.param("name"), "sex", r.param("sex"), "birthday", r.param("birthday"),
                    "parent_id", or(r.param("parent_id"), r.id()), "items", r.param("activity_join_item_ids"), "other_field", r.param("other_field"), "created", now()));
            return obj("signup_id", str(s, "signup_id"));
        });
        // live lessons
        Handler live = r -> page(map(records("live", l -> r.matches("status", l) && records("students").stream().anyMatch(s -> str(s, "id").equals(str(l, "student_id")) && str(s, "parent_id").equals(r.id()))), l -> l), r);
        authedRoute("LiveGoods/myLiveGoodsList", live);
        // IM
        // the IM SDK's stand-in reads the user a token was issued for from its "<userId>@" prefix
        authedRoute("Im/getToken", r -> obj("userId", r.id(), "token", r.id() + "@im-" + Integer.toHexString(rnd.nextInt()), "code", "200"));
        Handler publish = r -> {
            if (r.param("content").isEmpty()) throw new ApiError("API_COMM_400", "消息内容不能为空");
            add("im_log", obj("fromUserId", or(r.param("fromUserId"), r.id()), "toUserId", r.param("toUserId"), "toGroupId", r.param("toGroupId"), "objectName", r.param("objectName"),
                    "content", r.param("content"), "created", now()));
            return obj("code", "200");
        };
        authedRoute("Im/publishPrivate", publish);
        authedRoute("Im/publishGroup", publish);
        authedRoute("Im/getMyAcquaintances", r -> map(records("contacts", c -> str(c, "fromUserId").equals(or(r.param("user_id"), r.id()))), c -> put(c.deepCopy(), "merchant_id", mid())));
        authedRoute("Im/editMyAcquaintances", r -> {
            JsonObject c = records("contacts", x -> str(x, "fromUserId").equals(or(r.param("fromUserId"), r.id())) && str(x, "toUserId").equals(r.param("toUserId"))).stream().findFirst()
                    .orElseThrow(() -> new ApiError("API_COMM_404", "联系人不存在: " + r.param("toUserId")));
            if ("1".equals(r.param("is_delete"))) del("contacts", c);
            else put(c, "toUserRemarkName", r.param("toUserRemarkName"), "modified", now());
            return "true"; // the app checks for the string "true"
        });
        on("Im/getUserInfo", r -> {
            JsonObject t = one("teachers", "id", r.param("user_id")), p = one("parents", "id", r.param("user_id"));
            if (t == null && p == null) throw new ApiError("API_COMM_404", "用户不存在: " + r.param("user_id"));
            return t != null ? obj("user_type", "2", "avatar", str(t, "photo"), "phone", str(t, "phone"), "name", str(t, "realname"))
                    : obj("user_type", "1", "avatar", str(p, "avatar"), "phone", str(p, "phone"), "name", str(p, "name"));
        });
        authedRoute("Im/getGroupList", r -> map(records("groups", g -> objects(g.getAsJsonArray("members")).stream().anyMatch(m -> str(m, "user_id").equals(or(r.param("user_id"), r.id())))), this::group));
        authedRoute("Im/createGroup", r -> {
            if (r.param("group_name").isEmpty()) throw new ApiError("API_COMM_400", "请填写群名称");
            JsonArray members = new JsonArray();
            members.add(obj("user_id", or(r.param("user_id"), r.id()), "user_name", or(r.param("user_name"), str(r.parent, "name")), "user_type", or(r.param("user_type"), "1"), "user_avatar", r.param("user_avatar"), "duty_type", "1"));
            if (r.param("user_info").trim().startsWith("[")) { // the app sends a JSON array of {user_id, user_name, user_avatar, user_type}
                for (JsonElement u : new JsonParser().parse(r.param("user_info")).getAsJsonArray()) {
                    JsonObject f = u.getAsJsonObject();
                    if (!str(f, "user_id").isEmpty()) members.add(obj("user_id", str(f, "user_id"), "user_name", str(f, "user_name"), "user_type", or(str(f, "user_type"), "2"), "user_avatar", str(f, "user_avatar"), "duty_type", "3"));
                }
            } else for (String u : r.param("user_info").split("-")) {
                String[] f = u.split(",");
                if (f.length >= 2 && !f[0].trim().isEmpty()) members.add(obj("user_id", f[0].trim(), "user_name", f[1].trim(), "user_type", f.length > 2 ? f[2].trim() : "2", "user_avatar", f.length > 3 ? f[3].trim() : "", "duty_type", "3"));
            }
            JsonObject g = add("groups", obj("id", id(), "type", or(r.param("type"), "2"), "group_name", r.param("group_name"), "group_avatar", "", "creator_id", or(r.param("user_id"), r.id()),
                    "goods_id", r.param("goods_id"), "created", now(), "members", members));
            return obj("code", "200", "group", group(g));
        });
        on("Im/queryGroupUser", r -> { JsonObject g = need("groups", "id", r.param("group_id")); return map(objects(g.getAsJsonArray("members")), m -> {
            JsonObject t = one("teachers", "id", str(m, "user_id"));
            return put(m.deepCopy(), "id", r.param("group_id") + "-" + str(m, "user_id"), "group_id", r.param("group_id"), "merchant_id", mid(), "_id", obj("$id", r.param("group_id") + "-" + str(m, "user_id")),
                    "creator_id", str(g, "creator_id"), "modifier_id", str(g, "creator_id"), "created", str(g, "created"), "modified", str(g, "created"),
                    "user_nickname", or(str(t, "nickname"), str(m, "user_name")), "user_avatar", or(str(m, "user_avatar"), str(t, "photo")), "is_delete", "0", "is_usable", "1",
                    "student_info", map(records("students", s -> str(s, "parent_id").equals(str(m, "user_id"))), s -> obj("student_id", str(s, "id"), "student_name", str(s, "name"), "parent_id", str(s, "parent_id"))));
        }); });
        authedRoute("Im/quit", r -> {
            JsonObject g = need("groups", "id", r.param("group_id"));
            String uid = or(r.param("user_id"), r.id());
            if (!uid.equals(r.id()) && !str(g, "creator_id").equals(r.id())) throw new ApiError("API_IM_403", "只有群主可以移除群成员");
            JsonObject m = objects(g.getAsJsonArray("members")).stream().filter(x -> str(x, "user_id").equals(uid)).findFirst().orElseThrow(() -> new ApiError("API_COMM_404", "不在该群中"));
            g.getAsJsonArray("members").remove(m);
            return obj("code", "200");
        });
        authedRoute("Im/dismiss", r -> {
            JsonObject g = need("groups", "id", r.param("group_id"));
            if (!str(g, "creator_id").equals(or(r.param("user_id"), r.id()))) throw new ApiError("API_IM_403", "只有群主可以解散群聊");
            del("groups", g);
            return obj("code", "200");
        });
        on("Im/getOrganizationalStructure", r -> {
            String root = or(r.param("department_id"), str(records("departments", d -> "0".equals(str(d, "pid"))).get(0), "id"));
            JsonObject node = dept(need("departments", "id", root));
            return obj("total_num", str(node, "num"), "data", node);
        });
    }

    private boolean mine(Request r, JsonObject h) { JsonObject s = student(str(h, "student_id")); return s != null && str(s, "parent_id").equals(r.id()); }

    private JsonObject hw(JsonObject h) {
        JsonObject st = student(str(h, "student_id")), g = one("goods", "id", str(h, "goods_id")), t = one("teachers", "id", str(g, "teacher_id"));
        String s = str(h, "status");
        String period = "1".equals(s) ? str(h, "start_period") + " 至 " + str(h, "end_period") : "2".equals(s) ? str(h, "submitted") : "3".equals(s) ? str(h, "graded") : str(h, "end_period");
        return put(h.deepCopy(), "student_name", str(st, "name"), "student_avatar", str(st, "avatar"), "avatar", str(t, "photo"), "teacher_name", str(t, "realname"),
                "period", period, "deadline", str(h, "end_period"), "answer_imgs", h.has("answer_imgs") ? h.get("answer_imgs") : new JsonArray(),
                "imgs", h.has("imgs") ? h.get("imgs") : new JsonArray());
    }

    private JsonObject act(JsonObject a) {
        return obj("id", str(a, "id"), "activity_id", str(a, "id"), "level", str(a, "level"), "activity_name", str(a, "activity_name"), "address", str(a, "address"),
                "provinces", str(a, "provinces"), "activity_time", str(a, "activity_time"), "signup", str(a, "signup"), "host_city", str(a, "host_city"),
                "cover_url", str(a, "cover_url"), "signup_status", str(a, "signup_status"), "signup_real", String.valueOf(count("signups", "activity_id", str(a, "id"))));
    }

    private JsonObject group(JsonObject g) {
        JsonObject x = g.deepCopy();
        x.remove("members");
        return put(x, "_id", obj("$id", str(g, "id")), "merchant_id", mid(), "is_usable", "1", "is_delete", "0", "modifier_id", str(g, "creator_id"), "modified", str(g, "created"));
    }

    private JsonObject dept(JsonObject d) {
        List<JsonObject> users = map(records("staff", s -> str(s, "department").equals(str(d, "id"))), s -> {
            JsonObject t = one("teachers", "id", str(s, "emp_id"));
            return obj("emp_id", str(t, "id"), "member_id", str(t, "id"), "avatar", str(t, "photo"), "phone", str(t, "phone"), "nickname", str(t, "nickname"),
                    "realname", str(t, "realname"), "user_type", "2", "merchant_department_id", str(d, "id"));
        });
        List<JsonObject> subs = map(records("departments", x -> str(x, "pid").equals(str(d, "id"))), this::dept);
        int num = users.size() + subs.stream().mapToInt(x -> Integer.parseInt(str(x, "num"))).sum();
        return put(d.deepCopy(), "num", String.valueOf(num), "user_info", users, "sublist", subs);
    }
}

// Stands in for the app's backend API (the ApiStores and ApiService paths under /api/) and for the SMS gateway: an SMS
// code is printed to this server's log instead of being sent. All state is in memory, seeded at start from seed.json.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public class BackendServer {

    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final int PAGE_SIZE = 5;
    private static final int READ = 1, EVENT = 2, BOOK = 3;

    private final HttpServer server;
    private final JsonObject db;
    private final Map<String, Method> handlers = new HashMap<String, Method>();
    private final Map<String, String> codes = new HashMap<String, String>();
    private final Map<Integer, byte[]> uploads = new HashMap<Integer, byte[]>();
    private final Map<String, Integer> lastIds = new HashMap<String, Integer>();
    private final Random random = new Random();
    private int uploadCount;

    public static BackendServer start(int port) {
        try {
            return new BackendServer(port);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void main(String[] args) {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("[backend] listening on " + s.url());
    }

    private BackendServer(int port) throws IOException {
        File seed = new File("stubs/backend/backend/seed.json");
        InputStream in = seed.exists() ? new FileInputStream(seed) : BackendServer.class.getResourceAsStream("seed.json");
        if (in == null) {
            throw new IOException("seed.json not found (run from the project root)");
        }
        try {
            db = new JsonParser().parse(new InputStreamReader(in, UTF8)).getAsJsonObject();
        } finally {
            in.close();
        }
        for (Method m : BackendServer.class.getDeclaredMethods()) {
            if (m.getParameterTypes().length == 1 && m.getParameterTypes()[0] == Form.class) {
                handlers.put("/api/" + m.getName(), m);
            }
        }
        handlers.put("/api/erweima/", handlers.remove("/api/erweima"));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                serve(ex);
            }
        });
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** The last SMS code sent to this phone, or null. */
    public synchronized String lastCode(String phone) {
        return codes.get(phone);
    }

    private synchronized void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Method m = handlers.get(path);
        int status = 200;
        String type = "application/json; charset=utf-8";
        byte[] body;
        if (path.startsWith("/img/") && path.endsWith(".png")) {
            type = "image/png";
            body = png(path.hashCode() & 0xffffff);
        } else if (path.startsWith("/upload/") && uploads.containsKey(intOf(path.replaceAll("\\D", "")))) {
            type = "image/png";
            body = uploads.get(intOf(path.replaceAll("\\D", "")));
        } else if (m != null) {
            System.out.println("[backend] " + ex.getRequestMethod() + " " + path);
            try {
                Object out = m.invoke(this, new Form(new String(readAll(ex.getRequestBody()), UTF8)));
                String json = GSON.toJson((JsonElement) out);
                body = json.replace("\"/img/", "\"" + url() + "img/").replace("\"/upload/", "\"" + url() + "upload/")
                        .getBytes(UTF8);
            } catch (Exception e) {
                e.printStackTrace();
                status = 500;
                body = GSON.toJson(reply("500", String.valueOf(e), null)).getBytes(UTF8);
            }
        } else {
            status = 404;
            body = GSON.toJson(reply("404", "no such path: " + path, null)).getBytes(UTF8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        ex.getResponseBody().write(body);
        ex.close();
    }

    static class Form {
        final Map<String, String> map = new HashMap<String, String>();

        Form(String body) throws IOException {
            for (String pair : body.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0 && !map.containsKey(pair.substring(0, eq))) {
                    map.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }

        String s(String key) {
            return map.get(key);
        }

        int i(String key) {
            return intOf(map.get(key));
        }

        boolean has(String... keys) {
            for (String k : keys) {
                if (map.get(k) == null || map.get(k).trim().isEmpty()) {
                    return false;
                }
            }
            return true;
        }
    }

    // ---- helpers ----

    private static int intOf(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return -1;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** A 16x16 PNG of one colour. */
    private static byte[] png(int rgb) throws IOException {
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < 16; y++) {
            raw.write(0);
            for (int x = 0; x < 16; x++) {
                raw.write(rgb >> 16);
                raw.write(rgb >> 8);
                raw.write(rgb);
            }
        }
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        DeflaterOutputStream d = new DeflaterOutputStream(z);
        d.write(raw.toByteArray());
        d.close();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 137, 80, 78, 71, 13, 10, 26, 10});
        chunk(out, "IHDR", new byte[]{0, 0, 0, 16, 0, 0, 0, 16, 8, 2, 0, 0, 0});
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        DataOutputStream o = new DataOutputStream(out);
        CRC32 crc = new CRC32();
        crc.update(type.getBytes(UTF8));
        crc.update(data);
        o.writeInt(data.length);
        o.write(type.getBytes(UTF8));
        o.write(data);
        o.writeInt((int) crc.getValue());
    }

    private static JsonObject reply(String status, String msg, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("msg", msg);
        o.add("data", data == null ? JsonNull.INSTANCE : data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        return o;
    }

    private static JsonObject ok(String msg, Object data) {
        return reply("200", msg, data);
    }

    private static JsonObject fail(String msg) {
        return reply("201", msg, null);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    private JsonArray table(String name) {
        return db.getAsJsonArray(name);
    }

    /** Rows of a table whose keys equal the given values (compared as text): where("users", "phone", p). */
    private List<JsonObject> where(String table, Object... keyValues) {
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonElement e : table(table)) {
            JsonObject o = e.getAsJsonObject();
            boolean match = true;
            for (int k = 0; k < keyValues.length; k += 2) {
                JsonElement v = o.get((String) keyValues[k]);
                match &= v != null && !v.isJsonNull() && v.getAsString().equals(String.valueOf(keyValues[k + 1]));
            }
            if (match) {
                rows.add(o);
            }
        }
        return rows;
    }

    private JsonObject one(String table, Object... keyValues) {
        List<JsonObject> rows = where(table, keyValues);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** A new id, never one used before in this table (also not one of a deleted row). */
    private int nextId(String table, String key) {
        int max = lastIds.containsKey(table) ? lastIds.get(table) : 0;
        for (JsonObject o : where(table)) {
            max = Math.max(max, o.get(key).getAsInt());
        }
        lastIds.put(table, max + 1);
        return max + 1;
    }

    private static List<JsonObject> newest(List<JsonObject> rows, final String key) {
        List<JsonObject> sorted = new ArrayList<JsonObject>(rows);
        Collections.sort(sorted, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                JsonPrimitive x = a.getAsJsonPrimitive(key), y = b.getAsJsonPrimitive(key);
                return x.isNumber() && y.isNumber() ? Double.compare(y.getAsDouble(), x.getAsDouble())
                        : y.getAsString().compareTo(x.getAsString());
            }
        });
        return sorted;
    }

    private static JsonArray array(List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        for (JsonObject o : rows) {
            a.add(o);
        }
        return a;
    }

    /** One page (first = 1; 0 counts as 1) as {page, maxPage, list}. */
    private static JsonObject page(List<JsonObject> rows, int page) {
        int p = Math.max(page, 1);
        JsonObject o = new JsonObject();
        o.addProperty("page", p);
        o.addProperty("maxPage", (rows.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        o.add("list", array(rows.subList(Math.min(rows.size(), (p - 1) * PAGE_SIZE), Math.min(rows.size(), p * PAGE_SIZE))));
        return o;
    }

    /** Copies the given keys of a row into a new object. */
    private static JsonObject pick(JsonObject row, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) {
            o.add(k, row.get(k));
        }
        return o;
    }

    private static JsonArray pickAll(List<JsonObject> rows, int max, String... keys) {
        JsonArray a = new JsonArray();
        for (JsonObject o : rows) {
            if (a.size() < max && o.has(keys[keys.length - 1])) {
                a.add(pick(o, keys));
            }
        }
        return a;
    }

    private JsonObject user(Form f, String key) {
        return one("users", "userId", f.i(key));
    }

    private static int id(JsonObject row, String key) {
        return row.get(key).getAsInt();
    }

    private boolean codeOk(String phone, String code) {
        String sent = phone == null ? null : codes.get(phone);
        return sent != null && intOf(sent) == intOf(code);
    }

    private JsonObject userFor(String phone) {
        JsonObject u = one("users", "phone", phone);
        if (u == null) {
            u = new JsonObject();
            u.addProperty("userId", nextId("users", "userId"));
            u.addProperty("phone", phone);
            u.addProperty("username", "用户" + phone.substring(Math.max(0, phone.length() - 4)));
            u.addProperty("pic", "/img/avatar.png");
            table("users").add(u);
        }
        return u;
    }

    private int points(int userId) {
        int sum = 0;
        for (JsonObject r : where("records", "userId", userId)) {
            sum += intOf(r.get("xiaoxi_integration").getAsString());
        }
        return sum;
    }

    // ---- account (ApiService paths + /api/code, /api/isbang) ----

    JsonObject code(Form f) {
        String phone = f.s("phone");
        if (phone == null || !phone.matches("1\\d{10}")) {
            return fail("手机号不正确");
        }
        int digits = 4 + random.nextInt(3), low = (int) Math.pow(10, digits - 1);
        String c = String.valueOf(low + random.nextInt(9 * low));
        codes.put(phone, c);
        System.out.println("[backend] SMS to " + phone + ": 验证码 " + c);
        return ok("验证码已发送", null);
    }

    JsonObject login(Form f) {
        if (!codeOk(f.s("phone"), f.s("code"))) {
            return fail("验证码错误");
        }
        return ok("登录成功", pick(userFor(f.s("phone")), "userId"));
    }

    JsonObject bind(Form f) {
        if (!codeOk(f.s("phone"), f.s("code"))) {
            return fail("验证码错误");
        }
        JsonObject u = userFor(f.s("phone"));
        if (f.has("openid")) {
            for (JsonObject other : where("users", "openid", f.s("openid"))) {
                other.remove("openid");
            }
            u.addProperty("openid", f.s("openid"));
            u.addProperty("nickname", f.s("nickname"));
            u.addProperty("headimgurl", f.s("headimgurl"));
        }
        return ok("绑定成功", pick(u, "userId"));
    }

    JsonObject isbang(Form f) {
        JsonObject u = f.has("openid") ? one("users", "openid", f.s("openid")) : null;
        return u == null ? ok("未绑定", null) : ok("已绑定", pick(u, "userId"));
    }

    JsonObject bangding(Form f) {
        JsonObject u = user(f, "userid");
        if (u == null || !codeOk(f.s("bangdindzhanghao"), f.s("code"))) {
            return fail(u == null ? "用户不存在" : "验证码错误");
        }
        u.addProperty("bangding", f.s("bangdindzhanghao"));
        return ok("绑定成功", pick(u, "userId", "bangding"));
    }

    /** MainBean: answered bare, with status and msg beside the sections. */
    JsonObject home(Form f) {
        List<JsonObject> events = newest(where("events"), "activitycontent_releasetime");
        List<JsonObject> reads = newest(where("reads"), "readcontent_time");
        JsonObject act = new JsonObject();
        act.add("activitycarousel", pickAll(where("events"), 5, "activityjcsj_id", "activityjcsj_lbpic"));
        act.add("activitygroom", pickAll(events, 3, "activityjcsj_id", "activityjcsj_title"));
        JsonObject read = new JsonObject();
        read.add("readcarousel", pickAll(where("reads"), 5, "readcontent_id", "readcontent_lbpic"));
        read.add("readgroom", pickAll(reads, 3, "readcontent_id", "readcontent_title"));
        StringBuilder books = new StringBuilder("会员图书：");
        for (JsonObject b : where("books")) {
            books.append(b.get("book_name").getAsString()).append(' ');
        }
        JsonObject o = new JsonObject();
        o.addProperty("status", "200");
        o.addProperty("msg", "成功");
        o.add("homeactivity", wrap(act));
        o.add("homeread", wrap(read));
        o.add("homemumben", wrap(new JsonPrimitive(books.toString().trim())));
        return o;
    }

    private static JsonObject wrap(JsonElement list) {
        JsonObject o = new JsonObject();
        o.add("list", list);
        return o;
    }

    // ---- events ----

    JsonObject activity(Form f) {
        JsonObject o = page(newest(where("events"), "activitycontent_releasetime"), f.i("page"));
        o.add("imgList", table("columns"));
        JsonArray tab = new JsonArray();
        for (JsonObject c : where("columns")) {
            JsonObject e = one("events", "activityjcsj_id", id(c, "activityjcsj_id"));
            if (e != null) {
                tab.add(e);
            }
        }
        o.add("tab", tab);
        return ok("成功", o);
    }

    JsonObject column(Form f) {
        JsonObject o = page(newest(where("events", "activitycontent_column", f.i("columnid")), "activitycontent_releasetime"), f.i("page"));
        o.add("imgList", array(where("columns", "activityjcsj_id", f.i("columnid"))));
        return ok("成功", o);
    }

    JsonObject homeactivity(Form f) {
        return ok("成功", table("columns"));
    }

    JsonObject activitycontent(Form f) {
        JsonObject e = one("events", "activityjcsj_id", f.i("contentid"));
        return e == null ? fail("活动不存在") : ok("成功", e);
    }

    JsonObject erweima(Form f) {
        JsonObject e = f.has("erweima") ? one("events", "activityjcsj_id", intOf(f.s("erweima").replaceAll(".*\\D", ""))) : null;
        return e == null ? fail("无效的二维码") : ok("扫码成功", e);
    }

    JsonObject wxactivity(Form f) {
        JsonObject u = user(f, "userId");
        if (u == null) {
            return fail("用户不存在");
        }
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonObject j : newest(where("joins", "userId", id(u, "userId")), "activitylsbmlb_bmtime")) {
            JsonObject e = one("events", "activityjcsj_id", id(j, "activityls_id"));
            JsonObject o = new JsonObject();
            o.add("activitygl_id", e.get("activityjcsj_id"));
            o.add("activitygl_pic", e.get("activityjcsj_pic"));
            o.add("activitygl_title", e.get("activityjcsj_title"));
            o.add("activitygl_zhaiyao", e.get("activityjcsj_zaiyao"));
            o.add("activitygl_status", e.get("activitycontent_status"));
            rows.add(o);
        }
        return ok("成功", page(rows, f.i("page")));
    }

    JsonObject wxactivityxq(Form f) {
        JsonObject j = one("joins", "userId", f.i("userId"), "activityls_id", f.i("activityls_id"));
        if (j == null) {
            return fail("未报名该活动");
        }
        JsonObject e = one("events", "activityjcsj_id", id(j, "activityls_id"));
        JsonObject info = new JsonObject();
        info.add("activitygl_id", e.get("activityjcsj_id"));
        info.add("activitygl_jiage", e.get("activitygl_jiage"));
        info.add("activitygl_title", e.get("activityjcsj_title"));
        JsonObject o = new JsonObject();
        o.add("info", info);
        o.add("information", pick(j, "activitylsbmlb_bmtime", "activitylsbmlb_num"));
        return ok("成功", o);
    }

    // ---- collects: query/collect/uncollect take the content id, the lists' deletes take collect_id ----

    private JsonObject queryCollect(Form f, String idKey, int type) {
        JsonObject c = one("collects", "user_id", f.i("userId"), "type", type, "target", f.i(idKey));
        return c == null ? fail("未收藏") : ok("已收藏", null);
    }

    private JsonObject setCollect(Form f, String idKey, int type, String table, String tableKey, boolean on) {
        JsonObject u = user(f, "userId");
        if (u == null || one(table, tableKey, f.i(idKey)) == null) {
            return fail(u == null ? "请先登录" : "内容不存在");
        }
        JsonObject c = one("collects", "user_id", id(u, "userId"), "type", type, "target", f.i(idKey));
        if (on) {
            if (c == null) {
                c = new JsonObject();
                c.addProperty("collect_id", nextId("collects", "collect_id"));
                c.add("user_id", u.get("userId"));
                c.addProperty("type", type);
                c.addProperty("target", f.i(idKey));
                table("collects").add(c);
            }
            return ok("收藏成功", null);
        }
        if (c == null) {
            return fail("尚未收藏");
        }
        table("collects").remove(c);
        return ok("已取消收藏", null);
    }

    private JsonObject collectList(Form f, int type, String table, String tableKey, String as) {
        JsonObject u = user(f, "userId");
        if (u == null) {
            return fail("用户不存在");
        }
        JsonArray a = new JsonArray();
        for (JsonObject c : where("collects", "user_id", id(u, "userId"), "type", type)) {
            JsonObject item = one(table, tableKey, id(c, "target"));
            if (item != null) {
                JsonObject o = pick(c, "collect_id", "type", "user_id");
                o.add(as, item);
                a.add(o);
            }
        }
        return ok("成功", a);
    }

    private JsonObject deleteCollect(Form f, int type) {
        JsonObject c = one("collects", "collect_id", f.i("collectId"), "user_id", f.i("userId"), "type", type);
        if (c == null) {
            return fail("收藏不存在");
        }
        table("collects").remove(c);
        return ok("删除成功", null);
    }

    JsonObject activityquerycollect(Form f) {
        return queryCollect(f, "activityjcsj_id", EVENT);
    }

    JsonObject collect(Form f) {
        return setCollect(f, "activityjcsj_id", EVENT, "events", "activityjcsj_id", true);
    }

    JsonObject deletecollect(Form f) {
        return setCollect(f, "activityjcsj_id", EVENT, "events", "activityjcsj_id", false);
    }

    JsonObject querycollect(Form f) {
        return queryCollect(f, "collectid", READ);
    }

    JsonObject readcollect(Form f) {
        return setCollect(f, "collectid", READ, "reads", "readcontent_id", true);
    }

    JsonObject readdeletecollect(Form f) {
        return setCollect(f, "collectid", READ, "reads", "readcontent_id", false);
    }

    JsonObject readcat(Form f) {
        return collectList(f, READ, "reads", "readcontent_id", "mycollect");
    }

    JsonObject activitycat(Form f) {
        return collectList(f, EVENT, "events", "activityjcsj_id", "mycollect");
    }

    JsonObject bookcat(Form f) {
        return collectList(f, BOOK, "books", "book_id", "mycollectid");
    }

    JsonObject readcatdel(Form f) {
        return deleteCollect(f, READ);
    }

    JsonObject activitycatdel(Form f) {
        return deleteCollect(f, EVENT);
    }

    JsonObject bookdel(Form f) {
        return deleteCollect(f, BOOK);
    }

    JsonObject memberbook(Form f) {
        JsonObject b = one("books", "book_id", f.i("bookid"));
        if (b == null) {
            return fail("图书不存在");
        }
        JsonObject o = b.deepCopy();
        o.addProperty("collected", one("collects", "user_id", f.i("userid"), "type", BOOK, "target", f.i("bookid")) != null);
        return ok("成功", o);
    }

    JsonObject membergames(Form f) {
        if (user(f, "userid") == null || !f.has("games_id")) {
            return fail("参数错误");
        }
        JsonObject g = new JsonObject();
        g.addProperty("userid", f.i("userid"));
        g.addProperty("games_id", f.s("games_id"));
        g.addProperty("time", now());
        table("games").add(g);
        JsonObject o = g.deepCopy();
        o.addProperty("count", where("games", "userid", f.i("userid"), "games_id", f.s("games_id")).size());
        return ok("记录成功", o);
    }

    // ---- messages ----

    JsonObject xiaoxi(Form f) {
        JsonObject u = user(f, "userId");
        return u == null ? fail("用户不存在") : ok("成功", page(newest(where("messages", "userId", id(u, "userId")), "new_id"), f.i("page")));
    }

    JsonObject xiaoxicat(Form f) {
        JsonObject u = user(f, "userId");
        if (u == null) {
            return fail("用户不存在");
        }
        int n = 0;
        for (JsonObject m : where("messages", "userId", id(u, "userId"), "new_status", 0)) {
            m.addProperty("new_status", 1);
            n++;
        }
        return ok("全部已读", n);
    }

    JsonObject xiaoxixq(Form f) {
        JsonObject m = one("messages", "new_id", f.i("new_id"), "userId", f.i("userId"));
        if (m == null) {
            return fail("消息不存在");
        }
        m.addProperty("new_status", 1);
        return ok("成功", m);
    }

    // ---- profile, points, picture, parent, babies ----

    JsonObject memyhome(Form f) {
        JsonObject u = user(f, "userId");
        if (u == null) {
            return fail("用户不存在");
        }
        JsonObject o = pick(u, "userId", "username", "pic");
        o.addProperty("integrationnum", points(id(u, "userId")));
        return ok("成功", o);
    }

    JsonObject integration(Form f) {
        JsonObject u = user(f, "userId");
        if (u == null) {
            return fail("用户不存在");
        }
        JsonObject o = new JsonObject();
        o.addProperty("integrationnum", points(id(u, "userId")));
        o.add("list", array(newest(where("records", "userId", id(u, "userId")), "xiaoxi_operation_time")));
        return ok("成功", o);
    }

    JsonObject pic(Form f) {
        JsonObject u = user(f, "userId");
        if (u == null || !f.has("pic")) {
            return fail(u == null ? "用户不存在" : "图片为空");
        }
        byte[] bytes;
        try {
            bytes = Base64.getMimeDecoder().decode(f.s("pic").substring(f.s("pic").indexOf(',') + 1));
        } catch (IllegalArgumentException e) {
            bytes = new byte[0];
        }
        if (bytes.length == 0) {
            return fail("图片格式错误");
        }
        uploads.put(id(u, "userId"), bytes);
        u.addProperty("pic", "/upload/" + id(u, "userId") + ".png?v=" + (++uploadCount));
        return ok("上传成功", pick(u, "pic"));
    }

    JsonObject patriarchs(Form f) {
        JsonObject u = user(f, "userid");
        return u == null ? fail("用户不存在")
                : ok("成功", pick(u, "userId", "phone", "username", "sex", "family", "familyname", "age", "bangding"));
    }

    JsonObject patriarch(Form f) {
        JsonObject u = user(f, "userid");
        if (u == null) {
            return fail("用户不存在");
        }
        for (String k : new String[]{"phone", "username", "sex", "family", "familyname", "age"}) {
            if (f.has(k)) {
                u.addProperty(k, f.s(k));
            }
        }
        return patriarchs(f);
    }

    private static final String[] BABY = {"pic", "name", "birth", "sexs", "kindergarten"};

    JsonObject babylist(Form f) {
        return user(f, "userid") == null ? fail("用户不存在") : ok("成功", array(where("babies", "userid", f.i("userid"))));
    }

    JsonObject babyxq(Form f) {
        JsonObject b = one("babies", "babyid", f.i("babyid"), "userid", f.i("userid"));
        return b == null ? fail("宝宝不存在") : ok("成功", b);
    }

    JsonObject babyadd(Form f) {
        if (user(f, "userid") == null || !f.has("name")) {
            return fail("请填写宝宝姓名");
        }
        JsonObject b = new JsonObject();
        b.addProperty("babyid", nextId("babies", "babyid"));
        b.addProperty("userid", f.i("userid"));
        table("babies").add(b);
        return fill(b, f, "添加成功", BABY);
    }

    JsonObject babyedit(Form f) {
        JsonObject b = one("babies", "babyid", f.i("babyid"), "userid", f.i("userid"));
        return b == null ? fail("宝宝不存在") : fill(b, f, "修改成功", BABY);
    }

    private static JsonObject fill(JsonObject row, Form f, String msg, String... keys) {
        for (String k : keys) {
            if (f.s(k) != null) {
                row.addProperty(k, f.s(k));
            }
        }
        return ok(msg, row);
    }

    // ---- texts, FAQ, feedback ----

    private String text(String key) {
        return db.getAsJsonObject("texts").get(key).getAsString();
    }

    JsonObject about(Form f) {
        JsonObject o = new JsonObject();
        o.addProperty("content", text("about"));
        return ok("成功", o);
    }

    JsonObject contact(Form f) {
        JsonObject o = new JsonObject();
        o.addProperty("content", text("contact"));
        o.addProperty("tel", text("tel"));
        return ok("成功", o);
    }

    JsonObject yhxz(Form f) {
        JsonObject o = new JsonObject();
        o.addProperty("setyhxz_id", 1);
        o.addProperty("setyhxz_content", text("yhxz"));
        return ok("成功", o);
    }

    JsonObject problem(Form f) {
        return ok("成功", pickAll(where("problems"), Integer.MAX_VALUE, "setproblem_id", "setproblem_title"));
    }

    JsonObject problemxq(Form f) {
        JsonObject p = one("problems", "setproblem_id", f.s("setproblem_id"));
        return p == null ? fail("问题不存在") : ok("成功", p);
    }

    JsonObject help(Form f) {
        JsonObject o = new JsonObject();
        o.add("list", pickAll(where("problems"), Integer.MAX_VALUE, "setproblem_id", "setproblem_title"));
        o.addProperty("tel", text("tel"));
        return ok("成功", o);
    }

    JsonObject feedback(Form f) {
        if (user(f, "userId") == null || !f.has("setfeedback_contact", "setfeedback_content")) {
            return fail("请填写内容");
        }
        JsonObject o = new JsonObject();
        o.addProperty("userId", f.i("userId"));
        o.addProperty("setfeedback_contact", f.s("setfeedback_contact"));
        o.addProperty("setfeedback_content", f.s("setfeedback_content"));
        o.addProperty("time", now());
        table("feedback").add(o);
        return ok("感谢您的反馈，我们会尽快处理", null);
    }

    // ---- addresses ----

    private static final String[] ADDRESS = {"takename", "phone", "postalcode", "province", "city", "district", "address"};
    private static final String[] ADDRESS_REQUIRED = {"takename", "phone", "address"};
    private static final String ADDRESS_MISSING = "请填写收货人、电话和详细地址";

    JsonObject mytitylist(Form f) {
        return user(f, "userid") == null ? fail("用户不存在") : ok("成功", array(where("addresses", "userid", f.i("userid"))));
    }

    JsonObject mytityxq(Form f) {
        JsonObject a = one("addresses", "mytity_id", f.i("tityid"), "userid", f.i("userid"));
        return a == null ? fail("地址不存在") : ok("成功", a);
    }

    JsonObject mytityup(Form f) {
        return mytityxq(f);
    }

    JsonObject myaddtity(Form f) {
        if (user(f, "userid") == null || !f.has(ADDRESS_REQUIRED)) {
            return fail(ADDRESS_MISSING);
        }
        JsonObject a = new JsonObject();
        a.addProperty("mytity_id", nextId("addresses", "mytity_id"));
        a.addProperty("userid", f.i("userid"));
        a.addProperty("mytity_default", where("addresses", "userid", f.i("userid")).isEmpty() ? 1 : 0);
        table("addresses").add(a);
        return fill(a, f, "添加成功", ADDRESS);
    }

    JsonObject mytityupdate(Form f) {
        JsonObject a = one("addresses", "mytity_id", f.i("tityid"), "userid", f.i("userid"));
        if (a == null) {
            return fail("地址不存在");
        }
        return f.has(ADDRESS_REQUIRED) ? fill(a, f, "修改成功", ADDRESS) : fail(ADDRESS_MISSING);
    }

    JsonObject mytitydel(Form f) {
        JsonObject a = one("addresses", "mytity_id", f.i("tityid"), "userid", f.i("userid"));
        if (a == null) {
            return fail("地址不存在");
        }
        table("addresses").remove(a);
        List<JsonObject> rest = where("addresses", "userid", f.i("userid"));
        if (id(a, "mytity_default") == 1 && !rest.isEmpty()) {
            rest.get(0).addProperty("mytity_default", 1);
        }
        return ok("删除成功", null);
    }

    JsonObject mytityset(Form f) {
        JsonObject a = one("addresses", "mytity_id", f.i("tityid"), "userid", f.i("userid"));
        if (a == null) {
            return fail("地址不存在");
        }
        for (JsonObject o : where("addresses", "userid", f.i("userid"))) {
            o.addProperty("mytity_default", o == a ? 1 : 0);
        }
        return ok("已设为默认地址", a);
    }

    // ---- meal plans and orders ----

    JsonObject mealli(Form f) {
        return ok("成功", table("meals"));
    }

    JsonObject meallixq(Form f) {
        JsonObject m = one("meals", "mealli_id", f.i("mealliid"));
        return m == null ? fail("套餐不存在") : ok("成功", m);
    }

    JsonObject mealbuy(Form f) {
        if (user(f, "userid") == null) {
            return fail("用户不存在");
        }
        JsonObject o = new JsonObject();
        o.add("list", table("meals"));
        o.add("babies", array(where("babies", "userid", f.i("userid"))));
        o.add("address", one("addresses", "userid", f.i("userid"), "mytity_default", 1));
        return ok("成功", o);
    }

    JsonObject mealliorder(Form f) {
        if (user(f, "userid") == null || !f.has("orderscat_price")) {
            return fail("订单信息不完整");
        }
        JsonObject o = new JsonObject();
        o.addProperty("orderscat_id", nextId("orders", "orderscat_id"));
        o.addProperty("userid", f.i("userid"));
        for (String k : new String[]{"babyid", "orderscat_babyname", "orderscat_babyclass", "mytity_id", "orderscat_take",
                "orderscat_mealterm", "orderscat_price", "orderscat_classid"}) {
            o.addProperty(k, f.s(k));
        }
        o.addProperty("orderscat_time", now());
        o.addProperty("orderscat_state", 0);
        table("orders").add(o);
        return ok("下单成功", o);
    }

    JsonObject orderlist(Form f) {
        return user(f, "userid") == null ? fail("用户不存在")
                : ok("成功", array(newest(where("orders", "userid", f.i("userid")), "orderscat_id")));
    }

    JsonObject orderxq(Form f) {
        JsonObject o = one("orders", "orderscat_id", f.i("orderscat_id"), "userid", f.i("userid"));
        if (o == null) {
            return fail("订单不存在");
        }
        JsonObject d = o.deepCopy();
        d.add("address", one("addresses", "mytity_id", intOf(o.get("mytity_id").getAsString()), "userid", f.i("userid")));
        return ok("成功", d);
    }

    JsonObject orderuptity(Form f) {
        JsonObject o = one("orders", "orderscat_id", f.i("orderscat_id"), "userid", f.i("userid"));
        JsonObject a = one("addresses", "mytity_id", f.i("tityid"), "userid", f.i("userid"));
        if (o == null || a == null) {
            return fail(o == null ? "订单不存在" : "收货地址不存在");
        }
        o.addProperty("mytity_id", String.valueOf(id(a, "mytity_id")));
        return ok("收货地址已修改", o);
    }

    /** Payment is a billing service that is not stood in for: an order always stays unpaid. */
    JsonObject mealliorderpayment(Form f) {
        JsonObject o = one("orders", "orderscat_id", f.i("ordersid"), "userid", f.i("userid"));
        return reply("201", o == null ? "订单不存在" : "未支付", o == null ? null : pick(o, "orderscat_id", "orderscat_price", "orderscat_state"));
    }
}

/*
 * Runs an in-memory HTTP server on the loopback address for the app's API. handle merges the
 * query-string and form-body parameters into one map, with the body winning on a repeated key. It
 * takes the session from the sessionID parameter, or else from the header, and hands the call to
 * api. api is synchronized, as are review and the image lookup, so users, sessions, records and
 * the single nextId counter shared by every record and upload path all change under one lock. call
 * dispatches by endpoint name; a Fail becomes its code and message, and any other runtime
 * exception becomes code 500, each with empty data.
 */
package com.galvilor.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * A stand-in of the app's backend, written from the app's callers: the requests its managers send
 * and the fields its model constructors and screens read. It serves POST {@code /api/<Endpoint>}
 * (form-urlencoded UTF-8) with HTTP 200 and {"code","message","data"}, "0000" on success, "401"
 * when the call needs a user and the sessionID (form parameter, else header) is unknown. Users,
 * sessions and each user's customers, reports, lead people, deals, open orders, groups, feedback
 * and uploaded images are kept in memory; the read-only reference data comes from data.json on
 * the class path. GET serves uploaded images under the relative paths the replies carry, a small
 * generated PNG for any other image path, and a plain HTML page for any other path.
 * Run alone: {@code java -cp <classes>:stubs/backend com.galvilor.backend.Backend [port]}.
 */
public final class Backend {
    private static final String OK = "0000", NOT_LOGGED_IN = "401", FAILED = "1001";

    private final HttpServer server;
    private final ExecutorService executor;
    private final Map<String, Object> ref;
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, User> sessions = new HashMap<>();
    private final Map<String, byte[]> images = new HashMap<>();
    private final byte[] placeholder = png(0x5b9bd5);
    private int nextId = 1;

    /** A user and what belongs to it. Every list holds the newest record first. */
    private static final class User {
        final String telephone;
        final int roleID;
        String password;
        final Map<String, Object> profile = new LinkedHashMap<>();
        final List<Map<String, Object>> customers = new ArrayList<>(), reports = new ArrayList<>(),
                leadPeople = new ArrayList<>(), deals = new ArrayList<>(), openOrders = new ArrayList<>(),
                groups = new ArrayList<>(), feedback = new ArrayList<>();

        User(String telephone, String password, int roleID, String name, String company) {
            this.telephone = telephone;
            this.password = password;
            this.roleID = roleID;
            profile.putAll(rec("userByName", name, "userImage", "", "company", company, "sex", 0,
                    "birthDate", "", "email", "", "qq", "", "wechat", ""));
        }
    }

    /** A refusal: code and Chinese message go back to the app. */
    private static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final String code;

        Fail(String code, String message) {
            super(message, null, false, false);
            this.code = code;
        }
    }

    /** One API call: its parameters, the base URL the client used, and the success message. */
    private static final class Req {
        final Map<String, String> p;
        final String session, base;
        String message = "操作成功";

        Req(Map<String, String> p, String session, String base) {
            this.p = p;
            this.session = session;
            this.base = base;
        }

        boolean has(String k) {
            return p.containsKey(k);
        }

        String s(String k) {
            String v = p.get(k);
            return v == null ? "" : v;
        }

        int i(String k) {
            return toInt(p.get(k));
        }
    }

    private Backend(int port) throws IOException {
        try (InputStream in = Backend.class.getResourceAsStream("data.json")) {
            if (in == null) throw new IOException("data.json is not on the class path");
            ref = map(Json.parse(new String(in.readAllBytes(), StandardCharsets.UTF_8)));
        }
        for (Map<String, Object> u : list(ref.get("users"))) {
            users.put(str(u, "telephone"), new User(str(u, "telephone"), str(u, "password"),
                    num(u, "roleID"), str(u, "userByName"), str(u, "company")));
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts the stand-in on 127.0.0.1; port 0 picks a free one (see {@link #port()}). */
    public static Backend start(int port) throws IOException {
        return new Backend(port);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /**
     * The review the firm's staff make on a report (no app call does it): status 1 valid, 2
     * invalid. The first time a report turns valid its schedule step S2 gets the time.
     */
    public synchronized void review(int reportId, int status) {
        for (User u : users.values()) {
            Map<String, Object> rep = byId(u.reports, reportId);
            if (rep == null) continue;
            rep.put("status", status);
            if (status == 1 && str(rep, "validTime").isEmpty()) rep.put("validTime", now("yyyy-MM-dd HH:mm:ss"));
            return;
        }
        throw new IllegalArgumentException("no report " + reportId);
    }

    public static void main(String[] args) throws IOException {
        Backend b = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Backend stand-in on http://127.0.0.1:" + b.port() + "/");
    }

    // ---------------------------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath();
            String host = ex.getRequestHeaders().getFirst("Host");
            String base = "http://" + (host == null ? "127.0.0.1:" + port() : host) + "/";
            if ("POST".equals(ex.getRequestMethod()) && path.startsWith("/api/")) {
                Map<String, String> p = new HashMap<>();
                form(ex.getRequestURI().getRawQuery(), p);
                form(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), p);
                String reply = api(path.substring(5), new Req(p, p.containsKey("sessionID") && !p.get("sessionID").isEmpty()
                        ? p.get("sessionID") : ex.getRequestHeaders().getFirst("sessionID"), base));
                send(ex, "application/json; charset=utf-8", reply.getBytes(StandardCharsets.UTF_8));
            } else {
                String rel = URLDecoder.decode(path.substring(1), StandardCharsets.UTF_8);
                byte[] b;
                synchronized (this) {
                    b = images.get(rel);
                }
                if (b != null) send(ex, rel.endsWith(".png") ? "image/png" : "image/jpeg", b);
                else if (rel.matches("(?i).*\\.(png|jpe?g|gif|webp)")) send(ex, "image/png", placeholder);
                else send(ex, "text/html; charset=utf-8", page(rel).getBytes(StandardCharsets.UTF_8));
            }
        } finally {
            ex.close();
        }
    }

    private static void form(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** The help, download and house pages the app opens in a web view or shares. */
    private String page(String rel) {
        String title = rel;
        if (rel.contains("userDeclaration")) title = "用户协议";
        else if (rel.contains("privacyDeclaration")) title = "隐私声明";
        else if (rel.startsWith("Myweb/Download/")) title = "下载 App";
        else if (rel.startsWith("Myweb/House/")) {
            Map<String, Object> h = byId(list(ref.get("houses")), toInt(rel.replaceAll("\\D", "")));
            if (h != null) title = str(h, "propertyName");
        }
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1><p>" + rel + "</p></body></html>";
    }

    /** A 16x16 PNG of one colour, the placeholder for every reference image. */
    private static byte[] png(int rgb) {
        try {
            int w = 16;
            byte[] raw = new byte[w * (1 + w * 3)];
            for (int y = 0; y < w; y++) {
                for (int x = 0; x < w; x++) {
                    int o = y * (1 + w * 3) + 1 + x * 3;
                    raw[o] = (byte) (rgb >> 16);
                    raw[o + 1] = (byte) (rgb >> 8);
                    raw[o + 2] = (byte) rgb;
                }
            }
            Deflater d = new Deflater();
            d.setInput(raw);
            d.finish();
            byte[] z = new byte[raw.length + 64];
            int zl = d.deflate(z);
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
            new DataOutputStream(ihdr).write(new byte[]{0, 0, 0, (byte) w, 0, 0, 0, (byte) w, 8, 2, 0, 0, 0});
            chunk(out, "IHDR", ihdr.toByteArray());
            chunk(out, "IDAT", java.util.Arrays.copyOf(z, zl));
            chunk(out, "IEND", new byte[0]);
            return bytes.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(DataOutputStream out, String type, byte[] data) throws IOException {
        CRC32 crc = new CRC32();
        crc.update(type.getBytes(StandardCharsets.US_ASCII));
        crc.update(data);
        out.writeInt(data.length);
        out.writeBytes(type);
        out.write(data);
        out.writeInt((int) crc.getValue());
    }

    // ----------------------------------------------------------------------------------- API

    private synchronized String api(String endpoint, Req r) {
        String code = OK, message;
        Object data;
        try {
            data = call(endpoint, r);
            message = r.message;
        } catch (Fail f) {
            code = f.code;
            message = f.getMessage();
            data = "";
        } catch (RuntimeException e) {
            e.printStackTrace();
            code = "500";
            message = "服务器内部错误";
            data = "";
        }
        return Json.write(rec("code", code, "message", message, "data", data == null ? "" : data));
    }

    private Object call(String endpoint, Req r) {
        switch (endpoint) {
            // account
            case "Register": return register(r);
            case "Login": return login(r);
            case "ResetPassword": return resetPassword(r);
            case "UpdatePassword": return updatePassword(r);
            case "SignOut":
                // Always succeeds, so a stale token never blocks logging out.
                if (r.session != null) sessions.remove(r.session);
                r.message = "已退出登录";
                return "";
            case "GetUserInfoByName": return userInfo(r);
            case "UpdateUserInfo": return updateUserInfo(r);
            case "UpdateUserImage": {
                User u = user(r);
                if (r.s("userImage").isEmpty()) throw fail("请选择头像图片");
                u.profile.put("userImage", saveImage(r.s("userImage"), "avatar"));
                r.message = "头像已更新";
                return "";
            }
            case "AddFeedback": {
                User u = user(r);
                if (r.s("content").trim().isEmpty()) throw fail("反馈内容不能为空");
                u.feedback.add(0, rec("id", nextId++, "content", r.s("content"), "createTime", now(null)));
                r.message = "感谢您的反馈";
                return "";
            }
            // home and share
            case "GetPropertyList": return houses(r);
            case "GetIndexImage": return rec("ImageUrl", ref.get("indexImage"));
            case "GetAndroidUrl": return rec("url", r.base + "Myweb/Download/android.html");
            // reference lists
            case "GetArea": return ref.get("areas");
            case "GetclientType": return ref.get("clientTypes");
            case "GetclientLv": return ref.get("clientLevels");
            case "GetpopularCity": {
                List<Object> out = new ArrayList<>();
                for (Map<String, Object> c : list(ref.get("popularCities"))) {
                    if (num(c, "popularType") == r.i("popularType")) out.add(c);
                }
                return out;
            }
            case "GetProvinces": return names(list(ref.get("provinces")));
            case "GetCities": {
                Map<String, Object> p = byId(list(ref.get("provinces")), r.i("provinceId"));
                return names(p == null ? new ArrayList<>() : list(p.get("cities")));
            }
            case "GetAreas": {
                for (Map<String, Object> p : list(ref.get("provinces"))) {
                    Map<String, Object> c = byId(list(p.get("cities")), r.i("cityId"));
                    if (c != null) return names(list(c.get("districts")));
                }
                return new ArrayList<>();
            }
            // customers and reports
            case "GetClientList": return clients(r);
            case "GetClientByID": return single(customer(user(r), r.i("id")));
            case "ClientAddEdit": return clientAddEdit(r);
            case "AddReportclient": return addReport(r);
            case "GetReportClientList": return reports(r);
            case "GetReportClientByID": {
                User u = user(r);
                return single(reportView(u, report(u, r.i("id"))));
            }
            case "GetReportClientSchedule": return schedule(r);
            case "UpdateReportClientImage": {
                Map<String, Object> rep = report(user(r), r.i("id"));
                if (r.s("leadImage").isEmpty()) throw fail("请上传带看单");
                rep.put("leadImage", saveImage(r.s("leadImage"), "lead"));
                r.message = "带看单已上传";
                return "";
            }
            case "GetHisLeadPeoplesList": return page(r, user(r).leadPeople);
            case "DeleteHisLeadPeoples":
                user(r).leadPeople.clear();
                r.message = "已清空带看人记录";
                return "";
            // deals
            case "GetDealdoneList": return deals(r);
            case "AddEditDealdone": return addEditDeal(r);
            case "GetUnfilledList": return openOrders(r);
            case "AddEditUnfilled": return addEditOpenOrder(r);
            // look-house groups
            case "AddEditHouseTeam": return addEditGroup(r);
            case "GetHouseTeamByID": {
                User u = user(r);
                return groupView(u, group(u, r.i("id")));
            }
            case "GetHouseTeamList": return groups(r);
            default: throw new Fail("404", "接口不存在：" + endpoint);
        }
    }

    // ------------------------------------------------------------------------------- account

    private Object register(Req r) {
        String tel = r.s("Tel").trim();
        if (!tel.matches("1\\d{10}")) throw fail("手机号格式错误");
        if (r.s("userPwd").isEmpty()) throw fail("密码不能为空");
        if (users.containsKey(tel)) throw fail("该手机号已注册");
        users.put(tel, new User(tel, r.s("userPwd"), 0xf0001, r.s("userByName"), r.s("company")));
        r.message = "注册成功";
        return "";
    }

    private Object login(Req r) {
        User u = users.get(r.s("telephone").trim());
        if (u == null) throw fail("用户不存在");
        if (!u.password.equals(r.s("Password"))) throw fail("密码错误");
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, u);
        r.message = "登录成功";
        return rec("sessionID", token, "roleID", u.roleID);
    }

    /** There is no SMS service behind this stand-in, so any non-empty verification code is accepted. */
    private Object resetPassword(Req r) {
        User u = users.get(r.s("UserName").trim());
        if (u == null) throw fail("用户不存在");
        if (r.s("ValidateCode").trim().isEmpty()) throw fail("验证码不能为空");
        if (r.s("Password").isEmpty()) throw fail("密码不能为空");
        u.password = r.s("Password");
        r.message = "密码重置成功";
        return "";
    }

    private Object updatePassword(Req r) {
        User u = user(r);
        if (!u.password.equals(r.s("OldPassword"))) throw fail("原密码错误");
        if (r.s("NewPassword1").isEmpty()) throw fail("新密码不能为空");
        if (!r.s("NewPassword1").equals(r.s("NewPassword2"))) throw fail("两次输入的新密码不一致");
        u.password = r.s("NewPassword1");
        r.message = "密码修改成功";
        return "";
    }

    private Object userInfo(Req r) {
        User u = user(r);
        Map<String, Object> o = new LinkedHashMap<>(u.profile);
        String img = str(o, "userImage");
        o.put("userImage", img.isEmpty() ? "" : r.base + img);
        if (r.i("IsSelectCount") == 1) {
            int signing = 0, rebate = 0;
            for (Map<String, Object> d : u.deals) {
                if (!str(d, "signingImage").isEmpty()) signing++;
                // Rebate: a deal counts once its group fee (带看奖) has been settled (isGroupfee 1).
                if (num(d, "isGroupfee") == 1) rebate++;
            }
            o.put("intReportclientCount", u.reports.size());
            o.put("inthouseteamsCount", u.groups.size());
            o.put("intDealdoneCount", u.deals.size());
            o.put("intSigningCount", signing);
            o.put("intrebateStateCount", rebate);
            o.put("intclientCount", u.customers.size());
        }
        return o;
    }

    private Object updateUserInfo(Req r) {
        User u = user(r);
        boolean any = false;
        if (r.has("sex")) {
            if (!r.s("sex").matches("[01]")) throw fail("性别只能是男或女");
            u.profile.put("sex", r.i("sex"));
            any = true;
        }
        if (r.has("birthDate")) {
            if (!r.s("birthDate").matches("(\\d{4}-\\d{2}-\\d{2})?")) throw fail("日期格式错误");
            u.profile.put("birthDate", r.s("birthDate"));
            any = true;
        }
        if (r.has("email")) {
            if (!r.s("email").matches("([^@\\s]+@[^@\\s]+)?")) throw fail("邮箱格式错误");
            u.profile.put("email", r.s("email"));
            any = true;
        }
        for (String k : new String[]{"qq", "wechat"}) {
            if (r.has(k)) {
                u.profile.put(k, r.s(k));
                any = true;
            }
        }
        if (!any) throw fail("没有要修改的资料");
        r.message = "修改成功";
        return "";
    }

    // --------------------------------------------------------------------------------- houses

    private Object houses(Req r) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> h : list(ref.get("houses"))) {
            if (r.has("isOldNewHouse") && !str(h, "oldNew").equals(r.s("isOldNewHouse"))) continue;
            if (r.has("area") && !str(h, "propertyArea").equals(r.s("area"))) continue;
            if (!matches(r.s("where"), h, "propertyName", "propertyArea")) continue;
            out.add(houseView(h, r.base));
        }
        return page(r, out);
    }

    /** The data file keeps propertyUrl relative; the reply makes it absolute on this server. */
    private static Map<String, Object> houseView(Map<String, Object> h, String base) {
        Map<String, Object> o = new LinkedHashMap<>(h);
        String url = str(h, "propertyUrl");
        o.put("propertyUrl", url.startsWith("http") ? url : base + url);
        return o;
    }

    private Map<String, Object> house(int id) {
        Map<String, Object> h = byId(list(ref.get("houses")), id);
        if (h == null) throw fail("楼盘不存在");
        return h;
    }

    // ------------------------------------------------------------------------------ customers

    private Object clients(Req r) {
        User u = user(r);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> c : u.customers) {
            if (r.has("clientTypeName") && !str(c, "clientTypeName").equals(r.s("clientTypeName"))) continue;
            if (r.i("clientLvID") > 0 && num(c, "clientLvID") != r.i("clientLvID")) continue;
            if (matches(r.s("where"), c, "clientName", "clientTel")) out.add(c);
        }
        return page(r, out);
    }

    private Map<String, Object> customer(User u, int id) {
        Map<String, Object> c = byId(u.customers, id);
        if (c == null) throw fail("客户不存在");
        return c;
    }

    /**
     * id 0 (or below) adds a customer; any other id edits that customer, changing only the fields sent.
     * Replies {id}: a customer picked right after it was added is reported by that id.
     */
    private Object clientAddEdit(Req r) {
        User u = user(r);
        Map<String, Object> c;
        if (r.i("id") <= 0) {
            if (r.s("clientName").trim().isEmpty()) throw fail("客户姓名不能为空");
            if (r.s("clientTel").trim().isEmpty()) throw fail("客户电话不能为空");
            c = rec("id", nextId++, "clientName", "", "clientSex", 0, "clientTel", "", "clientLvID", 4,
                    "clientLvAbbreviation", "", "clientdemand", "", "industry", "", "clientTypeID", 1,
                    "clientTypeName", "", "isloan", 0, "loanCount", "", "loanName", "", "payInAdvance", 0,
                    "purchaseBudget", 0, "remarks", "", "areasName", "", "cityName", "", "provincesName", "");
        } else {
            c = customer(u, r.i("id"));
        }
        for (String k : new String[]{"clientName", "clientTel", "clientdemand", "industry", "loanName", "remarks",
                "areasName", "cityName", "provincesName"}) {
            if (r.has(k)) c.put(k, r.s(k));
        }
        for (String k : new String[]{"clientSex", "clientLvID", "isloan", "payInAdvance", "purchaseBudget", "clientTypeID"}) {
            if (r.has(k)) c.put(k, r.i(k));
        }
        if (r.has("loanCount")) c.put("loanCount", r.s("loanCount").matches("[123]") ? r.s("loanCount") : "");
        Map<String, Object> lv = byId(list(ref.get("clientLevels")), num(c, "clientLvID"));
        if (lv == null) throw fail("客户等级不存在");
        c.put("clientLvAbbreviation", lv.get("clientLvAbbreviation"));
        Map<String, Object> type = byId(list(ref.get("clientTypes")), num(c, "clientTypeID"));
        c.put("clientTypeName", r.has("clientTypeName") ? r.s("clientTypeName") : type == null ? "" : type.get("clientCategory"));
        if (r.i("id") <= 0) u.customers.add(0, c);
        r.message = r.i("id") <= 0 ? "客户添加成功" : "客户修改成功";
        return rec("id", c.get("id"));
    }

    // -------------------------------------------------------------------------------- reports

    private Map<String, Object> report(User u, int id) {
        Map<String, Object> rep = byId(u.reports, id);
        if (rep == null) throw fail("报备不存在");
        return rep;
    }

    /** id 0 (or below) adds a report (status 0, step S1 now); any other id edits that report. */
    private Object addReport(Req r) {
        User u = user(r);
        customer(u, r.i("clientID"));
        house(r.i("propertyID"));
        Map<String, Object> rep;
        if (r.i("id") <= 0) {
            int id = nextId++;
            rep = rec("id", id, "reportNumber", "BB" + now("yyyyMMdd") + String.format("%04d", id), "status", 0,
                    "createTime", now(null), "reportTime", now("yyyy-MM-dd HH:mm:ss"), "validTime", "", "leadImage", "");
            u.reports.add(0, rep);
            r.message = "报备成功";
        } else {
            rep = report(u, r.i("id"));
            r.message = "报备修改成功";
        }
        rep.put("clientID", r.i("clientID"));
        rep.put("clientTypeID", r.i("clientTypeID"));
        rep.put("propertyID", r.i("propertyID"));
        rep.put("arrivedTime", r.s("arrivedTime"));
        rep.put("arrivedClientCount", r.i("arrivedClientCount"));
        rep.put("leadPeople", r.s("leadPeople"));
        rep.put("leadTel", r.s("leadTel"));
        rep.put("remarks", r.s("remarks"));
        if (!r.s("leadPeople").isEmpty() || !r.s("leadTel").isEmpty()) {
            u.leadPeople.removeIf(l -> l.get("leadPeople").equals(r.s("leadPeople")) && l.get("leadTel").equals(r.s("leadTel")));
            u.leadPeople.add(0, rec("leadPeople", r.s("leadPeople"), "leadTel", r.s("leadTel")));
        }
        return rec("id", rep.get("id"));
    }

    private Map<String, Object> reportView(User u, Map<String, Object> rep) {
        Map<String, Object> c = byId(u.customers, num(rep, "clientID"));
        Map<String, Object> h = byId(list(ref.get("houses")), num(rep, "propertyID"));
        Map<String, Object> lv = c == null ? null : byId(list(ref.get("clientLevels")), num(c, "clientLvID"));
        Map<String, Object> type = byId(list(ref.get("clientTypes")), num(rep, "clientTypeID"));
        return rec("id", rep.get("id"), "clientID", rep.get("clientID"), "clientName", str(c, "clientName"),
                "clientSex", num(c, "clientSex"), "clientTel", str(c, "clientTel"),
                "clientLvFullName", str(lv, "clientLvFullName"),
                "clientCategory", type != null ? str(type, "clientCategory") : str(c, "clientTypeName"),
                "arrivedTime", rep.get("arrivedTime"), "arrivedClientCount", rep.get("arrivedClientCount"),
                "createTime", rep.get("createTime"), "leadPeople", rep.get("leadPeople"), "leadTel", rep.get("leadTel"),
                "reportNumber", rep.get("reportNumber"), "remarks", rep.get("remarks"),
                "propertyName", str(h, "propertyName"), "propertyID", rep.get("propertyID"),
                "status", rep.get("status"), "leadImage", rep.get("leadImage"));
    }

    private Object reports(Req r) {
        User u = user(r);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> rep : u.reports) {
            if (r.i("status") > 0 && num(rep, "status") != r.i("status")) continue;
            Map<String, Object> v = reportView(u, rep);
            if (matches(r.s("where"), v, "clientName", "clientTel", "reportNumber", "propertyName")) out.add(v);
        }
        return page(r, out);
    }

    /**
     * S1 reported, S2 made valid (see review), S3 a group registered for the report, S4 a deal for
     * the report's client and house, S5 that deal's signing proof uploaded, S6 its group fee settled.
     */
    private Object schedule(Req r) {
        User u = user(r);
        Map<String, Object> rep = report(u, r.i("id"));
        String s3 = "", s4 = "", s5 = "", s6 = "";
        for (int k = u.groups.size() - 1; k >= 0 && s3.isEmpty(); k--) {
            if (num(u.groups.get(k), "reportClientID") == num(rep, "id")) s3 = str(u.groups.get(k), "stepTime");
        }
        for (int k = u.deals.size() - 1; k >= 0; k--) {
            Map<String, Object> d = u.deals.get(k);
            if (num(d, "clientID") != num(rep, "clientID") || num(d, "propertyID") != num(rep, "propertyID")) continue;
            s4 = str(d, "stepTime");
            s5 = str(d, "signStepTime");
            s6 = str(d, "groupfeeStepTime");
            break;
        }
        return rec("S1", rep.get("reportTime"), "S2", rep.get("validTime"), "S3", s3, "S4", s4, "S5", s5, "S6", s6);
    }

    // ---------------------------------------------------------------------------------- deals

    /** id 0 (or below) adds a closed deal; any other id edits it. Images not sent keep the stored ones. */
    private Object addEditDeal(Req r) {
        User u = user(r);
        customer(u, r.i("clientID"));
        house(r.i("propertyID"));
        Map<String, Object> d;
        if (r.i("id") <= 0) {
            d = rec("id", nextId++, "signingImage", "", "transactionImage", "", "groupfeeImage", "", "signingTime", "",
                    "stepTime", now("yyyy-MM-dd HH:mm:ss"), "signStepTime", "", "groupfeeStepTime", "");
            u.deals.add(0, d);
            r.message = "成交单提交成功";
        } else {
            d = byId(u.deals, r.i("id"));
            if (d == null) throw fail("成交单不存在");
            r.message = "成交单修改成功";
        }
        d.put("clientID", r.i("clientID"));
        d.put("propertyID", r.i("propertyID"));
        d.put("roomNumber", r.s("roomNumber"));
        d.put("constructionArea", r.i("constructionArea"));
        for (String k : new String[]{"Deposit", "Downpayment", "Groupfee"}) {
            int flag = r.i("is" + k) == 1 ? 1 : 0;
            d.put("is" + k, flag);
            d.put(k.toLowerCase(Locale.ROOT), flag == 1 ? r.i(k.toLowerCase(Locale.ROOT)) : 0);
        }
        d.put("transactionTime", r.s("transactionTime"));
        for (String k : new String[]{"signingImage", "transactionImage", "groupfeeImage"}) {
            if (!r.s(k).isEmpty()) d.put(k, saveImage(r.s(k), "deal"));
        }
        if (!str(d, "signingImage").isEmpty() && str(d, "signingTime").isEmpty()) {
            d.put("signingTime", now("yyyy-MM-dd"));
            d.put("signStepTime", now("yyyy-MM-dd HH:mm:ss"));
        }
        if (num(d, "isGroupfee") == 1 && str(d, "groupfeeStepTime").isEmpty()) d.put("groupfeeStepTime", now("yyyy-MM-dd HH:mm:ss"));
        return "";
    }

    private Object deals(Req r) {
        User u = user(r);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> d : u.deals) {
            Map<String, Object> c = byId(u.customers, num(d, "clientID"));
            Map<String, Object> h = byId(list(ref.get("houses")), num(d, "propertyID"));
            Map<String, Object> v = rec("id", d.get("id"), "clientID", d.get("clientID"), "clientName", str(c, "clientName"),
                    "clientTel", str(c, "clientTel"), "clientSex", num(c, "clientSex"), "propertyID", d.get("propertyID"),
                    "propertyName", str(h, "propertyName"), "propertysImage", str(h, "propertysImage"));
            for (String k : new String[]{"roomNumber", "constructionArea", "isDeposit", "deposit", "isDownpayment",
                    "downpayment", "isGroupfee", "groupfee", "signingImage", "transactionImage", "groupfeeImage",
                    "transactionTime", "signingTime"}) {
                v.put(k, d.get(k));
            }
            if (matches(r.s("where"), v, "clientName", "clientTel", "propertyName", "roomNumber")) out.add(v);
        }
        return page(r, out);
    }

    /** id 0 (or below) adds an open (unfilled) order; any other id edits it. */
    private Object addEditOpenOrder(Req r) {
        User u = user(r);
        customer(u, r.i("clientID"));
        house(r.i("propertyID"));
        if (r.i("ishouseTeam") == 1) group(u, r.i("houseTeamID"));
        Map<String, Object> o;
        if (r.i("id") <= 0) {
            o = rec("id", nextId++);
            u.openOrders.add(0, o);
            r.message = "未成交单提交成功";
        } else {
            o = byId(u.openOrders, r.i("id"));
            if (o == null) throw fail("未成交单不存在");
            r.message = "未成交单修改成功";
        }
        for (String k : new String[]{"clientID", "propertyID", "houseTeamID", "ishouseTeam", "isOther"}) o.put(k, r.i(k));
        o.put("followTime", r.s("followTime"));
        o.put("reason", r.s("reason"));
        return "";
    }

    private Object openOrders(Req r) {
        User u = user(r);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> o : u.openOrders) {
            Map<String, Object> c = byId(u.customers, num(o, "clientID"));
            Map<String, Object> h = byId(list(ref.get("houses")), num(o, "propertyID"));
            Map<String, Object> g = byId(u.groups, num(o, "houseTeamID"));
            Map<String, Object> v = rec("id", o.get("id"), "clientID", o.get("clientID"), "clientName", str(c, "clientName"),
                    "clientSex", num(c, "clientSex"), "clientTel", str(c, "clientTel"), "propertyID", o.get("propertyID"),
                    "propertyName", str(h, "propertyName"), "propertysImage", str(h, "propertysImage"),
                    "followTime", o.get("followTime"), "houseTeamID", o.get("houseTeamID"), "KFTnumber", str(g, "KFTnumber"),
                    "isOther", o.get("isOther"), "ishouseTeam", o.get("ishouseTeam"), "reason", o.get("reason"));
            if (matches(r.s("where"), v, "clientName", "clientTel", "propertyName", "KFTnumber")) out.add(v);
        }
        return page(r, out);
    }

    // --------------------------------------------------------------------------------- groups

    private Map<String, Object> group(User u, int id) {
        Map<String, Object> g = byId(u.groups, id);
        if (g == null) throw fail("看房团不存在");
        return g;
    }

    private static final String[] GROUP_IMAGES = {"viewHouseImagePositive", "viewHouseImageNegative",
            "accompanyingPersonImagePositive", "accompanyingPersonImageNegative", "paymentImage"};

    /** id 0 (or below) registers a group (with a KFT number); any other id edits it. Images not sent stay. */
    private Object addEditGroup(Req r) {
        User u = user(r);
        if (r.i("reportClientID") > 0) report(u, r.i("reportClientID"));
        Map<String, Object> g;
        if (r.i("id") <= 0) {
            int id = nextId++;
            g = rec("id", id, "KFTnumber", "KFT" + now("yyyyMMdd") + String.format("%04d", id), "createTime", now(null),
                    "stepTime", now("yyyy-MM-dd HH:mm:ss"));
            for (String k : GROUP_IMAGES) g.put(k, "");
            u.groups.add(0, g);
            r.message = "看房团报名成功";
        } else {
            g = group(u, r.i("id"));
            r.message = "看房团修改成功";
        }
        for (String k : new String[]{"startDate", "endDate", "viewHousePerson", "viewHouseCardID", "accompanyingPerson",
                "accompanyingPersonCardID", "remarks"}) {
            g.put(k, r.s(k));
        }
        for (String k : new String[]{"startAddressID", "endAddressID", "adultCount", "childCount", "viewMethod",
                "roomNature", "isPayment", "reportClientID"}) {
            g.put(k, r.i(k));
        }
        for (String k : GROUP_IMAGES) {
            if (!r.s(k).isEmpty()) g.put(k, saveImage(r.s(k), "team"));
        }
        return rec("id", g.get("id"));
    }

    private Map<String, Object> groupView(User u, Map<String, Object> g) {
        Map<String, Object> rep = byId(u.reports, num(g, "reportClientID"));
        Map<String, Object> c = rep == null ? null : byId(u.customers, num(rep, "clientID"));
        Map<String, Object> h = rep == null ? null : byId(list(ref.get("houses")), num(rep, "propertyID"));
        Map<String, Object> from = byId(list(ref.get("popularCities")), num(g, "startAddressID"));
        Map<String, Object> to = byId(list(ref.get("popularCities")), num(g, "endAddressID"));
        Map<String, Object> v = rec("id", g.get("id"), "KFTnumber", g.get("KFTnumber"), "clientName", str(c, "clientName"),
                "clientTel", str(c, "clientTel"), "propertyName", str(h, "propertyName"),
                "startAddressName", str(from, "popularCityName"), "endAddressName", str(to, "popularCityName"));
        for (String k : new String[]{"viewHousePerson", "viewHouseCardID", "viewHouseImagePositive", "viewHouseImageNegative",
                "accompanyingPerson", "accompanyingPersonCardID", "accompanyingPersonImagePositive",
                "accompanyingPersonImageNegative", "startAddressID", "endAddressID", "startDate", "endDate", "adultCount",
                "childCount", "viewMethod", "roomNature", "isPayment", "paymentImage", "remarks", "createTime",
                "reportClientID"}) {
            v.put(k, g.get(k));
        }
        return v;
    }

    private Object groups(Req r) {
        User u = user(r);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> g : u.groups) {
            Map<String, Object> v = groupView(u, g);
            if (matches(r.s("NamrOrNumber"), v, "clientName", "clientTel", "viewHousePerson", "KFTnumber")) out.add(v);
        }
        return page(r, out);
    }

    // -------------------------------------------------------------------------------- helpers

    private User user(Req r) {
        User u = r.session == null ? null : sessions.get(r.session);
        if (u == null) throw new Fail(NOT_LOGGED_IN, "账号未登录");
        return u;
    }

    private static Fail fail(String message) {
        return new Fail(FAILED, message);
    }

    /** Stores a data:image/...;base64 URI (line breaks allowed) and returns its relative path. */
    private String saveImage(String uri, String kind) {
        String b64 = uri;
        String ext = "jpg";
        if (uri.startsWith("data:")) {
            int comma = uri.indexOf(',');
            if (comma < 0) throw fail("图片格式错误");
            if (uri.substring(0, comma).contains("png")) ext = "png";
            b64 = uri.substring(comma + 1);
        }
        byte[] bytes;
        try {
            bytes = Base64.getMimeDecoder().decode(b64);
        } catch (IllegalArgumentException e) {
            throw fail("图片格式错误");
        }
        if (bytes.length == 0) throw fail("图片格式错误");
        String path = "Upload/" + kind + "/" + now("yyyyMMdd") + "/" + (nextId++) + "." + ext;
        images.put(path, bytes);
        return path;
    }

    /** Rows [pageStart, pageEnd) of the list; without the parameters, all of it. */
    private static List<Object> page(Req r, List<? extends Map<String, Object>> rows) {
        int start = Math.max(0, r.i("pageStart"));
        int end = r.has("pageEnd") ? Math.min(rows.size(), r.i("pageEnd")) : rows.size();
        return start >= end ? new ArrayList<>() : new ArrayList<>(rows.subList(start, end));
    }

    /** An empty keyword matches everything; else any of the fields must contain it. */
    private static boolean matches(String keyword, Map<String, Object> m, String... keys) {
        String kw = keyword.trim();
        if (kw.isEmpty()) return true;
        for (String k : keys) {
            if (str(m, k).contains(kw)) return true;
        }
        return false;
    }

    private static List<Object> single(Map<String, Object> m) {
        List<Object> l = new ArrayList<>();
        l.add(m);
        return l;
    }

    private static List<Object> names(List<Map<String, Object>> rows) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> m : rows) out.add(rec("id", m.get("id"), "name", m.get("name")));
        return out;
    }

    private static Map<String, Object> byId(List<Map<String, Object>> rows, int id) {
        for (Map<String, Object> m : rows) {
            if (num(m, "id") == id) return m;
        }
        return null;
    }

    private static Map<String, Object> rec(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int k = 0; k < kv.length; k += 2) m.put((String) kv[k], kv[k + 1]);
        return m;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> map(Object o) {
        return (Map<String, Object>) o;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> list(Object o) {
        return (List<Map<String, Object>>) o;
    }

    private static String str(Map<String, Object> m, String k) {
        Object v = m == null ? null : m.get(k);
        return v == null ? "" : v.toString();
    }

    private static int num(Map<String, Object> m, String k) {
        Object v = m == null ? null : m.get(k);
        return v instanceof Number ? ((Number) v).intValue() : toInt(v == null ? null : v.toString());
    }

    /** Lenient: "12", " 12 ", "12.5" give 12; anything else 0. */
    private static int toInt(String s) {
        if (s == null) return 0;
        try {
            return (int) Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Now in the given pattern; null means the server form "yyyy-MM-ddTHH:mm:ss". */
    private static String now(String pattern) {
        return new SimpleDateFormat(pattern == null ? "yyyy-MM-dd'T'HH:mm:ss" : pattern, Locale.ROOT).format(new Date());
    }
}

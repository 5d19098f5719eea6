// A small stand-in for the app's web service, which can't be had here. It answers the methods of
// shared/SERVER-PROTOCOL.md (POST /WebService.asmx/<Method>, plus the pages /Privacy_Policy.aspx and
// /User_Agreement.aspx and Alipay's notify address /Alipay_Notify.aspx) on 127.0.0.1:789 for the app
// under test. Its content comes from stubs/server/data.txt (read relative to the working directory);
// users, captcha sessions, orders and backups live in memory and start empty.
// Run from the project root: java stubs/server/WebService.java
// Tests in the same JVM call start(), stop() and captchaCode(sessionId).
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves each POST /WebService.asmx/<Method> by decoding the form body and dispatching through
 * call to one handler. The handler reads the in-memory state and the records loaded from the data
 * file, and its payload is returned XML-escaped in a string element; an unknown method gives 404.
 * Every request runs under one lock, and start clears all state. Captcha sessions from GVM gate
 * login, register and changes of password or email. Orders made by VIPs_Query_V2 become paid only
 * through a post to /Alipay_Notify.aspx, and then extend VIP time once when queried with Paras 3.
 */
public class WebService {
    static final int PORT = 789;
    static final String DATA_FILE = System.getProperty("webservice.data", "stubs/server/data.txt");
    static final long CAPTCHA_LIFE_MS = 5 * 60 * 1000L;
    static final long FIND_PWD_WINDOW_MS = 10 * 60 * 1000L;
    static final int FIND_PWD_MAX = 3;
    static final String FIELD = "< >";
    static final String SUB = "<->";
    static final String NON_VIP = "非VIP";
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final String CODE_CHARS = "ABCDEFGHJKMNPQRSTUVWXYZ23456789";

    static {
        System.setProperty("java.awt.headless", "true");
    }

    static class User {
        final String name;
        String pwd, email;
        String vipType = NON_VIP;
        LocalDateTime vipExpiry = now();
        final Map<String, Login> logins = new HashMap<>(); // by Multi_Device: 1 phone, 2 pad
        String levels, levelFlags; // uploaded SetTable rows 1 and 2

        User(String name, String pwd, String email) {
            this.name = name;
            this.pwd = pwd;
            this.email = email;
        }

        boolean isVip() {
            return "VIP".equals(vipType) && vipExpiry.isAfter(now());
        }
    }

    record Login(String phoneType, String phoneId, LocalDateTime time) {
    }

    record Captcha(String code, long time) {
    }

    static class Order {
        final String no, user, card, amount;
        boolean paid, applied;

        Order(String no, String user, String card, String amount) {
            this.no = no;
            this.user = user;
            this.card = card;
            this.amount = amount;
        }
    }

    private static HttpServer server;
    private static Map<String, List<String[]>> data = new HashMap<>();
    private static final Map<String, User> users = new HashMap<>();
    private static final Map<String, Captcha> captchas = new HashMap<>();
    private static final Map<String, Order> orders = new HashMap<>();
    private static final Map<String, List<Long>> findPwdRequests = new HashMap<>();
    private static final SecureRandom random = new SecureRandom();
    private static int orderSeq;
    private static final Object lock = new Object(); // guards the state; start/stop take the class lock

    public static void main(String[] args) {
        start();
        System.out.println("WebService listening on http://127.0.0.1:" + PORT + "/WebService.asmx/ (data " + DATA_FILE + ")");
    }

    /** Starts afresh: stops a running instance, loads the data file, forgets users, sessions, orders. */
    public static synchronized void start() {
        stop();
        try {
            synchronized (lock) {
                data = load(Path.of(DATA_FILE));
                users.clear();
                captchas.clear();
                orders.clear();
                findPwdRequests.clear();
                orderSeq = 0;
            }
            server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), PORT), 0);
            server.createContext("/", WebService::handle);
            server.start();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** The code drawn into the image of that captcha session, or null when there is no such session. */
    public static String captchaCode(String sessionId) {
        synchronized (lock) {
            Captcha c = captchas.get(sessionId);
            return c == null ? null : c.code();
        }
    }

    // ---------------------------------------------------------------------------------------------
    // HTTP

    private static void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            synchronized (lock) {
                if (path.startsWith("/WebService.asmx/")) {
                    if (!"POST".equals(ex.getRequestMethod())) {
                        send(ex, 405, "text/plain", "POST only");
                        return;
                    }
                    String host = ex.getRequestHeaders().getFirst("Host");
                    String payload = call(path.substring("/WebService.asmx/".length()), form(body),
                            host == null ? "127.0.0.1:" + PORT : host);
                    if (payload == null) {
                        send(ex, 404, "text/plain", "no such method");
                    } else {
                        send(ex, 200, "text/xml; charset=utf-8", "<?xml version=\"1.0\" encoding=\"utf-8\"?>"
                                + "<string xmlns=\"http://tempuri.org/\">" + escape(payload) + "</string>");
                    }
                } else if (path.equals("/Privacy_Policy.aspx") || path.equals("/User_Agreement.aspx")) {
                    String[] text = find("text", 0, path.startsWith("/Privacy") ? "24" : "25");
                    send(ex, 200, "text/html; charset=utf-8", "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                            + "</head><body><p>" + escape(text[1]).replace("&lt;-+-&gt;&lt;-*-&gt;", "<br>")
                            .replace("&lt;-+-&gt;", "<br>").replace("&lt;-*-&gt;", "<br>") + "</p></body></html>");
                } else if (path.equals("/Alipay_Notify.aspx") && "POST".equals(ex.getRequestMethod())) {
                    // What Alipay does for a paid order: it posts the order number to the notify address.
                    Order o = orders.get(form(body).getOrDefault("out_trade_no", ""));
                    // Alipay's own notify also carries trade_status and a signature; only
                    // out_trade_no is read here, and any known order is marked paid.
                    if (o != null) {
                        o.paid = true;
                    }
                    send(ex, 200, "text/plain; charset=utf-8", o != null ? "success" : "fail");
                } else {
                    send(ex, 404, "text/plain", "not found");
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** A form body read leniently: values may or may not be URL-encoded, empty pairs are skipped. */
    static Map<String, String> form(String body) {
        Map<String, String> m = new HashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isBlank()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            m.put(decode(key).trim(), eq < 0 ? "" : decode(pair.substring(eq + 1)).trim());
        }
        return m;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return s; // a raw value with a stray '%'
        }
    }

    static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    static LocalDateTime now() {
        return LocalDateTime.now().truncatedTo(ChronoUnit.SECONDS);
    }

    // ---------------------------------------------------------------------------------------------
    // Data file: one record a line, TAB-separated, the first field naming the kind.

    static Map<String, List<String[]>> load(Path file) throws IOException {
        Map<String, List<String[]>> m = new HashMap<>();
        for (String line : Files.readAllLines(file, StandardCharsets.UTF_8)) {
            if (line.isBlank() || line.startsWith("#")) {
                continue;
            }
            String[] f = line.split("\t", -1);
            String[] rest = new String[f.length - 1];
            System.arraycopy(f, 1, rest, 0, rest.length);
            m.computeIfAbsent(f[0], k -> new ArrayList<>()).add(rest);
        }
        return m;
    }

    static List<String[]> all(String kind) {
        return data.getOrDefault(kind, List.of());
    }

    /** The first record of that kind whose field i equals value, or null. */
    static String[] find(String kind, int i, String value) {
        for (String[] r : all(kind)) {
            if (r[i].equals(value)) {
                return r;
            }
        }
        return null;
    }

    // ---------------------------------------------------------------------------------------------
    // Methods. Each returns the payload (before XML escaping), or null for an unknown method.

    static String call(String method, Map<String, String> f, String host) {
        switch (method) {
            case "GVM": return gvm();
            case "VerifyPictureYZM_3": return login(f);
            case "VerifyPictureYZM_New": return register(f);
            case "Find_UserPWD": return findPwd(f);
            case "Change_PWD_Email": return changePwdEmail(f);
            case "VIPs_Query_States": return vipStates(f);
            case "User_cancellation": return cancel(f);
            case "VIPs_Query_V2": return vipQuery(f, host);
            case "Update_Privacy_Policy_User_Agreement": return policy(f);
            case "UpLoad_WordMemoLevel_V2": return upload(f);
            case "DownLoad_Information_V2": return downloadV2(f);
            case "DownLoad_Information": return download(f);
            case "Article_List": return articleList(f);
            case "Query_YearWordsID": return yearWords(f);
            case "Expansion_Reading_Query": return reading(f);
            default: return null;
        }
    }

    /** null when UserName and UserPWD name a user, else the caller's word for what is wrong. */
    static String credentials(Map<String, String> f, String wrongPwd) {
        User u = users.get(f.getOrDefault("UserName", ""));
        if (u == null) {
            return "nonexist";
        }
        return u.pwd.equals(f.getOrDefault("UserPWD", "")) ? null : wrongPwd;
    }

    static User user(Map<String, String> f) {
        return users.get(f.getOrDefault("UserName", ""));
    }

    /** null when the captcha session is alive and the code matches, else expired / false. */
    static String captcha(Map<String, String> f) {
        Captcha c = captchas.get(f.getOrDefault("TempSessionId", ""));
        if (c == null || System.currentTimeMillis() - c.time() > CAPTCHA_LIFE_MS) {
            return "expired";
        }
        return c.code().equalsIgnoreCase(f.getOrDefault("PictureYZMfromUser", "")) ? null : "false";
    }

    static String gvm() {
        long t = System.currentTimeMillis();
        captchas.values().removeIf(c -> t - c.time() > CAPTCHA_LIFE_MS);
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            code.append(CODE_CHARS.charAt(random.nextInt(CODE_CHARS.length())));
        }
        byte[] id = new byte[16];
        random.nextBytes(id);
        StringBuilder session = new StringBuilder();
        for (byte b : id) {
            session.append(String.format("%02x", b & 0xff));
        }
        captchas.put(session.toString(), new Captcha(code.toString(), t));
        StringBuilder sb = new StringBuilder();
        for (byte b : png(code.toString())) {
            sb.append(String.format("%02X", b & 0xff)).append('-');
        }
        return sb.append(session).toString();
    }

    static byte[] png(String code) {
        int w = 100, h = 40;
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setColor(new Color(246, 246, 240));
        g.fillRect(0, 0, w, h);
        g.setStroke(new BasicStroke(1.2f));
        for (int i = 0; i < 6; i++) {
            g.setColor(new Color(150 + random.nextInt(90), 150 + random.nextInt(90), 150 + random.nextInt(90)));
            g.drawLine(random.nextInt(w), random.nextInt(h), random.nextInt(w), random.nextInt(h));
        }
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 26));
        for (int i = 0; i < code.length(); i++) {
            AffineTransform saved = g.getTransform();
            int x = 8 + i * 22, y = 30;
            g.rotate((random.nextDouble() - 0.5) * 0.5, x + 8, y - 10);
            g.setColor(new Color(random.nextInt(110), random.nextInt(110), random.nextInt(110)));
            g.drawString(String.valueOf(code.charAt(i)), x, y);
            g.setTransform(saved);
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    static String login(Map<String, String> f) {
        String status = captcha(f);
        if (status != null) {
            return status;
        }
        User u = user(f);
        if (u == null) {
            return "nonexist";
        }
        if (!u.pwd.equals(f.getOrDefault("UserPWD", ""))) {
            return "wrongpwd";
        }
        u.logins.put(f.getOrDefault("Multi_Device", ""),
                new Login(f.getOrDefault("Phone_Type", ""), f.getOrDefault("Phone_ID", ""), now()));
        return "true";
    }

    static String register(Map<String, String> f) {
        String status = captcha(f);
        if (status != null) {
            return status;
        }
        String name = f.getOrDefault("UserName", "");
        if (users.containsKey(name)) {
            return "nonexist"; // the client reads it as "user already exists"
        }
        users.put(name, new User(name, f.getOrDefault("UserPWD", ""), f.getOrDefault("User_Email", "")));
        return "true";
    }

    static boolean isEmail(String s) {
        return s.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    }

    static String findPwd(Map<String, String> f) {
        String name = f.getOrDefault("UserName", "");
        long t = System.currentTimeMillis();
        List<Long> times = findPwdRequests.computeIfAbsent(name, k -> new ArrayList<>());
        times.removeIf(x -> t - x > FIND_PWD_WINDOW_MS);
        if (times.size() >= FIND_PWD_MAX) {
            return "High_frequency";
        }
        times.add(t);
        User u = users.get(name);
        if (u == null) {
            return "nonexist";
        }
        if (!isEmail(u.email)) {
            return "Email_Wrong";
        }
        return "密码已发送到您注册时填写的邮箱 " + u.email + "，请注意查收。";
    }

    static String changePwdEmail(Map<String, String> f) {
        String status = captcha(f);
        if (status == null) {
            status = credentials(f, "wrong_UserPWD");
        }
        if (status != null) {
            return status;
        }
        User u = user(f);
        String type = f.getOrDefault("Para_Type", "");
        String value = f.getOrDefault("Para_Value", "");
        boolean done = false;
        if (type.equals("PWD_String") && value.length() >= 6) {
            u.pwd = value;
            done = true;
        } else if (type.equals("Email_String") && isEmail(value)) {
            u.email = value;
            done = true;
        }
        return type + FIELD + (done ? "success" : "failure");
    }

    static String vipStates(Map<String, String> f) {
        String status = credentials(f, "wrong_UserPWD");
        if (status != null) {
            return status;
        }
        User u = user(f);
        Login last = u.logins.get(f.getOrDefault("Multi_Device", ""));
        if (last != null && !last.phoneId().equals(f.getOrDefault("Phone_ID", ""))) {
            return "1" + FIELD + last.phoneType() + FIELD + last.time().format(TIME);
        }
        return "0" + FIELD + (u.isVip() ? "VIP" : NON_VIP) + FIELD + u.vipExpiry.format(TIME);
    }

    static String cancel(Map<String, String> f) {
        String status = credentials(f, "wrong_UserPWD");
        if (status != null) {
            return status;
        }
        String name = f.get("UserName");
        users.remove(name);
        orders.values().removeIf(o -> o.user.equals(name));
        return "User_cancellatio_succeed";
    }

    static String price(String card) {
        return find("price", 0, card)[1];
    }

    static String vipStatus(User u) {
        return String.join(FIELD, List.of("0", u.isVip() ? "VIP" : NON_VIP, u.vipExpiry.format(TIME),
                price("month"), price("year")));
    }

    static String vipQuery(Map<String, String> f, String host) {
        String status = credentials(f, "wrong_UserPWD");
        if (status != null) {
            return status;
        }
        User u = user(f);
        switch (f.getOrDefault("Paras", "")) {
            case "0":
                return vipStatus(u);
            case "1":
            case "2": {
                String card = f.get("Paras").equals("1") ? "month" : "year";
                String no = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss"))
                        + String.format("%04d", ++orderSeq);
                Order o = new Order(no, u.name, card, price(card));
                orders.put(no, o);
                String orderString = "out_trade_no=" + no + "&total_amount=" + o.amount
                        + "&subject=" + (card.equals("month") ? "VIP月卡" : "VIP年卡")
                        + "&notify_url=http://" + host + "/Alipay_Notify.aspx";
                return String.join(FIELD, List.of("1", orderString, no));
            }
            case "3": {
                Order o = orders.get(f.getOrDefault("OrderNO", ""));
                if (o != null && o.user.equals(u.name) && o.paid && !o.applied) {
                    LocalDateTime from = u.vipExpiry.isAfter(now()) ? u.vipExpiry : now();
                    u.vipExpiry = o.card.equals("month") ? from.plusMonths(1) : from.plusYears(1);
                    u.vipType = "VIP";
                    o.applied = true;
                }
                return vipStatus(u);
            }
            default:
                return "code_wrong";
        }
    }

    static String policy(Map<String, String> f) {
        String para = f.getOrDefault("para", "");
        String[] text = find("text", 0, para);
        return text == null ? "nonexist" : para + FIELD + text[1];
    }

    static String upload(Map<String, String> f) {
        String status = credentials(f, "wrong_UserPWD");
        if (status != null) {
            return status;
        }
        String levels = f.getOrDefault("UserWordIDMemoLevel", "");
        String flags = f.getOrDefault("UserWordIDMemoLevelFlag", "");
        if (!isLevelList(levels) || !isLevelList(flags)) {
            return "code_wrong";
        }
        User u = user(f);
        u.levels = levels;
        u.levelFlags = flags;
        return "true";
    }

    /** A '-' list of numbers, as SetTable rows 1 and 2 hold. */
    static boolean isLevelList(String s) {
        for (String n : s.split("-", -1)) {
            if (n.isEmpty() || !n.chars().allMatch(Character::isDigit)) {
                return false;
            }
        }
        return true;
    }

    static String downloadV2(Map<String, String> f) {
        String status = credentials(f, "wrong_UserPWD");
        if (status != null) {
            return status;
        }
        String id = f.getOrDefault("DownLoad_Id", "");
        switch (f.getOrDefault("DownLoad_Sort", "")) {
            case "WordMemoLevel": {
                User u = user(f);
                if (u.levels == null) {
                    return FIELD; // nothing uploaded
                }
                int n = Math.max(Integer.parseInt(all("levels").get(0)[0]), u.levels.split("-").length);
                return String.join(FIELD, List.of(u.levels, u.levelFlags, String.valueOf(n)));
            }
            case "Sentence1": {
                String[] s = find("sentence", 0, id);
                return s == null ? "nosentence" : String.join(FIELD, s);
            }
            default:
                return "code_wrong";
        }
    }

    static String download(Map<String, String> f) {
        if (credentials(f, "nonexist") != null) {
            return "nonexist";
        }
        if (!f.getOrDefault("DownLoad_Sort", "").equals("Words1")) {
            return "code_wrong";
        }
        String[] w = find("word", 0, f.getOrDefault("DownLoad_Id", ""));
        return w == null ? "noword" : String.join(FIELD, w);
    }

    static String articleList(Map<String, String> f) {
        String year = f.getOrDefault("QueryNO", "");
        if (!year.matches("\\d{4}")) {
            return "nonexist";
        }
        List<String> parts = new ArrayList<>();
        for (String[] a : all("article")) {
            if (a[1].equals(year)) {
                parts.add(String.join(SUB, List.of(a[0], a[1], a[2], "-", a[3])));
            }
        }
        return list("2", parts);
    }

    /** TYPE< >N< >item…, or TYPE< >0. */
    static String list(String type, List<String> items) {
        List<String> parts = new ArrayList<>(List.of(type, String.valueOf(items.size())));
        parts.addAll(items);
        return String.join(FIELD, parts);
    }

    static String yearWords(Map<String, String> f) {
        String status = credentials(f, "wrong_UserPWD");
        if (status != null) {
            return status;
        }
        if (!user(f).isVip()) {
            return "nonVIP";
        }
        String year = f.getOrDefault("Paras", "");
        String[] r = find("yearwords", 0, year);
        return r == null ? "NOwordid" : year + FIELD + r[1];
    }

    static String reading(Map<String, String> f) {
        String status = credentials(f, "wrong_UserPWD");
        if (status != null) {
            return status;
        }
        String type = f.getOrDefault("QueryType", "");
        String table = f.getOrDefault("TableName", "");
        String no = f.getOrDefault("QueryNO", "");
        // Tabs and their lists are open to every user; articles, words and unknown words need VIP.
        if (List.of("2", "3", "13", "15").contains(type) && !user(f).isVip()) {
            return "nonVIP";
        }
        List<String> items = new ArrayList<>();
        switch (type) {
            case "0":
                for (String[] t : all("tab")) {
                    items.add(String.join(SUB, t));
                }
                return list("0", items);
            case "1":
                for (String[] l : all("list")) {
                    if (l[0].equals(table)) {
                        items.add(String.join(SUB, List.of(l).subList(1, l.length)));
                    }
                }
                return list("1", items);
            case "2":
                for (String[] r : all("reading")) {
                    String[] a = find("article", 0, r[1]);
                    if (r[0].equals(no) && a != null) {
                        items.add(String.join(SUB, List.of(a[0], r[2], a[2], "-", r[3])));
                    }
                }
                return list("2", items);
            case "3": {
                String[] a = find("article", 0, no);
                if (a == null) {
                    return "noarticle";
                }
                // 3< >articleid< >Years< >article_title< >articlecontent< >wordcqid< >wordid< >wordstarts< >wordends< >wordflags
                return String.join(FIELD, List.of("3", a[0], a[1], a[2], a[9], a[4], a[5], a[6], a[7], a[8]));
            }
            case "13":
                for (String id : no.split(",")) {
                    String[] w = find("word", 0, id.trim());
                    if (w != null) {
                        items.add(String.join(SUB, w));
                    }
                }
                return list("13", items);
            case "15": {
                String[] u = find("unword", 0, no);
                return u == null ? "noword" : "15" + FIELD + String.join(FIELD, u);
            }
            default:
                return "code_wrong";
        }
    }
}

// Stand-in for the shop's backend, not the real server. Serves the app's API paths under
// /index.php/ (and /api/myself/add_bank at the root) on 127.0.0.1 from state kept in memory,
// seeded from stubs/server/seed.json (system property carstore.seed). Start: java server.ShopServer PORT
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class ShopServer {
    private static final int PAGE_SIZE = 10;
    private static final String[] PARTS = {"d", "z", "y"};
    private static final String[] WAYS = {"在线支付", "支付宝", "微信支付", "余额支付", "银行卡支付"};

    private final HttpServer http;
    private final JSONObject seed;
    private final Random random = new SecureRandom();
    private final Map<String, JSONObject> users = new LinkedHashMap<>();
    private final Map<String, String> codes = new HashMap<>(), lastCodes = new HashMap<>();
    private final Map<String, String> preOrders = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final List<JSONObject> addresses = new ArrayList<>(), posts = new ArrayList<>(),
            orders = new ArrayList<>(), payments = new ArrayList<>(), points = new ArrayList<>(),
            banks = new ArrayList<>(), forms = new ArrayList<>();
    private int seq = 1;

    public static void main(String[] args) throws IOException {
        ShopServer server = start(Integer.parseInt(args[0]));
        System.out.println("Shop stand-in on http://127.0.0.1:" + server.getPort() + "/index.php/");
    }

    /** Starts a server on 127.0.0.1:port (0 picks a free port). */
    public static ShopServer start(int port) throws IOException {
        return new ShopServer(port);
    }

    private ShopServer(int port) throws IOException {
        seed = JSON.parseObject(new String(Files.readAllBytes(Paths.get(
                System.getProperty("carstore.seed", "stubs/server/seed.json"))), StandardCharsets.UTF_8));
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public void stop() {
        http.stop(0);
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    /** The last SMS code sent to a phone (it is otherwise only printed on the console). */
    public synchronized String lastCode(String phone) {
        return lastCodes.get(phone);
    }

    /** Saves a car to a user's favourites, as the shop's car page does. */
    public synchronized void collect(String uid, int carId) {
        JSONArray list = users.get(uid).getJSONArray("collections");
        if (!list.contains(carId)) list.add(carId);
    }

    /** The forms (feedback, car hosting, identity) of one kind the server received, oldest first. */
    public synchronized List<JSONObject> forms(String kind) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject f : forms) if (f.getString("kind").equals(kind)) out.add(f);
        return out;
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            path = path.startsWith("/index.php/") ? path.substring(11) : path.substring(1);
            Map<String, String> p = new HashMap<>();
            query(ex.getRequestURI().getRawQuery(), p);
            byte[] body = ex.getRequestBody().readAllBytes();
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            List<Multipart.FilePart> parts = new ArrayList<>();
            if (type.startsWith("application/x-www-form-urlencoded")) query(new String(body, StandardCharsets.UTF_8), p);
            else if (type.startsWith("multipart/")) parts = Multipart.parse(body, type, p);
            byte[] out;
            int status = 200;
            synchronized (this) {
                out = files.get(path);
                if (out == null) {
                    JSONObject reply = route(path, p, parts);
                    if (reply == null) {
                        status = 404;
                        reply = fail("没有这个接口");
                    }
                    out = JSON.toJSONString(reply, SerializerFeature.DisableCircularReferenceDetect).getBytes(StandardCharsets.UTF_8);
                    ex.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
                }
            }
            ex.sendResponseHeaders(status, out.length);
            ex.getResponseBody().write(out);
        } catch (Exception e) {
            e.printStackTrace();
            ex.sendResponseHeaders(500, -1);
        } finally {
            ex.close();
        }
    }

    private static void query(String s, Map<String, String> p) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i), v = i < 0 ? "" : pair.substring(i + 1);
            p.put(URLDecoder.decode(k, StandardCharsets.UTF_8).trim(), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static class NoUser extends RuntimeException {
    }

    private JSONObject user(Map<String, String> p) {
        JSONObject u = users.get(p.get("uid"));
        if (u == null) throw new NoUser();
        return u;
    }

    private JSONObject route(String path, Map<String, String> p, List<Multipart.FilePart> parts) {
        try {
            return serve(path, p, parts);
        } catch (NoUser e) {
            return fail("请先登录");
        }
    }

    private JSONObject serve(String path, Map<String, String> p, List<Multipart.FilePart> parts) {
        switch (path) {
            case "api/user/getMessage": return sendCode(p.get("mobile"));
            case "api/user/login": return login(p.get("mobile"), p.get("code"));
            case "api/index/index": return homePage();
            case "api/myself/help": return help(0);
            case "api/myself/helpDetail": return help(num(p.get("type")));
            case "api/myself/info": return ok("成功", seed.getJSONObject("info"));
            case "api/myself/getArea": return addressById(num(p.get("id")));
            case "api/find/find_list": return findList(p.get("uid"), num(p.get("page")), num(p.get("all")));
            case "api/find/getArticleById": return article(p.get("uid"), num(p.get("id")));
            case "api/rental/orderDetail": return orderDetail(num(p.get("id")));
            case "api/rental/deleteOrder": return deleteOrder(num(p.get("id")));
            case "api/pay/detailShow": return detailShow(p.get("order_num"));
            case "api/myself/relieveBank": return banks.removeIf(b -> b.getIntValue("id") == num(p.get("id")))
                    ? ok("解除成功", null) : fail("银行卡不存在");
            case "api/user/getUserInfo": return ok("成功", userView(user(p), null));
            case "api/user/userInfo": return ok("成功", userView(user(p), p.get("suid")));
            case "api/user/uploadsBackgroundImagePic2": return background(user(p), parts);
            case "api/user/gzUser": return follow(user(p), p.get("g_uid"), num(p.get("is_gz")));
            case "api/user/myFriend": return friends(user(p));
            case "api/user/upUserImage": return identity(user(p), p, parts);
            case "api/find/find_like": return like(user(p), num(p.get("id")), num(p.get("like")));
            case "api/find/find_common": return comment(user(p), num(p.get("articleid")), p.get("common"));
            case "api/find/find_delete": return deletePost(user(p), num(p.get("id")));
            case "api/find/send": return sendPost(user(p), p.get("content"), parts);
            case "api/myself/myAddress": return ok("成功", mine(addresses, user(p)));
            case "api/myself/addAddress": return saveAddress(user(p), null, p);
            case "api/myself/editAddress": return saveAddress(user(p), find(mine(addresses, user(p)), num(p.get("id"))), p);
            case "api/myself/deleteAddress": return deleteAddress(user(p), num(p.get("id")));
            case "api/myself/def": return defaultAddress(user(p), num(p.get("addressid")));
            case "api/myself/collection": return collections(user(p));
            case "api/myself/integral_detail": return ok("成功", newestFirst(mine(points, user(p))));
            case "api/myself/payList": return ok("成功", newestFirst(mine(payments, user(p))));
            case "api/myself/bank": return ok("成功", mine(banks, user(p)));
            case "api/myself/add_bank": return addBank(user(p), p);
            case "api/myself/opinion": return opinion(user(p), p, parts);
            case "api/myself/trusteeCar": return trustee(user(p), p, parts);
            case "api/myself/myOrder": return myOrders(user(p), num(p.get("ordertype")));
            case "api/rental/preOrder": return preOrder(user(p), p.get("car_id"));
            case "api/rental/payOrder": {
                Object o = placeOrder(user(p), p);
                return o instanceof String ? fail((String) o) : ok("下单成功", null);
            }
            case "api/pay/pay": return payRequest(user(p), p);
            case "api/pay/yuePay": return balancePay(user(p), p);
            case "api/pay/integralPay": return pointsPay(user(p), p);
            case "api/pay/paySuccess": return fail("未支付");
        }
        return null;
    }

    // ---- replies and helpers

    private static JSONObject ok(String message, Object data) {
        JSONObject o = new JSONObject(true);
        o.put("code", "200");
        o.put("message", message);
        o.put("data", data);
        return o;
    }

    private static JSONObject fail(String message) {
        return fail("400", message);
    }

    private static JSONObject fail(String code, String message) {
        JSONObject o = new JSONObject(true);
        o.put("code", code);
        o.put("message", message);
        return o;
    }

    private static int num(String s) {
        try {
            return (int) Double.parseDouble(s.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static String now(String format) {
        return new SimpleDateFormat(format).format(new Date());
    }

    private static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
        return o;
    }

    private static List<JSONObject> mine(List<JSONObject> list, JSONObject u) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject o : list) if (u.getString("uid").equals(o.getString("uid"))) out.add(o);
        return out;
    }

    private static List<JSONObject> newestFirst(List<JSONObject> list) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject o : list) out.add(0, o);
        return out;
    }

    private static JSONObject find(List<JSONObject> list, long id) {
        for (JSONObject o : list) if (o.getLongValue("id") == id) return o;
        return null;
    }

    private JSONObject car(String id) {
        for (Object c : seed.getJSONArray("cars"))
            if (((JSONObject) c).getString("id").equals(id)) return (JSONObject) c;
        return null;
    }

    private JSONArray save(List<Multipart.FilePart> parts) {
        JSONArray paths = new JSONArray();
        for (Multipart.FilePart f : parts) {
            String path = "uploads/" + (seq++) + "_" + f.name.replaceAll("[^\\w.-]", "_");
            files.put(path, f.data);
            paths.add(path);
        }
        return paths;
    }

    private JSONObject form(String kind, JSONObject u, Map<String, String> p, List<Multipart.FilePart> parts) {
        JSONObject f = obj("id", seq++, "kind", kind, "uid", u.getString("uid"), "fields", new JSONObject(new HashMap<String, Object>(p)),
                "images", save(parts), "create_time", now("yyyy-MM-dd HH:mm"));
        forms.add(f);
        System.out.println("FORM " + kind + " " + p.size() + " fields, " + parts.size() + " files " + f.get("images"));
        return f;
    }

    // ---- users, codes, follows

    private JSONObject sendCode(String mobile) {
        if (blank(mobile) || !mobile.matches("1\\d{10}")) return fail("手机号格式不正确");
        int digits = 4 + random.nextInt(3);
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < digits; i++) code.append(random.nextInt(10));
        codes.put(mobile, code.toString());
        lastCodes.put(mobile, code.toString());
        System.out.println("SMS " + mobile + " " + code);
        return ok("验证码已发送", null);
    }

    private boolean checkCode(String mobile, String code) {
        if (blank(code) || !code.trim().equals(codes.get(mobile))) return false;
        codes.remove(mobile);
        return true;
    }

    private JSONObject login(String mobile, String code) {
        if (blank(mobile)) return fail("请输入手机号");
        if (!checkCode(mobile, code)) return fail("验证码错误");
        JSONObject u = null;
        for (JSONObject x : users.values()) if (mobile.equals(x.getString("mobile"))) u = x;
        if (u == null) {
            JSONObject gift = seed.getJSONObject("newUser");
            String uid = String.valueOf(10000 + users.size() + 1);
            u = obj("uid", uid, "mobile", mobile, "username", "用户" + mobile.substring(mobile.length() - 4),
                    "head", gift.getString("head"), "integral", gift.getIntValue("integral"), "identify", "0",
                    "balance", gift.getIntValue("balance"), "backgroundImage", "", "follows", new JSONArray(),
                    "collections", new JSONArray());
            users.put(uid, u);
            if (gift.getIntValue("integral") > 0) pointsRecord(u, "新用户赠送", gift.getIntValue("integral"));
        }
        return ok("登录成功", obj("uid", u.getString("uid")));
    }

    private JSONObject userView(JSONObject u, String viewer) {
        return obj("uid", u.getString("uid"), "username", u.getString("username"), "head", u.getString("head"),
                "mobile", u.getString("mobile"), "integral", u.getString("integral"), "identify", u.getString("identify"),
                "balance", u.getString("balance"), "backgroundImage", u.getString("backgroundImage"),
                "is_gz", follows(viewer, u));
    }

    private static int follows(JSONObject viewer, JSONObject u) {
        return viewer != null && viewer.getJSONArray("follows").contains(u.getString("uid")) ? 1 : 0;
    }

    private int follows(String viewer, JSONObject u) {
        return follows(users.get(viewer), u);
    }

    private JSONObject background(JSONObject u, List<Multipart.FilePart> parts) {
        if (parts.isEmpty()) return fail("请选择图片");
        JSONArray paths = save(parts);
        u.put("backgroundImage", paths.getString(0));
        return ok("上传成功", paths.getString(0));
    }

    private JSONObject follow(JSONObject u, String target, int on) {
        JSONObject t = users.get(target);
        if (t == null) return fail("用户不存在");
        if (t == u) return fail("不能关注自己");
        JSONArray list = u.getJSONArray("follows");
        list.remove(target);
        if (on == 1) list.add(target);
        return ok(on == 1 ? "关注成功" : "取消关注成功", null);
    }

    private JSONObject friends(JSONObject u) {
        JSONArray out = new JSONArray();
        for (Object id : u.getJSONArray("follows")) {
            JSONObject f = users.get(id), home = defaultAddress(f);
            out.add(obj("id", f.getIntValue("uid"), "username", f.getString("username"), "head", f.getString("head"),
                    "province", home == null ? "" : home.getString("province"),
                    "city", home == null ? "" : home.getString("city"),
                    "region", home == null ? "" : home.getString("area")));
        }
        return ok("成功", out);
    }

    private JSONObject identity(JSONObject u, Map<String, String> p, List<Multipart.FilePart> parts) {
        if (parts.size() < 3) return fail("请上传图片");
        u.put("identityImages", form("identity", u, p, parts).get("images"));
        u.put("identify", "1");
        return ok("提交成功", null);
    }

    private void pointsRecord(JSONObject u, String title, int change) {
        points.add(obj("uid", u.getString("uid"), "title", title, "integral", (change > 0 ? "+" : "") + change,
                "create_time", now("yyyy-MM-dd HH:mm")));
    }

    // ---- shop content

    private JSONObject homePage() {
        JSONArray hot = new JSONArray(), fresh = new JSONArray();
        for (Object o : seed.getJSONArray("cars")) {
            JSONObject c = (JSONObject) o;
            if (c.getBooleanValue("hot")) hot.add(c);
            if (c.getBooleanValue("new")) fresh.add(c);
        }
        return ok("成功", obj("banner", seed.get("banners"), "hotCar", hot, "newCar", fresh,
                "activity", seed.get("activities"), "tel", seed.getString("phone")));
    }

    private JSONObject help(int type) {
        JSONArray out = new JSONArray();
        for (Object o : seed.getJSONArray("help")) {
            JSONObject topic = (JSONObject) o;
            int t = topic.getIntValue("type");
            if (type == 0) out.add(obj("id", t, "type", t, "title", topic.getString("title")));
            else if (t == type) {
                for (Object a : topic.getJSONArray("answers")) {
                    JSONObject answer = (JSONObject) a;
                    out.add(obj("id", out.size() + 1, "type", t, "title", answer.getString("title"),
                            "content", answer.getString("content")));
                }
            }
        }
        return type != 0 && out.isEmpty() ? fail("没有这个问题分类") : ok("成功", out);
    }

    private JSONObject collections(JSONObject u) {
        JSONArray out = new JSONArray();
        for (Object id : u.getJSONArray("collections")) {
            JSONObject c = car(String.valueOf(id));
            if (c != null) out.add(obj("id", c.getIntValue("id"), "car_image", c.getString("car_image"),
                    "car_name", c.getString("car_name"), "car_price", c.getString("car_price")));
        }
        return ok("成功", out);
    }

    // ---- posts

    private JSONObject postView(JSONObject post, String viewer) {
        JSONObject author = users.get(post.getString("uid"));
        JSONArray likes = post.getJSONArray("likes");
        return obj("id", post.getIntValue("id"), "uid", post.getString("uid"), "username", author.getString("username"),
                "head", author.getString("head"), "content", post.getString("content"), "image", post.get("image"),
                "create_time", post.getString("create_time"), "like", String.valueOf(likes.size()),
                "liked", likes.contains(viewer), "commentsNum", post.getJSONArray("comments").size(),
                "is_gz", follows(viewer, author), "common", post.get("comments"), "comments", post.get("comments"));
    }

    private JSONObject findList(String uid, int page, int all) {
        List<JSONObject> list = newestFirst(posts);
        if (all == 2) list.removeIf(o -> !o.getString("uid").equals(uid));
        JSONArray out = new JSONArray();
        for (int i = (Math.max(page, 1) - 1) * PAGE_SIZE; i < list.size() && out.size() < PAGE_SIZE; i++)
            out.add(postView(list.get(i), uid));
        return ok("成功", out);
    }

    private JSONObject article(String uid, int id) {
        JSONObject post = find(posts, id);
        return post == null ? fail("动态不存在") : ok("成功", postView(post, uid));
    }

    private JSONObject like(JSONObject u, int id, int like) {
        JSONObject post = find(posts, id);
        if (post == null) return fail("动态不存在");
        JSONArray likes = post.getJSONArray("likes");
        likes.remove(u.getString("uid"));
        if (like == 1) likes.add(u.getString("uid"));
        return ok(like == 1 ? "点赞成功" : "取消点赞", null);
    }

    private JSONObject comment(JSONObject u, int id, String text) {
        JSONObject post = find(posts, id);
        if (post == null) return fail("动态不存在");
        if (blank(text)) return fail("请输入评论内容");
        post.getJSONArray("comments").add(obj("uid", u.getString("uid"), "username", u.getString("username"), "common", text));
        return ok("评论成功", null);
    }

    private JSONObject deletePost(JSONObject u, int id) {
        JSONObject post = find(posts, id);
        if (post == null) return fail("动态不存在");
        if (!post.getString("uid").equals(u.getString("uid"))) return fail("只能删除自己的动态");
        posts.remove(post);
        return ok("删除成功", null);
    }

    private JSONObject sendPost(JSONObject u, String content, List<Multipart.FilePart> parts) {
        if (blank(content) && parts.isEmpty()) return fail("发布内容不能为空");
        posts.add(obj("id", seq++, "uid", u.getString("uid"), "content", content == null ? "" : content,
                "image", save(parts), "create_time", now("yyyy-MM-dd HH:mm"), "likes", new JSONArray(),
                "comments", new JSONArray()));
        return ok("发布成功", null);
    }

    // ---- addresses

    private JSONObject addressById(int id) {
        JSONObject a = find(addresses, id);
        return a == null ? fail("地址不存在") : ok("成功", a);
    }

    private JSONObject defaultAddress(JSONObject u) {
        for (JSONObject a : mine(addresses, u)) if (a.getIntValue("def") == 1) return a;
        return null;
    }

    private void makeDefault(JSONObject u, JSONObject chosen) {
        for (JSONObject a : mine(addresses, u)) a.put("def", a == chosen ? 1 : 2);
    }

    private JSONObject saveAddress(JSONObject u, JSONObject a, Map<String, String> p) {
        for (String k : new String[]{"province", "city", "area", "address"})
            if (blank(p.get(k))) return fail("请完善地址信息");
        if (a == null) {
            if (p.containsKey("id")) return fail("地址不存在");
            a = obj("id", seq++, "uid", u.getString("uid"), "def", 2);
            addresses.add(a);
        }
        for (String k : new String[]{"province", "city", "area", "address"}) a.put(k, p.get(k));
        JSONObject current = defaultAddress(u);
        if (num(p.get("def")) == 1 || current == null || current == a) makeDefault(u, a);
        if (num(p.get("def")) != 1 && current == a) {
            for (JSONObject other : mine(addresses, u)) if (other != a) {
                makeDefault(u, other);
                break;
            }
        }
        return ok("保存成功", null);
    }

    private JSONObject deleteAddress(JSONObject u, int id) {
        JSONObject a = find(mine(addresses, u), id);
        if (a == null) return fail("地址不存在");
        addresses.remove(a);
        List<JSONObject> rest = mine(addresses, u);
        if (a.getIntValue("def") == 1 && !rest.isEmpty()) makeDefault(u, rest.get(0));
        return ok("删除成功", null);
    }

    private JSONObject defaultAddress(JSONObject u, int id) {
        JSONObject a = find(mine(addresses, u), id);
        if (a == null) return fail("地址不存在");
        makeDefault(u, a);
        return ok("设置成功", null);
    }

    // ---- bank cards and forms

    private JSONObject addBank(JSONObject u, Map<String, String> p) {
        String number = String.valueOf(p.get("bank_number")).trim();
        if (!checkCode(p.get("bank_mobile"), p.get("bank_code"))) return fail("验证码错误");
        if (!number.matches("\\d{12,19}")) return fail("银行卡号有误");
        for (JSONObject b : mine(banks, u)) if (b.getString("bank_number").equals(number)) return fail("该银行卡已绑定");
        banks.add(obj("id", seq++, "uid", u.getString("uid"), "bank_name", p.get("bank_name"),
                "bank_type", p.get("bank_type"), "bank_number", number, "bank_mobile", p.get("bank_mobile")));
        return ok("绑定成功", null);
    }

    private JSONObject opinion(JSONObject u, Map<String, String> p, List<Multipart.FilePart> parts) {
        if (blank(p.get("content"))) return fail("请输入反馈内容");
        form("opinion", u, p, parts);
        return ok("提交成功，感谢您的反馈", null);
    }

    private JSONObject trustee(JSONObject u, Map<String, String> p, List<Multipart.FilePart> parts) {
        for (String k : new String[]{"username", "mobile", "plate", "brand", "typea", "cart_year", "cart_price", "remarks"})
            if (blank(p.get(k))) return fail("请完善车辆信息");
        if (parts.isEmpty()) return fail("请上传车辆图片");
        form("trustee", u, p, parts);
        return ok("提交成功，我们会尽快联系您", null);
    }

    // ---- orders: deposit d_price, rent z_price per day, guarantee y_price

    private static int days(String start, String end) {
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            return (int) ((f.parse(end).getTime() - f.parse(start).getTime()) / 86400000L);
        } catch (Exception e) {
            return 0;
        }
    }

    private static boolean allPaid(JSONObject o) {
        for (String k : PARTS) if (o.getIntValue(k + "_pay_status") == 0) return false;
        return true;
    }

    /** 1 awaiting payment, 2 in progress, 3 completed (all paid, ended), 4 ended unpaid. */
    private static int orderType(JSONObject o) {
        if (now("yyyy-MM-dd HH:mm").compareTo(o.getString("end_time")) >= 0) return allPaid(o) ? 3 : 4;
        return o.getIntValue("d_pay_status") + o.getIntValue("z_pay_status") + o.getIntValue("y_pay_status") == 0 ? 1 : 2;
    }

    private JSONObject order(String orderNum) {
        for (JSONObject o : orders) if (o.getString("order_num").equals(orderNum)) return o;
        return null;
    }

    private JSONObject myOrders(JSONObject u, int type) {
        JSONArray out = new JSONArray();
        for (JSONObject o : newestFirst(mine(orders, u))) if (orderType(o) == type) out.add(o);
        return ok("成功", out);
    }

    private JSONObject orderDetail(long id) {
        JSONObject o = find(orders, id);
        if (o == null) return fail("订单不存在");
        JSONObject u = users.get(o.getString("uid")), view = new JSONObject(true);
        view.putAll(o);
        view.put("username", u.getString("username"));
        view.put("mobile", u.getString("mobile"));
        view.put("integral", u.getIntValue("integral"));
        return ok("成功", view);
    }

    private JSONObject deleteOrder(long id) {
        JSONObject o = find(orders, id);
        if (o == null) return fail("订单不存在");
        if (orderType(o) != 1) return fail("订单已支付，不能删除");
        orders.remove(o);
        return ok("删除成功", null);
    }

    private JSONObject preOrder(JSONObject u, String carId) {
        JSONObject c = car(carId), home = defaultAddress(u);
        if (c == null) return fail("车辆不存在");
        String orderNum = now("yyyyMMddHHmmss") + String.format("%04d", seq++ % 10000);
        preOrders.put(orderNum, u.getString("uid") + "," + carId);
        JSONObject data = obj("order_num", orderNum, "username", u.getString("username"), "mobile", u.getString("mobile"),
                "addressId", home == null ? 0 : home.getIntValue("id"), "car_image", c.getString("car_image"),
                "car_name", c.getString("car_name"), "d_price", c.getIntValue("d_price"), "z_price", c.getIntValue("car_price"),
                "y_price", c.getIntValue("y_price"), "integral", u.getIntValue("integral"));
        if (home != null) for (String k : new String[]{"province", "city", "area", "address"}) data.put(k, home.getString(k));
        return ok("成功", data);
    }

    /** Places the pre-ordered car; gives the order or the reason (a String) it was refused. */
    private Object placeOrder(JSONObject u, Map<String, String> p) {
        String num = p.get("order_num"), carId = p.get("car_id");
        // the same user sending a placed order again (back from the pay screen) keeps it as placed
        if (order(num) != null) return u.getString("uid").equals(order(num).getString("uid")) ? order(num) : "订单已提交";
        if (!(u.getString("uid") + "," + carId).equals(preOrders.get(num))) return "订单编号无效";
        JSONObject c = car(carId), a = find(mine(addresses, u), num(p.get("address_id")));
        if (blank(p.get("start_time")) || blank(p.get("end_time"))) return "请完善时间信息";
        int days = days(p.get("start_time"), p.get("end_time"));
        if (days <= 0) return "租车时间不能小于24小时";
        if (a == null) return "请完善地址信息";
        JSONObject o = obj("id", (long) seq++, "uid", u.getString("uid"), "order_num", num, "car_id", carId,
                "car_name", c.getString("car_name"), "car_image", c.getString("car_image"),
                "d_price", c.getIntValue("d_price"), "z_price", c.getIntValue("car_price"), "y_price", c.getIntValue("y_price"),
                "start_time", p.get("start_time"), "end_time", p.get("end_time"), "interval", days, "addressId", a.getIntValue("id"),
                "province", a.getString("province"), "city", a.getString("city"), "area", a.getString("area"),
                "address", a.getString("address"), "d_pay_status", 0, "z_pay_status", 0, "y_pay_status", 0,
                "create_time", now("yyyy-MM-dd HH:mm"));
        orders.add(o);
        preOrders.remove(num);
        return o;
    }

    private JSONObject detailShow(String orderNum) {
        JSONObject o = order(orderNum);
        if (o == null) return fail("订单不存在");
        return ok("成功", obj("d_price", o.getString("d_price"), "z_price", o.getString("z_price"),
                "y_price", o.getString("y_price"), "d_pay_status", o.getIntValue("d_pay_status"),
                "z_pay_status", o.getIntValue("z_pay_status"), "y_pay_status", o.getIntValue("y_pay_status"),
                "identify", users.get(o.getString("uid")).getString("identify")));
    }

    // ---- payments

    /** The parts (d, z, y) a payment covers: those sent with an amount above 0. */
    private static List<String> parts(Map<String, String> p) {
        List<String> out = new ArrayList<>();
        for (String k : PARTS) if (num(p.get(k + "_price")) > 0) out.add(k);
        return out;
    }

    /** Checks the payment may go to this order; null when it may. */
    private String payable(JSONObject u, JSONObject o, List<String> parts) {
        if (o == null) return parts.isEmpty() ? null : "订单不存在";
        if (!o.getString("uid").equals(u.getString("uid"))) return "订单不存在";
        for (String k : parts) if (o.getIntValue(k + "_pay_status") == 0) return null;
        return "该订单已支付";
    }

    private void settle(JSONObject u, JSONObject o, List<String> parts, int type, int price, int integral, String orderNum) {
        if (o != null) for (String k : parts) o.put(k + "_pay_status", 1);
        if (integral > 0) {
            u.put("integral", u.getIntValue("integral") - integral);
            pointsRecord(u, "积分抵扣", -integral);
        }
        if (type >= 0) payments.add(obj("uid", u.getString("uid"), "data", now("yyyy-MM-dd"), "type", type,
                "ordername", o == null ? "会员支付" : o.getString("car_name") + "租车", "ordernum", orderNum,
                "create_time", now("yyyy-MM-dd HH:mm"), "price", String.valueOf(price), "stutic", 1,
                "way", WAYS[Math.min(type, 4)]));
    }

    private JSONObject payRequest(JSONObject u, Map<String, String> p) {
        String orderNum = p.get("order_num"), type = String.valueOf(p.get("pay_type"));
        int price = num(p.get("total_price"));
        JSONObject o = order(orderNum);
        if (blank(orderNum) || price <= 0) return fail("303", "订单信息有误");
        if (o != null && allPaid(o)) return fail("303", "该订单已支付");
        String title = String.valueOf(p.get("order_title"));
        switch (type) {
            case "1":
                return ok("成功", "out_trade_no=" + orderNum + "&subject=" + title + "&total_amount=" + price);
            case "2":
                return ok("成功", obj("appid", "shop", "partnerid", "shop", "prepayid", "wx" + orderNum, "package", "Sign=WXPay",
                        "noncestr", Long.toHexString(random.nextLong()), "timestamp", String.valueOf(System.currentTimeMillis() / 1000),
                        "sign", "").toJSONString());
            case "4":
                return ok("成功", obj("no_order", orderNum, "money_order", String.valueOf(price), "name_goods", title,
                        "user_id", u.getString("uid")).toJSONString());
        }
        return fail("303", "不支持的支付方式");
    }

    private JSONObject balancePay(JSONObject u, Map<String, String> p) {
        String orderNum = p.get("out_trade_no");
        int price = num(p.get("price")), integral = num(p.get("integral"));
        JSONObject o = order(orderNum);
        List<String> parts = parts(p);
        String refused = payable(u, o, parts);
        if (refused != null) return fail(refused);
        if (price < 0 || integral < 0) return fail("金额有误");
        if (integral > u.getIntValue("integral")) return fail("积分不足");
        if (price > u.getIntValue("balance")) return fail("余额不足");
        u.put("balance", u.getIntValue("balance") - price);
        settle(u, o, parts, 3, price, integral, orderNum);
        return ok("支付成功", u.getString("balance"));
    }

    private JSONObject pointsPay(JSONObject u, Map<String, String> p) {
        int integral = num(p.get("integral"));
        if (integral <= 0 || integral > u.getIntValue("integral")) return fail("积分不足");
        JSONObject o = order(p.get("order_num"));
        if (o == null) {
            Object placed = placeOrder(u, p);
            if (placed instanceof String) return fail((String) placed);
            o = (JSONObject) placed;
        }
        List<String> parts = parts(p);
        String refused = payable(u, o, parts);
        if (refused != null) return fail(refused);
        settle(u, o, parts, -1, 0, integral, o.getString("order_num"));
        return ok("支付成功", null);
    }
}

/*
 * Stand-in for the app's server: the contract the app calls (see the README), with its state in
 * memory. Start it with `java stubs/server/StubServer.java [port]`; the port is 8090 by default,
 * the app's default server. Every answer is JSON with "code" ("40000" = success) and "hint".
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

public class StubServer {
    private static final List<Object> RULES = List.of(map("title", "每日签到", "score", "+5"), map("title", "填写邀请码", "score", "+10"));
    private final List<Map<String, Object>> posts = new ArrayList<>();
    private final Map<String, String> reminds = new HashMap<>();
    private final Map<String, LocalDate> signInDays = new HashMap<>();
    private final Map<String, Integer> scores = new HashMap<>();
    private final Set<String> invited = new HashSet<>();
    // keys: token + " " + post id
    public final Set<String> praised = new HashSet<>();
    public final Map<String, String> collected = new HashMap<>();
    private int commentIds = 1;
    private HttpServer server;

    public StubServer() {
        addPost("张三", "华联贸易", "新到一批货，欢迎选购", "product_detail", 0, "1500", List.of("13800000001"));
        addPost("李四", "远航物流", "求购螺纹钢二十吨，要求国标，价格面议，有货的老板请尽快联系我", "need_detail", 0, "0",
                List.of("13800000002", "13800000003"));
        addPost("王五", "", "今天天气不错", "", 10, "7", List.of());
        comment(posts.get(0), "李四", "多少钱一件？", null);
    }

    public static void main(String[] args) throws IOException {
        int port = new StubServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        System.out.println("Serving on http://localhost:" + port + "/");
    }

    /** Serves on the loopback address and gives the port (0 takes a free one). */
    public int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/apps/", this::exchange);
        server.start();
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void exchange(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : ((query == null ? "" : query) + "&" + body).split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) {
                params.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
            }
        }
        byte[] answer = json(answer(exchange.getRequestURI().getPath(), params)).getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }

    synchronized Map<String, Object> answer(String path, Map<String, String> params) {
        String token = params.getOrDefault("token", "");
        String key = token + " " + params.get("id");
        Map<String, Object> post = posts.stream().filter(p -> p.get("id").equals(params.get("id"))).findFirst().orElse(null);
        if (path.equals("/apps/circle/index")) {
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> p : posts) {
                Map<String, Object> item = new LinkedHashMap<>(p);
                item.put("praise_code", praised.contains(token + " " + p.get("id")) ? "40008" : "40007");
                item.put("collect_code", collected.containsKey(token + " " + p.get("id")) ? "40006" : "40005");
                list.add(item);
            }
            return answer("40000", "", "list", list);
        }
        if (token.equals("")) {
            return answer("40001", "请先登录");
        }
        if (path.startsWith("/apps/circle/") && post == null) {
            return answer("40004", "动态不存在");
        }
        switch (path) {
            case "/apps/index/signIn":
                String info = "";
                if (!LocalDate.now().equals(signInDays.put(token, LocalDate.now()))) {
                    info = "签到成功，积分+5，共" + scores.merge(token, 5, Integer::sum) + "积分";
                }
                return answer("40000", "", "list", map("signIn", map("remind", reminds.getOrDefault(token, "0"), "info", info, "ruleList", RULES)));
            case "/apps/member/scoreRemind":
                reminds.put(token, params.get("remind"));
                return answer("40000", "1".equals(params.get("remind")) ? "已开启签到提醒" : "已关闭签到提醒");
            case "/apps/member/inviteCode":
                if (!invited.add(token)) {
                    return answer("40003", "已填写过邀请码");
                }
                scores.merge(token, 10, Integer::sum);
                return answer("40000", "填写成功，积分+10");
            case "/apps/circle/praise":
                return change(praised.add(key), post, 1, "40008", "已赞过", "点赞成功");
            case "/apps/circle/cancelPraise":
                return change(praised.remove(key), post, -1, "40007", "还未点赞", "已取消点赞");
            case "/apps/circle/collect":
                return change(collected.putIfAbsent(key, params.get("name")) == null, post, 0, "40006", "已收藏过", "收藏成功");
            case "/apps/circle/cancelCollect":
                return change(collected.remove(key) != null, post, 0, "40005", "还未收藏", "已取消收藏");
            case "/apps/circle/comment":
                return answer("40000", "评论成功", "comment", comment(post, "用户" + token, params.get("content"), params.get("reply_id")));
            default:
                return answer("40404", "无此接口");
        }
    }

    private static Map<String, Object> change(boolean done, Map<String, Object> post, int praises, String code, String refusal, String hint) {
        if (!done) {
            return answer(code, refusal);
        }
        count(post, "praise_count", praises);
        return answer("40000", hint);
    }

    private void addPost(String username, String cname, String content, String shareModel, int dynamicType, String praiseCount, List<String> mobile) {
        String id = String.valueOf(posts.size() + 1);
        posts.add(map("id", id, "uid", "1" + id, "company_id", "2" + id, "data_id", "3" + id, "logo", "", "username", username,
                "cname", cname, "content", content, "share_model", shareModel, "dynamicType", dynamicType, "comment_count", "0",
                "praise_count", praiseCount, "click", "1" + id, "mobile", mobile, "comment", new ArrayList<>(), "create_time", "2026-12-0" + id));
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> comment(Map<String, Object> post, String username, String content, String replyId) {
        List<Map<String, Object>> comments = (List<Map<String, Object>>) post.get("comment");
        String replyUsername = comments.stream().filter(c -> c.get("id").equals(replyId)).map(c -> (String) c.get("username")).findFirst().orElse("");
        Map<String, Object> comment = map("id", String.valueOf(commentIds++), "username", username, "content", content, "reply_username", replyUsername);
        comments.add(comment);
        count(post, "comment_count", 1);
        return comment;
    }

    private static void count(Map<String, Object> post, String field, int change) {
        post.put(field, String.valueOf(Integer.parseInt((String) post.get(field)) + change));
    }

    private static Map<String, Object> answer(String code, String hint, Object... more) {
        Map<String, Object> answer = map("code", code, "hint", hint);
        answer.putAll(map(more));
        return answer;
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    static String json(Object value) {
        if (value instanceof Map) {
            return ((Map<?, ?>) value).entrySet().stream().map(e -> json(e.getKey()) + ":" + json(e.getValue())).collect(Collectors.joining(",", "{", "}"));
        }
        if (value instanceof List) {
            return ((List<?>) value).stream().map(StubServer::json).collect(Collectors.joining(",", "[", "]"));
        }
        if (value instanceof String) {
            return "\"" + ((String) value).replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n") + "\"";
        }
        return String.valueOf(value);
    }
}

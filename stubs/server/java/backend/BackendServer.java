// Stand-in backend for the app's servers: it answers, on one loopback port, every backend host the
// app names (*.example), the WeChat OAuth token call and the Tencent AI OCR calls. The app's OkHttp
// client sends every request to baseUrl() keeping path and query, so routing is on the path alone.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 后台替身服务：内存中保存用户、验证码、地址、订单、保单、佣金、团队、门店等状态，
 * 每个应答都由请求和这些状态算出。
 * <p>
 * 每个接口共用的应答信封：{ "resultCode": n, "resultMessage": "…", "data": … }；
 * tokenCheck 路径上 token 缺失或失效时答 6（isCheck 为 false 时不查），无数据答 8。
 */
public final class BackendServer {

    /**
     * 登录超时
     */
    static final int CODE_TIMEOUT = 6;

    /**
     * 无数据
     */
    static final int CODE_EMPTY = 8;

    /**
     * 一般业务错误（resultMessage 说明原因）
     */
    static final int CODE_FAIL = 3;

    /**
     * 不登录也能调用的 tokenCheck 路径（请求带 isCheck 为 false）：注册、车型查询、保费计算
     */
    private static final Set<String> GUEST_PATHS = new HashSet<>(Arrays.asList(
            "/manager/sys/manager/phone/tokenCheck/register",
            "/console/unifiedInsure/phone/tokenCheck/queryVehicleModel",
            "/console/unifiedInsure/phone/tokenCheck/premiumCalculation"));

    private final HttpServer server;
    private final ExecutorService executor;
    final BackendState state;
    private final Map<String, Route> routes = new HashMap<>();

    /**
     * 一个接口的处理
     */
    interface Route {
        Reply handle(Call call) throws Exception;
    }

    private BackendServer(HttpServer server, ExecutorService executor) {
        this.server = server;
        this.executor = executor;
        this.state = new BackendState();
        AccountApi.register(this);
        QuoteApi.register(this);
        OrderApi.register(this);
        PartnerApi.register(this);
        OcrApi.register(this);
        OrderApi.seed(this);
        server.createContext("/", this::exchange);
    }

    /**
     * 在 127.0.0.1 上启动；port 为 0 时取一个空闲端口
     */
    public static BackendServer start(int port) {
        try {
            HttpServer httpServer = HttpServer.create(
                    new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
            ExecutorService executor = Executors.newFixedThreadPool(4, runnable -> {
                Thread thread = new Thread(runnable, "backend");
                thread.setDaemon(true);
                return thread;
            });
            httpServer.setExecutor(executor);
            BackendServer backend = new BackendServer(httpServer, executor);
            httpServer.start();
            return backend;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /**
     * 启动命令：端口取 args[0]，缺省 8080；打印基地址后一直运行
     */
    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        BackendServer backend = start(port);
        System.out.println(backend.baseUrl());
        new CountDownLatch(1).await();
    }

    // ------------------------------------------------------------------ 测试用接口

    /**
     * 最近一次“发送”到该手机号的短信验证码，没有时为 null
     */
    public String smsCode(String phone) {
        synchronized (state) {
            BackendState.SmsCode sms = state.lastSms.get(phone);
            return sms == null ? null : sms.code;
        }
    }

    /**
     * 让所有 token 失效，之后 tokenCheck 接口答 6
     */
    public void expireTokens() {
        synchronized (state) {
            state.tokens.clear();
        }
    }

    /**
     * 登记一个微信授权 code，微信换 token 接口用它换出该 openId
     */
    public String issueWeChatCode(String openId) {
        synchronized (state) {
            return state.issueWeChatCode(openId);
        }
    }

    /**
     * 加一个服务人员（roleCode 如 salesMan），无上级、未绑卡，所属城市为深圳；手机号已存在时抛 IllegalArgumentException
     */
    public void addUser(String phone, String password, String name, String roleCode) {
        synchronized (state) {
            if (state.userByPhone(phone) != null) {
                throw new IllegalArgumentException("手机号已存在：" + phone);
            }
            state.addUser(phone, password, name, roleCode, null, state.cityById(440300));
        }
    }

    /**
     * 该手机号用户绑定的银行卡号，未绑卡时为 null
     */
    public String bankCardNo(String phone) {
        synchronized (state) {
            BackendState.User user = state.userByPhone(phone);
            return user == null || user.bankCard == null ? null : user.bankCard.cardNo;
        }
    }

    /**
     * 加一个普通用户（贵宾车主），所属城市为深圳；手机号已存在时抛 IllegalArgumentException
     */
    public void addUser(String phone, String password, String name) {
        addUser(phone, password, name, "");
    }

    /**
     * 该手机号用户存下的收货地址，每个一行：“姓名 手机号 省 市 区县 详细地址 是否默认”
     */
    public List<String> addresses(String phone) {
        synchronized (state) {
            List<String> list = new ArrayList<>();
            for (BackendState.Address address : state.addresses.values()) {
                if (address.user == state.userByPhone(phone)) {
                    list.add(String.join(" ", address.name, address.phone, address.province, address.city,
                            address.district, address.address, address.isUse));
                }
            }
            return list;
        }
    }

    /**
     * 给该手机号的用户加一个交强险和商业险都投的订单（见 OrderApi.addOrder），返回订单的数字 id
     */
    public long addOrder(String phone, String licenseNo, String companyMark, String ostate) {
        return addOrder(phone, licenseNo, companyMark, ostate, "1,2");
    }

    /**
     * 同上，险种另给：isVtrafficInsurance 的 "1"、"2" 或 "1,2"
     */
    public long addOrder(String phone, String licenseNo, String companyMark, String ostate, String types) {
        synchronized (state) {
            try {
                return OrderApi.addOrder(state, state.userByPhone(phone), licenseNo, companyMark, ostate, types).id;
            } catch (QuoteApi.QuoteError e) {
                throw new IllegalArgumentException(e.getMessage(), e);
            }
        }
    }

    /**
     * 订单详情（同 getOrder 的答复）加上报价参数 quote 和电子签名手机号 eleSignMobilePhone；没有时为 null
     */
    public String order(long id) {
        synchronized (state) {
            BackendState.Order order = state.orders.get(id);
            return order == null ? null : Json.put(Json.put(OrderApi.orderInfoJson(order), "quote", order.draft.vo),
                    "eleSignMobilePhone", order.eleSignMobilePhone).toString();
        }
    }

    // ------------------------------------------------------------------ 路由

    void route(String path, Route route) {
        routes.put(path, route);
    }

    private void exchange(HttpExchange ex) {
        Reply reply;
        try {
            Call call = new Call(ex);
            synchronized (state) {
                reply = dispatch(call);
            }
        } catch (Exception e) {
            reply = Reply.envelope(500, "服务器内部错误：" + e, null);
            reply.status = 500;
        }
        try {
            ex.getResponseHeaders().set("Content-Type", reply.contentType);
            ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
            if (reply.body.length > 0) {
                try (OutputStream out = ex.getResponseBody()) {
                    out.write(reply.body);
                }
            }
        } catch (IOException ignored) {
            // 客户端已断开
        } finally {
            ex.close();
        }
    }

    private Reply dispatch(Call call) throws Exception {
        String token = call.str("token");
        call.user = token.isEmpty() ? null : state.userByToken(token);
        Route route = routes.get(call.path);
        if (route != null) {
            boolean guest = GUEST_PATHS.contains(call.path) && call.isCheckFalse();
            if (call.path.contains("/tokenCheck/") && !guest && call.user == null) {
                return Reply.envelope(CODE_TIMEOUT, "登录超时，请重新登录", null);
            }
            return route.handle(call);
        }
        Reply page = Pages.serve(this, call);
        if (page != null) {
            return page;
        }
        Reply reply = Reply.envelope(404, "接口不存在：" + call.path, null);
        reply.status = 404;
        return reply;
    }

    // ------------------------------------------------------------------ 请求与应答

    /**
     * 一次请求：路径（连续的 / 合并为一个）、查询参数、原始请求体、解析后的 JSON 请求体和 token 对应的用户
     */
    static final class Call {
        final String method;
        final String path;
        final Map<String, String> query;
        final byte[] raw;
        final JSONObject body;
        BackendState.User user;
        private JSONObject inner;

        Call(HttpExchange ex) throws IOException {
            method = ex.getRequestMethod();
            path = ex.getRequestURI().getRawPath().replaceAll("/{2,}", "/");
            query = parseForm(ex.getRequestURI().getRawQuery());
            raw = readAll(ex.getRequestBody());
            body = parseJson(new String(raw, StandardCharsets.UTF_8));
        }

        /**
         * isCheck 为 false 或 "false" 时不查 token（游客报价、注册）
         */
        boolean isCheckFalse() {
            return "false".equals(body.optString("isCheck", ""));
        }

        /**
         * isUrlEncode 为 "true" 时，真正的参数在 urlEncodeJson 里（URL 编码的 JSON）
         */
        JSONObject inner() {
            if (inner == null) {
                if ("true".equals(body.optString("isUrlEncode", ""))) {
                    try {
                        inner = parseJson(URLDecoder.decode(body.optString("urlEncodeJson", ""),
                                "UTF-8"));
                    } catch (Exception e) {
                        inner = new JSONObject();
                    }
                } else {
                    inner = body;
                }
            }
            return inner;
        }

        /**
         * 请求体中的字符串参数，缺失或 null 时为 ""
         */
        String str(String key) {
            return Json.str(body, key);
        }

        String queryParam(String key) {
            String value = query.get(key);
            return value == null ? "" : value;
        }

        /**
         * 表单形式的请求体（OCR）
         */
        Map<String, String> form() {
            return parseForm(new String(raw, StandardCharsets.UTF_8));
        }
    }

    static Map<String, String> parseForm(String text) {
        Map<String, String> map = new LinkedHashMap<>();
        if (text == null || text.isEmpty()) {
            return map;
        }
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                map.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            } catch (Exception e) {
                map.put(key, value);
            }
        }
        return map;
    }

    static JSONObject parseJson(String text) {
        if (text == null || text.trim().isEmpty()) {
            return new JSONObject();
        }
        try {
            return new JSONObject(text);
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /**
     * 一次应答
     */
    static final class Reply {
        int status = 200;
        final String contentType;
        final byte[] body;

        Reply(String contentType, byte[] body) {
            this.contentType = contentType;
            this.body = body;
        }

        static Reply json(JSONObject json) {
            return new Reply("application/json; charset=utf-8",
                    json.toString().getBytes(StandardCharsets.UTF_8));
        }

        /**
         * 标准信封；data 为 null 时不带 data 键
         */
        static Reply envelope(int code, String message, Object data) {
            JSONObject json = Json.obj("resultCode", code, "resultMessage", message);
            if (data != null) {
                Json.put(json, "data", data);
            }
            return json(json);
        }

        static Reply ok(String message, Object data) {
            return envelope(0, message, data);
        }

        static Reply fail(String message) {
            return envelope(CODE_FAIL, message, null);
        }

        static Reply empty(String message) {
            return envelope(CODE_EMPTY, message, null);
        }

        static Reply html(String html) {
            return new Reply("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        }
    }
}

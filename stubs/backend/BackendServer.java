/*
 * Each request's JSON body (an empty body is read as {}) and token header (a missing one is read
 * as "") go to answer under the server's lock, which picks the reply by URI path. Any exception
 * becomes a code-500 refusal, and every reply, refusal or not, is sent with HTTP status 200. A
 * sign-in is open only once SIGN_INTERVAL_MILLIS has passed since the last one and while fewer
 * than SIGNS_PER_DAY fell on the current UTC day; signInfo resets that daily count, and signPost
 * checks it again before it awards. Each double request adds the last sign or rain award once more
 * and is refused with 409 until a new award comes.
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

/**
 * A small working replacement of the app's backend, which cannot be had here. It listens on
 * 127.0.0.1 only, keeps each user's state in memory (keyed by the request's token header) and
 * computes every answer from that state and the request. Answers are {"code":0,"msg":"","data":...};
 * a refusal has another code and a message. Start it alone with: java backend.BackendServer [port]
 */
public class BackendServer {
    /** Coins the new-user reward grants, once a user. */
    public static final int NEW_USER_REWARD = 3000;
    /** Seconds the new-user start dialog counts down. */
    public static final int GUIDE_COUNTDOWN = 5;
    /** The groups of an A/B test, the default group unnamed; each user is assigned one and keeps it. */
    public static final String[] AB_GROUPS = {"", "b"};
    /** Signs a user may make in a day, and the wait between two of them. */
    public static final int SIGNS_PER_DAY = 3;
    public static final long SIGN_INTERVAL_MILLIS = 60 * 60 * 1000L;
    /** Coins of a sign-in on day n of a run: SIGN_BASE_COIN * n, the run counted up to 7. */
    public static final int SIGN_BASE_COIN = 100;
    /** The multiple a sign-in award and a rain award are doubled by. */
    public static final int AWARD_MULTIPLE = 2;
    /** Coins a tap on a red packet is worth. */
    public static final int COINS_PER_TAP = 10;
    /** Where a user's first sign-in leads (jump type 2 is the SDK's own jump); "" for nowhere. */
    public static final int FIRST_SIGN_JUMP_TYPE = 1;
    public static final String FIRST_SIGN_JUMP_URL = "/rain/packet";
    public static final long DAY_MILLIS = 24 * 60 * 60 * 1000L;

    /** One user's state. */
    public static final class User {
        public int coin;
        public boolean newUserRewarded;
        public final Map<Integer, Integer> groups = new HashMap<>();
        public long lastSign;
        public int signsToday;
        int signRun;
        int lastSignCoin;
        boolean signDoubled = true;
        int pendingRain;
        boolean rainDoubled = true;
        final Map<String, Integer> videoRewards = new HashMap<>();
    }

    private final Map<String, User> users = new HashMap<>();
    private final Random random = new Random();
    private HttpServer server;
    /** Whether the sign award page shows its ad on close. */
    public boolean signCloseAd = true;
    /** The ecpm switch: true turns the ecpm page's second ad off. */
    public boolean ecpmSecondAdOff;
    /** The clock; tests may move it. */
    public long now = -1;

    public synchronized int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public synchronized User user(String token) {
        return users.computeIfAbsent(token, t -> new User());
    }

    private long now() {
        return now >= 0 ? now : System.currentTimeMillis();
    }

    private void handle(HttpExchange exchange) throws IOException {
        JSONObject answer;
        try {
            String token = exchange.getRequestHeaders().getFirst("token");
            JSONObject body = new JSONObject(read(exchange.getRequestBody()));
            synchronized (this) {
                answer = answer(exchange.getRequestURI().getPath(), token == null ? "" : token, body);
            }
        } catch (Exception e) {
            answer = refuse(500, String.valueOf(e.getMessage()));
        }
        byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    JSONObject answer(String path, String token, JSONObject body) throws JSONException {
        User user = user(token);
        JSONObject data = new JSONObject();
        switch (path) {
            case "/user/info":
                return ok(data.put("coin", user.coin));
            case "/account/logout":
                if (token.isEmpty()) {
                    return refuse(401, "not logged in");
                }
                users.remove(token);
                return ok(data);
            case "/account/selectDevice": {
                String chosen = body.optString("token");
                String openid = body.optString("wxOpenid");
                if (chosen.isEmpty() || openid.isEmpty()) {
                    return refuse(400, "no account chosen");
                }
                return ok(data.put("token", chosen).put("wxOpenid", openid));
            }
            case "/reward/video": {
                String key = body.optInt("rewardId") + "/" + body.optInt("videoId");
                int num = body.optInt("num");
                if (num <= 0) {
                    return refuse(400, "no reward");
                }
                user.videoRewards.merge(key, num, Integer::sum);
                user.coin += num;
                return ok(data.put("reward", num).put("coin", user.coin));
            }
            case "/guide/config":
                return ok(data.put("countdown", GUIDE_COUNTDOWN));
            case "/guide/reward":
                if (user.newUserRewarded) {
                    return refuse(409, "reward already taken");
                }
                user.newUserRewarded = true;
                user.coin += NEW_USER_REWARD;
                return ok(data.put("reward", NEW_USER_REWARD).put("coin", user.coin));
            case "/ab/group": {
                int test = body.optInt("id");
                int group = user.groups.computeIfAbsent(test, t -> random.nextInt(AB_GROUPS.length));
                return ok(data.put("position", group).put("group", AB_GROUPS[group]));
            }
            case "/sign/info":
                return ok(signInfo(user));
            case "/sign/post":
                return signPost(user);
            case "/sign/double":
                if (user.signDoubled) {
                    return refuse(409, "nothing to double");
                }
                user.signDoubled = true;
                user.coin += user.lastSignCoin * (AWARD_MULTIPLE - 1);
                return ok(data.put("coin", user.lastSignCoin * AWARD_MULTIPLE));
            case "/sign/closeIconAb": {
                int group = user.groups.computeIfAbsent(-1, t -> random.nextInt(AB_GROUPS.length));
                return ok(data.put("showClose", group == 1));
            }
            case "/sign/showAd":
                return ok(data.put("isShow", signCloseAd ? 1 : 0));
            case "/rain/award": {
                int taps = body.optInt("clickCount");
                if (taps <= 0) {
                    return refuse(400, "no packet tapped");
                }
                user.pendingRain = taps * COINS_PER_TAP;
                user.rainDoubled = false;
                user.coin += user.pendingRain;
                return ok(data.put("coin", user.pendingRain).put("multiple", AWARD_MULTIPLE));
            }
            case "/rain/double":
                if (user.rainDoubled) {
                    return refuse(409, "nothing to double");
                }
                user.rainDoubled = true;
                user.coin += user.pendingRain * (AWARD_MULTIPLE - 1);
                return ok(data.put("coin", user.pendingRain * AWARD_MULTIPLE));
            case "/ecpm/time":
                return ok(data.put("timestamp", now() / 1000));
            case "/ecpm/switch":
                return ok(data.put("secondAdOff", ecpmSecondAdOff));
            default:
                return refuse(404, "unknown request " + path);
        }
    }

    private JSONObject signInfo(User user) throws JSONException {
        long now = now();
        if (now / DAY_MILLIS != user.lastSign / DAY_MILLIS) {
            user.signsToday = 0;
        }
        long wait = user.lastSign == 0 ? 0 : Math.max(0, user.lastSign + SIGN_INTERVAL_MILLIS - now);
        int remain = SIGNS_PER_DAY - user.signsToday;
        boolean open = wait == 0 && remain > 0;
        return new JSONObject()
                .put("showCommonSign", open)
                .put("commonSignInCoin", SIGN_BASE_COIN * (nextRun(user, now)))
                .put("nextSignTimeMillis", remain > 0 ? wait : 0)
                .put("signRemainCount", remain)
                .put("signDays", user.signRun);
    }

    private int nextRun(User user, long now) {
        long lastDay = user.lastSign / DAY_MILLIS;
        long today = now / DAY_MILLIS;
        int run = today == lastDay ? user.signRun : today == lastDay + 1 ? user.signRun + 1 : 1;
        return Math.max(1, Math.min(7, run));
    }

    private JSONObject signPost(User user) throws JSONException {
        JSONObject info = signInfo(user);
        if (!info.getBoolean("showCommonSign")) {
            return refuse(409, "no sign open now");
        }
        long now = now();
        boolean first = user.lastSign == 0;
        user.signRun = nextRun(user, now);
        int coin = SIGN_BASE_COIN * user.signRun;
        user.lastSign = now;
        user.signsToday++;
        user.coin += coin;
        user.lastSignCoin = coin;
        user.signDoubled = false;
        JSONObject data = new JSONObject().put("signInMultiple", AWARD_MULTIPLE).put("signInAwardCoin", coin);
        if (first && !FIRST_SIGN_JUMP_URL.isEmpty()) {
            data.put("jumpModule", new JSONObject().put("jumpType", FIRST_SIGN_JUMP_TYPE).put("jumpUrl", FIRST_SIGN_JUMP_URL));
        }
        return ok(data);
    }

    private static JSONObject ok(Object data) throws JSONException {
        return new JSONObject().put("code", 0).put("msg", "").put("data", data);
    }

    private static JSONObject refuse(int code, String msg) {
        try {
            return new JSONObject().put("code", code).put("msg", msg);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        String text = out.toString("UTF-8");
        return text.isEmpty() ? "{}" : text;
    }

    public static void main(String[] args) throws IOException {
        int port = new BackendServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 8710);
        System.out.println("backend on http://127.0.0.1:" + port);
    }
}

/*
 * post reads the host and token when it is called and sends on a shared pool. A non-zero or
 * missing code, or any exception in sending or parsing (code "-1"), ends in onFailure, and every
 * callback is posted to the main looper.
 */
package com.blizzard.tool.network;

import android.os.Handler;
import android.os.Looper;

import com.blizzard.tool.network.response.IResponse;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Stand-in for the maker's tool library (a small working replacement): posts JSON to the server off the main thread and answers on the main
 * thread. The server answers {"code":0,"msg":"","data":...}; another code or no answer is a failure. */
public final class NetworkClient {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** Turns the answer's data into what the caller wants. */
    public interface Parser<T> {
        T parse(JSONObject answer) throws Exception;
    }

    private NetworkClient() {
    }

    public static <T> void post(String path, JSONObject body, Parser<T> parser, IResponse<T> response) {
        final String url = NetworkConfig.getHost() + path;
        final String token = NetworkConfig.getToken();
        EXECUTOR.execute(() -> {
            T result;
            try {
                JSONObject answer = send(url, token, body == null ? "{}" : body.toString());
                int code = answer.optInt("code", -1);
                if (code != 0) {
                    fail(response, String.valueOf(code), answer.optString("msg"));
                    return;
                }
                result = parser.parse(answer);
            } catch (Exception e) {
                fail(response, "-1", String.valueOf(e.getMessage()));
                return;
            }
            MAIN.post(() -> response.onSuccess(result));
        });
    }

    private static void fail(IResponse<?> response, String code, String msg) {
        MAIN.post(() -> response.onFailure(code, msg));
    }

    private static JSONObject send(String url, String token, String body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(5000);
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        connection.setRequestProperty("token", token);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
            return new JSONObject(bytes.toString("UTF-8"));
        } finally {
            connection.disconnect();
        }
    }
}

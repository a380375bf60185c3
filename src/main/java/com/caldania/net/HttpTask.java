/*
 * Runs one form POST per thread: run encodes the body, sends it, reads the whole reply and parses
 * it as a JSON object. The outcome is posted to the main looper, so callbacks may touch views.
 * Each instance is meant for a single start().
 */
package com.caldania.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.caldania.utils.ChannelUtils;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * 向 SDK 服务器 POST 表单，在后台线程请求，主线程回调：成功得到服务器返回的 JSONObject，
 * 失败得到 HTTP 状态码（连不上为 -1）。
 */
public class HttpTask extends Thread {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final String url;
    private final Map<String, String> params;
    private final ApiCallback callback;

    public HttpTask(Context context, String path, Map<String, String> params, ApiCallback callback) {
        // The path is appended with no separator; if the server property is missing the URL is
        // just the path, new URL fails and the callback gets -1.
        this.url = ChannelUtils.getProperty(context, "server") + path;
        this.params = params;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            StringBuilder body = new StringBuilder();
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (body.length() > 0) body.append('&');
                // Only values are URL-encoded, as UTF-8, and a null value becomes the text null;
                // appid 1001 and an empty agent give appid=1001&agent=, in HashMap order.
                body.append(e.getKey()).append('=').append(URLEncoder.encode(String.valueOf(e.getValue()), "UTF-8"));
            }
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(5000);
            // Enabling output makes HttpURLConnection send a POST.
            conn.setDoOutput(true);
            conn.getOutputStream().write(body.toString().getBytes("UTF-8"));
            final int code = conn.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                mainHandler.post(() -> callback.onError(code));
                return;
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            InputStream in = conn.getInputStream();
            byte[] buf = new byte[1024];
            // read returns -1 at end of stream, which ends the loop.
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            in.close();
            final JSONObject json = new JSONObject(out.toString("UTF-8"));
            mainHandler.post(() -> callback.onSuccess(json));
        } catch (Exception e) {
            mainHandler.post(() -> callback.onError(-1));
        }
    }
}

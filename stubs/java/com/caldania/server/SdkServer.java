/*
 * handle decodes each POST form and replies with the JSON that answer builds while holding this
 * object's lock, which markPaid also takes. Accounts, paid bills and reported roles live only as
 * long as this instance. start takes the host and port from the "server" property, so each new
 * instance begins empty.
 */
package com.caldania.server;

import android.content.Context;

import com.caldania.utils.ChannelUtils;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Stand-in for the SDK's backend (sign-in, role data, billing), not the real server: a small HTTP
 * server at the address that assets/caldania.properties names, keeping everything in memory.
 * Forms come in by POST, JSON goes out; "code" 1 means success, "msg" says why not.
 * A payment answers unpaid unless a test's own call to markPaid marks its order paid.
 */
public class SdkServer {
    private final HttpServer server;
    private final Map<String, String[]> accounts = new HashMap<>(); // account -> password, uid, phone
    private final Set<String> paid = new HashSet<>();
    public final List<Map<String, String>> roles = new ArrayList<>();

    public static SdkServer start(Context context) throws IOException {
        URL url = new URL(ChannelUtils.getProperty(context, "server"));
        return new SdkServer(new InetSocketAddress(url.getHost(), url.getPort()));
    }

    private SdkServer(InetSocketAddress address) throws IOException {
        server = HttpServer.create(address, 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public synchronized void markPaid(String billno) {
        paid.add(billno);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(exchange.getRequestBody().readAllBytes(), "UTF-8").split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) form.put(kv[0], URLDecoder.decode(kv[1], "UTF-8"));
        }
        byte[] body;
        try {
            body = answer(exchange.getRequestURI().getPath(), form).toString().getBytes("UTF-8");
        } catch (Exception e) {
            throw new IOException(e);
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private synchronized JSONObject answer(String path, Map<String, String> form) throws Exception {
        JSONObject out = new JSONObject().put("code", 0);
        String account = form.get("account");
        switch (path) {
            case "/init":
                return out.put("code", 1).put("msg", "初始化成功").put("token", UUID.randomUUID().toString());
            case "/register":
            case "/phoneregister":
                if (accounts.containsKey(account)) return out.put("msg", "该账号已被注册");
                String phone = path.equals("/phoneregister") ? account : "";
                accounts.put(account, new String[]{form.get("password"), String.valueOf(10001 + accounts.size()), phone});
                return signIn(out, account, "注册成功");
            case "/login":
                String[] saved = accounts.get(account);
                if (saved == null || !saved[0].equals(form.get("password"))) return out.put("msg", "账号或密码错误");
                return signIn(out, account, "登录成功");
            case "/role":
                roles.add(form);
                return out.put("code", 1).put("msg", "上报成功");
            case "/pay":
                String billno = form.get("billno");
                return out.put("code", 1).put("billno", billno).put("status", paid.contains(billno) ? "paid" : "unpaid");
        }
        return out.put("msg", "未知接口 " + path);
    }

    private JSONObject signIn(JSONObject out, String account, String msg) throws Exception {
        String[] saved = accounts.get(account);
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        byte[] digest = MessageDigest.getInstance("MD5").digest((saved[1] + timestamp).getBytes("UTF-8"));
        return out.put("code", 1).put("msg", msg).put("uid", saved[1]).put("timestamp", timestamp)
                .put("sign", String.format("%032x", new BigInteger(1, digest)))
                .put("phone", saved[2]).put("nickname", account).put("bindphone", saved[2].isEmpty() ? "0" : "1");
    }
}

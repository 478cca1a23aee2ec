// Stand-in for the servers the code names (config.adunion.example, data.adreport.example, cfg.gameconfig.example): one HTTPS server over the data files of stubs/server/data.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.json.JSONObject;

import static java.nio.charset.StandardCharsets.UTF_8;

public class StandInServer {
    private static StandInServer running;
    private final Map<String, List<String>> received = new ConcurrentHashMap<>();
    private final Set<String> usedKeys = ConcurrentHashMap.newKeySet();
    private final String data = System.getProperty("standin.data", "stubs/server/data");

    /** Starts the server once per JVM on port 443 of the address config.adunion.example resolves to. */
    public static synchronized StandInServer start() {
        if (running != null) return running;
        try {
            char[] password = "changeit".toCharArray();
            KeyStore keys = KeyStore.getInstance(new File(System.getProperty("standin.keystore", "target/certs/server.jks")), password);
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(keys, password);
            SSLContext ssl = SSLContext.getInstance("TLS");
            ssl.init(kmf.getKeyManagers(), null, null);
            HttpsServer https = HttpsServer.create(new InetSocketAddress(InetAddress.getByName("config.adunion.example"), 443), 0);
            https.setHttpsConfigurator(new HttpsConfigurator(ssl));
            StandInServer server = new StandInServer();
            https.createContext("/", server::handle);
            https.setExecutor(Executors.newCachedThreadPool());
            https.start();
            return running = server;
        } catch (Exception e) {
            throw new IllegalStateException("stand-in server did not start", e);
        }
    }

    /** The bodies (query strings for GETs) received on a path, in order. */
    public static List<String> received(String path) {
        return running == null ? new ArrayList<>() : new ArrayList<>(running.received.getOrDefault(path, new ArrayList<>()));
    }

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("stand-in server on " + InetAddress.getByName("config.adunion.example").getHostAddress() + ":443");
    }

    private void handle(HttpExchange exchange) {
        int status = 200;
        String reply;
        try {
            String path = exchange.getRequestURI().getPath();
            String query = exchange.getRequestURI().getRawQuery();
            String body = "GET".equals(exchange.getRequestMethod()) ? (query == null ? "" : query)
                    : new String(exchange.getRequestBody().readAllBytes(), UTF_8);
            received.computeIfAbsent(path, k -> new CopyOnWriteArrayList<>()).add(body);
            Map<String, String> params = new HashMap<>();
            for (String pair : query == null ? new String[0] : query.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) params.put(URLDecoder.decode(pair.substring(0, eq), UTF_8), URLDecoder.decode(pair.substring(eq + 1), UTF_8));
            }
            switch (path) {
                case "/service/sdk/config/home": reply = config(params.get("app_id")); break;
                case "/service/sdk/stat": reply = stat(params.get("app_id")); break;
                case "/v4/pushads": reply = pushAds(body); break;
                case "/v3/eventpostpoint": reply = eventPoint(body); break;
                case "/getMmparam/v1": reply = agreement(params.get("appid")); break;
                case "/useCdkey/v1": reply = redeem(params.get("key")); break;
                default: status = 404; reply = "";
            }
            if (!path.equals("/service/sdk/stat")) System.out.println("stand-in server: " + path + " -> " + status + " " + (reply.length() > 60 ? reply.substring(0, 60) + "..." : reply));
        } catch (Exception e) {
            status = 500;
            reply = String.valueOf(e);
        }
        try {
            byte[] out = reply.getBytes(UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
            exchange.getResponseBody().write(out);
        } catch (Exception ignored) {
        }
        exchange.close();
    }

    private JSONObject read(String name) throws Exception {
        return new JSONObject(Files.readString(Path.of(data, name)));
    }

    /** The ad union config of a listed app id (code 10000), another code for any other. */
    private String config(String appId) throws Exception {
        JSONObject app = read("adunion.json").optJSONObject(String.valueOf(appId));
        if (app == null) return new JSONObject().put("code", 10001).put("message", "app_id " + appId + " is not listed").toString();
        return new JSONObject().put("code", 10000).put("message", "ok").put("data", app).toString();
    }

    private String stat(String appId) throws Exception {
        boolean listed = read("adunion.json").has(String.valueOf(appId));
        return new JSONObject().put("code", listed ? 10000 : 10001).put("message", listed ? "ok" : "app_id " + appId + " is not listed").toString();
    }

    /** An event batch: a JSON object with an events array. */
    private String pushAds(String body) throws Exception {
        try {
            int count = new JSONObject(body).getJSONArray("events").length();
            return new JSONObject().put("errCode", "200").put("count", count).toString();
        } catch (Exception e) {
            return new JSONObject().put("errCode", "400").put("errMsg", "bad batch: " + e.getMessage()).toString();
        }
    }

    /** An event point: Base64 of a JSON object whose sign is the MD5 of lsn, appid, pid, imei, eventId and the key. */
    private String eventPoint(String body) throws Exception {
        JSONObject point;
        try {
            point = new JSONObject(new String(Base64.getMimeDecoder().decode(body.trim()), UTF_8));
        } catch (Exception e) {
            return new JSONObject().put("errCode", "400").put("errMsg", "bad point: " + e.getMessage()).toString();
        }
        String signed = point.optString("lsn") + point.optString("appid") + point.optString("pid") + point.optString("imei")
                + point.optString("eventId") + "SIGN_KEY_PLACEHOLDER";
        StringBuilder md5 = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(signed.getBytes(UTF_8))) md5.append(String.format("%02x", b));
        if (!md5.toString().equals(point.optString("sign"))) return new JSONObject().put("errCode", "403").put("errMsg", "bad sign").toString();
        return new JSONObject().put("errCode", "200").put("eventId", point.optString("eventId")).toString();
    }

    /** The agreement params of an app id, an empty reply for one the data does not list. */
    private String agreement(String appId) throws Exception {
        JSONObject params = read("agreement.json").optJSONObject(String.valueOf(appId));
        return params == null ? "" : params.toString();
    }

    /** A listed redeem code is accepted once (code 0 with its reward), then refused (code 2); others are invalid (code 1). */
    private String redeem(String key) throws Exception {
        String reward = read("cdkeys.json").optString(String.valueOf(key), null);
        JSONObject reply = new JSONObject().put("key", key);
        if (reward == null) return reply.put("code", 1).put("message", "invalid code").toString();
        if (!usedKeys.add(key)) return reply.put("code", 2).put("message", "code already used").toString();
        return reply.put("code", 0).put("message", "ok").put("reward", reward).toString();
    }
}

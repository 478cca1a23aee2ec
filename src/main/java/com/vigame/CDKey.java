package com.vigame;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import unnamed.DhmUseThread;

/**
 * Redeem codes (兑换码): the service answers a code with its reward once, later uses are refused.
 */
public class CDKey {
    private static final String USE_URL = "https://cfg.gameconfig.example/useCdkey/v1?key=";

    /** The service's answer: code 0 with the reward on success; -1 when it could not be asked. */
    public static class DhmData {
        public int code = -1;
        public String message = "";
        public String reward = "";
    }

    public interface DhmCallback {
        void onFinish(DhmData data);
    }

    /** Asks the service on the calling thread; not on the UI thread. */
    public static DhmData use(String key) {
        DhmData data = new DhmData();
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(USE_URL + URLEncoder.encode(key, "UTF-8")).openConnection();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = conn.getInputStream()) {
                byte[] buf = new byte[1024];
                for (int n; (n = in.read(buf)) > 0; ) body.write(buf, 0, n);
            }
            JSONObject reply = new JSONObject(body.toString("UTF-8"));
            data.code = reply.getInt("code");
            data.message = reply.optString("message");
            data.reward = reply.optString("reward");
        } catch (Exception e) {
            data.message = String.valueOf(e);
        }
        return data;
    }

    /** Asks on a new thread; the callback runs on that thread. */
    public static void use(String key, DhmCallback callback) {
        new DhmUseThread(key, callback).start();
    }
}

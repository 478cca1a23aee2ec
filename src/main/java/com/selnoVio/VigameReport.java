/*
 * Sends analytics events to an event endpoint as Base64-encoded, signed JSON on background
 * threads, and records start-up milestones with elapsed times. reportPoints accepts only states
 * higher than the last one reported and turns them into event ids. The reportEvent overloads all
 * lead to one builder that adds identification fields and an MD5 signature. net runs a general
 * request for other classes such as Agreement. The static reportADEvent filters ad events before
 * passing them to ADEventReport and, for splash loads, to a data stats manager.
 */
package com.selnoVio;

import android.os.Build;
import android.util.ArrayMap;

import com.google.dmservice.Base64;
import com.google.extra.platform.Utils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.EventPostThread;
import unnamed.NetRequestTask;

public class VigameReport {
    static final String EVENT_POINT_URL = "https://data.adreport.example/v3/eventpostpoint";

    static final String LOG_TAG = "DNReport";
    static final String IMEI_PLACEHOLDER = "000";

    /**
     * Start-up states ranked in order; reportPoints only moves forward through them.
     */
    static final int STATE_APP_START = -1;
    static final int STATE_APP_CREATE = 0;
    static final int STATE_ACTIVITY_CREATE = 1;
    static final int STATE_LAUNCH_ACTIVITY = 2;
    static final int STATE_RESERVED = 3;
    private static final int DEFAULT_STATE = -2;

    /**
     * Starts below every state, so the first call is accepted even with STATE_APP_START.
     */
    private static int lastReportedState = DEFAULT_STATE;
    /**
     * Set by the first accepted reportPoints call, and every later time is measured from it.
     */
    private static long startTimeMs;

    private static final int MAX_DURATION_MS = 10 * 60 * 1000; // 最多统计10分钟
    private static final int MAX_RETRY_COUNT = 3;
    private static final int TIME_GRANULARITY_MS = 100; // 时长取值粒度

    public static void reportPoints(int currentState) {
        // Lower or repeated states are ignored, so each milestone is reported at most once and
        // out-of-order calls are dropped.
        if (currentState <= lastReportedState) {
            return;
        }

        lastReportedState = currentState;

        if (startTimeMs == 0) {
            startTimeMs = System.currentTimeMillis();
        }

        String startUid = "";
        switch (lastReportedState) {
            case STATE_APP_START:
                startUid = "app_start";
                break;
            case STATE_APP_CREATE:
                startUid = "sdk_application_create";
                break;
            case STATE_ACTIVITY_CREATE:
                startUid = "sdk_start_activity_create";
                break;
            case STATE_LAUNCH_ACTIVITY:
                startUid = "sdk_launch_activity";
                break;
            // The reserved state still advances lastReportedState but leaves startUid empty, so
            // nothing is sent.
            case STATE_RESERVED:
                break;
        }

        // 能得到启动相关安放UID进行上报才上报
        if (startUid.length() > 0) {
            Map<String, String> items = new ArrayMap<>(1);
            items.put("cpu", Build.CPU_ABI);
            long timeCost = System.currentTimeMillis() - startTimeMs; // 时长
            // Example: 1234 ms becomes 1200, 700000 ms is capped at 600000, and a negative
            // difference becomes -1.
            timeCost = timeCost > MAX_DURATION_MS ? MAX_DURATION_MS : (timeCost < 0 ? -1 : (timeCost / TIME_GRANULARITY_MS) * TIME_GRANULARITY_MS);
            items.put("times", timeCost + "");

            // The activity-create milestone is also sent as "app_start_show" with the same items.
            if (startUid.equals("sdk_start_activity_create")) { // 启动统计
                reportEvent("app_start_show", items);
            }

            reportEvent(startUid, items);
        }
    }

    public static void reportEvent(String eventId) {
        // The event id serves as both the single param key and its value.
        reportEvent(eventId, eventId);
    }

    public static void reportEvent(String eventId, String key) {
        Map<String, String> items = new ArrayMap<>(1);
        items.put(eventId, key);
        reportEvent(eventId, items);
    }

    public static void reportEvent(String eventId, Map<String, String> items) {
        VigameLog.d(LOG_TAG, "reportEvent  eventId ： " + eventId);

        JSONObject data = new JSONObject();
        try {
            data.put("pid", Utils.get_prjid());
            data.put("lsn", Utils.get_uuid_lsn() + "");
            data.put("appid", Utils.get_appid());
            data.put("imei", IMEI_PLACEHOLDER);
            data.put("eventId", eventId);
            // imei is a fixed value here. The signature is built from the same pid, lsn, appid and
            // imei values that are put in the payload.
            data.put("sign", signEvent(eventId));

            JSONObject params = new JSONObject();
            for (Map.Entry<String, String> entry : items.entrySet()) {
                params.put(entry.getKey(), entry.getValue());
            }
            data.put("params", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The JSON text is encoded with the platform charset before Base64.
        sendEncoded(EVENT_POINT_URL, Base64.encode(data.toString().getBytes()));
    }

    private static String signEvent(String eventId) {
        String pid = Utils.get_prjid();
        String lsn = Utils.get_uuid_lsn() + "";
        String appid = Utils.get_appid();
        String imei = IMEI_PLACEHOLDER;
        String key = "SIGN_KEY_PLACEHOLDER";
        // The hash input is lsn, appid, pid, imei, eventId and key joined with no separators, in
        // that order. Changing the order changes the signature.
        return MD5Util.MD5Encode(lsn + appid + pid + imei + eventId + key);
    }

    // 异步上传数据
    private static void sendEncoded(String path, String content) {
        new EventPostThread(path, content).start();
    }

    public interface NetResponseCallback {
        void onResult(String result);
    }

    public static void net(String url, NetResponseCallback callback) {
        // The request runs on a new thread, so this returns without waiting for the response.
        new Thread(new NetRequestTask(url, callback)).start();
    }

    public static void reportADEvent(String sid, String type, String openType, String pos, int eventType, int eventResult, String rewardParam) {
        // Load results (type 0 with result 2) are kept out of the report queue; every other event
        // goes to ADEventReport.
        if (!(eventType == 0 && eventResult == 2))//过滤掉load事件
            ADEventReport.getInstance().reportADEvent(sid, type, openType, pos, eventType, eventResult, rewardParam);

        // Splash load events reach the stats manager whenever it is set, including the load
        // results filtered above. Result 0 maps to "fail", 1 maps to "success", and anything else
        // stays "load".
        if (VigameLoader.mDataTJManager != null && pos.equals("splash") && eventType == 0) {
            String result = "load";
            switch (eventResult) {
                case 0:
                    result = "fail";
                    break;
                case 1:
                    result = "success";
                    break;
            }
            VigameLoader.mDataTJManager.adReport(sid, pos, type, result, "");
        }
    }
}

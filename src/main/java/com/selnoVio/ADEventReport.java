/*
 * Collects ad events into a JSON payload, saves it to files under an events directory and posts it
 * to a report server on background threads. One instance holds two JSON objects: payload, the
 * batch being built or sent, and cachedPayload, which takes events that arrive while sending is
 * true. cachedPayload is merged back into payload on the next addEvent or uploadEvents.
 * reportADEvent turns numeric or named ad events into ADEvent objects and feeds them to addEvent,
 * which decides when uploadEvents should post. On the first addEvent, every file already in the
 * event directory is re-posted.
 */
package com.selnoVio;

import com.google.extra.platform.Utils;
import com.libTJ.DataTJManagerNative;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.EventReportResponseCallback;
import unnamed.NetPostReportTask;
import unnamed.ReportResponseCallback;

public class ADEventReport {
    /**
     * Endpoint returned by getReportUrl, used for both live batches and re-posted files.
     */
    static final String REPORT_URL = "https://data.adreport.example/v4/pushads";

    /**
     * Created when the class loads, so the constructor reads the Utils values and touches the file
     * system at that moment.
     */
    static ADEventReport INSTANCE = new ADEventReport();

    /**
     * Static bridge that lets code outside this class reach the private postData on a given
     * instance.
     */
    public static String sendPost(ADEventReport report, String urlPath, String strContent) {
        return report.postData(urlPath, strContent);
    }

    /**
     * Static bridge to the private deleteFile, for callers that already hold a path.
     */
    public static void removeFile(ADEventReport report, String path) {
        report.deleteFile(path);
    }

    public static ADEventReport getInstance() {
        return INSTANCE;
    }
    
    /**
     * Field initializers run before this body, so payload, cachedPayload and userLabel already
     * exist here even though they are declared below. Both objects get the same common fields, so
     * whichever one is posted carries full identification.
     */
    public ADEventReport() {
        // 初始化上报公共参数
        try {
            payload.put("appid", Utils.get_appid());
            payload.put("pid", Utils.get_prjid());
            payload.put("lsn", Utils.get_lsn());
            payload.put("channel", Utils.getChannel());
            payload.put("imei", Utils.get_only_imei());
            payload.put("oaid", Utils.get_oaid());
            payload.put("ver", Utils.get_app_ver());
            payload.put("userLabel", userLabel);

            //cached_payload存储未上传的数据
            cachedPayload.put("appid", Utils.get_appid());
            cachedPayload.put("pid", Utils.get_prjid());
            cachedPayload.put("lsn", Utils.get_lsn());
            cachedPayload.put("channel", Utils.getChannel());
            cachedPayload.put("imei", Utils.get_only_imei());
            cachedPayload.put("oaid", Utils.get_oaid());
            cachedPayload.put("ver", Utils.get_app_ver());
            cachedPayload.put("userLabel", userLabel);

        } catch (JSONException e1) {
            e1.printStackTrace();
        }

        // File names come from the creation time in milliseconds. For example, a time of 123 sends
        // the live batch to events/123 and the overflow batch to events/123temp, inside the write
        // path.
        eventDir = Utils.get_wrt_path() + "events/";
        eventFilePath = eventDir + System.currentTimeMillis();
        tempFilePath = eventFilePath + "temp";

        File dir = new File(eventDir);
        // Created once if absent, so writeFile has a folder to write into.
        if (!dir.exists()) {
            dir.mkdir();
        }

    }

    /**
     * Batch under construction. Its events array keeps growing, and while not sending the whole
     * object is written to eventFilePath after each addEvent.
     */
    public final JSONObject payload = new JSONObject();
    /**
     * Holds events that arrive while a post is in flight, mirrored to tempFilePath.
     */
    final JSONObject cachedPayload = new JSONObject();

    /**
     * While true, addEvent sends new events to cachedPayload and does not start another upload.
     * uploadEvents sets it.
     */
    public boolean sending = false;
    /**
     * Makes resendCachedEvents run only on the first addEvent of this instance.
     */
    boolean cacheLoaded = false;
    /**
     * Set when a batch is worth posting, and cleared by uploadEvents before it sends.
     */
    boolean needUpload = false;
    public String eventFilePath = "";
    String tempFilePath = "";
    String eventDir = "";

    String userLabel = "all";

    /**
     * Updates both objects so the new label appears in whichever batch is posted next.
     */
    public void setUserLabel(String label) {
        userLabel = label;
        try {
            payload.put("userLabel", userLabel);
            cachedPayload.put("userLabel", userLabel);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Posts every file in the event directory, including this instance's own files. A file is
     * deleted once the server answers its post with errCode 200; otherwise it is kept for a later
     * run.
     */
    void resendCachedEvents() {
        File dir = new File(eventDir);
        if (dir.exists()) {
            String[] files = dir.list();
            if (files != null && files.length > 0) {
                for (String file : files) {
                    String path = eventDir + file;
                    String content = readFile(path);
                    // readFile returns null when the file is missing or unreadable, and that file
                    // is then skipped. Each file gets its own thread through sendAsync and its own
                    // callback holding its path.
                    if (content != null)
                        sendAsync(getReportUrl(), content, new ReportResponseCallback(this, path));
                }
            }
        }
    }

    public void addEvent(ADEvent event) {
        if (!cacheLoaded) {
            cacheLoaded = true;
            resendCachedEvents();
        }
        try {
            JSONObject target = payload;
            // Locks are nested with cachedPayload first and payload second. Any other code that
            // locks both must use the same order to avoid deadlock.
            synchronized (cachedPayload) {
                synchronized (payload) {
                    // While a post is running, the new event goes to cachedPayload so the batch
                    // being sent is not changed.
                    if (sending) {
                        target = cachedPayload;
                    } else {//检测是否有缓存的事件，有就追加到当前事件
                        // Otherwise, events held back during the last post move into payload
                        // first, staying ahead of the new event. The temp file is then deleted
                        // because payload's file now covers them.
                        if (cachedPayload.has("events") && cachedPayload.getJSONArray("events").length() > 0) {
                            JSONArray caches = cachedPayload.getJSONArray("events");
                            if (!payload.has("events"))
                                payload.put("events", new JSONArray());
                            JSONArray events = payload.getJSONArray("events");

                            for (int i = 0; i < caches.length(); i++) {
                                events.put(caches.getJSONObject(i));
                            }
                            cachedPayload.remove("events");
                            deleteFile(tempFilePath);
                        }
                    }


                    if (!target.has("events"))
                        target.put("events", new JSONArray());

                    if (null != event) {
                        JSONArray events = target.getJSONArray("events");
                        events.put(event.toJson());
                        // Example: "show" or "clicked" sets needUpload at once. "reportSuccess"
                        // and "reportFail" contain "report", so they set it only when the target
                        // array reaches 5 events, counting events of any kind already there.
                        if (!event.eventName.contains("report") || events.length() >= 5) {//非report事件立即上传,report事件累计满5条再上传
                            needUpload = true;
                        }
                    }

                    // The whole target object overwrites its file, so the file mirrors the current
                    // batch and survives a crash before upload.
                    if (sending) {
                        writeFile(cachedPayload.toString(), tempFilePath);
                    } else {
                        writeFile(payload.toString(), eventFilePath);
                    }

                }
            }
            // Called outside the locks. It posts only when needUpload is set.
            if (!sending)
                uploadEvents();
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
    }

    public void uploadEvents() {
        // sending is raised before the post starts, so concurrent addEvent calls divert to
        // cachedPayload. The callback is given this instance.
        if (needUpload) {
            needUpload = false;
            sending = true;

            try {
                //检测是否有缓存的事件，有就追加到当前事件
                if (cachedPayload.has("events") && cachedPayload.getJSONArray("events").length() > 0) {
                    JSONArray caches = cachedPayload.getJSONArray("events");
                    if (!payload.has("events"))
                        payload.put("events", new JSONArray());
                    JSONArray events = payload.getJSONArray("events");

                    for (int i = 0; i < caches.length(); i++) {
                        events.put(caches.getJSONObject(i));
                    }
                    cachedPayload.remove("events");
                    deleteFile(tempFilePath);
                }

            } catch (JSONException e1) {
                e1.printStackTrace();
            }

            // The text is captured now, so events added to payload later are not part of this
            // post.
            String payloadContent = payload.toString();

            sendAsync(getReportUrl(), payloadContent, new EventReportResponseCallback(this));
        }
    }

    private void sendAsync(String url, String content, NetResponseCallback callback) {
        // Content is trimmed and handed to a new thread, so the caller returns immediately.
        content = content.trim();
        new Thread(new NetPostReportTask(this, url, content, callback)).start();
    }

    public void reportADEvent(final String sid, final String type, final String openType, final String pos, int eventType, int eventResult, String rewardParam) {
        String event = "";
        // Mapping: type 0 with result 0 gives "reportFail", and type 0 with any other result gives
        // "reportSuccess". Type 1 gives "show", 2 gives "clicked" and -1 gives "selfShow". Any
        // other type leaves the name empty, and the call is dropped.
        switch (eventType) {
            case 0:
                if (eventResult == 0)
                    event = "reportFail";
                else event = "reportSuccess";
                break;
            case 1:
                event = "show";
                break;
            case 2:
                event = "clicked";
                break;
            case -1:
                event = "selfShow";
                break;
        }
        if ("".equals(event)) return;
        reportADEvent(sid, type, openType, pos, event, rewardParam);
    }

    public void reportADEvent(final String sid, final String type, final String openType, final String pos, String name, String rewardParam) {
        // show, clicked and selfShow also go to the native stats layer; report events do not.
        if (name.equals("show")) {
            DataTJManagerNative.adShowTJ(sid, pos, type, rewardParam);
        } else if (name.equals("clicked")) {
            DataTJManagerNative.adClickTJ(sid, pos, type, rewardParam);
        } else if (name.equals("selfShow")) {
            DataTJManagerNative.adSelfShowTJ(sid, pos, type, rewardParam);
        }

        // Banner events are counted natively above but never queued for the report server.
        if (openType.equals("banner"))
            return;
        VigameLog.i("WBTJ", "eventName = " + name + " , adPositionName = " + pos);
        addEvent(new ADEvent(name, sid, pos, type, openType, rewardParam));
    }

    private String postData(String urlPath, String strContent) {
        // Returns the response body with a "\n" after each line. It returns an empty string when
        // the status is not 200 or any exception occurs, including a connect or read taking longer
        // than 10 seconds.
        StringBuilder response = new StringBuilder();
        HttpURLConnection urlConn = null;
        try {
            // 生成HttpURLConnection对象
            URL url = new URL(urlPath);
            urlConn = (HttpURLConnection) url.openConnection();
            // 设置参数
            urlConn.setRequestMethod("POST");
            // The body is the raw UTF-8 bytes of the JSON text.
            urlConn.setRequestProperty("Content-Type", "application/octet-stream");
            urlConn.setUseCaches(false);// 不使用Cache

            urlConn.setDoOutput(true);// 必须设定才能输出数据
            urlConn.setDoInput(true);// 必须设定才能接收返回的数据
            urlConn.setConnectTimeout(10000);
            urlConn.setReadTimeout(10000);
            urlConn.connect();
            // 生成OutputStream对象
            DataOutputStream dos = new DataOutputStream(urlConn.getOutputStream());
            // 向对象输出数据
            dos.write(strContent.getBytes("UTF-8"));
            dos.flush();
            dos.close();

            if (urlConn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                // 生成BufferReader对象
                BufferedReader reader = new BufferedReader(new InputStreamReader(urlConn.getInputStream(), "UTF-8"));

                // 读取返回数据
                String line;
                while ((line = reader.readLine()) != null) {
                    response.append(line).append("\n");
                }
            } else {
                response = new StringBuilder();// 404或其他错误 - 服务器自定义的错误一律清空
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (urlConn != null)
                urlConn.disconnect();
        }

        return response.toString();
    }

    private String readFile(String path) {
        // Returns the file as text in the platform charset, or null when the file does not exist
        // or reading fails.
        try {
            File file = new File(path);
            if (file.exists()) {
                FileInputStream is = new FileInputStream(path);
                byte[] buffer = new byte[is.available()];
                is.read(buffer);
                is.close();
                return new String(buffer);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private void writeFile(String content, String path) {
        // Replaces any previous content of the file. Exceptions are printed and not rethrown.
        try {
            FileOutputStream f = new FileOutputStream(path);
            f.write(content.getBytes());
            f.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void deleteFile(String path) {
        // Does nothing when the file is already gone.
        File file = new File(path);
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * Result hook for posts started through sendAsync.
     */
    public interface NetResponseCallback {
        void onResult(String result);
    }

    String getReportUrl() {
        return REPORT_URL;
    }


    /**
     * One ad occurrence. Its timestamp is taken in milliseconds when the object is built, not when
     * it is sent.
     */
    public class ADEvent {
        String eventName = ""; // 上传广告事件类型
        String adSid = ""; // 广告唯一编码
        String adPos = ""; // 广告的位置
        String adType = ""; // 广告的类型
        String openType = ""; // 广告的打开方式
        String param = "";//广告开出的参数

        String timeStamp = "" + System.currentTimeMillis();

        ADEvent(String eventName, String adSid, String adPos, String adType, String openType, String param) {
            this.eventName = eventName;
            this.adSid = adSid;
            this.adPos = adPos;
            this.adType = adType;
            this.openType = openType;
            this.param = param;
        }

        /**
         * Keys are the server field names. A failed put still returns the partly filled object.
         */
        public JSONObject toJson() {
            JSONObject result = new JSONObject();
            try {
                result.put("event_name", eventName);
                result.put("ad_sid", adSid);
                result.put("ad_pos", adPos);
                result.put("ad_type", adType);
                result.put("open_type", openType);
                result.put("param", param);
                result.put("timeStamp", timeStamp);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return result;
        }

        public String toJsonString() {
            return toJson().toString();
        }
    }
}

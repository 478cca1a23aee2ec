/*
 * Base for a GET request identified by its URL, with cancel and delivered flags, an optional cache
 * entry and a MarkerLog. Dispatcher threads and the main thread read and set this state.
 * Subclasses supply parsing and success delivery, while errors go to the ErrorListener.
 */
package com.elvatix.library.network.volley;

import android.os.Handler;
import android.os.Looper;

import unnamed.RequestEventTask;

/**
 * 网络请求（GET），结果由子类解析
 */
public abstract class Request<T> {
    private final String url;
    private final Response.ErrorListener errorListener;
    private final MarkerLog eventLog = new MarkerLog();
    /**
     * Volatile because cancel can come from the main thread while dispatcher threads read the
     * flag.
     */
    private volatile boolean canceled;
    private volatile boolean responseDelivered;
    private Cache.Entry cacheEntry;

    public Request(String url, Response.ErrorListener errorListener) {
        this.url = url;
        this.errorListener = errorListener;
    }

    public static MarkerLog getEventLog(Request<?> request) {
        return request.eventLog;
    }

    public String getUrl() {
        return url;
    }

    /**
     * The URL is the key, so two requests for the same URL share one Cache entry.
     */
    public String getCacheKey() {
        return url;
    }

    public void cancel() {
        canceled = true;
    }

    public boolean isCanceled() {
        return canceled;
    }

    public void setCacheEntry(Cache.Entry entry) {
        cacheEntry = entry;
    }

    public Cache.Entry getCacheEntry() {
        return cacheEntry;
    }

    public void markDelivered() {
        responseDelivered = true;
    }

    public boolean hasHadResponseDelivered() {
        return responseDelivered;
    }

    public void addMarker(String tag) {
        eventLog.add(tag, Thread.currentThread().getId());
    }

    /**
     * 结束请求；事件日志在主线程上收尾
     */
    void finish(String tag) {
        long threadId = Thread.currentThread().getId();
        // The thread id is captured before posting, so the final marker names the thread that
        // finished the request rather than the main thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(new RequestEventTask(this, tag, threadId));
            return;
        }
        eventLog.add(tag, threadId);
        eventLog.finish(toString());
    }

    protected abstract Response<T> parseNetworkResponse(NetworkResponse response);

    protected abstract void deliverResponse(T response);

    public void deliverError(VolleyError error) {
        // A null errorListener drops the error without notice.
        if (errorListener != null) {
            errorListener.onErrorResponse(error);
        }
    }

    @Override
    public String toString() {
        // Used as the MarkerLog header, e.g. "[X] " followed by the URL for a canceled request.
        return (canceled ? "[X] " : "[ ] ") + url;
    }
}

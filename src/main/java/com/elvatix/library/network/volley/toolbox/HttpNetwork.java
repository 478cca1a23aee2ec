/*
 * Runs a request over a fresh HttpURLConnection, adding If-None-Match from an attached cache
 * entry, and collects status, headers and body into a NetworkResponse. A 304 with a cached entry
 * returns that entry's bytes with notModified set. Other non-2xx statuses and I/O failures become
 * a VolleyError. All network threads share one instance, and its only mutable state is the
 * synchronized buffer pool.
 */
package com.elvatix.library.network.volley.toolbox;

import com.elvatix.library.network.volley.Cache;
import com.elvatix.library.network.volley.NetworkResponse;
import com.elvatix.library.network.volley.Request;
import com.elvatix.library.network.volley.VolleyError;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.TreeMap;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;

import unnamed.SafeHostnameVerifier;

/**
 * 基于 HttpURLConnection 执行请求；HTTPS 由 SafeHostnameVerifier 校验主机名
 */
public class HttpNetwork {
    /**
     * Used for both the connect and the read timeout, each 10 seconds.
     */
    private static final int TIMEOUT_MS = 10000;
    private static final HostnameVerifier HOSTNAME_VERIFIER = new SafeHostnameVerifier();

    private final ByteArrayPool pool = new ByteArrayPool(4096);

    /**
     * 非 2xx（304 除外）或连接失败时抛出 VolleyError
     */
    public NetworkResponse performRequest(Request<?> request) throws VolleyError {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(request.getUrl()).openConnection();
            if (connection instanceof HttpsURLConnection) {
                ((HttpsURLConnection) connection).setHostnameVerifier(HOSTNAME_VERIFIER);
            }
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            // Turns off the platform HTTP cache, so revalidation depends only on Cache and the
            // If-None-Match header.
            connection.setUseCaches(false);
            Cache.Entry entry = request.getCacheEntry();
            if (entry != null && entry.etag != null) {
                connection.setRequestProperty("If-None-Match", entry.etag);
            }
            int statusCode = connection.getResponseCode();
            // Case-insensitive, so lookups such as "Cache-Control" or "ETag" match however the
            // server capitalizes them. The null key HttpURLConnection uses for the status line is
            // skipped. A repeated header keeps only the value getHeaderField returns.
            Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
            for (String name : connection.getHeaderFields().keySet()) {
                if (name != null) {
                    headers.put(name, connection.getHeaderField(name));
                }
            }
            // A 304 without an entry falls through, is read as a body, and is then thrown as an
            // error because it is outside 200–299.
            if (statusCode == HttpURLConnection.HTTP_NOT_MODIFIED && entry != null) {
                return new NetworkResponse(statusCode, entry.data, headers, true);
            }
            // Error statuses read the error stream, which may be null and then gives an empty
            // body; the body stays attached to the thrown VolleyError.
            InputStream in = statusCode >= 400 ? connection.getErrorStream() : connection.getInputStream();
            NetworkResponse response = new NetworkResponse(statusCode, in == null ? new byte[0] : readBytes(in), headers, false);
            if (statusCode < 200 || statusCode > 299) {
                throw new VolleyError(response);
            }
            return response;
        } catch (IOException e) {
            throw new VolleyError(e);
        } finally {
            // Disconnects on every path, whether the body was read or an error was thrown.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private byte[] readBytes(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The 1024-byte buffer is borrowed from the pool and returned in finally, so threads reuse
        // buffers instead of allocating one per request.
        byte[] buffer = pool.getBuf(1024);
        try {
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            return out.toByteArray();
        } finally {
            pool.returnBuf(buffer);
            in.close();
        }
    }
}

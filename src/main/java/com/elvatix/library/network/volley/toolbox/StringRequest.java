/*
 * Turns a response body into a String and hands it to the listener on delivery. The charset is
 * parsed from the response headers, with "UTF-8" passed as the fallback, and the response's cache
 * headers are attached to the success result.
 */
package com.elvatix.library.network.volley.toolbox;

import com.elvatix.library.network.volley.NetworkResponse;
import com.elvatix.library.network.volley.Request;
import com.elvatix.library.network.volley.Response;

import java.io.UnsupportedEncodingException;

/**
 * 以字符串返回响应体
 */
public class StringRequest extends Request<String> {
    private final Response.Listener<String> listener;

    public StringRequest(String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(url, errorListener);
        this.listener = listener;
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        String parsed;
        try {
            parsed = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            parsed = new String(response.data);
        }
        return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(String response) {
        listener.onResponse(response);
    }
}

/*
 * Exception for failed requests; only the NetworkResponse constructor keeps the response, with a
 * message such as "HTTP 404".
 */
package com.elvatix.library.network.volley;

/**
 * 网络请求错误
 */
public class VolleyError extends Exception {
    public final NetworkResponse networkResponse;

    public VolleyError(String message) {
        super(message);
        networkResponse = null;
    }

    public VolleyError(Throwable cause) {
        super(cause);
        networkResponse = null;
    }

    public VolleyError(NetworkResponse response) {
        super("HTTP " + response.statusCode);
        networkResponse = response;
    }
}

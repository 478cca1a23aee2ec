/*
 * Wraps a ResponseListener so untyped callers can hand it either a success object or a
 * VolleyError.
 */
package com.elvatix.library.network;

import com.elvatix.library.network.volley.VolleyError;

/**
 * 把 volley 的回调转给 ResponseListener
 */
public class BridgeListener<T> {
    private final ResponseListener<T> listener;

    BridgeListener(ResponseListener<T> listener) {
        this.listener = listener;
    }

    /**
     * The cast to T is unchecked here, so a response of the wrong type is not caught at this
     * point.
     */
    @SuppressWarnings("unchecked")
    public void deliverSuccess(Object response) {
        listener.onSuccess((T) response);
    }

    public void deliverError(VolleyError error) {
        listener.onError(error);
    }
}

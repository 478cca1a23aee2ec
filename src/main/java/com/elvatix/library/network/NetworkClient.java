/*
 * Lazily created singleton that owns one started RequestQueue. It turns a URL plus a
 * ResponseListener into a queued StringRequest, with both outcomes routed through one
 * BridgeListener.
 */
package com.elvatix.library.network;

import com.elvatix.library.network.volley.RequestQueue;
import com.elvatix.library.network.volley.toolbox.StringRequest;

import unnamed.VolleyErrorListener;
import unnamed.VolleySuccessListener;

/**
 * 网络请求入口，结果在主线程回调
 */
public class NetworkClient {
    private static NetworkClient instance;
    private final RequestQueue queue = new RequestQueue();

    private NetworkClient() {
        // Starting in the constructor means the dispatcher threads run as soon as getInstance
        // first returns.
        queue.start();
    }

    /**
     * Synchronized so concurrent first calls create only one instance and one set of dispatcher
     * threads.
     */
    public static synchronized NetworkClient getInstance() {
        if (instance == null) {
            instance = new NetworkClient();
        }
        return instance;
    }

    @SuppressWarnings("unchecked")
    public void get(String url, ResponseListener<String> listener) {
        BridgeListener<String> bridge = new BridgeListener<>(listener);
        queue.add(new StringRequest(url, new VolleySuccessListener(bridge), new VolleyErrorListener(bridge)));
    }
}

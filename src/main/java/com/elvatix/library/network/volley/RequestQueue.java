/*
 * Wires one Cache, one HttpNetwork and a main-thread ExecutorDelivery to one CacheDispatcher and
 * four NetworkDispatcher threads. add only puts the request on the cache queue, so every request
 * is checked against Cache first. Requests added before start wait in the queue.
 */
package com.elvatix.library.network.volley;

import android.os.Handler;
import android.os.Looper;

import com.elvatix.library.network.volley.toolbox.HttpNetwork;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * 请求队列：一个缓存分发线程，若干网络分发线程，结果投递到主线程
 */
public class RequestQueue {
    private static final int NETWORK_THREAD_COUNT = 4;

    private final BlockingQueue<Request<?>> cacheQueue = new LinkedBlockingQueue<>();
    private final BlockingQueue<Request<?>> networkQueue = new LinkedBlockingQueue<>();
    private final Cache cache = new Cache();
    private final HttpNetwork network = new HttpNetwork();
    private final ExecutorDelivery delivery = new ExecutorDelivery(new Handler(Looper.getMainLooper()));

    public void start() {
        new CacheDispatcher(cacheQueue, networkQueue, cache, delivery).start();
        for (int i = 0; i < NETWORK_THREAD_COUNT; i++) {
            // All four threads share networkQueue, network and cache, which is why Cache and
            // ByteArrayPool synchronize their methods.
            new NetworkDispatcher(networkQueue, network, cache, delivery).start();
        }
    }

    public <T> Request<T> add(Request<T> request) {
        request.addMarker("add-to-queue");
        cacheQueue.add(request);
        return request;
    }
}

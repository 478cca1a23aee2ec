/*
 * One of several threads sharing the network queue. Each takes a request, runs it through
 * HttpNetwork, parses the result, writes any parsed cache entry to Cache and posts the outcome
 * through ExecutorDelivery. A VolleyError or RuntimeException from the request or from parsing
 * becomes an error delivery, so the loop keeps running.
 */
package com.elvatix.library.network.volley;

import com.elvatix.library.network.volley.toolbox.HttpNetwork;

import java.util.concurrent.BlockingQueue;

/**
 * 网络分发线程：执行请求、解析、写缓存、投递结果
 */
public class NetworkDispatcher extends Thread {
    private final BlockingQueue<Request<?>> queue;
    private final HttpNetwork network;
    private final Cache cache;
    private final ExecutorDelivery delivery;

    public NetworkDispatcher(BlockingQueue<Request<?>> queue, HttpNetwork network, Cache cache, ExecutorDelivery delivery) {
        this.queue = queue;
        this.network = network;
        this.cache = cache;
        this.delivery = delivery;
    }

    @Override
    public void run() {
        while (true) {
            Request<?> request;
            try {
                request = queue.take();
            } catch (InterruptedException e) {
                return;
            }
            try {
                request.addMarker("network-queue-take");
                if (request.isCanceled()) {
                    request.finish("network-discard-cancelled");
                    continue;
                }
                NetworkResponse networkResponse = network.performRequest(request);
                request.addMarker("network-http-complete");
                // 304 且已投递过缓存结果，无需再投递
                if (networkResponse.notModified && request.hasHadResponseDelivered()) {
                    request.finish("not-modified");
                    continue;
                }
                // A 304 whose cached result was not yet delivered (the expired-entry case) still
                // reaches here carrying the cached bytes from HttpNetwork, so it is parsed and
                // delivered like a fresh response.
                Response<?> response = request.parseNetworkResponse(networkResponse);
                // A null cacheEntry leaves the cache untouched.
                if (response.cacheEntry != null) {
                    cache.put(request.getCacheKey(), response.cacheEntry);
                    request.addMarker("network-cache-written");
                }
                delivery.postResponse(request, response);
            } catch (VolleyError e) {
                delivery.postError(request, e);
            } catch (RuntimeException e) {
                delivery.postError(request, new VolleyError(e));
            }
        }
    }
}

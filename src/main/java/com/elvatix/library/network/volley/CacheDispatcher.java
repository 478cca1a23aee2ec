/*
 * A single thread takes each queued request, looks up its key in Cache, and either answers from
 * the entry or forwards the request to the network queue. A fresh hit is delivered directly. A hit
 * past softTtl is delivered as an intermediate result, with a CacheInsertTask that
 * ExecutorDelivery runs afterward. A miss or an expired entry goes to the network with the old
 * entry attached.
 */
package com.elvatix.library.network.volley;

import java.util.concurrent.BlockingQueue;

import unnamed.CacheInsertTask;

/**
 * 缓存分发线程：命中缓存直接投递，未命中或过期交给网络队列，需刷新时先投递缓存再走网络
 */
public class CacheDispatcher extends Thread {
    private final BlockingQueue<Request<?>> cacheQueue;
    private final BlockingQueue<Request<?>> networkQueue;
    private final Cache cache;
    private final ExecutorDelivery delivery;

    public CacheDispatcher(BlockingQueue<Request<?>> cacheQueue, BlockingQueue<Request<?>> networkQueue,
                           Cache cache, ExecutorDelivery delivery) {
        this.cacheQueue = cacheQueue;
        this.networkQueue = networkQueue;
        this.cache = cache;
        this.delivery = delivery;
    }

    public static BlockingQueue<Request<?>> getNetworkQueue(CacheDispatcher dispatcher) {
        return dispatcher.networkQueue;
    }

    @Override
    public void run() {
        while (true) {
            Request<?> request;
            try {
                // Blocks until a request arrives; an interruption ends the thread.
                request = cacheQueue.take();
            } catch (InterruptedException e) {
                return;
            }
            request.addMarker("cache-queue-take");
            if (request.isCanceled()) {
                request.finish("cache-discard-canceled");
                continue;
            }
            Cache.Entry entry = cache.get(request.getCacheKey());
            if (entry == null || entry.isExpired()) {
                request.addMarker(entry == null ? "cache-miss" : "cache-hit-expired");
                // Keeping the expired entry lets HttpNetwork send its ETag as If-None-Match and
                // reuse its data on a 304.
                request.setCacheEntry(entry);
                networkQueue.add(request);
                continue;
            }
            request.addMarker("cache-hit");
            // Rebuilds a 200 response from the stored bytes and headers, so the subclass parses
            // cached data the same way as network data.
            Response<?> response = request.parseNetworkResponse(
                    new NetworkResponse(200, entry.data, entry.responseHeaders, false));
            if (!entry.refreshNeeded()) {
                delivery.postResponse(request, response);
            } else {
                request.addMarker("cache-hit-refresh-needed");
                request.setCacheEntry(entry);
                // Marked intermediate so delivery does not finish the request, which stays open
                // for the refresh.
                response.intermediate = true;
                delivery.postResponse(request, response, new CacheInsertTask(this, request));
            }
        }
    }
}

/*
 * Loads bitmaps on the main thread, keyed by URL plus maximum size, and merges concurrent requests
 * for the same key. get checks ImageCache first. On a miss it calls back at once with an empty
 * container, then joins an in-flight BatchedImageRequest or starts an ImageRequest. Results arrive
 * through onGetImageSuccess or onGetImageError and move from inFlightRequests to batchedResponses.
 * A delayed runnable per batch window delivers them. cancelRequest removes one waiter and cancels
 * the shared request once no waiter is left.
 */
package com.elvatix.library.network.volley.toolbox;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.elvatix.library.network.volley.Request;
import com.elvatix.library.network.volley.RequestQueue;
import com.elvatix.library.network.volley.Response;
import com.elvatix.library.network.volley.VolleyError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.BitmapCacheErrorListener;
import unnamed.BitmapCacheListener;
import unnamed.CacheBatchDispatcher;
import unnamed.Preconditions;

/**
 * 图片加载：同一 URL 只请求一次，结果分批投递给所有等待者（主线程调用）
 */
public class ImageLoader {
    /**
     * Responses that arrive within 100 ms of the first in a window share one posted runnable.
     */
    private static final int BATCH_RESPONSE_DELAY_MS = 100;

    private final RequestQueue requestQueue;
    private final ImageCache cache;
    /**
     * Maps a key to the request still running and its waiting containers; an entry leaves on
     * success, error or the last cancellation.
     */
    private final HashMap<String, BatchedImageRequest> inFlightRequests = new HashMap<>();
    /**
     * Finished requests waiting for the batch runnable, under the same keys.
     */
    private final HashMap<String, BatchedImageRequest> batchedResponses = new HashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable batchRunnable;

    public interface ImageCache {
        Bitmap getBitmap(String key);

        void putBitmap(String key, Bitmap bitmap);
    }

    public interface ImageListener extends Response.ErrorListener {
        void onResponse(ImageContainer response, boolean isImmediate);
    }

    public ImageLoader(RequestQueue queue, ImageCache imageCache) {
        requestQueue = queue;
        cache = imageCache;
    }

    public static HashMap<String, BatchedImageRequest> getBatchedResponses(ImageLoader loader) {
        return loader.batchedResponses;
    }

    public static void setBatchRunnable(ImageLoader loader, Runnable runnable) {
        loader.batchRunnable = runnable;
    }

    /**
     * 缓存命中时立即回调；否则先以空图立即回调，同一 key 的请求合并为一个
     */
    public ImageContainer get(String requestUrl, ImageListener listener, int maxWidth, int maxHeight) {
        // The maps are unsynchronized HashMaps, so every call is expected on the main thread.
        Preconditions.asserts(Looper.myLooper() == Looper.getMainLooper(), "ImageLoader must be invoked from the main thread.");
        // E.g. width 300, height 200 and URL u give "#W300#H200" followed by u, so the same URL at
        // another size is cached and requested separately.
        String cacheKey = "#W" + maxWidth + "#H" + maxHeight + requestUrl;
        Bitmap cachedBitmap = cache.getBitmap(cacheKey);
        if (cachedBitmap != null) {
            // A cache-hit container has no key or listener, so cancelRequest on it does nothing.
            ImageContainer container = new ImageContainer(this, cachedBitmap, requestUrl, null, null);
            listener.onResponse(container, true);
            return container;
        }
        ImageContainer container = new ImageContainer(this, null, requestUrl, cacheKey, listener);
        // The listener is called at once with a null bitmap and isImmediate true, before any
        // network work starts.
        listener.onResponse(container, true);
        BatchedImageRequest request = inFlightRequests.get(cacheKey);
        if (request != null) {
            // Joining adds only a container; e.g. three gets for the same key make one
            // ImageRequest with three containers.
            request.containers.add(container);
            return container;
        }
        Request<Bitmap> newRequest = new ImageRequest(requestUrl, new BitmapCacheListener(this, cacheKey),
                maxWidth, maxHeight, new BitmapCacheErrorListener(this, cacheKey));
        requestQueue.add(newRequest);
        inFlightRequests.put(cacheKey, new BatchedImageRequest(newRequest, container));
        return container;
    }

    public void onGetImageSuccess(String cacheKey, Bitmap response) {
        // The bitmap is cached even if every waiter has already canceled and the in-flight entry
        // is gone.
        cache.putBitmap(cacheKey, response);
        BatchedImageRequest request = inFlightRequests.remove(cacheKey);
        if (request != null) {
            request.responseBitmap = response;
            batchResponse(cacheKey, request);
        }
    }

    public void onGetImageError(String cacheKey, VolleyError error) {
        BatchedImageRequest request = inFlightRequests.remove(cacheKey);
        if (request != null) {
            request.error = error;
            batchResponse(cacheKey, request);
        }
    }

    private void batchResponse(String cacheKey, BatchedImageRequest request) {
        batchedResponses.put(cacheKey, request);
        // Only one runnable is posted while batchRunnable is non-null, and later responses just
        // join batchedResponses. setBatchRunnable lets the field be reset so a following response
        // schedules a new runnable.
        if (batchRunnable == null) {
            batchRunnable = new CacheBatchDispatcher(this);
            handler.postDelayed(batchRunnable, BATCH_RESPONSE_DELAY_MS);
        }
    }

    public static class ImageContainer {
        private final ImageLoader loader;
        private Bitmap bitmap;
        private final ImageListener listener;
        private final String cacheKey;
        private final String requestUrl;

        ImageContainer(ImageLoader loader, Bitmap bitmap, String requestUrl, String cacheKey, ImageListener listener) {
            this.loader = loader;
            this.bitmap = bitmap;
            this.requestUrl = requestUrl;
            this.cacheKey = cacheKey;
            this.listener = listener;
        }

        public static ImageListener getListener(ImageContainer container) {
            return container.listener;
        }

        public static void setBitmap(ImageContainer container, Bitmap bitmap) {
            container.bitmap = bitmap;
        }

        /**
         * 取消本容器；请求已无等待者时一并取消
         */
        public void cancelRequest() {
            // A null listener marks a container served from cache, with nothing in flight.
            if (listener == null) {
                return;
            }
            BatchedImageRequest request = loader.inFlightRequests.get(cacheKey);
            if (request != null) {
                if (request.removeContainerAndCancelIfNecessary(this)) {
                    loader.inFlightRequests.remove(cacheKey);
                }
            } else {
                request = loader.batchedResponses.get(cacheKey);
                if (request != null) {
                    // The response has already arrived, so only this waiter is removed, and the
                    // batch entry is dropped once empty.
                    request.removeContainerAndCancelIfNecessary(this);
                    if (request.containers.isEmpty()) {
                        loader.batchedResponses.remove(cacheKey);
                    }
                }
            }
        }

        public Bitmap getBitmap() {
            return bitmap;
        }

        public String getRequestUrl() {
            return requestUrl;
        }
    }

    /**
     * Groups the waiters for one key with the single shared Request and, once finished, its bitmap
     * or error.
     */
    public static class BatchedImageRequest {
        private final Request<?> request;
        private Bitmap responseBitmap;
        private VolleyError error;
        private final List<ImageContainer> containers = new ArrayList<>();

        BatchedImageRequest(Request<?> request, ImageContainer container) {
            this.request = request;
            containers.add(container);
        }

        public static List<ImageContainer> getContainers(BatchedImageRequest request) {
            return request.containers;
        }

        public static Bitmap getResponseBitmap(BatchedImageRequest request) {
            return request.responseBitmap;
        }

        public VolleyError getError() {
            return error;
        }

        boolean removeContainerAndCancelIfNecessary(ImageContainer container) {
            // Removal is by identity, since ImageContainer does not override equals; returns true
            // when the last waiter left and the request was canceled.
            containers.remove(container);
            if (containers.isEmpty()) {
                request.cancel();
                return true;
            }
            return false;
        }
    }
}

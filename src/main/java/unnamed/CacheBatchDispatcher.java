package unnamed;

import com.elvatix.library.network.volley.toolbox.ImageLoader;

public class CacheBatchDispatcher implements Runnable {

    final ImageLoader cache;

    public CacheBatchDispatcher(ImageLoader cache) {
        this.cache = cache;
    }

    @Override
    public void run() {
        //将批量请求的结果分发给所有等待中的容器
        for (ImageLoader.BatchedImageRequest cacheRequest : ImageLoader.getBatchedResponses(cache).values()) {
            for (ImageLoader.ImageContainer responseHolder : ImageLoader.BatchedImageRequest.getContainers(cacheRequest)) {
                // Containers with no listener are skipped and get neither the bitmap nor the
                // error.
                if (ImageLoader.ImageContainer.getListener(responseHolder) == null) {
                    continue;
                }
                if (cacheRequest.getError() == null) {
                    ImageLoader.ImageContainer.setBitmap(responseHolder, ImageLoader.BatchedImageRequest.getResponseBitmap(cacheRequest));
                    ImageLoader.ImageContainer.getListener(responseHolder).onResponse(responseHolder, false);
                } else {
                    ImageLoader.ImageContainer.getListener(responseHolder).onErrorResponse(cacheRequest.getError());
                }
            }
        }

        // Clearing runs only after every container has been notified, so no batch is dropped
        // partway or delivered twice.
        ImageLoader.getBatchedResponses(cache).clear();
        ImageLoader.setBatchRunnable(cache, null);
    }
}

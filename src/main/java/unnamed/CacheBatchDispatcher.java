/*
 * Flushes an ImageLoader's batched image responses. For each batched request, each waiting
 * container that has a listener receives either the response bitmap or the request's error, and
 * then the batch map is emptied and the loader's batch runnable is reset to null.
 */
package unnamed;

import com.elvatix.library.network.volley.toolbox.ImageLoader;

public class CacheBatchDispatcher implements Runnable {

    final ImageLoader loader;

    public CacheBatchDispatcher(ImageLoader loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        //将批量请求的结果分发给所有等待中的容器
        for (ImageLoader.BatchedImageRequest batchedRequest : ImageLoader.getBatchedResponses(loader).values()) {
            for (ImageLoader.ImageContainer container : ImageLoader.BatchedImageRequest.getContainers(batchedRequest)) {
                // A container with no listener gets neither its bitmap nor an error.
                if (ImageLoader.ImageContainer.getListener(container) == null) {
                    continue;
                }
                if (batchedRequest.getError() == null) {
                    ImageLoader.ImageContainer.setBitmap(container, ImageLoader.BatchedImageRequest.getResponseBitmap(batchedRequest));
                    // The bitmap is stored on the container before the listener runs, so the
                    // listener can read it through the container; isImmediate is passed as false.
                    ImageLoader.ImageContainer.getListener(container).onResponse(container, false);
                } else {
                    ImageLoader.ImageContainer.getListener(container).onErrorResponse(batchedRequest.getError());
                }
            }
        }

        // Clearing only after both loops means each batched response is delivered once and then
        // dropped.
        ImageLoader.getBatchedResponses(loader).clear();
        ImageLoader.setBatchRunnable(loader, null);
    }
}

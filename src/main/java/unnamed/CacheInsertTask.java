/*
 * Moves one request onto a CacheDispatcher's network queue when run, for example from a thread
 * other than the dispatcher's own.
 */
package unnamed;

import com.elvatix.library.network.volley.CacheDispatcher;
import com.elvatix.library.network.volley.Request;

/**
 * 将请求放入网络请求队列的任务类
 *
 */
public class CacheInsertTask implements Runnable {

    final CacheDispatcher dispatcher;
    final Request request;

    public CacheInsertTask(CacheDispatcher dispatcher, Request request) {
        this.dispatcher = dispatcher;
        this.request = request;
    }

    @Override
    public void run() {
        try {
            CacheDispatcher.getNetworkQueue(dispatcher).put(request);
        } catch (final InterruptedException e) {
            // Restores the interrupt flag so code higher up can still see the interruption; in
            // that case the request is not queued.
            Thread.currentThread().interrupt();
        }
    }


}

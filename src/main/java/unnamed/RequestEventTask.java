package unnamed;

import com.elvatix.library.network.volley.Request;

/**
 * 记录请求结束时的事件日志
 *
 */
public class RequestEventTask implements Runnable {

    final Request queue;
    final String key;
    final long delayInMs;

    public RequestEventTask(Request queue, String key, long delayInMs) {
        this.queue = queue;
        this.key = key;
        this.delayInMs = delayInMs;
    }

    /**
     * Adds the key with its time first, then calls finish with the request's toString as the
     * label.
     */
    @Override
    public void run() {
        Request.getEventLog(queue).add(key, delayInMs);
        Request.getEventLog(queue).finish(queue.toString());
    }
}

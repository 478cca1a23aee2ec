package unnamed;

import com.elvatix.library.network.volley.Request;

/**
 * 记录请求结束时的事件日志
 *
 */
public class RequestEventTask implements Runnable {

    final Request request;
    final String tag;
    final long threadId;

    public RequestEventTask(Request request, String tag, long threadId) {
        this.request = request;
        this.tag = tag;
        this.threadId = threadId;
    }

    /**
     * Adds the tag with its thread id first, then calls finish with the request's toString as the
     * label.
     */
    @Override
    public void run() {
        Request.getEventLog(request).add(tag, threadId);
        Request.getEventLog(request).finish(request.toString());
    }
}

/*
 * Hands parsed responses and errors to the Handler's thread through a HandlerExecutor. Each
 * DeliveryRunnable routes the result to the request's success or error callback, finishes the
 * request unless the result is intermediate, and then runs an optional follow-up runnable.
 */
package com.elvatix.library.network.volley;

import android.os.Handler;

import java.util.concurrent.Executor;

import unnamed.HandlerExecutor;

/**
 * 在 handler 的线程（主线程）上投递结果
 */
public class ExecutorDelivery {
    private final Executor responsePoster;

    public ExecutorDelivery(Handler handler) {
        responsePoster = new HandlerExecutor(this, handler);
    }

    public void postResponse(Request<?> request, Response<?> response) {
        postResponse(request, response, null);
    }

    public void postResponse(Request<?> request, Response<?> response, Runnable runnable) {
        // Marked on the dispatcher thread before posting, so a NetworkDispatcher that later gets a
        // 304 already sees the cached result as delivered.
        request.markDelivered();
        request.addMarker("post-response");
        responsePoster.execute(new DeliveryRunnable(request, response, runnable));
    }

    public void postError(Request<?> request, VolleyError error) {
        request.addMarker("post-error");
        // Errors are wrapped as failed Responses and do not set the delivered flag.
        responsePoster.execute(new DeliveryRunnable(request, Response.error(error), null));
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    private static class DeliveryRunnable implements Runnable {
        private final Request request;
        private final Response response;
        private final Runnable runnable;

        DeliveryRunnable(Request request, Response response, Runnable runnable) {
            this.request = request;
            this.response = response;
            this.runnable = runnable;
        }

        @Override
        public void run() {
            // Cancellation is checked again on the delivery thread; a canceled request gets no
            // callback, and its follow-up runnable is skipped.
            if (request.isCanceled()) {
                request.finish("canceled-at-delivery");
                return;
            }
            if (response.isSuccess()) {
                request.deliverResponse(response.result);
            } else {
                request.deliverError(response.error);
            }
            if (response.intermediate) {
                request.addMarker("intermediate-response");
            } else {
                request.finish("done");
            }
            // 缓存需刷新时，投递后再把请求放入网络队列
            if (runnable != null) {
                runnable.run();
            }
        }
    }
}

/*
 * Executor that runs each command by posting it to the given Handler, so commands run on that
 * Handler's looper thread in the order they were posted.
 */
package unnamed;

import android.os.Handler;

import com.elvatix.library.network.volley.ExecutorDelivery;

import java.util.concurrent.Executor;

/**
 * 自定义的执行者
 *
 */
public class HandlerExecutor implements Executor {

    final ExecutorDelivery delivery;
    final Handler handler;

    public HandlerExecutor(ExecutorDelivery delivery, Handler handler) {
        this.delivery = delivery;
        this.handler = handler;
    }

    @Override
    public void execute(Runnable command) {
        handler.post(command);
    }

}

/*
 * Marks the manager's initialization finished and calls onInitFinish, under a lock on this task;
 * the flag is set first, so a later run does nothing.
 */
package unnamed;

import com.norneVio.ADManager;

public class ADManagerInitTask implements Runnable {

    final ADManager manager;

    public ADManagerInitTask(ADManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        synchronized (this) {
            if (!ADManager.isInitFinished(manager)) {
                ADManager.setInitFinished(manager, true);
                manager.onInitFinish();
            }
        }
    }
}

/*
 * Runs the manager's pending task if one is set at the point this runs; otherwise it does nothing.
 */
package unnamed;

import com.norneVio.ADManager;

public class PendingTaskRunnable implements Runnable {
    final ADManager manager;
    public PendingTaskRunnable(ADManager manager)
    {
        this.manager = manager;
    }
    @Override
    public void run() {
        if(null != ADManager.getPendingTask(manager))
        {
            ADManager.getPendingTask(manager).run();
        }
    }
}

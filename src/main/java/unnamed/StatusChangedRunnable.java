/*
 * Reports a status change for the stored param to the manager's param callback when run, so the
 * notification can be queued onto another thread.
 */
package unnamed;

import com.norneVio.ADManager;
import com.norneVio.ADParam;

public class StatusChangedRunnable implements Runnable {
    final ADManager manager;
    final ADParam param;
    final int status;
    public StatusChangedRunnable(ADManager manager, ADParam param, int status)
    {
        this.manager = manager;
        this.param = param;
        this.status = status;
    }
    @Override
    public void run() {
        ADManager.getParamCallback(manager).onStatusChanged(param, status);
    }
}

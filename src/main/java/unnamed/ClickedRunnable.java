/*
 * Reports an ad click for the given param to the manager's param callback at the point the
 * runnable is run.
 */
package unnamed;

import com.norneVio.ADManager;
import com.norneVio.ADParam;

public class ClickedRunnable implements Runnable {
    final ADManager manager;
    final ADParam param;
    public ClickedRunnable(ADManager manager, ADParam param)
    {
        this.manager = manager;
        this.param = param;
    }
    @Override
    public void run() {
        ADManager.getParamCallback(manager).onClicked(param);
    }
}

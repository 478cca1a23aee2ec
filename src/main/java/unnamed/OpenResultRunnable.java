/*
 * Passes an ad open result for the stored param to the manager's param callback at the point the
 * runnable is run.
 */
package unnamed;

import com.norneVio.ADManager;
import com.norneVio.ADParam;

public class OpenResultRunnable implements Runnable {
    final ADManager manager;
    final ADParam param;
    final int result;
    public OpenResultRunnable(ADManager manager, ADParam param, int result)
    {
        this.manager = manager;
        this.param = param;
        this.result = result;
    }
    @Override
    public void run() {
        ADManager.getParamCallback(manager).onOpenResult(param, result);
    }
}

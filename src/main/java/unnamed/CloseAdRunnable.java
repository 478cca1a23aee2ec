/*
 * Closes an ad through the adapter found for the param's platform name. When no adapter matches,
 * the param is marked closed directly, so its status still ends up closed.
 */
package unnamed;

import com.norneVio.ADManager;
import com.norneVio.ADParam;
import com.norneVio.BaseAdapter;
import com.selnoVio.VigameLog;

public class CloseAdRunnable implements Runnable {
    final ADManager manager;
    final ADParam param;
    public CloseAdRunnable(ADManager manager, ADParam param)
    {
        this.manager = manager;
        this.param = param;
    }
    @Override
    public void run() {
        String platformName = param.getPlatformName();
        BaseAdapter adapter = ADManager.findAdapter(manager, platformName);
        VigameLog.d("ADManager", "loadAd, adAdapterName = " + platformName);
        if (adapter != null) {
            adapter.closeAD(param);
        } else {
            param.setStatusClosed();
        }
    }
}

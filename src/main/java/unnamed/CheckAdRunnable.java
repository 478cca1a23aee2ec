/*
 * Looks up the ad adapter for the param's platform name on the manager and asks it to check the
 * ad; when no adapter matches, nothing happens beyond the debug log.
 */
package unnamed;

import com.norneVio.ADManager;
import com.norneVio.ADParam;
import com.norneVio.BaseAdapter;
import com.selnoVio.VigameLog;

public class CheckAdRunnable implements Runnable {
    final ADManager manager;
    final ADParam param;
    public CheckAdRunnable(ADManager manager, ADParam param)
    {
        this.manager = manager;
        this.param = param;
    }
    @Override
    public void run() {
        String platformName = param.getPlatformName();
        BaseAdapter adapter = ADManager.findAdapter(manager, platformName);
        VigameLog.d("ADManager", "checkAd, adAdapterName = " + platformName);
        if (adapter != null) {
            adapter.checkAd(param);
        }
    }
}

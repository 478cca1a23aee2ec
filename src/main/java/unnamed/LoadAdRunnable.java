/*
 * Starts loading an ad through the adapter registered for the param's platform name; when no
 * adapter matches, the param's status is set to unknown instead.
 */
package unnamed;

import com.norneVio.ADManager;
import com.norneVio.ADParam;
import com.norneVio.BaseAdapter;
import com.selnoVio.VigameLog;

public class LoadAdRunnable implements Runnable {
    final ADManager manager;
    final ADParam param;

    public LoadAdRunnable(ADManager manager, ADParam param) {
        this.manager = manager;
        this.param = param;
    }

    @Override
    public void run() {
        String platformName = param.getPlatformName();
        BaseAdapter adapter = ADManager.findAdapter(manager, platformName);
        VigameLog.d("ADManager", "loadAd, adAdapterName = " + platformName);
        if (adapter != null) {
            // The event status is reset to 0 before each load call, and only when an adapter
            // exists.
            param.setEventStatus(0);
            adapter.loadAD(param);
        } else {
            param.setStatusUnknow();
        }
    }
}

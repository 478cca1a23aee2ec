/*
 * Runnable that loads one ad source on whatever thread runs it. It looks up the adapter for the
 * param's platform name through ADManager and passes the param to it.
 */
package unnamed;

import com.norneVio.ADManager;
import com.norneVio.ADSourceParam;
import com.norneVio.BaseAdapter;

public class AdSourceLoadTask implements Runnable {
    final ADManager manager;
    final ADSourceParam param;

    public AdSourceLoadTask(ADManager manager, ADSourceParam param) {
        this.manager = manager;
        this.param = param;
    }

    @Override
    public void run() {

        String platform = param.getPlatformName();
        BaseAdapter adAdapter = ADManager.findAdapter(manager, platform);
        // If no adapter is found for the platform, the task does nothing and no callback is made.
        if (adAdapter != null) {
            adAdapter.loadAdSource(param);
        }
    }
}

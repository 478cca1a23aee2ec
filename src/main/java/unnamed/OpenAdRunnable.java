/*
 * Opens an ad through the adapter for the param's platform name, or reports an open failure when
 * no adapter matches. For "msg" ads with limitSize set to 1, the y value is shifted down in
 * proportion to the ad width before the ad is opened.
 */
package unnamed;

import com.norneVio.ADManager;
import com.norneVio.ADParam;
import com.norneVio.BaseAdapter;
import com.selnoVio.VigameLog;

public class OpenAdRunnable implements Runnable {
    final ADManager manager;
    final ADParam param;

    public OpenAdRunnable(ADManager manager, ADParam param) {
        this.manager = manager;
        this.param = param;
    }

    @Override
    public void run() {
        String platformName = param.getPlatformName();
        BaseAdapter adapter = ADManager.findAdapter(manager, platformName);
        VigameLog.d("ADManager", "openAd, adAdapterName = " + platformName);
        if (adapter != null) {
            if ("msg".equals(param.getType())) {
                int adWidth = -1;
                String adWidthStr = param.getValue("width");
                // An empty width keeps -1.
                if (adWidthStr.length() > 0)
                    adWidth = Integer.parseInt(adWidthStr);

                //限制尺寸时调整广告y位置
                if (param.getIntValue("limitSize") == 1) {
                    int adY = -1;
                    String adYStr = param.getValue("y");
                    if (adYStr.length() > 0) {
                        adY = Integer.parseInt(adYStr);
                        // Integer math is evaluated left to right. With width 720 the shift is 84
                        // + 6 = 90, so y 100 becomes 190. With width -1, both terms truncate to 0
                        // and y is unchanged.
                        adY = adY + 28 * adWidth * 3 / 720 + 2 * adWidth * 3 / 720;
                    }

                    // y is written back even when it was empty, and it then becomes "-1".
                    param.setValue("y", String.valueOf(adY));
                }
            }
            adapter.openAD(param);
        } else {
            param.openFail();
        }
    }
}

/*
 * Opens the bonus web page for a URL, or calls the parent's setNetworkMethod instead when Utils
 * reports a net state of 0.
 */
package unnamed;

import com.google.extra.GameHelper;
import com.google.extra.platform.Utils;
import com.selnoVio.CoreManager;

/**
 * 成员：
 * CoreManager parent
 * String url
 */
public class OpenBonusWebTask implements Runnable {
    final CoreManager parent;
    final String url;

    public OpenBonusWebTask(CoreManager parent, String url) {
        this.parent = parent;
        this.url = url;
    }

    @Override
    public void run() {
        // Only 0 takes this branch; any other state value opens the page.
        if (Utils.get_net_state() == 0) {
            parent.setNetworkMethod();
        } else {
            GameHelper.getInstance().openBonusWeb(this.url);
        }
    }
}

/*
 * Reads update fields from a map and starts the update check through GameHelper, turning each
 * missing field into an empty string so no null reaches that call.
 */
package unnamed;

import com.google.extra.GameHelper;
import com.selnoVio.CoreManager;

import java.util.HashMap;

/**
 * 成员
 * CoreManager parent
 * HashMap updateData
 */
@SuppressWarnings("unused")
public class CheckUpdateTask implements Runnable{
    final CoreManager parent;
    final HashMap updateData;

    public CheckUpdateTask(CoreManager parent, HashMap updateData) {
        this.parent = parent;
        this.updateData = updateData;
    }

    @Override
    public void run() {
        // Each value is cast to String, so a non-string value under one of these keys throws
        // ClassCastException, while a missing key becomes "".
        String version = (String) this.updateData.get("version");
        if (version == null) {
            version = "";
        }

        String downUrl = (String) this.updateData.get("downurl");
        if (downUrl == null) {
            downUrl = "";
        }

        String flag = (String) this.updateData.get("flag");
        if (flag == null) {
            flag = "";
        }

        String updateTip = (String) this.updateData.get("tips");
        if (updateTip == null) {
            updateTip = "";
        }

        String progressType = (String) this.updateData.get("progressType");
        if (progressType == null) {
            progressType = "";
        }

        // Argument order differs from read order: tips is passed before flag.
        GameHelper.getInstance().checkUpdate(version, downUrl, updateTip, flag, progressType);
    }
}

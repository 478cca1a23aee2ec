/*
 * Shows a dialog on the parent's activity saying the network is unavailable and offering settings;
 * the positive button opens wireless settings and the negative one dismisses.
 */
package unnamed;

import android.app.AlertDialog;

import com.selnoVio.CoreManager;

/**
 * 成员:
 * CoreManager parent
 */
public class NetworkSettingsPromptTask implements Runnable {
    final CoreManager parent;

    public NetworkSettingsPromptTask(CoreManager parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        new AlertDialog.Builder(CoreManager.getActivity(this.parent)).setTitle("网络设置提示")
                .setMessage("网络连接不可用,是否进行设置?")
                .setPositiveButton("设置", new OpenWirelessSettingsClickListener(this))
                .setNegativeButton("取消", new CancelClickListener(this))
                .show();
    }
}

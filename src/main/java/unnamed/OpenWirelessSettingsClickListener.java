/*
 * Positive-button handler for the network settings prompt: opens the system wireless settings
 * screen from the CoreManager activity reached through the prompt task.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import com.selnoVio.CoreManager;

class OpenWirelessSettingsClickListener implements DialogInterface.OnClickListener {
    final NetworkSettingsPromptTask parent;

    OpenWirelessSettingsClickListener(NetworkSettingsPromptTask parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
        // Started from an activity, so the intent needs no new-task flag.
        CoreManager.getActivity(parent.parent).startActivity(intent);
    }
}

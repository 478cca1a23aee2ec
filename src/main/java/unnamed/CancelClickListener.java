/*
 * Negative-button handler for the network settings prompt; it only dismisses the dialog and opens
 * no settings.
 */
package unnamed;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
    final NetworkSettingsPromptTask parent;

    CancelClickListener(NetworkSettingsPromptTask parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

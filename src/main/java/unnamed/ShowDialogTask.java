/*
 * Shows the WebDialog that OpenWebDialogTask stores in the parent.
 */
package unnamed;

import com.selnoVio.CoreManager;

public class ShowDialogTask implements Runnable {
    final CoreManager parent;

    public ShowDialogTask(CoreManager parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        CoreManager.getWebDialog(this.parent).show();
    }
}

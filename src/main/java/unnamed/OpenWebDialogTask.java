/*
 * Creates a WebDialog with an empty title for a URL, stores it in the parent, attaches
 * WebDialogLoadListener and initialises it.
 */
package unnamed;

import com.google.extra.WebDialog;
import com.selnoVio.CoreManager;

public class OpenWebDialogTask implements Runnable {
    final CoreManager parent;
    final String url;

    public OpenWebDialogTask(CoreManager parent, String url) {
        this.parent = parent;
        this.url = url;
    }

    @Override
    public void run() {
        // Stored first so the listener and init act on the same dialog ShowDialogTask later shows.
        CoreManager.setWebDialog(this.parent,
                new WebDialog(CoreManager.getActivity(this.parent), "", this.url));
        CoreManager.getWebDialog(this.parent).setLoadListener(new WebDialogLoadListener(this));
        CoreManager.getWebDialog(this.parent).init();
    }
}

/*
 * Builds a titled WebDialog for a URL and shows it at once with WebDialogActionListener; unlike
 * OpenWebDialogTask, the dialog is not stored in the parent and no load-finish signal reaches
 * native code.
 */
package unnamed;

import com.google.extra.WebDialog;
import com.selnoVio.CoreManager;

/**
 * 成员：
 * CoreManager parent
 * String title
 * String url
 */
public class OpenWebDialogWithListenerTask implements Runnable {
    final CoreManager parent;
    final String title;
    final String url;

    public OpenWebDialogWithListenerTask(CoreManager parent, String title, String url) {
        this.parent = parent;
        this.title = title;
        this.url = url;
    }

    @Override
    public void run() {
        WebDialog dialog = new WebDialog(CoreManager.getActivity(this.parent), this.title, this.url);
        dialog.setLoadListener(new WebDialogActionListener(this));
        dialog.show();
    }
}

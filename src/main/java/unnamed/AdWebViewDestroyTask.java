/*
 * Runnable that destroys a WebView taken from the given parent object.
 */
package unnamed;

import android.webkit.WebView;

public class AdWebViewDestroyTask implements Runnable {
    final com.iab.omid.library.mintegral.publisher.b parent;
    private WebView webView;

    public AdWebViewDestroyTask(com.iab.omid.library.mintegral.publisher.b parent) {
        this.parent = parent;
        // Captured once here, so run() destroys this view even if the parent later holds another.
        this.webView = com.iab.omid.library.mintegral.publisher.b.a(this.parent);
    }

    @Override
    public void run() {
        this.webView.destroy();
    }
}

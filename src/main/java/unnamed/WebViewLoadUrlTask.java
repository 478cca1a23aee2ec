/*
 * Runnable that loads a URL into a given WebView; WebView methods must be called on the thread
 * that created the view, usually the main thread, so post it there.
 */
package unnamed;

import android.webkit.WebView;

/**
 * <li><code>com.iab.omid.library.mintegral.b.d parent</code></li>
 * <li><code>WebView targetWebView</code></li>
 * <li><code>String url</code></li>
 */
public class WebViewLoadUrlTask implements Runnable {
    final com.iab.omid.library.mintegral.b.d parent;
    /**
     * The view the URL is loaded into; the parent is not used by run().
     */
    final WebView targetWebView;
    final String url;

    public WebViewLoadUrlTask(com.iab.omid.library.mintegral.b.d parent, WebView targetWebView, String url) {
        this.parent = parent;
        this.targetWebView = targetWebView;
        this.url = url;
    }

    @Override
    public void run() {
        targetWebView.loadUrl(url);
    }
}

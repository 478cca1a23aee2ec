// Stand-in for Mintegral's OMID part (com.iab.omid.library.mintegral): hands a script URL to a WebView on the main thread, which owns it.
package com.iab.omid.library.mintegral.b;

import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import unnamed.WebViewLoadUrlTask;

public class d {
    private static final d INSTANCE = new d();

    public static void a(WebView webView, String url) {
        if (webView != null) {
            new Handler(Looper.getMainLooper()).post(new WebViewLoadUrlTask(INSTANCE, webView, url));
        }
    }
}

/*
 * Activity that builds a URL from the Defender in its "info" extra and loads it in a full-screen
 * WebView with JavaScript on.
 */
package com.google.psoffers;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.dmservice.Defender;

/**
 * Shows the link of the "info" extra (a Defender), its param added to the query.
 */
public class PsWebView extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Defender ad = (Defender) getIntent().getSerializableExtra("info");
        String url = ad.linkUrl;
        if (ad.param != null && ad.param.length() > 0) {
            // Example: link "page?a=1" with param "b=2" becomes "page?a=1&b=2", while link "page"
            // becomes "page?b=2".
            url += (url.contains("?") ? "&" : "?") + ad.param;
        }
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps followed links inside this WebView instead of handing them
        // to a browser.
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        webView.loadUrl(url);
    }
}

/*
 * Builds its view tree lazily: show calls init when the WebView does not exist yet. init wires
 * three event paths to the optional listener: the close button, the page-finished callback and a
 * JavaScript bridge. The listener is read at each event, so setLoadListener may be called before
 * or after show.
 */
package com.google.extra;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A dialog with a title bar, a close button and a WebView for a URL. The page calls
 * window.WebDialog.onAction(action, content); the listener hears that, the page's load and the button.
 */
public class WebDialog extends Dialog {
    private final String mTitle;
    private final String mUrl;
    /**
     * Optional; every callback checks it for null before use.
     */
    private LoadListener mListener;
    private WebView mWebView;

    public interface LoadListener {
        void onLoadFinish(WebDialog webDialog);

        void onAction(String action, String content);

        void onClickButton(View view);
    }

    public WebDialog(Context context, String title, String url) {
        super(context);
        mTitle = title;
        mUrl = url;
    }

    public void setLoadListener(LoadListener listener) {
        mListener = listener;
    }

    /** Builds the views and starts loading the page; show() does this when it was not done. */
    public void init() {
        // Must come before setContentView, because Android requires window features to be
        // requested before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Context context = getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(context);
        TextView title = new TextView(context);
        title.setText(mTitle);
        // Zero width with weight 1 lets the title take whatever space the close button leaves.
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button close = new Button(context);
        close.setText("关闭");
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before notifying, so the listener sees an already dismissed dialog.
                dismiss();
                if (mListener != null) mListener.onClickButton(v);
            }
        });
        bar.addView(close);
        root.addView(bar);
        mWebView = new WebView(context);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Fires for each page the WebView finishes loading, including later navigations,
                // not only the first URL.
                if (mListener != null) mListener.onLoadFinish(WebDialog.this);
            }
        });
        // Page JavaScript reaches this object as window.WebDialog. Its calls arrive on a WebView
        // thread rather than the main thread, so listener.onAction runs there.
        mWebView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void onAction(String action, String content) {
                if (mListener != null) mListener.onAction(action, content);
            }
        }, "WebDialog");
        root.addView(mWebView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(root);
        mWebView.loadUrl(mUrl);
    }

    @Override
    public void show() {
        // If init was already called by hand, show does not build the views again.
        if (mWebView == null) init();
        super.show();
    }
}

// Stand-in for Mintegral's OMID part (com.iab.omid.library.mintegral): an ad's measurement session, publishing its events into its own WebView.
package com.iab.omid.library.mintegral.publisher;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.iab.omid.library.mintegral.walking.TreeWalker;

import unnamed.AdWebViewDestroyTask;

public class b implements View.OnAttachStateChangeListener {
    private WebView a;
    private final View adView;
    private final Runnable onImpression;
    private boolean impressed;

    /** Starts the session of adView (on the main thread); onImpression (may be null) runs when it is first seen on screen. */
    public b(View adView, Runnable onImpression) {
        this.adView = adView;
        this.onImpression = onImpression;
        a = new WebView(adView.getContext());
        publish("sessionStart");
        adView.addOnAttachStateChangeListener(this);
        TreeWalker.getInstance().add(this);
    }

    public static WebView a(b session) {
        return session.a;
    }

    public View getAdView() {
        return adView;
    }

    /** The tree walker saw the ad view on screen; the first time is the impression. */
    public void onSeen() {
        if (impressed || a == null) {
            return;
        }
        impressed = true;
        publish("impression");
        if (onImpression != null) {
            onImpression.run();
        }
    }

    /** Ends the session: the finish event is queued to the WebView before the WebView is destroyed. */
    public void finish() {
        if (a == null) {
            return;
        }
        TreeWalker.getInstance().remove(this);
        adView.removeOnAttachStateChangeListener(this);
        publish("sessionFinish");
        new Handler(Looper.getMainLooper()).post(new AdWebViewDestroyTask(this));
        a = null;
    }

    private void publish(String event) {
        com.iab.omid.library.mintegral.b.d.a(a, "javascript:omidBridge.publishEvent('" + event + "')");
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        TreeWalker.getInstance().walkSoon();
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
    }
}

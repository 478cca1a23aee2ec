// Stand-in for the Pangle (TouTiao) ad SDK: a loaded splash; once the app listens, it shows and its zero-length countdown ends.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class TTSplashAd {
    private final FrameLayout view;
    private AdInteractionListener listener;

    TTSplashAd(Context context) {
        view = TTAdSdk.adView(context, 0, 0, this::click, null, null);
        view.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
    }

    private void click() {
        if (listener != null) {
            listener.onAdClicked(view, TTNativeExpressAd.INTERACTION_DOWNLOAD);
        }
    }

    public View getSplashView() {
        return view;
    }

    /** Shown, then the countdown is over, each posted in turn. */
    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
        TTAdSdk.post(() -> listener.onAdShow(view, TTNativeExpressAd.INTERACTION_DOWNLOAD));
        TTAdSdk.post(listener::onAdTimeOver);
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }
}

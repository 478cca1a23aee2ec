// Stand-in for the Pangle (TouTiao) ad SDK: one express ad (banner, native or interstitial) and its view.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class TTNativeExpressAd {
    /** Pangle's interaction type of an app-download ad; every stand-in ad is one. */
    public static final int INTERACTION_DOWNLOAD = 4;
    private final AdSlot slot;
    private final boolean interstitial;
    private final FrameLayout view;
    private ExpressAdInteractionListener listener;
    private TTAdDislike.DislikeInteractionCallback dislike;
    private TTAppDownloadListener downloadListener;

    /** A banner or native ad shows in the app's layout (exposure when it comes on screen, a close box for the dislike);
     *  an interstitial covers the activity when shown. */
    TTNativeExpressAd(Context context, AdSlot slot, boolean interstitial) {
        this.slot = slot;
        this.interstitial = interstitial;
        view = TTAdSdk.adView(context, (int) slot.expressWidth, (int) slot.expressHeight, this::click,
                interstitial ? null : this::dislike, interstitial ? null : this::shown);
    }

    public void render() {
        TTAdSdk.post(() -> {
            if (listener != null) {
                listener.onRenderSuccess(view, slot.expressWidth, slot.expressHeight);
            }
        });
    }

    public View getExpressAdView() {
        return view;
    }

    public int getInteractionType() {
        return INTERACTION_DOWNLOAD;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback dislike) {
        this.dislike = dislike;
    }

    public void setDownloadListener(TTAppDownloadListener downloadListener) {
        this.downloadListener = downloadListener;
        downloadListener.onIdle();
    }

    /** Milliseconds between a banner's slides; one ad has nothing to slide to. */
    public void setSlideIntervalTime(int millis) {
    }

    /** Shows an interstitial over the activity: shown, then dismissed, each posted in turn. */
    public void showInteractionExpressAd(Activity activity) {
        TTAdSdk.post(() -> {
            TTAdSdk.cover(activity, view);
            shown();
            TTAdSdk.post(() -> {
                if (listener instanceof AdInteractionListener) {
                    ((AdInteractionListener) listener).onAdDismiss();
                }
                TTAdSdk.uncover(view);
            });
        });
    }

    public void destroy() {
        listener = null;
        dislike = null;
        TTAdSdk.uncover(view);
    }

    private void shown() {
        if (listener != null) {
            listener.onAdShow(view, INTERACTION_DOWNLOAD);
        }
    }

    /** A click opens the download ad: the zero-byte app is downloaded at once. */
    private void click() {
        if (listener != null) {
            listener.onAdClicked(view, INTERACTION_DOWNLOAD);
        }
        if (downloadListener != null) {
            String app = slot.codeId;
            downloadListener.onDownloadActive(0, 0, app + ".apk", app);
            downloadListener.onDownloadFinished(0, app + ".apk", app);
        }
    }

    private void dislike() {
        if (dislike != null) {
            dislike.onSelected(0, "close");
        }
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public interface AdInteractionListener extends ExpressAdInteractionListener {
        void onAdDismiss();
    }
}

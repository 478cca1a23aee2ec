// Stand-in for the 4399 ad SDK: a loaded video ad, zero-length, covering the activity while it plays; it plays once.
package cn.m4399.ad.api;

import android.app.Activity;
import android.widget.FrameLayout;

public class Advert {
    private final String unitId;
    private boolean shown;

    Advert(String unitId) {
        this.unitId = unitId;
    }

    public boolean isShown() {
        return shown;
    }

    /** The player is made and the ad seen, then the video ends, then the ad is dismissed, each posted in turn. */
    public void show(Activity activity, VideoAdListener listener) {
        MobileAds.post(() -> {
            if (shown) {
                listener.onAdError("advert " + unitId + " has been shown");
                return;
            }
            shown = true;
            FrameLayout view = MobileAds.cover(activity, listener::onAdClicked);
            listener.onVideoPlayerCreated();
            listener.onAdImpressed();
            listener.onVideoPlayStart();
            MobileAds.post(listener::onVideoPlayCompleted);
            MobileAds.post(() -> {
                MobileAds.uncover(view);
                listener.onAdDismissed();
            });
        });
    }
}

/*
 * Load callbacks for a TT reward video. An error becomes an app-level failure. A loaded ad is
 * stored in the loader and given its interaction listener, and the app is told the ad is loaded
 * only once the video is cached.
 */
package unnamed;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.elvatix.adunion.ad.video.platform.TtRewardVideoLoader;
import com.elvatix.adunion.core.model.AdPosition;
import com.elvatix.adunion.error.AdErrorFactory;
import com.elvatix.library.util.LogUtils;

public class RewardVideoLoadListener implements TTAdNative.RewardVideoAdListener {
    final TtRewardVideoLoader loader;
    final AdPosition position;

    public RewardVideoLoadListener(TtRewardVideoLoader loader, AdPosition position) {
        this.loader = loader;
        this.position = position;
    }

    @Override
    public void onError(int code, String message) {
        // Code and message are wrapped with the "Reward Video" label.
        loader.adListener.onVideoAdFailed(AdErrorFactory.createError("Reward Video", code, message));
    }

    @Override
    public void onRewardVideoCached() {
        LogUtils.debug("video", "onRewardVideoCached");
        // The app's loaded event fires when the video is cached, not when onRewardVideoAdLoad
        // arrives.
        loader.adListener.onVideoAdLoaded();
    }

    @Override
    public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
        TtRewardVideoLoader.setRewardVideoAd(loader, ad);
        // Passing this gives the interaction listener the loader and position it needs for the
        // reload after close.
        ad.setRewardAdInteractionListener(new RewardInteractionListener(this));
    }
}

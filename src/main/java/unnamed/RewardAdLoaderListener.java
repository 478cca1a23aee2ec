/*
 * The loaded Advert is neither stored nor passed on. Both callbacks call getListener(controller)
 * without a null check, so the wrapper must hold a listener before a load result arrives.
 */
package unnamed;

import com.elvatix.adunion.ads.rewardvideo.platform.RewardVideoAdWrapper;
import com.elvatix.adunion.error.AdErrorFactory;
import cn.m4399.ad.api.AdLoader;
import cn.m4399.ad.api.Advert;

/**
 * Sends load results to the wrapper's listener; failures carry the "Reward Video" tag.
 */
public class RewardAdLoaderListener implements AdLoader.Listener {

    final RewardVideoAdWrapper controller;

    public RewardAdLoaderListener(RewardVideoAdWrapper controller) {
        this.controller = controller;
    }

    @Override
    public void onAdLoaded(final Advert advert) {
        RewardVideoAdWrapper.getListener(controller).onVideoAdLoaded();
    }

    @Override
    public void onAdLoadFailed(String message) {
        // The SDK message becomes an error via AdErrorFactory; no code is passed.
        RewardVideoAdWrapper.getListener(controller).onVideoAdFailed(AdErrorFactory.createError("Reward Video", message));
    }
}

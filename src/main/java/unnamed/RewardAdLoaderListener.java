package unnamed;

import cn.m4399.ad.api.AdLoader;
import cn.m4399.ad.api.Advert;

/**
 * Sends load results to a_4; failures carry the "Reward Video" tag.
 */
public class RewardAdLoaderListener implements AdLoader.Listener {

    final com.elvatix.adunion.b.g.b.c_2 controller;

    public RewardAdLoaderListener(com.elvatix.adunion.b.g.b.c_2 controller) {
        this.controller = controller;
    }

    @Override
    public void onAdLoaded(final Advert advert) {
        controller.a_4.onVideoAdLoaded();
    }

    @Override
    public void onAdLoadFailed(String message) {
        controller.a_4.onVideoAdFailed(com.elvatix.adunion.a.a.a("Reward Video", message));
    }
}

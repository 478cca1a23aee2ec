/*
 * Handles the result of a TouTiao full screen video request for one holder, position and index. An
 * error reaches the holder's listener as a "Full Screen Video" error. A loaded ad is stored on the
 * holder and given a FullScreenInteractionListener that carries this object's position and index
 * for a later reload.
 */
package unnamed;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.elvatix.adunion.ads.fullscreen.platform.FullScreenVideoHolder;
import com.elvatix.adunion.core.model.AdPosition;
import com.elvatix.adunion.error.AdErrorFactory;

public class FullScreenVideoLoadListener implements TTAdNative.FullScreenVideoAdListener {
    final FullScreenVideoHolder owner;
    final AdPosition position;
    final int index;

    public FullScreenVideoLoadListener(FullScreenVideoHolder owner, AdPosition position, int index) {
        this.owner = owner;
        this.position = position;
        this.index = index;
    }

    @Override
    public void onError(int code, String msg) {
        owner.listener.onVideoAdFailed(AdErrorFactory.createError("Full Screen Video", code, msg));
    }

    @Override
    public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
        // The ad is stored first because the next line reads it back from the holder.
        FullScreenVideoHolder.setAd(owner, ad);
        FullScreenVideoHolder.getAd(owner).setFullScreenVideoAdInteractionListener(new FullScreenInteractionListener(this));
    }

    @Override
    public void onFullScreenVideoCached() {
        // Loaded is signalled only once the video is cached, not when the ad object arrives.
        owner.listener.onVideoAdLoaded();
    }
}

/*
 * Forwards show, bar click, close, completion and skip events of a TouTiao full screen video to
 * the holder's listener. A skip reports onVideoAdComplete(false), a full play true.
 */
package unnamed;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.elvatix.library.util.ThreadUtils;

class FullScreenInteractionListener implements TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
    final FullScreenVideoLoadListener owner;

    FullScreenInteractionListener(FullScreenVideoLoadListener owner) {
        this.owner = owner;
    }

    @Override
    public void onAdShow() {
        owner.owner.listener.onVideoAdShow();
    }

    @Override
    public void onAdVideoBarClick() {
        owner.owner.listener.onAdVideoBarClick();
    }

    @Override
    public void onAdClose() {
        owner.owner.listener.onVideoAdClosed();
        // After the close is forwarded, a FullScreenReloadTask is handed to ThreadUtils.execute to
        // load the next ad for the same position and index.
        ThreadUtils.execute(new FullScreenReloadTask(this));
    }

    @Override
    public void onVideoComplete() {
        owner.owner.listener.onVideoAdComplete(true);
    }

    @Override
    public void onSkippedVideo() {
        owner.owner.listener.onVideoAdComplete(false);
    }
}

/*
 * Picking any dislike option tells the platform's listener, if set, that the ad closed; the chosen
 * position and value are not used.
 */
package unnamed;

import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.elvatix.adunion.ads.nativead.platform.NativeExpressAdPlatform;

public class TouTiaoNativeDislikeListener implements TTAdDislike.DislikeInteractionCallback {

    final NativeExpressAdPlatform controller;

    public TouTiaoNativeDislikeListener(NativeExpressAdPlatform controller) {
        this.controller = controller;
    }

    @Override
    public void onSelected(int position, String value) {
        if (NativeExpressAdPlatform.getListener(controller) != null) {
            NativeExpressAdPlatform.getListener(controller).onNativeAdClosed();
        }
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onRefuse() {

    }
}

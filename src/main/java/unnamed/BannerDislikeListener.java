/*
 * Turns a dislike choice on a TouTiao banner into onBannerClosed on that banner's listener; cancel
 * and refuse do nothing.
 */
package unnamed;

import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.elvatix.adunion.banner.platform.TouTiaoBanner;
import com.elvatix.library.util.ObjectUtils;

public class BannerDislikeListener implements TTAdDislike.DislikeInteractionCallback {

    final TouTiaoBanner banner;

    public BannerDislikeListener(TouTiaoBanner banner) {
        this.banner = banner;
    }

    @Override
    public void onSelected(int position, String value) {
        // The listener is read from the banner on each call, so a banner with no listener ignores
        // the selection.
        if (ObjectUtils.isNotNull(TouTiaoBanner.getListener(banner))) {
            TouTiaoBanner.getListener(banner).onBannerClosed();
        }
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onRefuse() {
    }
}

/*
 * Handles the result of a TouTiao express banner request for one banner and activity. An error
 * goes to the banner's listener as a "Banner" error from AdErrorFactory. On success the first ad
 * is stored on the banner, given a slide interval, bound to the activity through doBindAd and then
 * rendered.
 */
package unnamed;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.elvatix.adunion.banner.platform.TouTiaoBanner;
import com.elvatix.adunion.error.AdErrorFactory;
import com.elvatix.library.util.ObjectUtils;

import java.util.List;

public class BannerExpressLoader implements TTAdNative.NativeExpressAdListener {
    final TouTiaoBanner banner;
    final Activity activity;

    public BannerExpressLoader(TouTiaoBanner banner, Activity activity) {
        this.banner = banner;
        this.activity = activity;
    }

    @Override
    public void onError(int code, String msg) {
        if (ObjectUtils.isNotNull(TouTiaoBanner.getListener(banner))) {
            TouTiaoBanner.getListener(banner).onBannerFailed(AdErrorFactory.createError("Banner", code, msg));
        }
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        // A null or empty list returns here without calling the listener, so the caller hears
        // neither loaded nor failed.
        if (ads == null || ads.size() == 0) {
            return;
        }

        // Only the first ad is kept; any further ads in the list are ignored.
        TouTiaoBanner.setAd(banner, ads.get(0));
        // 30 * 1000 gives a slide interval value of 30000.
        TouTiaoBanner.getAd(banner).setSlideIntervalTime(30 * 1000);
        TouTiaoBanner.doBindAd(banner, activity, TouTiaoBanner.getAd(banner));
        // Rendering starts last, after the ad is stored and handed to doBindAd.
        TouTiaoBanner.getAd(banner).render();
    }
}

/*
 * Passes interaction and render events from a TouTiao express banner to that banner's listener.
 * Clicks also report a click and a successful render reports a load, both through AdEventReporter
 * with "1" for the banner's position; render failures become a "Banner" error. Showing is not
 * forwarded.
 */
package unnamed;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.elvatix.adunion.banner.platform.TouTiaoBanner;
import com.elvatix.adunion.core.report.AdEventReporter;
import com.elvatix.adunion.error.AdErrorFactory;
import com.elvatix.library.util.ObjectUtils;

public class BannerInteractionListener implements TTNativeExpressAd.ExpressAdInteractionListener {
    final TouTiaoBanner banner;

    public BannerInteractionListener(TouTiaoBanner banner) {
        this.banner = banner;
    }

    @Override
    public void onAdClicked(View view, int type) {
        // The click is reported only when a listener is present, so a banner without a listener
        // sends no click event.
        if (ObjectUtils.isNotNull(TouTiaoBanner.getListener(banner))) {
            TouTiaoBanner.getListener(banner).onBannerClicked();
            AdEventReporter.reportClick(banner.position, "1");
        }
    }

    @Override
    public void onAdShow(View view, int type) {
    }

    @Override
    public void onRenderFail(View view, String msg, int code) {
        if (ObjectUtils.isNotNull(TouTiaoBanner.getListener(banner))) {
            TouTiaoBanner.getListener(banner).onBannerFailed(AdErrorFactory.createError("Banner", code, msg));
        }
    }

    @Override
    public void onRenderSuccess(View view, float width, float height) {
        // The rendered view is what the caller receives as the loaded banner, and the load report
        // depends on the listener being present.
        if (ObjectUtils.isNotNull(TouTiaoBanner.getListener(banner))) {
            TouTiaoBanner.getListener(banner).onBannerLoaded(view);
            AdEventReporter.reportLoaded(banner.position, "1");
        }
    }
}

/*
 * Runnable that tells a Mintegral banner's listener the banner loaded, passing the banner's view,
 * and reports the load for its position.
 */
package unnamed;

import com.elvatix.adunion.banner.platform.MintegralBanner;
import com.elvatix.adunion.core.report.AdEventReporter;
import com.elvatix.library.util.ObjectUtils;

public class MintegralBannerLoadNotifier implements Runnable {
    final MintegralBanner banner;

    public MintegralBannerLoadNotifier(MintegralBanner banner) {
        this.banner = banner;
    }

    @Override
    public void run() {
        // The listener is read when the task runs; if it is null neither the callback nor the
        // report happens.
        if (ObjectUtils.isNotNull(MintegralBanner.getListener(banner))) {
            MintegralBanner.getListener(banner).onBannerLoaded(MintegralBanner.getBannerView(banner));
            AdEventReporter.reportLoaded(banner.position, "1");
        }
    }
}

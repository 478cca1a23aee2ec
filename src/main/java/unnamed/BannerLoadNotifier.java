/*
 * Runnable that tells a GDT banner's listener the banner loaded, passing the banner's view, and
 * reports the load for its position.
 */
package unnamed;

import com.elvatix.adunion.banner.platform.GdtBanner;
import com.elvatix.adunion.core.report.AdEventReporter;
import com.elvatix.library.util.ObjectUtils;

public class BannerLoadNotifier implements Runnable {
    final GdtBanner banner;

    public BannerLoadNotifier(GdtBanner banner) {
        this.banner = banner;
    }

    @Override
    public void run() {
        // The listener is read when the task runs; if it is null nothing is reported.
        if (ObjectUtils.isNotNull(GdtBanner.getListener(banner))) {
            GdtBanner.getListener(banner).onBannerLoaded(GdtBanner.getBannerView(banner));
            AdEventReporter.reportLoaded(banner.position, "1");
        }
    }
}

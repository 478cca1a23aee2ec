/*
 * Adapts splash callbacks from the com.qq.e SDK to OnAuSplashAdListener. A missing ad becomes a
 * load failure, presentation becomes an exposure, and clicks and dismissals pass through.
 * Exposures and clicks are also reported to AdEventReporter. Each forwarded callback, and its
 * report, runs only when the listener is non-null. Tick, exposure and loaded events are ignored.
 */
package unnamed;

import com.elvatix.adunion.ad.splash.platform.GdtSplashLoader;
import com.elvatix.adunion.core.model.AdPosition;
import com.elvatix.adunion.core.report.AdEventReporter;
import com.elvatix.adunion.error.AdErrorFactory;
import com.elvatix.adunion.listener.OnAuSplashAdListener;
import com.elvatix.library.util.ObjectUtils;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

public class GdtSplashLoadListener implements SplashADListener {

    final GdtSplashLoader loader;
    final OnAuSplashAdListener listener;
    final AdPosition position;

    public GdtSplashLoadListener(GdtSplashLoader loader, OnAuSplashAdListener listener, AdPosition position) {
        this.loader = loader;
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void onADDismissed() {
        if (ObjectUtils.isNotNull(listener)) {
            listener.onSplashDismissed();
        }
    }

    @Override
    public void onNoAD(AdError error) {
        if (ObjectUtils.isNotNull(listener)) {
            // The SDK error code and message are wrapped with the "Splash" label.
            listener.onSplashLoadFailed(AdErrorFactory.createError("Splash", error.getErrorCode(), error.getErrorMsg()));
        }
    }

    @Override
    public void onADPresent() {
        // Exposure is counted at onADPresent; the SDK's own onADExposure below is ignored.
        if (ObjectUtils.isNotNull(listener)) {
            listener.onSplashExposure();
            // Uses the same "2" argument as the other splash listeners' reports.
            AdEventReporter.reportExposure(position, "2");
        }
    }

    @Override
    public void onADClicked() {
        if (ObjectUtils.isNotNull(listener)) {
            listener.onSplashClicked();
            AdEventReporter.reportClick(position, "2");
        }
    }

    @Override
    public void onADTick(long millisUntilFinished) {
        // ignore
    }

    @Override
    public void onADExposure() {
        // ignore
    }

    @Override
    public void onADLoaded(long expireTimestamp) {
        // ignore
    }
}

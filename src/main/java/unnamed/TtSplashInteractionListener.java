package unnamed;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.elvatix.adunion.ad.splash.platform.TtSplashLoader;
import com.elvatix.adunion.core.report.AdEventReporter;
import com.elvatix.library.util.ObjectUtils;

/**
 * Maps splash interactions onto the app listener fetched from the loader. Each callback, including
 * its stat report, is skipped when that listener is null.
 */
class TtSplashInteractionListener implements TTSplashAd.AdInteractionListener {
    final TtSplashLoadListener outer;

    TtSplashInteractionListener(TtSplashLoadListener outer) {
        this.outer = outer;
    }

    @Override
    public void onAdClicked(View view, int i) {
        if (ObjectUtils.isNotNull(TtSplashLoader.getAdListener(outer.loader))) {
            TtSplashLoader.getAdListener(outer.loader).onSplashClicked();
            AdEventReporter.reportClick(outer.position, "2");
        }
    }

    @Override
    public void onAdShow(View view, int i) {
        if (ObjectUtils.isNotNull(TtSplashLoader.getAdListener(outer.loader))) {
            TtSplashLoader.getAdListener(outer.loader).onSplashExposure();
            AdEventReporter.reportExposure(outer.position, "2");
        }
    }

    @Override
    public void onAdSkip() {
        // A skip and the end of the countdown both end the splash as a dismissal.
        if (ObjectUtils.isNotNull(TtSplashLoader.getAdListener(outer.loader))) {
            TtSplashLoader.getAdListener(outer.loader).onSplashDismissed();
        }
    }

    @Override
    public void onAdTimeOver() {
        if (ObjectUtils.isNotNull(TtSplashLoader.getAdListener(outer.loader))) {
            TtSplashLoader.getAdListener(outer.loader).onSplashDismissed();
        }
    }
}

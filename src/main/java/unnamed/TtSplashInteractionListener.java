/*
 * Forwards TT splash interaction events to the loader's app listener, reached through the load
 * listener. Shows and clicks are also reported. The app listener is looked up on each call, so
 * whichever listener the loader holds at that moment is notified, and nothing is sent if it is
 * null.
 */
package unnamed;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.elvatix.adunion.ad.splash.platform.TtSplashLoader;
import com.elvatix.adunion.core.report.AdEventReporter;
import com.elvatix.library.util.ObjectUtils;

class TtSplashInteractionListener implements TTSplashAd.AdInteractionListener {
    final TtSplashLoadListener loadListener;

    TtSplashInteractionListener(TtSplashLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    @Override
    public void onAdClicked(View view, int type) {
        if (ObjectUtils.isNotNull(TtSplashLoader.getAdListener(loadListener.loader))) {
            TtSplashLoader.getAdListener(loadListener.loader).onSplashClicked();
            // The click is reported only when an app listener exists.
            AdEventReporter.reportClick(loadListener.position, "2");
        }
    }

    @Override
    public void onAdShow(View view, int type) {
        if (ObjectUtils.isNotNull(TtSplashLoader.getAdListener(loadListener.loader))) {
            TtSplashLoader.getAdListener(loadListener.loader).onSplashExposure();
            AdEventReporter.reportExposure(loadListener.position, "2");
        }
    }

    @Override
    public void onAdSkip() {
        if (ObjectUtils.isNotNull(TtSplashLoader.getAdListener(loadListener.loader))) {
            TtSplashLoader.getAdListener(loadListener.loader).onSplashDismissed();
        }
    }

    @Override
    public void onAdTimeOver() {
        // Time over is reported as a dismissal, the same as a skip.
        if (ObjectUtils.isNotNull(TtSplashLoader.getAdListener(loadListener.loader))) {
            TtSplashLoader.getAdListener(loadListener.loader).onSplashDismissed();
        }
    }
}

/*
 * Splash counterpart of the reward-video adapter. An exposure counts as a successful load, and a
 * failure either reschedules through the loader or reports to the app once its retry limit is
 * reached.
 */
package unnamed;

import com.elvatix.adunion.ad.splash.SplashAdLoader;
import com.elvatix.adunion.core.model.AdPosition;
import com.elvatix.adunion.listener.OnAuSplashAdListener;
import com.elvatix.library.util.AdLogger;

public class AuSplashAdAdapter implements OnAuSplashAdListener {
    final SplashAdLoader loader;
    final AdPosition position;

    public AuSplashAdAdapter(SplashAdLoader loader, AdPosition position) {
        this.loader = loader;
        this.position = position;
    }

    @Override
    public void onSplashExposure() {
        SplashAdLoader.getAdListener(loader).onSplashExposure();

        // Exposure is where this adapter treats the load as done: the attempt counter goes back to
        // 0 and the position is logged as loaded.
        SplashAdLoader.setAttemptCount(loader,0);
        AdLogger.logLoaded(SplashAdLoader.getTag(), position);
    }

    @Override
    public void onSplashDismissed() {
        SplashAdLoader.getAdListener(loader).onSplashDismissed();

    }

    @Override
    public void onSplashLoadFailed(String errorMsg) {
        SplashAdLoader.nextAttempt(loader);
        AdLogger.logFailed(SplashAdLoader.getTag(), SplashAdLoader.getAttemptCount(loader), SplashAdLoader.getMaxAttempts(loader), position, errorMsg);

        // Once the retry count reaches the maximum, the app hears of the failure and the attempt
        // counter is reset. Otherwise the loader schedules another load.
        if (SplashAdLoader.getRetryCount(loader) >= SplashAdLoader.getMaxRetryCount(loader)) {
            SplashAdLoader.getAdListener(loader).onSplashLoadFailed(errorMsg);
            SplashAdLoader.resetAttemptCount(loader, 0);
            return;
        }
        SplashAdLoader.scheduleLoad(loader);
    }

    @Override
    public void onSplashClicked() {
        SplashAdLoader.getAdListener(loader).onSplashClicked();
    }
}

/*
 * Listener for one AdPosition of a RewardVideoAdLoader. It forwards platform callbacks to the
 * loader's app listener and drives retries. All counters live in the loader and are read and
 * changed through its static accessors. A failure advances the counters and either schedules
 * another load or, once the retry limit is reached, reports the failure to the app.
 */
package unnamed;

import com.elvatix.adunion.ads.rewardvideo.RewardVideoAdLoader;
import com.elvatix.adunion.core.model.AdPosition;
import com.elvatix.adunion.listener.OnAuRewardVideoAdListener;
import com.elvatix.library.util.AdLogger;

/**
 * 激励视频回调监听
 */
public class AuRewardVideoAdAdapter implements OnAuRewardVideoAdListener {
    final AdPosition position;
    final RewardVideoAdLoader loader;

    public AuRewardVideoAdAdapter(RewardVideoAdLoader loader, AdPosition position) {
        this.loader = loader;
        this.position = position;
    }

    @Override
    public void onVideoAdLoaded() {
        // On success the loader is marked loaded, the app is notified and the attempt counter is reset
        // to 0, so the next failure run starts from zero.
        RewardVideoAdLoader.onLoadSuccess(loader);
        RewardVideoAdLoader.getAdListener(loader).onVideoAdLoaded();
        RewardVideoAdLoader.setAttemptCount(loader, 0);
        AdLogger.logLoaded(RewardVideoAdLoader.getTag(), position);
    }

    @Override
    public void onVideoAdShow() {
        RewardVideoAdLoader.getAdListener(loader).onVideoAdShow();
    }

    @Override
    public void onVideoAdFailed(String errorMsg) {
        // Both counters advance before the log line, so the log shows this attempt's number.
        RewardVideoAdLoader.incrementRetryCount(loader);
        RewardVideoAdLoader.nextAttempt(loader);
        AdLogger.logFailed(RewardVideoAdLoader.getTag(), RewardVideoAdLoader.getAttemptCount(loader), RewardVideoAdLoader.getMaxAttempts(loader), position, errorMsg);

        // For example, with a maximum of 3: at a retry count of 2 another load is scheduled, while
        // at 3 the app gets onVideoAdFailed and nothing more is scheduled.
        if (RewardVideoAdLoader.getRetryCount(loader) >= RewardVideoAdLoader.getMaxRetryCount(loader)) {
            RewardVideoAdLoader.getAdListener(loader).onVideoAdFailed(errorMsg);
            // Resetting the attempt counter lets a later request start from zero.
            RewardVideoAdLoader.resetAttemptCount(loader, 0);
            return;
        }
        RewardVideoAdLoader.scheduleLoad(loader);
    }

    @Override
    public void onVideoAdClicked() {
        RewardVideoAdLoader.getAdListener(loader).onVideoAdClicked();
    }

    @Override
    public void onVideoAdClosed() {
        // onClosed runs before the app hears of the close.
        RewardVideoAdLoader.onClosed(loader);
        RewardVideoAdLoader.getAdListener(loader).onVideoAdClosed();
    }

    @Override
    public void onVideoAdComplete() {
        RewardVideoAdLoader.getAdListener(loader).onVideoAdComplete();
    }
}

/*
 * Wraps the caller's full screen video listener for FullScreenVideoLoader, adding retry on
 * failure. Success, show, close and completion are forwarded, with the loader told of success and
 * close. Failures raise the fail count and either retry or reach the caller depending on the
 * loader's retry count.
 */
package unnamed;

import com.elvatix.adunion.ads.fullscreen.FullScreenVideoLoader;
import com.elvatix.adunion.core.model.AdPosition;
import com.elvatix.adunion.listener.OnAuFullScreenVideoAdListener;
import com.elvatix.library.util.AdLogger;

public class FullScreenVideoRetryListener implements OnAuFullScreenVideoAdListener {
    final FullScreenVideoLoader owner;
    final AdPosition position;

    public FullScreenVideoRetryListener(FullScreenVideoLoader owner, AdPosition position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onVideoAdLoaded() {
        FullScreenVideoLoader.getListener(owner).onVideoAdLoaded();
        // The caller's listener hears of the load before the loader runs onLoadSuccess.
        FullScreenVideoLoader.onLoadSuccess(owner);
        AdLogger.logLoaded(FullScreenVideoLoader.getTag(), position);
    }

    @Override
    public void onVideoAdShow() {
        FullScreenVideoLoader.getListener(owner).onVideoAdShow();
    }

    @Override
    public void onAdVideoBarClick() {
    }

    @Override
    public void onVideoAdFailed(String reason) {
        // failCount only feeds the log; the decision below uses retryCount.
        FullScreenVideoLoader.incrementFailCount(owner);
        AdLogger.logFailed(FullScreenVideoLoader.getTag(), FullScreenVideoLoader.getFailCount(owner),
                FullScreenVideoLoader.getMaxFailCount(owner), position, reason);

        // With maxRetries 3 the failure reaches the caller once retryCount is 2 or more; below
        // that the loader retries.
        if (FullScreenVideoLoader.getRetryCount(owner) >= FullScreenVideoLoader.getMaxRetries(owner) - 1) {
            FullScreenVideoLoader.getListener(owner).onVideoAdFailed(reason);
            FullScreenVideoLoader.setRetryCount(owner, 0);
        } else {
            FullScreenVideoLoader.retry(owner);
        }
    }

    @Override
    public void onVideoAdClosed() {
        // The loader runs onClosed before the caller's listener hears of the close.
        FullScreenVideoLoader.onClosed(owner);
        FullScreenVideoLoader.getListener(owner).onVideoAdClosed();
    }

    @Override
    public void onVideoAdComplete(boolean isComplete) {
        FullScreenVideoLoader.getListener(owner).onVideoAdComplete(isComplete);
    }
}

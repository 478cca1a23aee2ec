/*
 * Wraps the caller's interstitial listener for InterstitialLoader, adding retry on load failure. A
 * load tells the loader, forwards the event and clears the fail count. A failure raises the fail
 * count, marks the loader as failed and either retries or reaches the caller depending on the
 * loader's retry count. Clicks are forwarded, and closes are forwarded after the loader runs
 * onClosed.
 */
package unnamed;

import com.elvatix.adunion.ads.interstitial.InterstitialLoader;
import com.elvatix.adunion.core.model.AdPosition;
import com.elvatix.adunion.listener.OnAuInterstitialAdListener;
import com.elvatix.library.util.AdLogger;

public class InterstitialRetryListener implements OnAuInterstitialAdListener {
    final InterstitialLoader owner;
    final AdPosition position;

    public InterstitialRetryListener(InterstitialLoader owner, AdPosition position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onInterstitialLoaded() {
        // The loader runs onLoadSuccess before the caller's listener hears of the load.
        InterstitialLoader.onLoadSuccess(owner);
        InterstitialLoader.getListener(owner).onInterstitialLoaded();
        // Clearing the count means later failures start a new run from zero.
        InterstitialLoader.setFailCount(owner, 0);
        AdLogger.logLoaded(InterstitialLoader.getTag(), position);
    }

    @Override
    public void onInterstitialLoadFailed(String error) {
        InterstitialLoader.incrementFailCount(owner);
        InterstitialLoader.markLoadFailed(owner);
        AdLogger.logFailed(InterstitialLoader.getTag(), InterstitialLoader.getFailCount(owner),
                InterstitialLoader.getMaxFailCount(owner), position, error);

        // With maxRetries 3 the failure reaches the caller and retryCount returns to 0 once
        // retryCount is 3 or more; at 0, 1 or 2 the loader retries.
        if (InterstitialLoader.getRetryCount(owner) >= InterstitialLoader.getMaxRetries(owner)) {
            InterstitialLoader.getListener(owner).onInterstitialLoadFailed(error);
            InterstitialLoader.setRetryCount(owner, 0);
        } else {
            InterstitialLoader.retry(owner);
        }
    }

    @Override
    public void onInterstitialClicked() {
        InterstitialLoader.getListener(owner).onInterstitialClicked();
    }

    @Override
    public void onInterstitialClosed() {
        InterstitialLoader.onClosed(owner);
        InterstitialLoader.getListener(owner).onInterstitialClosed();
    }
}

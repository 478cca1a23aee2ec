/*
 * Receives the platform adapter's banner events for BannerAdLoader and decides between passing a
 * failure on and trying the next platform. It shares the loader's listener and failCount.
 * Successes, clicks and closes are forwarded directly.
 */
package unnamed;

import android.view.View;

import com.elvatix.adunion.core.model.AdPosition;
import com.elvatix.adunion.listener.OnAuBannerAdListener;
import com.elvatix.library.util.AdLogger;

class BannerLoadCallback implements OnAuBannerAdListener {
    final BannerAdLoader owner;
    final AdPosition position;

    BannerLoadCallback(BannerAdLoader owner, AdPosition position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onBannerLoaded(View view) {
        owner.listener.onBannerLoaded(view);
        // A success clears the failure run, so later failures start counting from zero.
        owner.failCount = 0;
        AdLogger.logLoaded(BannerAdLoader.TAG, position);
    }

    @Override
    public void onBannerFailed(String msg) {
        owner.failCount += 1;
        AdLogger.logFailed(BannerAdLoader.TAG, owner.failCount, owner.maxFailCount, position, msg);

        // With maxFailCount 3, the first two failures call loadNext and the third reaches the
        // caller and resets failCount to 0.
        if (owner.failCount >= owner.maxFailCount) {
            owner.listener.onBannerFailed(msg);
            owner.failCount = 0;
        } else {
            owner.loadNext();
        }
    }

    @Override
    public void onBannerClicked() {
        owner.listener.onBannerClicked();
    }

    @Override
    public void onBannerClosed() {
        owner.listener.onBannerClosed();
    }
}

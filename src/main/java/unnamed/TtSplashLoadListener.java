/*
 * Load callbacks for a TT splash ad. An error becomes a load failure and a timeout becomes a
 * dismissal. A loaded ad has its view placed into the container, replacing any existing children,
 * and is given an interaction listener for later events.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.MainThread;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.elvatix.adunion.ad.splash.platform.TtSplashLoader;
import com.elvatix.adunion.core.model.AdPosition;
import com.elvatix.adunion.error.AdErrorFactory;
import com.elvatix.library.util.ObjectUtils;

public class TtSplashLoadListener implements TTAdNative.SplashAdListener {
    final TtSplashLoader loader;
    final AdPosition position;
    final ViewGroup container;

    public TtSplashLoadListener(TtSplashLoader loader, ViewGroup container, AdPosition position) {
        this.loader = loader;
        this.container = container;
        this.position = position;
    }

    @Override
    @MainThread
    public void onError(int code, String message) {
        if (ObjectUtils.isNotNull(TtSplashLoader.getAdListener(loader))) {
            TtSplashLoader.getAdListener(loader).onSplashLoadFailed(AdErrorFactory.createError("Splash", code, message));
        }
    }

    @Override
    @MainThread
    public void onTimeout() {
        if (ObjectUtils.isNotNull(TtSplashLoader.getAdListener(loader))) {
            // A timeout reaches the app as a dismissal, not as a load failure.
            TtSplashLoader.getAdListener(loader).onSplashDismissed();
        }
    }

    @Override
    @MainThread
    public void onSplashAdLoad(TTSplashAd ttSplashAd) {
        // A null ad is ignored, and the app gets no callback.
        if (ttSplashAd == null) {
            return;
        }
        View view = ttSplashAd.getSplashView();

        // Clearing the container first leaves the splash view as its only child.
        container.removeAllViews();
        container.addView(view);

        // Passing this gives the interaction listener the loader and position.
        ttSplashAd.setSplashInteractionListener(new TtSplashInteractionListener(this));
    }
}

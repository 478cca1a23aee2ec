/*
 * Adapts Mintegral splash show callbacks to OnAuSplashAdListener. A successful show becomes an
 * exposure and is reported, a failed show becomes a load failure, and clicks are forwarded and
 * reported. Dismissals are forwarded and ticks are only logged. Forwarding and reporting happen
 * only when the listener is non-null.
 */
package unnamed;

import com.mintegral.msdk.out.MTGSplashShowListener;
import com.elvatix.adunion.ad.splash.platform.MtgSplashLoader;
import com.elvatix.adunion.core.model.AdPosition;
import com.elvatix.adunion.core.report.AdEventReporter;
import com.elvatix.adunion.error.AdErrorFactory;
import com.elvatix.adunion.listener.OnAuSplashAdListener;
import com.elvatix.library.util.LogUtils;
import com.elvatix.library.util.ObjectUtils;

/**
 * 开屏展现监听
 */
public class MtgSplashShowListener implements MTGSplashShowListener {
    final MtgSplashLoader loader;
    final OnAuSplashAdListener listener;
    final AdPosition position;

    public MtgSplashShowListener(MtgSplashLoader loader, OnAuSplashAdListener listener, AdPosition position) {
        this.loader = loader;
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void onShowSuccessed() {
        if (ObjectUtils.isNotNull(listener)) {
            listener.onSplashExposure();
            AdEventReporter.reportExposure(position, "2");
        }
    }

    @Override
    public void onShowFailed(String msg) {
        if (ObjectUtils.isNotNull(listener)) {
            // The error is built from the message alone, with no code.
            listener.onSplashLoadFailed(AdErrorFactory.createError("Splash", msg));
        }
    }

    @Override
    public void onAdClicked() {
        if (ObjectUtils.isNotNull(listener)) {
            listener.onSplashClicked();
            AdEventReporter.reportClick(position, "2");
        }
    }

    @Override
    public void onDismiss(int type) {
        // The dismiss type is ignored, so every kind of dismissal reaches the app the same way.
        if (ObjectUtils.isNotNull(listener)) {
            listener.onSplashDismissed();
        }
    }

    @Override
    public void onAdTick(long millisUntilFinished) {
        LogUtils.debug(MtgSplashLoader.getTag(), "====================onAdTick" + millisUntilFinished);
    }
}

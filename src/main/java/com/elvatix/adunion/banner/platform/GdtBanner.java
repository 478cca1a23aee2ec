/*
 * Loads a banner through the GDT UnifiedBannerView and passes its callbacks on to the caller's
 * listener. loadAd checks for a usable activity and for the SDK class, then builds a fresh view,
 * releasing any previous one, and starts its load. A received ad is handed to BannerLoadNotifier
 * on the main thread. No-ad, click and close events go to the listener, and clicks are also
 * reported through AdEventReporter. The static accessors read the stored listener and view of a
 * given instance.
 */
package com.elvatix.adunion.banner.platform;

import android.app.Activity;
import android.view.ViewGroup;

import com.elvatix.adunion.core.model.PlatformData;
import com.elvatix.adunion.core.report.AdEventReporter;
import com.elvatix.adunion.error.AdErrorFactory;
import com.elvatix.adunion.listener.OnAuBannerAdListener;
import com.elvatix.library.util.ClassUtils;
import com.elvatix.library.util.LogUtils;
import com.elvatix.library.util.ObjectUtils;
import com.elvatix.library.util.ThreadUtils;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;

import unnamed.AdConfigStore;
import unnamed.BannerLoadNotifier;

public class GdtBanner extends AbstractBanner implements UnifiedBannerADListener {
    private OnAuBannerAdListener listener;
    private Activity activity;
    private UnifiedBannerView bannerView = null;

    public GdtBanner() {
    }

    public static OnAuBannerAdListener getListener(GdtBanner banner) {
        return banner.listener;
    }

    public static UnifiedBannerView getBannerView(GdtBanner banner) {
        return banner.bannerView;
    }

    @Override
    protected void loadAd( OnAuBannerAdListener listener) {
        // The listener is stored before the checks so that later SDK callbacks can reach it. It
        // must be non-null, because the missing-activity path calls it without a check.
        activity = getActivity();
        this.listener = listener;
        if (activity == null) {
            listener.onBannerFailed(AdErrorFactory.createError("Banner","Activity is null"));
            return;
        }
        if (ClassUtils.isClassNotFound("com.qq.e.ads.banner2.UnifiedBannerView")) {
            if (ObjectUtils.isNotNull(listener)) {
                listener.onBannerFailed(AdErrorFactory.createError("Banner", AdErrorFactory.classNotFoundMessage("com.qq.e.ads.banner2.UnifiedBannerView")));
            }
            return;
        }

        createBannerView().loadAD();
    }

    private UnifiedBannerView createBannerView() {

        // A previous view is detached if attached, then released as destroy does.
        if (bannerView != null && bannerView.getParent() != null) {
            ViewGroup parent = (ViewGroup) bannerView.getParent();
            parent.removeView(bannerView);
        }
        // Runs this class's destroy, which releases the old view and clears the field before a new
        // view is assigned.
        destroy();

        // The app id comes from the platform-level config for this position's platform name, and
        // the position id comes from the position itself.
        PlatformData platformData = AdConfigStore.getPlatformData(position.platformName);
        bannerView = new UnifiedBannerView(activity,platformData.appId, position.positionId, this);
        bannerView.setRefresh(0);
        return bannerView;
    }

    @Override
    public void onNoAD(AdError adError) {
        // A null error is dropped without notifying the listener.
        if (adError == null) {
            return;
        }
        if (ObjectUtils.isNotNull(listener)) {
            listener.onBannerFailed(AdErrorFactory.createError("Banner", adError.getErrorCode(), adError.getErrorMsg()));
        }
    }

    @Override
    public void onADReceive() {
        // Success handling is left to the notifier, which receives this instance rather than the
        // listener.
        ThreadUtils.runOnMainThread(new BannerLoadNotifier(this));
    }

    @Override
    public void onADExposure() {
        LogUtils.debug("GDT", "onADExposure");
    }

    @Override
    public void onADClosed() {

        if (ObjectUtils.isNotNull(listener)) {
            listener.onBannerClosed();
        }
    }

    @Override
    public void onADClicked() {
        if (ObjectUtils.isNotNull(listener)) {
            listener.onBannerClicked();
            // The click is reported only when a listener is set.
            AdEventReporter.reportClick(position, "1");
        }
    }

    @Override
    public void onADLeftApplication() {
        // The tap that left the app was already reported by onADClicked.
    }

    @Override
    public void onADCloseOverlay() {

    }

    @Override
    public void onADOpenOverlay() {

    }

    /**
     * Releases the SDK view; the next load builds a new one.
     */
    @Override
    public void destroy() {
        super.destroy();
        if (bannerView != null) {
            bannerView.destroy();
            bannerView = null;
        }
    }

}

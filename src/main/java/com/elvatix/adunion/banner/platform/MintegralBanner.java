/*
 * Loads a Mintegral banner through MTGBannerView and passes its callbacks on to the caller's
 * listener. loadAd checks for a usable activity and for the SDK class, creates the view on the
 * first load only, then initialises and loads it on every call. Success goes to
 * MintegralBannerLoadNotifier on the main thread. Failure, click and close go to the listener, and
 * clicks are also reported through AdEventReporter. The full-screen, impression and leave-app
 * callbacks do nothing.
 */
package com.elvatix.adunion.banner.platform;

import android.app.Activity;
import android.widget.RelativeLayout;

import com.mintegral.msdk.out.BannerAdListener;
import com.mintegral.msdk.out.BannerSize;
import com.mintegral.msdk.out.MTGBannerView;
import com.elvatix.adunion.core.report.AdEventReporter;
import com.elvatix.adunion.error.AdErrorFactory;
import com.elvatix.adunion.listener.OnAuBannerAdListener;
import com.elvatix.library.util.ClassUtils;
import com.elvatix.library.util.DensityUtils;
import com.elvatix.library.util.ObjectUtils;
import com.elvatix.library.util.ThreadUtils;

import unnamed.MintegralBannerLoadNotifier;

public class MintegralBanner extends AbstractBanner implements BannerAdListener {
    private OnAuBannerAdListener listener;
    private Activity activity;

    private MTGBannerView mtgBannerView;

    public MintegralBanner() {

    }

    public static OnAuBannerAdListener getListener(MintegralBanner banner) {
        return banner.listener;
    }

    public static MTGBannerView getBannerView(MintegralBanner banner) {
        return banner.mtgBannerView;
    }

    @Override
    protected void loadAd(OnAuBannerAdListener listener) {
        activity = getActivity();
        // The listener is stored before the checks so that later callbacks can reach it. It must
        // be non-null, because the missing-activity path calls it directly.
        this.listener = listener;
        if (activity == null) {
            listener.onBannerFailed(AdErrorFactory.createError("Banner","Activity is null"));
            return;
        }
        if (ClassUtils.isClassNotFound("com.mintegral.msdk.out.MTGBannerView")) {
            if (ObjectUtils.isNotNull(listener)) {
                listener.onBannerFailed(AdErrorFactory.createError("Banner", AdErrorFactory.classNotFoundMessage("com.mintegral.msdk.out.MTGBannerView")));
            }
            return;
        }
        initBannerView();
        loadBanner();
    }

    private void initBannerView() {
        // The view and its 350 by 50 dp layout params are created once, with the first usable
        // activity. The view is kept for later loads even if the activity changes.
        if (mtgBannerView == null) {
            mtgBannerView = new MTGBannerView(activity);
            RelativeLayout.LayoutParams bannerLayoutParams = new RelativeLayout.LayoutParams(DensityUtils.dip2px(activity, 350.0F),
                    DensityUtils.dip2px(activity, 50.0F));
            mtgBannerView.setLayoutParams(bannerLayoutParams);

        }
    }

    private void loadBanner() {
        // Init runs on every load with the position's placement and position ids, so the listener
        // and settings are reapplied to the reused view.
        mtgBannerView.init(new BannerSize(4, 320, 50), position.placementId, position.positionId);
        mtgBannerView.setAllowShowCloseBtn(true);//显示关闭按钮
        mtgBannerView.setRefreshTime(10);//刷新间隔
        mtgBannerView.setBannerAdListener(this);
        mtgBannerView.load();
    }

    @Override
    public void showFullScreen() {

    }

    @Override
    public void closeFullScreen() {

    }

    @Override
    public void onLoadFailed(final String errorCode) {
        if (ObjectUtils.isNotNull(listener)) {
            // The SDK's error code string is passed on as the error text.
            listener.onBannerFailed(AdErrorFactory.createError("Banner", errorCode));
        }
    }

    @Override
    public void onLoadSuccessed() {
        ThreadUtils.runOnMainThread(new MintegralBannerLoadNotifier(this));
    }

    @Override
    public void onLogImpression() {

    }

    @Override
    public void onClick() {
        if (ObjectUtils.isNotNull(listener)) {
            listener.onBannerClicked();
            // The click is reported only when a listener is set.
            AdEventReporter.reportClick(position, "1");
        }
    }

    @Override
    public void onLeaveApp() {

    }

    @Override
    public void onCloseBanner() {
        if (ObjectUtils.isNotNull(listener)) {
            listener.onBannerClosed();
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        // Only the view is released; the listener and activity fields stay set.
        if (mtgBannerView != null) {
            mtgBannerView.release();
        }
    }
}

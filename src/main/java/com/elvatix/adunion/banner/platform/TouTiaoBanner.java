/*
 * Requests one express banner through the ByteDance open ad SDK and wires its callbacks to helper
 * listener classes. loadAd checks for a usable activity and for two SDK classes, creates a new
 * TTAdNative for that activity and sends the request with a BannerExpressLoader. The static
 * helpers let code holding an instance store the returned ad, read the ad and the listener, and
 * bind the ad. Binding attaches interaction and dislike listeners, plus a download listener for
 * one interaction type.
 */
package com.elvatix.adunion.banner.platform;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.elvatix.adunion.core.model.AdPosition;
import com.elvatix.adunion.error.AdErrorFactory;
import com.elvatix.adunion.listener.OnAuBannerAdListener;
import com.elvatix.library.util.ClassUtils;
import com.elvatix.library.util.ObjectUtils;

import unnamed.BannerDislikeListener;
import unnamed.BannerDownloadListener;
import unnamed.BannerExpressLoader;
import unnamed.BannerInteractionListener;

public class TouTiaoBanner extends AbstractBanner {

    private OnAuBannerAdListener listener;
    private TTNativeExpressAd ad;
    private TTAdNative adNative = null;

    public TouTiaoBanner() {

    }

    /**
     * Returns the ad so the load callback can store and use it in one expression. The ad it
     * replaces is released as destroy does.
     */
    public static TTNativeExpressAd setAd(TouTiaoBanner banner, TTNativeExpressAd ad) {
        // Releasing first means at most one ad is held; passing the ad that is already stored
        // would destroy it before storing it again.
        banner.destroy();
        banner.ad = ad;
        return ad;
    }

    public static OnAuBannerAdListener getListener(TouTiaoBanner banner) {
        return banner.listener;
    }

    /**
     * Gives code outside the class a public way to call the private bindAd.
     */
    public static void doBindAd(TouTiaoBanner banner, Activity activity, TTNativeExpressAd ad) {
        banner.bindAd(activity, ad);
    }

    public static TTNativeExpressAd getAd(TouTiaoBanner banner) {
        return banner.ad;
    }

    @Override
    protected void loadAd( OnAuBannerAdListener listener) {
        // The listener is stored before the checks so that later callbacks can reach it. It must
        // be non-null, because the missing-activity path calls it directly.
        this.listener = listener;
        Activity activity = getActivity();
        if (activity == null) {
            listener.onBannerFailed(AdErrorFactory.createError("Banner","Activity is null"));
            return;
        }
        // The manager class and the native class are checked separately, and each failure names
        // its own class in the message.
        if (ClassUtils.isClassNotFound("com.bytedance.sdk.openadsdk.TTAdManager")) {
            if (ObjectUtils.isNotNull(listener)) {
                listener.onBannerFailed(AdErrorFactory.createError("Banner", AdErrorFactory.classNotFoundMessage("com.bytedance.sdk.openadsdk.TTAdManager")));
            }
            return;
        }
        if (ClassUtils.isClassNotFound("com.bytedance.sdk.openadsdk.TTAdNative")) {
            if (ObjectUtils.isNotNull(listener)) {
                listener.onBannerFailed(AdErrorFactory.createError("Banner", AdErrorFactory.classNotFoundMessage("com.bytedance.sdk.openadsdk.TTAdNative")));
            }
            return;
        }
        // A new TTAdNative is created on every load, tied to the current activity.
        // 创建TTAdNative对象
        adNative = TTAdSdk.getAdManager().createAdNative(activity);

        loadExpressAd(position, activity);
    }

    /**
     * Asks for one ad with a 320 by 50 express view size and a 640 by 100 image size, with deep
     * links allowed. The result goes to BannerExpressLoader together with this instance and the
     * activity.
     */
    private void loadExpressAd(AdPosition adPosition, Activity activity) {
        // 创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adPosition.positionId) //广告位id
                .setSupportDeepLink(true)
                .setAdCount(1) //请求广告数量
                .setExpressViewAcceptedSize(320.0F, 50.0F)
                .setImageAcceptedSize(640, 100)
                .build();


        // 请求广告
        adNative.loadBannerExpressAd(adSlot, new BannerExpressLoader(this, activity));
    }

    private void bindAd(Activity activity, TTNativeExpressAd ad) {
        // The helper listeners receive this instance rather than the caller's listener.
        ad.setExpressInteractionListener(new BannerInteractionListener(this));


        //dislike设置
        setDislike(activity, ad);
        //下载类广告（交互类型4）才设置下载监听
        if (ad.getInteractionType() != 4) {
            return;
        }
        ad.setDownloadListener(new BannerDownloadListener(this));

    }

    private void setDislike(final Activity activity, final TTNativeExpressAd ad) {
        ad.setDislikeCallback(activity, new BannerDislikeListener(this));

    }

    @Override
    public void destroy() {
        super.destroy();
        if (ad != null) {
            ad.destroy();
            ad = null;
        }
    }
}

// Stand-in for the Pangle (TouTiao) ad SDK: the ad loader; each load answers later on the main looper.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import com.pgl.a.a.b;

import java.util.ArrayList;
import java.util.List;

/**
 * Each load builds its ads on the device after TTAdSdk.failed has checked init and the code id,
 * and makes no network request, unlike the Pangle SDK, which fetches its ads from its servers.
 */
public class TTAdNative {
    /** The stand-in's videos are zero-length; the cache poller finds them cached at its first poll. */
    private static final long VIDEO_LENGTH = 0;
    private static final int MAX_CACHE_POLLS = 10;
    private static final long CACHE_POLL_MILLIS = 20;
    final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpress(slot, listener, false);
    }

    public void loadNativeExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpress(slot, listener, false);
    }

    public void loadInteractionExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpress(slot, listener, true);
    }

    /** The ad comes first; its video is then cached by the polling part, which tells when it is. */
    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        TTAdSdk.post(() -> {
            if (TTAdSdk.failed(slot.codeId, listener::onError)) {
                return;
            }
            listener.onRewardVideoAdLoad(new TTRewardVideoAd());
            new b(VIDEO_LENGTH, MAX_CACHE_POLLS, CACHE_POLL_MILLIS, listener::onRewardVideoCached);
        });
    }

    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
        TTAdSdk.post(() -> {
            if (TTAdSdk.failed(slot.codeId, listener::onError)) {
                return;
            }
            listener.onFullScreenVideoAdLoad(new TTFullScreenVideoAd());
            new b(VIDEO_LENGTH, MAX_CACHE_POLLS, CACHE_POLL_MILLIS, listener::onFullScreenVideoCached);
        });
    }

    /** The stand-in answers at once, so the timeout is never reached. */
    public void loadSplashAd(AdSlot slot, SplashAdListener listener, int timeout) {
        TTAdSdk.post(() -> {
            if (TTAdSdk.failed(slot.codeId, listener::onError)) {
                return;
            }
            listener.onSplashAdLoad(new TTSplashAd(context));
        });
    }

    public void loadSplashAd(AdSlot slot, SplashAdListener listener) {
        loadSplashAd(slot, listener, 3000);
    }

    private void loadExpress(AdSlot slot, NativeExpressAdListener listener, boolean interstitial) {
        TTAdSdk.post(() -> {
            if (TTAdSdk.failed(slot.codeId, listener::onError)) {
                return;
            }
            List<TTNativeExpressAd> ads = new ArrayList<>();
            for (int i = 0; i < slot.adCount; i++) {
                ads.add(new TTNativeExpressAd(context, slot, interstitial));
            }
            listener.onNativeExpressAdLoad(ads);
        });
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();
    }

    public interface SplashAdListener {
        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }
}

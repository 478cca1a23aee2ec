// Stand-in for the GDT (Tencent) ad SDK: what a video interstitial tells of its video.
package com.qq.e.ads.interstitial2;

import com.qq.e.comm.util.AdError;

public interface UnifiedInterstitialMediaListener {
    void onVideoStart();

    void onVideoComplete();

    void onVideoError(AdError adError);
}

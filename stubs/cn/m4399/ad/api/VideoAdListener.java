// Stand-in for the 4399 ad SDK: what a video ad tells its app while it plays (each does nothing unless overridden).
package cn.m4399.ad.api;

public class VideoAdListener {
    public void onAdImpressed() {
    }

    public void onVideoPlayCompleted() {
    }

    public void onVideoPlayerCreated() {
    }

    public void onVideoPlayStart() {
    }

    public void onAdClicked() {
    }

    public void onAdDismissed() {
    }

    public void onAdError(String message) {
    }

    public void onAdHided(boolean converted) {
    }
}

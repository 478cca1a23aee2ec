// Stand-in for the Mintegral ad SDK: what a banner tells its app.
package com.mintegral.msdk.out;

public interface BannerAdListener {
    void onLoadFailed(String msg);

    void onLoadSuccessed();

    void onLogImpression();

    void onClick();

    void onLeaveApp();

    void onCloseBanner();
}

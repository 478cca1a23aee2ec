package unnamed;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

public class TouTiaoInterstitialAdListener implements TTAdNative.NativeExpressAdListener {

    final com.elvatix.adunion.b.e.b.e controller;

    public TouTiaoInterstitialAdListener(com.elvatix.adunion.b.e.b.e controller) {
        this.controller = controller;
    }

    @Override
    public void onError(int errorCode, String message) {
        controller.b.onInterstitialLoadFailed(
                com.elvatix.adunion.a.a.a("Interstitial", errorCode, message));
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        // A null or empty list returns with no callback, so neither loaded nor failed is reported.
        if (ads == null || ads.size() == 0) {
            return;
        }

        // Only the first ad is kept; it is stored, then read back through a(controller) for the
        // render call.
        com.elvatix.adunion.b.e.b.e.a(controller, ads.get(0));

        com.elvatix.adunion.b.e.b.e.b(controller, com.elvatix.adunion.b.e.b.e.a(controller));

        com.elvatix.adunion.b.e.b.e.a(controller).render();
    }
}

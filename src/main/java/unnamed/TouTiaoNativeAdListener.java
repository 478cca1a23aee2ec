package unnamed;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

public class TouTiaoNativeAdListener implements TTAdNative.NativeExpressAdListener {

    final com.elvatix.adunion.b.f.b.d controller;

    public TouTiaoNativeAdListener(com.elvatix.adunion.b.f.b.d controller) {
        this.controller = controller;
    }

    @Override
    public void onError(int errorCode, String message) {
        // Load errors go straight to a(controller) with the "Native" tag and the SDK code.
        com.elvatix.adunion.b.f.b.d.a(controller).onNativeAdError(
                com.elvatix.adunion.a.a.a("Native", errorCode, message));
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        // A null or empty list returns silently, with no loaded or error callback.
        if (ads == null || ads.size() == 0) {
            return;
        }

        com.elvatix.adunion.b.f.b.d.a(controller, ads.get(0));

        com.elvatix.adunion.b.f.b.d.b(controller, com.elvatix.adunion.b.f.b.d.b(controller));

        // The time is stored just before render(); the render callbacks log elapsed milliseconds
        // from it.
        com.elvatix.adunion.b.f.b.d.a(controller, System.currentTimeMillis());

        com.elvatix.adunion.b.f.b.d.b(controller).render();
    }
}

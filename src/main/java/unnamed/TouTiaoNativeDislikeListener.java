package unnamed;

import com.bytedance.sdk.openadsdk.TTAdDislike;

/**
 * Handles the dislike dialog; cancel and refuse do nothing.
 */
public class TouTiaoNativeDislikeListener implements TTAdDislike.DislikeInteractionCallback {

    final com.elvatix.adunion.b.f.b.d controller;

    public TouTiaoNativeDislikeListener(com.elvatix.adunion.b.f.b.d controller) {
        this.controller = controller;
    }

    @Override
    public void onSelected(int position, String value) {
        // Choosing any dislike option reports the native ad as closed.
        if (com.elvatix.adunion.b.f.b.d.a(controller) != null) {
            com.elvatix.adunion.b.f.b.d.a(controller).onNativeAdClosed();
        }
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onRefuse() {

    }
}

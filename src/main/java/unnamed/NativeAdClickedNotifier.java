/*
 * The listener is fetched when the task runs, so the one current then receives onNativeAdClicked;
 * unlike the interstitial click notifier, no click report is sent.
 */
package unnamed;

import com.elvatix.adunion.ads.nativead.platform.NativeAdCallbackDispatcher;

/**
 * Delivers onNativeAdClicked; skipped when the listener is null.
 */
public class NativeAdClickedNotifier implements Runnable {

    final NativeAdCallbackDispatcher controller;

    public NativeAdClickedNotifier(NativeAdCallbackDispatcher controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        if (NativeAdCallbackDispatcher.getListener(controller) != null) {
            NativeAdCallbackDispatcher.getListener(controller).onNativeAdClicked();
        }
    }
}

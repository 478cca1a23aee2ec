package unnamed;

import android.view.View;

import com.elvatix.adunion.ads.nativead.platform.NativeAdCallbackDispatcher;

/**
 * Delivers onNativeAdLoaded with the view captured at construction; skipped when the listener is
 * null.
 */
public class NativeAdLoadedNotifier implements Runnable {

    final NativeAdCallbackDispatcher controller;
    final View view;

    public NativeAdLoadedNotifier(NativeAdCallbackDispatcher controller, View view) {
        this.controller = controller;
        this.view = view;
    }

    @Override
    public void run() {
        if (NativeAdCallbackDispatcher.getListener(controller) != null) {
            NativeAdCallbackDispatcher.getListener(controller).onNativeAdLoaded(view);
        }
    }
}

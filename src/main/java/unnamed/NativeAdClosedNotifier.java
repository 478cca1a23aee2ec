/*
 * The dispatcher's listener is read at run time, not at construction, so clearing it before the
 * task runs suppresses onNativeAdClosed; nothing is reported.
 */
package unnamed;

import com.elvatix.adunion.ads.nativead.platform.NativeAdCallbackDispatcher;

/**
 * Delivers onNativeAdClosed; skipped when the listener is null.
 */
public class NativeAdClosedNotifier implements Runnable {

    final NativeAdCallbackDispatcher controller;

    public NativeAdClosedNotifier(NativeAdCallbackDispatcher controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        if (NativeAdCallbackDispatcher.getListener(controller) != null) {
            NativeAdCallbackDispatcher.getListener(controller).onNativeAdClosed();
        }
    }
}

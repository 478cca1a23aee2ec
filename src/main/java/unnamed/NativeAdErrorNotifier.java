/*
 * The message is fixed when the task is built, while the listener is read when it runs, so a later
 * listener still gets the original message.
 */
package unnamed;

import com.elvatix.adunion.ads.nativead.platform.NativeAdCallbackDispatcher;

/**
 * Delivers onNativeAdError with the captured message; skipped when the listener is null.
 */
public class NativeAdErrorNotifier implements Runnable {

    final NativeAdCallbackDispatcher controller;
    /**
     * Passed on unchanged, with no wrapping by AdErrorFactory.
     */
    final String message;

    public NativeAdErrorNotifier(NativeAdCallbackDispatcher controller, String message) {
        this.controller = controller;
        this.message = message;
    }

    @Override
    public void run() {
        if (NativeAdCallbackDispatcher.getListener(controller) != null) {
            NativeAdCallbackDispatcher.getListener(controller).onNativeAdError(message);
        }
    }
}

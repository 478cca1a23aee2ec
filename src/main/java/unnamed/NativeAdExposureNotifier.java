/*
 * The listener is read at run time, so whichever listener the dispatcher holds when the task runs
 * gets onNativeAdExposure; no exposure report is sent here.
 */
package unnamed;

import com.elvatix.adunion.ads.nativead.platform.NativeAdCallbackDispatcher;

/**
 * Delivers onNativeAdExposure; skipped when the listener is null.
 */
public class NativeAdExposureNotifier implements Runnable {

    final NativeAdCallbackDispatcher controller;

    public NativeAdExposureNotifier(NativeAdCallbackDispatcher controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        if (NativeAdCallbackDispatcher.getListener(controller) != null) {
            NativeAdCallbackDispatcher.getListener(controller).onNativeAdExposure();
        }
    }
}

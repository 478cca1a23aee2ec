package unnamed;

import android.view.View;

import com.elvatix.adunion.ads.nativead.NativeAdLoader;
import com.elvatix.adunion.core.model.AdPosition;
import com.elvatix.adunion.listener.AuNativeAdListener;
import com.elvatix.library.util.AdLogger;

/**
 * Wraps the app's native listener; errors pass on only once the fail count reaches its maximum,
 * other callbacks pass straight through.
 */
public class NativeAdListenerAdapter implements AuNativeAdListener {

    final NativeAdLoader controller;
    final AdPosition position;

    public NativeAdListenerAdapter(NativeAdLoader controller, AdPosition position) {
        this.controller = controller;
        this.position = position;
    }

    @Override
    public void onNativeAdLoaded(View nativeView) {
        NativeAdLoader.getDispatcher(controller).onNativeAdLoaded(nativeView);
        // The fail count is reset after the app gets the view and before the success is logged for
        // the position.
        NativeAdLoader.setFailCount(controller, 0);
        AdLogger.logLoaded(NativeAdLoader.getTag(), position);
    }

    @Override
    public void onNativeAdError(String errorMessage) {
        // The fail count goes up and the error is logged on every failure, whether or not it is
        // passed on.
        NativeAdLoader.addFailCount(controller);
        AdLogger.logFailed(NativeAdLoader.getTag(),
                NativeAdLoader.getFailCount(controller), NativeAdLoader.getMaxFailCount(controller), position, errorMessage);

        // At or above the maximum, the error goes to the app and the count is reset; below it, the
        // app hears nothing and the next position loads.
        if (NativeAdLoader.getFailCount(controller) >= NativeAdLoader.getMaxFailCount(controller)) {
            NativeAdLoader.getDispatcher(controller).onNativeAdError(errorMessage);
            NativeAdLoader.setFailCount(controller, 0);
        } else {
            NativeAdLoader.loadNextPosition(controller);
        }
    }

    @Override
    public void onNativeAdExposure() {
        NativeAdLoader.getDispatcher(controller).onNativeAdExposure();
    }

    @Override
    public void onNativeAdClicked() {
        NativeAdLoader.getDispatcher(controller).onNativeAdClicked();
    }

    @Override
    public void onNativeAdClosed() {
        NativeAdLoader.getDispatcher(controller).onNativeAdClosed();
    }
}

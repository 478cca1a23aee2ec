package unnamed;

import android.view.View;

import com.elvatix.adunion.core.model.AdPosition;
import com.elvatix.adunion.listener.AuNativeAdListener;

/**
 * Wraps the app's native listener; errors pass on only once e(controller) reaches f(controller),
 * other callbacks pass straight through.
 */
public class NativeAdListenerAdapter implements AuNativeAdListener {

    final com.elvatix.adunion.b.f.c_2 controller;
    final AdPosition position;

    public NativeAdListenerAdapter(com.elvatix.adunion.b.f.c_2 controller, AdPosition position) {
        this.controller = controller;
        this.position = position;
    }

    @Override
    public void onNativeAdLoaded(View nativeView) {
        com.elvatix.adunion.b.f.c_2.a(controller).onNativeAdLoaded(nativeView);
        // a(controller, 0) runs after the app gets the view and before the success is logged for
        // the position.
        com.elvatix.adunion.b.f.c_2.a(controller, 0);
        com.elvatix.library.b.b.a(com.elvatix.adunion.b.f.c_2.a(), position);
    }

    @Override
    public void onNativeAdError(String errorMessage) {
        // b(controller) runs and the error is logged on every failure, whether or not it is passed
        // on.
        com.elvatix.adunion.b.f.c_2.b(controller);
        com.elvatix.library.b.b.a(com.elvatix.adunion.b.f.c_2.a(),
                com.elvatix.adunion.b.f.c_2.c(controller), com.elvatix.adunion.b.f.c_2.d(controller), position, errorMessage);

        // At or above f, the error goes to the app and b(controller, 0) runs; below it, the app
        // hears nothing and g(controller) runs.
        if (com.elvatix.adunion.b.f.c_2.e(controller) >= com.elvatix.adunion.b.f.c_2.f(controller)) {
            com.elvatix.adunion.b.f.c_2.a(controller).onNativeAdError(errorMessage);
            com.elvatix.adunion.b.f.c_2.b(controller, 0);
        } else {
            com.elvatix.adunion.b.f.c_2.g(controller);
        }
    }

    @Override
    public void onNativeAdExposure() {
        com.elvatix.adunion.b.f.c_2.a(controller).onNativeAdExposure();
    }

    @Override
    public void onNativeAdClicked() {
        com.elvatix.adunion.b.f.c_2.a(controller).onNativeAdClicked();
    }

    @Override
    public void onNativeAdClosed() {
        com.elvatix.adunion.b.f.c_2.a(controller).onNativeAdClosed();
    }
}

package unnamed;

import android.view.View;

/**
 * Delivers onNativeAdLoaded with the view captured at construction; skipped when a(controller) is
 * null.
 */
public class NativeAdLoadedNotifier implements Runnable {

    final com.elvatix.adunion.b.f.b.c_2 controller;
    final View view;

    public NativeAdLoadedNotifier(com.elvatix.adunion.b.f.b.c_2 controller, View view) {
        this.controller = controller;
        this.view = view;
    }

    @Override
    public void run() {
        if (com.elvatix.adunion.b.f.b.c_2.a(controller) != null) {
            com.elvatix.adunion.b.f.b.c_2.a(controller).onNativeAdLoaded(view);
        }
    }
}

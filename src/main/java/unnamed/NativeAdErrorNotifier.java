package unnamed;

/**
 * Delivers onNativeAdError with the captured message; skipped when a(controller) is null.
 */
public class NativeAdErrorNotifier implements Runnable {

    final com.elvatix.adunion.b.f.b.c_2 controller;
    final String message;

    public NativeAdErrorNotifier(com.elvatix.adunion.b.f.b.c_2 controller, String message) {
        this.controller = controller;
        this.message = message;
    }

    @Override
    public void run() {
        if (com.elvatix.adunion.b.f.b.c_2.a(controller) != null) {
            com.elvatix.adunion.b.f.b.c_2.a(controller).onNativeAdError(message);
        }
    }
}

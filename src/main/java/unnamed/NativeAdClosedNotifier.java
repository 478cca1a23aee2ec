package unnamed;

/**
 * Delivers onNativeAdClosed; skipped when a(controller) is null.
 */
public class NativeAdClosedNotifier implements Runnable {

    final com.elvatix.adunion.b.f.b.c_2 controller;

    public NativeAdClosedNotifier(com.elvatix.adunion.b.f.b.c_2 controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        if (com.elvatix.adunion.b.f.b.c_2.a(controller) != null) {
            com.elvatix.adunion.b.f.b.c_2.a(controller).onNativeAdClosed();
        }
    }
}

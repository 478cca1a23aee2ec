package unnamed;

import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

/**
 * Forwards GDT unified interstitial callbacks through the holder; several callbacks only log.
 */
public class GdtInterstitialListener implements UnifiedInterstitialADListener {

    final com.elvatix.adunion.b.e.b.b interstitialHolder;

    public GdtInterstitialListener(com.elvatix.adunion.b.e.b.b interstitialHolder) {
        this.interstitialHolder = interstitialHolder;
    }

    @Override
    public void onADReceive() {
        com.elvatix.library.b.f.a("GdtInterstitial", "onADReceive");
        // The loaded callback fires before the value from a(interstitialHolder) is set to true.
        interstitialHolder.b.onInterstitialLoaded();
        com.elvatix.adunion.b.e.b.b.a(interstitialHolder).set(true);

        // The holder becomes the media listener only for pattern type 2; other types get no media
        // callbacks from here.
        if (com.elvatix.adunion.b.e.b.b.b(interstitialHolder).getAdPatternType() == 2) {
            com.elvatix.adunion.b.e.b.b.b(interstitialHolder).setMediaListener(interstitialHolder);
        }
    }

    @Override
    public void onVideoCached() {

    }

    @Override
    public void onNoAD(AdError adError) {
        // A null error skips the failure callback, but the value is still set to false below.
        if (null != adError) {
            interstitialHolder.b.onInterstitialLoadFailed(
                    com.elvatix.adunion.a.a.a("Interstitial", adError.getErrorCode(),
                            adError.getErrorMsg()));
        }

        com.elvatix.adunion.b.e.b.b.a(interstitialHolder).set(false);
    }

    @Override
    public void onADOpened() {
        com.elvatix.library.b.f.a("GdtInterstitial", "onADReceive");
    }

    @Override
    public void onADExposure() {
        com.elvatix.library.b.f.a("GdtInterstitial", "onADReceive");
    }

    @Override
    public void onADClicked() {
        interstitialHolder.b.onInterstitialClicked();
    }

    @Override
    public void onADLeftApplication() {
        com.elvatix.library.b.f.a("GdtInterstitial", "onADReceive");
    }

    @Override
    public void onADClosed() {
        interstitialHolder.b.onInterstitialClosed();
        // Closed is reported at once; c() and the close report run later as a separate task.
        com.elvatix.library.b.d.a(new GdtInterstitialCloseTask(this));
    }
}

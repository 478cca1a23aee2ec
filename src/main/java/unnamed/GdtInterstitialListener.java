/*
 * Forwards GDT unified interstitial callbacks to the holder's listener and keeps the holder's
 * loaded flag: set true on receive, false on no-ad. Receive also registers the holder as media
 * listener when the ad's pattern type is 2. Close tells the listener at once and queues
 * GdtInterstitialCloseTask through ThreadUtils for the reload and its report. Open, exposure and
 * leave-app callbacks only write a debug log.
 */
package unnamed;

import com.elvatix.adunion.ads.interstitial.platform.GdtInterstitial;
import com.elvatix.adunion.error.AdErrorFactory;
import com.elvatix.library.util.LogUtils;
import com.elvatix.library.util.ThreadUtils;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

public class GdtInterstitialListener implements UnifiedInterstitialADListener {

    final GdtInterstitial interstitialHolder;

    public GdtInterstitialListener(GdtInterstitial interstitialHolder) {
        this.interstitialHolder = interstitialHolder;
    }

    @Override
    public void onADReceive() {
        LogUtils.debug("GdtInterstitial", "onADReceive");
        // The loaded callback fires before getLoaded(interstitialHolder) is set to true.
        interstitialHolder.listener.onInterstitialLoaded();
        GdtInterstitial.getLoaded(interstitialHolder).set(true);

        // The ad is fetched from the holder, so it must be set before this callback; other pattern
        // types get no media listener.
        if (GdtInterstitial.getAd(interstitialHolder).getAdPatternType() == 2) {
            GdtInterstitial.getAd(interstitialHolder).setMediaListener(interstitialHolder);
        }
    }

    @Override
    public void onVideoCached() {

    }

    @Override
    public void onNoAD(AdError adError) {
        // With a null error no failure callback is sent, yet the flag below is still cleared.
        if (null != adError) {
            interstitialHolder.listener.onInterstitialLoadFailed(
                    AdErrorFactory.createError("Interstitial", adError.getErrorCode(),
                            adError.getErrorMsg()));
        }

        GdtInterstitial.getLoaded(interstitialHolder).set(false);
    }

    @Override
    public void onADOpened() {
        LogUtils.debug("GdtInterstitial", "onADReceive");
    }

    @Override
    public void onADExposure() {
        LogUtils.debug("GdtInterstitial", "onADReceive");
    }

    @Override
    public void onADClicked() {
        interstitialHolder.listener.onInterstitialClicked();
    }

    @Override
    public void onADLeftApplication() {
        LogUtils.debug("GdtInterstitial", "onADReceive");
    }

    @Override
    public void onADClosed() {
        interstitialHolder.listener.onInterstitialClosed();
        // Closed is reported at once; reload() and the close report run later as a separate task.
        ThreadUtils.execute(new GdtInterstitialCloseTask(this));
    }
}

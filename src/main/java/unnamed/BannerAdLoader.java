/*
 * Loads a banner ad for one ad position. load keeps the activity weakly and wraps the caller's
 * listener in a BannerListenerProxy, then calls loadAd only when metadata exists and findPlatform
 * succeeds. loadAd gets a platform adapter from BannerFactory, reports the request and starts the
 * adapter with a BannerLoadCallback, which uses the listener field and the inherited fail
 * counters. load must run before loadAd, since loadAd relies on the listener and activityRef that
 * load sets.
 */
package unnamed;

import android.app.Activity;

import com.elvatix.adunion.ad.banner.api.IBanner;
import com.elvatix.adunion.banner.BannerFactory;
import com.elvatix.adunion.ads.banner.BannerListenerProxy;
import com.elvatix.adunion.ads.base.BaseAdLoader;
import com.elvatix.adunion.core.model.AdPosition;
import com.elvatix.adunion.core.model.AdPositionMeta;
import com.elvatix.adunion.core.report.AdEventReporter;
import com.elvatix.adunion.error.AdErrorFactory;
import com.elvatix.adunion.listener.OnAuBannerAdListener;

import java.lang.ref.WeakReference;

public class BannerAdLoader extends BaseAdLoader {
    static final String TAG = "fg";

    private IBanner platformAdapter;
    BannerListenerProxy listener;
    /**
     * Weak so the loader does not keep the activity alive; once it is cleared, loadAd reports the
     * request but starts no load and sends no callback.
     */
    private WeakReference<Activity> activityRef;

    public BannerAdLoader(AdPositionMeta positionMeta) {
        super(positionMeta);
    }

    public void load(Activity activity, OnAuBannerAdListener listener) {
        this.activityRef = new WeakReference<>(activity);
        this.listener = new BannerListenerProxy(listener);
        if (meta == null) {
            this.listener.onBannerFailed("Can not load ad,please check the posId is correct");
            return;
        }

        if(findPlatform()) {
            loadAd(position);
        } else {
            this.listener.onBannerFailed("Not found the target ad platform");
        }
    }

    @Override
    public void loadAd(AdPosition position) {

        platformAdapter = BannerFactory.getInstance().createBanner(position);
        if (platformAdapter == null) {
            listener.onBannerFailed(AdErrorFactory.platformNotFound(position.platformName));
            return;
        }

        AdEventReporter.reportRequest(position, "1");
        if (null != activityRef && null != activityRef.get()) {
            platformAdapter.load(activityRef.get(), position, new BannerLoadCallback(this, position));
        }

    }

    public void destroy() {
        if (platformAdapter != null) {
            platformAdapter.destroy();
        }
    }

}

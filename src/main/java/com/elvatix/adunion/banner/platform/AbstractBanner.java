/*
 * Base for platform banners: load stores the activity weakly and the position, then hands the
 * listener to the subclass's loadAd, which reads them through getActivity and the field.
 */
package com.elvatix.adunion.banner.platform;

import android.app.Activity;

import com.elvatix.adunion.ad.banner.api.IBanner;
import com.elvatix.adunion.core.model.AdPosition;
import com.elvatix.adunion.listener.OnAuBannerAdListener;

import java.lang.ref.WeakReference;

public abstract class AbstractBanner implements IBanner {
    public AdPosition position;
    protected WeakReference<Activity> activityRef;

    @Override
    public void load(Activity activity, AdPosition position, OnAuBannerAdListener listener) {
        this.activityRef = new WeakReference<>(activity);
        this.position = position;
        loadAd( listener);
    }

    protected abstract void loadAd( OnAuBannerAdListener listener);

    /**
     * Returns null when the activity was never set, has been collected or is finishing, and each
     * subclass treats null as a load failure.
     */
    public Activity getActivity(){
        if (activityRef != null) {
            final Activity activity = activityRef.get();
            if (activity != null && !activity.isFinishing()) {
                return activity;
            }
        }
        return null;
    }

    @Override
    public void destroy() {

    }
}

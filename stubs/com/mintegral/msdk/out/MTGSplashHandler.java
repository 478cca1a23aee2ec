// Stand-in for the Mintegral ad SDK: the splash; its ad shows in the given container and ends at once, as a zero-length one would.
package com.mintegral.msdk.out;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.iab.omid.library.mintegral.publisher.b;
import com.mintegral.msdk.MIntegralSDK;

public class MTGSplashHandler {
    /** The request type of a load that shows at once. */
    public static final int REQ_LOAD_AND_SHOW = 1;
    /** The dismiss type of a countdown that ran out. */
    public static final int DISMISS_COUNTDOWN = 2;
    private final String unitId;
    private MTGSplashLoadListener loadListener;
    private MTGSplashShowListener showListener;
    private b session;

    public MTGSplashHandler(String placementId, String unitId) {
        this.unitId = unitId;
    }

    public void setSplashLoadListener(MTGSplashLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    public void setSplashShowListener(MTGSplashShowListener showListener) {
        this.showListener = showListener;
    }

    /** Loaded and shown in container, then its countdown ends (tick 0) and it is dismissed, each posted in turn.
     *  A failed load fails the show too. */
    public void loadAndShow(ViewGroup container) {
        MIntegralSDK.post(() -> {
            String error = MIntegralSDK.loadError(unitId);
            if (error != null) {
                loadListener.onLoadFailed(error, REQ_LOAD_AND_SHOW);
                showListener.onShowFailed(error);
                return;
            }
            loadListener.onLoadSuccessed(REQ_LOAD_AND_SHOW);
            FrameLayout view = MIntegralSDK.dress(new FrameLayout(container.getContext()), showListener::onAdClicked, null);
            container.addView(view, new FrameLayout.LayoutParams(-1, -1));
            session = new b(view, null);
            showListener.onShowSuccessed();
            MIntegralSDK.post(() -> showListener.onAdTick(0));
            MIntegralSDK.post(() -> {
                onDestroy();
                showListener.onDismiss(DISMISS_COUNTDOWN);
            });
        });
    }

    /** Ends the splash's measurement session. */
    public void onDestroy() {
        if (session != null) {
            session.finish();
            session = null;
        }
    }
}

// Stand-in for the Mintegral ad SDK: the native express (advanced native) ad; its impression comes from the OMID tree walker.
package com.mintegral.msdk.out;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.iab.omid.library.mintegral.publisher.b;
import com.mintegral.msdk.MIntegralSDK;

public class MTGNativeAdvancedHandler {
    private final Activity activity;
    private final String unitId;
    private NativeAdvancedAdListener listener;
    private int width = -1;
    private int height = -2;
    private FrameLayout adView;
    private b session;

    public MTGNativeAdvancedHandler(Activity activity, String placementId, String unitId) {
        this.activity = activity;
        this.unitId = unitId;
    }

    /** The ad view's size in pixels. */
    public void setNativeViewSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void setAdListener(NativeAdvancedAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        MIntegralSDK.post(() -> {
            String error = MIntegralSDK.loadError(unitId);
            if (error != null) {
                listener.onLoadFailed(error);
                return;
            }
            release();
            adView = MIntegralSDK.dress(new FrameLayout(activity), listener::onClick, listener::onClose);
            adView.setLayoutParams(new FrameLayout.LayoutParams(width, height));
            session = new b(adView, listener::onLogImpression);
            listener.onLoadSuccessed();
        });
    }

    /** The loaded ad's view, or null before a load succeeded. */
    public ViewGroup getAdViewGroup() {
        return adView;
    }

    /** Ends the loaded ad's measurement session. */
    public void release() {
        if (session != null) {
            session.finish();
            session = null;
        }
    }
}

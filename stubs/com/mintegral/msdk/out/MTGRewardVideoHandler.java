// Stand-in for the Mintegral ad SDK: the reward video; its ad is a zero-length video that covers the activity while it plays.
package com.mintegral.msdk.out;

import android.content.Context;
import android.widget.FrameLayout;

import com.iab.omid.library.mintegral.publisher.b;
import com.mintegral.msdk.MIntegralSDK;

public class MTGRewardVideoHandler {
    private final Context context;
    private final String placementId;
    private final String unitId;
    private RewardVideoListener listener;
    private boolean ready;

    public MTGRewardVideoHandler(Context context, String placementId, String unitId) {
        this.context = context;
        this.placementId = placementId;
        this.unitId = unitId;
    }

    public void setRewardVideoListener(RewardVideoListener listener) {
        this.listener = listener;
    }

    /** The ad, then its video, each posted in turn. */
    public void load() {
        MIntegralSDK.post(() -> {
            String error = MIntegralSDK.loadError(unitId);
            if (error != null) {
                listener.onVideoLoadFail(error);
                return;
            }
            listener.onLoadSuccess(placementId, unitId);
            MIntegralSDK.post(() -> {
                ready = true;
                listener.onVideoLoadSuccess(placementId, unitId);
            });
        });
    }

    public boolean isReady() {
        return ready;
    }

    /** Plays the loaded ad: shown, then the video's end and its end card, then closed with the reward named rewardId,
     *  each posted in turn. */
    public void show(String rewardId) {
        MIntegralSDK.post(() -> {
            if (!ready) {
                listener.onShowFail("no loaded ad to show");
                return;
            }
            ready = false;
            FrameLayout view = MIntegralSDK.dress(new FrameLayout(context), () -> listener.onVideoAdClicked(placementId, unitId), null);
            MIntegralSDK.cover(context, view);
            b session = new b(view, null);
            listener.onAdShow();
            MIntegralSDK.post(() -> {
                listener.onVideoComplete(placementId, unitId);
                listener.onEndcardShow(placementId, unitId);
            });
            MIntegralSDK.post(() -> {
                MIntegralSDK.uncover(view);
                session.finish();
                listener.onAdClose(true, rewardId, 1);
            });
        });
    }
}

/*
 * Loads and shows a Mintegral rewarded video through MTGRewardVideoHandler. load stores the
 * listener, builds a handler from placementId and positionId, and starts loading. It also attaches
 * a MintegralRewardVideoListener, which reads the listener and handler through the static getters.
 * show must follow load, because it uses that handler.
 */
package com.elvatix.adunion.ads.rewardvideo.platform;

import android.app.Activity;

import com.elvatix.adunion.ads.rewardvideo.api.RewardVideoAd;
import com.elvatix.adunion.core.model.AdPosition;
import com.elvatix.adunion.listener.OnAuRewardVideoAdListener;
import com.mintegral.msdk.out.MTGRewardVideoHandler;

import unnamed.MintegralRewardVideoListener;

/**
 * Mintegral 激励视频，回调在 MintegralRewardVideoListener
 */
public class MintegralRewardVideoAdController implements RewardVideoAd {
    private OnAuRewardVideoAdListener listener;
    private MTGRewardVideoHandler handler;

    public static OnAuRewardVideoAdListener getListener(MintegralRewardVideoAdController controller) {
        return controller.listener;
    }

    public static MTGRewardVideoHandler getHandler(MintegralRewardVideoAdController controller) {
        return controller.handler;
    }

    @Override
    public void load(Activity activity, AdPosition position, OnAuRewardVideoAdListener listener) {
        this.listener = listener;
        handler = new MTGRewardVideoHandler(activity, position.placementId, position.positionId);
        handler.setRewardVideoListener(new MintegralRewardVideoListener(this, position));
        handler.load();
    }

    /**
     * Both arguments are ignored; the ad is shown from the handler created by load.
     */
    @Override
    public void show(Activity activity, AdPosition position) {
        // 奖励 id 用后台默认的 "1"
        handler.show("1");
    }
}

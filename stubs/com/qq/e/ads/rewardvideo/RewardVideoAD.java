// Stand-in for the GDT (Tencent) ad SDK: the reward video; its ad is a zero-length video that covers the activity while it plays.
package com.qq.e.ads.rewardvideo;

import android.content.Context;
import android.widget.FrameLayout;

import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.util.AdError;

public class RewardVideoAD {
    private final Context context;
    private final String posId;
    private final RewardVideoADListener listener;
    private boolean loaded;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this.context = context;
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        GDTADManager.post(() -> {
            AdError error = GDTADManager.loadError(posId);
            loaded = error == null;
            if (error != null) {
                listener.onError(error);
                return;
            }
            listener.onADLoad();
            GDTADManager.post(listener::onVideoCached);
        });
    }

    /** Plays the loaded ad: show and exposure, the video's end and the reward, then close, each posted in turn. */
    public void showAD() {
        GDTADManager.post(() -> {
            if (!loaded) {
                listener.onError(new AdError(4014, "no loaded ad to show"));
                return;
            }
            loaded = false;
            FrameLayout view = GDTADManager.dress(new FrameLayout(context), listener::onADClick, null, null);
            GDTADManager.cover(context, view);
            listener.onADShow();
            listener.onADExpose();
            GDTADManager.post(() -> {
                listener.onVideoComplete();
                listener.onReward();
            });
            GDTADManager.post(() -> {
                GDTADManager.uncover(view);
                listener.onADClose();
            });
        });
    }
}

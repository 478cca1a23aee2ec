/*
 * Maps a position's platform code to a reward video implementation class name and builds an
 * instance through the inherited instantiate method, keyed by the position's union key. Callers
 * use the single instance from getInstance. The nested holder class creates that instance on first
 * access.
 */
package com.elvatix.adunion.ads.rewardvideo;

import com.elvatix.adunion.ad.video.platform.TtRewardVideoLoader;
import com.elvatix.adunion.ads.base.BaseAdFactory;
import com.elvatix.adunion.ads.rewardvideo.api.RewardVideoAd;
import com.elvatix.adunion.ads.rewardvideo.platform.MintegralRewardVideoAdController;
import com.elvatix.adunion.ads.rewardvideo.platform.RewardVideoAdController;
import com.elvatix.adunion.ads.rewardvideo.platform.RewardVideoAdWrapper;
import com.elvatix.adunion.core.model.AdPosition;
import com.elvatix.library.util.LogUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 激励视频模块工厂类
 */

public class RewardVideoAdFactory extends BaseAdFactory<RewardVideoAd> {
    private static final String TAG = "b";
    // 平台编号 -> 具体实现类名
    private static Map<String, String> platformClassNames = new HashMap<>();

    static {
        platformClassNames.put("3", MintegralRewardVideoAdController.class.getName());
        platformClassNames.put("1", RewardVideoAdController.class.getName());
        platformClassNames.put("4", RewardVideoAdWrapper.class.getName());
        platformClassNames.put("5", TtRewardVideoLoader.class.getName());
    }

    private RewardVideoAdFactory() {
    }

    public static RewardVideoAdFactory getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * 创建具体 adapter
     *
     * @param position 广告位
     * @return 具体distributor
     */
    public RewardVideoAd createAd(AdPosition position) {
        RewardVideoAd ad = null;
        // Every failure, including a null position, is logged and turned into a null result, which
        // RewardVideoAdLoader reports as platform not found.
        try {
            String className = platformClassNames.get(position.platformName);
            ad = instantiate(position.getUnionKey(), className, RewardVideoAd.class);
            LogUtils.debug(TAG, "reward video ad instantiate success");
        } catch (Exception e) {
            LogUtils.error(TAG, "reward video ad instantiate failed," + e.getMessage());
        }
        return ad;
    }

    static class SingletonHolder {
        public static final RewardVideoAdFactory INSTANCE = new RewardVideoAdFactory();
    }
}

/*
 * Maps a position's platform code to a native ad implementation class name and builds an instance
 * through the inherited instantiate method, keyed by the position's union key. Callers reach the
 * single factory through getInstance. The nested holder class creates it on first access, because
 * the JVM initializes a class only when it is first used.
 */
package com.elvatix.adunion.ads.nativead;

import com.elvatix.adunion.ads.base.BaseAdFactory;
import com.elvatix.adunion.ads.nativead.api.NativeAd;
import com.elvatix.adunion.ads.nativead.platform.NativeAdAdapter;
import com.elvatix.adunion.ads.nativead.platform.NativeAdController;
import com.elvatix.adunion.ads.nativead.platform.NativeExpressAdPlatform;
import com.elvatix.adunion.core.model.AdPosition;
import com.elvatix.library.util.LogUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 信息流广告模块工厂类
 */

public class NativeAdFactory extends BaseAdFactory<NativeAd> {
    private static final String TAG = "b";
    // 平台编号 -> 具体实现类名
    private static Map<String, String> platformClassNames = new HashMap<>();

    static {
        platformClassNames.put("3", NativeAdAdapter.class.getName());
        platformClassNames.put("1", NativeAdController.class.getName());
        platformClassNames.put("5", NativeExpressAdPlatform.class.getName());
    }

    private NativeAdFactory() {
    }

    public static NativeAdFactory getInstance() {
        return NativeAdFactory.SingletonHolder.INSTANCE;
    }

    /**
     * create ad instance
     *
     * @param position 广告位
     * @return 具体实现，创建失败时为 null
     */
    public NativeAd createAd(AdPosition position) {
        NativeAd ad = null;
        // Any exception here is logged and swallowed, including the one from a null position.
        // Callers therefore get null instead of an exception and must check for it.
        try {
            String className = platformClassNames.get(position.platformName);
            ad = instantiate(position.getUnionKey(), className, NativeAd.class);
            LogUtils.debug(TAG, "native ad instantiate success");
        } catch (Exception e) {
            LogUtils.error(TAG, "native ad instantiate failed," + e.getMessage());
        }
        return ad;
    }

    static class SingletonHolder {
        public static final NativeAdFactory INSTANCE = new NativeAdFactory();
    }
}

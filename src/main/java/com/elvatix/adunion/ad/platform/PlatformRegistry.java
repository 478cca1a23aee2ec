/*
 * Initialises the ad platform SDKs, one per configured platform entry. The entry's platform code
 * picks the SDK; its app id is passed along with the application context, and for code "3" a
 * channel secret is passed as well.
 */
package com.elvatix.adunion.ad.platform;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.elvatix.adunion.core.AppInfo;
import com.elvatix.adunion.core.model.PlatformData;
import com.elvatix.library.util.LogUtils;
import com.mintegral.msdk.out.MIntegralSDKFactory;
import com.qq.e.comm.managers.GDTADManager;

import java.util.Map;

import cn.m4399.ad.api.MobileAds;

/**
 * 用配置中的各平台 app id 初始化平台 SDK
 */
public class PlatformRegistry {

    public static void register(Map<String, PlatformData> platforms) {
        // One application context is fetched and shared by every SDK init.
        Context context = AppInfo.getApplication();
        // Only the map's values are read. An entry whose code matches no case falls through the
        // switch and nothing is initialised for it.
        for (PlatformData data : platforms.values()) {
            // 未集成的平台 SDK 跳过
            try {
                switch (data.platform) {
                    case "1":
                        GDTADManager.getInstance().initWith(context, data.appId);
                        break;
                    case "3":
                        var sdk = MIntegralSDKFactory.getMIntegralSDK();
                        sdk.init(sdk.getMTGConfigurationMap(data.appId, data.channelSecret), context);
                        break;
                    case "4":
                        MobileAds.init(context, data.appId);
                        break;
                    case "5":
                        TTAdSdk.init(context, new TTAdConfig.Builder().appId(data.appId).build());
                        break;
                }
            } catch (Throwable e) {
                // Catching Throwable also absorbs errors such as NoClassDefFoundError, so the loop
                // logs the failure and moves on to the next entry.
                LogUtils.error("PlatformRegistry", "init platform " + data.platform + " failed," + e);
            }
        }
    }
}

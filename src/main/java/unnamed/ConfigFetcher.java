/*
 * Starts SDK initialisation. It records the app id, sets up the preference store used for position
 * caching, builds the config URL from the app id, package name and version, and issues a GET.
 * ConfigResponseListener handles the reply.
 */
package unnamed;

import com.elvatix.adunion.core.AppInfo;
import com.elvatix.adunion.listener.OnAuInitListener;
import com.elvatix.library.network.NetworkClient;
import com.elvatix.library.storage.ObjectPreferences;

public class ConfigFetcher {
    /**
     * 拉去广告接入配置
     *
     * @param auAppId  聚合广告 app id
     * @param listener 回调
     */
    public static void fetchConfig(String auAppId, OnAuInitListener listener) {
        // SDK 启动：记下 app id（上报用），广告位本地缓存用的 Context
        AppInfo.setAppId(auAppId);
        // This must run before AdConfigStore touches AdPositionCache, which uses this store.
        ObjectPreferences.init(AppInfo.getApplication());
        String url = String
                .format("https://config.adunion.example/service/sdk/config/home?app_id=%s&pkg=%s&ver=%s",
                        auAppId,
                        AppInfo.getPackageName(),
                        AppInfo.getVersion());

        // The result reaches the caller only through the listener, on success or on error.
        NetworkClient.getInstance().get(url, new ConfigResponseListener(listener));
    }
}

/*
 * Turns the "data" part of the config response into two in-memory maps: platform credentials keyed
 * by platform name, and ad-position metadata keyed by "adType_adPosId". Each position is also
 * written to the "adpos" store through AdPositionCache. applyConfig first clears both the maps and
 * the stored copy. It then fills channels before positions, hands the platform map to
 * PlatformRegistry, and only after that starts the event reporter and the heartbeat. Position
 * lookups try memory first and fall back to the stored copy.
 */
package unnamed;

import android.util.Log;

import com.elvatix.adunion.ad.platform.PlatformRegistry;
import com.elvatix.adunion.core.constant.AdTypes;
import com.elvatix.adunion.core.constant.Platforms;
import com.elvatix.adunion.core.model.AdPosition;
import com.elvatix.adunion.core.model.AdPositionMeta;
import com.elvatix.adunion.core.model.PlatformData;
import com.elvatix.adunion.core.report.AdEventReporter;
import com.elvatix.adunion.core.stat.StatHeartbeat;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 缓存广告位信息
 */
public class AdConfigStore {
    /**
     * Keyed by buildPositionKey(adType, adPosId). ConcurrentHashMap lets lookups on other threads
     * run while applyConfig refills it, and it rejects null keys and values.
     */
    private static Map<String, AdPositionMeta> positionMetas = new ConcurrentHashMap<>();
    /**
     * Keyed by the platform name taken from Platforms.getAll(); a platform missing from the config
     * has no entry.
     */
    private static Map<String, PlatformData> platformDatas = new ConcurrentHashMap<>();


    /**
     * 配置列表缓存
     */
    protected static void applyConfig(JSONObject jsonObject) {
        //清除缓存
        clearCache();

        //原始数据

        JSONObject channels = jsonObject.optJSONObject("channels");
        // optJSONObject returns null when the key is missing or is not an object. The cache
        // methods then return early, so that map stays empty after the clear.
        JSONObject adInfo = jsonObject.optJSONObject("adInfo");

        // Both maps must be filled before the register call below, which receives the platform map
        // itself.
        cacheChannels(channels);
        cacheAdInfo(adInfo);

        // Registration happens after the maps are filled, so the registry sees only this config's
        // platforms.
        PlatformRegistry.register(platformDatas);


        //启动数据上报流程
        AdEventReporter.start();
        //启动心跳上报
        StatHeartbeat.getInstance().start();
    }

    // 清除内存以及本地缓存,保证初始化后拿到的是本次最新数据
    private static void clearCache() {
        // Clearing the stored copy as well keeps loadMeta from returning positions left over from
        // an earlier config.
        AdPositionCache.clearMeta();
        positionMetas.clear();
        platformDatas.clear();
    }

    /**
     * 缓存渠道信息
     */
    private static void cacheChannels(JSONObject channels) {

        if (channels == null) {
            return;
        }

        // Only platforms listed by Platforms.getAll() are read; any other keys under "channels"
        // are ignored.
        for (String platform : Platforms.getAll()) {
            JSONObject channel = channels.optJSONObject(platform);
            if (channel == null) {
                continue;
            }

            // optString gives "" for a missing key, so PlatformData can hold empty strings but not
            // null.
            String appId = channel.optString("channelAppId");
            String channelSecret = channel.optString("channelSecret");
            PlatformData platformData = new PlatformData(platform, appId, channelSecret);
            platformDatas.put(platform, platformData);
            Log.i("apiservice", "platformData=" + platformData.toString());
        }
    }

    /**
     * 缓存广告位信息
     */
    private static final void cacheAdInfo(JSONObject adInfo) {

        if (adInfo == null) {
            return;
        }

        // Only ad types from AdTypes.getAll() are read; other keys in adInfo are skipped.
        for (String adType : AdTypes.getAll()) {
            cacheAdPositions(adType, adInfo);
        }
    }

    /**
     * 缓存各平台广告位配置 ,并进行本地缓存
     */
    private static void cacheAdPositions(String adType, JSONObject adInfo) {

        JSONObject adTypeJson = adInfo.optJSONObject(adType);
        if (adTypeJson == null) {
            return;
        }

        // Each key under an ad type is an internal position id, and its value is an array of
        // channel entries; the list keeps the array order.
        Iterator<String> itr = adTypeJson.keys();
        while (itr.hasNext()) {
            String adPosId = itr.next();
            JSONArray channels = adTypeJson.optJSONArray(adPosId);
            if (channels == null) {
                continue;
            }
            int len = channels.length();
            List<AdPosition> agPositions = new ArrayList<>();
            for (int i = 0; i < len; i++) {
                JSONObject channelJson = channels.optJSONObject(i);
                Log.i("apiservice", String.format("channelJson = auPosId =%s, platform = %s, position= %s", adPosId, channelJson.opt("channel"), channelJson.opt("channelPosId")));
                String channelName = channelJson.optString("channel");
                String channelAdPosId = channelJson.optString("channelPosId");
                // The channel placement id is stored as the position's extra value.
                String extra = channelJson.optString("channelPlacementId");
                AdPosition agPosition = new AdPosition(channelName, channelAdPosId, adPosId, extra);
                agPositions.add(agPosition);
                // Each channel entry builds a new meta from the list so far and overwrites the key
                // in memory and on disk. With 3 entries the key is written 3 times, and the last
                // write holds all 3. An empty array stores nothing for that id.
                String key = buildPositionKey(adType, adPosId);
                AdPositionMeta positionMeta = new AdPositionMeta(adPosId, agPositions);
                positionMetas.put(key, positionMeta);
                AdPositionCache.saveMeta(key, positionMeta);
            }
        }
    }

    private static String buildPositionKey(String adType, String adPosId) {
        // For example, type "a" and id "42" give the key "a_42".
        return adType + "_" + adPosId;
    }

    /**
     * 获取渠道配置
     */
    public static PlatformData getPlatformData(String platform) {
        // Returns null when the platform had no channel entry or no config has been applied yet.
        return platformDatas.get(platform);
    }


    /**
     * 通过广告名称获取广告位
     *
     * @param adType 广告类型
     * @param adPosId    内部广告位id
     * @return 广告位信息
     */
    public static AdPositionMeta getPositionMeta(String adType, String adPosId) {

        // Memory is checked first; on a miss the persisted copy is read, which is itself null if
        // the key was never saved.
        String key = buildPositionKey(adType, adPosId);
        AdPositionMeta positionMeta = positionMetas.get(key);
        if (positionMeta != null) {
            return positionMeta;
        }
        return AdPositionCache.loadMeta(key);
    }

}

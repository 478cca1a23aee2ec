/*
 * Stores AdPositionMeta objects under string keys in the ObjectPreferences store named "adpos".
 * AdConfigStore clears this store, saves each position into it and reads from it when memory has
 * no entry.
 */
package unnamed;

import com.elvatix.adunion.core.model.AdPositionMeta;
import com.elvatix.library.storage.ObjectPreferences;

/**
 * 广告位缓存
 */
class AdPositionCache {

    /**
     * 存储广告位缓存
     */
    public static void saveMeta(String key, AdPositionMeta meta) {

        // A null meta is ignored, so a key never holds null.
        if (meta == null) {
            return;
        }
        ObjectPreferences.get("adpos")
                .edit()
                .putObject(key, meta)
                .apply();
    }

    /**
     * 清除广告位缓存
     */
    public static void clearMeta() {
        ObjectPreferences.get("adpos")
                .edit()
                .clear()
                .apply();
    }

    /**
     * 读取广告位缓存
     */
    public static AdPositionMeta loadMeta(String key) {

        // Returns null when the key is absent; the stored object is cast back to AdPositionMeta.
        return (AdPositionMeta)ObjectPreferences.get("adpos").getObject(key, null);
    }

}

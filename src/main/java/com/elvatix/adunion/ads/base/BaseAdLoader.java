/*
 * Walks a position metadata list: findPlatform picks the first entry, the subclass's loadAd
 * requests it, and loadNext moves on cyclically. It also holds the fail and retry counters that
 * subclasses manage.
 */
package com.elvatix.adunion.ads.base;

import com.elvatix.adunion.core.model.AdPosition;
import com.elvatix.adunion.core.model.AdPositionMeta;

/**
 * 加载器基类：按 meta 中的顺序选平台广告位，失败时换下一个
 */
public abstract class BaseAdLoader {
    public AdPositionMeta meta;
    // 当前选中的平台广告位
    public AdPosition position;
    // 失败次数及上限（每个平台广告位一次）
    public int failCount;
    public int maxFailCount;
    // 重试次数及上限
    public int retryCount;
    public int maxRetryCount;

    public BaseAdLoader(AdPositionMeta meta) {
        this.meta = meta;
        // Both limits equal the number of positions, e.g. 3 positions give 3 and 3; null metadata
        // gives 0.
        maxFailCount = meta == null ? 0 : meta.positions.size();
        maxRetryCount = maxFailCount;
    }

    /**
     * 从第一个平台广告位开始
     */
    public boolean findPlatform() {
        position = meta == null || meta.positions.isEmpty() ? null : meta.positions.get(0);
        return position != null;
    }

    public abstract void loadAd(AdPosition position);

    /**
     * 加载下一个平台广告位，最后一个之后回到第一个
     */
    public void loadNext() {
        // Example with 3 positions: index 2 wraps to 0. If the current position is not in the
        // list, indexOf gives -1 and the first entry is chosen.
        int next = (meta.positions.indexOf(position) + 1) % meta.positions.size();
        position = meta.positions.get(next);
        loadAd(position);
    }
}

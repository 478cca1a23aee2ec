/*
 * Holds the platform position that subclasses use for event reporting; each setPosition call
 * replaces it.
 */
package com.elvatix.adunion.ads.base;

import com.elvatix.adunion.core.model.AdPosition;

/**
 * 回调分发基类：子类把每个回调post到主线程；position 是正在加载的平台广告位
 */
public abstract class BaseAdCallbackDispatcher {
    public AdPosition position;

    public void setPosition(AdPosition position) {
        this.position = position;
    }
}

package com.elvatix.adunion.ads.base;

/**
 * 各广告类型管理类的基类
 */
public abstract class BaseAdManager {
}

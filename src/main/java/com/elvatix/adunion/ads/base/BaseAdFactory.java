/*
 * Caches one reflectively created instance per union key. The class needs a no-argument
 * constructor, and the first class name given for a key is kept on later calls.
 */
package com.elvatix.adunion.ads.base;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 按类名反射创建平台实现，每个 union key 一个实例
 */
public abstract class BaseAdFactory<T> {
    private final Map<String, T> instances = new ConcurrentHashMap<>();

    protected T instantiate(String unionKey, String className, Class<T> type) throws Exception {
        T instance = instances.get(unionKey);
        if (instance == null) {
            instance = type.cast(Class.forName(className).getDeclaredConstructor().newInstance());
            instances.put(unionKey, instance);
        }
        return instance;
    }
}

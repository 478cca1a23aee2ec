/*
 * In-memory map from cache key to response entry, capped at 64 entries with least-recently-used
 * eviction, and shared by the cache and network dispatcher threads.
 */
package com.elvatix.library.network.volley;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 内存中的响应缓存，超出条数时淘汰最久未用的
 */
public class Cache {
    private static final int MAX_ENTRIES = 64;

    /**
     * Access order (true) means get also reorders entries, which is why get is synchronized too.
     * After a put, a 65th entry pushes out the least recently used one.
     */
    private final Map<String, Entry> entries = new LinkedHashMap<String, Entry>(16, 0.75F, true) {
        @Override
        protected boolean removeEldestEntry(Map.Entry<String, Entry> eldest) {
            return size() > MAX_ENTRIES;
        }
    };

    public synchronized Entry get(String key) {
        return entries.get(key);
    }

    public synchronized void put(String key, Entry entry) {
        entries.put(key, entry);
    }

    public static class Entry {
        public byte[] data;
        public String etag;
        /** 过期时间 */
        public long ttl;
        /** 需刷新的时间 */
        public long softTtl;
        public Map<String, String> responseHeaders;

        /**
         * Expired entries must be refetched; entries past softTtl but not past ttl are served and
         * then refreshed.
         */
        public boolean isExpired() {
            return ttl <= System.currentTimeMillis();
        }

        public boolean refreshNeeded() {
            return softTtl <= System.currentTimeMillis();
        }
    }
}

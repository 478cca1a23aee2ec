/*
 * Derives a Cache.Entry from a response's Cache-Control and ETag headers, and picks the charset
 * from Content-Type.
 */
package com.elvatix.library.network.volley.toolbox;

import com.elvatix.library.network.volley.Cache;
import com.elvatix.library.network.volley.NetworkResponse;

import java.util.Map;

/**
 * 解析响应头：缓存时间（Cache-Control）与字符集
 */
public class HttpHeaderParser {

    /**
     * no-cache / no-store 时不缓存，返回 null
     */
    public static Cache.Entry parseCacheHeaders(NetworkResponse response) {
        long now = System.currentTimeMillis();
        long maxAge = 0;
        long staleWhileRevalidate = 0;
        boolean mustRevalidate = false;
        String cacheControl = response.headers.get("Cache-Control");
        if (cacheControl != null) {
            for (String token : cacheControl.split(",")) {
                token = token.trim();
                // no-cache or no-store anywhere in the list returns null, even after other tokens
                // were parsed.
                if (token.equals("no-cache") || token.equals("no-store")) {
                    return null;
                } else if (token.startsWith("max-age=")) {
                    // 8 and 23 are the lengths of "max-age=" and "stale-while-revalidate="; an
                    // unparsable number counts as 0.
                    maxAge = parseSeconds(token.substring(8));
                } else if (token.startsWith("stale-while-revalidate=")) {
                    staleWhileRevalidate = parseSeconds(token.substring(23));
                } else if (token.equals("must-revalidate") || token.equals("proxy-revalidate")) {
                    mustRevalidate = true;
                }
            }
        }
        Cache.Entry entry = new Cache.Entry();
        entry.data = response.data;
        entry.etag = response.headers.get("ETag");
        // E.g. "max-age=60, stale-while-revalidate=30" gives softTtl of now+60 s and ttl of now+90
        // s, while must-revalidate makes ttl equal softTtl. With no Cache-Control both equal now,
        // so the entry is already expired.
        entry.softTtl = now + maxAge * 1000;
        entry.ttl = mustRevalidate ? entry.softTtl : entry.softTtl + staleWhileRevalidate * 1000;
        entry.responseHeaders = response.headers;
        return entry;
    }

    private static long parseSeconds(String value) {
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static String parseCharset(Map<String, String> headers, String defaultCharset) {
        String contentType = headers.get("Content-Type");
        if (contentType != null) {
            for (String param : contentType.split(";")) {
                // E.g. "text/html; charset=utf-8" yields the pair charset and utf-8 and returns
                // "utf-8"; without a charset parameter the default is returned.
                String[] pair = param.trim().split("=");
                if (pair.length == 2 && pair[0].equalsIgnoreCase("charset")) {
                    return pair[1];
                }
            }
        }
        return defaultCharset;
    }
}

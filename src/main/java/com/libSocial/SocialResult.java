/*
 * Holds a social operation's return code and its result values, and copies both into a caller's
 * string map so they can be passed on.
 */
package com.libSocial;

import java.util.HashMap;
import java.util.Map;

/**
 * 社交操作的结果：retCode（1 为成功）与结果参数
 */
public class SocialResult {
    private final int retCode;
    private final Map<String, String> values;

    public SocialResult(int retCode, Map<String, String> values) {
        this.retCode = retCode;
        this.values = values;
    }

    public int getRetCode() {
        return retCode;
    }

    /**
     * 把结果参数和 "retCode" 放进 map
     */
    public void getHashMap(HashMap<String, String> map) {
        if (values != null) {
            map.putAll(values);
        }
        // Written after putAll, so a "retCode" key among the values is overwritten by the real
        // code; with null values the map gets only retCode.
        map.put("retCode", String.valueOf(retCode));
    }
}

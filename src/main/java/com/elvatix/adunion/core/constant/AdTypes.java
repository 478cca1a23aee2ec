package com.elvatix.adunion.core.constant;

/**
 * 广告类型编号
 */
public class AdTypes {
    /**
     * 1 banner, 2 开屏, 3 插屏, 4 信息流, 5 激励视频, 6 全屏视频
     */
    public static String[] getAll() {
        return new String[]{"1", "2", "3", "4", "5", "6"};
    }
}

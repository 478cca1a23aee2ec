package com.elvatix.adunion.core.constant;

/**
 * 广告平台编号
 */
public class Platforms {
    /**
     * 1 GDT, 3 Mintegral, 4 4399, 5 头条 (Pangle)
     */
    public static String[] getAll() {
        return new String[]{"1", "3", "4", "5"};
    }
}

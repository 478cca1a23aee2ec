/*
 * Immutable width and height pair, stored exactly as given with no unit or range check.
 */
package com.elvatix.adunion.model;

/**
 * 信息流广告尺寸
 */
public class NativeAdSize {
    private final int width;
    private final int height;

    public NativeAdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}

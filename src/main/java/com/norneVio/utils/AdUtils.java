package com.norneVio.utils;

import android.graphics.Bitmap;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.BitmapLoadTask;

/**
 * The path map (a picture's key to its local file) and loading those files as bitmaps.
 */
public class AdUtils {
    private static final Map<String, String> pathMap = new ConcurrentHashMap<>();

    public interface BitmapListener {
        void onSuccess(Bitmap bitmap);

        void onFail();
    }

    public static Map<String, String> getPathMap() {
        return pathMap;
    }

    /** Loads the file mapped to path on a new thread; success arrives on the UI thread. */
    public static void loadBitmap(String path, BitmapListener listener) {
        new Thread(new BitmapLoadTask(path, listener)).start();
    }
}

package com.norneVio;

import java.util.ArrayList;
import java.util.List;

/**
 * The ad side of the JNI bridge to the game engine.
 */
public class ADManagerNative {

    private static final List<Integer> sActiveIds = new ArrayList<>();
    private static final List<ADManager.AdParamCallback> sStatusCallbacks = new ArrayList<>();

    /** Ids of the items opened and not closed yet. */
    public static List<Integer> getActiveIds() {
        return sActiveIds;
    }

    /** Java callbacks that hear status changes, clicks and game-coin requests after native code. */
    public static List<ADManager.AdParamCallback> getStatusCallbacks() {
        return sStatusCallbacks;
    }

    public static native void nativeSetSourceItemStatus(int id, int status);

    public static native void nativeOpenResult(int id, int result);

    public static native void nativeOnAdClicked(int id);

    public static native void nativeAddGameCoin(int id, int amount, int result, String info);

    public static native void nativeADTJ(int id, int eventType, int result);
}

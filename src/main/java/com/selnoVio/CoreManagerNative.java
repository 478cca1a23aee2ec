package com.selnoVio;

/**
 * Calls into the game engine (JNI).
 */
public class CoreManagerNative {
    public static native void nativeWebDialogLoadFinish(boolean success);

    public static native void nativeRewardFunc(String content);

    public static native void nativeJumpFunc(String content);
}

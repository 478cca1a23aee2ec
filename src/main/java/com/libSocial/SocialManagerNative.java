/*
 * Declares the engine-side hooks that deliver login, user-info, share, invite and ask results as
 * string maps; only the login and user-info hooks also take the agent id.
 */
package com.libSocial;

import java.util.HashMap;

/**
 * Calls into the game engine (JNI).
 */
public class SocialManagerNative {
    public static native void nativeOnLoginResult(int agentId, HashMap<String, String> result);

    public static native void nativeOnUpdateUserInfoFinish(int agentId, HashMap<String, String> result);

    public static native void nativeOnShareResult(HashMap<String, String> result);

    public static native void nativeOnInviteResult(HashMap<String, String> result);

    public static native void nativeOnAskResult(HashMap<String, String> result);
}

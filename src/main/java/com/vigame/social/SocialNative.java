/*
 * Turns the game's social login and user-info calls into SocialManager requests. Each callback is
 * wrapped so that the outcome reaches the caller's SocialCallBack as a string map.
 */
package com.vigame.social;

import com.libSocial.SocialManager;

import java.util.HashMap;

import unnamed.SocialLoginResultCallback;
import unnamed.SocialResultAdapter;
import unnamed.SocialResultForwarder;

/**
 * Java 侧的社交调用：结果以 map 回给 SocialCallBack
 */
public class SocialNative {

    public interface SocialCallBack {
        void onResult(HashMap<String, String> result);
    }

    /** 登录；成功后刷新用户信息，回调用户信息（有 openid 时）或 params */
    public static void login(int agentId, HashMap params, SocialCallBack callBack) {
        // The params map goes into the wrapper along with the agent id, so the wrapper can answer
        // with it when no user info is used.
        SocialManager.getInstance().login(agentId, new SocialLoginResultCallback(agentId, callBack, params));
    }

    /** 登录，回调登录结果 */
    public static void login(int agentId, SocialCallBack callBack) {
        SocialManager.getInstance().login(agentId, new SocialResultForwarder(callBack));
    }

    /**
     * The user-info result is wrapped and delivered to callBack in the same way as a login result.
     */
    public static void updateUserInfo(int agentId, SocialCallBack callBack) {
        SocialManager.getInstance().updateUserInfo(agentId, new SocialResultAdapter(callBack));
    }
}

/*
 * Base for a social login service identified by a fixed integer id. SocialManager looks agents up
 * by that id and forwards login, user-info updates, sharing, invites, asks and app opening to
 * these abstract methods. Most of them report through a SocialResultCallback.
 */
package com.libSocial;

import java.util.HashMap;

/**
 * 社交插件的 agent（一个登录服务），按 id 注册到 SocialManager
 */
public abstract class BaseSocialAgent {
    /**
     * Set once at construction; SocialManager.getAgent matches on it.
     */
    private final int agentId;

    protected BaseSocialAgent(int agentId) {
        this.agentId = agentId;
    }

    public int getAgentId() {
        return agentId;
    }

    public abstract void login(SocialResultCallback callback);

    public abstract void login(int loginType, SocialResultCallback callback);

    public abstract void updateUserInfo(SocialResultCallback callback);

    public abstract void updateUserInfo(SocialResultCallback callback, int updateUserInfoType);

    public abstract void share(HashMap shareData, SocialResultCallback callback);

    public abstract void invite(HashMap inviteData, SocialResultCallback callback);

    public abstract void ask(HashMap askData, SocialResultCallback callback);

    public abstract void openApplication();
}

/*
 * Keeps one list of registered agents and forwards each request to the agent whose id matches.
 * Every public action except getAgent and agentsOf is wrapped in a task posted to the main looper.
 * Actions therefore run on the main thread, in the order called, after the calling code returns.
 * Registration is also posted, so a getAgent right after registerAgent on the same thread runs
 * before that task.
 */
package com.libSocial;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.AskCallback;
import unnamed.InviteTask;
import unnamed.LoginTask;
import unnamed.LoginWithCallbackTask;
import unnamed.LoginWithTypeTask;
import unnamed.OpenApplicationTask;
import unnamed.RegisterAgentTask;
import unnamed.ShareTask;
import unnamed.UpdateUserInfoTask;
import unnamed.UpdateUserInfoWithTypeTask;

/**
 * 社交管理：保存注册的 agent，把登录、用户信息、分享、邀请交给 id 对应的 agent（在主线程执行）
 */
public class SocialManager {
    private static final SocialManager instance = new SocialManager();
    private final List<BaseSocialAgent> agents = new ArrayList<>();

    public static SocialManager getInstance() {
        return instance;
    }

    public static List<BaseSocialAgent> agentsOf(SocialManager manager) {
        // Returns the live list itself rather than a copy, so changes made through it affect later
        // lookups.
        return manager.agents;
    }

    /**
     * Each call makes a new Handler, but all of them feed the same main-looper queue, so the
     * posting order is kept.
     */
    private void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    public void registerAgent(BaseSocialAgent agent) {
        post(new RegisterAgentTask(this, agent));
    }

    public BaseSocialAgent getAgent(int agentId) {
        // Linear scan: with duplicate ids the earliest agent in the list wins, and an unknown id
        // gives null.
        for (BaseSocialAgent agent : agents) {
            if (agent.getAgentId() == agentId) {
                return agent;
            }
        }
        return null;
    }

    /** 登录，结果回给 native */
    public void login(int agentId) {
        post(new LoginTask(this, agentId));
    }

    public void login(int agentId, int loginType) {
        post(new LoginWithTypeTask(this, agentId, loginType));
    }

    /** 登录，结果回给 callback（没有 agent 时为 null） */
    public void login(int agentId, SocialResultCallback callback) {
        post(new LoginWithCallbackTask(this, agentId, callback));
    }

    public void updateUserInfo(int agentId, SocialResultCallback callback) {
        post(new UpdateUserInfoTask(this, agentId, callback));
    }

    /** 更新用户信息，结果回给 native；type 0 为不带类型的更新 */
    public void updateUserInfo(int agentId, int updateUserInfoType) {
        post(new UpdateUserInfoWithTypeTask(this, agentId, updateUserInfoType));
    }

    /** "platform" 为 agent id */
    public void share(HashMap shareData) {
        post(new ShareTask(this, shareData));
    }

    public void invite(HashMap inviteData) {
        post(new InviteTask(this, inviteData));
    }

    public void ask(final int agentId, final HashMap askData) {
        // An unknown id is ignored without any callback.
        post(() -> {
            BaseSocialAgent agent = getAgent(agentId);
            if (agent != null) {
                agent.ask(askData, new AskCallback(this));
            }
        });
    }

    public void openApplication(int agentId) {
        post(new OpenApplicationTask(this, agentId));
    }
}

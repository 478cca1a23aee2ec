/*
 * Logs in through the social agent with the given id using a login type, with
 * LoginWithTypeCallback reporting to native code; when no agent has that id nothing happens.
 */
package unnamed;

import com.libSocial.BaseSocialAgent;
import com.libSocial.SocialManager;

/**
 * 成员
 * SocialManager parent
 * int agentId
 * int loginType
 */
@SuppressWarnings("unused")
public class LoginWithTypeTask implements Runnable {
    final SocialManager parent;
    final int agentId;
    /**
     * Passed to the agent's login as is; no range check is made here.
     */
    final int loginType;

    public LoginWithTypeTask(SocialManager parent, int agentId, int loginType) {
        this.parent = parent;
        this.agentId = agentId;
        this.loginType = loginType;
    }

    @Override
    public void run() {
        BaseSocialAgent agent = SocialManager.getInstance().getAgent(this.agentId);
        if (agent != null) {
            agent.login(this.loginType, new LoginWithTypeCallback(this));
        }
    }
}

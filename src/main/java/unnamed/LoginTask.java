/*
 * Asks the social agent with the given id to log in, with LoginCallback sending the result to
 * native code; an unknown id does nothing and reports nothing.
 */
package unnamed;

import com.libSocial.BaseSocialAgent;
import com.libSocial.SocialManager;

/**
 * 成员：
 * SocialManager parent
 * int agentId
 */
public class LoginTask implements Runnable {
    final SocialManager parent;
    final int agentId;

    public LoginTask(SocialManager parent, int agentId) {
        this.parent = parent;
        this.agentId = agentId;
    }

    @Override
    public void run() {
        BaseSocialAgent agent = SocialManager.getInstance().getAgent(this.agentId);
        if (agent != null) {
            agent.login(new LoginCallback(this));
        }
    }
}

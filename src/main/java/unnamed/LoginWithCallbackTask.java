/*
 * Logs in through the social agent with the given id using a caller-supplied callback; unlike
 * LoginTask, a missing agent is still reported, by passing null to that callback.
 */
package unnamed;

import com.libSocial.BaseSocialAgent;
import com.libSocial.SocialManager;
import com.libSocial.SocialResultCallback;

public class LoginWithCallbackTask implements Runnable {
    final SocialManager parent;
    final int agentId;
    final SocialResultCallback loginCallback;

    public LoginWithCallbackTask(SocialManager parent, int agentId, SocialResultCallback loginCallback) {
        this.parent = parent;
        this.agentId = agentId;
        this.loginCallback = loginCallback;
    }

    @Override
    public void run() {
        BaseSocialAgent agent = SocialManager.getInstance().getAgent(this.agentId);
        if (agent != null) {
            agent.login(this.loginCallback);
        } else {
            // Callbacks given to this task must accept a null result.
            this.loginCallback.onResult(null);
        }
    }
}

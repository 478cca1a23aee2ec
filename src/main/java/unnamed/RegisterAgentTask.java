/*
 * Appends a social agent to the collection that SocialManager.agentsOf returns for the parent;
 * adding the same agent twice is not prevented here.
 */
package unnamed;

import com.libSocial.BaseSocialAgent;
import com.libSocial.SocialManager;

/**
 * 成员：
 * SocialManager parent
 * BaseSocialAgent agent
 */
public class RegisterAgentTask implements Runnable {
    final SocialManager parent;
    final BaseSocialAgent agent;

    public RegisterAgentTask(SocialManager parent, BaseSocialAgent agent) {
        this.parent = parent;
        this.agent = agent;
    }

    @Override
    public void run() {
        SocialManager.agentsOf(this.parent).add(this.agent);
    }
}

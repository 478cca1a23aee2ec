/*
 * Asks the social agent registered under the given id to open its application; when getAgent
 * returns null, the task does nothing.
 */
package unnamed;

import com.libSocial.BaseSocialAgent;
import com.libSocial.SocialManager;

/**
 * 成员
 * SocialManager parent
 * int agentId
 */
@SuppressWarnings("unused")
public class OpenApplicationTask implements Runnable {
    final SocialManager parent;
    /**
     * Looked up through the SocialManager singleton, not through parent.
     */
    final int agentId;

    public OpenApplicationTask(SocialManager parent, int agentId) {
        this.parent = parent;
        this.agentId = agentId;
    }

    @Override
    public void run() {
        BaseSocialAgent agent = SocialManager.getInstance().getAgent(this.agentId);
        if (agent != null) {
            agent.openApplication();
        }
    }
}

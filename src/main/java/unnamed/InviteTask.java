/*
 * Looks up the social agent named by the map's platform entry and asks it to send an invite with
 * that same map, with InviteCallback reporting the outcome.
 */
package unnamed;

import com.libSocial.BaseSocialAgent;
import com.libSocial.SocialManager;

import java.util.HashMap;

/**
 * 成员：
 * SocialManager parent
 * HashMap inviteData
 */
public class InviteTask implements Runnable {
    final SocialManager parent;
    final HashMap inviteData;

    public InviteTask(SocialManager parent, HashMap inviteData) {
        this.parent = parent;
        this.inviteData = inviteData;
    }

    @Override
    public void run() {
        if ((this.inviteData != null) && (this.inviteData.get("platform") != null)) {
            // platform must be a decimal string such as "3"; a non-numeric value makes parseInt
            // throw NumberFormatException.
            int agentId = Integer.parseInt((String) this.inviteData.get("platform"));
            BaseSocialAgent agent = SocialManager.getInstance().getAgent(agentId);
            if (agent != null) {
                agent.invite(this.inviteData, new InviteCallback(this));
            }
        }
    }
}

/*
 * Updates user info through the social agent with the given id using a caller-supplied callback;
 * when no agent has that id, the callback receives null, so the caller still gets an answer.
 */
package unnamed;

import com.libSocial.BaseSocialAgent;
import com.libSocial.SocialManager;
import com.libSocial.SocialResultCallback;

/**
 * 成员：
 * SocialManager parent
 * int agentId
 * SocialResultCallback callback
 */
@SuppressWarnings("unused")
public class UpdateUserInfoTask implements Runnable {
    final SocialManager parent;
    final int agentId;
    final SocialResultCallback callback;

    public UpdateUserInfoTask(SocialManager parent, int agentId, SocialResultCallback callback) {
        this.parent = parent;
        this.agentId = agentId;
        this.callback = callback;
    }

    @Override
    public void run() {
        BaseSocialAgent savedAgent = SocialManager.getInstance().getAgent(this.agentId);
        if (savedAgent != null) {
            savedAgent.updateUserInfo(this.callback);
        } else {
            // Callbacks given to this task must accept a null result.
            this.callback.onResult(null);
        }

    }
}

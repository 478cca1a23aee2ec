/*
 * Updates user info through the social agent with the given id, choosing the agent method by type:
 * 0 uses the untyped call and any other value goes to the typed one; both callbacks report to
 * native code.
 */
package unnamed;

import com.libSocial.BaseSocialAgent;
import com.libSocial.SocialManager;

/**
 *  * 成员：
 *  * SocialManager parent
 *  * int agentId
 *  * int updateUserInfoType
 */
@SuppressWarnings("unused")
public class UpdateUserInfoWithTypeTask implements Runnable{
    final SocialManager parent;
    final int agentId;
    final int updateUserInfoType;

    public UpdateUserInfoWithTypeTask(SocialManager parent, int agentId, int updateUserInfoType) {
        this.parent = parent;
        this.agentId = agentId;
        this.updateUserInfoType = updateUserInfoType;
    }

    @Override
    public void run() {
        BaseSocialAgent socialAgent = SocialManager.getInstance().getAgent(this.agentId);
        if (socialAgent != null) {
            // Example: type 0 calls updateUserInfo(callback), while type 2 calls
            // updateUserInfo(callback, 2).
            if (updateUserInfoType == 0) {
                socialAgent.updateUserInfo(new UpdateUserInfoCallback(this));
            } else {
                socialAgent.updateUserInfo(new UpdateUserInfoWithTypeCallback(this), this.updateUserInfoType);
            }
        }
    }
}

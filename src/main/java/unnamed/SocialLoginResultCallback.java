/*
 * Handles a social login result. On return code 1 it requests updated user info, and
 * SocialUserInfoCallback delivers the final map. A null result or any other code delivers the
 * params map given at construction.
 */
package unnamed;

import com.libSocial.SocialManager;
import com.libSocial.SocialResult;
import com.libSocial.SocialResultCallback;
import com.vigame.social.SocialNative;

import java.util.HashMap;

/**
 * 社交结果的回调
 *
 */
public final class SocialLoginResultCallback implements SocialResultCallback {

    /**
     * Agent id passed on to the user info update request.
     */
    final int agentId;
    /**
     * SocialUserInfoCallback reads this field and params through its parent reference, and
     * delivers through the same callback.
     */
    final SocialNative.SocialCallBack callback;
    final HashMap params;

    public SocialLoginResultCallback(int agentId, SocialNative.SocialCallBack callback, HashMap params) {
        this.agentId = agentId;
        this.callback = callback;
        this.params = params;
    }

    @Override
    public void onResult(final SocialResult result) {

        if (result != null && result.getRetCode() == 1) {
            //成功后请求更新用户信息
            SocialManager.getInstance().updateUserInfo(agentId, new SocialUserInfoCallback(this));
        } else {
            callback.onResult(params);
        }
    }

}

/*
 * Sends the result of a typed login to native code, tagged with the agent id from
 * LoginWithTypeTask; the login type is not passed on.
 */
package unnamed;

import com.libSocial.SocialManagerNative;
import com.libSocial.SocialResult;
import com.libSocial.SocialResultCallback;

import java.util.HashMap;

/**
 * 成员：
 * LoginWithTypeTask
 */
class LoginWithTypeCallback implements SocialResultCallback {
    /**
     * Source of the agent id reported with the result.
     */
    final LoginWithTypeTask parent;

    LoginWithTypeCallback(LoginWithTypeTask parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(SocialResult result) {
        HashMap<String, String> results = new HashMap<>();
        result.getHashMap(results);
        SocialManagerNative.nativeOnLoginResult(parent.agentId, results);
    }
}

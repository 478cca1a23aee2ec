/*
 * Forwards a login result to native code together with the agent id of the LoginTask that started
 * it, after copying the result's entries into a new map.
 */
package unnamed;

import com.libSocial.SocialManagerNative;
import com.libSocial.SocialResult;
import com.libSocial.SocialResultCallback;

import java.util.HashMap;

/**
 * 成员：
 * LoginTask
 */
class LoginCallback implements SocialResultCallback {
    final LoginTask parent;

    LoginCallback(LoginTask parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(SocialResult result) {
        HashMap<String, String> results = new HashMap<>();
        result.getHashMap(results);
        SocialManagerNative.nativeOnLoginResult(parent.agentId, results);
    }
}

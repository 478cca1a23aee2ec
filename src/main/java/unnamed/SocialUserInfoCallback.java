/*
 * Completes the login flow after a user info update. When the result map holds a non-empty openid,
 * that map is delivered. In every other case, including a null result, the parent's original
 * params are delivered instead.
 */
package unnamed;

import com.libSocial.SocialResult;
import com.libSocial.SocialResultCallback;

import java.util.HashMap;

class SocialUserInfoCallback implements SocialResultCallback {
    final SocialLoginResultCallback parent;

    SocialUserInfoCallback(SocialLoginResultCallback socialLoginResultCallback) {
        this.parent = socialLoginResultCallback;
    }

    @Override
    public void onResult(SocialResult result) {
        if (result != null) {
            HashMap hashMap = new HashMap();
            result.getHashMap(hashMap);

            // Example: an openid of "" or no openid key at all falls through to the parent's
            // params.
            if ((hashMap.get("openid") != null)
                    && (((String) hashMap.get("openid")).length() > 0)) {
                parent.callback.onResult(hashMap);
            } else {
                parent.callback.onResult(parent.params);
            }

        } else {
            parent.callback.onResult(parent.params);
        }
    }
}

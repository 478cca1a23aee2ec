/*
 * Reports a typed user-info update from UpdateUserInfoWithTypeTask to native code with the task's
 * agent id; it makes the same native call as UpdateUserInfoCallback and does not forward the type.
 */
package unnamed;

import com.libSocial.SocialManagerNative;
import com.libSocial.SocialResult;
import com.libSocial.SocialResultCallback;

import java.util.HashMap;

/**
 * 成员：
 * UpdateUserInfoWithTypeTask
 */
class UpdateUserInfoWithTypeCallback implements SocialResultCallback {
    final UpdateUserInfoWithTypeTask parent;

    UpdateUserInfoWithTypeCallback(UpdateUserInfoWithTypeTask parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(SocialResult result) {
        HashMap<String, String> results = new HashMap<>();
        result.getHashMap(results);
        SocialManagerNative.nativeOnUpdateUserInfoFinish(parent.agentId, results);
    }
}

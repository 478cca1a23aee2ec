/*
 * Reports an untyped user-info update, started by UpdateUserInfoWithTypeTask with type 0, to
 * native code with that task's agent id after copying the result into a new map.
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
class UpdateUserInfoCallback implements SocialResultCallback {
    final UpdateUserInfoWithTypeTask parent;

    UpdateUserInfoCallback(UpdateUserInfoWithTypeTask parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(SocialResult result) {
        HashMap<String, String> results = new HashMap<>();
        result.getHashMap(results);
        SocialManagerNative.nativeOnUpdateUserInfoFinish(parent.agentId,results);
    }
}

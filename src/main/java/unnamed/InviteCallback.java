/*
 * Passes an invite result from a social agent to native code by copying the result's entries into
 * a new map and calling the native invite-result handler.
 */
package unnamed;

import com.libSocial.SocialManagerNative;
import com.libSocial.SocialResult;
import com.libSocial.SocialResultCallback;

import java.util.HashMap;

/**
 * 成员：
 * InviteTask
 */
class InviteCallback implements SocialResultCallback {
    final InviteTask parent;

    InviteCallback(InviteTask parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(SocialResult result) {
        HashMap<String, String> results = new HashMap<>();
        result.getHashMap(results);
        SocialManagerNative.nativeOnInviteResult(results);
    }
}

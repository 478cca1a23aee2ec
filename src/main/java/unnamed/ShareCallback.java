/*
 * Passes a share result from a social agent to native code by copying the result's entries into a
 * new map and calling the native share-result handler.
 */
package unnamed;

import com.libSocial.SocialManagerNative;
import com.libSocial.SocialResult;
import com.libSocial.SocialResultCallback;

import java.util.HashMap;

/**
 * 成员：
 * ShareTask
 */
class ShareCallback implements SocialResultCallback {
    final ShareTask parent;

    ShareCallback(ShareTask parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(SocialResult result) {
        HashMap<String, String> results = new HashMap<>();
        result.getHashMap(results);
        SocialManagerNative.nativeOnShareResult(results);
    }
}

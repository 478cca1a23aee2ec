/*
 * Forwards an ask result to native code: the result's entries are copied into a fresh map, which
 * goes to the native ask-result handler.
 */
package unnamed;

import com.libSocial.SocialManager;
import com.libSocial.SocialManagerNative;
import com.libSocial.SocialResult;
import com.libSocial.SocialResultCallback;

import java.util.HashMap;

/**
 * 成员：
 * SocialManager parent
 */
public class AskCallback implements SocialResultCallback {
    /**
     * Kept as the owner link; onResult does not read it.
     */
    final SocialManager parent;

    public AskCallback(SocialManager parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(SocialResult result) {
        HashMap<String , String> resultHashMap = new HashMap<>();
        result.getHashMap(resultHashMap);
        SocialManagerNative.nativeOnAskResult(resultHashMap);
    }
}

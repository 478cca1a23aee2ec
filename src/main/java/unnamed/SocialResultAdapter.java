/*
 * Converts a social result into a string map for the native callback; a null result is reported as
 * a map holding only retCode "0".
 */
package unnamed;

import com.libSocial.SocialResult;
import com.libSocial.SocialResultCallback;
import com.vigame.social.SocialNative;

import java.util.HashMap;

public final class SocialResultAdapter implements SocialResultCallback {

    final SocialNative.SocialCallBack callback;

    public SocialResultAdapter(SocialNative.SocialCallBack callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(final SocialResult result) {
        // A new map is made for each result, so one call's entries never leak into the next.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        if (result != null) {
            result.getHashMap(hashMap);
            callback.onResult(hashMap);
        } else {
            hashMap.put("retCode", "0");
            callback.onResult(hashMap);
        }
    }
}

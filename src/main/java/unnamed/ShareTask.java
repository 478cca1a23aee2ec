/*
 * Looks up the social agent named by the map's platform entry and asks it to share that same map,
 * with ShareCallback reporting the outcome to native code.
 */
package unnamed;

import com.libSocial.BaseSocialAgent;
import com.libSocial.SocialManager;

import java.util.HashMap;

/**
 * 成员：
 * SocialManager parent
 * HashMap shareData
 */
public class ShareTask implements Runnable {
    final SocialManager parent;
    final HashMap shareData;

    public ShareTask(SocialManager parent, HashMap shareData) {
        this.parent = parent;
        this.shareData = shareData;
    }

    @Override
    public void run() {
        if ((this.shareData != null) && (this.shareData.get("platform") != null)) {
            // platform must be a decimal string such as "2"; a non-numeric value makes parseInt
            // throw NumberFormatException, and an unknown id shares nothing.
            int socialAgentId = Integer.parseInt((String) this.shareData.get("platform"));
            BaseSocialAgent socialAgent = SocialManager.getInstance().getAgent(socialAgentId);
            if (socialAgent != null) {
                socialAgent.share(this.shareData, new ShareCallback(this));
            }
        }
    }
}

// Stand-in for a sign-in service (a social plug-in's agent): answers are computed from the input.
package social;

import com.libSocial.BaseSocialAgent;
import com.libSocial.SocialResult;
import com.libSocial.SocialResultCallback;

import java.util.HashMap;

public class StandInSocialAgent extends BaseSocialAgent {
    private String openid = "";
    /** how many times the service's app was opened */
    public int opened;

    public StandInSocialAgent(int agentId) {
        super(agentId);
    }

    private static SocialResult result(boolean ok, String... keyValues) {
        HashMap<String, String> map = new HashMap<>();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            map.put(keyValues[i], keyValues[i + 1]);
        }
        return new SocialResult(ok ? 1 : 0, map);
    }

    /** the number of comma-separated names in data's "friends" */
    private static int friends(HashMap data) {
        Object list = data.get("friends");
        return list == null || list.toString().isEmpty() ? 0 : list.toString().split(",").length;
    }

    @Override
    public void login(SocialResultCallback callback) {
        login(0, callback);
    }

    /** signs in the user of this service and login type */
    @Override
    public void login(int loginType, SocialResultCallback callback) {
        openid = "u" + getAgentId() + "_" + loginType;
        callback.onResult(result(true, "openid", openid, "loginType", String.valueOf(loginType)));
    }

    @Override
    public void updateUserInfo(SocialResultCallback callback) {
        updateUserInfo(callback, 0);
    }

    /** the signed-in user's info; fails before a login */
    @Override
    public void updateUserInfo(SocialResultCallback callback, int updateUserInfoType) {
        callback.onResult(result(!openid.isEmpty(), "openid", openid, "nickname", openid.isEmpty() ? "" : "player " + openid,
                "type", String.valueOf(updateUserInfoType)));
    }

    /** a share needs a "url" */
    @Override
    public void share(HashMap shareData, SocialResultCallback callback) {
        Object url = shareData.get("url");
        callback.onResult(result(url != null && !url.toString().isEmpty(), "url", String.valueOf(url)));
    }

    @Override
    public void invite(HashMap inviteData, SocialResultCallback callback) {
        int count = friends(inviteData);
        callback.onResult(result(count > 0, "invited", String.valueOf(count)));
    }

    @Override
    public void ask(HashMap askData, SocialResultCallback callback) {
        int count = friends(askData);
        callback.onResult(result(count > 0, "asked", String.valueOf(count)));
    }

    @Override
    public void openApplication() {
        opened++;
    }
}

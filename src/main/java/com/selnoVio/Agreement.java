/*
 * Holds the privacy-policy URL, the user-agreement URL and an agreement flag. They start from
 * built-in defaults and are replaced once from a remote config. agreementFlag stays DEFAULT until
 * a config containing it is parsed, and both isLoaded and loadConfigFromNet test that value.
 * loadConfigFromNet requests the config through VigameReport.net and passes this instance and the
 * listener to AgreementResultCallback.
 */
package com.selnoVio;

import com.google.extra.platform.Utils;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AgreementResultCallback;

public class Agreement {
    public static final int DEFAULT = -1;
    public static final int DEFAULTMUST = 6;
    private static final String CONFIG_URL = "https://cfg.gameconfig.example/getMmparam/v1?";
    private int agreementFlag = DEFAULT;
    private String policyUrl = "https://pro.gamesite.example/pro/gamePrivate.html";
    private String agreementUrl = "https://pro.gamesite.example/pro/agreement.html";
    private static final Agreement INSTANCE = new Agreement();

    /**
     * Static bridges so code outside the class can read the flag and feed config text into the
     * private parseConfig.
     */
    public static int flagOf(Agreement agreement) {
        return agreement.agreementFlag;
    }

    public static void applyConfig(Agreement agreement, String content) {
        agreement.parseConfig(content);
    }

    public static Agreement getInstance() {
        return INSTANCE;
    }

    public int getAgreementFlag() {
        return agreementFlag;
    }

    public String getPolicyUrl() {
        return policyUrl;
    }

    public String getAgreementUrl() {
        return agreementUrl;
    }

    public boolean isLoaded() {
        return agreementFlag != DEFAULT;
    }

    private void parseConfig(String content) {
        // Config is ignored once a flag has been set, and empty text is ignored. A config without
        // agreementFlag updates the URLs but leaves the flag DEFAULT, so a later config may
        // overwrite them again.
        if (agreementFlag != DEFAULT || content.length() <= 0) return;
        try {
            JSONObject result = new JSONObject(content);
            if (result.has("policyUrl")) {
                policyUrl = result.getString("policyUrl");
            }
            if (result.has("agreementUrl")) {
                agreementUrl = result.getString("agreementUrl");
            }
            if (result.has("agreementFlag")) {
                // A non-numeric value throws NumberFormatException, which is caught. URLs already
                // read are kept, and the flag stays DEFAULT.
                agreementFlag = Integer.parseInt(result.getString("agreementFlag"));
            }
        } catch (JSONException | NumberFormatException e) {
            e.printStackTrace();
        }
    }

    public void loadConfigFromNet(OnResultListener listener) {
        // Once loaded, the listener is answered synchronously on the caller's thread with no
        // network call.
        if (agreementFlag != DEFAULT) {
            if (listener != null) {
                listener.onResult(agreementFlag);
            }
        } else {
            // For appid A, channel C and pid P, the request is CONFIG_URL followed by
            // appid=A&cha_id=C&pid=P, with the values appended as they are.
            String url = CONFIG_URL + "appid=" + Utils.get_appid();
            url += "&cha_id=" + Utils.getChannel();
            url += "&pid=" + Utils.get_prjid();
            VigameReport.net(url, new AgreementResultCallback(this, listener));
        }
    }

    public interface OnResultListener {
        void onResult(int result);
    }
}

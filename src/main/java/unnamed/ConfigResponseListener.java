/*
 * Handles the config reply. Code 10000 means success: the "data" object is applied through
 * AdConfigStore, then onSucceed is called. Any other code passes the server message to onFailed,
 * and a body that fails to parse gets a fixed message. A null listener is allowed at every step.
 */
package unnamed;

import com.elvatix.adunion.listener.OnAuInitListener;
import com.elvatix.library.network.ResponseListener;
import com.elvatix.library.network.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

final class ConfigResponseListener extends ResponseListener<String> {
    final OnAuInitListener listener;

    ConfigResponseListener(OnAuInitListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(String body) {
        try {
            JSONObject response = new JSONObject(body);
            // optInt gives 0 when "code" is missing, so such a reply counts as a failure.
            int code = response.optInt("code");
            String msg = response.optString("message");
            JSONObject jsonObject = response.optJSONObject("data");
            if (code != 10000) {
                if (listener != null) {
                    listener.onFailed(msg);
                }
            } else {
                // The config is applied before onSucceed, so the caller can use the positions as
                // soon as it is notified.
                AdConfigStore.applyConfig(jsonObject);
                if (listener != null) {
                    listener.onSucceed();
                }
            }
        } catch (JSONException ex) {
            if (listener != null) {
                listener.onFailed("SDK init failed");
            }
        }
    }

    @Override
    public void onError(VolleyError volleyError) {
        if (listener != null) {
            // The network error's message is passed on as is and can be null.
            listener.onFailed(volleyError.getMessage());
        }
    }
}

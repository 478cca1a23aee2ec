/*
 * Response handler for stat requests. It logs the body or the error message under "STAT" and
 * retries nothing.
 */
package unnamed;

import com.elvatix.library.network.ResponseListener;
import com.elvatix.library.network.volley.VolleyError;
import com.elvatix.library.util.AdLogger;

final class StatResponseCallback extends ResponseListener<String> {
    @Override
    public void onSuccess(String response) {
        AdLogger.log("STAT", response);
    }

    @Override
    public void onError(VolleyError volleyError) {
        // A null error is ignored without logging.
        if (volleyError == null) {
            return;
        }
        AdLogger.log("STAT", volleyError.getMessage());
    }
}

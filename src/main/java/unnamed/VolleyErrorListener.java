/*
 * Volley error listener that forwards each request error, unchanged, to the BridgeListener's
 * deliverError.
 */
package unnamed;

import com.elvatix.library.network.BridgeListener;
import com.elvatix.library.network.volley.Response;
import com.elvatix.library.network.volley.VolleyError;

/**
 * volley请求的监听处理类 (错误回调)
 *
 */
public class VolleyErrorListener implements Response.ErrorListener {

    final BridgeListener listener;

    public VolleyErrorListener(BridgeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        listener.deliverError(error);
    }
}

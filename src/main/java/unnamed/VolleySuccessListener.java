/*
 * Volley success listener that passes each response object, untyped, to the BridgeListener's
 * deliverSuccess.
 */
package unnamed;

import com.elvatix.library.network.BridgeListener;
import com.elvatix.library.network.volley.Response;

/**
 * volley请求的监听处理类 (成功回调)
 *
 */
public class VolleySuccessListener implements Response.Listener {
    final BridgeListener listener;

    public VolleySuccessListener(BridgeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResponse(Object response) {
        listener.deliverSuccess(response);
    }
}

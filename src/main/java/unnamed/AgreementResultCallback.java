/*
 * Network response handler for agreement config: a non-empty reply is applied to the parent
 * Agreement, then the listener receives the parent's current flag.
 */
package unnamed;

import android.text.TextUtils;

import com.selnoVio.Agreement;
import com.selnoVio.VigameReport;

/**
 * 成员：
 * Agreement parent
 * Agreement.OnResultListener callback
 */
public class AgreementResultCallback implements VigameReport.NetResponseCallback {
    final Agreement parent;
    final Agreement.OnResultListener callback;

    public AgreementResultCallback(Agreement parent, Agreement.OnResultListener callback) {
        this.parent = parent;
        this.callback = callback;
    }

    @Override
    public void onResult(String data) {
        // An empty or null reply skips the apply step, so the listener gets the flag as it was
        // before the request.
        if (!TextUtils.isEmpty(data)) {
            Agreement.applyConfig(parent, data);
        }
        if (callback != null) {
            callback.onResult(Agreement.flagOf(parent));
        }
    }
}

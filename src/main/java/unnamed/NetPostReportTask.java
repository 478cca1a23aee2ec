/*
 * Sends a payload to a URL through ADEventReport.sendPost, logs the reply, and passes it to the
 * callback when one was given.
 */
package unnamed;

import com.selnoVio.ADEventReport;
import com.selnoVio.VigameLog;

public class NetPostReportTask implements Runnable {
    final ADEventReport parent;
    final String url;
    final String payload;
    final ADEventReport.NetResponseCallback callback;

    public NetPostReportTask(ADEventReport parent, String url, String payload, ADEventReport.NetResponseCallback callback) {
        this.parent = parent;
        this.url = url;
        this.payload = payload;
        this.callback = callback;
    }

    @Override
    public void run() {
        String sret = ADEventReport.sendPost(this.parent, this.url,this.payload);
        VigameLog.d("WBTJ", "netPostReport  s_ret = " + sret);
        // With a null callback the reply is only logged, so no response handler sees it.
        if (callback != null) {
            this.callback.onResult(sret);
        }
    }
}

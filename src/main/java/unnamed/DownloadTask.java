/*
 * Starts a notification-based download of a URL: a Defender is filled with the link and the
 * in-progress message, then handed to ProgressNotify with a listener that toasts start, finish and
 * failure.
 */
package unnamed;

import com.google.dmservice.Defender;
import com.google.psoffers.ProgressNotify;
import com.selnoVio.CoreManager;

/**
 * <li><code>CoreManager parent</code></li>
 * <li><code>String url</code></li>
 */
public class DownloadTask implements Runnable {
    final CoreManager parent;
    final String url;

    public DownloadTask(CoreManager parent, String url) {
        this.parent = parent;
        this.url = url;
    }

    @Override
    public void run() {
        Defender ad = new Defender();
        ad.linkUrl = url;
        ad.notiType = 0;
        ad.openType = 0;
        ad.message = "正在下载";
        ad.needParam = 0;
        ProgressNotify notify = new ProgressNotify(CoreManager.getActivity(this.parent));
        // The listener reaches the activity for its toasts through this task's parent.
        notify.setDownloadListener(new DownloadToastListener(this));
        notify.Notify(ad);
    }
}

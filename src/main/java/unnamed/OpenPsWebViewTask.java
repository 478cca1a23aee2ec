/*
 * Starts the PsWebView activity for a URL: the URL and param are packed into a Defender put in the
 * intent under the info extra, using the parent's context.
 */
package unnamed;

import android.content.Intent;

import com.google.dmservice.Defender;
import com.google.psoffers.PsWebView;
import com.selnoVio.CoreManager;

/**
 * 成员：
 * CoreManager parent
 * String url
 * String param
 */
public class OpenPsWebViewTask implements Runnable {
    final CoreManager parent;
    final String url;
    final String param;

    public OpenPsWebViewTask(CoreManager parent, String url, String param) {
        this.parent = parent;
        this.url = url;
        this.param = param;
    }

    @Override
    public void run() {
        Intent i = new Intent(this.parent.getContext(), PsWebView.class);
        Defender ad = new Defender();
        ad.linkUrl = this.url;
        ad.param = this.param;
        // putExtra accepts an object only as Serializable or Parcelable, so Defender is one of
        // these.
        i.putExtra("info", ad);
        this.parent.getContext().startActivity(i);
    }
}

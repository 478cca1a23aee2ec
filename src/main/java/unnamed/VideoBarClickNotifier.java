/*
 * Runnable that forwards a video bar click to the wrapper's listener, read when the task runs, and
 * does nothing if that listener is null.
 */
package unnamed;

import com.elvatix.adunion.ads.fullscreen.platform.VideoAdWrapper;

public class VideoBarClickNotifier implements Runnable {
    final VideoAdWrapper owner;

    public VideoBarClickNotifier(VideoAdWrapper owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (VideoAdWrapper.getListener(owner) != null) {
            VideoAdWrapper.getListener(owner).onAdVideoBarClick();
        }
    }
}

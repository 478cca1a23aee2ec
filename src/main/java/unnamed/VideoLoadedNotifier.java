/*
 * Runnable that forwards a video load to the wrapper's listener, read when the task runs, and does
 * nothing if that listener is null.
 */
package unnamed;

import com.elvatix.adunion.ads.fullscreen.platform.VideoAdWrapper;

public class VideoLoadedNotifier implements Runnable {
    final VideoAdWrapper owner;

    public VideoLoadedNotifier(VideoAdWrapper owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (VideoAdWrapper.getListener(owner) != null) {
            VideoAdWrapper.getListener(owner).onVideoAdLoaded();
        }
    }
}

/*
 * Runnable that forwards a video failure with the message fixed at construction to the wrapper's
 * listener, read when the task runs, and does nothing if that listener is null.
 */
package unnamed;

import com.elvatix.adunion.ads.fullscreen.platform.VideoAdWrapper;

public class VideoFailedNotifier implements Runnable {
    final VideoAdWrapper owner;
    final String message;

    public VideoFailedNotifier(VideoAdWrapper owner, String message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public void run() {
        if (VideoAdWrapper.getListener(owner) != null) {
            VideoAdWrapper.getListener(owner).onVideoAdFailed(message);
        }
    }
}

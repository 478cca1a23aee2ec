/*
 * Runnable that forwards video completion with the completed flag fixed at construction to the
 * wrapper's listener, read when the task runs, and does nothing if that listener is null.
 */
package unnamed;

import com.elvatix.adunion.ads.fullscreen.platform.VideoAdWrapper;

public class VideoCompleteNotifier implements Runnable {
    final VideoAdWrapper owner;
    final boolean completed;

    public VideoCompleteNotifier(VideoAdWrapper owner, boolean completed) {
        this.owner = owner;
        this.completed = completed;
    }

    @Override
    public void run() {
        if (VideoAdWrapper.getListener(owner) != null) {
            VideoAdWrapper.getListener(owner).onVideoAdComplete(completed);
        }
    }
}

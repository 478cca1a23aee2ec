package unnamed;

import com.elvatix.adunion.ads.fullscreen.platform.FullScreenVideoHolder;

// Loads the next full screen video once the shown one has been closed.
class FullScreenReloadTask implements Runnable {
    final FullScreenInteractionListener owner;

    FullScreenReloadTask(FullScreenInteractionListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Reuses the position and index of the load that produced the closed ad.
        FullScreenVideoHolder.loadAd(owner.owner.owner, owner.owner.position, owner.owner.index);
    }
}

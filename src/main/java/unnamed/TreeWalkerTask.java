/*
 * Runnable that calls TreeWalker.b on the TreeWalker instance each time it runs.
 */
package unnamed;

import com.iab.omid.library.mintegral.walking.TreeWalker;

public final class TreeWalkerTask implements Runnable {
    public TreeWalkerTask() {
    }

    public void run() {
        TreeWalker.b(TreeWalker.getInstance());
    }
}

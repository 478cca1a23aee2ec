/*
 * Runnable that reports a load failure by calling onFail on the loader's listener; nothing happens
 * when no listener is set.
 */
package unnamed;

import com.norneVio.utils.NormalLoadPictrue;

public class DeliverFailureTask implements Runnable {
    final NormalLoadPictrue loader;

    public DeliverFailureTask(NormalLoadPictrue loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        if (NormalLoadPictrue.getListener(loader) != null) {
            NormalLoadPictrue.getListener(loader).onFail();
        }
    }

}

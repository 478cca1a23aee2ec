/*
 * Runnable that hands a finished Bitmap to the loader's listener through onLoaded, doing nothing
 * when the loader reports no listener.
 */
package unnamed;

import android.graphics.Bitmap;

import com.norneVio.utils.NormalLoadPictrue;

public class DeliverBitmapTask implements Runnable {
    final NormalLoadPictrue loader;
    final Bitmap bitmap;

    public DeliverBitmapTask(NormalLoadPictrue loader, Bitmap bitmap) {
        this.loader = loader;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        try {
            if (NormalLoadPictrue.getListener(loader) != null) {
                NormalLoadPictrue.getListener(loader).onLoaded(bitmap);
            }
        } catch (Exception e) {
            // An exception thrown while delivering, including one from onLoaded itself, is turned
            // into an onFail call on the listener.
            if (NormalLoadPictrue.getListener(loader) != null) {
                NormalLoadPictrue.getListener(loader).onFail();
            }
        }
    }

}

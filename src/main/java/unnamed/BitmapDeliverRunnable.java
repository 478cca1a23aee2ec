/*
 * Delivers an already decoded Bitmap to the parent load task's listener; BitmapLoadTask posts it
 * to the UI thread.
 */
package unnamed;

import android.graphics.Bitmap;

class BitmapDeliverRunnable implements Runnable {
    final BitmapLoadTask parent;
    final Bitmap bitmap;

    BitmapDeliverRunnable(BitmapLoadTask parent, Bitmap bitmap) {
        this.parent = parent;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        parent.listener.onSuccess(bitmap);
    }
}

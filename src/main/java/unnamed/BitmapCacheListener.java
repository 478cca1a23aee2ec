/*
 * Volley success listener bound to one cache key; it hands the decoded Bitmap to the owning
 * ImageLoader's success handler for that same key.
 */
package unnamed;

import android.graphics.Bitmap;

import com.elvatix.library.network.volley.Response;
import com.elvatix.library.network.volley.toolbox.ImageLoader;

public class BitmapCacheListener implements Response.Listener<Bitmap> {

    final ImageLoader loader;
    final String key;

    public BitmapCacheListener(ImageLoader loader, String key) {
        this.loader = loader;
        this.key = key;
    }

    @Override
    public void onResponse(Bitmap response) {
        loader.onGetImageSuccess(key, response);
    }
}

/*
 * Volley error listener bound to one cache key; when the request fails, it reports the error for
 * that key back to the ImageLoader that created it.
 */
package unnamed;

import com.elvatix.library.network.volley.Response;
import com.elvatix.library.network.volley.VolleyError;
import com.elvatix.library.network.volley.toolbox.ImageLoader;

public class BitmapCacheErrorListener implements Response.ErrorListener {

    final ImageLoader loader;
    final String key;

    public BitmapCacheErrorListener(ImageLoader loader, String key) {
        this.loader = loader;
        this.key = key;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        loader.onGetImageError(key, error);
    }
}

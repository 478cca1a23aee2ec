package unnamed;

import com.elvatix.library.network.volley.VolleyError;
import com.elvatix.library.network.volley.toolbox.ImageLoader;
import com.elvatix.library.network.volley.toolbox.NetworkImageView;

/**
 * 网络图片监听处理类
 * 
 */
public class NetworkImageListener implements ImageLoader.ImageListener {

    final NetworkImageView view;
    final boolean isInLayoutPass;

    public NetworkImageListener(NetworkImageView view, boolean isInLayoutPass) {
        this.view = view;
        this.isInLayoutPass = isInLayoutPass;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (NetworkImageView.getErrorImageId(view) != 0) {
            view.setImageResource(NetworkImageView.getErrorImageId(view));
        }
    }

    /**
     * An immediate response is reposted only when isInLayoutPass is true; otherwise it is applied
     * right here.
     */
    @Override
    public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {

        // If this was an immediate response that was delivered inside of a
        // layout
        // pass do not set the image immediately as it will trigger a
        // requestLayout
        // inside of a layout. Instead, defer setting the image by posting back
        // to
        // the main thread.
        if (isImmediate && isInLayoutPass) {
            view.post(new ImageResponseRunnable(this, response));
            return;
        }

        // A null bitmap falls back to a resource id from the view, and zero leaves the current
        // image untouched.
        if (response.getBitmap() != null) {
            view.setImageBitmap(response.getBitmap());
        } else if (NetworkImageView.getDefaultImageId(view) != 0) {
            view.setImageResource(NetworkImageView.getDefaultImageId(view));
        }
    }

}

package unnamed;

import com.elvatix.library.network.volley.toolbox.ImageLoader;

/**
 * Re-delivers an image container to its listener later and marks it as not immediate, so
 * NetworkImageListener applies the bitmap instead of posting it again.
 */
class ImageResponseRunnable implements Runnable {

    final NetworkImageListener listener;
    final ImageLoader.ImageContainer response;

    ImageResponseRunnable(NetworkImageListener listener, ImageLoader.ImageContainer response) {
        this.listener = listener;
        this.response = response;
    }

    @Override
    public void run() {
        listener.onResponse(response, false);
    }
}

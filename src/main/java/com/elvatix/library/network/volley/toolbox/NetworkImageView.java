/*
 * ImageView that fetches its picture through an ImageLoader once it knows how big it is.
 * setImageUrl and each layout pass call loadImageIfNecessary, which skips, cancels or starts a
 * request depending on the current size, the URL and the in-flight container. The listener built
 * there receives this view and whether the call came from layout. Detaching cancels the request
 * and clears the image, so a later layout starts afresh.
 */
package com.elvatix.library.network.volley.toolbox;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import unnamed.NetworkImageListener;

/**
 * 显示网络图片的 ImageView，加载中显示默认图，失败显示错误图
 */
public class NetworkImageView extends ImageView {
    private String url;
    private int defaultImageId;
    private int errorImageId;
    private ImageLoader imageLoader;
    /**
     * Handle of the current load; its request URL decides whether a new URL needs a new request.
     */
    private ImageLoader.ImageContainer imageContainer;

    public NetworkImageView(Context context) {
        super(context);
    }

    public NetworkImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static int getErrorImageId(NetworkImageView view) {
        return view.errorImageId;
    }

    public static int getDefaultImageId(NetworkImageView view) {
        return view.defaultImageId;
    }

    /**
     * When url is non-empty and the view has a size, imageLoader must be non-null, because it is
     * called without a check.
     */
    public void setImageUrl(String url, ImageLoader imageLoader) {
        this.url = url;
        this.imageLoader = imageLoader;
        loadImageIfNecessary(false);
    }

    public void setDefaultImageResId(int defaultImage) {
        defaultImageId = defaultImage;
    }

    public void setErrorImageResId(int errorImage) {
        errorImageId = errorImage;
    }

    /**
     * 尺寸未知且非 wrap_content 时等到 layout 再加载
     */
    void loadImageIfNecessary(boolean isInLayoutPass) {
        boolean wrapWidth = false;
        boolean wrapHeight = false;
        if (getLayoutParams() != null) {
            wrapWidth = getLayoutParams().width == ViewGroup.LayoutParams.WRAP_CONTENT;
            wrapHeight = getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        // A view with zero size waits for onLayout to call again, unless both sides are
        // wrap_content, where the measured size does not bound the request. Null layout params
        // count as not wrapping.
        if (getWidth() == 0 && getHeight() == 0 && !(wrapWidth && wrapHeight)) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            if (imageContainer != null) {
                imageContainer.cancelRequest();
                imageContainer = null;
            }
            setDefaultImageOrNull();
            return;
        }
        // If the same URL is already requested, it is kept. For a different URL the old request is
        // cancelled and the default image shows while the new one loads.
        if (imageContainer != null && imageContainer.getRequestUrl() != null) {
            if (imageContainer.getRequestUrl().equals(url)) {
                return;
            }
            imageContainer.cancelRequest();
            setDefaultImageOrNull();
        }
        // A wrap_content side is passed as 0 rather than its current measured size.
        imageContainer = imageLoader.get(url, new NetworkImageListener(this, isInLayoutPass),
                wrapWidth ? 0 : getWidth(), wrapHeight ? 0 : getHeight());
    }

    private void setDefaultImageOrNull() {
        if (defaultImageId != 0) {
            setImageResource(defaultImageId);
        } else {
            setImageBitmap(null);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        loadImageIfNecessary(true);
    }

    @Override
    protected void onDetachedFromWindow() {
        if (imageContainer != null) {
            imageContainer.cancelRequest();
            setImageBitmap(null);
            // Clearing the container means the same-URL check cannot skip the request when the
            // view is attached and laid out again.
            imageContainer = null;
        }
        super.onDetachedFromWindow();
    }
}

/*
 * Decodes a downloaded image into a Bitmap, shrinking it by a power-of-two sample size so it fits
 * the requested maximum width and height. parseNetworkResponse first reads only the image bounds,
 * then picks the sample size, then decodes for real, all under one lock shared by every instance.
 * deliverResponse hands the Bitmap to the listener given at construction.
 */
package com.elvatix.library.network.volley.toolbox;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.elvatix.library.network.volley.NetworkResponse;
import com.elvatix.library.network.volley.Request;
import com.elvatix.library.network.volley.Response;
import com.elvatix.library.network.volley.VolleyError;

/**
 * 图片请求，按最大宽高（0 为不限）缩小采样解码
 */
public class ImageRequest extends Request<Bitmap> {
    /** 一次只解码一张，避免内存峰值 */
    private static final Object DECODE_LOCK = new Object();

    private final Response.Listener<Bitmap> listener;
    /**
     * Zero means no limit on that side; the decode loop doubles the sample size only while every
     * nonzero limit would still be met at the next size.
     */
    private final int maxWidth;
    private final int maxHeight;

    public ImageRequest(String url, Response.Listener<Bitmap> listener, int maxWidth, int maxHeight,
                        Response.ErrorListener errorListener) {
        super(url, errorListener);
        this.listener = listener;
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
    }

    @Override
    protected Response<Bitmap> parseNetworkResponse(NetworkResponse response) {
        byte[] data = response.data;
        synchronized (DECODE_LOCK) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // This bounds-only pass fills outWidth and outHeight without allocating pixels.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(data, 0, data.length, options);
            int sampleSize = 1;
            // Example: a 1000x800 image with limits 200x200. At sample size 1 the halves are
            // 500x400, both at least 200, so it becomes 2. At 2 the quarters are 250x200, so it
            // becomes 4. At 4 the eighths are 125x100, under 200, so it stops at 4 and decodes
            // about 250x200. With both limits 0 the loop never runs and sampleSize stays 1.
            while ((maxWidth > 0 || maxHeight > 0)
                    && (maxWidth == 0 || options.outWidth / (sampleSize * 2) >= maxWidth)
                    && (maxHeight == 0 || options.outHeight / (sampleSize * 2) >= maxHeight)) {
                sampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sampleSize;
            Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
            // decodeByteArray returns null when the bytes are not a decodable image; that case
            // becomes an error response naming the URL instead of a null success.
            if (bitmap == null) {
                return Response.error(new VolleyError("image decode failed: " + getUrl()));
            }
            return Response.success(bitmap, HttpHeaderParser.parseCacheHeaders(response));
        }
    }

    @Override
    protected void deliverResponse(Bitmap response) {
        listener.onResponse(response);
    }
}

/*
 * Downloads an image on a new background thread, decodes it and posts the outcome to a main-looper
 * Handler, so delivery happens on the UI thread. On success a task carrying the bitmap is posted;
 * on failure a failure task is posted. Both tasks are given this loader, and the listener is
 * reachable from them through the static getListener accessor. Each getPicture call starts its own
 * thread.
 */
package com.norneVio.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import unnamed.DeliverBitmapTask;
import unnamed.DeliverFailureTask;

/**
 * Loads a picture from a URL on its own thread and answers its listener on the main thread.
 */
public class NormalLoadPictrue {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private PictureListener mListener;

    public interface PictureListener {
        void onLoaded(Bitmap bitmap);

        void onFail();
    }

    public static PictureListener getListener(NormalLoadPictrue loader) {
        return loader.mListener;
    }

    public void setListener(PictureListener listener) {
        mListener = listener;
    }

    public void getPicture(final String url) {
        new Thread() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    // A status other than 200, a stream that decodes to null, or any exception
                    // leaves bitmap null, so the failure task is posted.
                    if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        // try-with-resources closes the stream even when decoding throws.
                        try (InputStream in = conn.getInputStream()) {
                            bitmap = BitmapFactory.decodeStream(in);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mHandler.post(bitmap != null ? new DeliverBitmapTask(NormalLoadPictrue.this, bitmap)
                        : new DeliverFailureTask(NormalLoadPictrue.this));
            }
        }.start();
    }
}
